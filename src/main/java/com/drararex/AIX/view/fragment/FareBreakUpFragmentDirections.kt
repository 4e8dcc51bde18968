/*
 * Builds the navigation actions that leave the fare break-up screen: one that carries booking
 * flags to the booking activity, and one with no arguments to the terms screen. Callers can only
 * use the companion factories, because the class constructor is private and the booking action
 * type is hidden behind NavDirections.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class FareBreakUpFragmentDirections private constructor() {
  private data class ActionFareBreakUpFragmentToBookingActivity(
    val shoppingCart: Boolean = false,
    val shoppingCartContacts: Boolean = false,
    val shoppingCartAddOns: Boolean = false,
    val shoppingCartSeats: Boolean = false,
    val infantFare: Int = 1
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_fareBreakUpFragment_to_bookingActivity

    /**
     * Each value is stored under a fixed string key, so the receiving screen must read exactly
     * these keys. All five values are written even when they still hold their defaults.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("shoppingCart", this.shoppingCart)
        result.putBoolean("shoppingCartContacts", this.shoppingCartContacts)
        result.putBoolean("shoppingCartAddOns", this.shoppingCartAddOns)
        result.putBoolean("shoppingCartSeats", this.shoppingCartSeats)
        result.putInt("infantFare", this.infantFare)
        return result
      }
  }

  public companion object {
    /**
     * Called with no arguments, this returns an action with all four flags false and infantFare
     * set to 1.
     */
    public fun actionFareBreakUpFragmentToBookingActivity(
      shoppingCart: Boolean = false,
      shoppingCartContacts: Boolean = false,
      shoppingCartAddOns: Boolean = false,
      shoppingCartSeats: Boolean = false,
      infantFare: Int = 1
    ): NavDirections =
        ActionFareBreakUpFragmentToBookingActivity(shoppingCart, shoppingCartContacts,
        shoppingCartAddOns, shoppingCartSeats, infantFare)

    public fun actionFareBreakUpFragmentToTermsAndConditionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fareBreakUpFragment_to_termsAndConditionFragment)
  }
}
