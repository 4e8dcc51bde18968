/*
 * Describes one payment option through string fields for display text, icon URL, bank code and
 * gateway type.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentTypeDetail(
    val altText: String,
    val bankCode: String,
    val iconUrl: String,
    val name: String,
    val gatewayType: String
)
