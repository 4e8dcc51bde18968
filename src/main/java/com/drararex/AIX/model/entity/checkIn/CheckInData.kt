/*
 * Groups check-in error entries and success entries into two separate lists.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInData(
    val errordata: List<Errordata>,
    val successdata: List<Successdata>
)
