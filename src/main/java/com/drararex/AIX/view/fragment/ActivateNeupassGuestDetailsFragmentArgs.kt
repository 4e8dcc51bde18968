/*
 * Navigation arguments for the guest-details sheet, holding the single required pasIndex.
 * fromBundle, which navArgs() calls, sets the class loader and throws IllegalArgumentException
 * when the key is absent; toBundle writes the same key back.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class ActivateNeupassGuestDetailsFragmentArgs(
    val pasIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateNeupassGuestDetailsFragmentArgs {
            bundle.classLoader = ActivateNeupassGuestDetailsFragmentArgs::class.java.classLoader
            val __pasIndex : Int
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }
            return ActivateNeupassGuestDetailsFragmentArgs(__pasIndex)
        }
    }
}
