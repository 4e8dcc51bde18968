/*
 * Same two day-limit fields as Move, but a distinct type, so equals never matches a Move.
 */
package com.drararex.AIX.model.entity.checkIn

data class MoveC(
    val maxMoveBackDays: Int,
    val maxMoveOutDays: Int
)
