package com.drararex.AIX.view.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.RandomSeatDialog
import com.drararex.AIX.view.fragment.SeatFragment
import com.google.gson.Gson
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reaches BookingActivity from the app's start as a guest does, and works its screens. */
object Bookings {

    /**
     * Starts the app, opens the flight search for DEL -> BOM in two days for [adults] adults (the
     * stations, date and guests as the home form leaves them), picks the first flight's economy
     * fare and continues.
     */
    fun toBooking(journeyType: JourneyType = JourneyType.ONE_WAY, adults: Int = 1, infants: Int = 0): BookingActivity {
        StartApp.toMain()
        GlobalContext.get().get<SearchFlightRepository>().apply {
            originStation = SourceResponse(false, true, "Indira Gandhi International Airport", "IN", "India", "DEL", "New Delhi")
            destStation = DestinationResponse(false, true, "IN", "India", "New Delhi", "Indira Gandhi International Airport",
                "DEL", "Mumbai", "Chhatrapati Shivaji Maharaj International Airport", "BOM", "")
            this.journeyType = journeyType
            startDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
            endDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }
            selectedPassengers = SelectedPassengers(adultCount = adults, infantCount = infants)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FlightSearchActivty::class.java)
            .putExtras(FlightSearchActivtyArgs("DEL", "BOM", adults, journeyType).toBundle())
        val search = Robolectric.buildActivity(FlightSearchActivty::class.java, intent).setup().get()
        search.click(R.id.button_search_flight)
        val results = StartApp.waitFor { search.findViewById<RecyclerView>(R.id.recyclerFlightSearch)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        results.measure(0, 0); results.layout(0, 0, 1080, 20000)
        results.getChildAt(0).findViewById<View>(R.id.llEconomy).performClick(); StartApp.idle()
        if (journeyType == JourneyType.ROUND_TRIP) {    // the list turns to the return flights
            results.measure(0, 0); results.layout(0, 0, 1080, 20000)
            results.getChildAt(0).findViewById<View>(R.id.llEconomy).performClick(); StartApp.idle()
        }
        search.click(R.id.btnContinue)
        val next = StartApp.waitFor { shadowOf(search).nextStartedActivity }
        val booking = Robolectric.buildActivity(BookingActivity::class.java, next).setup().get()
        StartApp.idle()
        return booking
    }


    /**
     * Sells the first DEL -> BOM flight in three days to [adults] adults through the app's API, as the fare's
     * choice does: the availability's token, the journey sold and the sold guests.
     */
    fun sellFirstFlight(adults: Int = 2) = runBlocking {
        val gson = Gson()
        val api = NetworkService().apiService
        val day = LocalDate.now().plusDays(3).toString()
        val avail = api.getSearchAvailability(searchAvailReq = gson.fromJson(
            """{"origin":"DEL","destination":"BOM","beginDate":"$day","endDate":"$day","selectedTrip":"OneWay",
               "passengers":{"types":[{"type":"ADT","count":$adults}],"totalCount":$adults},"codes":{"currencyCode":"INR"}}""",
            SearchAvailabilityRequest::class.java)).body() as SimpleAvailResponseEntity
        val journey = avail.data.results[0].trips[0].journeysAvailableByMarket.values.first()[0]
        val sold = api.postTripSell(avail.navToken.token, tripSellRequest = gson.fromJson(
            """{"currencyCode":"INR","keys":[{"journeyKey":"${journey.journeyKey}","fareAvailabilityKey":"${journey.fares[0].fareAvailabilityKey}"}],
               "passengers":{"types":[{"type":"ADT","count":$adults}]},"ssrs":[]}""", TripSellRequest::class.java)).body()!!
        Triple(avail.navToken.token, journey, sold)
    }

    /** Opens the guest form of guest [index] from the guest step. */
    fun openGuest(booking: BookingActivity, index: Int) {
        val list = StartApp.waitFor { booking.findViewById<RecyclerView>(R.id.recycler_guest_details)?.takeIf { (it.adapter?.itemCount ?: 0) > index } }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        booking.click(R.id.btn_addDetails, list.getChildAt(index))
        booking.at(R.id.GuestDetailsFormFragment)
    }

    /** Fills the open guest form as an adult born 1 Jan 1990 and saves it. */
    fun fillGuest(booking: BookingActivity, first: String, last: String, email: String = "${first.lowercase()}.${last.lowercase()}@example.com") {
        booking.findViewById<Spinner>(R.id.title).setSelection(1); StartApp.idle()
        booking.edit(R.id.editTextFirstName, first)
        booking.edit(R.id.editTextLastName, last)
        // the date is checked as it is typed: its last digit completes it
        booking.edit(R.id.editTextDateOfBirth, "01/01/199")
        booking.findViewById<EditText>(R.id.editTextDateOfBirth).append("0"); StartApp.idle()
        booking.edit(R.id.editTextMobileNumber, "9876543210")
        // the form's own e-mail field (the activity's hidden NotiFly panel has one of that id too)
        booking.edit(R.id.editTextEmailAddress, email, booking.current()!!.requireView())
        booking.click(R.id.button)
    }

    /**
     * A one-guest booking with the guest and the primary contact filled, at the payment options:
     * the seat step's Continue (no seat: the random-seat offer's OK), the fare summary's Continue and
     * the review's Pay, each screen showing the booking's total, the one-way fare lines once.
     */
    fun toPaymentOptions(): BookingActivity {
        val booking = toBooking()
        booking.at(R.id.otherContactsFragment)
        openGuest(booking, 0)
        fillGuest(booking, "Asha", "Rao")
        booking.at(R.id.otherContactsFragment)
        continueToAddOns(booking)
        // no add-ons: the guest opens the seat step from its tab
        booking.click(R.id.seatTab)
        val seats = StartApp.waitFor { (booking.current() as? SeatFragment)?.takeIf { it.seatMapResponse != null } }
        val total = StartApp.waitFor { seats.requireView().totalShown() }
        booking.click(R.id.btnContinue, seats.requireView())
        val offer = StartApp.waitFor { seats.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? RandomSeatDialog }?.view }
        booking.click(R.id.btnOK, offer)
        booking.at(R.id.baseFareBreakupFragment2)
        booking.waitShows("Convenience Fee")
        linesOnce(booking.current()!!.requireView())
        booking.click(R.id.btnContinue, booking.current()!!.requireView())
        booking.at(R.id.paymentFragment)
        // Pay turns on once the booking's amount is in (the payment options fetch their types with it)
        StartApp.waitFor { booking.current()?.view?.findViewById<View>(R.id.btnPay)?.takeIf { it.isEnabled } }
        assertEquals(total, StartApp.waitFor { booking.current()!!.requireView().totalShown() })
        linesOnce(booking.current()!!.requireView())
        booking.click(R.id.btnPay)
        booking.at(R.id.paymentOptionFragment)
        assertEquals(total, StartApp.waitFor { booking.current()!!.requireView().totalShown() })
        return booking
    }

    /** The screen's total, once it shows an amount. */
    private fun View.totalShown() = findViewById<TextView>(R.id.textTotalFare).text.toString()
        .takeIf { Utils.removeCurrencyCode(context, it).toDoubleOrNull() != null }

    /** A one-way booking's fare lines show once (one add-ons line) and no return leg's block shows. */
    private fun linesOnce(screen: View) {
        assertEquals(1, StartApp.texts(screen).count { it == "Add Ons" })
        assertFalse(screen.findViewById<View>(R.id.include_return_breakup).isShown)
    }

    /** The guest step's Continue, once the filled guest shows, checks and saves the guests and contacts. */
    fun continueToAddOns(booking: BookingActivity) {
        booking.waitShows("Asha Rao")
        booking.click(R.id.btnContinue, booking.current()!!.requireView())
        booking.at(R.id.addOnFragment)
    }

    /** Pays by card (the screen's default mode) with a test card number. */
    fun payByCard(booking: android.app.Activity, number: String = "4111111111111111") {
        listOf(R.id.editTextCard1, R.id.editTextCard2, R.id.editTextCard3, R.id.editTextCard4)
            .forEachIndexed { i, id -> booking.edit(id, number.substring(4 * i, 4 * i + 4)) }
        booking.edit(R.id.editTxtCardName, "Asha Rao")
        booking.edit(R.id.editTxtValidMMYY, "12")
        booking.edit(R.id.editTxtYY, "30")
        booking.edit(R.id.editTxtCVV, "123")
        booking.click(R.id.btnPay)
    }

    /** The stand-in gateway's page sends the web view back to [url] (its web page is not served). */
    fun gatewayReturns(booking: android.app.Activity, url: String) {
        val web = booking.findViewById<WebView>(R.id.webview_payment)
        shadowOf(web).webViewClient.onPageFinished(web, url); StartApp.idle()
    }

    fun android.app.Activity.edit(id: Int, text: String, root: View = window.decorView) {
        root.findViewById<EditText>(id).setText(text); StartApp.idle()
    }

    fun android.app.Activity.click(id: Int, root: View = window.decorView) {
        root.findViewById<View>(id).performClick(); StartApp.idle()
    }

    fun BookingActivity.at(id: Int, timeoutMs: Long = 30_000) =
        StartApp.waitFor(timeoutMs) { id.takeIf { findNavController(R.id.bookingFragmentContainer).currentDestination?.id == id } }

    /** The app asks for the payment status 90 s after the commit (BookingRepository.getPaymentUrl). */
    const val STATUS_WAIT = 120_000L

    fun BookingActivity.current(): Fragment? = (supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits until the screen shows a text containing [what]. */
    fun android.app.Activity.waitShows(what: String) = StartApp.waitFor { StartApp.texts(window.decorView).firstOrNull { what in it } }
}
