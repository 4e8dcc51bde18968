/*
 * Passenger details where only discountCode is required; program defaults to null when omitted.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengerBase(
    val currentSlab: String?,
    val customerNumber: String?,
    val discountCode: String,
    val info: Info?,
    val name: NameX?,
    val program: PassengerProgram? = null
)
