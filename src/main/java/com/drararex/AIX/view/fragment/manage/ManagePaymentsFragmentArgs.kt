/*
 * Holds the optional screen type argument and moves it into and out of a Bundle under the key
 * "screenType".
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManagePaymentsFragmentArgs(
    val screenType: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePaymentsFragmentArgs {
            bundle.classLoader = ManagePaymentsFragmentArgs::class.java.classLoader
            val __screenType : String?
            if (bundle.containsKey("screenType")) {
                __screenType = bundle.getString("screenType")
                if (__screenType == null) {
                throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __screenType = ""
            }
            return ManagePaymentsFragmentArgs(__screenType)
        }
    }
}
