/*
 * Click listener that calls NPSFeedbackUtils.fnOpenLitmusFeedback with the feedback id, the stored
 * user id, the current screen title and the decrypted user name and email. The call is launched in
 * the fragment's lifecycleScope, so it is cancelled once that lifecycle is destroyed.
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

internal class SetupListenersClickListener(private val fragment: CheckInAddOnFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            // Dispatchers.Main keeps the call on the UI thread, which lifecycleScope already uses
            // by default.
            withContext(Dispatchers.Main) {
                // Four fixed flags sit between the user id and the title. A null title becomes an
                // empty string, and the first and last names are joined with no space.
                NPSFeedbackUtils.fnOpenLitmusFeedback(fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_ID
                    ).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString()
                            + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}
