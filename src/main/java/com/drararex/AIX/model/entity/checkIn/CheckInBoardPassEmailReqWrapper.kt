/*
 * Pairs a CheckInBoardPassEmailReq with navToken and journeyKey strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInBoardPassEmailReqWrapper(
    val checkInBoardPassEmailReq: CheckInBoardPassEmailReq,
    val navToken: String,
    val journeyKey: String
)
