/*
 * Immutable value holder for one fee record and its list of service charges.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Fields typed Any accept any value except null, because none is declared nullable.
 */
data class Fee(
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
    val serviceCharges: List<ServiceCharge>,
    val ssrCode: Any,
    val ssrNumber: Int,
    val type: Int
)
