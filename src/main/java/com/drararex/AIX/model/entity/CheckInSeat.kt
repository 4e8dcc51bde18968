/*
 * Journey key and segment index are fixed, but the seat identifier is a var and can be reassigned.
 */
package com.drararex.AIX.model.entity

data class CheckInSeat(val journeyKey: String, val segIndex: Int, var seatIndentifier: String)
