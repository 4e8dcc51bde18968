/*
 * Requires pnr, addtnlDetail and a passengerDetail list, none nullable or defaulted.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class UndoCheckInRequest(
    val pnr: String,
    val addtnlDetail: String,
    val passengerDetail : List<PassengerDetailRequest>
)
