/*
 * Immutable record linking an attachment string to its own id and a payment id.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAttachment(
    val attachment: String,
    val id: Int,
    val paymentId: Int
)
