package com.drararex.AIX.view.activity

import android.net.Uri
import android.webkit.WebView
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings.STATUS_WAIT
import com.drararex.AIX.view.activity.Bookings.at
import com.drararex.AIX.view.activity.Bookings.click
import com.drararex.AIX.view.activity.Bookings.text
import com.drararex.AIX.view.activity.Bookings.waitShows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The booking jobs from the app's start against the stand-in server (jobs.md 13, 15, 16, 20, 23, 25).
 * The card payments wait for the app's payment-status call, which it makes 90 s after the commit.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    @After
    fun close() = stopKoin()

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
        Bookings.fillGuest(booking, "Asha", "Rao")
        booking.at(R.id.otherContactsFragment)
        booking.waitShows("Asha Rao")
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
    fun aPaidBookingReachesTheConfirmationWithItsPnr() {
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking)
        booking.at(R.id.paymentWebviewFragment, STATUS_WAIT)
        // the guest pays on the gateway's page, which names the booking
        val recordId = Uri.parse(shadowOf(booking.findViewById<WebView>(R.id.webview_payment)).lastLoadedUrl).getQueryParameter("recordId")!!
        StubServer.setPaid(recordId)
        Bookings.gatewayReturns(booking, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING)
        booking.at(R.id.paymentSuccessFragment)
        assertEquals(recordId, booking.text(R.id.text_pnr))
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
}
