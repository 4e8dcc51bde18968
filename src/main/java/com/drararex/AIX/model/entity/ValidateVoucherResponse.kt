/*
 * Holds the result of validating a voucher: its amounts in base and foreign currency, the holder's
 * name, its keys, its status and its expiry, as immutable fields.
 */
package com.drararex.AIX.model.entity

/**
 * Every field is non-null with no default, so each value must be supplied. The fields typed Any
 * accept any non-null value, so readers must cast them.
 */
data class ValidateVoucherResponse(
    val amount: Double,
    val available: Double,
    val calculatedAmount: Double,
    val configurationCode: String,
    val currencyCode: String,
    val customerNumber: String,
    val expiration: String,
    val firstName: String,
    val foreignAmount: Double,
    val foreignAvailableCurrencyCode: Any,
    val foreignCalculatedAmount: Double,
    val foreignCalculatededCurrencyCode: Any,
    val foreignCurrencyCode: Any,
    val foreignReversableAmount: Double,
    val lastName: String,
    val message: Any,
    val nameRestriction: String,
    val password: Any,
    val personKey: String,
    val recordLocator: Any,
    val redeemableAmount: Double,
    val reference: String,
    val reversableAmount: Double,
    val status: String,
    val transactions: Any,
    val type: String,
    val voucherIssuanceKey: String,
    val voucherKey: String
)
