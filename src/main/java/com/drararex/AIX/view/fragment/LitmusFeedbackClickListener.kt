/*
 * A click starts a coroutine that reads the user id from storage and the name and email from
 * decrypted storage. It also reads the screen title from the home view model. It then hands these,
 * with the NPS id and four fixed flags, to NPSFeedbackUtils on the main thread.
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

// Opens the Litmus NPS feedback form prefilled with the stored user details
class LitmusFeedbackClickListener(private val fragment: FlightSearchFragment):
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The coroutine is tied to the fragment's lifecycle and is cancelled when that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            // Switches to the main dispatcher so that the form opens on the UI thread.
            withContext(Dispatchers.Main) {
                // Names are joined with no separator, so "A" and "B" give "AB". A null screen
                // title is passed as an empty string.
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
                    (Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString()
                            + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ).toString()),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}
