package com.drararex.AIX.manage

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.account.Members.at
import com.drararex.AIX.view.fragment.account.Members.click
import com.drararex.AIX.view.fragment.account.Members.edit
import com.drararex.AIX.view.fragment.account.Members.view
import com.drararex.AIX.view.fragment.account.Members.waitSnackbar
import com.drararex.AIX.view.fragment.account.Members.waitShows
import com.drararex.AIX.view.fragment.bookings.SearchTripFragment
import com.drararex.AIX.view.fragment.bookings.UpcomingTripFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** My trips and GST invoices from the app's start: the signed-in member is the contact of a booking on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyTripsJobsTest {

    @After
    fun close() { Members.forget(); stopKoin() }

    /** Books a trip whose contact phone is 91-[phone], signs that member in and opens the drawer's [item] (My trips). */
    private fun myTrips(phone: String, item: Int = R.id.bookings, screen: Int = R.id.bookingsFragment): Pair<MainActivity, String> {
        StartApp.server()
        val pnr = StandInBooking.book(adults = 1, phone = phone)
        val main = Members.signIn(phone)
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(item))
        main.at(screen)
        return main to pnr
    }

    private inline fun <reified T> MainActivity.tab(): View {
        val bookings = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        return bookings.childFragmentManager.fragments.first { it is T }.requireView()
    }

    private fun View.trip(pnr: String) = StartApp.waitFor {
        val list = findViewById<RecyclerView>(R.id.recyclerUpcomingTrips)
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.txtPnrNo).text.toString() == pnr }
    }

    /** The upcoming tab lists the booking; tapping it opens the trip's details with its guest. */
    @Test
    fun anUpcomingTripOpensItsDetails() {
        val (main, pnr) = myTrips("9000000671")
        main.tab<UpcomingTripFragment>().trip(pnr).performClick()
        main.at(R.id.flightFragment2)
        main.waitShows("Guest1")
    }

    /** The search tab finds the member's trip by PNR and last name; tapping it opens its details. */
    @Test
    fun theSearchTabFindsATripByPnrAndLastName() {
        val (main, pnr) = myTrips("9000000681")
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        StartApp.idle()
        val search = main.tab<SearchTripFragment>()
        search.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        search.findViewById<EditText>(R.id.editTxtOther).setText("Rao")
        search.findViewById<View>(R.id.btnRetrieveWithPnr).performClick()
        search.trip(pnr).performClick()
        main.at(R.id.pnrTripDetailsFragment)
        main.waitShows("Guest1")
    }

    /** A member with no trips: My trips keeps no loader over its tabs, also when a tab's view is made again. */
    @Test
    fun myTripsOfAMemberWithNoTripsLeavesNoLoader() {
        StartApp.server()
        val main = Members.signIn("9000000691")
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.bookings))
        main.at(R.id.bookingsFragment)
        // the member's (empty) trip list is in
        StartApp.waitFor { main.loginSignupViewModel.customerDetailsResponse.value?.takeIf { it.status == Status.SUCCESS } }
        // to the search tab and back (without the slide, which the test host does not draw): the upcoming tab's view is made again
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        pager.setCurrentItem(2, false); StartApp.idle()
        pager.setCurrentItem(0, false); StartApp.idle()
        StartApp.waitFor { main.findViewById<View>(R.id.main_app_loader).takeIf { it.visibility == View.GONE } }
    }

    /** The drawer's GST invoice screen finds the booking's invoice by airport and PNR; it is downloaded. */
    @Test
    fun aBookingsGstInvoiceIsFoundAndDownloaded() {
        val (main, pnr) = myTrips("9000000731", R.id.gstInvoice, R.id.gstInvoiceFragment)
        main.click(R.id.editTxtOrigin)
        main.at(R.id.searchFragment)
        // the airport list is loaded in the background: the code is typed again until it has DEL
        StartApp.waitFor { main.view<RecyclerView>(R.id.airport_search_list).laidOut().getChildAt(0) ?: null.also { main.edit(R.id.flight_search_text, "DEL") } }.performClick()
        main.at(R.id.gstInvoiceFragment)
        main.edit(R.id.editTextPnr, pnr)
        main.click(R.id.btnSearch)
        main.at(R.id.gstInvoiceFragmentList)
        StartApp.messageEnds()   // the sign-in's message
        StartApp.waitFor { main.view<RecyclerView>(R.id.recyclerGstList).laidOut().getChildAt(0) }.findViewById<View>(R.id.imageDownload).performClick()
        main.waitSnackbar("GST Invoice Downloaded")
    }

    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 20000) }
}
