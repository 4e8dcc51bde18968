/*
 * Carries the seat-selection screen's navigation arguments as a NavArgs value, and turns them into
 * and back from a Bundle under the keys journeyKey, segIndex and pasIndex.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeFlightSeatSelectionFragmentArgs(
    val journeyKey: String,
    val segIndex: Int = 0,
    val pasIndex: Int = 0
) :
    NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("journeyKey", journeyKey)
        result.putInt("segIndex", segIndex)
        result.putInt("pasIndex", pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeFlightSeatSelectionFragmentArgs {
            bundle.setClassLoader(ChangeFlightSeatSelectionFragmentArgs::class.java.classLoader)
            // journeyKey is required: a Bundle without the key throws, and so does a Bundle whose
            // key holds null.
            if (!bundle.containsKey("journeyKey")) {
                throw IllegalArgumentException("Required argument \"journeyKey\" is missing and does not have an android:defaultValue")
            }
            val journeyKey = bundle.getString("journeyKey") ?: throw IllegalArgumentException("Argument \"journeyKey\" is marked as non-null but was passed a null value.")
            // Index keys that are absent fall back to 0, the same as the constructor defaults, so
            // fromBundle(toBundle()) gives back an equal object.
            val segIndex = if (bundle.containsKey("segIndex")) bundle.getInt("segIndex") else 0
            val pasIndex = if (bundle.containsKey("pasIndex")) bundle.getInt("pasIndex") else 0
            return ChangeFlightSeatSelectionFragmentArgs(journeyKey, segIndex, pasIndex)
        }
    }
}
