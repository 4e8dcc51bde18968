/*
 * Wraps a list of Field entries in one data class with value equality.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentField(
        val field: List<Field>
)
