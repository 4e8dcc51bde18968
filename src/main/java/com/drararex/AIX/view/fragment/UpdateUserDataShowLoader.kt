/*
 * Makes the progress bar visible, and updateUserDataErrorDialog hides it again.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun NeuPassOtpVerificationFragment.updateUserDataShowLoader() {
    binding.progressBar.visibility =
        View.VISIBLE
}
