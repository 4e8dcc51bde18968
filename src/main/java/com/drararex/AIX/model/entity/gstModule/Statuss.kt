/*
 * Has the same fields as Status and StatusN, yet data class equality never matches across these
 * types.
 */
package com.drararex.AIX.model.entity.gstModule

data class Statuss(
    val message: String,
    val status: String
)
