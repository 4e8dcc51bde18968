/*
 * Immutable row of four non-null strings, with the child price kept as text.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AddOnsList(
    val headerAddOns : String,
    val addOns : String,
    val flightNo : String,
    val childPrice : String
)
