/*
 * Handles a click on the PNR trip details screen by opening a Litmus feedback dialog with copying
 * and sharing turned off. The dialog is filled with the stored user id, the current screen title
 * from the fragment's HomeViewModel and decrypted user profile values read through Utils.
 */
package com.drararex.AIX.view.fragment.bookings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the fragment so that its activity and view model are read when the click happens, not when
 * the listener is built.
 */
internal class PnrTripDetailsClickListener(private val fragment: PnrTripDetailsFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Launching in lifecycleScope cancels the work if the fragment's lifecycle is destroyed
        // before it runs.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {

                // Each requireActivity call throws IllegalStateException if the fragment is
                // detached by the time the coroutine runs.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    context = fragment.requireActivity(),
                    strAppId = AAIAppHelper.feedbackNpsid,
                    userId = "${
                        Utils.getString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_ID
                        )
                    }",
                    showInDialog = true,
                    isCopyAllowed = false,
                    isShareAllowed = false,
                    isMoreImageBlackElseWhite = true,
                    screenName = fragment.homeViewModel.screenTitle.value ?: "",
                    userName = "${
                        Utils.getDecryptedString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_EMAIL
                        )
                    }",
                    userEmail = (Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    )
                            + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ).toString())
                )
            }
        }
    }
}
