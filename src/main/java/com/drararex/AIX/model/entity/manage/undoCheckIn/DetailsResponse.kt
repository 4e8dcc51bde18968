/*
 * Holds payment account details: number, name, expiry, installments, bin range and a nested
 * FieldsResponse.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Every property defaults to null.
 */
data class DetailsResponse(
    val accountNumberId: Int? = null,
    val parentPaymentId: Any? = null,
    val accountName: Any? = null,
    val accountNumber: String? = null,
    val expirationDate: Any? = null,
    val text: Any? = null,
    val installments: Int? = null,
    val binRange: Int? = null,
    val fields: FieldsResponse? = null
)
