/*
 * Opens the NPS feedback form from the home screen when the view is clicked. The form gets the
 * stored user id, the decrypted name and email, and the current screen title.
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
import android.content.Context

class FeedbackClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lifecycleScope.launch {
            // The form is opened on the main thread because it works with the activity's UI.
            withContext(Dispatchers.Main) {
                // The first and last names are joined with no separator, and a missing screen
                // title becomes an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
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
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)
                        .toString(),
                )
            }
        }
    }
}
