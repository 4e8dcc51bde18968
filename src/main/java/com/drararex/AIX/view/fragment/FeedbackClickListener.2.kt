/*
 * Opens an NPS feedback flow through NPSFeedbackUtils when the attached view is clicked. It passes
 * the user id, the screen title, and the name and email read from the fragment's activity storage.
 * The call is launched in the fragment's lifecycleScope, so it is cancelled when that scope ends.
 */
package com.drararex.AIX.view.fragment

import android.content.Context
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FeedbackClickListener(
    private val fragment: SearchFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The four booleans are passed by position, and their meaning belongs to
                // fnOpenLitmusFeedback. A null screen title becomes an empty string. The first and
                // last names are joined without a separator, so "A" and "B" give "AB". Each
                // requireActivity() call throws if the fragment is no longer attached when this
                // runs.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity() as Context, AAIAppHelper.feedbackNpsid,
                    Utils.getString(
                        fragment.requireActivity(), AAIAppHelper.USER_ID
                    ).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(
                        fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME
                    )
                        .toString() + Utils.getDecryptedString(
                        fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(
                        fragment.requireActivity(), AAIAppHelper.USER_EMAIL
                    )
                        .toString()
                )
            }
        }
    }
}
