/*
 * Holds one passenger's booking fields as an immutable value, with point-of-sale, seat-preference
 * and source point-of-sale data kept in nested types.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Fields typed Any or List<Any> accept any value, so callers must check or cast their contents
 * before use; as a data class, its equals, hashCode and copy cover every constructor field.
 */
data class WithPnrPassengerDetails(
    val activityDate: String,
    val bags: List<Any>,
    val boardingPassDetail: Any,
    val boardingSequence: String,
    val bundleCode: Any,
    val createdDate: String,
    val hasInfant: Boolean,
    val liftStatus: Int,
    val modifiedDate: String,
    val overBookIndicator: Int,
    val passengerKey: String,
    val pointOfSale: WithPnrPointOfSale,
    val priorityDate: String,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: WithPnrSeatPreferences,
    val seats: List<Any>,
    val sourcePointOfSale: WithPnrSourcePointOfSale,
    val ssrs: List<Any>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
)
