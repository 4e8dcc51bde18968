/*
 * Holds a payment result as a non-null list of untyped attachments.
 */
package com.drararex.AIX.model.entity.payments

data class PaymentResponse(
    val attachments: List<Any>
)
