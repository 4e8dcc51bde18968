/*
 * Holds a payment's list of Attachment values and nothing else.
 */
package com.drararex.AIX.model.entity.payments

data class Payment(
    val attachments: List<Attachment>
)
