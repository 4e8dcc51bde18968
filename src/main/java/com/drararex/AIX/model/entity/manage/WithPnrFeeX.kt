/*
 * Holds the fields of WithPnrFee minus payment, SSR and type numbers.
 */
package com.drararex.AIX.model.entity.manage

/**
 * flightReference is a String here, not Any, and charges use WithPnrServiceChargeXX.
 */
data class WithPnrFeeX(
    val code: String,
    val createdDate: String,
    val detail: Any,
    val flightReference: String,
    val isConfirmed: Boolean,
    val isProtected: Boolean,
    val note: Any,
    val override: Boolean,
    val passengerFeeKey: String,
    val serviceCharges: List<WithPnrServiceChargeXX>
)
