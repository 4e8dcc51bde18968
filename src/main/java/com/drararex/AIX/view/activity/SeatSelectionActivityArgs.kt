/*
 * Carries the seat-selection screen's navigation arguments and converts them to and from an
 * Android Bundle. toBundle writes every property under a key equal to its name, and fromBundle
 * reads the same keys back into a new instance. Every argument is required except segmentIndex,
 * which falls back to 0 in both the constructor and fromBundle. Any required argument that is
 * missing or null makes fromBundle throw IllegalArgumentException.
 */
package com.drararex.AIX.view.activity

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * The equals and hashCode generated for this data class compare the three array properties by
 * reference, not by content, so two instances holding equal names are still unequal.
 */
data class SeatSelectionActivityArgs(
    val passengerKeys: Array<String>,
    val navToken: String,
    val journeyKey: String,
    val pfname: Array<String>,
    val plname: Array<String>,
    val segmentIndex: Int = 0,
    val pasIndex: Int
) : NavArgs {
    /**
     * The keys written here must stay identical to the ones fromBundle checks. Renaming either
     * side breaks the round trip with a "missing argument" exception.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("passengerKeys", this.passengerKeys)
        result.putString("navToken", this.navToken)
        result.putString("journeyKey", this.journeyKey)
        result.putStringArray("pfname", this.pfname)
        result.putStringArray("plname", this.plname)
        // segmentIndex is always written, even at its default of 0, so fromBundle on this output
        // never needs its fallback.
        result.putInt("segmentIndex", this.segmentIndex)
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeatSelectionActivityArgs {
            // The class loader is set before any value is read, so parcelled contents are unpacked
            // with this class's loader.
            bundle.classLoader = SeatSelectionActivityArgs::class.java.classLoader
            // The five reference arguments all follow this pattern: an absent key and a key
            // present with a null value each throw. Checks run in declaration order, so only the
            // first failing argument is reported.
            val __passengerKeys: Array<String>?
            if (bundle.containsKey("passengerKeys")) {
                __passengerKeys = bundle.getStringArray("passengerKeys")
                if (__passengerKeys == null) {
                    throw IllegalArgumentException("Argument \"passengerKeys\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passengerKeys\" is missing and does not have an android:defaultValue")
            }

            val __navToken: String?
            if (bundle.containsKey("navToken")) {
                __navToken = bundle.getString("navToken")
                if (__navToken == null) {
                    throw IllegalArgumentException("Argument \"navToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navToken\" is missing and does not have an android:defaultValue")
            }

            val __journeyKey: String?
            if (bundle.containsKey("journeyKey")) {
                __journeyKey = bundle.getString("journeyKey")
                if (__journeyKey == null) {
                    throw IllegalArgumentException("Argument \"journeyKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyKey\" is missing and does not have an android:defaultValue")
            }

            val __pfname: Array<String>?
            if (bundle.containsKey("pfname")) {
                __pfname = bundle.getStringArray("pfname")
                if (__pfname == null) {
                    throw IllegalArgumentException("Argument \"pfname\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pfname\" is missing and does not have an android:defaultValue")
            }

            val __plname: Array<String>?
            if (bundle.containsKey("plname")) {
                __plname = bundle.getStringArray("plname")
                if (__plname == null) {
                    throw IllegalArgumentException("Argument \"plname\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"plname\" is missing and does not have an android:defaultValue")
            }

            // segmentIndex is the only optional argument. A bundle without the key yields 0,
            // matching the constructor default.
            val `__segmentIndex`: Int
            if (bundle.containsKey("segmentIndex")) {
                `__segmentIndex` = bundle.getInt("segmentIndex")
            } else {
                `__segmentIndex` = 0
            }

            // pasIndex has no null check because getInt returns a primitive. Only an absent key
            // fails.
            val `__pasIndex`: Int
            if (bundle.containsKey("pasIndex")) {
                `__pasIndex` = bundle.getInt("pasIndex")
            } else {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }

            // The arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return SeatSelectionActivityArgs(__passengerKeys, __navToken, __journeyKey, __pfname, __plname, `__segmentIndex`, `__pasIndex`)
        }
    }
}
