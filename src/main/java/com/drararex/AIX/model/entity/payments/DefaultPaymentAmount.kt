/*
 * Groups a default payment code and fee amount with a fixed-amount flag and a list of PassengerFee
 * entries.
 */
package com.drararex.AIX.model.entity.payments

data class DefaultPaymentAmount(
    val defaultPaymentCode: String,
    val feeAmount: Double,
    val isFixedAmount: Boolean,
    val passengerFees: List<PassengerFee>
)
