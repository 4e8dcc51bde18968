/*
 * Opens the Litmus feedback flow when clicked. It passes the feedback NPS id, the stored user id,
 * the current screen title as the journey, and the user's name and email read through
 * Utils.getDecryptedString. Demographics and airline data are requested, while location and the
 * challenge option are turned off.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LitmusFeedbackClickListener(private val fragment: HealthContactDeclarationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs in the fragment's lifecycle scope rather than the view's, and withContext keeps the
        // feedback call on the main thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_ID
                    ).toString(),
                    addDemographic = true,
                    cRChallenge = false,
                    isAddLocation = false,
                    isAddAirline = true,
                    journey = fragment.homeViewModel.screenTitle.value
                        ?: "",
                    name = Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    )
                        .toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    email = Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    )
                        .toString()
                )
            }
        }
    }

}
