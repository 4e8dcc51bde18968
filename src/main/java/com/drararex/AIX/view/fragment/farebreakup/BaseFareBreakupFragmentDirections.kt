/*
 * Builds the navigation action from the base fare breakup screen to the booking activity, packing
 * four shopping-cart flags and an infantFare integer into its argument bundle.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor blocks instances, so callers go through the companion factory instead.
 */
class BaseFareBreakupFragmentDirections private constructor() {
  private data class ActionBaseFareBreakUpFragmentToBookingActivity(
    val shoppingCart: Boolean = false,
    val shoppingCartContacts: Boolean = false,
    val shoppingCartAddOns: Boolean = false,
    val shoppingCartSeats: Boolean = false,
    val infantFare: Int = 1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_baseFareBreakUpFragment_to_bookingActivity

    /**
     * Builds a fresh Bundle on each call, and its keys must match the argument names the
     * destination reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("shoppingCart", this.shoppingCart)
      result.putBoolean("shoppingCartContacts", this.shoppingCartContacts)
      result.putBoolean("shoppingCartAddOns", this.shoppingCartAddOns)
      result.putBoolean("shoppingCartSeats", this.shoppingCartSeats)
      // infantFare defaults to 1 rather than 0 when the caller omits it.
      result.putInt("infantFare", this.infantFare)
      return result
    }
  }

  companion object {
    fun actionBaseFareBreakUpFragmentToBookingActivity(
      shoppingCart: Boolean = false,
      shoppingCartContacts: Boolean = false,
      shoppingCartAddOns: Boolean = false,
      shoppingCartSeats: Boolean = false,
      infantFare: Int = 1
    ): NavDirections = ActionBaseFareBreakUpFragmentToBookingActivity(shoppingCart,
        shoppingCartContacts, shoppingCartAddOns, shoppingCartSeats, infantFare)
  }
}
