/*
 * Pairs two optional integers with a nested PropertyListResponse; a field stays null when it is
 * not supplied.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SeatInformationResponse(
    val deck: Int? = null,
    val seatSet: Int? = null,
    val propertyList: PropertyListResponse? = null
)
