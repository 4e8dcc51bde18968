/*
 * Holds two day limits, maxMoveBackDays and maxMoveOutDays, as plain integers.
 */
package com.drararex.AIX.model.entity.checkIn

data class Move(
    val maxMoveBackDays: Int,
    val maxMoveOutDays: Int
)
