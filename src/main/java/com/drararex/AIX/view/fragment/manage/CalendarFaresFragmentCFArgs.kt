/*
 * Converts two required string arguments for a navigation destination between a typed object and a
 * Bundle, keyed by the property names. toBundle writes both values, and fromBundle reads them
 * back. fromBundle throws IllegalArgumentException when either key is absent or holds null. So a
 * Bundle from toBundle always rebuilds an equal object.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class CalendarFaresFragmentCFArgs(
    val calenderValue: String,
    val flightType: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("calenderValue", this.calenderValue)
        result.putString("flightType", this.flightType)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): CalendarFaresFragmentCFArgs {
            // Sets the bundle's class loader before any read, so any unparcelling during the reads
            // uses this class's loader.
            bundle.classLoader = CalendarFaresFragmentCFArgs::class.java.classLoader
            val __calenderValue : String?
            if (bundle.containsKey("calenderValue")) {
                __calenderValue = bundle.getString("calenderValue")
                // A key that is present but holds null is rejected apart from a missing key, so
                // each case gets its own message.
                if (__calenderValue == null) {
                    throw IllegalArgumentException("Argument \"calenderValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calenderValue\" is missing and does not have an android:defaultValue")
            }
            val __flightType : String?
            if (bundle.containsKey("flightType")) {
                __flightType = bundle.getString("flightType")
                if (__flightType == null) {
                    throw IllegalArgumentException("Argument \"flightType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flightType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null by this point, since every other path has thrown.
            return CalendarFaresFragmentCFArgs(__calenderValue, __flightType)
        }
    }
}
