/*
 * Holds a passenger's segment data: status and count fields, dates kept as strings, and nested
 * seat, point-of-sale and seat-preference objects.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * fields; properties typed Any? carry untyped values that callers must type-check before use.
 */
data class PassSegmentInfoResponse(
    val seats: List<SeatsResponse>? = null,
    val passengerKey: String? = null,
    val activityDate: String? = null,
    val boardingSequence: String? = null,
    val createdDate: String? = null,
    val liftStatus: Int? = null,
    val modifiedDate: String? = null,
    val overBookIndicator: Int? = null,
    val priorityDate: String? = null,
    val timeChanged: Boolean? = null,
    val verifiedTravelDocs: Any? = null,
    val sourcePointOfSale: SourcePointOfSaleResponse? = null,
    val pointOfSale: PointOfSaleResponse? = null,
    val ssrs: List<Any?>? = null,
    val tickets: List<Any?>? = null,
    val bags: List<Any?>? = null,
    val scores: List<Any?>? = null,
    val boardingPassDetail: Any? = null,
    val hasInfant: Boolean? = null,
    val seatPreferences: SeatPreferencesResponse? = null,
    val bundleCode: Any? = null,
    val verifiedTravelDocuments: Any? = null,
    val referenceNumber: Int? = null,
)
