/*
 * Hides the progress bar and shows the same retry dialogue when the email ID could not be
 * validated.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun ActivateNeupassGuestDetailsFragment.hideProgressBarAndShowEmailErrorAgain() {
    binding.progressBar.visibility = View.GONE
    Utils.commonDialogue(requireActivity(), "Coastal Wings",
        "Email ID could not be validated. Please try again.")
}
