/*
 * A Robolectric test books a round trip for two adults and one infant on the stub server, then
 * looks it up through CheckInViewModel with several detail strings. The helper lookUp starts each
 * lookup and drives the main looper until withPnrData is no longer LOADING. After the last
 * successful lookup, processPnrData works on that booking, and the test reads the guests, the
 * adults free to take an infant, the journey type and the nav token. The CMS passenger info is
 * loaded before the view model is built.
 */
package com.drararex.AIX.manage

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Manage booking's lookup by record locator (getRecordLocator) and what it makes of the booking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageRetrieveRulesTest {

    /**
     * Returns whatever status withPnrData holds once it is no longer LOADING, or LOADING itself if
     * the deadline passes first, which then fails the caller's assertion.
     */
    private fun lookUp(vm: CheckInViewModel, detail: String, pnr: String): Status {
        // Each lookup gets a fresh activity that Robolectric has created and set up, passed in as
        // its context.
        vm.getRecordLocator(Robolectric.buildActivity(Activity::class.java).setup().get(), WithPnrRequestEntity(detail, pnr))
        // The wait is capped at 20 seconds from now.
        val end = System.currentTimeMillis() + 20_000
        while (vm.withPnrData.value?.status == Status.LOADING && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted work such as LiveData updates, and the 20 ms
            // sleep leaves time for background network calls between checks.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // The !! throws if the view model never set withPnrData.
        return vm.withPnrData.value!!.status
    }

    @Test
    fun aBookingIsFoundByLastNameOrEmailAndItsGuestsAndTripsAreRead() {
        // Every NetworkService made below talks to the stub server.
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        // Two adults, one infant carried by the first adult, and a return journey.
        val pnr = StandInBooking.book(adults = 2, infants = 1, roundTrip = true)
        val network = NetworkService()
        // The passenger info model is fetched, blocking, before the repository is handed to the
        // view model.
        val cms = CmsRepository(network).also { runBlocking { it.getAemPassengerInfoModel() } }
        val vm = CheckInViewModel(CheckInRepository(network), BookingRepository(network), cms)

        // another guest's name finds nothing; the last name or the contact email finds the booking
        assertEquals(Status.ERROR, lookUp(vm, "Smith", pnr))
        // The contact email is accepted as the detail.
        assertEquals(Status.SUCCESS, lookUp(vm, "rao@example.in", pnr))
        // This lookup by last name is the last one made, so it is the request and booking read
        // below.
        assertEquals(Status.SUCCESS, lookUp(vm, "Rao", pnr))
        assertEquals(pnr, vm.getWithPnrRequestData().value?.recordLocator)

        // processPnrData derives its values from the booking stored by the last successful lookup.
        vm.processPnrData()
        // Only the two adults are listed, in booking order; the infant is not one of the detailed
        // passengers.
        assertEquals(listOf("Guest1", "Guest2"), vm.detailedPassengers.value!!.map { it.firstName })
        // the first guest travels with the infant, so only the second may take another one
        assertEquals(listOf("Guest2"), vm.associatedAdultList.map { it.firstName })
        // The booking was made with roundTrip = true.
        assertEquals(JourneyType.ROUND_TRIP, vm.journeyType)
        // The nav token must be filled once the booking has been retrieved and processed.
        assertTrue(vm.navToken.isNotEmpty())
    }
}
