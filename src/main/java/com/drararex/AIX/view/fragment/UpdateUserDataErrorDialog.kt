/*
 * Hides the loader and progress bar, then shows the JSON error's message in a dialog. It does
 * nothing when the fragment has no host activity.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.view.View
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject

internal fun NeuPassOtpVerificationFragment.updateUserDataErrorDialog(error: JSONObject) {
    val hostActivity: Activity? = activity
    if (hostActivity != null) {
        Utils.hideLoader(hostActivity)
        binding.progressBar.visibility =
            View.GONE
        // get throws JSONException if the message key is absent.
        Utils.commonDialogue(
            requireActivity(),
            "Sample Carrier",
            "${error.get("message")}"
        )
    }
}
