/*
 * Carries one required string argument, selectedPassKey, between navigation destinations: toBundle
 * writes it under the key that fromBundle reads back, and fromBundle throws
 * IllegalArgumentException if that key is absent or holds null.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle

import androidx.navigation.NavArgs

data class ManageSelectedAddOnFragmentArgs(
    val selectedPassKey: String
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("selectedPassKey", selectedPassKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageSelectedAddOnFragmentArgs {
            bundle.classLoader = ManageSelectedAddOnFragmentArgs::class.java.classLoader
            val __selectedPassKey : String?
            if (bundle.containsKey("selectedPassKey")) {
                __selectedPassKey = bundle.getString("selectedPassKey")
                // A key that is present but null fails with its own message, so the two failure
                // cases can be told apart.
                if (__selectedPassKey == null) {
                    throw IllegalArgumentException("Argument \"selectedPassKey\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"selectedPassKey\" is missing and does not have an android:defaultValue")
            }
            return ManageSelectedAddOnFragmentArgs(__selectedPassKey)
        }
    }
}
