/*
 * Holds one required integer navigation argument, pasIndex, and converts it to and from a Bundle
 * under the key "pasIndex".
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class NeuPassActivateSuccessFragmentArgs(
  val pasIndex: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("pasIndex", this.pasIndex)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NeuPassActivateSuccessFragmentArgs {
      bundle.classLoader = NeuPassActivateSuccessFragmentArgs::class.java.classLoader
      val __pasIndex : Int
      // The argument has no default, so a missing key throws IllegalArgumentException instead of
      // silently reading getInt's 0.
      if (bundle.containsKey("pasIndex")) {
        __pasIndex = bundle.getInt("pasIndex")
      } else {
        throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
      }
      return NeuPassActivateSuccessFragmentArgs(__pasIndex)
    }
  }
}
