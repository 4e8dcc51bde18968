/*
 * Records a seat pick for one journey segment; seatPrice defaults to 0.0 and segmentKey to empty.
 */
package com.drararex.AIX.model.entity

data class SelectedSeat(
    val journeyKey: String,
    val segmentIndex: Int,
    var seatIndex: Int,
    var appPosIndex : Int,
    var unitKey: String? = null,
    var unitDesignator: String? = null,
    var seatPrice: Double? = 0.0,
    var isAutoAssigned: Boolean = false,
    var segmentKey: String? = ""
)
