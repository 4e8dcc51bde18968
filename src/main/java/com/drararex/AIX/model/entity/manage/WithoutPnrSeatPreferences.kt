/*
 * Holds integer seat and travel-class codes plus an untyped list of advanced preferences.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrSeatPreferences(
    val advancedPreferences: List<Any>,
    val seat: Int,
    val travelClass: Int
)
