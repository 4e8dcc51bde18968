/*
 * Pairs a child passenger with a price, both kept as strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ChildFlightList(
    val childPassenger: String,
    val childPrice: String
)
