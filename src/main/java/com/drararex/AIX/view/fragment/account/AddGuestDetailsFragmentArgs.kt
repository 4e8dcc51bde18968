/*
 * Carries the guest index for the details screen. toBundle writes it under "pasIndex", and
 * fromBundle reads it back, falling back to -1 when the key is absent, the same default the
 * constructor uses.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddGuestDetailsFragmentArgs(
    val pasIndex: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddGuestDetailsFragmentArgs {
            bundle.classLoader = AddGuestDetailsFragmentArgs::class.java.classLoader
            val __pasIndex : Int
            if (bundle.containsKey("pasIndex")) {
                __pasIndex = bundle.getInt("pasIndex")
            } else {
                __pasIndex = -1
            }
            return AddGuestDetailsFragmentArgs(__pasIndex)
        }
    }
}
