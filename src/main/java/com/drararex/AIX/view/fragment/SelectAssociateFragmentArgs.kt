/*
 * Holds the single required argument of the infant-association dialog, the infant passenger key,
 * and converts it to and from a Bundle under "infantPasKey".
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectAssociateFragmentArgs(
    val infantPasKey: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("infantPasKey", this.infantPasKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAssociateFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = SelectAssociateFragmentArgs::class.java.classLoader
            val __infantPasKey : String?
            if (bundle.containsKey("infantPasKey")) {
                __infantPasKey = bundle.getString("infantPasKey")
                if (__infantPasKey == null) {
                    throw IllegalArgumentException("Argument \"infantPasKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"infantPasKey\" is missing and does not have an android:defaultValue")
            }
            return SelectAssociateFragmentArgs(__infantPasKey)
        }
    }
}
