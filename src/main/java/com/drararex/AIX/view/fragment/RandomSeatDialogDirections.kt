/*
 * Builds the navigation actions out of the random seat dialog. One goes to the payment screen with
 * no arguments. The other goes to the booking activity with five shopping-cart Boolean flags. The
 * private data class stores the flags and turns them into a Bundle only when the navigation
 * component asks for arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class RandomSeatDialogDirections private constructor() {
    /**
     * Each flag defaults to false, so callers name only the flags that should be true, as
     * RandomSeatDialog does with shoppingCart and shoppingCartPayments.
     */
    private data class ActionRandomSeatDialogToBookingActivity(
        val shoppingCart: Boolean = false,
        val shoppingCartContacts: Boolean = false,
        val shoppingCartAddOns: Boolean = false,
        val shoppingCartSeats: Boolean = false,
        val shoppingCartPayments: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_randomSeatDialog_to_bookingActivity

        /**
         * All five flags are written even when they are false, so the receiving side always finds
         * every key.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("shoppingCart", this@ActionRandomSeatDialogToBookingActivity.shoppingCart)
            putBoolean("shoppingCartContacts", this@ActionRandomSeatDialogToBookingActivity.shoppingCartContacts)
            putBoolean("shoppingCartAddOns", this@ActionRandomSeatDialogToBookingActivity.shoppingCartAddOns)
            putBoolean("shoppingCartSeats", this@ActionRandomSeatDialogToBookingActivity.shoppingCartSeats)
            putBoolean("shoppingCartPayments", this@ActionRandomSeatDialogToBookingActivity.shoppingCartPayments)
        }
    }

    companion object {
        fun actionRandomSeatDialogToPaymentFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_randomSeatDialog_to_paymentFragment)

        /**
         * Returns the flags wrapped in the private data class behind the NavDirections type, so
         * callers get them only as an action id and a Bundle.
         */
        fun actionRandomSeatDialogToBookingActivity(
            shoppingCart: Boolean = false,
            shoppingCartContacts: Boolean = false,
            shoppingCartAddOns: Boolean = false,
            shoppingCartSeats: Boolean = false,
            shoppingCartPayments: Boolean = false
        ): NavDirections = ActionRandomSeatDialogToBookingActivity(
            shoppingCart,
            shoppingCartContacts,
            shoppingCartAddOns,
            shoppingCartSeats,
            shoppingCartPayments
        )
    }
}
