/*
 * Turns the return flight selection into one fare stored in the view model, reading the
 * fareDetails field that matches the selection's fare type.
 */
package com.drararex.AIX.view.fragment

import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.viewModel.SearchFlightViewModel

//Selected Fare for Return is updated to view model, or 0.0 when no flight is selected
class ReturnFareObserver<T>(
    private val model: SearchFlightViewModel
) : Observer<SelectedFlight> {
    override fun onChanged(t: SelectedFlight?) {
        // Same mapping as OnwardFareObserver but written to the return fare; a null selection
        // stores 0.0, and FlightSearchResourceObserver also sets this fare to 0.0 on each
        // response.
        model.setReturnFare(when (t?.fareType) {
            FareType.ECOLITE -> {
                t.flightData.fareDetails.fareEcoLite;
            }
            FareType.ECONOMY -> {
                t.flightData.fareDetails.fareEconomy;
            }
            FareType.ECOFLEX -> {
                t.flightData.fareDetails.fareEcoFlex;
            }
            FareType.PREMIUM -> {
                t.flightData.fareDetails.farePremium;
            }
            FareType.SME -> {
                t.flightData.fareDetails.fareSme;
            }
            FareType.VISTA_VIP -> {
                t.flightData.fareDetails.fareVistaVip;
            }
            null -> 0.0
        })
    }
}
