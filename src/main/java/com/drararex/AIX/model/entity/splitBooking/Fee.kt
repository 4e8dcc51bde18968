/*
 * Holds one fee as an immutable data class, carrying its own list of ServiceChargeX entries.
 * Fields typed Any accept any non-null object.
 */
package com.drararex.AIX.model.entity.splitBooking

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
    val serviceCharges: List<ServiceChargeX>,
    val ssrCode: Any,
    val ssrNumber: Int,
    val type: Int
)
