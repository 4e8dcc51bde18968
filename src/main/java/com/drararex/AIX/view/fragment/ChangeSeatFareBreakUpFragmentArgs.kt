/*
 * Converts the single screenType navigation argument between this typed holder and a Bundle, with
 * toBundle writing it and fromBundle reading it back.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeSeatFareBreakUpFragmentArgs(
    val screenType: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeSeatFareBreakUpFragmentArgs {
            // Sets this class's loader on the bundle before any reads are made from it.
            bundle.setClassLoader(ChangeSeatFareBreakUpFragmentArgs::class.java.classLoader)
            val __screenType : String
            // A missing key falls back to the empty default, but a present key holding null is
            // rejected, so putString("screenType", null) makes fromBundle throw.
            if (bundle.containsKey("screenType")) {
                __screenType = bundle.getString("screenType") ?: throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
            } else {
                __screenType = ""
            }
            return ChangeSeatFareBreakUpFragmentArgs(__screenType)
        }
    }
}
