/*
 * Opens the NPS feedback screen when the bound view is clicked. It fills it with the user id and
 * decrypted name and email from stored preferences, plus the current home screen title. The call
 * runs in the fragment's lifecycle scope, so it is dropped if that lifecycle ends first.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AddOnFragmentLaunchClickListener(
  private val fragment: AddOnFragment,
) : View.OnClickListener {
  override fun onClick(view: View) {
    // requireActivity below throws if the fragment is no longer attached when the coroutine runs.
    fragment.lifecycleScope.launch() {
      // The feedback screen is opened on the main thread with the stored user details
      withContext(Dispatchers.Main) {
        // The feedback shows as a dialog with copying and sharing turned off; first and last name
        // are joined with no separator, and a missing screen title becomes an empty string.
        NPSFeedbackUtils.fnOpenLitmusFeedback(context = fragment.requireActivity(), strAppId =
              AAIAppHelper.feedbackNpsid, userId = "${Utils.getString(fragment.requireActivity(),
                AAIAppHelper.USER_ID)}", showInDialog = true, isCopyAllowed = false, isShareAllowed = false, isMoreImageBlackElseWhite =
                true, screenName = fragment.homeViewModel.screenTitle.getValue() ?: "", userName =
                "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}" +
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME), userEmail =
                "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}")
      }
    }
  }
}
