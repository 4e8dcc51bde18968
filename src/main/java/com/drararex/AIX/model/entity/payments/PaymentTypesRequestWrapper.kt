/*
 * Pairs a navToken with a PaymentTypesRequest so both pass as one object.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentTypesRequestWrapper(
    val navToken: String,
    val paymentTypesRequest: PaymentTypesRequest
)
