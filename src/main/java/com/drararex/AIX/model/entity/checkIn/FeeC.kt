/*
 * Holds one fee entry for check-in, with its amount, currency and codes, plus a list of service
 * charges.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Only ssrCode is nullable and has a default; detail, flightReference and note are typed Any, so
 * their shape is not fixed here.
 */
data class FeeC(
    val amount: Double,
    val code: String,
    val confirmed: Boolean,
    val createdDate: String,
    val currencyCode: String,
    val detail: Any,
    val flightReference: Any,
    val note: Any,
    val `override`: Boolean,
    val passengerFeeKey: String,
    val paymentNumber: Int,
    val protected: Boolean,
    val serviceCharges: List<ServiceChargeXC>,
    val ssrCode: String? = null,
    val ssrNumber: Int,
    val type: Int
)
