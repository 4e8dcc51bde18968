/*
 * Holds the navigation arguments for PackCardDataFragment and converts them to and from a Bundle
 * under fixed string keys. toBundle writes every field, and fromBundle reads them back. The three
 * string arrays are required. segmentIndex, virtualSelect and selectedPassengerPosition fall back
 * to 0, "0" and 0 when their keys are absent, so the keys used in both methods must stay
 * identical.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As a data class with array fields, its equals and hashCode compare the arrays by identity, not
 * by contents.
 */
data class PackCardDataFragmentArgs(
	val passKeys: Array<String>,
	val pfname: Array<String>,
	val plname: Array<String>,
	val segmentIndex: Int = 0,
	val virtualSelect: String = "0",
	val selectedPassengerPosition: Int = 0
) : NavArgs {
	/**
	 * Writes each field under the same key that fromBundle reads it from.
	 */
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putStringArray("passKeys", this.passKeys)
		result.putStringArray("pfname", this.pfname)
		result.putStringArray("plname", this.plname)
		result.putInt("segmentIndex", this.segmentIndex)
		result.putString("virtualSelect", this.virtualSelect)
		result.putInt("selectedPassengerPosition", this.selectedPassengerPosition)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PackCardDataFragmentArgs {
			// Sets the class loader before any value is read from the bundle.
			bundle.classLoader = PackCardDataFragmentArgs::class.java.classLoader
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
			// A missing key yields 0, the same as the constructor default.
			val __segmentIndex : Int
			if (bundle.containsKey("segmentIndex")) {
				__segmentIndex = bundle.getInt("segmentIndex")
			} else {
				__segmentIndex = 0
			}
			// A present key holding null throws, while an absent key defaults to "0".
			val __virtualSelect : String?
			if (bundle.containsKey("virtualSelect")) {
				__virtualSelect = bundle.getString("virtualSelect")
				if (__virtualSelect == null) {
					throw IllegalArgumentException("Argument \"virtualSelect\" is marked as non-null but was passed a null value.")
				}
			} else {
				__virtualSelect = "0"
			}
			val __selectedPassengerPosition : Int
			if (bundle.containsKey("selectedPassengerPosition")) {
				__selectedPassengerPosition = bundle.getInt("selectedPassengerPosition")
			} else {
				__selectedPassengerPosition = 0
			}
			// Arguments are passed in constructor order.
			return PackCardDataFragmentArgs(__passKeys, __pfname, __plname, __segmentIndex, __virtualSelect, __selectedPassengerPosition)
		}
	}
}
