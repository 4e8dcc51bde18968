/*
 * Immutable pair of integer day limits for moving back and moving out, with no range check on
 * either.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Move(
        val maxMoveBackDays: Int,
        val maxMoveOutDays: Int
)
