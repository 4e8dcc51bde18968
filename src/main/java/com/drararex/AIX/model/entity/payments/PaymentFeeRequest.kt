/*
 * Integer fee amount and fee code; currency defaults to INR unless given.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFeeRequest(
    val amount: Int,
    val currencyCode: String = "INR",
    val feeCode: String
)
