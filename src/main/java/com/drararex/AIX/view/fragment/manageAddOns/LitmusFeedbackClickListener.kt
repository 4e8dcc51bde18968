/*
 * Opens the NPS feedback form when tapped. On the main thread it gathers the feedback id, stored
 * user id, current screen title and the decrypted email and name, then passes them to
 * NPSFeedbackUtils.fnOpenLitmusFeedback.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LitmusFeedbackClickListener(private val fragment: ManageAddOnFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // requireActivity throws if the fragment is no longer attached when the coroutine
                // runs.
                val context: Context = fragment.requireActivity()
                val feedbackId = AAIAppHelper.getFeedbackNpsid()
                val userId = Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString()
                // A missing screen title falls back to an empty string.
                val screenTitle = fragment.homeViewModel.screenTitle.value ?: ""
                val email = Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                // First and last names are joined with no separator between them.
                val fname = Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()+
                        Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME)
                NPSFeedbackUtils.fnOpenLitmusFeedback(context, feedbackId, userId, true, false, false, true, screenTitle, fname, email)
            }
        }
    }
}
