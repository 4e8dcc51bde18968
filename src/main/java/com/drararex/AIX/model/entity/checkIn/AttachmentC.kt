/*
 * Links an attachment string to its own id and a paymentId integer.
 */
package com.drararex.AIX.model.entity.checkIn

data class AttachmentC(
    val attachment: String,
    val id: Int,
    val paymentId: Int
)
