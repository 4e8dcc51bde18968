/*
 * Opens the feedback screen when its view is clicked, passing the user's stored details and the
 * current screen title. The call runs in a coroutine tied to the fragment's lifecycle, on the main
 * thread.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FeedbackClickListener(private val fragment: AddOnsAncillaryFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The user id is read with getString, while first name, last name and email go
                // through getDecryptedString. The two name parts are joined with no separator, and
                // a null screen title is passed as an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(fragment.requireActivity(), AAIAppHelper.feedbackNpsid, Utils.getString(
                    fragment.requireActivity(),
                    AAIAppHelper.USER_ID).toString(), true, false, false, true,
                     fragment.homeViewModel.screenTitle.value ?: "",
                     Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME).toString() + Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME),
                     Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL).toString())
            }
        }
    }
}
