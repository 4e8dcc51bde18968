/*
 * Carries the required selectedPassKey navigation argument for CheckInSelectedAddOnsFragment.
 * toBundle stores it under the key "selectedPassKey", and fromBundle reads that key back. Because
 * the argument has no default, fromBundle rejects a bundle that lacks the key or holds null under
 * it.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckInSelectedAddOnsFragmentArgs(
    val selectedPassKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckInSelectedAddOnsFragmentArgs {
            bundle.classLoader = CheckInSelectedAddOnsFragmentArgs::class.java.classLoader
            val __selectedPassKey : String?
            if (bundle.containsKey("selectedPassKey")) {
                __selectedPassKey = bundle.getString("selectedPassKey")
                if (__selectedPassKey == null) {
                    throw IllegalArgumentException("Argument \"selectedPassKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Unlike virtualSelect, this argument has no fallback, so navigating here without
                // it fails with IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"selectedPassKey\" is missing and does not have an android:defaultValue")
            }
            return CheckInSelectedAddOnsFragmentArgs(__selectedPassKey)
        }
    }
}
