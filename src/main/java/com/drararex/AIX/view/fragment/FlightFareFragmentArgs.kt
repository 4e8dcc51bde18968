/*
 * Packs the flight fare screen's two arguments into a Bundle and rebuilds them from one, using the
 * keys "isSmeFare" and "fareType" in both directions.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class FlightFareFragmentArgs(
    val isSmeFare: Boolean = false,
    val fareType: Array<String>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isSmeFare", this.isSmeFare)
        result.putStringArray("fareType", this.fareType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightFareFragmentArgs {
            bundle.classLoader = FlightFareFragmentArgs::class.java.classLoader
            // A missing isSmeFare falls back to false, but fareType has no default: a missing key
            // or a null array throws IllegalArgumentException.
            return FlightFareFragmentArgs(
                    if (bundle.containsKey("isSmeFare")) bundle.getBoolean("isSmeFare") else false,
                    if (bundle.containsKey("fareType")) bundle.getStringArray("fareType")?: throw IllegalArgumentException("Argument \"fareType\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"fareType\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
