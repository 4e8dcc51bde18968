/*
 * Immutable fee record holding a code, creation date, status flags, a payment number and SSR
 * values, plus a list of WithPnrServiceChargeX entries.
 */
package com.drararex.AIX.model.entity.manage

/**
 * As a data class, equals and copy cover all fourteen properties.
 */
data class WithPnrFee(
    val code: String,
    val createdDate: String,
    val detail: Any,
    val flightReference: Any,
    val isConfirmed: Boolean,
    val isProtected: Boolean,
    val note: Any,
    val override: Boolean,
    val passengerFeeKey: String,
    val paymentNumber: Int,
    val serviceCharges: List<WithPnrServiceChargeX>,
    val ssrCode: Any,
    val ssrNumber: Int,
    val type: Int
)
