/*
 * Holds one passenger's data for a flight segment in read-only properties, with equals, hashCode,
 * copy and toString generated because it is a data class.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Many fields are typed Any or List<Any>, so callers must cast to read their contents;
 * SeatPreferences and SsrX are the only nested model types.
 */
data class PassengersSegmentResponse(
    val activityDate: String,
    val bags: List<Any>,
    val boardingPassDetail: Any,
    val boardingSequence: Any,
    val bundleCode: Any,
    val createdDate: String,
    val hasInfant: Boolean,
    val liftStatus: Int,
    val modifiedDate: Any,
    val overBookIndicator: String,
    val passengerKey: String,
    val pointOfSale: Any,
    val priorityDate: String,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: SeatPreferences,
    val seats: List<Any>,
    val sourcePointOfSale: Any,
    val ssrs: List<SsrX>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
)
