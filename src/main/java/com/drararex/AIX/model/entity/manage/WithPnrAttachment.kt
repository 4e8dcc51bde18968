/*
 * Holds an attachment string keyed by its own id and a payment id.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAttachment(
    val attachment: String,
    val id: Int,
    val paymentId: Int
)
