/*
 * Immutable fee record with an amount, status flags and nested ServiceChargeXX charges.
 */
package com.drararex.AIX.model.entity.payments

data class Fee(
    val amount: Double,
    val code: String,
    val createdDate: String,
    val currencyCode: String,
    val detail: Any,
    val flightReference: String,
    val isConfirmed: Boolean,
    val isProtected: Boolean,
    val note: Any,
    val override: Boolean,
    val passengerFeeKey: String,
    val paymentNumber: Int,
    val serviceCharges: List<ServiceChargeXX>,
    val ssrCode: String,
    val ssrNumber: Int,
    val type: String
)
