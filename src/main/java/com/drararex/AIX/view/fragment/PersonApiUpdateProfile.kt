/*
 * Shows the progress bar, then starts a profile update with the token.
 */
package com.drararex.AIX.view.fragment

import android.view.View

fun NeuPassOtpVerificationFragment.personApiUpdateProfile(token: String) {
    binding.progressBar.visibility = View.VISIBLE
    updateProfile(token)
}
