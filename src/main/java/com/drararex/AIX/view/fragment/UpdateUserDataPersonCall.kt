/*
 * Shows the progress bar, then awaits personApi with the given token.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal suspend fun NeuPassOtpVerificationFragment.updateUserDataPersonCall(authToken: String) {
    binding.progressBar.visibility =
        View.VISIBLE
    personApi(authToken)
}
