/*
 * Opens the in-app feedback survey when the view it listens to is clicked. The click launches a
 * coroutine in the fragment's lifecycle scope. That coroutine reads the stored user id, the
 * decrypted email and names, and the current screen title. It then passes these with fixed display
 * options to NPSFeedbackUtils.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

    class SeatSelectionClickListener(private val fragment: ChangeFlightSeatSelectionFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Tied to the fragment's lifecycle scope, so the work is cancelled when that lifecycle
            // ends; it runs on the main thread because it uses the activity.
            fragment.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    var feedbackNpsid = AAIAppHelper.feedbackNpsid
                    var userProfileId = Utils.getString(fragment.requireActivity(),
                        AAIAppHelper.USER_ID).toString()

                    // A null screen title becomes an empty screen name.
                    var screenUrl = (fragment.homeViewModel.screenTitle.value ?: "")
                    var emailId = Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL).toString()
                    // First and last names are joined with no separator between them.
                    var userName =
                        Utils.getDecryptedString(fragment.requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME)
                            .plus(Utils.getDecryptedString(fragment.requireActivity(),
                                AAIAppHelper.USER_LAST_NAME))
                    // The survey shows in a dialog with copying and sharing turned off.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(context = fragment.requireActivity(),
                        strAppId = feedbackNpsid,
                        userId = userProfileId, showInDialog = true, isCopyAllowed = false, isShareAllowed = false,
                        isMoreImageBlackElseWhite = true,
                        screenName = screenUrl, userName = userName, userEmail = emailId)
                }
            }

        }
    }
