/*
 * Declares seat calls: block a seat, release one through a deselect request, and read a navigation
 * token string.
 */
package com.drararex.AIX.model.services

import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest

interface SeatSelectionService {
    fun blockSeat(seatBlockRequestWrapper: SeatBlockRequestWrapper)
    fun unBlockSeat(deselectRequest: SeatDeselectRequest)
    fun getNavToken():String
}
