/*
 * Handles a tap by opening the NPS feedback form for the signed-in user. The user ID, the
 * decrypted first and last name joined with no separator, and the decrypted email are read from
 * stored preferences at click time.
 */
package com.drararex.AIX.view.activity

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeatSelectionSetupViewsListener(private val activity: SeatSelectionActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Launching in the activity's lifecycleScope cancels the work if the activity is destroyed
        // before it runs.
        activity.lifecycleScope.launch {
            // Opens the NPS feedback form for the signed-in user on the main thread
            withContext(Dispatchers.Main) {
                NPSFeedbackUtils.fnOpenLitmusFeedback(activity, AAIAppHelper.feedbackNpsid, Utils.getString(activity, AAIAppHelper.USER_ID).toString(), true, false, false, true ,this::class.java.simpleName, "" + Utils.getDecryptedString(activity, AAIAppHelper.USER_FIRST_NAME) + Utils.getDecryptedString(activity, AAIAppHelper.USER_LAST_NAME), Utils.getDecryptedString(activity,
                    AAIAppHelper.USER_EMAIL).toString(),)
            }
        }
    }
}
