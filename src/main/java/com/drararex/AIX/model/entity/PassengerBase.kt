/*
 * Combines a required PassengerBaseInfo and PassengerBaseName; optional strings default to empty,
 * program defaults to null, and only discountCode and program can be reassigned.
 */
package com.drararex.AIX.model.entity

data class PassengerBase(
    val info: PassengerBaseInfo,
    val name: PassengerBaseName,
    val customerNumber: String? = "",
    val currentSlab: String? = "",
    var discountCode: String? = "",
    var program: PassengerProgram? = null
)
