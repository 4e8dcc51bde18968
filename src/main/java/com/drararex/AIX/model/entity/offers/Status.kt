/*
 * Pairs a string code with a message; being a data class gives it value equality.
 */
package com.drararex.AIX.model.entity.offers

data class Status(
    val code: String,
    val message: String
)
