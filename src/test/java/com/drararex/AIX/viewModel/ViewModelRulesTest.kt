/*
 * Checks, in four independent tests, rules that view models apply: the passenger breakdown of a
 * flight search, seat fares and infant pairing in a booking, the saved-cart seat store, and a
 * sign-on that fails. Each test builds its own view model, and the network service field is
 * shared. The onMain helper runs suspending store calls on the main dispatcher while it drives
 * Robolectric's main looper. The sign-on test swaps the global base URL and restores it in
 * finally.
 */
package com.drararex.AIX.viewModel

import android.app.Application
import android.os.Looper
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SSORequest
import com.drararex.AIX.model.repository.SSOResponseRepository
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType.ADULT
import com.drararex.AIX.model.utility.PassengerType.INFANT
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.flightSearch.PassengerType
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.HomeRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.NetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules in the view models that search, booking, saved carts and sign-on rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
class ViewModelRulesTest {
    private val network = NetworkService()

    @Test
    fun theDiscountCodeGoesOnTheLeadTravellerOnly() {
        val search = SearchFlightViewModel(SearchFlightRepository(network), HomeRepository(network))
        search.selectedPassengers.value = SelectedPassengers(adultCount = 2, studentCount = 1, seniorCount = 1)
        // The lead adult gets the code. The two adults come back as two entries of 1, followed by
        // the student and then the senior.
        assertEquals(
            listOf(PassengerType(1, "DEF", "ADT"), PassengerType(1, "", "ADT"), PassengerType(1, "", "STU"), PassengerType(1, "", "SCP")),
            search.computeFlightPassengerTypes("DEF")
        )
        // without adults a student leads, and only adults ever carry the code
        val students = SearchFlightViewModel(SearchFlightRepository(network), HomeRepository(network))
        students.selectedPassengers.value = SelectedPassengers(adultCount = 0, studentCount = 3)
        // Three students come back as an entry of 1 for the lead and an entry of 2 for the rest.
        assertEquals(listOf(PassengerType(1, "", "STU"), PassengerType(2, "", "STU")), students.computeFlightPassengerTypes("DEF"))
    }

    @Test
    fun anInfantTravelsWithOneAdultAndSeatFaresAddUpPerJourney() {
        val booking = BookingViewModel(SearchFlightRepository(network), BookingRepository(network))
        val first = PassengerDetails(ADULT, "P0", selectedSeats = mutableListOf(seat("J1", 500.0), seat("J2", 300.0)))
        val second = PassengerDetails(ADULT, "P1", selectedSeats = mutableListOf(seat("J1", 750.0), seat("J1", null)))
        booking.setDetailedPassengers(arrayListOf(first, second, PassengerDetails(INFANT, "2")))
        // Only J1 seats count: 500 + 750 = 1250. The J2 seat of 300 is left out, and the seat with
        // a null price adds nothing.
        assertEquals(1250.0, booking.computeTotalSeatSelectedFareManually("J1"), 0.0)
        // A journey that no seat belongs to totals 0.
        assertEquals(0.0, booking.computeTotalSeatSelectedFareManually("J9"), 0.0)

        booking.updateAdultWithInfant(0, "2")
        // Pairing the same infant with a second adult moves it: the last call wins, and the first
        // adult loses it.
        booking.updateAdultWithInfant(1, "2")
        val passengers = booking.getDetailedPassengers().value!!
        assertNull(passengers[0].associatedInfant)
        assertEquals(listOf("2", "P1"), listOf(passengers[1].associatedInfant, passengers[2].associatedAdult))
    }

    @Test
    fun theSavedCartKeepsWhatTheBookingStored() {
        val cart = AbandonedCartViewModel(RuntimeEnvironment.getApplication())
        // Existing rows are deleted before the insert, and each join waits for that write to
        // finish.
        onMain { cart.deleteSeat().join(); cart.insertSeats(AbandonedSeatTable("INR", false, "J1", "P0", "U7", null)).join() }
        val seats = onMain { cart.getSeat()!! }
        assertEquals(listOf("U7"), seats.map { it.unitKey })
        // the view model keeps the rows it read as its cached copy
        assertSame(seats, cart.getAbandonedCartSeats())
    }

    @Test
    fun aSignOnThatCannotReachTheServerAnswersAnError() {
        // The base URL is global, so the original is kept and restored in finally for the tests
        // that follow.
        val base = AAIAppHelper.baseUrl
        AAIAppHelper.baseUrl = "http://127.0.0.1:1/"       // nothing listens there
        try {
            // A new NetworkService is made after the swap instead of reusing the field made before
            // it.
            val sso = SSOViewModel(SSOResponseRepository(NetworkService()))
            sso.getSSOResponse(SSORequest())
            // The refused connection must come back as an ERROR result rather than as a thrown
            // exception.
            assertEquals(Status.ERROR, StartApp.waitFor(10_000) { sso.ssoResponse.value }.status)
        } finally {
            AAIAppHelper.baseUrl = base
        }
    }

    /** Runs a suspending call on the main dispatcher, idling the main looper until it finishes. */
    private fun <T> onMain(block: suspend () -> T): T {
        // Under Robolectric the main dispatcher runs on the main looper, which nothing drives
        // unless this thread idles it.
        val result = GlobalScope.async(Dispatchers.Main) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep keeps the loop from spinning while the block is waiting on another
            // thread.
            Thread.sleep(5)
        }
        // getCompleted rethrows the block's exception if it failed.
        return result.getCompleted()
    }

    /**
     * Only the journey key and the price matter to these tests, so the other positional values are
     * 0.
     */
    private fun seat(journeyKey: String, price: Double?) = SelectedSeat(journeyKey, 0, 0, 0, seatPrice = price)
}
