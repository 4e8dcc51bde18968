/*
 * Immutable account record nesting Fields; text is Any, so any non-null value fits.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Details(
    val accountName: String,
    val accountNumber: String,
    val accountNumberId: Int,
    val binRange: Int,
    val expirationDate: String,
    val fields: Fields,
    val installments: Int,
    val parentPaymentId: Int,
    val text: Any
)
