/*
 * Checks that the bottom bar's total on SearchFlightViewModel is the sum of two legs, fed through
 * an onward observer and a return observer that share one model. Each onChanged call replaces the
 * fare held for its leg and recomputes totalFare. A null onward selection removes that leg and
 * leaves the return fare alone.
 */
package com.drararex.AIX.view.fragment

import android.app.Application
import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.flightSearch.FareDetails
import com.drararex.AIX.model.repository.HomeRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The total on the results' bottom bar: the chosen onward fare plus the chosen return fare. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightFareTotalTest {

    /**
     * Builds a selection on a fixed BOM-DEL journey in which only the economy (first) or lite
     * (third) fare is non-zero, so the total can only be right if the fare matching the given
     * FareType is the one taken.
     */
    private fun chosen(type: FareType, economy: Double = 0.0, lite: Double = 0.0) = SelectedFlight(
        FlightData(
            Journey(Designator("2030-01-10T08:20:00", "2030-01-10T06:10:00", "BOM", "DEL"), listOf(), "NonStop", "J", false, listOf(), 0),
            FareDetails(economy, 0.0, lite, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "", "", "", "", "", "", "", "", "", "", "", "")
        ), type
    )

    @Test
    fun totalIsOnwardPlusReturnAndFollowsEachNewChoice() {
        // Both observers below are built on this one model, so their selections add up in its
        // totalFare.
        val model = SearchFlightViewModel(SearchFlightRepository(), HomeRepository(NetworkService()))
        val onward = OnwardFareObserver<Any>(model)
        val back = ReturnFareObserver<Any>(model)
        // The onward leg is 4800 and the return leg, set next, is 3900, which gives 8700.
        onward.onChanged(chosen(FareType.ECONOMY, economy = 4800.0))
        back.onChanged(chosen(FareType.ECOLITE, lite = 3900.0))
        // A delta of 0.0 requires exact equality, and these whole-number sums are exact in
        // doubles.
        assertEquals(8700.0, model.totalFare.value!!, 0.0)
        // 5200 + 3900 = 9100, so the earlier 4800 must no longer count.
        onward.onChanged(chosen(FareType.ECONOMY, economy = 5200.0))   // another onward fare replaces the first
        assertEquals(9100.0, model.totalFare.value!!, 0.0)
        onward.onChanged(null)                                          // no onward flight: return fare only
        assertEquals(3900.0, model.totalFare.value!!, 0.0)
    }
}
