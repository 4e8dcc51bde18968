/*
 * Opens the NPS feedback form on tap, passing the feedback id, the stored user id, the current
 * screen title, and the user's decrypted name and email. It runs in the fragment's lifecycle scope
 * on the main dispatcher, so it is cancelled if that lifecycle is destroyed first.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OnFeedbackClickListener(private val fragment: ChangeFlightBundlePackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // A missing screen title becomes an empty string, and first and last names are
                // joined with no separator between them.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    "${Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID)}",
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME)}",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}",
                )
            }
        }
    }
}
