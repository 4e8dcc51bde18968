/*
 * Immutable value pairing a food icon string with a food name.
 */
package com.drararex.AIX.model.entity.checkIn

data class AllergicItem(
    val foodIcon: String,
    val foodName: String
)
