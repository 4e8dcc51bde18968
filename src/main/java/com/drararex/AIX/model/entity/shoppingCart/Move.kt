/*
 * Holds two day limits as plain Ints, with no range checks.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Move(
    val maxMoveBackDays: Int,
    val maxMoveOutDays: Int
)
