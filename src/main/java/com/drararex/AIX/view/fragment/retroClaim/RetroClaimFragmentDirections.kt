/*
 * Builds the navigation action from the retro-claim screen to its success dialog, carrying a
 * message and an image string. The private constructor and private data class leave the companion
 * factory as the only way to obtain it.
 */
package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle

import androidx.navigation.NavDirections

import com.drararex.AIX.R

class RetroClaimFragmentDirections private constructor() {
    private data class ActionRetroClaimFragmentToRetroClaimSuccessDialog(
        val message: String,
        val image: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_retroClaimFragment_to_retroClaimSuccessDialog

        override fun getArguments(): Bundle =
            Bundle().apply {
                // The "message" and "image" keys must match the argument names declared for the
                // success dialog destination.
                putString("message", this@ActionRetroClaimFragmentToRetroClaimSuccessDialog.message)
                putString("image", this@ActionRetroClaimFragmentToRetroClaimSuccessDialog.image)
            }
    }

    companion object {
        fun actionRetroClaimFragmentToRetroClaimSuccessDialog(
            message: String,
            image: String,
        ): NavDirections =
            ActionRetroClaimFragmentToRetroClaimSuccessDialog(
                message = message,
                image = image,
            )
    }
}
