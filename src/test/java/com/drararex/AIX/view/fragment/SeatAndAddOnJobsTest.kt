package com.drararex.AIX.view.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.BookingActivityArgs
import com.drararex.AIX.view.activity.Bookings
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.view.fragment.addons.AddOnFragment
import com.drararex.AIX.view.fragment.farebreakup.BaseFareBreakupFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.PackCardDataFragment
import com.drararex.AIX.view.fragment.addons.RemoveMealDialog
import com.drararex.AIX.view.fragment.addons.SelectedAddOnsFragment
import com.drararex.AIX.view.fragment.manage.BundleMealDialogFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Add-ons and seats from the start: the app started, a DEL -> BOM fare sold to two adults through the
 * search's own calls to the stand-in and the two guests named as the guest step leaves them, then
 * BookingActivity opened at its seat or add-ons tab as the saved-cart entry opens it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SeatAndAddOnJobsTest {
    private val gson = Gson()

    /** Sells the first DEL -> BOM flight to [adults] adults and leaves search and guests as the booking flow does. */
    private fun soldTrip(adults: Int = 2) {
        val (token, journey, sold) = Bookings.sellFirstFlight(adults)
        GlobalContext.get().get<SearchFlightRepository>().apply {
            navTokenFlightSearch = token
            originStation = SourceResponse(false, true, "Indira Gandhi International Airport", "IN", "India", "DEL", "New Delhi")
            destStation = DestinationResponse(false, true, "IN", "India", "New Delhi", "Indira Gandhi International Airport",
                "DEL", "Mumbai", "Chhatrapati Shivaji Maharaj International Airport", "BOM", "")
            selectedPassengers = SelectedPassengers(adultCount = adults)
            selectedOnwardFlight = SelectedFlight(FlightData(journey, gson.fromJson(
                """{"fareAvailabilityEconomykey":"${journey.fares[0].fareAvailabilityKey}"}""",
                com.drararex.AIX.model.entity.flightSearch.FareDetails::class.java)), FareType.ECONOMY)
        }
        GlobalContext.get().get<BookingRepository>().listOfPassengers =
            ArrayList(sold.mapIndexed { i, p -> PassengerDetails(passengerKey = p.passengerKey, firstName = "Guest$i", lastName = "Rao") })
    }

    private lateinit var controller: org.robolectric.android.controller.ActivityController<BookingActivity>

    private fun booking(args: BookingActivityArgs): BookingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookingActivity::class.java).putExtras(args.toBundle())
        controller = Robolectric.buildActivity(BookingActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun current(activity: BookingActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun aSeatChosenOnTheMapIsBlockedAndAddedToTheFare() {
        StartApp.toMain()
        soldTrip()
        val activity = booking(BookingActivityArgs(shoppingCartSeats = true))
        val fare = { current(activity)!!.requireView().findViewById<TextView>(R.id.textTotalFare).text.toString() }
        val before = StartApp.waitFor { (current(activity) as? SeatFragment)?.let { fare().takeIf { it.isNotEmpty() } } }
        val rows = StartApp.waitFor { current(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_seat_details)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        StartApp.waitFor { (current(activity) as SeatFragment).seatMapResponse }
        rows.getChildAt(0).findViewById<View>(R.id.btnSelectSeat).performClick()
        val seatMap = StartApp.waitFor { StartApp.nextStarted()?.takeIf { it.component?.className == SeatSelectionActivity::class.java.name } }
        controller.pause().stop()                             // the seat map covers the booking
        val map = Robolectric.buildActivity(SeatSelectionActivity::class.java, seatMap).setup()
        val seats = map.get().findViewById<android.widget.LinearLayout>(R.id.seatCreationLl)
        StartApp.waitFor { seats.takeIf { it.childCount > 0 } }
        seats.findViewById<View>(24).performClick()           // 5A, a window seat at 350
        StartApp.waitFor { map.get().passengerSeatMap.takeIf { it.isNotEmpty() } }
        map.get().findViewById<View>(R.id.btnSubmit).performClick()
        map.pause().stop().destroy()
        controller.restart().start().resume()                  // back on the seat tab, which asks for the fare again
        assertEquals(1, GlobalContext.get().get<BookingRepository>().listOfPassengers[0].selectedSeats.size)
        StartApp.waitFor { fare().takeIf { it != before } }
        assertNotEquals(before, fare())
    }

    @Test
    fun anExtraBagChosenForAGuestIsSoldAndAddedToTheFare() {
        StartApp.toMain()
        soldTrip(adults = 1)                                   // one guest: see pricedGuestsEdit
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val fare = { activity.findViewById<TextView>(R.id.textTotalFare).text.toString() }
        val before = firstGuestsAddOns(activity)
        val ancillary = StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        StartApp.waitFor { StartApp.texts(ancillary.requireView()).takeIf { "Total Add-ons" in it } }
        ancillary.requireView().findViewById<View>(R.id.btn_prebook_add).performClick()
        StartApp.idle()
        ancillary.requireView().findViewById<View>(R.id.btnContinue).performClick()
        // the bag is sold to the trip, and the add-ons overview asks for the fare again
        StartApp.waitFor { current(activity) as? AddOnFragment }
        StartApp.waitFor { fare().takeIf { it != before } }
        assertNotEquals(before, fare())
        // the guest's selected add-ons: the bag removed there is taken off the trip and the fare
        pricedGuestsEdit(activity).performClick()
        val selected = StartApp.waitFor { current(activity) as? SelectedAddOnsFragment }
        val bag = StartApp.waitFor { selected.view?.findViewById<ViewGroup>(R.id.container_journey_items)?.getChildAt(0) }
        bag.findViewById<View>(R.id.imgDelete).performClick()
        val remove = StartApp.waitFor { selected.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? RemoveMealDialog }?.view }
        remove.findViewById<View>(R.id.btnYes).performClick()
        StartApp.waitFor { selected.view?.findViewById<ViewGroup>(R.id.container_journey_items)?.takeIf { it.childCount == 0 } }
        selected.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { (current(activity) as? AddOnFragment)?.let { fare().takeIf { it == before } } }
    }

    @Test
    fun aBundleWithAMealUpgradeIsSoldThenDeletedOnTheGuestsSelectedList() {
        StartApp.toMain()
        soldTrip(adults = 1)                                   // one guest: see pricedGuestsEdit
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val fare = { activity.findViewById<TextView>(R.id.textTotalFare).text.toString() }
        val model = activity.getViewModel<AddOnsViewModel>()
        val before = firstGuestsAddOns(activity)
        // the guest's add-ons offer the pack that has a meal on this leg; it opens on the pack's card
        val ancillary = StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        val packs = StartApp.waitFor { ancillary.view?.findViewById<RecyclerView>(R.id.recyclerSuperPacks)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        packs.measure(0, 0); packs.layout(0, 0, 1080, 4000)
        assertEquals("Comfort pack", packs.getChildAt(0).findViewById<TextView>(R.id.txtPackType).text.toString())
        packs.getChildAt(0).performClick()
        val pack = StartApp.waitFor { current(activity) as? PackCardDataFragment }
        pack.requireView().findViewById<View>(R.id.superSaverPacksCard).performClick()
        // the pack's meal upgraded to the chicken meal in the meal dialog
        val meals = pack.requireView().findViewById<RecyclerView>(R.id.gridViewTemptingMeals)
        meals.measure(0, 0); meals.layout(0, 0, 1080, 4000)
        (0 until meals.childCount).map { meals.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtMealName).text == "Chicken Meal" }.performClick()
        val dialog = StartApp.waitFor { pack.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? BundleMealDialogFragment }?.view }
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        StartApp.idle()                                        // the dialog closes
        pack.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { current(activity) as? AddOnFragment }
        assertEquals("NVML", model.passengerDetails.value!![0].selectedAddons.legUpgradableSsrsMap.values.single().ssrCode)
        StartApp.waitFor { fare().takeIf { it != before } }
        // the guest's selected add-ons: the pack deleted there is taken off the trip, and the fare comes back
        pricedGuestsEdit(activity).performClick()
        val selected = StartApp.waitFor { current(activity) as? SelectedAddOnsFragment }
        val row = StartApp.waitFor { selected.view?.findViewById<ViewGroup>(R.id.container_journey_items)?.getChildAt(0) }
        assertEquals("Comfort pack", row.findViewById<TextView>(R.id.txtAddOnsDesc).text.toString())
        row.findViewById<View>(R.id.imgDelete).performClick()
        selected.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { (current(activity) as? AddOnFragment)?.let { fare().takeIf { it == before } } }
    }

    /** A saved pack taken off on its own card, then Continue: the guest has no pack any more. */
    @Test
    fun aPackTakenOffOnItsOwnCardIsRemovedFromTheGuest() {
        StartApp.toMain()
        soldTrip(adults = 1)
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val model = activity.getViewModel<AddOnsViewModel>()
        firstGuestsAddOns(activity)
        val tapPackAndContinue = {
            val packs = cards(StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }, R.id.recyclerSuperPacks)
            packs.getChildAt(0).performClick()
            val pack = StartApp.waitFor { current(activity) as? PackCardDataFragment }
            pack.requireView().findViewById<View>(R.id.superSaverPacksCard).performClick()
            pack.requireView().findViewById<View>(R.id.btnContinue).performClick()
        }
        tapPackAndContinue()                                   // chosen and kept
        StartApp.waitFor { model.passengerDetails.value!![0].selectedAddons.bundlePackMap.takeIf { it.isNotEmpty() } }
        tapPackAndContinue()                                   // opened on the saved pack, taken off
        StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        assertTrue(model.passengerDetails.value!![0].selectedAddons.bundlePackMap.isEmpty())
    }

    /** On the add-ons tab: waits for the fare and the trip's add-ons, opens the first guest's catalogue; gives the fare before. */
    private fun firstGuestsAddOns(activity: BookingActivity): String {
        val addOns = StartApp.waitFor { current(activity) as? AddOnFragment }
        val before = StartApp.waitFor { activity.findViewById<TextView>(R.id.textTotalFare).text.toString().takeIf { it.isNotEmpty() } }
        StartApp.waitFor { activity.getViewModel<AddOnsViewModel>().availMergedAddOns }
        val rows = StartApp.waitFor { addOns.view?.findViewById<RecyclerView>(R.id.recycler_addons_details)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        rows.getChildAt(0).findViewById<View>(R.id.btnSelectAddOns).performClick()
        return before
    }

    /**
     * The edit button of the add-ons overview's row once it shows a price. Each row is priced off the main thread
     * after it is bound, from the add-ons of the guest selected when the pricing runs (the last row bound, or the
     * first guest after the add-ons are merged), so the tests that use it have one guest, whose row is priced from its
     * own add-ons however the threads run. A refreshed overview binds its rows at the next layout: the rows are read
     * as the last prices left them, and laid out only while none shows a price.
     */
    private fun pricedGuestsEdit(activity: BookingActivity): View = StartApp.waitFor {
        val guests = current(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_addons_details) ?: return@waitFor null
        guests.findViewById<TextView>(R.id.text_addon_price)?.takeIf { it.isShown && it.text.any(Char::isDigit) }
            ?.let { (it.parent as View).findViewById<View>(R.id.imgEdit) }
            ?: run { guests.measure(0, 0); guests.layout(0, 0, 1080, 4000); null }
    }

    /** The list [list] of the guest's catalogue once it is filled, laid out. */
    private fun cards(ancillary: AddOnsAncillaryFragment, list: Int) =
        StartApp.waitFor { ancillary.view?.findViewById<RecyclerView>(list)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
            .apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** Continue on the catalogue; the sale reaches the trip when the add-ons overview shows another fare. */
    private fun continueToANewFare(activity: BookingActivity, ancillary: AddOnsAncillaryFragment, before: String) {
        ancillary.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { (current(activity) as? AddOnFragment)?.let { activity.findViewById<TextView>(R.id.textTotalFare).text.toString().takeIf { it != before } } }
    }

    @Test
    fun aTemptingMealChosenForAGuestIsSoldAndAddedToTheFare() {
        StartApp.toMain()
        soldTrip(adults = 1)                                   // one guest: see pricedGuestsEdit
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val before = firstGuestsAddOns(activity)
        val ancillary = StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        val meals = cards(ancillary, R.id.recyclerTemptingMeals)
        (0 until meals.childCount).map(meals::getChildAt).first { it.findViewById<TextView>(R.id.txtMealName).text == "Veg Meal" }.performClick()
        // the meal's dialog adds it to the guest's leg
        val dialog = StartApp.waitFor { ancillary.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? MealsDialogFragment }?.view }
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        StartApp.idle()
        continueToANewFare(activity, ancillary, before)
        val passenger = activity.getViewModel<AddOnsViewModel>().passengerDetails.value!![0]
        assertEquals("VGML", passenger.selectedAddons.legSsrsMap.values.single().single().ssrCode)
        // the guest's selected add-ons: the meal's delete on its leg takes it off the trip and the fare
        pricedGuestsEdit(activity).performClick()
        val selected = StartApp.waitFor { current(activity) as? SelectedAddOnsFragment }
        val leg = StartApp.waitFor { selected.view?.findViewById<RecyclerView>(R.id.recyclerBreakJourney)
            ?.apply { measure(0, 0); layout(0, 0, 1080, 4000) }?.getChildAt(0) }
        val delete = leg.findViewById<ViewGroup>(R.id.leg_item_container).getChildAt(0).findViewById<View>(R.id.imgDelete)
        assertTrue(delete.isEnabled)
        delete.performClick()
        val remove = StartApp.waitFor { selected.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? RemoveMealDialog }?.view }
        remove.findViewById<View>(R.id.btnYes).performClick()
        StartApp.idle()
        selected.requireView().findViewById<View>(R.id.btnContinue).performClick()
        StartApp.waitFor { (current(activity) as? AddOnFragment)?.let { activity.findViewById<TextView>(R.id.textTotalFare).text.toString().takeIf { it == before } } }
    }

    @Test
    fun aPorterAndALoungeChosenForAGuestAreSoldAndAddedToTheFare() {
        StartApp.toMain()
        soldTrip()
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        val before = firstGuestsAddOns(activity)
        val ancillary = StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }
        // the Porter card, turned over, counts a porter at the departure airport
        val porter = StartApp.waitFor { ancillary.view?.findViewById<View>(R.id.porterFrontCard)?.takeIf { it.findViewById<TextView>(R.id.txtBannerTitle).text.toString() == "Porter" } }
        porter.findViewById<View>(R.id.btnAddPkg).performClick()
        val back = ancillary.requireView().findViewById<View>(R.id.porterBackCard)
        back.findViewById<View>(R.id.btn_porter_add_origin).performClick()
        StartApp.waitFor { back.findViewById<TextView>(R.id.text_porter_count_origin).text.toString().takeIf { it == "1" } }
        // no card holds two bookings: a second + keeps the porter already chosen
        back.findViewById<View>(R.id.btn_porter_add_origin).performClick()
        StartApp.idle()
        assertEquals("1", back.findViewById<TextView>(R.id.text_porter_count_origin).text.toString())
        back.findViewById<View>(R.id.btnConfirm).performClick()
        // the lounge is one of the popular add-ons
        val lounge = cards(ancillary, R.id.recyclerPopularAddons).getChildAt(0)
        assertEquals("Airport lounge", lounge.findViewById<TextView>(R.id.txtBannerTitle).text.toString())
        lounge.findViewById<View>(R.id.btnAddPkg).performClick()
        StartApp.idle()
        continueToANewFare(activity, ancillary, before)
        val passenger = activity.getViewModel<AddOnsViewModel>().passengerDetails.value!![0]
        assertEquals("FPD1", passenger.selectedAddons.multiSsrOriginMap.values.single().ssrCode)
        assertEquals("LNGE", passenger.selectedAddons.journeyBannerSsrsMap.values.single().single().ssrCode)
    }

    @Test
    fun continuingWithoutASeatOffersRandomSeatsAndMovesOnToTheFareBreakup() {
        StartApp.toMain()
        soldTrip()
        val activity = booking(BookingActivityArgs(shoppingCartSeats = true))
        val seat = StartApp.waitFor { (current(activity) as? SeatFragment)?.takeIf { it.seatMapResponse != null } }
        seat.requireView().findViewById<View>(R.id.btnContinue).performClick()
        val dialog = StartApp.waitFor { seat.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? RandomSeatDialog }?.view }
        dialog.findViewById<View>(R.id.btnOK).performClick()
        StartApp.waitFor { current(activity) as? BaseFareBreakupFragment }
        // the first commit's OK only moves on (allotRandomSeats has no caller): no seat is held, the seats come at random later
        assertEquals(0, GlobalContext.get().get<BookingRepository>().listOfPassengers.sumOf { it.selectedSeats.size })
    }

    @Test
    fun aSessionTheServerNoLongerKnowsShowsTheTimeoutDialogOnTheSeatStep() {
        StartApp.toMain()
        soldTrip()
        StubServer.reset()                                     // the server has forgotten the trip's session
        booking(BookingActivityArgs(shoppingCartSeats = true))
        StartApp.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.okButton) }
    }

    /** The pack's meal dialog open as the screen turns: the dialog is made again over a new pack screen, then the booking opens on the add-ons overview. */
    @Test
    fun aPacksMealDialogOpenAsTheScreenTurnsIsMadeAgain() {
        StartApp.toMain()
        soldTrip(adults = 1)
        val activity = booking(BookingActivityArgs(shoppingCartAddOns = true))
        firstGuestsAddOns(activity)
        cards(StartApp.waitFor { current(activity) as? AddOnsAncillaryFragment }, R.id.recyclerSuperPacks).getChildAt(0).performClick()
        val pack = StartApp.waitFor { current(activity) as? PackCardDataFragment }
        pack.requireView().findViewById<View>(R.id.superSaverPacksCard).performClick()
        val meals = pack.requireView().findViewById<RecyclerView>(R.id.gridViewTemptingMeals)
        meals.measure(0, 0); meals.layout(0, 0, 1080, 4000)
        meals.getChildAt(0).performClick()
        StartApp.waitFor { pack.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? BundleMealDialogFragment }?.view }
        controller.recreate()
        StartApp.waitFor { current(controller.get()) as? AddOnFragment }
    }

    @After
    fun close() = stopKoin()
}
