/*
 * Carries only a customer hash string, non-null, with no other fields.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePwdIdToken(
    val customerHash: String
)
