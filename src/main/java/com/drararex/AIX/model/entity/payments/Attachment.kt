/*
 * Pairs an attachment string with an id and a paymentId, compared by value.
 */
package com.drararex.AIX.model.entity.payments

data class Attachment(
    val attachment: String,
    val id: Int,
    val paymentId: Int
)
