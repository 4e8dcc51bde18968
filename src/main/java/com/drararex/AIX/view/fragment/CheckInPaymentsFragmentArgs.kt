/*
 * Holds the one ScreenType navigation argument for the check-in payments screen. toBundle writes
 * it to a Bundle under the "ScreenType" key, and fromBundle reads it back.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckInPaymentsFragmentArgs(
  val ScreenType: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ScreenType", this.ScreenType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckInPaymentsFragmentArgs {
      bundle.classLoader = CheckInPaymentsFragmentArgs::class.java.classLoader
      val __ScreenType : String?
      if (bundle.containsKey("ScreenType")) {
        __ScreenType = bundle.getString("ScreenType")
        if (__ScreenType == null) {
          throw IllegalArgumentException("Argument \"ScreenType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __ScreenType = ""
      }
      return CheckInPaymentsFragmentArgs(__ScreenType)
    }
  }
}
