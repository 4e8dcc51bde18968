package com.drararex.AIX.view.activity

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.databinding.FragmentPaymentOptionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings.STATUS_WAIT
import com.drararex.AIX.view.activity.Bookings.at
import com.drararex.AIX.view.activity.Bookings.click
import com.drararex.AIX.view.activity.Bookings.current
import com.drararex.AIX.view.activity.Bookings.edit
import com.drararex.AIX.view.activity.Bookings.text
import com.drararex.AIX.view.activity.Bookings.waitShows
import com.drararex.AIX.view.fragment.SeatFragment
import com.drararex.AIX.view.fragment.farebreakup.PaymentOptionsFareBreakupFragment
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The booking jobs from the app's start against the stand-in server: fare rules, guests,
 * contacts, payment, vouchers, confirmation and saved carts.
 * The card payments wait for the app's payment-status call, which it makes 90 s after the commit.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    /** Ends the app; the member the saved-guest test signs in is not kept for later tests. */
    @After
    fun close() {
        stopKoin()
        Members.forget()
    }

    @Test
    fun choosingAFareSellsAndQuotesTheTripAndOpensTheGuestStep() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        StartApp.waitFor { booking.text(R.id.textTotalFare).takeIf { it.isNotEmpty() } }
    }

    @Test
    fun theFareDropDownOpensTheFareSummaryAndRules() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        StartApp.waitFor { booking.text(R.id.textTotalFare).takeIf { it.isNotEmpty() } }
        booking.click(R.id.imgFareDropDown)
        booking.at(R.id.baseFareBreakupFragment2)
        booking.waitShows("Fare Rules")
        booking.waitShows("Convenience Fee")
    }

    @Test
    fun theGuestFormChecksItsFieldsThenFillsTheGuest() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        Bookings.openGuest(booking, 0)
        booking.click(R.id.button)
        booking.waitShows("Please")     // a blank form names its first missing field
        StartApp.messageEnds()
        Bookings.fillGuest(booking, "Asha", "Rao", "asha.rao@")
        booking.waitShows("Please enter valid email id")
        StartApp.messageEnds()
        booking.edit(R.id.editTextEmailAddress, "asha.rao@example.com", booking.current()!!.requireView())
        booking.edit(R.id.editTextMobileNumber, "98765")
        booking.click(R.id.button)
        booking.waitShows("digit mobile number")
        booking.edit(R.id.editTextMobileNumber, "9876543210")
        booking.click(R.id.button)
        booking.at(R.id.otherContactsFragment)
        booking.waitShows("Asha Rao")
    }

    @Test
    fun theGuestStepsContinueChecksTheContactThenSavesTheGuestsAndOpensTheAddOns() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        StartApp.waitFor { booking.findViewById<RecyclerView>(R.id.recycler_guest_details)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        booking.click(R.id.btnContinue, booking.current()!!.requireView())
        booking.waitShows(booking.getString(R.string.dob_correct_adult))     // the unnamed guest fails the adult's age check first
        Bookings.openGuest(booking, 0)
        Bookings.fillGuest(booking, "Asha", "Rao")
        booking.at(R.id.otherContactsFragment)
        Bookings.continueToAddOns(booking)      // the first guest is the primary contact
    }

    @Test
    fun anInfantsBlankFormNamesItsFirstMissingField() {
        val booking = Bookings.toBooking(infants = 1)
        booking.at(R.id.otherContactsFragment)
        Bookings.openGuest(booking, 1)          // the infant's row follows the adult's
        booking.click(R.id.button)
        booking.waitShows("Please enter first name")
    }

    @Test
    fun aSignedInMemberAddsASavedGuestToTheBooking() {
        val main = Members.signIn("9876500017")
        // a guest the member saved earlier in the account's family list
        Members.call("POST", "/api/v1/gr/add-update-family-details", """{"familyDetail":{"salutation":"Mr","givenName":"Ravi",
            "familyName":"Rao","dob":"1988-02-01","gender":"Male","isdCode":"91","phoneNumber":"9876500018",
            "emailId":"ravi@example.com","relationship":"Brother","emergencyContactFlag":"N"}}""",
            Utils.getDecryptedString(main, AAIAppHelper.AUTH_TOKEN))
        // the member is the first guest; the saved guest takes the second place
        val booking = Bookings.toBooking(adults = 2)
        booking.at(R.id.otherContactsFragment)
        booking.click(R.id.addFavGuests)
        booking.at(R.id.addFavGuestsFragment)
        booking.waitShows("Ravi Rao")
        val list = booking.findViewById<RecyclerView>(R.id.recyclerGuestList).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        booking.click(R.id.imgAdder, list.getChildAt(0))
        StartApp.waitFor { booking.findViewById<View>(R.id.imgRemover)?.takeIf { it.visibility == View.VISIBLE } }
        booking.click(R.id.save_floating_btn)
        booking.at(R.id.otherContactsFragment)
        booking.waitShows("Ravi Rao")
    }

    @Test
    fun aVoucherIsValidatedAndTakenOffTheFare() {
        val booking = Bookings.toPaymentOptions()
        val screen = FragmentPaymentOptionBinding.bind(booking.current()!!.requireView())
        fun total() = Utils.removeCurrencyCode(booking, screen.textTotalFare.text.toString()).toDoubleOrNull()
        val before = StartApp.waitFor { total() }
        booking.edit(R.id.editTextVoucherNumber, "VCH10000000000001")
        // the server validates the voucher and its balance shows; the amount to take is typed
        // in the redeem field, after the "- INR " it keeps
        StartApp.waitFor { screen.txtAvailBalance.text.toString().takeIf { "1,000" in it && screen.editTextRedeemMoney.isShown } }
        screen.editTextRedeemMoney.setText("")
        screen.editTextRedeemMoney.append("1000"); StartApp.idle()
        booking.click(R.id.imageViewApply)
        assertEquals(before - 1000, StartApp.waitFor { total()?.takeIf { it != before } }, 0.01)
    }

    @Test
    fun aCardPaymentOpensTheGatewayAndAnUnpaidReturnComesBackToTheOptions() {
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking)
        booking.at(R.id.paymentWebviewFragment, STATUS_WAIT)
        val web = booking.findViewById<WebView>(R.id.webview_payment)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/payment-gateway?"))
        Bookings.gatewayReturns(booking, AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING)
        booking.at(R.id.paymentOptionFragment, STATUS_WAIT)
    }

    @Test
    fun aCardWhoseFirstDigitsMatchNoBrandOpensTheGateway() {
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking, "2223000048410010")     // a 2-series Mastercard: no brand pattern matches "22"
        booking.at(R.id.paymentWebviewFragment, STATUS_WAIT)
    }

    @Test
    fun netBankingWithAnotherBankOpensTheGateway() {
        val booking = Bookings.toPaymentOptions()
        booking.click(R.id.radioBtnNetBanking)
        booking.click(R.id.txtSelectOtherBanks)
        booking.at(R.id.selectOtherBankFragment)
        // the booking's net-banking banks; the guest picks the second
        val banks = StartApp.waitFor { booking.findViewById<RecyclerView>(R.id.recyclerOtherBanks).takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        banks.measure(0, 0); banks.layout(0, 0, 1080, 2000)
        assertEquals("State Bank of India", banks.getChildAt(1).findViewById<TextView>(R.id.txtBanksName).text.toString())
        banks.getChildAt(1).performClick(); StartApp.idle()
        booking.at(R.id.paymentWebviewFragment, STATUS_WAIT)
        assertTrue(shadowOf(booking.findViewById<WebView>(R.id.webview_payment)).lastLoadedUrl.contains("/payment-gateway?"))
    }

    @Test
    fun aPaidBookingReachesTheConfirmationWithItsPnrAndItinerary() {
        // public folders lie under external storage, as on a phone (the app's file provider covers that root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking)
        booking.at(R.id.paymentWebviewFragment, STATUS_WAIT)
        // the guest pays on the gateway's page, which names the booking
        val recordId = Uri.parse(shadowOf(booking.findViewById<WebView>(R.id.webview_payment)).lastLoadedUrl).getQueryParameter("recordId")!!
        StubServer.setPaid(recordId)
        Bookings.gatewayReturns(booking, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING)
        booking.at(R.id.paymentSuccessFragment)
        assertEquals(recordId, booking.text(R.id.text_pnr))
        booking.click(R.id.btnItinerary)        // the itinerary PDF is downloaded and opened
        assertEquals("application/pdf", StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.type != null } }.type)
    }

    @Test
    fun aSavedCartIsResumedFromTheHomeToolbar() {
        Bookings.toBooking()                    // the chosen fare is kept in the Room cart
        val main = StartApp.toMain().get()      // home rebuilds the cart with the server
        main.click(R.id.imgToolbarCart)
        StartApp.waitFor { R.id.shoppingCartHomeFragment.takeIf { it == main.findNavController(R.id.fragment_nav_host).currentDestination?.id } }
        main.waitShows("BOM")
        main.click(R.id.imgShoppingEdit)
        val next = StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.component?.className == BookingActivity::class.java.name } }
        assertTrue(next.extras!!.getBoolean("shoppingCartContacts"))
    }

    /** A member (Ms Asha Rao, female) resuming a saved cart is its first guest, under the profile's own title. */
    @Test
    fun aMemberResumingASavedCartIsItsFirstGuestUnderTheirTitle() {
        Members.signIn("9876504401")
        Bookings.toBooking()                    // the chosen fare is kept in the Room cart
        val main = Members.restart()            // home rebuilds the cart with the server
        main.click(R.id.imgToolbarCart)
        main.waitShows("BOM")
        main.click(R.id.imgShoppingEdit)
        StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.component?.className == BookingActivity::class.java.name } }
        val guest = main.getViewModel<BookingViewModel>().detailedPassengers.value!![0]
        assertEquals(listOf("MS", "Asha"), listOf(guest.title, guest.firstName))
    }

    @Test
    fun theBookingToolbarCartOpensTheSavedCartAndItsAddOnStep() {
        val booking = Bookings.toBooking()      // the chosen fare is kept in the Room cart
        booking.at(R.id.otherContactsFragment)
        val total = StartApp.waitFor { booking.text(R.id.textTotalFare).takeIf { Utils.removeCurrencyCode(booking, it).toDoubleOrNull() != null } }
        openCart(booking)
        // the saved route, its one guest and the same total; no add-ons chosen yet
        assertEquals(listOf("New Delhi", "Mumbai", total), listOf(R.id.txtOrigin, R.id.txtDestination, R.id.textTotalFare).map { booking.text(it) })
        assertEquals(1, booking.findViewById<RecyclerView>(R.id.listCard).adapter!!.itemCount)
        assertTrue(booking.findViewById<View>(R.id.btnAddOns).isShown)
        val day = SimpleDateFormat("EEE, MMM d").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }.time)
        val flight = booking.text(R.id.txtPassengersName)       // date | departure - arrival | flight
        assertTrue(flight, flight.matches(Regex("$day \\| \\d\\d:\\d\\d - \\d\\d:\\d\\d \\| \\w+ \\d+")))
        booking.click(R.id.btnAddOns)
        booking.at(R.id.addOnFragment)
    }

    @Test
    fun aRoundTripCartShowsTheReturnLegAndOpensItsSeatAndGuestSteps() {
        val booking = Bookings.toBooking(JourneyType.ROUND_TRIP)
        booking.at(R.id.otherContactsFragment)
        openCart(booking)
        assertEquals(listOf("Mumbai", "New Delhi"), listOf(R.id.txtReturnOrigin, R.id.txtReturnDestination).map { booking.text(it) })
        // a guest's seat button on each leg opens the seat map of that leg; back leaves the cart too
        for ((list, seats, to) in listOf(Triple(R.id.listCard, R.id.imgEditSeat, "BOM"), Triple(R.id.listCardReturn, R.id.btnSeats, "DEL"))) {
            val guests = booking.findViewById<RecyclerView>(list).apply { measure(0, 0); layout(0, 0, 1080, 3000) }
            booking.click(seats, guests.getChildAt(0))
            booking.at(R.id.seatFragment)
            assertEquals(to, booking.text(R.id.txtDestStation))
            booking.onBackPressed()
            openCart(booking)
        }
        booking.click(R.id.imgAddGuest)
        booking.at(R.id.otherContactsFragment)
        assertEquals(R.id.shoppingCartFlightFragment, booking.findNavController(R.id.bookingFragmentContainer).previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aGuestRowScrolledBackKeepsItsTypeAndNumber() {
        val booking = Bookings.toBooking(adults = 6)
        booking.at(R.id.otherContactsFragment)
        val list = StartApp.waitFor { booking.findViewById<RecyclerView>(R.id.recycler_guest_details)?.takeIf { (it.adapter?.itemCount ?: 0) == 6 } }
        // a window of one row, scrolled down the list and back: the rows are bound again
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        for (row in listOf(0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0)) {
            list.scrollToPosition(row); list.measure(exactly(1080), exactly(50)); list.layout(0, 0, 1080, 50)
        }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("Adult", "1"), listOf(R.id.text_pas, R.id.text_index).map { first.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aRoundTripWithSeatsOnBothLegsContinuesToTheFareBreakup() {
        val booking = Bookings.toBooking(JourneyType.ROUND_TRIP)
        booking.at(R.id.otherContactsFragment)
        Bookings.openGuest(booking, 0)
        Bookings.fillGuest(booking, "Asha", "Rao")
        booking.at(R.id.otherContactsFragment)
        Bookings.continueToAddOns(booking)
        booking.click(R.id.seatTab)
        val seats = StartApp.waitFor { (booking.current() as? SeatFragment)?.takeIf { booking.getViewModel<BookingViewModel>().getSeatMapChart().value?.size == 2 } }
        // the onward leg's seat, then the return leg's (its tab), 5A on each map
        for (leg in listOf(R.id.guestOneWayLayout, R.id.guestReturnTripLayout)) {
            booking.click(leg)
            val rows = seats.requireView().findViewById<RecyclerView>(R.id.recycler_seat_details).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            booking.click(R.id.btnSelectSeat, rows.getChildAt(0))
            val map = Robolectric.buildActivity(SeatSelectionActivity::class.java, StartApp.waitFor { StartApp.nextStarted() }).setup().get()
            StartApp.waitFor { map.binding.seatCreationLl.takeIf { it.childCount > 0 } }.findViewById<View>(24).performClick()
            StartApp.waitFor { map.passengerSeatMap.takeIf { it.isNotEmpty() } }
            map.click(R.id.btnSubmit)
        }
        assertEquals(2, booking.getViewModel<BookingViewModel>().detailedPassengers.value!![0].selectedSeats.size)
        booking.click(R.id.btnContinue, seats.requireView())
        booking.at(R.id.baseFareBreakupFragment2)
    }

    /** The toolbar cart rebuilds the saved cart with the server and shows it with its total. */
    private fun openCart(booking: BookingActivity) {
        booking.click(R.id.imgToolbarCarts)
        booking.at(R.id.shoppingCartFlightFragment)
        StartApp.waitFor { Utils.removeCurrencyCode(booking, booking.text(R.id.txtBalancePrice)).toDoubleOrNull() }
    }

    /** The payment options' fare drop-down opens the breakup (its terms text a short one), with the options' total as its own. */
    @Test
    fun thePaymentOptionsFareDropDownShowsTheBreakupWithTheSameTotal() {
        val booking = Bookings.toPaymentOptions()
        val options = booking.current()!!.requireView()
        val total = options.findViewById<TextView>(R.id.textTotalFare).text.toString()
        booking.click(R.id.imgFareDropDown, options)
        booking.at(R.id.baseFareBreakupFragment2)
        val breakup = StartApp.waitFor { booking.current()!!.childFragmentManager.fragments.firstNotNullOfOrNull { it as? PaymentOptionsFareBreakupFragment }?.view }
        assertEquals(total, StartApp.waitFor { breakup.findViewById<TextView>(R.id.textTotalFare).text.toString().takeIf { it.any(Char::isDigit) } })
    }
}
