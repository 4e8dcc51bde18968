/*
 * Holds the single payment URL argument of the payment web screen. toBundle writes it under
 * "paymentUrl". fromBundle reads it back and throws IllegalArgumentException when the key is
 * missing or holds null.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckInPaymentWebFragmentArgs(
  public val paymentUrl: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paymentUrl", this.paymentUrl)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CheckInPaymentWebFragmentArgs {
      // Sets the class loader before reading values from the bundle.
      bundle.setClassLoader(CheckInPaymentWebFragmentArgs::class.java.classLoader)
      val __paymentUrl : String?
      if (bundle.containsKey("paymentUrl")) {
        __paymentUrl = bundle.getString("paymentUrl")
        if (__paymentUrl == null) {
          throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
      }
      return CheckInPaymentWebFragmentArgs(__paymentUrl)
    }
  }
}
