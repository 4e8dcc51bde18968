/*
 * Groups three date strings and three status strings, all kept as raw text with no parsing or
 * checks.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentInfo(
        val bookedDate: String,
        val expirationDate: String,
        val modifiedDate: String,
        val paidStatus: String,
        val priceStatus: String,
        val status: String
)
