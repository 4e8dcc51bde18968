/*
 * Carries the passenger index for the guest details form as a navigation argument, converting it
 * to and from a Bundle under the key "pasIndex".
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuestDetailsFormFragmentArgs(
    val pasIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestDetailsFormFragmentArgs {
            bundle.classLoader = GuestDetailsFormFragmentArgs::class.java.classLoader
            val __pasIndex : Int
            // Checks containsKey first because getInt returns 0 for a missing key, which could not
            // be told apart from a real index 0.
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }
            return GuestDetailsFormFragmentArgs(__pasIndex)
        }
    }
}
