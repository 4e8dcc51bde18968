/*
 * Holds five boolean flags as navigation arguments and converts them to and from an Android
 * Bundle. toBundle writes each flag under a key equal to its property name, and fromBundle reads
 * those same keys back, so the key strings in the two methods must stay identical. Any key absent
 * from the bundle falls back to false, the same as the constructor defaults, so an empty Bundle
 * yields an instance with every flag false.
 */
package com.drararex.AIX.view.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingActivityArgs(
    val shoppingCart: Boolean = false, val shoppingCartContacts: Boolean = false,
    val shoppingCartAddOns: Boolean = false,
    val shoppingCartSeats: Boolean = false,
    val shoppingCartPayments: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // A new Bundle is built on each call, so changes to the returned bundle do not affect this
        // instance.
        val result = Bundle()
        result.putBoolean("shoppingCart", this.shoppingCart)
        result.putBoolean("shoppingCartContacts", this.shoppingCartContacts)
        result.putBoolean("shoppingCartAddOns", this.shoppingCartAddOns)
        result.putBoolean("shoppingCartSeats", this.shoppingCartSeats)
        result.putBoolean("shoppingCartPayments", this.shoppingCartPayments)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingActivityArgs {
            // The class loader is set before any lookup, so it applies to every read below.
            bundle.classLoader = BookingActivityArgs::class.java.classLoader
            // Each flag is read only when its key is present; a missing key gives false, so a
            // bundle carrying only some of the flags still parses.
            val __shoppingCart: Boolean = if (bundle.containsKey("shoppingCart")) {
                bundle.getBoolean("shoppingCart")
            } else {
                false
            }
            val __shoppingCartContacts: Boolean
            if (bundle.containsKey("shoppingCartContacts")) {
                __shoppingCartContacts = bundle.getBoolean("shoppingCartContacts")
            } else {
                __shoppingCartContacts = false
            }
            val __shoppingCartAddOns: Boolean
            if (bundle.containsKey("shoppingCartAddOns")) {
                __shoppingCartAddOns = bundle.getBoolean("shoppingCartAddOns")
            } else {
                __shoppingCartAddOns = false
            }
            val __shoppingCartSeats: Boolean
            if (bundle.containsKey("shoppingCartSeats")) {
                __shoppingCartSeats = bundle.getBoolean("shoppingCartSeats")
            } else {
                __shoppingCartSeats = false
            }
            val __shoppingCartPayments: Boolean
            if (bundle.containsKey("shoppingCartPayments")) {
                __shoppingCartPayments = bundle.getBoolean("shoppingCartPayments")
            } else {
                __shoppingCartPayments = false
            }
            // Values are passed by position, so this order must match the constructor's parameter
            // order.
            return BookingActivityArgs(
                __shoppingCart,
                __shoppingCartContacts,
                __shoppingCartAddOns,
                __shoppingCartSeats,
                __shoppingCartPayments
            )
        }
    }
}
