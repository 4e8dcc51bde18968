/*
 * Immutable value holding two error code and message pairs, one dev-prefixed.
 */
package com.drararex.AIX.model.entity.payments

data class ErrorInfo (
    val devErrorCode: String,
    val devErrorMessage: String,
    val errorCode: String,
    val errorMessage: String
)
