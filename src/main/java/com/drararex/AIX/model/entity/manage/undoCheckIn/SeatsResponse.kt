/*
 * Holds one seat record, with nested seat details, in a data class whose properties are all
 * nullable and default to null, so absent fields stay null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SeatsResponse(
    val compartmentDesignator: String? = null,
    val penalty: Int? = null,
    val unitDesignator: String? = null,
    val seatInformation: SeatInformationResponse? = null,
    val arrivalStation: String? = null,
    val departureStation: String? = null,
    val passengerKey: String? = null,
    val unitKey: String? = null,
    val crossReferenceSeatingPreference: Any? = null,
    val isPending: Boolean? = null,
    val seatmapReference: String? = null
)
