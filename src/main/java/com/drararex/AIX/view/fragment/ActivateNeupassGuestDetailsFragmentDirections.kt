/*
 * Builds the navigation action from the guest-details sheet to the NeuPass OTP screen. The
 * companion factory returns a private data class as NavDirections, with the action ID and a fresh
 * Bundle holding pasIndex, phoneNumber, countyCode, refId, email and dob. All values except
 * pasIndex are stored as strings, and the key names must match the OTP screen's declared
 * arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class ActivateNeupassGuestDetailsFragmentDirections private constructor() {
    private data class ActionActivateNeupassGuestDetailsFragmentToNeuPassOtpVerificationFragment(
        val pasIndex: Int,
        val phoneNumber: String,
        val countyCode: String,
        val refId: String,
        val email: String,
        val dob: String
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_activateNeupassGuestDetailsFragment_to_neuPassOtpVerificationFragment

        /**
         * Builds a new Bundle on each call from the stored values.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("pasIndex", this.pasIndex)
            result.putString("phoneNumber", this.phoneNumber)
            result.putString("countyCode", this.countyCode)
            result.putString("refId", this.refId)
            result.putString("email", this.email)
            result.putString("dob", this.dob)
            return result
        }
    }

    companion object {
        fun actionActivateNeupassGuestDetailsFragmentToNeuPassOtpVerificationFragment(
            pasIndex: Int,
            phoneNumber: String,
            countyCode: String,
            refId: String,
            email: String,
            dob: String
        ): NavDirections =
            ActionActivateNeupassGuestDetailsFragmentToNeuPassOtpVerificationFragment(
                pasIndex,
                phoneNumber,
                countyCode,
                refId,
                email,
                dob
            )
    }
}
