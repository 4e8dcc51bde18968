/*
 * Holds two nullable day-count limits, both null when built without arguments.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class MoveResponse(
    val maxMoveBackDays: Int? = null,
    val maxMoveOutDays: Int? = null
)
