/*
 * On click, launches a coroutine in the fragment's lifecycle scope on the main dispatcher and
 * passes the feedback flow in NPSFeedbackUtils these values: the feedback id, the stored user id,
 * four fixed boolean flags, the current screen title, the user's full name and the user's email.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackClickListener(private val fragment: ChangeFlightFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is cancelled once
        // the fragment is destroyed; requireActivity throws if the fragment is no longer attached.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // A null screen title becomes an empty string. The decrypted first and last names
                // are joined with no separator, so "A" and "B" become "AB". A null from any
                // templated lookup turns into the text "null".
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(), AAIAppHelper.getFeedbackNpsid(),
                    "${Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID)}",
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    "${Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    )}${
                        Utils.getDecryptedString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        )
                    }",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}"
                )
            }
        }
    }
}
