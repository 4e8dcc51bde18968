/*
 * Shows the guest details fragment's progress bar, which the email error helpers hide again.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun ActivateNeupassGuestDetailsFragment.showProgressBar() {
    binding.progressBar.visibility = View.VISIBLE
}
