/*
 * Builds the navigation directions for three moves out of the shopping cart flight screen. Callers
 * get them only from the companion factory functions. The add-ons and seat-selection directions
 * are private data classes that hold their arguments and pack them into a Bundle under fixed
 * string keys when getArguments is called. The other-contacts direction carries only its action
 * id.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor prevents instances, so everything is reached through the companion
 * object.
 */
class ShoppingCartBookingFragmentDirections private constructor() {
  /**
   * If the caller omits them, segmentIndex is 0 and loyaltyPoints is the text "0.0", passed as a
   * String rather than a number.
   */
  private data class ActionShoppingCartFlightFragmentToAddOnsAncillaryFragment(
    val passKeys: Array<String>,
    val pfname: Array<String>,
    val plname: Array<String>,
    val segmentIndex: Int = 0,
    val loyaltyPoints: String = "0.0"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shoppingCartFlightFragment_to_addOnsAncillaryFragment

    @Suppress("UNCHECKED_CAST")
    public override fun getArguments(): Bundle {
      // A new Bundle is built on each call, with one entry for each constructor property.
      val result = Bundle()
      result.putStringArray("passKeys", this.passKeys)
      result.putStringArray("pfname", this.pfname)
      result.putStringArray("plname", this.plname)
      result.putInt("segmentIndex", this.segmentIndex)
      result.putString("loyaltyPoints", this.loyaltyPoints)
      return result
    }
  }

  /**
   * Equality of these data classes compares the array properties by reference, not by their
   * contents.
   */
  private data class ActionShoppingCartFlightFragmentToSeatSelection(
    val passengerKeys: Array<String>,
    val navToken: String,
    val journeyKey: String,
    val pfname: Array<String>,
    val plname: Array<String>,
    val segmentIndex: Int = 0,
    val pasIndex: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shoppingCartFlightFragment_to_seatSelection

    @Suppress("UNCHECKED_CAST")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("passengerKeys", this.passengerKeys)
      result.putString("navToken", this.navToken)
      result.putString("journeyKey", this.journeyKey)
      result.putStringArray("pfname", this.pfname)
      result.putStringArray("plname", this.plname)
      result.putInt("segmentIndex", this.segmentIndex)
      result.putInt("pasIndex", this.pasIndex)
      return result
    }
  }

  public companion object {
    /**
     * This action takes no arguments, so it needs no argument class of its own.
     */
    public fun actionShoppingCartFlightFragmentToOtherContactsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shoppingCartFlightFragment_to_otherContactsFragment)

    public fun actionShoppingCartFlightFragmentToAddOnsAncillaryFragment(
      passKeys: Array<String>,
      pfname: Array<String>,
      plname: Array<String>,
      segmentIndex: Int = 0,
      loyaltyPoints: String = "0.0"
    ): NavDirections = ActionShoppingCartFlightFragmentToAddOnsAncillaryFragment(passKeys, pfname,
        plname, segmentIndex, loyaltyPoints)

    /**
     * pasIndex has no default and comes after the defaulted segmentIndex, so a caller who relies
     * on segmentIndex = 0 must pass pasIndex by name.
     */
    public fun actionShoppingCartFlightFragmentToSeatSelection(
      passengerKeys: Array<String>,
      navToken: String,
      journeyKey: String,
      pfname: Array<String>,
      plname: Array<String>,
      segmentIndex: Int = 0,
      pasIndex: Int
    ): NavDirections = ActionShoppingCartFlightFragmentToSeatSelection(passengerKeys, navToken,
        journeyKey, pfname, plname, segmentIndex, pasIndex)
  }
}
