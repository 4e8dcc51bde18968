/*
 * Holds one fee record with flags, codes, a date string and a list of ServiceChargesResponse
 * entries; every field is nullable and defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Fields typed Any? accept a value of any kind, so readers must check its type first.
 */
data class FeesResponse(
    val type: Int? = null,
    val ssrCode: Any? = null,
    val ssrNumber: Int? = null,
    val paymentNumber: Int? = null,
    val isConfirmed: Boolean? = null,
    val isConfirming: Boolean? = null,
    val isConfirmingExternal: Boolean? = null,
    val code: String? = null,
    val detail: Any? = null,
    val passengerFeeKey: String? = null,
    val override: Boolean? = null,
    val flightReference: Any? = null,
    val note: Any? = null,
    val createdDate: String? = null,
    val isProtected: Boolean? = null,
    val serviceCharges: List<ServiceChargesResponse>? = null
)
