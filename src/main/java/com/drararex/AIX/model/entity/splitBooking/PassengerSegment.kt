/*
 * Immutable record of one passenger's data for a segment, nesting point-of-sale, seat-preference
 * and source point-of-sale objects; as a data class, its equality and copy cover every field.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PassengerSegment(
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
    val pointOfSale: PointOfSaleX,
    val priorityDate: String,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: SeatPreferences,
    val seats: List<Any>,
    val sourcePointOfSale: SourcePointOfSale,
    val ssrs: List<Any>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
)
