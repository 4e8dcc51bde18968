/*
 * Turns the selected return flight into a fare by picking the fareDetails field for its fare type,
 * then stores it through setReturnFare.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.viewModel.SearchFlightViewModel

class ReturnFareObserver<T>(
    private val viewModel: SearchFlightViewModel
) : Observer<SelectedFlight> {

    override fun onChanged(selectedFlight: SelectedFlight?) {
        // A null selection makes fareType null and falls to the 0.00 branch, as does any unlisted
        // type. A matched branch implies a non-null selection, so its !! cannot throw.
        viewModel.setReturnFare(when (selectedFlight?.fareType) {
            FareType.ECONOMY -> selectedFlight!!.flightData.fareDetails.fareEconomy
            FareType.ECOLITE -> selectedFlight!!.flightData.fareDetails.fareEcoLite
            FareType.ECOFLEX -> selectedFlight!!.flightData.fareDetails.fareEcoFlex
            FareType.SME -> selectedFlight!!.flightData.fareDetails.fareSme
            FareType.PREMIUM -> selectedFlight!!.flightData.fareDetails.farePremium
            FareType.VISTA_VIP -> selectedFlight!!.flightData.fareDetails.fareVistaVip
            else -> 0.00
        })
    }
}
