/*
 * Opens the NPS feedback flow when the bound view is clicked, passing the feedback id, the stored
 * user id, the current screen title and the decrypted user name and email read through the
 * fragment's activity. The work is launched in the fragment's lifecycleScope and switched to the
 * main dispatcher, so it is cancelled once the fragment's lifecycle is destroyed.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NpsFeedbackClickListener(private val fragment: TravelCertificateDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The four boolean flags are passed as fixed values, a null screen title becomes
                // an empty string, and first and last names are joined with no separator between
                // them.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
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
                    ).toString() + Utils.getDecryptedString(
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
