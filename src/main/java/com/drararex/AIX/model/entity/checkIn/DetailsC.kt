/*
 * Immutable account record whose expirationDate, parentPaymentId and text are non-null Any, with
 * nested values held in FieldsC.
 */
package com.drararex.AIX.model.entity.checkIn

data class DetailsC(
    val accountName: String,
    val accountNumber: String,
    val accountNumberId: Int,
    val binRange: Int,
    val expirationDate: Any,
    val fields: FieldsC,
    val installments: Int,
    val parentPaymentId: Any,
    val text: Any
)
