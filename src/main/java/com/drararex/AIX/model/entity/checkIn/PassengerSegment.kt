/*
 * Segment record for one passenger key; its dates stay unparsed strings and every field is
 * required.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerSegment(
    val createdDate: String,
    val liftStatus: String,
    val modifiedDate: String,
    val overBookIndicator: Int,
    val passengerKey: String,
    val priorityDate: String,
    val timeChanged: Boolean
)
