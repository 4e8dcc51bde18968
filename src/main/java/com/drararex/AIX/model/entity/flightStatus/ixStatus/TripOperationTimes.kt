/*
 * Holds a trip's operation times as nullable strings, grouping touchdown, on-block and departure
 * times into nested objects.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

/**
 * String times default to null, but the three nested groups default to new instances, so a
 * default-constructed object has them non-null until reassigned.
 */
data class TripOperationTimes(
    var lastModifiedDate: String? = null,
    var offBlockTime: String? = null,
    var airborneTime: String? = null,
    var crewReportTime: String? = null,
    var takeOffTime: String? = null,
    var movementAfterPushBackTime: String? = null,
    var nextInformationTime: String? = null,
    var reclearanceTime: String? = null,
    var returnToRampTime: String? = null,
    var scheduledArrivalTime: String? = null,
    var touchDownTimes: TouchDownTimes? = TouchDownTimes(),
    var onBlockTimes: OnBlockTimes? = OnBlockTimes(),
    var departureTimes: DepartureTimes? = DepartureTimes()
)
