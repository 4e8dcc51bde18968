/*
 * Opens a feedback form when the view is clicked, passing the value stored under USER_ID, a full
 * name and an email read through Utils.getDecryptedString, and the current screen title from the
 * fragment's homeViewModel. The coroutine runs in the fragment's lifecycleScope, so it is
 * cancelled once the fragment's lifecycle is destroyed.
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

internal class NpsFeedbackClickListener(private val fragment: PackCardDataFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.lifecycleScope.launch {
            // Keeps the call on the main thread, since it is given the activity.
            withContext(Dispatchers.Main) {
                // requireActivity throws if the fragment is not attached. A null screen title
                // becomes an empty string. The full name is first name, a space, then last name,
                // and string conversion turns a null part into the text null.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    (Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString() + " " +
                            Utils.getDecryptedString(
                                fragment.requireActivity(),
                                AAIAppHelper.USER_LAST_NAME
                            )),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}
