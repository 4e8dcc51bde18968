/*
 * Pairs an error code with its message, both held as non-null strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ErrorData(
    val errorCode: String,
    val errorMessage: String
)
