/*
 * Describes a drink by image, name and dssrCode, all plain strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class ComplimentryDrink(
    val drinkImage: String,
    val drinkName: String,
    val dssrCode: String
)
