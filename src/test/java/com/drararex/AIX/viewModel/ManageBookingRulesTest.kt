/*
 * Builds a booking lookup response from small JSON pieces, has CheckInViewModel process it, and
 * checks what the view model derives from it. The guest, journey and seat helpers produce
 * passenger, journey and seat entries, and Gson turns them into a RecordLocatorResponse. The calls
 * must come in a fixed order. The base URL is set first, then the CMS passenger-info model is
 * loaded, then the view model is built. After that the test calls setPnrData and then
 * processPnrData, and it idles the main looper before reading any state.
 */
package com.drararex.AIX.viewModel

import android.app.Application
import android.os.Looper
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.stubserver.StubServer
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules of a loaded booking that manage booking rests on: who may take an infant, ages, trips. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageBookingRulesTest {

    /**
     * A passenger entry whose phone "91-98765" is the one the country-code check below expects to
     * read "91" from. An infant of its own, born 2024-01-01, is added only when infant is true.
     */
    private fun guest(key: String, type: String, dob: String, infant: Boolean = false) =
        """{"passengerKey":"$key","passengerTypeCode":"$type","name":{"first":"F$key","last":"Rao","title":"MR"},
           "info":{"dateOfBirth":"$dob","gender":1},"addresses":[{"emailAddress":"$key@x.in","phone":"91-98765"}],
           "bagsInfo":[],"fees":[]${if (infant) ""","infant":{"dateOfBirth":"2024-01-01T00:00:00","gender":2,"name":{"first":"Baby","last":"Rao"}}""" else ""}}"""

    /**
     * Every journey flies DEL to BOM, departing 2025-06-14 at 10:00, with one segment. An empty
     * seats string gives that segment no passenger entries, as J2 has.
     */
    private fun journey(key: String, seats: String) =
        """{"journeyKey":"$key","designator":{"origin":"DEL","destination":"BOM","departure":"2025-06-14T10:00:00"},
           "segments":[{"segmentKey":"S$key","passengerSegment":{$seats}}]}"""

    /**
     * A passenger-segment entry keyed by passenger key, holding one seat whose unitKey is "U" plus
     * the designator.
     */
    private fun seat(pax: String, designator: String) =
        """"$pax":{"liftStatus":0,"ssrs":[],"seats":[{"unitKey":"U$designator","unitDesignator":"$designator"}]}"""

    @Test
    fun onlyAdultsWithoutInfantOrExitRowMayTakeAnInfantAndAgesCountAtDeparture() {
        // The shared base URL points at the stub server before the network service and the
        // repositories are made.
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        val network = NetworkService()
        // The CMS passenger-info model is fetched once, blocking, before the view model is built
        // on this repository.
        val cms = CmsRepository(network).also { runBlocking { it.getAemPassengerInfoModel() } }
        val vm = CheckInViewModel(CheckInRepository(network), BookingRepository(network), cms)
        val guests = listOf(
            guest("A", "ADT", "2000-06-15T00:00:00"), guest("B", "ADT", "1990-01-01T00:00:00", infant = true),
            guest("C", "SCP", "1950-01-01T00:00:00"), guest("D", "CHD", "2015-01-01T00:00:00")
        ).joinToString(",")
        // Only J1 carries seats: A in 5C and C in 12A. T1 is the anonymous token checked later.
        val json = """{"AnonymousToken":"T1","data":{"recordLocator":"AB1C2D","passengers":[$guests],"journeys":[
            ${journey("J1", seat("A", "5C") + "," + seat("C", "12A"))},${journey("J2", "")}]}}"""
        vm.setPnrData(Resource.success(Gson().fromJson(json, RecordLocatorResponse::class.java)))
        vm.processPnrData()
        // Runs whatever processing queued on the main looper, so the checks below see its results.
        shadowOf(Looper.getMainLooper()).idle()

        // B already holds an infant and C sits in an exit row: only A may take one, and only once
        assertEquals(listOf("A"), vm.associatedAdultList.map { it.passengerKey })
        // The second call must add nothing, because the only eligible adult already has a new
        // infant.
        vm.createNewInfant(); vm.createNewInfant()
        assertEquals(1, vm.newInfantList.size)
        // every guest is listed, aged on the first departure (A turns 25 the day after)
        val guestsOut = vm.detailedPassengers.value!!
        // Ages are counted to 2025-06-14. B (1990-01-01) is 35, C (1950-01-01) is 75 and D
        // (2015-01-01) is 10.
        assertEquals(listOf(24, 35, 75, 10), guestsOut.map { it.age })
        // The fourth guest was sent as CHD.
        assertEquals(PassengerType.CHILD, guestsOut[3].passengerType)
        // A's seats hold only the J1 seat, since J2 seats no one.
        assertEquals(listOf("5C"), guestsOut[0].selectedSeats.map { it.unitDesignator })
        assertEquals("91", guestsOut[0].countryCode)
        // two journeys make a round trip; the token and per-journey baggage lists follow the booking
        assertEquals(JourneyType.ROUND_TRIP, vm.journeyType)
        assertEquals(listOf("J1", "J2"), listOf(vm.onwardJourney?.journeyKey, vm.returnJourney?.journeyKey))
        assertEquals("T1", vm.navToken)
        assertEquals(listOf("J1", "J2"), vm.updatedBaggageList.map { it.journeyKey })
        assertEquals(listOf("A", "B", "C", "D"), vm.updatedBaggageList[0].passInfo.map { it.passengerKey })
    }
}
