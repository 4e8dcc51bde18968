package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatUnits

// Returns the unit at the given index in the first compartment of the first deck.
internal class SeatUnitLookup(
    private val seatMap: SeatMap?
) : (Int) -> SeatUnits? {
    /**
     * A null seat map or any null level along the chain yields null. Only deck 0 and compartment 0
     * are read, and unitId goes straight to get.
     */
    override fun invoke(unitId: Int): SeatUnits? {
        return seatMap?.decks?.get(0)?.compartments?.get(0)?.units?.get(unitId)
    }
}
