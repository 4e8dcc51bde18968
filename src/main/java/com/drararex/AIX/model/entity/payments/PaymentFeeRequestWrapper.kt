/*
 * Pairs a fee request with a navToken string; both are required.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFeeRequestWrapper(
    val navToken : String,
    val paymentFeeRequest : PaymentFeeRequest
)
