package com.drararex.AIX.view.activity

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.Bookings.at
import com.drararex.AIX.view.activity.Bookings.click
import com.drararex.AIX.view.activity.Bookings.edit
import com.drararex.AIX.view.activity.Bookings.text
import com.drararex.AIX.view.activity.Bookings.waitShows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Booking jobs that do not pass yet (see issue 8): 13 fare breakup (BaseFareBreakupFragment is left out), 20/23 pay and
 * confirmation (the card payment stops after the commit PUT: no payment-status call follows), 22 voucher, 25 saved cart.
 */
@RunWith(RobolectricTestRunner::class)
class BookingPendingJobsTest {

    @Test
    fun theFareBreakupOpensFromTheGuestStep() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        StartApp.waitFor { booking.text(R.id.textTotalFare).takeIf { it.isNotEmpty() } }
        booking.click(R.id.imgFareDropDown)
        booking.at(R.id.baseFareBreakupFragment2)
        booking.waitShows("Fare Rules")
    }

    @Test
    fun anUnpaidGatewayReturnEndsInThePaymentFailure() {
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking)
        booking.at(R.id.paymentWebviewFragment)
        Bookings.gatewayReturns(booking, AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING)
        booking.at(R.id.paymentFailedDialogFragment)
    }

    @Test
    fun aPaidBookingReachesTheConfirmationWithItsPnr() {
        val booking = Bookings.toPaymentOptions()
        Bookings.payByCard(booking)
        booking.at(R.id.paymentWebviewFragment)
        StubServer.setPaid("asha.rao@example.com")
        Bookings.gatewayReturns(booking, AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING)
        booking.at(R.id.paymentSuccessFragment)
        booking.waitShows("Asha")
    }

    @Test
    fun aVoucherIsValidatedAndTakenOffTheFare() {
        val booking = Bookings.toPaymentOptions()
        booking.edit(R.id.editTextVoucherNumber, "VCH10000000000001")
        StartApp.waitFor { booking.findViewById<View>(R.id.imageViewApply).takeIf { it.visibility == View.VISIBLE } }
        booking.click(R.id.imageViewApply)
        booking.waitShows("1,000")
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
