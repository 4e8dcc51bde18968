/*
 * Holds a fee quote: its amount, whether that amount is fixed, and per-passenger fees.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentFeeResponse(
        val defaultPaymentCode: Any,
        val feeAmount: Double,
        val isFixedAmount: Boolean,
        val passengerFees: List<PassengerFees>
)
