/*
 * Carries one string navigation argument, "virtualSelect", that defaults to "0". toBundle writes
 * it under the same key that fromBundle reads, so the two keys must stay in step.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeFlightBundlePackFragmentArgs(
    val virtualSelect: String = "0"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("virtualSelect", this.virtualSelect)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeFlightBundlePackFragmentArgs {
            bundle.classLoader = ChangeFlightBundlePackFragmentArgs::class.java.classLoader
            val __virtualSelect : String?
            if (bundle.containsKey("virtualSelect")) {
                __virtualSelect = bundle.getString("virtualSelect")
                if (__virtualSelect == null) {
                    // A key that is present but holds null is rejected with an exception, while a
                    // missing key falls back to "0".
                    throw IllegalArgumentException("Argument \"virtualSelect\" is marked as non-null but was passed a null value.")
                }
            } else {
                __virtualSelect = "0"
            }
            return ChangeFlightBundlePackFragmentArgs(
                __virtualSelect
            )
        }
    }
}
