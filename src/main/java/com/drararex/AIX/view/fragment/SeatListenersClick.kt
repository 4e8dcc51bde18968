/*
 * Click listener that opens the NPS feedback flow for the check-in screen. The launch is tied to
 * the fragment's lifecycleScope, so it is dropped once that lifecycle is destroyed. It reads the
 * user id, name and email from stored values and passes the current screen title as the check-in
 * message.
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

internal class SeatListenersClick(private val fragment: CheckInSeatSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is not used; every click opens the same feedback flow.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main){
                val context = fragment.requireActivity()
                // The name is first and last name joined with no separator, so "Ann" and "Lee"
                // become "AnnLee". A null screen title is sent as an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    context,
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(context,AAIAppHelper.USER_ID).toString(),
                    true,
                    show_intro = false,
                    no_of_destination_screen = false,
                    check_in_screen = true,
                    checkInMessage = fragment.homeViewModel.screenTitle.value?:"",
                    user_name = Utils.getDecryptedString(context,
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString()+ Utils.getDecryptedString(context,AAIAppHelper.USER_LAST_NAME),
                    email_id = Utils.getDecryptedString(context,
                        AAIAppHelper.USER_EMAIL)
                        .toString())
            }
        }

    }
}
