/*
 * Holds a set of payment-related values as one immutable record: mostly strings, three lists of
 * Any and two fields typed Any, so the contents of those five are not type-checked here.
 */
package com.drararex.AIX.model.entity.addons

/**
 * As a data class, equality, hashCode and copy cover every constructor field; only cardTypeInfo
 * and tataPayMsg are nullable, and they default to an empty string when omitted, while every other
 * field must be supplied.
 */
data class Payments(
    val benefitsTitle: String,
    val cardHolder: String,
    val cardIcons: List<Any>,
    val cardNumber: String,
    val cardTypeInfo: String? = "",
    val coinsLabel: String,
    val cvv: String,
    val enableFareMasking: Any,
    val enableVoucher: String,
    val fareDesc1: String,
    val fareDesc2: String,
    val fareMaskingDesc: String,
    val paymentMethodTitle: String,
    val paymentMethods: List<Any>,
    val pointName: String,
    val pointSummary: String,
    val popularBanks: List<Any>,
    val reviewBookingPlaceholder: Any,
    val tmpCaption: String,
    val tmpDescription: String,
    val tmpIcon: String,
    val tmpTitle: String,
    val tmpUnit: String,
    val tnc: String,
    val tpmcoin: String,
    val validUpto: String,
    val tataPayMsg: String? = ""
)
