/*
 * Reports an email-check failure by hiding the progress bar and showing the error JSON's message
 * in a dialog.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal fun showCheckEmailIdError(
    f: ActivateNeupassGuestDetailsFragment,
    error: Ref.ObjectRef<JSONObject>,
) {
    f.binding.progressBar.visibility = View.GONE
    // A missing "message" key makes the lookup throw JSONException.
    Utils.commonDialogue(
        f.requireActivity(),
        "Example Airline",
        error.element["message"].toString()
    )
}
