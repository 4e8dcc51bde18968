/*
 * Holds an immutable fare amount, its currency code, a count and the service type it applies to.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Fare(

    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)
