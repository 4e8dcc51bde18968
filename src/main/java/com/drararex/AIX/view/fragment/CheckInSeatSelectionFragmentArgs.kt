/*
 * Carries the seat-selection screen's navigation arguments and converts them to and from a Bundle
 * under the keys journeyKey, segIndex and pasIndex. journeyKey is required and non-null, while
 * both indexes default to 0. fromBundle reads exactly the keys toBundle writes, so a round trip
 * returns equal values.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavArgs

data class CheckInSeatSelectionFragmentArgs(
    val journeyKey: String,
    val segIndex: Int = 0,
    val pasIndex: Int = 0,
) : NavArgs {
    @SuppressLint("SuspiciousIndentation")
    fun toBundle(): Bundle {
        val result = Bundle()
            result.putString("journeyKey", this.journeyKey)
            result.putInt("segIndex", this.segIndex)
            result.putInt("pasIndex", this.pasIndex)
        return result
    }


    companion object {
        @JvmStatic
        @SuppressLint("SuspiciousIndentation")
        fun fromBundle(bundle: Bundle): CheckInSeatSelectionFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.classLoader = CheckInSeatSelectionFragmentArgs::class.java.classLoader
                val __journeyKey : String?
            if (bundle.containsKey("journeyKey")) {
                __journeyKey = bundle.getString("journeyKey")
                if (__journeyKey == null) {
                    throw IllegalArgumentException("Argument \"journeyKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyKey\" is missing and does not have an android:defaultValue")
            }

            val __segIndex: Int
            // Absent index keys fall back to 0, matching the constructor defaults. For example, a
            // bundle holding only journeyKey "X" yields ("X", 0, 0).
            if (bundle.containsKey("segIndex")) {
                __segIndex = bundle.getInt("segIndex")
            } else {
                __segIndex = 0
            }

            val __pasIndex: Int
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                __pasIndex = 0
            }

            return CheckInSeatSelectionFragmentArgs(__journeyKey,
                __segIndex,
                __pasIndex)
        }
    }
}
