/*
 * Holds a drink's image, name and dssrCode; each is nullable and defaults to null, so any of them
 * may be left out.
 */
package com.drararex.AIX.model.entity.addons

data class ComplimentaryDrinks(
    val drinkImage: String? = null,
    val drinkName: String? = null,
    val dssrCode: String? = null
)
