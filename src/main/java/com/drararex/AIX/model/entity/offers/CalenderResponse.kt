/*
 * Groups the onward and return fare lists, the lowest fare for each direction, and a status into
 * one immutable value.
 */
package com.drararex.AIX.model.entity.offers

data class CalenderResponse(
    val onwardJourneyFareList: List<OnwardJourneyFare>,
    val onwardJourneyLowestFare: OnwardJourneyLowestFare,
    val returnJourneyFareList: List<ReturnJourneyFare>,
    val returnJourneyLowestFare: ReturnJourneyLowestFare,
    val status: StatusR
)
