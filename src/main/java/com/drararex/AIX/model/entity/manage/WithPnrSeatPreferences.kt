/*
 * Holds two integer seat codes and an untyped list of advanced preferences.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrSeatPreferences(
    val advancedPreferences: List<Any>,
    val seat: Int,
    val travelClass: Int
)
