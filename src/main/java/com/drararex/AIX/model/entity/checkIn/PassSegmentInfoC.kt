/*
 * Holds one passenger's check-in data for a segment as read-only values, with dates kept as plain
 * strings and nested parts held in their own typed objects.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Fields typed Any or List<Any> accept any value, so readers must cast before use; equality and
 * copy cover every constructor field.
 */
data class PassSegmentInfoC(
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
    val pointOfSale: PointOfSaleC,
    val priorityDate: String,
    val referenceNumber: Int,
    val scores: List<Any>,
    val seatPreferences: SeatPreferencesC,
    val seats: List<SeatC>,
    val sourcePointOfSale: SourcePointOfSaleC,
    val ssrs: List<PassengerSsrC>,
    val tickets: List<Any>,
    val timeChanged: Boolean,
    val verifiedTravelDocs: Any,
    val verifiedTravelDocuments: Any
)
