/*
 * Handles a click by gathering user details and passing them to
 * NPSFeedbackUtils.fnOpenLitmusFeedback on the main thread. It reads these values fresh on every
 * click, so later changes are picked up: the stored user id, the decrypted first and last names
 * joined with a space, the decrypted email, and the title from the fragment's homeViewModel.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckInBundlePackFragmentClickListener(private val fragment: CheckInBundlePackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // The coroutine belongs to the fragment's lifecycle scope, and each requireActivity call
        // throws IllegalStateException if the fragment is no longer attached when it runs.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // A null screen title is passed on as an empty string rather than null.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity() as Context,
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(),
                        AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    (Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString() + " " + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    )),
                    (Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)
                        .toString())
                );
            }
        }

    }
}
