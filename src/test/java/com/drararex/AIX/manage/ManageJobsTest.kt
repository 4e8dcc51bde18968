package com.drararex.AIX.manage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.manage.ManageWithPNRFragment
import com.drararex.AIX.view.fragment.manage.ManageWithoutPNRFragment
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.koin.core.context.stopKoin

/** Manage booking's jobs from the app's start: finding a booking, its itinerary PDF, split, cancel, guest update, a new seat, an
 * infant added and paid for by card; the drawer's rules. */
@RunWith(RobolectricTestRunner::class)
class ManageJobsTest {

    @After
    fun close() = stopKoin()

    /** Starts the app, books a trip on the stand-in and opens the bottom navigation's manage tab. */
    private fun manageTab(adults: Int = 2, infants: Int = 0, checkedIn: Boolean = false, roundTrip: Boolean = false,
                          paid: Boolean = checkedIn): Pair<MainActivity, String> {
        val main = StartApp.toMain().get()
        val pnr = StandInBooking.book(adults = adults, infants = infants, checkedIn = checkedIn, roundTrip = roundTrip, paid = paid)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        StartApp.idle()
        return main to pnr
    }

    private inline fun <reified T : Fragment> MainActivity.page(): View {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!
        val manage = host.childFragmentManager.primaryNavigationFragment!!
        return manage.childFragmentManager.fragments.first { it is T }.requireView()
    }

    /** Finds the booking by PNR and [detail] (last name, email or mobile) on the manage tab; waits for its guests' screen. */
    private fun retrieve(main: MainActivity, pnr: String, detail: String = "Rao") {
        val page = main.page<ManageWithPNRFragment>()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText(detail)
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        at(main, R.id.selectPassengersFragment)
    }

    private fun at(main: MainActivity, destination: Int) = StartApp.waitFor {
        main.findNavController(R.id.fragment_nav_host).currentDestination?.id?.takeIf { it == destination }
    }

    /** Picks an item of the drawer's manage menu. */
    private fun drawer(main: MainActivity, item: Int) {
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.navView).menu.findItem(item))
        StartApp.idle()
    }

    /** From the start to the booking's guests' screen, then the drawer's [item]; waits for [destination]. */
    private fun open(item: Int, destination: Int, adults: Int = 2, checkedIn: Boolean = false, roundTrip: Boolean = false,
                     paid: Boolean = checkedIn): Pair<MainActivity, String> {
        val (main, pnr) = manageTab(adults, checkedIn = checkedIn, roundTrip = roundTrip, paid = paid)
        retrieve(main, pnr)
        drawer(main, item)
        at(main, destination)
        return main to pnr
    }

    private fun shows(main: MainActivity, text: String) = try {
        StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { text in it } } }
    } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" in ${StartApp.texts(main.window.decorView)}", e)
    }

    @Test
    fun aBookingFoundByPnrAndLastNameOpensItsGuests() {
        val (main, pnr) = manageTab()
        retrieve(main, pnr)
        val texts = StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { "Guest1" in it } } }
        assertTrue(texts.toString(), texts.any { "Guest2" in it })
    }

    @Test
    fun aBookingIsFoundByPnrAndTheContactsMobileNumber() {
        val (main, pnr) = manageTab()
        retrieve(main, pnr, "9876543211")       // StandInBooking's contact phone, 91-9876543211
    }

    /** The guests' screen downloads the itinerary and opens the PDF. */
    @Test
    fun theItineraryIsDownloadedAndOpened() {
        // public folders lie under external storage, as on a phone (the app's file provider covers that root)
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        val (main, pnr) = manageTab()
        retrieve(main, pnr)
        main.findViewById<View>(R.id.btnItinerary).performClick()
        shows(main, "AAI PNR Itinerary Downloaded")
        assertEquals("application/pdf", StartApp.waitFor { StartApp.nextStarted() }.type)
    }

    @Test
    fun withoutPnrTheFormIsCheckedThenTheGuestIsSentToTheWebsite() {
        val (main, _) = manageTab()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        StartApp.idle()
        val page = main.page<ManageWithoutPNRFragment>()
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        shows(main, "Please enter Departure Date")
        page.findViewById<EditText>(R.id.editTextDate).setText("01/01/2030")
        page.findViewById<EditText>(R.id.editTxtLastName).setText("Rao")
        page.findViewById<android.widget.TextView>(R.id.editTxtFrom).text = "DEL"
        page.findViewById<android.widget.TextView>(R.id.editTxtTo).text = "BOM"
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.buttonRedirect).performClick()
        assertEquals(Intent.ACTION_VIEW, StartApp.nextStarted()?.action)
    }

    @Test
    fun oneAdultWithAnInfantCanNeitherSplitNorTakeAnotherInfant() {
        val (main, pnr) = manageTab(adults = 1, infants = 1)
        retrieve(main, pnr)
        drawer(main, R.id.splitBooking)
        shows(main, "Cannot split requested PNR")
        StartApp.messageEnds()
        drawer(main, R.id.addInfant)
        shows(main, "Cannot Add Infant")
        assertEquals(R.id.selectPassengersFragment, main.findNavController(R.id.fragment_nav_host).currentDestination?.id)
    }

    @Test
    fun aGuestSplitOffGetsANewBooking() {
        val (main, _) = open(R.id.splitBooking, R.id.splitBookingFragment)
        val boxes = mutableListOf<CheckBox>()
        fun collect(v: View) {
            if (v is CheckBox && v.id == R.id.checkBox) boxes.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(main.window.decorView)
        boxes.last().isChecked = true
        main.findViewById<View>(R.id.btnContinue).performClick()
        StartApp.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        at(main, R.id.splitBookingConfirmationFragment)
        // the split card's e-mail button sends the new booking's itinerary
        val split = main.getViewModel<ManageViewModel>().splitBookingData.value!!.data!!.data.recordLocator
        main.findViewById<View>(R.id.btnEmailItinerarySplit).performClick()
        val sent = StartApp.waitFor { main.getViewModel<ManageViewModel>().emailItineraryData.value?.data }
        assertTrue(sent, "itinerary of $split " in sent)
    }

    /** The onward journey of a paid return booking is cancelled, and what was paid for it refunded. */
    @Test
    fun cancellingTheJourneyEndsOnTheBookingStatus() {
        val (main, pnr) = open(R.id.cancelBooking, R.id.selectCancelJourneyFragment, roundTrip = true, paid = true)
        val paid = bookingData(pnr).getAsJsonObject("breakdown")["totalAmount"].asDouble
        main.findViewById<CheckBox>(R.id.checkOnwardFlight).isChecked = true
        main.findViewById<View>(R.id.btnContinue).performClick()
        at(main, R.id.cancelBookingFragment)
        // the amounts shown are those of the booking fetched again once the journey is deleted: what was paid for
        // the journey is due back (a negative balance), and shown as the refund
        val due = StartApp.waitFor { main.getViewModel<ManageViewModel>().bookingInStateResponse.value?.data?.breakdown?.balanceDue?.takeIf { it < 0 } }
        val left = bookingData(pnr)
        assertEquals(1, left.getAsJsonArray("journeys").size())
        assertEquals(paid - left.getAsJsonObject("breakdown")["totalAmount"].asDouble, -due, 0.001)
        shows(main, Utils.fareStringCreation(main, -due))
        main.findViewById<View>(R.id.btnCancelBooking).performClick()
        at(main, R.id.cancelConfirmationFragment)
        main.findViewById<View>(R.id.btnDone).performClick()
        at(main, R.id.bookingStatusDialog)
        // refunded: the newest payment gave it back and nothing is due either way
        val refunded = bookingData(pnr)
        assertEquals(due, refunded.getAsJsonArray("payments")[0].asJsonObject.getAsJsonObject("amounts")["collected"].asDouble, 0.001)
        assertEquals(0.0, refunded.getAsJsonObject("breakdown")["balanceDue"].asDouble, 0.001)
    }

    @Test
    fun aGuestsFirstNameAndBirthDateAreCorrected() {
        val (main, _) = open(R.id.updateGuests, R.id.updateContactDetailsFragment)
        StartApp.waitFor { main.findViewById<View>(R.id.imgEdit) }.performClick()
        at(main, R.id.updateGuestDetailsFragment)
        main.findViewById<Spinner>(R.id.title).setSelection(1)
        main.findViewById<EditText>(R.id.editTextFirstName).setText("Guest1a")
        // a birth date not yet changed on manage booking is picked on the calendar
        main.findViewById<View>(R.id.imageButtonCalendar).performClick()
        Members.pickDate(1985, 5, 5)
        assertEquals("05/05/1985", main.findViewById<EditText>(R.id.editTextDateOfBirth).text.toString())
        main.findViewById<View>(R.id.button).performClick()
        shows(main, "Guest Details Updated")
        at(main, R.id.updateContactDetailsFragment)
    }

    /** A first name grown by three characters is a correction the form takes. */
    @Test
    fun aFirstNameGrownByThreeCharactersIsCorrected() {
        val (main, _) = open(R.id.updateGuests, R.id.updateContactDetailsFragment)
        StartApp.waitFor { main.findViewById<View>(R.id.imgEdit) }.performClick()
        at(main, R.id.updateGuestDetailsFragment)
        main.findViewById<Spinner>(R.id.title).setSelection(1)
        main.findViewById<EditText>(R.id.editTextFirstName).setText("Guest1abc")
        main.findViewById<View>(R.id.button).performClick()
        shows(main, "Guest Details Updated")
    }

    /** A mistyped e-mail is refused on the manage tab before any lookup. */
    @Test
    fun aMistypedEmailIsRefusedBeforeTheLookup() {
        val (main, pnr) = manageTab()
        val page = main.page<ManageWithPNRFragment>()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText("rao@example")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        shows(main, "Please enter valid Email.")
    }

    /** The primary contact's new e-mail is saved, the booking committed and its status shown. */
    @Test
    fun theContactsEmailIsUpdated() {
        val (main, pnr) = open(R.id.updateGuests, R.id.updateContactDetailsFragment)
        StartApp.waitFor { main.findViewById<EditText>(R.id.editTextEmail).takeIf { it.text.isNotEmpty() } }.setText("asha@example.in")
        main.findViewById<View>(R.id.btnSubmit).performClick()
        at(main, R.id.bookingStatusDialog)
        assertTrue("asha@example.in" in StandInBooking.booking(pnr))
    }

    @Test
    fun aNewSeatIsBlockedAndGoesToPayment() {
        val (main, _) = open(R.id.changeSeat, R.id.manageSeatViewerFragment)
        StartApp.waitFor { main.findViewById<View>(R.id.btnSelectSeat) }.performClick()
        at(main, R.id.manageSeatSelectionFragment)
        val seat = StartApp.waitFor { views(main.window.decorView).firstOrNull { it is ImageView && it.tag != null && it.hasOnClickListeners() } }
        seat.performClick()
        // the seat's fare replaces the total once the stand-in has blocked it
        shows(main, "800")
        main.findViewById<View>(R.id.btnSubmit).performClick()
        at(main, R.id.manageSeatViewerFragment)
        // with a balance to pay, Continue goes to the fare breakup that pays for it
        main.findViewById<View>(R.id.btnContinue).performClick()
        at(main, R.id.baseFareBreakupCheckInFragment)
    }

    /** An exit-row window seat asks for the emergency-row warning first, and is blocked once it is confirmed. */
    @Test
    fun anExitRowWindowSeatIsBlockedOnceItsWarningIsConfirmed() {
        val (main, _) = open(R.id.changeSeat, R.id.manageSeatViewerFragment)
        StartApp.waitFor { main.findViewById<View>(R.id.btnSelectSeat) }.performClick()
        at(main, R.id.manageSeatSelectionFragment)
        // the map's view ids are the seats' indexes, six a row (A-F): 12A, a window seat in an exit row, is 66
        StartApp.waitFor { views(main.window.decorView).firstOrNull { it is ImageView && it.id == 66 && it.hasOnClickListeners() } }.performClick()
        StartApp.idle()
        val warning = ShadowDialog.getLatestDialog()
        warning.findViewById<View>(R.id.btnConfirm).performClick()
        StartApp.waitFor { main.getViewModel<CheckInViewModel>().getDetailedPassengers().value
            ?.flatMap { it.modifiedSelectedSeats }?.firstOrNull { it.unitDesignator == "12A" } }
        // tapped again, the guest's own exit-row seat is given up, with no second warning
        views(main.window.decorView).first { it is ImageView && it.id == 66 && it.hasOnClickListeners() }.performClick()
        StartApp.idle()
        assertTrue(warning === ShadowDialog.getLatestDialog())
        assertTrue(main.getViewModel<CheckInViewModel>().getDetailedPassengers().value!!
            .flatMap { it.modifiedSelectedSeats }.none { it.unitDesignator == "12A" })
    }

    /** A seat given up again leaves the other guest's seat in the total to pay. */
    @Test
    fun aSeatGivenUpLeavesTheOtherGuestsSeatInTheTotal() {
        val (main, _) = open(R.id.changeSeat, R.id.manageSeatViewerFragment)
        fun seat(id: Int) = StartApp.waitFor { views(main.window.decorView).firstOrNull { it is ImageView && it.id == id && it.hasOnClickListeners() } }
        fun total() = main.findViewById<android.widget.TextView>(R.id.textTotalFare).text.toString()
        fun shown(fare: Double) = StartApp.waitFor { total().takeIf { it == Utils.fareStringCreation(main, fare) } }
        // the first guest takes 2A (a front row seat, 800), the second 8F (a window seat, 350)
        StartApp.waitFor { main.findViewById<View>(R.id.btnSelectSeat) }.performClick()
        at(main, R.id.manageSeatSelectionFragment)
        seat(6).performClick()
        shown(800.0)
        main.findViewById<View>(R.id.btnSubmit).performClick()
        at(main, R.id.manageSeatViewerFragment)
        // the second guest's row offers to add a seat
        StartApp.waitFor { views(main.window.decorView).filter { it.id == R.id.imgAddSeat }.getOrNull(1) }.performClick()
        at(main, R.id.manageSeatSelectionFragment)
        seat(47).performClick()
        shown(1150.0)
        // the second guest gives 8F up: the first guest's seat is still to pay
        seat(47).performClick()
        StartApp.idle()
        assertEquals(Utils.fareStringCreation(main, 800.0), total())
    }

    /** On a return booking's return tab, a guest's seat is picked on the return flight's seat map. */
    @Test
    fun theReturnTabOpensTheReturnFlightsSeatMap() {
        val (main, _) = open(R.id.changeSeat, R.id.manageSeatViewerFragment, roundTrip = true)
        // both flights' seat maps are in (the loader gone), then the guest taps the return tab and a guest's seat
        StartApp.waitFor { main.getViewModel<CheckInViewModel>().seatMapChart.value?.takeIf { it.size == 2 } }
        main.findViewById<View>(R.id.guestReturnTripLayout).performClick(); StartApp.idle()
        StartApp.waitFor { main.findViewById<View>(R.id.btnSelectSeat) }.performClick()
        at(main, R.id.manageSeatSelectionFragment)
        assertEquals("BOM -> DEL", main.findViewById<android.widget.TextView>(R.id.sourceDestination).text.toString())
    }

    /** From the add-infant screen, the first infant's form filled in: title, names, a date of birth 8 months back, the first adult. */
    private fun infantFormFilled(main: MainActivity): java.time.LocalDate {
        StartApp.waitFor { main.findViewById<ViewGroup>(R.id.recycler_infant_details).findViewById<View>(R.id.btn_addDetails) }.performClick()
        at(main, R.id.infantDetailsFormFragment)
        main.findViewById<Spinner>(R.id.title).setSelection(1)
        main.findViewById<EditText>(R.id.editTextFirstName).setText("Baby")
        main.findViewById<EditText>(R.id.editTextLastName).setText("Rao")
        // typed: the form checks the date once its year is complete
        val born = java.time.LocalDate.now().minusMonths(8)
        val dob = born.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val dobField = main.findViewById<EditText>(R.id.editTextDateOfBirth)
        dobField.setText(dob.take(7))
        dob.drop(7).forEach { dobField.append(it.toString()) }
        main.findViewById<View>(R.id.spinnerLayout).performClick()
        at(main, R.id.selectAdultFragment)
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(R.id.recycler_select_associate)?.getChildAt(0) }.performClick()
        at(main, R.id.infantDetailsFormFragment)
        return born
    }

    @Test
    fun anInfantAddedIsPaidForByCard() {
        val (main, pnr) = open(R.id.addInfant, R.id.addInfantFragment)
        val fare = bookingData(pnr).getAsJsonObject("breakdown")["totalAmount"].asDouble
        val born = infantFormFilled(main)
        main.findViewById<View>(R.id.button).performClick()
        at(main, R.id.addInfantFragment)
        main.findViewById<View>(R.id.btnSubmit).performClick()
        at(main, R.id.baseFareBreakupCheckInFragment)
        StartApp.waitFor { main.findViewById<View>(R.id.btnPay) }.performClick()
        at(main, R.id.managePaymentOptionFragment)
        StartApp.messageEnds()   // the infant form's "saved" message
        // a number of no known brand (its checksum holds) is refused, and the screen stays
        Bookings.payByCard(main, "7000000000000005")
        shows(main, "Invalid Card Number")
        at(main, R.id.managePaymentOptionFragment)
        // the balance is paid by card at the stand-in's gateway; paid there, the booking's guests show again
        Bookings.payByCard(main)
        at(main, R.id.managePaymentWebFragment)
        StubServer.setPaid(pnr)
        Bookings.gatewayReturns(main, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING)
        at(main, R.id.selectPassengersFragment)
        // the adult picked keeps their own details and carries the infant as typed, at data.json's infant fee
        val booking = bookingData(pnr)
        val adult = booking.getAsJsonArray("passengers").map { it.asJsonObject }.single { !it["infant"].isJsonNull }
        assertEquals("Guest1", adult.getAsJsonObject("name")["first"].asString)
        assertEquals("1990-01-01T00:00:00", adult.getAsJsonObject("info")["dateOfBirth"].asString)
        assertEquals("Baby", adult.getAsJsonObject("infant").getAsJsonObject("name")["first"].asString)
        assertEquals("${born}T00:00:00", adult.getAsJsonObject("infant")["dateOfBirth"].asString)
        assertEquals(fare + 1500.0, booking.getAsJsonObject("breakdown")["totalAmount"].asDouble, 0.001)
    }

    /** From the start, a checked-in booking's undo check-in dialog with every guest picked (none, unless [pickAll]). */
    private fun undoDialogWithAllPicked(adults: Int = 1, pickAll: Boolean = true): Triple<MainActivity, String, android.app.Dialog> {
        val (main, pnr) = open(R.id.undoCheckIn, R.id.undoCheckInDialog, adults = adults, checkedIn = true)
        val dialog = ShadowDialog.getLatestDialog()
        StartApp.waitFor { dialog.findViewById<ViewGroup>(R.id.passengerRecyclerList).getChildAt(adults - 1) }
        if (pickAll) dialog.findViewById<View>(R.id.selectAllPassengerCheckBox).performClick()
        StartApp.idle()
        return Triple(main, pnr, dialog)
    }

    /** The guests checked in on the onward flight are picked and their check-in is undone. */
    @Test
    fun aCheckInIsUndone() {
        val (_, pnr, dialog) = undoDialogWithAllPicked()
        dialog.findViewById<View>(R.id.undoCheckInBtnView).performClick()
        StartApp.waitFor { dialog.findViewById<View>(R.id.undoCheckInSuccessView).takeIf { it.isShown } }
        // the booking the undo answers is the one in view now: the dialog no longer lists the guest
        assertFalse(StartApp.texts(dialog.findViewById(R.id.passengerRecyclerList)).any { "Guest1" in it })
        assertFalse(StandInBooking.checkedIn(pnr))
    }

    /** A guest unticked after every guest was picked keeps their check-in; the other guest's is undone. */
    @Test
    fun anUntickedGuestKeepsTheirCheckIn() {
        val (_, pnr, dialog) = undoDialogWithAllPicked(adults = 2)
        val rows = dialog.findViewById<ViewGroup>(R.id.passengerRecyclerList)
        val second = rows.getChildAt(1).findViewById<CheckBox>(R.id.passengerCheckBox)
        val kept = second.text.toString()
        second.performClick()
        StartApp.idle()
        val confirm = dialog.findViewById<View>(R.id.undoCheckInBtnView)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        StartApp.waitFor { dialog.findViewById<View>(R.id.undoCheckInSuccessView).takeIf { it.isShown } }
        // the booking the undo answers lists the unticked guest alone as still checked in
        StartApp.waitFor { StartApp.texts(rows).takeIf { it == listOf(kept) } }
        assertTrue(StandInBooking.checkedIn(pnr))
    }

    /** An undo the back end refuses (it no longer knows the booking) says so and stops loading. */
    @Test
    fun aRefusedUndoSaysSo() {
        val (main, _, dialog) = undoDialogWithAllPicked()
        StubServer.reset()
        dialog.findViewById<View>(R.id.undoCheckInBtnView).performClick()
        shows(main, "Undo Checked-In failed!!")
        assertFalse(dialog.findViewById<View>(R.id.progressBar).isShown)
    }

    /** The residence country picked on the infant's form is the one kept, not the passport's issuing country. */
    @Test
    fun anInfantsResidenceCountryIsTheOnePicked() {
        val (main, _) = open(R.id.addInfant, R.id.addInfantFragment)
        infantFormFilled(main)
        main.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switch_passport_details).isChecked = true
        val residence = main.findViewById<Spinner>(R.id.spinnerResCountryCode).apply { setSelection(2) }
        main.findViewById<View>(R.id.button).performClick()
        at(main, R.id.addInfantFragment)
        assertEquals((residence.selectedItem as com.drararex.AIX.model.entity.Countryx).countryId,
            main.getViewModel<CheckInViewModel>().newInfantList[0].passportResCountryId)
    }

    /** A guest ticked on their own in the undo check-in dialog stays ticked when the rows are bound again, as on a scroll. */
    @Test
    fun aGuestTickedForUndoStaysTickedWhenTheRowsAreBoundAgain() {
        val (_, _, dialog) = undoDialogWithAllPicked(adults = 2, pickAll = false)
        val rows = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.passengerRecyclerList)
        rows.getChildAt(1).findViewById<CheckBox>(R.id.passengerCheckBox).apply { isPressed = true; performClick(); isPressed = false }
        rows.adapter!!.notifyDataSetChanged()
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        assertTrue(rows.getChildAt(1).findViewById<CheckBox>(R.id.passengerCheckBox).isChecked)
    }

    /** The booking the stand-in's lookup answers. */
    private fun bookingData(pnr: String) = JsonParser.parseString(StandInBooking.booking(pnr)).asJsonObject.getAsJsonObject("data")

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
