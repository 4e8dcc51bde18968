/*
 * Immutable passenger record of identifiers, info and name, with program data defaulting to null.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerBase(
    val customerNumber: String,
    val discountCode: String,
    val info: Info,
    val name: Name,
    val program: ProgramData? = null
)
