/*
 * Two required strings, code and number, with value-based equals and hashCode.
 */
package com.drararex.AIX.model.entity.checkIn

data class ProgramData(
    val code: String,
    val number: String
)
