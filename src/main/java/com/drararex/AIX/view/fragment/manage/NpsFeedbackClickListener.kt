/*
 * Opens the NPS feedback form when the view it is set on is clicked, filling it from stored user
 * data and the screen title held by the shared HomeViewModel.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the NPS feedback form for the manage screens (select journey, cancel booking, guest
 * details, seat selection). The fragment must still be attached when the click runs, since every
 * argument is read through requireActivity().
 */
class NpsFeedbackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The launch is tied to the fragment's lifecycle, so a block that has not run by the time
        // the fragment is destroyed is cancelled and opens nothing.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The screen title falls back to an empty string when the shared LiveData holds no
                // value. The first and last names are joined with no space between them. The four
                // boolean flags are passed as they stand.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity() as Context,
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.getSharedViewModel<HomeViewModel>().screenTitle.value ?: "",
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                        .toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}
