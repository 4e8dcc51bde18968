/*
 * Hides the progress bar and shows the generic "Something went wrong" dialog; because it touches
 * views, it must run on the main thread.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun ActivateNeupassGuestDetailsFragment.showMobileErrorDialog() {
    binding.progressBar.visibility = View.GONE
    Utils.commonDialogue(
        requireActivity() as Activity,
        "Airindia Express",
        "Something went wrong. Please try again"
    )
}
