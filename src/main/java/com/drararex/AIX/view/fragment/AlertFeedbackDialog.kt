package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

/**
 * The NPS feedback prompt of the add-on screens (nav_booking's alertFeedbackDialog2): its title
 * comes from the "title" argument; "Give feedback" opens the Litmus feedback form for the signed-in
 * guest, with "sourceScreen" as the screen name, as the other feedback buttons of the app do.
 */
class AlertFeedbackDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title") ?: ""
        val sourceScreen = arguments?.getString("sourceScreen") ?: ""
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setPositiveButton("Give feedback") { _, _ ->
                val activity = requireActivity()
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    activity,
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(activity, AAIAppHelper.USER_ID).toString(),
                    arguments?.getBoolean("isDialog") ?: true,
                    false,
                    false,
                    true,
                    sourceScreen,
                    Utils.getDecryptedString(activity, AAIAppHelper.USER_FIRST_NAME).toString() +
                        Utils.getDecryptedString(activity, AAIAppHelper.USER_LAST_NAME).toString(),
                    Utils.getDecryptedString(activity, AAIAppHelper.USER_EMAIL).toString()
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
