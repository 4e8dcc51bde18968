/*
 * Holds two optional integers and an untyped list, all null unless supplied; the list's elements
 * have no fixed type.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SeatPreferencesResponse(
    val seat: Int? = null,
    val travelClass: Int? = null,
    val advancedPreferences: List<Any>? = null
)
