/*
 * Opens the NPS feedback form when its view is clicked. It launches in the fragment's
 * lifecycleScope and switches to the main dispatcher. It then hands
 * NPSFeedbackUtils.fnOpenLitmusFeedback the feedback id, the stored user id, the current screen
 * title and the user's name and email.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetupListenerFeedbackClick(private val manageBundle: ManageBundlePackFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // With lifecycleScope, the launch is cancelled when the fragment's lifecycle is destroyed.
        manageBundle.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The user id is read with Utils.getString, while name and email go through
                // getDecryptedString. The name is built as first name, one space, then last name.
                // The title falls back to an empty string when the screen-title LiveData holds no
                // value.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    manageBundle.requireActivity(),
                    AAIAppHelper.getFeedbackNpsid(),
                    Utils.getString(
                        manageBundle.requireActivity(),
                        AAIAppHelper.USER_ID
                    ).toString(),
                    true,
                    false,
                    false,
                    true,
                    manageBundle.homeViewModel.getScreenTitle().value ?: "",
                    Utils.getDecryptedString(
                        manageBundle.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString() + " " + Utils.getDecryptedString(
                        manageBundle.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(
                        manageBundle.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}
