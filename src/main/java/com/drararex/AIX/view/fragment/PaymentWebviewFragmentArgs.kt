/*
 * Holds the payment URL that the payment web view screen needs, written into a Bundle under the
 * key "paymentUrl" and rebuilt from one. fromBundle throws IllegalArgumentException when the key
 * is missing or its value is null, so any instance it returns holds a non-null URL.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentWebviewFragmentArgs(
    val paymentUrl: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("paymentUrl", this@PaymentWebviewFragmentArgs.paymentUrl)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentWebviewFragmentArgs {
            // The class loader is set on the bundle before its values are read.
            bundle.classLoader = PaymentWebviewFragmentArgs::class.java.classLoader
            val __paymentUrl : String?
            if (bundle.containsKey("paymentUrl")) {
                __paymentUrl = bundle.getString("paymentUrl")
                if (__paymentUrl == null) {
                    throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
            }
            return PaymentWebviewFragmentArgs(__paymentUrl)
        }
    }
}
