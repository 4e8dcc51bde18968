/*
 * Holds a fee record like WithoutPnrFee, but with a String flightReference and without payment or
 * ssr fields.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Each service charge is a WithoutPnrServiceChargeXX rather than WithoutPnrServiceChargeX.
 */
data class WithoutPnrFeeX(
 val code: String,
 val createdDate: String,
 val detail: Any,
 val flightReference: String,
 val isConfirmed: Boolean,
 val isProtected: Boolean,
 val note: Any,
 val override: Boolean,
 val passengerFeeKey: String,
 val serviceCharges: List<com.drararex.AIX.model.entity.manage.WithoutPnrServiceChargeXX>
)
