/*
 * Holds one required string navigation argument, `selectedPassKey`, and converts it to and from a
 * Bundle under that key, so `fromBundle` can read back what `toBundle` writes.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectedAddOnsFragmentArgs(val selectedPassKey: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectedAddOnsFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = SelectedAddOnsFragmentArgs::class.java.classLoader
            // A missing key and a null value are rejected separately, each with an
            // `IllegalArgumentException` naming the argument.
            if (!bundle.containsKey("selectedPassKey")) {
                throw IllegalArgumentException("Required argument \"selectedPassKey\" is missing and does not have an android:defaultValue")
            }
            val selectedPassKey: String? = bundle.getString("selectedPassKey")
            if (selectedPassKey == null) {
                throw IllegalArgumentException("Argument \"selectedPassKey\" is marked as non-null but was passed a null value.")
            }
            return SelectedAddOnsFragmentArgs(selectedPassKey)
        }
    }
}
