/*
 * Holds one fee record as an immutable data class whose equality, hashing and copy use all
 * fourteen constructor properties.
 */
package com.drararex.AIX.model.entity.manage

/**
 * The Any-typed properties are non-null, so they take any value except null.
 */
data class WithoutPnrFee(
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
 val serviceCharges: List<WithoutPnrServiceChargeX>,
 val ssrCode: Any,
 val ssrNumber: Int,
 val type: Int
)
