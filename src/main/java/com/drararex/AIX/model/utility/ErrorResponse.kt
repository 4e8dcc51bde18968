/*
 * Immutable value holder for an error's code, detail text, display message, raw message and
 * numeric timestamp.
 */
package com.drararex.AIX.model.utility

data class ErrorResponse(val code: String,
                         val details: String,
                         val message: String,
                         val rawMessage: String,
                         val timestamp:Long)
