/*
 * Carries one required argument, the payment URL, for a navigation destination. It moves that
 * argument into and out of a Bundle under the key "paymentUrl". A URL that goes through toBundle
 * comes back unchanged from fromBundle.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManagePaymentWebFragmentArgs(
    val paymentUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentUrl", this.paymentUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePaymentWebFragmentArgs {
            // Sets this class's loader on the bundle before anything is read from it, so its
            // values are unpacked with the app's classes.
            bundle.classLoader = ManagePaymentWebFragmentArgs::class.java.classLoader
            val __paymentUrl : String
            // A missing key and a key holding null both throw IllegalArgumentException, so the
            // returned args never hold a null URL.
            if (bundle.containsKey("paymentUrl")) {
                __paymentUrl = bundle.getString("paymentUrl") ?:
                        throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
            }
            return ManagePaymentWebFragmentArgs(__paymentUrl)
        }
    }
}
