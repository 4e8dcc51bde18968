/*
 * Holds one passenger's booking record as plain immutable data, with many fields typed Any, so
 * their shape is not checked at compile time.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * All 23 constructor values are required, non-null and without defaults, and the generated equals,
 * hashCode and copy cover every one of them.
 */
data class PassengerBookingDetail(
    val activityDate: Any,
    val bags: List<Any>,
    val boardingPassDetail: Any,
    val boardingSequence: Any,
    val bundleCode: Any,
    val createdDate: Any,
    val hasInfant: Boolean,
    val liftStatus: Int,
    val modifiedDate: Any,
    val overBookIndicator: String,
    val passengerKey: String,
    val pointOfSale: Any,
    val priorityDate: Any,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: SeatPreferences,
    val seats: List<SeatX>,
    val sourcePointOfSale: Any,
    val ssrs: List<SsrX>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
)
