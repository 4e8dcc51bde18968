/*
 * Matches ErrorDataX with both fields typed Any, so any non-null value is accepted and readers
 * must cast.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ErrorDataXXX(
    val errorCode: Any,
    val errorMessage: Any
)
