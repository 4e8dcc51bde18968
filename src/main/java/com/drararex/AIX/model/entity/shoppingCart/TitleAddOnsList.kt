/*
 * Carries a passenger name, an infant name and a price, with the price held as text.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class TitleAddOnsList(
    val passengerName: String,
    val infantName: String,
    val price:String
)
