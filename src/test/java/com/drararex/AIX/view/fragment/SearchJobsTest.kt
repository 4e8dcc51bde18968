package com.drararex.AIX.view.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search jobs from the app's start against the stand-in: stations and guests on the home
 * screen, then the fare calendar and results in FlightSearchActivty, down to BookingActivity.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private lateinit var main: MainActivity

    /**
     * Ends the app as a process end would: the promo code the promo test applies is held in
     * AAIAppHelper's static fields, which outlive the test in this JVM; left set, the next search
     * screen would search once more with the offer and replace the list a test had sorted.
     */
    @After
    fun close() {
        stopKoin()
        AAIAppHelper.OFFER_CODE = ""; AAIAppHelper.OFFER_ID = ""; AAIAppHelper.OFFER_STATIC_CODE = ""
    }

    private fun click(root: View, id: Int) { root.findViewById<View>(id).performClick(); StartApp.idle() }

    private fun laidOut(list: RecyclerView): RecyclerView { list.measure(0, 0); list.layout(0, 0, 1080, 20000); return list }

    /**
     * Picks a station on the search screen by typing its code and tapping the first row. The
     * screen filters the stations loaded so far as each key is typed, so the code is typed again
     * until the list (loaded in the background: sources at the start, destinations once the
     * origin is chosen) has it.
     */
    private fun pick(container: Int, code: String) {
        click(main.window.decorView, container)
        val box = StartApp.waitFor { main.findViewById<EditText>(R.id.flight_search_text) }
        val row = StartApp.waitFor { laidOut(main.findViewById(R.id.airport_search_list)).getChildAt(0) ?: null.also { box.setText(code) } }
        row.performClick(); StartApp.idle()
    }

    /** Home with DEL -> BOM chosen. */
    private fun homeWithStations(): MainActivity {
        main = StartApp.toMain().get()
        pick(R.id.container_from_destination, "DEL")
        pick(R.id.container_to_destination, "BOM")
        return main
    }

    /**
     * Taps a day [ahead] of today on the fare calendar: the stand-in leaves out flights that have
     * already left, so searching today would list fewer flights, or none, as the day goes on.
     */
    private fun tapDay(root: View, ahead: Int) {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.DATE, ahead) }.time)
        fun cell() = root.findViewById<View>(R.id.gvCalendar).let { it.measure(0, 0); it.layout(0, 0, 1080, 2000); it.findViewWithTag<View>(day) }
        if (cell()?.hasOnClickListeners() != true) click(root, R.id.IbNext)
        cell().performClick(); StartApp.idle()
    }

    /** Opens the fare calendar that the home date field (or [field]) leads to. */
    private fun calendar(field: Int = R.id.containerFromDate): FlightSearchActivty {
        click(main.window.decorView, field)
        val intent = StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.component?.className == FlightSearchActivty::class.java.name } }
        return Robolectric.buildActivity(FlightSearchActivty::class.java, intent).setup().get().also { StartApp.idle() }
    }

    /** Opens the search the home date field leads to and runs it for tomorrow (back the day after); returns the results screen. */
    private fun search(roundTrip: Boolean = false): Pair<FlightSearchActivty, () -> Fragment?> {
        if (roundTrip) main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tripsTab).let { it.selectTab(it.getTabAt(1)) }
        val search = calendar()
        tapDay(search.window.decorView, 1)
        if (roundTrip) tapDay(search.window.decorView, 2)
        val current = { (search.supportFragmentManager.findFragmentByTag("fragment_flight_home") as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        click(search.window.decorView, R.id.button_search_flight)
        // tomorrow's three DEL-BOM flights (the screen's first search, of today, may answer first)
        StartApp.waitFor { (current() as? FlightSearchFragment)?.binding?.recyclerFlightSearch?.adapter?.takeIf { it.itemCount >= 3 } }
        return search to current
    }

    private fun results(current: () -> Fragment?) = laidOut((current() as FlightSearchFragment).binding.recyclerFlightSearch)

    /** The listed flights' departure times, top to bottom. */
    private fun departures(current: () -> Fragment?) =
        results(current).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.txtDepartureTime).text.toString() } }

    @Test
    fun stationsAreChosenAndSwappedOnTheHomeScreen() {
        homeWithStations()
        val from = main.findViewById<TextView>(R.id.from_cityName_text).text.toString()
        val to = main.findViewById<TextView>(R.id.textToCityName).text.toString()
        assertTrue(from.isNotEmpty() && to.isNotEmpty() && from != to)
        click(main.window.decorView, R.id.imgTripType)
        assertEquals(listOf(to, from), listOf(main.findViewById<TextView>(R.id.from_cityName_text).text.toString(), main.findViewById<TextView>(R.id.textToCityName).text.toString()))
    }

    /** A year ahead on the fare calendar, the earlier months can still be shown. */
    @Test
    fun theFareCalendarGoesAYearAheadAndBack() {
        homeWithStations()
        val root = calendar().window.decorView
        repeat(12) { click(root, R.id.IbNext) }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ibPrev).visibility)
        click(root, R.id.ibPrev)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ibPrev).visibility)
    }

    @Test
    fun guestsChosenOnTheHomeScreenReachTheSearch() {
        homeWithStations()
        click(main.window.decorView, R.id.containerPassengerCount)
        val rows = StartApp.waitFor { main.findViewById<RecyclerView>(R.id.recyclerCategory)?.let(::laidOut)?.takeIf { it.childCount == 3 } }
        (0..2).forEach { click(rows.getChildAt(it), R.id.imgAdder); laidOut(rows) }   // adult, child, infant
        assertEquals(listOf("2", "1", "1"), (0..2).map { rows.getChildAt(it).findViewById<TextView>(R.id.txtCount).text.toString() })
        click(main.window.decorView, R.id.btnDone)
        assertEquals("3 Guest(s)", main.findViewById<TextView>(R.id.passengerCount).text.toString())
        val (_, current) = search()
        assertEquals("3 Guests", (current() as FlightSearchFragment).binding.btnPassenger.text.toString())
    }

    @Test
    fun oneWaySearchListsFlightsAndHandsTheChosenFareToBooking() {
        homeWithStations()
        val (search, current) = search()
        click(results(current).getChildAt(0), R.id.llEconomy)
        val nav = (search.supportFragmentManager.findFragmentByTag("fragment_flight_home") as NavHostFragment).navController
        click(search.window.decorView, R.id.imgFareDropDown)
        StartApp.waitFor { nav.currentDestination?.id?.takeIf { it == R.id.fareBreakUpFragment } }
        // The breakup shows the quote the results asked for when the fare was chosen.
        StartApp.waitFor { (current() as? FareBreakUpFragment)?.view?.findViewById<TextView>(R.id.textTotalFare)
            ?.let { Utils.removeCurrencyCode(search, it.text.toString()).toDoubleOrNull() }?.takeIf { it > 0 } }
        // Back from the fare breakup the results keep the chosen fare, which goes on to booking.
        search.onBackPressedDispatcher.onBackPressed(); StartApp.idle()
        click(search.window.decorView, R.id.btnContinue)
        assertEquals(BookingActivity::class.java.name, shadowOf(search).nextStartedActivity?.component?.className)
    }

    @Test
    fun roundTripAsksForTheReturnFlightBeforeBooking() {
        homeWithStations()
        val (search, current) = search(roundTrip = true)
        click(results(current).getChildAt(0), R.id.llEconomy)
        StartApp.waitFor { (current() as FlightSearchFragment).binding.recyclerFlightSearch.adapter?.takeIf { it.itemCount > 0 } }
        click(results(current).getChildAt(0), R.id.llEconomy)
        click(search.window.decorView, R.id.btnContinue)
        assertEquals(BookingActivity::class.java.name, shadowOf(search).nextStartedActivity?.component?.className)
    }

    @Test
    fun resultsAreSortedFilteredDetailedAndComparedFromTheList() {
        homeWithStations()
        val (search, current) = search()
        val nav = (search.supportFragmentManager.findFragmentByTag("fragment_flight_home") as NavHostFragment).navController
        click(search.window.decorView, R.id.imgSortArrowDeparture)
        // The first tap stores "ascending" (the arrow's state), which lists the latest departure first.
        assertEquals(true, (current() as FlightSearchFragment).searchFlightViewModel.ascendingDepartureSort.value)
        assertEquals(listOf("20:30", "13:45", "06:10"), departures(current))
        click(search.window.decorView, R.id.btnFilter)
        assertEquals(R.id.flightSearchFilterFragment, nav.currentDestination?.id)
        search.onBackPressedDispatcher.onBackPressed(); StartApp.idle()
        StartApp.waitFor { (current() as? FlightSearchFragment)?.let { results(current).getChildAt(0) } }.performClick(); StartApp.idle()
        assertEquals(R.id.flightDetailsFragment, nav.currentDestination?.id)
        search.onBackPressedDispatcher.onBackPressed(); StartApp.idle()
        click(search.window.decorView, R.id.imgCompareFares)
        StartApp.waitFor { nav.currentDestination?.id?.takeIf { it == R.id.flightFareFragment } }
        // the table is laid out: the products' names, then each section's heading and rows
        val table = StartApp.waitFor { (current() as? FlightFareFragment)?.view?.findViewById<RecyclerView>(R.id.fare_item)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertTrue("Check-in baggage" in StartApp.texts(laidOut(table)))
    }

    @Test
    fun theBeforeSixSlotLeavesOutAFlightAtTenPastSix() {
        homeWithStations()
        val (search, current) = search()
        click(search.window.decorView, R.id.btnFilter)
        search.findViewById<android.widget.CheckBox>(R.id.chkBeforeSix).isChecked = true
        click(search.window.decorView, R.id.btnApplyFilters)
        // the 06:10 flight leaves in the 6 AM - 12 PM slot only
        StartApp.waitFor { (current() as? FlightSearchFragment)?.let { departures(current) }?.takeIf { "13:45" !in it } }
        assertEquals(emptyList<String>(), departures(current))
        click(search.window.decorView, R.id.btnFilter)
        search.findViewById<android.widget.CheckBox>(R.id.chkSixToTwelve).isChecked = true
        click(search.window.decorView, R.id.btnApplyFilters)
        assertEquals(listOf("06:10"), StartApp.waitFor { (current() as? FlightSearchFragment)?.let { departures(current) }?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aPromoCodeIsValidatedAndAppliedToTheSearch() {
        main = StartApp.toMain().get()
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.myOffer, 0)
        StartApp.idle()
        val tabs = StartApp.waitFor { main.findViewById<TabLayout>(R.id.allOffersTab)?.takeIf { it.tabCount > 0 } }
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == main.getString(R.string.pro_code) }.let { tabs.selectTab(tabs.getTabAt(it)) }
        StartApp.idle()
        val code = StartApp.waitFor { main.findViewById<EditText>(R.id.txtOffer) }
        code.setText("fly10")
        click(main.window.decorView, R.id.tvApplyOffer)
        StartApp.waitFor { AAIAppHelper.OFFER_ID.takeIf { it == "OFF10" } }
        assertEquals("FLY10", AAIAppHelper.OFFER_CODE)
    }

    @Test
    fun aFareAlertIsSubscribedFromTheBookingScreen() {
        homeWithStations()
        val (search, current) = search()
        click(results(current).getChildAt(0), R.id.llEconomy)
        click(search.window.decorView, R.id.btnContinue)
        val booking = Robolectric.buildActivity(BookingActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        StartApp.idle()
        click(booking.window.decorView, R.id.notiflyButton)
        booking.findViewById<EditText>(R.id.editTextEmailAddress).setText("asha@example")
        click(booking.window.decorView, R.id.buttonSignUp)
        StartApp.waitFor { StartApp.texts(booking.window.decorView).takeIf { "Please enter valid Email ID" in it } }
        booking.findViewById<EditText>(R.id.editTextEmailAddress).setText("asha@example.com")
        click(booking.window.decorView, R.id.buttonSignUp)
        StartApp.waitFor { booking.findViewById<View>(R.id.screenEnd).takeIf { it.visibility == View.VISIBLE } }
    }

    /** A round trip's fare calendar opened from the return date shows no onward fare on a day of next month. */
    @Test
    fun theReturnDatesFareCalendarShowsNoOnwardFares() {
        homeWithStations()
        main.findViewById<TabLayout>(R.id.tripsTab).let { it.selectTab(it.getTabAt(1)) }
        val search = calendar(R.id.containerToDate)
        val model = search.getViewModel<com.drararex.AIX.viewModel.SearchFlightViewModel>()
        val onward = StartApp.waitFor { model.calendarFaresOnward.value?.data?.lowFares }
        StartApp.waitFor { model.calendarFaresReturn.value }
        click(search.window.decorView, R.id.IbNext)
        val grid = search.findViewById<android.widget.GridView>(R.id.gvCalendar).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        val shown = (0 until grid.childCount).associate { grid.getChildAt(it).tag to grid.getChildAt(it).findViewById<TextView>(R.id.txtprice).text.toString() }
        assertTrue(onward.none { shown[it.date.take(10)] == Utils.formatPrice(it.price) })
    }
}
