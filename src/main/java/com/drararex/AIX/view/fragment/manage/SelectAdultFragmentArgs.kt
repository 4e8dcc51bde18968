/*
 * Packs one required string argument into a Bundle and rebuilds it, so a navigation destination
 * receives infantPasKey; toBundle and fromBundle use the same key.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectAdultFragmentArgs(
        val infantPasKey: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one fromBundle reads.
        result.putString("infantPasKey", this.infantPasKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAdultFragmentArgs {
            bundle.setClassLoader(SelectAdultFragmentArgs::class.java.classLoader)
            val __infantPasKey : String?
            if (bundle.containsKey("infantPasKey")) {
                __infantPasKey = bundle.getString("infantPasKey")
                if (__infantPasKey == null) {
                    throw IllegalArgumentException("Argument \"infantPasKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"infantPasKey\" is missing and does not have an android:defaultValue")
            }
            return SelectAdultFragmentArgs(__infantPasKey)
        }
    }
}
