/*
 * Holds one drink's image, name and code as three immutable, non-null strings.
 */
package com.drararex.AIX.model.entity.addons

data class ComplimentryDrink(
    val drinkImage: String,
    val drinkName: String,
    val dssrCode: String
)
