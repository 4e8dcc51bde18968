/*
 * Three required strings for a program, its level and a number, held optionally by PassengerBase.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengerProgram(
    val code: String,
    val levelCode: String,
    val number: String
)
