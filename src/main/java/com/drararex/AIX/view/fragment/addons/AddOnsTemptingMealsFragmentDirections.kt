/*
 * Builds the navigation requests for leaving the tempting-meals add-on screen. One is a plain
 * action to the description screen. The other goes to the ancillary screen and carries three
 * passenger string arrays, a segment index and a loyalty-points string. Callers use only the
 * companion factories, and the private data class turns its fields into the argument Bundle under
 * fixed keys that the destination reads back.
 */
package com.drararex.AIX.view.fragment.addons

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor means no instance is ever made, so the class only groups the companion
 * factories.
 */
class AddOnsTemptingMealsFragmentDirections private constructor() {
  /**
   * When the caller omits them, segmentIndex is 0 and loyaltyPoints is "0.0". The data class gives
   * value-style equality, hashing and printing, which are overridden below.
   */
  private data class ActionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment(
    public val passKeys: Array<String>,
    public val pfname: Array<String>,
    public val plname: Array<String>,
    public val segmentIndex: Int = 0,
    public val loyaltyPoints: String = "0.0"
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_addOnsTemptingMealsFragment_to_addOnsAncillaryFragment

    /**
     * Every call builds a new Bundle. The keys must match the argument names the destination
     * expects; for example, segmentIndex 2 is stored as "segmentIndex" -> 2.
     */
    @SuppressLint("NewApi")
      public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("passKeys", this.passKeys)
        result.putStringArray("pfname", this.pfname)
        result.putStringArray("plname", this.plname)
        result.putInt("segmentIndex", this.segmentIndex)
        result.putString("loyaltyPoints", this.loyaltyPoints)
        return result
      }

    /**
     * Checks identity and type first, then compares the fields in declaration order and returns
     * false at the first mismatch.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment) return false
      if (this.passKeys != other.passKeys) return false
      if (this.pfname != other.pfname) return false
      if (this.plname != other.plname) return false
      if (this.segmentIndex != other.segmentIndex) return false
      if (this.loyaltyPoints != other.loyaltyPoints) return false
      return true
    }

    /**
     * Folds the fields together with multiplier 31 and hashes arrays by their contents. For
     * example, a running result of 5 followed by segmentIndex 2 gives 31*5+2 = 157.
     */
    public override fun hashCode(): Int {
      var result = passKeys?.let { java.util.Arrays.hashCode(it) } ?: 0
      result = 31 * result + (pfname?.let { java.util.Arrays.hashCode(it) } ?: 0)
      result = 31 * result + (plname?.let { java.util.Arrays.hashCode(it) } ?: 0)
      result = 31 * result + segmentIndex
      result = 31 * result + loyaltyPoints.hashCode()
      return result
    }

    /**
     * Arrays.toString prints the elements of each array rather than its identity hash.
     */
    public override fun toString(): String {
      return "ActionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment(passKeys=" +
          "${java.util.Arrays.toString(passKeys)}" + ", pfname=" +
          "${java.util.Arrays.toString(pfname)}" + ", plname=" +
          "${java.util.Arrays.toString(plname)}" + ", segmentIndex=" + "${segmentIndex}" +
          ", loyaltyPoints=" + "${loyaltyPoints}" + ")"
    }
  }

  companion object {
    /**
     * No arguments are passed, so the action id alone is enough.
     */
    public fun actionAddOnsTemptingMealsFragmentToTemptingMealsDescFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addOnsTemptingMealsFragment_to_temptingMealsDescFragment)

    /**
     * The defaults here match the data class, so omitting them gives segment 0 and "0.0" points.
     */
    public fun actionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment(
      passKeys: Array<String>,
      pfname: Array<String>,
      plname: Array<String>,
      segmentIndex: Int = 0,
      loyaltyPoints: String = "0.0"
    ): NavDirections =
        ActionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment(passKeys, pfname, plname,
        segmentIndex, loyaltyPoints)
  }
}
