/*
 * Immutable record of available, sold and unit-sold counts, plus lid, for one ssrNestCode.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Ssr(
    val available: Int,
    val lid: Int,
    val sold: Int,
    val ssrNestCode: String,
    val unitSold: Int
)
