/*
 * Carries the bundle-pack screen's single navigation argument, virtualSelect. toBundle stores it
 * under the "virtualSelect" key, and fromBundle reads it back, defaulting to "0" when the key is
 * absent.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageBundlePackFragmentArgs(
  val virtualSelect: String = "0"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("virtualSelect", this.virtualSelect)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageBundlePackFragmentArgs {
      bundle.classLoader = ManageBundlePackFragmentArgs::class.java.classLoader
      val __virtualSelect : String?
      if (bundle.containsKey("virtualSelect")) {
        __virtualSelect = bundle.getString("virtualSelect")
        // A key that is present but holds null is rejected rather than given the default, because
        // the property is non-null.
        if (__virtualSelect == null) {
          throw IllegalArgumentException("Argument \"virtualSelect\" is marked as non-null but was passed a null value.")
        }
      } else {
        __virtualSelect = "0"
      }
      return ManageBundlePackFragmentArgs(__virtualSelect)
    }
  }
}
