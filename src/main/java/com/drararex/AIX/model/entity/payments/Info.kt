/*
 * Holds booking status text; expirationDate and modifiedDate are typed Any, so they accept any
 * non-null value.
 */
package com.drararex.AIX.model.entity.payments

data class Info(
    val bookedDate: String,
    val expirationDate: Any,
    val modifiedDate: Any,
    val paidStatus: String,
    val priceStatus: String,
    val status: String
)
