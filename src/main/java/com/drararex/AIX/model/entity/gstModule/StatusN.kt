/*
 * Has the same two strings as Status but is a separate type, so a StatusN never equals a Status.
 */
package com.drararex.AIX.model.entity.gstModule

data class StatusN(
    val message: String,
    val status: String
)
