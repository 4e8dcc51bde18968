/*
 * A bottom sheet with no layout of its own. onCreate launches a coroutine that opens the feedback
 * prompt through NPSFeedbackUtils, then dismisses the sheet straight away. The prompt receives the
 * stored user id, the decrypted name and e-mail, and the screen title from the activity-scoped
 * HomeViewModel.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * NPS feedback sheet opened from the add-guest screen (npsFeedbackButton): opens the rating
 * prompt for the signed-in user with the current screen title, then closes itself.
 */
class FeedbackBottomSheet : BottomSheetDialogFragment() {

    private val homeViewModel: HomeViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels the work if the fragment is destroyed first.
        // withContext(Dispatchers.Main) keeps the prompt call on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The name argument joins the first and last names with no space between them. An
                // unset screen title is sent as an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true, false, false, true,
                    homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                )
                // dismissAllowingStateLoss closes the sheet even after state has been saved, where
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }
}
