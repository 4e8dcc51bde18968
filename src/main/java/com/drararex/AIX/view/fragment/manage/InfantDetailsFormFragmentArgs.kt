/*
 * Carries the required passenger index for the infant details form through navigation. toBundle
 * writes it under the key "pasIndex", and fromBundle reads it back.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfantDetailsFormFragmentArgs(
    val pasIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfantDetailsFormFragmentArgs {
            bundle.classLoader = InfantDetailsFormFragmentArgs::class.java.classLoader
            val __pasIndex : Int
            // A missing key throws instead of falling back to a default, because this argument has
            // none.
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }
            return InfantDetailsFormFragmentArgs(__pasIndex)
        }
    }
}
