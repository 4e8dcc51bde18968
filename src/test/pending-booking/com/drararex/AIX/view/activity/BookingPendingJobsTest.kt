package com.drararex.AIX.view.activity

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentOptionBinding
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.Bookings.current
import com.drararex.AIX.view.activity.Bookings.edit
import org.junit.Assert.assertEquals
import com.drararex.AIX.StartApp
import com.drararex.AIX.view.activity.Bookings.at
import com.drararex.AIX.view.activity.Bookings.click
import com.drararex.AIX.view.activity.Bookings.waitShows
import com.drararex.AIX.view.fragment.account.Members
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Booking jobs that do not pass yet (issue 8). 22, voucher: the voucher is validated and its balance
 * offered in the redeem field, but after the apply tap the total does not change (timed out at the
 * last line; cause not found). 17, saved guests: needs a member signed in through the app (the
 * account part's Members.toAccount, src/test/pending-account, which does not pass yet) with a saved
 * family member; not yet compiled or run. The other booking jobs are in src/test/java BookingJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class BookingPendingJobsTest {

    @After
    fun close() = stopKoin()

    @Test
    fun aVoucherIsValidatedAndTakenOffTheFare() {
        val booking = Bookings.toPaymentOptions()
        val screen = FragmentPaymentOptionBinding.bind(booking.current()!!.requireView())
        fun total() = Utils.removeCurrencyCode(booking, screen.textTotalFare.text.toString()).toDoubleOrNull()
        val before = StartApp.waitFor { total() }
        booking.edit(R.id.editTextVoucherNumber, "VCH10000000000001")
        // the voucher's balance is offered in the redeem field once the server has validated it
        StartApp.waitFor { screen.editTextRedeemMoney.text.toString().takeIf { "1,000" in it } }
        booking.click(R.id.imageViewApply)
        assertEquals(before - 1000, StartApp.waitFor { total()?.takeIf { it != before } }, 0.01)
    }

    @Test
    fun aSignedInMemberAddsASavedGuestToTheBooking() {
        Members.toAccount("9876500017")
        // a saved guest, as the account's family screen saves it: POST /api/v1/gr/add-update-family-details
        // {"familyDetail":{"givenName":"Ravi","familyName":"Rao","dob":"1988-02-01","gender":"Male","isdCode":"91","phoneNumber":"9876500018"}}
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        booking.click(R.id.addFavGuests)
        booking.at(R.id.addFavGuestsFragment)
        booking.waitShows("Ravi")
    }
}
