/*
 * Immutable record of one voucher, holding its amount and currency, holder names, keys, status and
 * dates.
 */
package com.drararex.AIX.model.entity.payments

data class GetVoucherResponseItem(
    val amount: Double,
    val available: String,
    val configurationCode: String,
    val createdDate: String,
    val currencyCode: String,
    val expiration: String,
    val firstName: String,
    val lastName: String,
    val personKey: String,
    val reference: String,
    val status: String,
    val voucherIssuanceKey: String,
    val voucherKey: String
)
