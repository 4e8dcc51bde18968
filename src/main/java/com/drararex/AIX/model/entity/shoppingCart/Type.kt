/*
 * Holds a count, a discount code and a type string, with value equality.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Type(
    val count: Int,
    val discountCode: String,
    val type: String
)
