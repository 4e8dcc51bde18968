/*
 * Same shape as ErrorData, but both fields are typed Any, so readers must check or cast them
 * before use.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ErrorDataX(
    val errorCode: Any,
    val errorMessage: Any
)
