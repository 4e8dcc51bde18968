package com.drararex.AIX.view.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.app.appModule
import com.drararex.AIX.app.daoModule
import com.drararex.AIX.app.repoModule
import com.drararex.AIX.app.viewModelModule
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.viewModel.BookingViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The seat map's rules for a two-guest booking on the stand-in's DEL -> BOM flight (seat map
 * 32N: rows 1-4 and exit rows 12-13 are hot seats, window 350, aisle 300, middle free): a tap
 * blocks a seat for the guest picked in the strip, a second seat replaces the first, a tap on the
 * guest's own seat gives it back, another guest's or another booking's seat can't be taken, and
 * emergency-row seats are blocked only after the warning is confirmed. The total is the guests'
 * seat fares.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SeatSelectionRulesTest {
    private lateinit var journeyKey: String
    private lateinit var token: String
    private lateinit var activity: SeatSelectionActivity

    @Before
    fun openCart() {
        val app = RuntimeEnvironment.getApplication()
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        StubServer.reset()                          // seats held in other tests' carts are free again
        stopKoin()                                  // a container an earlier test's application left
        startKoin { androidContext(app); modules(appModule, repoModule, viewModelModule, daoModule) }
        Utils.putString(app, "CurrencyCode", "INR")
        val (t, keys) = cart()
        token = t
        GlobalContext.get().get<BookingRepository>().listOfPassengers = arrayListOf(
            PassengerDetails(passengerKey = keys[0], firstName = "Asha", lastName = "Rao"),
            PassengerDetails(passengerKey = keys[1], firstName = "Ravi", lastName = "Rao")
        )
        val booking = GlobalContext.get().get<BookingViewModel>()
        booking.fetchSeatMapForJourney(SeatMapRequestEntity(journeyKey, token))
        waitFor { GlobalContext.get().get<BookingRepository>().seatMapChart.containsKey(journeyKey) }
    }

    @After
    fun close() = stopKoin()

    /** A stand-in cart (search, then the first flight sold to two adults): its token and guest keys. */
    private fun cart(): Pair<String, List<String>> {
        val (token, journey, sold) = Bookings.sellFirstFlight()
        journeyKey = journey.journeyKey
        return token to sold.map { it.passengerKey }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        repeat(500) { idle(); if (what()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun open(): SeatSelectionActivity {
        val args = SeatSelectionActivityArgs(arrayOf(), token, journeyKey, arrayOf(), arrayOf(), 0, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), SeatSelectionActivity::class.java).putExtras(args.toBundle())
        activity = Robolectric.buildActivity(SeatSelectionActivity::class.java, intent).setup().get()
        waitFor { activity.binding.seatCreationLl.childCount > 0 }
        return activity
    }

    // Seat "5A" is index 24: six seats a row, A-F.
    private fun seat(designator: String): View {
        val row = designator.dropLast(1).toInt()
        return activity.binding.seatCreationLl.findViewById(("ABCDEF".indexOf(designator.last())) + (row - 1) * 6)
    }

    /** Taps a seat for guest [guest] and waits until the map holds [expected] for them. */
    private fun tap(designator: String, guest: Int, vararg expected: Int) {
        seat(designator).performClick()
        waitFor { seatsOf(guest) == expected.toList() }
    }

    /** Picks guest [index] in the guest strip (the strip's own row click). */
    private fun guest(index: Int) {
        val strip = activity.binding.recyclerItemPassengerName
        val adapter = strip.adapter!!
        val row = adapter.createViewHolder(strip, 0)
        adapter.bindViewHolder(row, index)
        row.itemView.performClick()
        idle()
    }

    /** The seat indexes the map holds for guest [index]. */
    private fun seatsOf(index: Int) = activity.passengerSeatMap
        .filterKeys { it == GlobalContext.get().get<BookingRepository>().listOfPassengers[index].passengerKey }
        .values.map { it.seatIndex }

    private fun total() = activity.binding.textTotalFare.text.toString()

    @Test
    fun aSecondSeatReplacesTheFirstAndATapOnTheOwnSeatGivesItBack() {
        open()
        tap("5A", 0, 24)
        assertTrue(total(), total().endsWith(" 350"))
        tap("6C", 0, 32)                            // replaces 5A: one seat per guest
        assertEquals(listOf(32), activity.selectedSeatList)
        assertTrue(total(), total().endsWith(" 300"))
        tap("6C", 0)                                // own seat again: given back
        assertEquals(emptyList<Int>(), activity.selectedSeatList)
        assertTrue(total(), total().endsWith(" 0"))
    }

    @Test
    fun eachGuestHasTheirOwnSeatAndCannotTakeAnothersOrAnotherBookings() {
        // another booking holds 7A before this map is drawn: it shows reserved and can't be taken
        val (other, otherKeys) = cart()
        runBlocking {
            NetworkService().apiService.blockSeat(token = other, passengerKey = otherKeys[0],
                unitKey = "$journeyKey~7A", seatBlockRequest = SeatBlockRequest(journeyKey, "INR"))
        }
        GlobalContext.get().get<BookingViewModel>().fetchSeatMapForJourney(SeatMapRequestEntity(journeyKey, token))
        waitFor { GlobalContext.get().get<BookingRepository>().seatMapChart[journeyKey]!![0].seatMap.decks!![0]
            .compartments!![0].units!![36].availability == "Reserved" }
        open()
        seat("7A").performClick(); idle()
        assertEquals(emptyList<Int>(), seatsOf(0))
        tap("5A", 0, 24)
        guest(1)
        tap("5B", 1, 25)                            // a free middle seat for the second guest
        seat("5A").performClick(); idle()           // the first guest's seat: nothing happens
        assertEquals(listOf(24), seatsOf(0))
        assertEquals(listOf(25), seatsOf(1))
        assertTrue(total(), total().endsWith(" 350"))
    }

    @Test
    fun anEmergencyRowSeatIsBlockedOnlyOnceTheWarningIsConfirmed() {
        open()
        seat("12C").performClick(); idle()
        val warning = ShadowDialog.getLatestDialog()
        warning.findViewById<Button>(R.id.btnSelectDifferentSeat).performClick(); idle()
        assertFalse(warning.isShowing)
        assertEquals(emptyList<Int>(), seatsOf(0))
        seat("12C").performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnConfirm).performClick()
        waitFor { seatsOf(0).isNotEmpty() }
        assertEquals(listOf(68), seatsOf(0))
        assertTrue(total(), total().endsWith(" 600"))
    }
}
