/*
 * Builds the navigation actions that leave the add-ons ancillary screen, as NavDirections values
 * for a NavController. Most routes carry no data and wrap only an action id in
 * ActionOnlyNavDirections. The pack-card route packs passenger keys, first and last names and
 * three optional values into a Bundle, under string keys the target screen must read by the same
 * names. Callers reach everything through the companion, since the outer constructor is private.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class AddOnsAncillaryFragmentDirections private constructor() {
  /**
   * The equals, hashCode and toString overrides below replace the data class defaults, so the
   * arrays hash and print by content.
   */
  private data class ActionAddOnsAncillaryFragmentToPackCardDataFragment(
    val passKeys: Array<String>,
    val pfname: Array<String>,
    val plname: Array<String>,
    val segmentIndex: Int = 0,
    val virtualSelect: String = "0",
    val selectedPassengerPosition: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addOnsAncillaryFragment_to_packCardDataFragment

    /**
     * Builds a new Bundle on each call and always writes the three optional values, so the target
     * receives segmentIndex 0, virtualSelect "0" and selectedPassengerPosition 0 when the caller
     * leaves them out.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("passKeys", this.passKeys)
      result.putStringArray("pfname", this.pfname)
      result.putStringArray("plname", this.plname)
      result.putInt("segmentIndex", this.segmentIndex)
      result.putString("virtualSelect", this.virtualSelect)
      result.putInt("selectedPassengerPosition", this.selectedPassengerPosition)
      return result
    }

    /**
     * Two actions built from separate arrayOf("A") calls are unequal here, yet hashCode gives them
     * the same value.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != ActionAddOnsAncillaryFragmentToPackCardDataFragment::class.java) return false

      other as ActionAddOnsAncillaryFragmentToPackCardDataFragment

      // Arrays are compared by reference
      if (passKeys != other.passKeys) return false
      if (pfname != other.pfname) return false
      if (plname != other.plname) return false
      if (segmentIndex != other.segmentIndex) return false
      if (virtualSelect != other.virtualSelect) return false
      if (selectedPassengerPosition != other.selectedPassengerPosition) return false

      return true
    }

    /**
     * Mixes content hashes of the arrays with the scalar fields using the multiply-by-31 scheme,
     * so equal instances always hash alike.
     */
    override fun hashCode(): Int {
      var result = passKeys.contentHashCode()
      result = 31 * result + pfname.contentHashCode()
      result = 31 * result + plname.contentHashCode()
      result = 31 * result + segmentIndex
      result = 31 * result + virtualSelect.hashCode()
      result = 31 * result + selectedPassengerPosition
      return result
    }

    /**
     * Prints array contents, such as passKeys=[K1, K2], rather than array identities.
     */
    override fun toString(): String =
        """ActionAddOnsAncillaryFragmentToPackCardDataFragment(passKeys=${passKeys.contentToString()}, pfname=${pfname.contentToString()}, plname=${plname.contentToString()}, segmentIndex=${segmentIndex}, virtualSelect=${virtualSelect}, selectedPassengerPosition=${selectedPassengerPosition})"""
  }

  companion object {
    public fun actionAddOnsAncillaryFragmentToTemptingMealsDescFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnsAncillaryFragment_to_temptingMealsDescFragment)

    /**
     * The three arrays must be supplied, and the last three parameters fall back to the same
     * defaults as the action class.
     */
    public fun actionAddOnsAncillaryFragmentToPackCardDataFragment(
      passKeys: Array<String>,
      pfname: Array<String>,
      plname: Array<String>,
      segmentIndex: Int = 0,
      virtualSelect: String = "0",
      selectedPassengerPosition: Int = 0
    ): NavDirections = ActionAddOnsAncillaryFragmentToPackCardDataFragment(passKeys, pfname,
        plname, segmentIndex, virtualSelect, selectedPassengerPosition)

    public fun actionAddOnsAncillaryFragmentToAddOnsMealsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnsAncillaryFragment_to_addOnsMealsFragment)

    public fun actionAddOnsAncillaryFragmentToMealsDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnsAncillaryFragment_to_mealsDialogFragment)

    public fun actionAddOnsAncillaryFragmentToMealsExploreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnsAncillaryFragment_to_mealsExploreFragment)

    /**
     * These two use action ids built on addOnFragment, passed through as they stand.
     */
    public fun actionAddOnFragmentToLoungeWebviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnFragment_to_LoungeWebviewFragment)

    public fun actionAddOnFragmentToMultiCardUrlFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnFragment_to_multiCardUrlFragment)
  }
}
