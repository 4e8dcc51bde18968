/*
 * Hides the fragment's progress bar and shows a common dialogue asking the user to retry, because
 * the email ID could not be validated.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun ActivateNeupassGuestDetailsFragment.hideProgressBarAndShowEmailError() {
    binding.progressBar.visibility = View.GONE
    Utils.commonDialogue(requireActivity(), "Coastal Wings",
        "Email ID could not be validated. Please try again.")
}
