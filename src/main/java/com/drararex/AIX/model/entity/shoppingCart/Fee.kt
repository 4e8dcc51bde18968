/*
 * Describes one passenger fee, with its key, flight reference, status flags and ServiceChargeX
 * charges.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * detail and note are typed Any, so they accept any non-null value.
 */
data class Fee(
    val code: String,
    val createdDate: String,
    val detail: Any,
    val flightReference: String,
    val isConfirmed: Boolean,
    val isConfirming: Boolean,
    val isProtected: Boolean,
    val note: Any,
    val override: Boolean,
    val passengerFeeKey: String,
    val serviceCharges: List<ServiceChargeX>
)
