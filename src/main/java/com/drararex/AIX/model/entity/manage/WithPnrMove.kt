/*
 * Holds two day-count limits for moving, stored as plain integers.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrMove(
    val maxMoveBackDays: Int,
    val maxMoveOutDays: Int
)
