/*
 * Status with a string code and message plus an untyped grErrorCode value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateStatus(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
