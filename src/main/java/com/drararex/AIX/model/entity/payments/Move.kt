/*
 * Pairs two day counts, each a plain Int with no range check.
 */
package com.drararex.AIX.model.entity.payments

data class Move(
	val maxMoveBackDays: Int,
	val maxMoveOutDays: Int
)
