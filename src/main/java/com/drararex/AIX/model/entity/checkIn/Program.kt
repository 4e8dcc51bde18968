/*
 * Holds three required strings; copy() changes single fields without mutating the original.
 */
package com.drararex.AIX.model.entity.checkIn

data class Program(
    val code: String,
    val levelCode: String,
    val number: String
)
