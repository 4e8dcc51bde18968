/*
 * Drives ChangeFlightAddOnSelectionServiceImpl through a ChangeFlightAddOnsViewModel set up for
 * journey J1, and checks a guest's two add-on holders: selectedAddons for what the booking already
 * holds, and modifiedSelectedAddons for new picks. It also checks the service's freshAddonsList of
 * SSR keys to send. Each test builds its entities from JSON with Gson and gets its service from
 * serviceFor. serviceFor loads the CMS guest page and sets passengers, the selected key, the
 * onward journey and the ONWARD state before it makes the service.
 */
package com.drararex.AIX.model.services

import android.app.Application
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailExtraBaggageSsr
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.stubserver.StubServer
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules the add-on steps of a kept booking and a flight change rest on: the booking's own add-ons
 * stay apart from what the guest picks now, a new bag of a kind replaces the kept one, and only
 * fresh keys are sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeptBookingAddOnRulesTest {
    /**
     * Gson builds the entities from small JSON literals, so only the fields these rules read are
     * filled.
     */
    private val gson = Gson()
    /**
     * One journey J1 with one segment S1 and one leg L1; the add-on maps below are keyed by J1 and
     * L1.
     */
    private val journey = gson.fromJson(
        """{"journeyKey":"J1","segments":[{"segmentKey":"S1","legs":[{"legKey":"L1"}]}]}""", Journey::class.java
    )

    /**
     * Sets the shared AAIAppHelper base URL first so the CMS load reaches the stub server, then
     * wires one view model to a booking and a CMS repository on the same NetworkService.
     */
    private fun serviceFor(guest: PassengerDetails): ChangeFlightAddOnSelectionServiceImpl {
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        val network = NetworkService()
        val cms = CmsRepository(network)
        // as the launcher does, the CMS guest page (add-on cards) is loaded before the view model reads it
        runBlocking { cms.getAemPassengerInfoModel() }
        val vm = ChangeFlightAddOnsViewModel(BookingRepository(network), cms)
        vm.setPassengerDetails(listOf(guest))
        // The guest becomes the service's selectedPassenger, which the copy test checks is still
        // P0 afterwards.
        vm.setSelectedPassKey(guest.passengerKey)
        vm.setOnwardJourney(journey)
        vm.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        return ChangeFlightAddOnSelectionServiceImpl(vm)
    }

    /**
     * Builds an Ssr offered only to passenger P0, at the given price and ssrKey; a guest with any
     * other key finds no availability entry.
     */
    private fun ssr(code: String, key: String, price: Double) =
        gson.fromJson("""{"ssrCode":"$code","name":"$code","passengersAvailability":{"P0":{"passengerKey":"P0","price":$price,"ssrKey":"$key"}}}""", Ssr::class.java)

    @Test
    fun aNewBagOfAKindReplacesTheKeptOneAndOnlyItsKeyIsSent() {
        val guest = PassengerDetails(passengerKey = "P0")
        // The booking already holds a 15 kg check-in bag with key K15 under J1, before the service
        // exists.
        guest.selectedAddons.journeySsrsMap["J1"] = mutableListOf(SelectedBaggageSsr("XB15", "K15", 1500.0, "15", "Check-in"))
        val service = serviceFor(guest)

        // A 20 kg bag of the same kind, "Check-in", with key K20 for P0.
        service.addJourneyBaggageAddOn(AvailBaggageSsr(ssr("XB20", "K20", 2000.0), gson.fromJson("""{"weight":"20"}""", BaggageWeight::class.java), "Check-in"))

        // the kept 15 kg bag leaves the booking's list; the 20 kg one is the guest's new pick
        assertEquals(emptyList<SelectedBaggageSsr>(), guest.selectedAddons.journeySsrsMap["J1"])
        assertEquals(listOf("XB20"), guest.modifiedSelectedAddons.journeySsrsMap["J1"]!!.map { it.ssrCode })
        // freshAddonsList holds ssrKeys, not codes: only K20, because K15 came with the booking.
        assertEquals(listOf("K20"), service.freshAddonsList)
        // a guest who is not offered the SSR gets nothing added
        service.addJourneyBaggageAddOn(AvailBaggageSsr(gson.fromJson("""{"ssrCode":"XB5","passengersAvailability":{}}""", Ssr::class.java), gson.fromJson("{}", BaggageWeight::class.java), "Cabin"))
        // The XB5 SSR has no entry for P0, so nothing is added and the list still holds only K20.
        assertEquals(listOf("K20"), service.freshAddonsList)
    }

    @Test
    fun removingThePackDropsItsMealUpgradeButNotWhatTheBookingKeeps() {
        val guest = PassengerDetails(passengerKey = "P0")
        // The same pack object is put in the booking's map and then picked, so the final check can
        // compare it by equality.
        val pack = gson.fromJson("""{"bundleDdata":{"bundleCode":"VV"}}""", AvailBundle::class.java)
        guest.selectedAddons.bundlePackMap["J1"] = pack
        val service = serviceFor(guest)

        service.addBundle(pack, guest)
        // A meal upgrade on leg L1 is placed by hand among the new picks, so that removing the
        // pack can be seen to drop it.
        guest.modifiedSelectedAddons.legUpgradableSsrsMap["L1"] = SelectedSsr("ALC", "KA", 300.0, "meal")
        // a pack already chosen for the journey is not overwritten by a second pick
        service.addBundle(gson.fromJson("""{"bundleDdata":{"bundleCode":"XX"}}""", AvailBundle::class.java), guest)
        assertEquals("VV", guest.modifiedSelectedAddons.bundlePackMap["J1"]!!.bundleDdata.bundleCode)

        // Clears the journey's pack and L1's upgrade from modifiedSelectedAddons; the booking's
        // selectedAddons still hold pack VV.
        service.removeBundlePack()
        assertNull(guest.modifiedSelectedAddons.bundlePackMap["J1"])
        assertNull(guest.modifiedSelectedAddons.legUpgradableSsrsMap["L1"])
        assertEquals(pack, guest.selectedAddons.bundlePackMap["J1"])
    }

    @Test
    fun aPackCopiedToAllGuestsReachesTheOtherGuest() {
        val guest = PassengerDetails(passengerKey = "P0")
        val other = PassengerDetails(passengerKey = "P1")
        val service = serviceFor(guest)
        // P1 is added after the service is built, and the copy below still reaches P1 through the
        // view model's passenger list.
        service.changeFlightAddOnsViewModel.setPassengerDetails(listOf(guest, other))
        service.addBundle(gson.fromJson("""{"bundleDdata":{"bundleCode":"VV"}}""", AvailBundle::class.java), guest)

        service.copyAllBundles()
        assertEquals("VV", other.modifiedSelectedAddons.bundlePackMap["J1"]?.bundleDdata?.bundleCode)
        assertEquals("P0", service.selectedPassenger.passengerKey)
    }

    @Test
    fun extraBagsCountBetweenNoneAndTwoAndOnlyTheCurrentCardIsSent() {
        val guest = PassengerDetails(passengerKey = "P0")
        val service = serviceFor(guest)
        // Two extra-bag cards: count 1 with key E1 at 1 × 900.0 = 900.0, and count 2 with key E2
        // at 2 × 900.0 = 1800.0.
        val cards = listOf("1" to "E1", "2" to "E2").map { (count, key) ->
            gson.fromJson(
                """{"extraBaggageSsr":{"ssrCode":"EB$count","name":"Extra bag","passengersAvailability":{"P0":{"passengerKey":"P0","price":${count.toInt() * 900.0},"ssrKey":"$key"}}},
                   "baggageCard":{"baggageCount":"$count","wssrCode":"EB$count"}}""",
                AvailExtraBaggageSsr::class.java
            )
        }
        // The cards go in under journey J1 as the fifth argument; every other list and map is
        // empty.
        service.changeFlightAddOnsViewModel.availMergedAddOns =
            AvailableAddOns(listOf(), mutableMapOf(), mapOf(), mapOf(), mapOf("J1" to cards), mapOf(), mapOf(), mapOf())

        // Removing at none leaves the count at 0 rather than below it.
        service.removeExtraBaggage()
        assertEquals(0, guest.modifiedSelectedAddons.extraBaggageCount["J1"])
        // Three adds stop at the count-2 card, so the third add changes nothing.
        repeat(3) { service.addExtraBaggage() }
        assertEquals("E2", guest.modifiedSelectedAddons.extraBaggage["J1"]!!.ssrKey)
        // Only the current card's key is fresh: E2, not E1 and E2 together.
        assertEquals(listOf("E2"), service.freshAddonsList)
        service.removeExtraBaggage()
        assertEquals(listOf("E1"), service.freshAddonsList)
        // Stepping back from 2 to 1 selects the count-1 card, whose price is 900.0.
        assertEquals(900.0, guest.modifiedSelectedAddons.extraBaggage["J1"]!!.price, 0.0)
    }
}
