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
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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

    private fun click(root: View, id: Int) { root.findViewById<View>(id).performClick(); StartApp.idle() }

    private fun laidOut(list: RecyclerView): RecyclerView { list.measure(0, 0); list.layout(0, 0, 1080, 20000); return list }

    /** Picks a station on the search screen by typing its code and tapping the first row. */
    private fun pick(container: Int, code: String) {
        click(main.window.decorView, container)
        StartApp.waitFor { main.findViewById<EditText>(R.id.flight_search_text) }.setText(code)
        val row = StartApp.waitFor { laidOut(main.findViewById(R.id.airport_search_list)).getChildAt(0) }
        row.performClick(); StartApp.idle()
    }

    /** Home with DEL -> BOM chosen (jobs 7). */
    private fun homeWithStations(): MainActivity {
        main = StartApp.toMain().get()
        pick(R.id.container_from_destination, "DEL")
        pick(R.id.container_to_destination, "BOM")
        return main
    }

    /** Opens the search the home date field leads to and runs it; returns the results screen. */
    private fun search(roundTrip: Boolean = false): Pair<FlightSearchActivty, () -> Fragment?> {
        if (roundTrip) main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tripsTab).let { it.selectTab(it.getTabAt(1)) }
        click(main.window.decorView, R.id.containerFromDate)
        val intent = StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.component?.className == FlightSearchActivty::class.java.name } }
        val search = Robolectric.buildActivity(FlightSearchActivty::class.java, intent).setup().get()
        StartApp.idle()
        val current = { (search.supportFragmentManager.findFragmentByTag("fragment_flight_home") as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        click(search.window.decorView, R.id.button_search_flight)
        StartApp.waitFor { (current() as? FlightSearchFragment)?.binding?.recyclerFlightSearch?.adapter?.takeIf { it.itemCount > 0 } }
        return search to current
    }

    private fun results(current: () -> Fragment?) = laidOut((current() as FlightSearchFragment).binding.recyclerFlightSearch)

    @Test
    fun stationsAreChosenOnTheHomeScreen() {
        homeWithStations()
        assertTrue(main.findViewById<TextView>(R.id.from_cityName_text).text.isNotEmpty())
        assertTrue(main.findViewById<TextView>(R.id.textToCityName).text.isNotEmpty())
    }

    @Test
    fun oneWaySearchListsFlightsAndHandsTheChosenFareToBooking() {
        homeWithStations()
        val (search, current) = search()
        click(results(current).getChildAt(0), R.id.llEconomy)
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
        fun departures() = results(current).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.txtDepartureTime).text.toString() } }
        click(search.window.decorView, R.id.imgSortArrowDeparture)
        departures().let { d -> assertTrue(d.toString(), d == d.sorted() || d == d.sortedDescending()) }
        click(search.window.decorView, R.id.btnFilter)
        assertEquals(R.id.flightSearchFilterFragment, nav.currentDestination?.id)
        search.onBackPressedDispatcher.onBackPressed(); StartApp.idle()
        StartApp.waitFor { (current() as? FlightSearchFragment)?.let { results(current).getChildAt(0) } }.performClick(); StartApp.idle()
        assertEquals(R.id.flightDetailsFragment, nav.currentDestination?.id)
        search.onBackPressedDispatcher.onBackPressed(); StartApp.idle()
        click(search.window.decorView, R.id.imgCompareFares)
        StartApp.waitFor { nav.currentDestination?.id?.takeIf { it == R.id.flightFareFragment } }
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
}
