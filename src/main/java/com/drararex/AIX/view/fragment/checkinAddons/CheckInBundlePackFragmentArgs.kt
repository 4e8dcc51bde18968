/*
 * Carries the single navigation argument virtualSelect for CheckInBundlePackFragment, defaulting
 * to "0". toBundle writes it under the key "virtualSelect" and fromBundle reads that same key
 * back, so both must keep the key name in step.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckInBundlePackFragmentArgs(
    val virtualSelect: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("virtualSelect", this.virtualSelect)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInBundlePackFragmentArgs {
            bundle.classLoader = CheckInBundlePackFragmentArgs::class.java.classLoader
            val __virtualSelect : String?
            if (bundle.containsKey("virtualSelect")) {
                __virtualSelect = bundle.getString("virtualSelect")
                if (__virtualSelect == null) {
                    throw IllegalArgumentException("Argument \"virtualSelect\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A bundle without the key gets the same "0" default as the constructor, but a key
                // that is present and holds null throws instead.
                __virtualSelect = "0"
            }
            return CheckInBundlePackFragmentArgs(__virtualSelect)
        }
    }
}
