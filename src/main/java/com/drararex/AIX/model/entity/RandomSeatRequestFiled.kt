/*
 * RandomSeatRequest subclass carrying inventory control, preferences, assignment mode and the
 * passengers to seat nearby; waiveFee defaults to false.
 */
package com.drararex.AIX.model.entity

/**
 * A plain class rather than a data class, so equals compares references and no copy method exists.
 */
class RandomSeatRequestFiled(
    val inventoryControl: String,
    val preferences: Preferences,
    val seatAssignmentMode: String,
    val seatedNearPrimary: List<String>,
    val waiveFee: Boolean = false
) : RandomSeatRequest()
