/*
 * Holds payment form text fields plus three untyped lists (List<Any>), whose elements need casts
 * before use.
 */
package com.drararex.AIX.model.entity.checkIn

data class Payments(
    val cardHolder: String,
    val cardIcons: List<Any>,
    val cardNumber: String,
    val cvv: String,
    val paymentMethodTitle: String,
    val paymentMethods: List<Any>,
    val popularBanks: List<Any>,
    val tnc: String,
    val validUpto: String
)
