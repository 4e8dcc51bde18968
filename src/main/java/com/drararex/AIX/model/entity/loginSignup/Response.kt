/*
 * Wraps one UpdateRespStatus value; the trailing comma after it is valid Kotlin syntax.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Response(
    val status: UpdateRespStatus,
)
