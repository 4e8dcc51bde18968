/*
 * Holds a string code and message, plus grErrorCode typed Any, so it accepts a value of any type.
 */
package com.drararex.AIX.model.entity

data class Status(
    val code: String,
    val grErrorCode: Any,
    val message: String
)
