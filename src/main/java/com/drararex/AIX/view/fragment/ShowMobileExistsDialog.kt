/*
 * Hides the progress bar and tells the user the mobile number is already in use, through the same
 * dialog helper as the generic error.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun ActivateNeupassGuestDetailsFragment.showMobileExistsDialog() {
    binding.progressBar.visibility = View.GONE
    Utils.commonDialogue(
        requireActivity() as Activity,
        "Airindia Express",
        "Mobile number already existing. Please enter new mobile number"
    )
}
