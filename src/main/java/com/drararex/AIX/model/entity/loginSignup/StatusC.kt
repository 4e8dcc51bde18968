/*
 * Has the same fields as StatusF but is a separate type, so a StatusC never equals a StatusF.
 */
package com.drararex.AIX.model.entity.loginSignup

data class StatusC(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
