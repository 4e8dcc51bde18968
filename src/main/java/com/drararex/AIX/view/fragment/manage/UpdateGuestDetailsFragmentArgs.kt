/*
 * Holds the one required integer navigation argument, pasIndex, and converts it to and from a
 * Bundle under that same key.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UpdateGuestDetailsFragmentArgs(
    public val pasIndex: Int,
) : NavArgs {

    public fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("pasIndex", this.pasIndex)
        return bundle
    }

    public companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): UpdateGuestDetailsFragmentArgs {
            // Sets the class loader on the Bundle before reading any value from it.
            bundle.setClassLoader(UpdateGuestDetailsFragmentArgs::class.java.classLoader)
            // getInt returns 0 for an absent key, so the key's presence is checked first to tell a
            // missing index apart from index 0.
            if (bundle.containsKey("pasIndex")) {
                return UpdateGuestDetailsFragmentArgs(bundle.getInt("pasIndex"))
            }
            // An absent key fails immediately because there is no default value to fall back on.
            throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
        }
    }
}
