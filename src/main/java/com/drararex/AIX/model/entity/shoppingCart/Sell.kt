/*
 * Groups a currency code, keys, passengers and promotion code into one value.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Sell(
    val currencyCode: String,
    val keys: List<KeyXX>,
    val passengers: Passengers,
    val promotionCode: String
)
