/*
 * Immutable pair of integer day limits for moving backward and outward.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrMove(
    val maxMoveBackDays: Int,
    val maxMoveOutDays: Int
)
