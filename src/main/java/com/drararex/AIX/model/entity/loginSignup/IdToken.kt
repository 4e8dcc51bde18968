/*
 * Wraps a single string field, the customer hash, as a data holder.
 */
package com.drararex.AIX.model.entity.loginSignup

data class IdToken(
    val customerHash: String
)
