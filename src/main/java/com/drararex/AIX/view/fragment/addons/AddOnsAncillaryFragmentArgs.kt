/*
 * Carries the navigation arguments for the add-ons ancillary screen and converts them to and from
 * a Bundle under fixed string keys. toBundle writes all five values, and fromBundle reads them
 * back. The three string arrays are required, while segmentIndex and loyaltyPoints fall back to
 * defaults. The keys in both methods must match, or a round trip throws or loses values.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddOnsAncillaryFragmentArgs(
  val passKeys: Array<String>,
  val pfname: Array<String>,
  val plname: Array<String>,
  val segmentIndex: Int = 0,
  val loyaltyPoints: String = "0.0"
) : NavArgs {
  /**
   * Writes every field, defaults included, so fromBundle on this result never reaches its
   * missing-key branches.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("passKeys", this.passKeys)
    result.putStringArray("pfname", this.pfname)
    result.putStringArray("plname", this.plname)
    result.putInt("segmentIndex", this.segmentIndex)
    result.putString("loyaltyPoints", this.loyaltyPoints)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOnsAncillaryFragmentArgs {
      // Set before any read, so the bundle unparcels its values with this class's loader.
      bundle.setClassLoader(AddOnsAncillaryFragmentArgs::class.java.classLoader)
      // Each required array throws IllegalArgumentException both when its key is absent and when
      // the key holds null.
      val __passKeys : Array<String>?
      if (bundle.containsKey("passKeys")) {
        __passKeys = bundle.getStringArray("passKeys")
        if (__passKeys == null) {
          throw IllegalArgumentException("Argument \"passKeys\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"passKeys\" is missing and does not have an android:defaultValue")
      }
      val __pfname : Array<String>?
      if (bundle.containsKey("pfname")) {
        __pfname = bundle.getStringArray("pfname")
        if (__pfname == null) {
          throw IllegalArgumentException("Argument \"pfname\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pfname\" is missing and does not have an android:defaultValue")
      }
      val __plname : Array<String>?
      if (bundle.containsKey("plname")) {
        __plname = bundle.getStringArray("plname")
        if (__plname == null) {
          throw IllegalArgumentException("Argument \"plname\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"plname\" is missing and does not have an android:defaultValue")
      }
      val __segmentIndex : Int
      // Only the key's presence is checked; an absent key gives 0, and a stored value is taken
      // with no range check.
      if (bundle.containsKey("segmentIndex")) {
        __segmentIndex = bundle.getInt("segmentIndex")
      } else {
        __segmentIndex = 0
      }
      val __loyaltyPoints : String?
      if (bundle.containsKey("loyaltyPoints")) {
        __loyaltyPoints = bundle.getString("loyaltyPoints")
        if (__loyaltyPoints == null) {
          throw IllegalArgumentException("Argument \"loyaltyPoints\" is marked as non-null but was passed a null value.")
        }
      } else {
        __loyaltyPoints = "0.0"
      }
      return AddOnsAncillaryFragmentArgs(__passKeys, __pfname, __plname,
          __segmentIndex, __loyaltyPoints)
    }
  }
}
