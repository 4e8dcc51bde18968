/*
 * Builds the navigation action from the OTP sheet to the activation-success screen, carrying the
 * chosen passenger's pasIndex. The private data class exposes only the action id and a new Bundle
 * holding that one int, and the companion factory is the only way to create it.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.drararex.AIX.R

class NeuPassOtpVerificationFragmentDirections private constructor() {
    private data class ActionNeuPassOtpVerificationFragmentToNeuPassActivateSuccessFragment(
        val pasIndex: Int
    ) : NavDirections {
        override fun getActionId() = R.id.action_neuPassOtpVerificationFragment_to_neuPassActivateSuccessFragment
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key "pasIndex" must match the name under which the destination reads its
                // argument.
                result.putInt("pasIndex", this.pasIndex)
                return result
            }
    }

    companion object {
        fun actionNeuPassOtpVerificationFragmentToNeuPassActivateSuccessFragment
                    (pasIndex: Int): NavDirections {
            return ActionNeuPassOtpVerificationFragmentToNeuPassActivateSuccessFragment(pasIndex)
        }
    }
}
