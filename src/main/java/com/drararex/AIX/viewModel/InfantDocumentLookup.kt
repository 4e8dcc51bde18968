package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.TravelDocuments

// Returns the first travel document of the infant attached to the passenger with the given key.
class InfantDocumentLookup(private val pnrData: RecordLocatorResponse) : Function1<String, TravelDocuments?> {
    override fun invoke(pasKey: String): TravelDocuments? {
        val infant: PnrPassenger? = pnrData.data.passengers.find { p -> p.passengerKey == pasKey }
        // Null when no passenger has this key or it has no infant or documents; an empty document
        // list also gives null.
        return infant?.infant?.travelDocuments?.firstOrNull()
    }
}
