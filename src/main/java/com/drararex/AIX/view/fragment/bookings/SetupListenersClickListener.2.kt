/*
 * A click handler bound to an UpcomingTripFragment opens the NPS feedback flow. On each click it
 * launches a coroutine in the fragment's lifecycle scope and switches to the main dispatcher. It
 * then passes the current screen title, the stored user id and the decrypted name and email to
 * NPSFeedbackUtils. Because the coroutine is tied to the fragment's lifecycle, it is cancelled if
 * that lifecycle ends first.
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

class SetupListenersClickListener(private val fragment: UpcomingTripFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // A null screen title becomes an empty string, so the feedback call never receives
                // null.
                val finalScreenName = fragment.homeViewModel.screenTitle.value ?: ""

                // The name argument joins the first and last name with no separator, so "A" and
                // "B" give "AB".
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(), // Context
                    AAIAppHelper.feedbackNpsid, // string
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(), // string
                    true, // boolean
                    false,
                    false,
                    true,
                    finalScreenName,
                    "${
                        Utils.getDecryptedString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME
                        )
                            .toString() +
                                Utils.getDecryptedString(
                                    fragment.requireActivity(),
                                    AAIAppHelper.USER_LAST_NAME
                                ).toString()
                    }",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}"
                )
            }
        }
    }
}
