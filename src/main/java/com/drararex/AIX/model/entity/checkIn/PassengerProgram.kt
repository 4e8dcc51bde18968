/*
 * Optional program code, level code and number; all default to null.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerProgram(
    val code: String? =null,
    val levelCode: String?=null,
    val number: String?=null
)
