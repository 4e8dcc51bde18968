/*
 * Shows a full-width alert dialog whose OK button restarts the app at the main activity in a fresh
 * task. It also logs a screen-view analytics event when its view is created. The layout is
 * inflated and its click listener is wired in onCreateView, and the window is sized in onStart.
 */
package com.drararex.AIX.view.fragment.addons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.databinding.DialogAlertBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity

class DialogAlert : DialogFragment() {

    /**
     * Null until onCreateView inflates the layout.
     */
    private var _binding: DialogAlertBinding? = null

    /**
     * Reading this before onCreateView throws NullPointerException.
     */
    private val binding
        get() = _binding ?: throw NullPointerException()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAlertBinding.inflate(inflater, container, false)
        // Must run after inflation, because setupListener reads binding.
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this::
        class.java, 1))

        return binding.root
    }

    /**
     * The dialog's window only exists once the dialog is created, so sizing is done here. Without
     * it the dialog keeps the platform's default narrow width.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupListener() {
        binding.btnOk.setOnClickListener {
            // Restart at the main screen, clearing the current task
            val intent = Intent(activity, MainActivity::class.java)
            // With CLEAR_TASK, pressing back from MainActivity cannot return to the screens that
            // hosted this dialog.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // If the fragment is detached, activity is null and nothing is started.
            activity?.startActivity(intent)
        }
    }
}
