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

/** The booking jobs from the app's start against the stand-in server: jobs.md 15 (trip sell and quote) and 16 (guest form). */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    @Test
    fun choosingAFareSellsAndQuotesTheTripAndOpensTheGuestStep() {
        val booking = Bookings.toBooking()
        booking.at(R.id.otherContactsFragment)
        StartApp.waitFor { booking.text(R.id.textTotalFare).takeIf { it.isNotEmpty() } }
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
}
