/*
 * Holds the six values this OTP screen is opened with and moves them to and from a Bundle.
 * toBundle writes each field under a key equal to its name, and fromBundle reads the same keys
 * back, so the two must keep identical key strings. fromBundle accepts a bundle only when every
 * key is present and no string is null; otherwise it throws IllegalArgumentException naming the
 * argument, so a bundle without "email" fails with the missing-argument message.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class NeuPassOtpVerificationFragmentArgs(
    val pasIndex: Int,
    val phoneNumber: String,
    val countyCode: String,
    val refId: String,
    val email: String,
    val dob: String
) :
    NavArgs {
    /**
     * Writes pasIndex as an int and the five strings under their field names, which are the keys
     * fromBundle expects.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("countyCode", this.countyCode)
        result.putString("refId", this.refId)
        result.putString("email", this.email)
        result.putString("dob", this.dob)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NeuPassOtpVerificationFragmentArgs {
            // The class loader is set before any read, so values unparcelled from this bundle
            // resolve with this class's loader.
            bundle.classLoader = NeuPassOtpVerificationFragmentArgs::class.java.classLoader
            val __pasIndex : Int
            // getInt returns 0 for an absent key, so presence is checked first to tell a missing
            // pasIndex from a real index of 0.
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                // containsKey is also true for a key stored with a null value, so that case is
                // caught here as a separate error.
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __countyCode: String?
            if (bundle.containsKey("countyCode")) {
                __countyCode = bundle.getString("countyCode")
                if (__countyCode == null) {
                    throw java.lang.IllegalArgumentException("Argument \"countyCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countyCode\" is missing and does not have an android:defaultValue")
            }

            val __refId: String?
            if (bundle.containsKey("refId")) {
                __refId = bundle.getString("refId")
                if (__refId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"refId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"refId\" is missing and does not have an android:defaultValue")
            }

            val __email: String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw java.lang.IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }

            val __dob: String?
            if (bundle.containsKey("dob")) {
                __dob = bundle.getString("dob")
                if (__dob == null) {
                    throw java.lang.IllegalArgumentException("Argument \"dob\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dob\" is missing and does not have an android:defaultValue")
            }

            // Values are passed by position in declaration order, so reordering the constructor's
            // parameters would silently swap strings of the same type.
            return NeuPassOtpVerificationFragmentArgs(__pasIndex, __phoneNumber, __countyCode, __refId, __email, __dob)
        }
    }
}
