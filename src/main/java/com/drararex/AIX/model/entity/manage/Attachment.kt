/*
 * Data holder tying an attachment string to its id and payment id.
 */
package com.drararex.AIX.model.entity.manage

data class Attachment(
    val attachment: String,
    val id: Int,
    val paymentId: Int
)
