/*
 * Carries the arguments for the manage seat selection screen: a required journey key, plus segment
 * and passenger indices that default to 0. toBundle writes them under fixed string keys and
 * fromBundle reads those same keys back, so the key strings in both methods must stay identical.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageSeatSelectionFragmentArgs
(
    val journeyKey: String,
    val segIndex:   Int = 0,
    val pasIndex:   Int = 0
) : NavArgs
{

    fun toBundle(): Bundle
    {
        val result = Bundle()
        result.putString("journeyKey", this.journeyKey)
        result.putInt("segIndex", this.segIndex)
        result.putInt("pasIndex", this.pasIndex)
        return result
    }


    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageSeatSelectionFragmentArgs
        {
            bundle.classLoader = ManageSeatSelectionFragmentArgs::class.java.classLoader
            val __journeyKey: String?
            if (bundle.containsKey("journeyKey")) {
                // A key that is present but holds null is rejected as well as a missing key.
                __journeyKey = bundle.getString("journeyKey")
                if (__journeyKey == null) {
                    throw IllegalArgumentException("Argument \"journeyKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyKey\" is missing and does not have an android:defaultValue")
            }
            // Absent index keys fall back to 0, matching the constructor defaults, so a bundle
            // holding only journeyKey yields segIndex 0 and pasIndex 0.
            val __segIndex = if (bundle.containsKey("segIndex")) bundle.getInt("segIndex") else 0
            val __pasIndex = if (bundle.containsKey("pasIndex")) bundle.getInt("pasIndex") else 0
            return ManageSeatSelectionFragmentArgs(
                journeyKey = __journeyKey,
                segIndex = __segIndex,
                pasIndex = __pasIndex
            )
        }
    }
}
