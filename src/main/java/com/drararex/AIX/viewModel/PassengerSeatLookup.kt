/*
 * Builds, for one passenger key, a list of that passenger's first seat on each segment of each
 * journey in a record locator response, usable wherever a (String) -> List<SelectedSeat> is
 * expected.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse

class PassengerSeatLookup(private val pnrData: RecordLocatorResponse) :
    ((String) -> List<SelectedSeat>) {

    override fun invoke(pasKey: String): List<SelectedSeat> {
        val seats = mutableListOf<SelectedSeat>()
        val passengerData = pnrData
        passengerData.data.journeys.forEach { journey ->
            journey.segments.forEachIndexed { segmentIdx, segment ->
                val passengerSegment = segment.passengerSegment[pasKey]
                // A segment with no entry for the key, no seats or an empty list is skipped, so
                // the result may be shorter than the segment count, or empty.
                val seat = passengerSegment?.seats?.getOrNull(0) // take first seat
                if (seat != null) {
                    // segmentIndex restarts at 0 in each journey, while seatIndex and appPosIndex
                    // are always 0.
                    seats.add(
                        SelectedSeat(
                            journeyKey = journey.journeyKey,
                            segmentIndex = segmentIdx,
                            seatIndex = 0,
                            appPosIndex = 0,
                            unitKey = seat.unitKey,
                            unitDesignator = seat.unitDesignator,
                            isAutoAssigned = seat.isAutoAssigned,
                            segmentKey = segment.segmentKey
                        )
                    )
                }
            }
        }
        return seats
    }
}
