/*
 * Field for field the same as ErrorData, but a separate type that does not compare equal to it.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ErrorDataXX(
    val errorCode: String,
    val errorMessage: String
)
