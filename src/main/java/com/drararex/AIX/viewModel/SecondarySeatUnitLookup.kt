package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatUnits

// Returns the unit at the given index in the first compartment of the first deck.
private class SecondarySeatUnitLookup(
    private val seatMap: SeatMap?
) : (Int) -> SeatUnits? {
    /**
     * Any null level in the chain yields null. Only deck 0 and compartment 0 are searched, and
     * unitId is passed unchecked to get, so its range is the caller's concern.
     */
    override fun invoke(unitId: Int): SeatUnits? {
        return seatMap?.decks?.get(0)?.compartments?.get(0)?.units?.get(unitId)
    }
}
