package com.drararex.AIX.view.activity

import com.drararex.AIX.R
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
 * Booking job that does not pass yet (issue 8): 17, saved guests. It needs a member signed in
 * through the app (the account part's Members.toAccount, src/test/pending-account, which does not
 * pass yet) with a saved family member; not yet compiled or run. The other booking jobs are in
 * src/test/java BookingJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class BookingPendingJobsTest {

    @After
    fun close() = stopKoin()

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
