package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.manage.StandInBooking
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment
import com.drararex.AIX.view.fragment.manage.ManageWithPNRFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin

/**
 * Kept-booking add-ons and flight changes from the app's start: a booking on the stand-in, found in the manage tab, its add-ons
 * changed and the balance taken to the add-on summary for payment; its flight changed, with a bag and
 * a seat on the new flight, and paid for; the seat total of two guests on a changed flight.
 */
@RunWith(RobolectricTestRunner::class)
class KeptBookingAddOnJobsTest {

    private fun MainActivity.at() = findNavController(R.id.fragment_nav_host).currentDestination?.id
    private fun MainActivity.waitAt(id: Int) = StartApp.waitFor { at().takeIf { it == id } }
    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
    private fun MainActivity.screen(): View = fragment().requireView()

    /** From the start, the manage tab finds a fresh booking of [adults] guests (and back, if [roundTrip]) by PNR and last name. */
    private fun keptBooking(adults: Int = 1, roundTrip: Boolean = false): Pair<MainActivity, String> {
        StubServer.reset()                                     // seats that other tests hold are free again
        val main = StartApp.toMain().get()
        // the add-on buttons are open to signed-in guests; the sign-in leaves the name stored
        Utils.putEncryptedString(main, AAIAppHelper.USER_FIRST_NAME, "Guest1")
        val pnr = StandInBooking.book(adults = adults, roundTrip = roundTrip)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        StartApp.idle()
        val manage = main.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        val page = manage.childFragmentManager.fragments.first { it is ManageWithPNRFragment }.requireView()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText("Rao")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        main.waitAt(R.id.selectPassengersFragment)
        return main to pnr
    }

    @Test
    fun anExtraBagOnAKeptBookingIsSoldAndShownForPayment() {
        val (main) = keptBooking()
        // the booking's add-ons are loaded (bundles and SSRs merged) before the add-on button is used
        StartApp.waitFor { main.getViewModel<AddOnsViewModel>().availMergedAddOns }
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnAddOn)?.takeIf { it.isEnabled } }.performClick()
        main.waitAt(R.id.manageAddOnsAncillaryFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { "Total Add ons" in it } }
        main.screen().findViewById<View>(R.id.btn_prebook_add).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        // the new bag is sent to the booking, then the add-on summary shows it for payment (the
        // fare summary it continues to, BaseFareBreakupFragment, is booking's and still left out)
        assertEquals(R.id.manageAddOnFragment, main.waitAt(R.id.manageAddOnFragment))
        // Continue, then back before the amount due is in: its late answer does not crash the app
        val amounts = main.getViewModel<CheckInViewModel>().paymentAmountResponse
        val before = amounts.value
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            main.screen().findViewById<View>(R.id.btnContinue).performClick()
            main.onBackPressed()
            StartApp.waitFor { amounts.value?.takeIf { it !== before } }
            StartApp.idle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(R.id.manageAddOnsAncillaryFragment, main.at())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** A pack chosen on the kept booking's add-on screen is sold. */
    @Test
    fun aPackChosenOnAKeptBookingIsSold() {
        val (main) = keptBooking()
        val model = main.getViewModel<AddOnsViewModel>()
        StartApp.waitFor { model.availMergedAddOns }
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnAddOn)?.takeIf { it.isEnabled } }.performClick()
        main.waitAt(R.id.manageAddOnsAncillaryFragment)
        val openPack = {
            val packs = StartApp.waitFor { main.screen().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerSuperPacks)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
            packs.measure(0, 0); packs.layout(0, 0, 1080, 4000)
            packs.getChildAt(0).performClick()
            main.waitAt(R.id.manageBundlePackFragment)
        }
        openPack()
        // chosen, dropped again and left: opened anew, the screen waits for a choice before Continue
        main.screen().findViewById<View>(R.id.superSaverPacksCard).performClick()
        main.screen().findViewById<View>(R.id.superSaverPacksCard).performClick()
        main.screen().findViewById<View>(R.id.btnCancel).performClick()
        main.waitAt(R.id.manageAddOnsAncillaryFragment)
        openPack()
        assertFalse(main.screen().findViewById<View>(R.id.btnContinue).isEnabled)
        main.screen().findViewById<View>(R.id.superSaverPacksCard).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        // sold: the stand-in's answer closes the pack screen, the guest keeps the pack
        main.waitAt(R.id.manageAddOnsAncillaryFragment)
        assertEquals("BUN1", model.passengerDetails.value!![0].selectedAddons.bundlePackMap.values.single().bundleDdata.bundleCode)
    }

    /** From the guests' screen, the drawer's flight change of the onward flight (and the return flight, if [andReturn]): its flight search. */
    private fun onwardFlightSearch(main: MainActivity, andReturn: Boolean = false) {
        main.binding.navView.menu.performIdentifierAction(R.id.changeFlight, 0)
        main.waitAt(R.id.selectCancelJourneyFragment)
        main.screen().findViewById<android.widget.CheckBox>(R.id.checkOnwardFlight).isChecked = true
        if (andReturn) main.screen().findViewById<android.widget.CheckBox>(R.id.checkReturnFlight).isChecked = true
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightFragment)
    }

    /** From the guests' screen, the drawer changes the onward flight to the next of the day: the new flight's add-ons screen. */
    private fun changeOnwardFlight(main: MainActivity) {
        onwardFlightSearch(main)
        // the first flight is the booked one ("Cannot select same flight"): the next one's economy fare
        StartApp.waitFor { main.screen().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerFlightSearch).getChildAt(1) }
            .findViewById<View>(R.id.llEconomy).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightAddonFragment)
    }

    /** The onward flight changed to another of the day, a bag and a seat on it, the balance paid by card. */
    @Test
    fun aChangedFlightTakesNewAddOnsAndSeatsAndIsPaidFor() {
        val (main, pnr) = keptBooking()
        changeOnwardFlight(main)
        // the guest's row opens the new flight's add-ons once they are in
        StartApp.waitFor { runCatching { main.getViewModel<ChangeFlightAddOnsViewModel>().availMergedAddOns }.getOrNull() }
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnSelectAddOns) }.performClick()
        main.waitAt(R.id.changeFlightAddOnsAncillaryFragment)
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btn_prebook_add)?.takeIf { it.isShown } }.performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightAddonFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { "₹ 1,500" in it } }   // the bag, sold on the new flight
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightSeatViewerFragment)
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnSelectSeat) }.performClick()
        main.waitAt(R.id.changeFlightSeatSelectionFragment)
        StartApp.waitFor { views(main.screen()).firstOrNull { it is android.widget.ImageView && it.tag != null && it.hasOnClickListeners() } }.performClick()
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { "₹ 800" in it } }   // the seat, blocked on the new flight
        main.findViewById<View>(R.id.btnSubmit).performClick()
        main.waitAt(R.id.changeFlightSeatViewerFragment)
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        // the fare summary holds both add-ons; paid at the stand-in's gateway, the change is saved
        main.waitAt(R.id.baseFareBreakupCheckInFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { "₹ 2,300" in it } }
        main.findViewById<View>(R.id.btnPay).performClick()
        main.waitAt(R.id.managePaymentOptionFragment)
        Bookings.payByCard(main)
        main.waitAt(R.id.managePaymentWebFragment)
        StubServer.setPaid(pnr)
        Bookings.gatewayReturns(main, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING)
        main.waitAt(R.id.selectPassengersFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the guests' screen checks for saved changes after 500 ms
        main.waitAt(R.id.bookingStatusDialog)
        StartApp.waitFor { StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).takeIf { "Your changes have been saved successfully." in it } }
    }

    /** The fare calendar of a flight change gives the booked route's fares: DEL-BOM has three flights a day (BOM-DEL two), 60 seats each. */
    @Test
    fun aFlightChangesFareCalendarIsOfTheBookedRoute() {
        val (main) = keptBooking()
        onwardFlightSearch(main)
        main.screen().findViewById<View>(R.id.textDepartureDate).performClick()
        main.waitAt(R.id.calendarFaresFragmentCF)
        val fares = StartApp.waitFor { main.getViewModel<SearchFlightViewModel>().calendarFaresOnward.value?.data?.lowFares }
        assertEquals(180, fares.first { it.date.startsWith(LocalDate.now().plusDays(1).toString()) }.available)
    }

    /** On a device set to Arabic, the flight change's fare calendar still asks its dates in digits the server reads. */
    @Test
    fun aFlightChangesFareCalendarLoadsOnAnArabicDevice() {
        val (main) = keptBooking()
        onwardFlightSearch(main)
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("ar", "EG"))
        try {
            main.screen().findViewById<View>(R.id.textDepartureDate).performClick()
            main.waitAt(R.id.calendarFaresFragmentCF)
            StartApp.waitFor { main.getViewModel<SearchFlightViewModel>().calendarFaresOnward.value?.data?.lowFares }
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    /** On a changed flight, the seat total counts every guest's seat, not only the last one taken. */
    @Test
    fun aChangedFlightsSeatTotalCountsEveryGuestsSeat() {
        val (main) = keptBooking(adults = 2)
        changeOnwardFlight(main)
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnContinue) }.performClick()   // no add-ons
        main.waitAt(R.id.changeFlightSeatViewerFragment)
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnSelectSeat) }.performClick()
        main.waitAt(R.id.changeFlightSeatSelectionFragment)
        // the first guest takes 1A (a front seat, 800); the second (picked in the strip) 1B, then moves to 5A (a window, 350)
        val seatScreen = main.fragment() as ChangeFlightSeatSelectionFragment
        fun take(id: Int, guest: Int, designator: String) {
            views(seatScreen.requireView()).first { it is android.widget.ImageView && it.id == id && it.hasOnClickListeners() }.performClick()
            StartApp.waitFor { seatScreen.passengerSeatMap[seatScreen.checkInViewModel.detailedPassengers.value!![guest].passengerKey]?.takeIf { it.designator == designator } }
        }
        take(0, 0, "1A")
        val strip = seatScreen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerItemPassengerName)
        strip.adapter!!.createViewHolder(strip, 0).also { strip.adapter!!.bindViewHolder(it, 1) }.itemView.performClick()
        StartApp.idle()
        take(1, 1, "1B")
        take(24, 1, "5A")
        assertEquals(1150.0, Utils.removeCurrencyCode(main, seatScreen.binding.textTotalFare.text.toString()).replace(",", "").toDouble(), 0.0)
    }

    /** Both flights of a return booking changed: the fare calendar opened from the return date shows no onward fare on a day of next month. */
    @Test
    fun aFlightChangesReturnCalendarShowsNoOnwardFares() {
        val (main) = keptBooking(roundTrip = true)
        onwardFlightSearch(main, andReturn = true)
        main.screen().findViewById<View>(R.id.textArrivalDate).performClick()
        main.waitAt(R.id.calendarFaresFragmentCF)
        val model = main.getViewModel<SearchFlightViewModel>()
        val onward = StartApp.waitFor { model.calendarFaresOnward.value?.data?.lowFares }
        StartApp.waitFor { model.calendarFaresReturn.value }
        main.screen().findViewById<View>(R.id.IbNext).performClick()
        StartApp.idle()
        val grid = main.screen().findViewById<android.widget.GridView>(R.id.gvCalendar).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        val shown = (0 until grid.childCount).associate { grid.getChildAt(it).tag to grid.getChildAt(it).findViewById<android.widget.TextView>(R.id.txtprice).text.toString() }
        assertFalse(onward.any { shown[it.date.take(10)] == Utils.formatPrice(it.price) })
    }

    /** A flight change's search that cannot reach the server (run again on coming back from the fare calendar) stops its progress bar. */
    @Test
    fun aFlightChangesFailedSearchHidesItsProgressBar() {
        val (main) = keptBooking()
        onwardFlightSearch(main)
        StartApp.waitFor { main.screen().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerFlightSearch).getChildAt(0) }
        main.screen().findViewById<View>(R.id.textDepartureDate).performClick()
        main.waitAt(R.id.calendarFaresFragmentCF)
        StartApp.waitFor { main.getViewModel<SearchFlightViewModel>().calendarFaresOnward.value }
        val port = StubServer.start()
        StubServer.stop()
        try {
            main.onBackPressed()
            main.waitAt(R.id.changeFlightFragment)
            StartApp.waitFor { main.getViewModel<SearchFlightViewModel>().availableFlights.value?.takeIf { it.status == com.drararex.AIX.model.utility.Status.ERROR } }
            StartApp.idle()
            assertEquals(View.GONE, main.screen().findViewById<View>(R.id.progressBar).visibility)
        } finally {
            StubServer.start(port)
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    @After
    fun close() = stopKoin()
}
