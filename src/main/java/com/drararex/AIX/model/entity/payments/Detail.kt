/*
 * Holds eight required values, including an enabled flag, plus paymentFields, the only nullable
 * field.
 */
package com.drararex.AIX.model.entity.payments

data class Detail(
    val altText: String,
    val bankCode: String,
    val enabled: Boolean,
    val gatewayType: String,
    val iconUrl: String,
    val name: String,
    val paymentFields: PaymentField?,
    val paymentMethodCode: String,
    val pgCode: String
)
