/*
 * Opens the NPS feedback flow for the signed-in user whenever the attached view is clicked, using
 * the fragment's activity and the screen title from its home view model. The work runs in the
 * fragment's lifecycle scope on the main thread, so it is cancelled together with that lifecycle.
 */
package com.drararex.AIX.view.fragment.account

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddGuestDetailsClickListener(private val fragment: AddGuestDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View?){
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // User ID, first and last name and email are read from storage on every click, the
                // names and email through decryption; a missing screen title is sent as an empty
                // string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                            Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME),
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                )
            }
        }
    }

}
