/*
 * Converts the alert dialog's single required navFlow string between Bundle form and a typed
 * value. toBundle writes it under the key "navFlow", and fromBundle reads that same key back,
 * throwing IllegalArgumentException when it is absent.
 */
package com.drararex.AIX.view.fragment.addFavGuest

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class AddGuestsAlertDialogArgs(
  public val navFlow: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("navFlow", this.navFlow)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddGuestsAlertDialogArgs {
      bundle.setClassLoader(AddGuestsAlertDialogArgs::class.java.classLoader)
      val __navFlow : String?
      if (bundle.containsKey("navFlow")) {
        __navFlow = bundle.getString("navFlow")
        // A key that is present but mapped to null also fails, because navFlow is non-null and has
        // no default.
        if (__navFlow == null) {
          throw IllegalArgumentException("Argument \"navFlow\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navFlow\" is missing and does not have an android:defaultValue")
      }
      return AddGuestsAlertDialogArgs(__navFlow)
    }
  }
}
