/*
 * Builds the navigation request that takes the shopping cart home screen to the booking activity
 * with five boolean flags. Callers go through the companion factory, which wraps the flags in a
 * private data class. The navigation library then reads the action id and the argument bundle from
 * that object.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class ShoppingCartHomeFragmentDirections private constructor() {
    private data class ActionShoppingCartHomeFragmentToBookingActivity(
        val shoppingCart: Boolean = false,
        val shoppingCartContacts: Boolean = false,
        val shoppingCartAddOns: Boolean = false,
        val shoppingCartSeats: Boolean = false,
        val shoppingCartPayments: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_shoppingCartHomeFragment_to_bookingActivity

        /**
         * Each call builds a fresh Bundle holding all five flags, so an unset flag is present as
         * false rather than missing.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("shoppingCart", this.shoppingCart)
            result.putBoolean("shoppingCartContacts", this.shoppingCartContacts)
            result.putBoolean("shoppingCartAddOns", this.shoppingCartAddOns)
            result.putBoolean("shoppingCartSeats", this.shoppingCartSeats)
            result.putBoolean("shoppingCartPayments", this.shoppingCartPayments)
            return result
        }
    }

    companion object {
        /**
         * Every flag defaults to false; passing only shoppingCartSeats = true gives a bundle with
         * that key true and the other four false.
         */
        fun actionShoppingCartHomeFragmentToBookingActivity(
            shoppingCart: Boolean = false,
            shoppingCartContacts: Boolean = false,
            shoppingCartAddOns: Boolean = false,
            shoppingCartSeats: Boolean = false,
            shoppingCartPayments: Boolean = false
        ): NavDirections =
            ActionShoppingCartHomeFragmentToBookingActivity(shoppingCart, shoppingCartContacts,
                    shoppingCartAddOns, shoppingCartSeats, shoppingCartPayments)
    }
}
