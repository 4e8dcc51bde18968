/*
 * Holds a passenger's program code, level code and number, all required strings.
 */
package com.drararex.AIX.model.entity

data class PassengerProgram(
    val code: String,
    val levelCode: String,
    val number: String
)
