/*
 * Opens the NPS feedback flow through NPSFeedbackUtils on click, passing the stored user id, the
 * current screen title, and the decrypted name and email.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackClickListener(private val fragment: CheckInAddOnsAncillaryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // lifecycleScope cancels this launch once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // requireActivity throws if the fragment is detached; a null title becomes an
                // empty string, and first and last names join with no space, so A and B give AB.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(), AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true, false, false, true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    (Utils.getDecryptedString(
                        fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME
                    ).toString()
                            + Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME)),
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                )
            }
        }

    }
}
