/*
 * Pairs the onward and return itinerary lists, and both can be reassigned because they are
 * declared var.
 */
package com.drararex.AIX.model.entity.manage

data class ItineraryWithPnrSearchResult(
    var onwardFlightsItinerary: List<ItineraryWithPnrData>,
    var returnFlightsItinerary:List<ItineraryWithPnrData>
)
