/*
 * Makes the fragment's progress bar visible; nothing else changes.
 */
package com.drararex.AIX.view.fragment

import android.view.View

fun NeuPassOtpVerificationFragment.personApiProgress() {
    binding.progressBar.visibility = View.VISIBLE
}
