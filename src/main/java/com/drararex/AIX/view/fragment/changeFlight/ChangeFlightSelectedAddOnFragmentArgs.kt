/*
 * Moves the one required string argument of the selected add-on screen between a Bundle and a
 * typed object, stored under the "selectedPassKey" key. fromBundle rejects a bundle that lacks the
 * key or maps it to null.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeFlightSelectedAddOnFragmentArgs(
        val selectedPassKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeFlightSelectedAddOnFragmentArgs {
            // Sets the class loader so that any parcelable values in the bundle unpack with this
            // app's classes.
            bundle.classLoader = ChangeFlightSelectedAddOnFragmentArgs::class.java.classLoader
            if (bundle.containsKey("selectedPassKey")) {
                // A key that is present but holds null fails here rather than giving an object
                // with a null value.
                val selectedPassKey: String = bundle.getString("selectedPassKey") ?: throw IllegalArgumentException("Argument \"selectedPassKey\" is marked as non-null but was passed a null value.")
                return ChangeFlightSelectedAddOnFragmentArgs(selectedPassKey)
            } else {
                throw IllegalArgumentException("Required argument \"selectedPassKey\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
