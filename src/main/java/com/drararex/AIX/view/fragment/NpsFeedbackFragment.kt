package com.drararex.AIX.view.fragment

import androidx.fragment.app.DialogFragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The NPS feedback destination (npsFeedbackFragment) of the home screen's, the add-ons step's and
 * the check-in seat viewer's feedback buttons: opens the Litmus rating form for the screen it was
 * opened from (the title that screen published), in the member's name, and closes itself.
 */
class NpsFeedbackFragment : DialogFragment() {
    private val homeViewModel: HomeViewModel by sharedViewModel()

    override fun onStart() {
        super.onStart()
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            requireActivity(), AAIAppHelper.feedbackNpsid,
            Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(), true,
            false, false, true, homeViewModel.screenTitle.value ?: "",
            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME),
            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
        )
        dismissAllowingStateLoss()
    }
}
