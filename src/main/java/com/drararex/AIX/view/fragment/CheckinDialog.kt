/*
 * Shows a full-width dialog asking whether to start check-in, and taps outside it do not close it.
 * onCreateView inflates the binding, then setupView and setupListener configure the dialog and its
 * buttons, and a screen view is logged. onStart widens the window. Yes records CHECK_IN_DIALOG in
 * AppState.navFlow and then navigates to checkInFragment; No dismisses the dialog.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentCheckinDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

private var _binding: FragmentCheckinDialogBinding? = null

/**
 * Throws if read before onCreateView assigns _binding.
 */
private val binding: FragmentCheckinDialogBinding get() = _binding!!

class CheckinDialog : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckinDialogBinding.inflate(inflater, container, false)
        setupView()
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass,
                2))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then: MATCH_PARENT fills the width,
        // and WRAP_CONTENT sizes the height to the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupView() {
        // The !! holds only when the fragment is shown as a dialog, which is created before
        // onCreateView. Outside taps no longer dismiss it, but back still can.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * "Yes" starts the check-in flow, "No" closes the dialog.
     */
    private fun setupListener() {
        binding.btnYes.setOnClickListener {
            // Set before navigate, so the flow value is already in place when checkInFragment is
            // created.
            AppState.navFlow = NavigationFlow.CHECK_IN_DIALOG
            findNavController().navigate(R.id.checkInFragment)
        }
        binding.btnNo.setOnClickListener {
            dismiss()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckinDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
