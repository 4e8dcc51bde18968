/*
 * Each test starts Koin with the app's modules, loads the CMS passenger info, takes an
 * AddOnsViewModel from Koin and gives it two guests (P1 selected) and the onward journey J1. An
 * AddOnSelectionServiceImpl is then built over it. The service changes the same PassengerDetails
 * objects the test holds, so the assertions read selectedAddons straight off asha and ravi,
 * together with the service's fresh key lists. The adapter tests build a view holder with a
 * FrameLayout as its parent and often bind it twice to check what a reused view shows. Tests that
 * change AppState flows set them back in finally, and Koin is stopped after every test.
 */
package com.drararex.AIX.model.services

import android.app.Application
import com.drararex.AIX.app.appModule
import com.drararex.AIX.app.daoModule
import com.drararex.AIX.app.repoModule
import com.drararex.AIX.app.viewModelModule
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailExtraBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.model.entity.addons.BundleLegSsr
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.ExtraBaggageCard
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.shoppingCart.AddOnsShopping
import com.drararex.AIX.model.entity.shoppingCart.Fares
import com.drararex.AIX.model.entity.shoppingCart.ServiceCharges
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ComplimentaryDrinksAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.shoppingCart.ShoppingCartAddOnsAdapter
import com.drararex.AIX.view.adapters.shoppingCart.ShoppingCartAddOnsReturnAdapter
import com.drararex.AIX.view.fragment.addons.UpgradableSsrKeyMapper
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import android.view.View
import androidx.core.view.isVisible
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerShoppingCartAddonsBinding
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The add-on rules the add-on screens rest on, for two guests on a one-segment journey J1 with
 * legs L1 and L2: meals per guest and leg (added, removed, copied to the other guest at that
 * guest's price), one baggage of a kind per guest and journey, prebooked extra bags, and bundles
 * that take over the banner add-ons they include and carry a meal upgrade per leg; and what a
 * banner card and a saved cart's guest row show of a guest's add-ons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOnSelectionRulesTest {
    /**
     * Used by json() to build entities from JSON literals that give only the fields a test needs.
     */
    private val gson = Gson()
    /**
     * Set afresh in guests() before every test.
     */
    private lateinit var vm: AddOnsViewModel
    /**
     * Made in guests() over vm; every test drives it.
     */
    private lateinit var service: AddOnSelectionService
    /**
     * Guest P1: pays the base price that ssr() is given.
     */
    private val asha = PassengerDetails(passengerKey = "P1", firstName = "Asha")
    /**
     * Guest P2: pays 50 more than P1 for every SSR made by ssr().
     */
    private val ravi = PassengerDetails(passengerKey = "P2", firstName = "Ravi")

    /**
     * reified T lets T::class.java be passed to Gson without a class argument at each call.
     */
    private inline fun <reified T> json(text: String): T = gson.fromJson(text, T::class.java)

    /** An SSR offered to both guests: Asha pays [price], Ravi [price] + 50. */
    private fun ssr(code: String, price: Double) = Ssr(0, "", false, 1, code, "",
        mapOf("P1" to PassInfo("P1", price, "$code-P1"), "P2" to PassInfo("P2", price + 50, "$code-P2")), false, 0, code, 0)

    /**
     * Runs before each test and pairs with close(). Koin cannot be started again while it is still
     * running.
     */
    @Before
    fun guests() {
        AAIAppHelper.baseUrl = StubServer.baseUrl()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModule, repoModule, viewModelModule, daoModule) }
        // Loaded blocking, so the CMS data is in place before the view model is taken.
        runBlocking { GlobalContext.get().get<CmsRepository>().getAemPassengerInfoModel() }
        // The type comes from vm's declared type, AddOnsViewModel.
        vm = GlobalContext.get().get()
        vm.setNavToken("NT-none")               // deletions go to the stand-in, which refuses the unknown cart
        // The list holds the test's own objects, so changes the service makes show up on asha and
        // ravi.
        vm.setPassengerDetails(listOf(asha, ravi))
        // P1 is the guest the service acts on until the test switches to another guest.
        vm.setSelectedPassKey("P1")
        // One segment S1 with two legs, L1 and L2; the bag, banner and bundle maps are keyed by J1
        // and the meal maps by leg.
        vm.setOnwardJourney(json<Journey>("""{"journeyKey":"J1","segments":[{"segmentKey":"S1","legs":[{"legKey":"L1"},{"legKey":"L2"}]}]}"""))
        vm.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        // Built last, once the view model holds guests, selected guest and journey.
        service = AddOnSelectionServiceImpl(vm)
    }

    /**
     * Stops Koin so the next test's startKoin starts from nothing.
     */
    @After
    fun close() = stopKoin()

    /**
     * A guest's meals on a leg as (code, price) pairs. A leg with no entry gives an empty list.
     */
    private fun meals(p: PassengerDetails, leg: String) = p.selectedAddons.legSsrsMap[leg].orEmpty().map { it.ssrCode to it.price }

    @Test
    fun mealsAreKeptPerGuestAndLegAndCopiedAtTheOtherGuestsPrice() {
        // Vegetarian meal: 200 for P1 and 250 for P2.
        val veg = AvailMealSsrs(ssr("VGML", 200.0), json("{}"))
        val chicken = AvailMealSsrs(ssr("NVML", 250.0), json("{}"))
        // L1, the first leg, is selected before any updateLeg call.
        assertEquals("L1", service.selectedLegKey)
        // P1 takes VGML on L1 at P1's price of 200.
        service.addLegMealAddOn("VGML", veg.mealSsr, null)
        service.updateLeg("L2")
        // After switching to L2, P1 takes NVML at 250.
        service.addLegMealAddOn("NVML", chicken.mealSsr, null)
        assertEquals(listOf("VGML" to 200.0), meals(asha, "L1"))
        assertEquals(listOf("NVML" to 250.0), meals(asha, "L2"))
        // Nothing has been done for P2 yet.
        assertEquals(emptyList<Pair<String, Double>>(), meals(ravi, "L2"))

        service.copyAllLegMeals()                   // L2's meal for every guest, at their own price
        // P2's copy is priced from P2's own availability: 250 + 50 = 300.
        assertEquals(listOf("NVML" to 300.0), meals(ravi, "L2"))
        // Only the selected leg L2 is copied, so P2's L1 stays empty.
        assertEquals(emptyList<Pair<String, Double>>(), meals(ravi, "L1"))

        service.updateLeg("L1")
        // Removes the item stored in P1's L1 list by passing that object itself.
        service.removeLegMealAddOn(asha.selectedAddons.legSsrsMap["L1"]!![0], RuntimeEnvironment.getApplication())
        assertEquals(emptyList<Pair<String, Double>>(), meals(asha, "L1"))
        // Fresh keys follow the "code-passengerKey" form from ssr(): both copied NVML keys stay
        // after the VGML removal.
        assertTrue(service.freshSelectionList.containsAll(listOf("NVML-P1", "NVML-P2")))
        assertTrue("VGML-P1" !in service.freshSelectionList)

        service.updateLeg("L2")
        service.unCopyLegMeals()                    // drops the leg's meals of every guest
        assertEquals(emptyList<Pair<String, Double>>(), meals(asha, "L2") + meals(ravi, "L2"))
    }

    /**
     * One baggage of a kind per guest and journey: the second pick replaces the first.
     */
    @Test
    fun aSecondBaggageOfTheSameKindReplacesTheFirst() {
        // Domestic 15 kg bag: 1500 for P1.
        val bag15 = AvailBaggageSsr(ssr("XB15", 1500.0), BaggageWeight("15"), "Domestic")
        val bag20 = AvailBaggageSsr(ssr("XB20", 1900.0), BaggageWeight("20"), "Domestic")
        service.addJourneyBaggageAddOn(bag15)
        // A 20 kg bag of the same Domestic kind, picked for P1 right after the 15 kg one.
        service.addJourneyBaggageAddOn(bag20)
        val bags = asha.selectedAddons.journeySsrsMap["J1"]!!
        assertEquals(listOf("XB20" to 1900.0), bags.map { it.ssrCode to it.price })
        // Only the kept bag's key is fresh; XB15-P1 is gone as well.
        assertEquals(listOf("XB20-P1"), service.freshAddonsList)
        // P2 was never touched, so there is no J1 entry at all (null rather than an empty list).
        assertEquals(null, ravi.selectedAddons.journeySsrsMap["J1"])
        service.removeBaggageAddOn(bags[0])
        // After removal the J1 entry stays, as an empty list.
        assertEquals(emptyList<Any>(), asha.selectedAddons.journeySsrsMap["J1"])
        assertEquals(emptyList<String>(), service.freshAddonsList)
    }

    @Test
    fun aBundleTakesOverTheBannersItIncludesAndTheFirstBundleSticks() {
        // Porter banner: 400 for P1 and 450 for P2.
        val porter = AvailBannerSsrs(ssr("PRTR", 400.0), json("{}"))
        val lounge = AvailBannerSsrs(ssr("LNGE", 900.0), json("{}"))
        service.addJourneyBannerAddOn(porter)
        service.addJourneyBannerAddOn(lounge)
        // VALU includes PRTR on J1; Gson fills only the fields given here.
        val bundle = AvailBundle(json("""{"pricesByJourney":{"J1":{"journeyKey":"J1","prices":[{"includedSsrs":[{"ssrCode":"PRTR"}]}]}}}"""), json("""{"pssrCode":"VALU"}"""))
        // MAXI includes no SSRs.
        val other = AvailBundle(json("""{"pricesByJourney":{"J1":{"journeyKey":"J1","prices":[{"includedSsrs":[]}]}}}"""), json("""{"pssrCode":"MAXI"}"""))
        service.addBundle(bundle)
        // the porter banner is now in the bundle; the lounge stays a paid add-on
        assertEquals(listOf("LNGE" to 900.0), asha.selectedAddons.journeyBannerSsrsMap["J1"]!!.map { it.ssrCode to it.price })
        service.addJourneyBannerAddOn(porter)       // picked again while the bundle holds it: free
        // Exact match (delta 0.0): the price is zero, not just reduced.
        assertEquals(0.0, asha.selectedAddons.journeyBannerSsrsMap["J1"]!!.first { it.ssrCode == "PRTR" }.price, 0.0)
        service.addBundle(other)                    // a second bundle does not replace the first
        assertEquals("VALU", asha.selectedAddons.bundlePackMap["J1"]!!.packCard.pssrCode)
        // addBundle acts only on the selected guest, P1.
        assertEquals(null, ravi.selectedAddons.bundlePackMap["J1"])
        // Ravi's own porter goes when Asha's bundle, which includes it, is copied to him
        service.updateSelectedPassenger("P2")
        service.addJourneyBannerAddOn(porter)
        // P1 is selected again so the copy goes from P1's bundle.
        service.updateSelectedPassenger("P1")
        service.copyAllBundles()
        assertEquals("VALU", ravi.selectedAddons.bundlePackMap["J1"]!!.packCard.pssrCode)
        // P2's J1 banner list stays, with the porter taken out.
        assertEquals(emptyList<String>(), ravi.selectedAddons.journeyBannerSsrsMap["J1"]!!.map { it.ssrCode })
        // With no argument, the selected guest's (P1's) bundle is removed.
        service.removeBundlePack()
        assertEquals(null, asha.selectedAddons.bundlePackMap["J1"])
    }

    /**
     * Extra bags go one card at a time, up to the two-bag card, each priced for the selected
     * guest.
     */
    @Test
    fun extraBagsStepOneCardAtATimeUpToTwoAtEachGuestsPrice() {
        // Builds a card for n bags with code XPCn.
        val card = { n: Int, price: Double -> AvailExtraBaggageSsr(ssr("XPC$n", price), ExtraBaggageCard("$n", "XPC$n")) }
        // Only the fifth argument is filled: J1's cards for one and two bags.
        vm.availMergedAddOns = AvailableAddOns(emptyList(), mutableMapOf(), emptyMap(), emptyMap(),
            mapOf("J1" to listOf(card(1, 1500.0), card(2, 2800.0))), emptyMap(), emptyMap(), emptyMap())
        // A guest's current extra-bag card on J1 as (code, price), or null when none is held.
        val bags = { p: PassengerDetails -> p.selectedAddons.extraBaggage["J1"]?.let { it.ssrCode to it.price } }
        // Steps: none → XPC1 → XPC2, and the third call leaves XPC2 as it is.
        repeat(3) { service.addExtraBaggage() }     // the two-bag card replaces the one-bag card; no third
        assertEquals("XPC2" to 2800.0, bags(asha))
        // Only the held card's key is fresh, not XPC1-P1.
        assertEquals(listOf("XPC2-P1"), service.freshAddonsList)
        service.removeExtraBaggage()
        // One step down brings back the one-bag card at P1's 1500.
        assertEquals("XPC1" to 1500.0, bags(asha))
        repeat(2) { service.removeExtraBaggage() }  // down to none, and no further
        assertEquals(null, bags(asha))
        // At zero bags the count stays in the map as 0 rather than being dropped.
        assertEquals(0, asha.selectedAddons.extraBaggageCount["J1"])
        // The guest is switched through the view model here, not through updateSelectedPassenger.
        vm.setSelectedPassKey("P2")
        service.addExtraBaggage()
        // P2's price is 1500 + 50 = 1550.
        assertEquals("XPC1" to 1550.0, bags(ravi))
    }

    @Test
    fun aBannerBelowItsPopularPriceShowsItsOwnPricePerGuestInManageBooking() {
        // The lounge's own price (500) is below its popular price (800).
        val lounge = AvailBannerSsrs(ssr("LNGE", 500.0), json("""{"bssrCode":"LNGE","bannerTitle":"Lounge","bannerImage":"/lounge.png","popularAddonPrice":"800"}"""))
        // The sixth argument holds the banners offered on J1.
        vm.availMergedAddOns = AvailableAddOns(emptyList(), mutableMapOf(), emptyMap(), emptyMap(), emptyMap(), mapOf("J1" to listOf(lounge)), emptyMap(), emptyMap())
        val context = RuntimeEnvironment.getApplication()
        // The check is in the ManageBooking flow; finally sets Home back so other tests do not run
        // in this flow.
        AppState.analyticsNavFlow = AnalyticsNavFlow.ManageBooking
        try {
            val adapter = AddOnsBannerItemAdapter(listOf(asha, ravi), service, listOf(lounge), object : AddOnsBannerItemAdapter.OnItemClickListener {
                override fun onRedirection(position: Int, option: String, title: String, link: String) {}
            }, GlobalContext.get().get<ManageViewModel>(), emptyList(), 0)
            // The FrameLayout only serves as the parent for inflating the card.
            val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
            adapter.onBindViewHolder(holder, 0)
            // The popular price 800, formatted and trimmed, sits in txtBannerOffer.
            assertEquals(Utils.fareStringCreation(context, 800.0).trim(), holder.binding.txtBannerOffer.text.toString())
            // The guest's own 500, formatted, is followed by "/Guest" in txtBannerOffers.
            assertEquals(Utils.fareStringCreation(context, 500.0) + "/Guest", holder.binding.txtBannerOffers.text.toString())
        } finally {
            AppState.analyticsNavFlow = AnalyticsNavFlow.Home
        }
    }

    /** One card view bound to [first], then recycled for a lounge the guest has picked (no red-carpet stock). */
    private fun recycledForAPickedLounge(first: AvailBannerSsrs): AddOnsBannerItemAdapter.ViewHolder {
        // A lounge at 900 for P1, picked before any card is bound.
        val lounge = AvailBannerSsrs(ssr("LNGE", 900.0), json("""{"bssrCode":"LNGE","bannerTitle":"Lounge","bannerImage":"/lounge.png"}"""))
        service.addJourneyBannerAddOn(lounge)
        // Card 0 is [first], card 1 is the picked lounge.
        vm.availMergedAddOns = AvailableAddOns(emptyList(), mutableMapOf(), emptyMap(), emptyMap(), emptyMap(), mapOf("J1" to listOf(first, lounge)), emptyMap(), emptyMap())
        val adapter = AddOnsBannerItemAdapter(listOf(asha, ravi), service, listOf(first, lounge), object : AddOnsBannerItemAdapter.OnItemClickListener {
            override fun onRedirection(position: Int, option: String, title: String, link: String) {}
        }, GlobalContext.get().get<ManageViewModel>(), emptyList(), 0)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // The same holder is bound to position 0 and then 1, as a RecyclerView does when it reuses
        // a view.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        return holder
    }

    @Test
    fun aRecycledBannerCardRemovesAndAddsItsOwnAddOn() {
        val holder = recycledForAPickedLounge(AvailBannerSsrs(ssr("PRTR", 400.0), json("""{"bssrCode":"PRTR","bannerTitle":"Porter","bannerImage":"/porter.png"}""")))
        // Both taps go through the holder now bound to the lounge.
        holder.binding.btnRemovePkg.performClick()
        holder.binding.btnAddPkg.performClick()             // the lounge again
        // The lounge is held once, and the first card's add-on was never added.
        assertEquals(listOf("LNGE"), asha.selectedAddons.journeyBannerSsrsMap["J1"]!!.map { it.ssrCode })
    }

    @Test
    fun aPickedBannerCanBeRemovedOnACardViewThatShowedTheTreeInManageBooking() {
        AppState.analyticsNavFlow = AnalyticsNavFlow.ManageBooking
        try {                                               // the tree is neither added nor removed in manage booking
            val holder = recycledForAPickedLounge(AvailBannerSsrs(ssr("TREE", 100.0), json("""{"bssrCode":"TREE","bannerTitle":"Tree","bannerImage":"/tree.png"}""")))
            // The remove button must be usable for the picked lounge even though the view first
            // showed the tree.
            assertTrue(holder.binding.btnRemovePkg.isEnabled)
        } finally {
            AppState.analyticsNavFlow = AnalyticsNavFlow.Home
        }
    }

    @Test
    fun aCartGuestsSegmentTapShowsThatGuestsAddOns() {
        // A charge of count 1 and fare 300, named after its service type.
        val charge = { name: String -> json<ServiceCharges>("""{"count":1,"fare":300.0,"serviceTypeName":"$name"}""") }
        val addOns = { key: String, charges: List<ServiceCharges> ->
            AddOnsShopping("INR", listOf(Fares("INR", "BOM", "", "DEL", charges, 300.0)), key, "ADT", "Adult", 300.0) }
        val context = RuntimeEnvironment.getApplication()
        // P1's row has one charge (Meal) and P2's row has two (Meal, Lounge).
        val cart = listOf(addOns("P1", listOf(charge("Meal"))), addOns("P2", listOf(charge("Meal"), charge("Lounge"))))
        val adapter = ShoppingCartAddOnsReturnAdapter(cart, emptyList(), listOf(asha, ravi)) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 1)                  // Ravi's row, expanded, then its segment tapped
        holder.binding.headerOnwardGuest.performClick()
        holder.binding.txtSegment.performClick()
        // The segment list shows P2's two charges, Meal and Lounge.
        assertEquals(2, holder.binding.recyclerSelectAddons.adapter!!.itemCount)
        // The onward adapter is put through the same steps as the return adapter.
        val onward = ShoppingCartAddOnsAdapter(cart, emptyList(), listOf(asha, ravi)) {}
        val onwardHolder = onward.onCreateViewHolder(FrameLayout(context), 0)
        onward.onBindViewHolder(onwardHolder, 1)
        onwardHolder.binding.headerOnwardGuest.performClick()
        onwardHolder.binding.txtSegment.performClick()
        assertEquals(2, onwardHolder.binding.recyclerSelectAddons.adapter!!.itemCount)
    }

    @Test
    fun aBundlesMealUpgradeIsKeptPerLegSentAsUpgradeKeysAndGoesWithTheBundle() {
        // A bundle with no included SSRs, so only the upgrade is checked.
        val bundle = AvailBundle(json("""{"pricesByJourney":{"J1":{"journeyKey":"J1","prices":[{"includedSsrs":[]}]}}}"""), json("""{"pssrCode":"VALU"}"""))
        // A veg upgrade priced 0.0, with an entry only for P1 (key UPVG-P1).
        val veg = json<BundleLegSsr>("""{"name":"Veg","passengersAvailability":{"P1":{"passengerKey":"P1","ssrKey":"UPVG-P1","price":0.0}}}""")
        service.addBundle(bundle)
        // The upgrade goes on the selected leg, L1, for the selected guest, P1.
        service.updateBundleUpgrade("UPVG", veg, null)
        assertEquals("UPVG", asha.selectedAddons.legUpgradableSsrsMap["L1"]?.ssrCode)
        // The mapper yields one SsrKeyX built from 1, "upgrdReq" and P1's upgrade key.
        assertEquals(listOf(SsrKeyX(1, "upgrdReq", "UPVG-P1")), UpgradableSsrKeyMapper(asha))
        // P2 has no bundle and no upgrade, so the list is empty.
        assertEquals(emptyList<SsrKeyX>(), UpgradableSsrKeyMapper(ravi))
        // Removing the bundle by value also drops the upgrade it carried.
        service.removeBundlePack(bundle)
        assertEquals(null, asha.selectedAddons.bundlePackMap["J1"])
        assertEquals(emptyList<SsrKeyX>(), UpgradableSsrKeyMapper(asha))
    }

    @Test
    fun aCardViewThatShowedTheSoldOutRedCarpetShowsTheNextCardInColourAndNotSoldOut() {
        val holder = recycledForAPickedLounge(AvailBannerSsrs(ssr("PVIP", 1500.0), json("""{"bssrCode":"PVIP","bannerTitle":"Red carpet","bannerImage":"/pvip.png"}""")))
        // Rebound to the lounge, the card shows no sold-out layout from the red carpet.
        assertFalse(holder.binding.soldoutBtnLayout.isVisible)
        // No colour filter is left on the image from the first binding.
        assertEquals(null, holder.binding.imgPackage.colorFilter)
    }

    @Test
    fun aPickedRedCarpetInStockShowsOnlyItsRemoveButton() {
        val redCarpet = AvailBannerSsrs(ssr("PVIP", 1500.0), json("""{"bssrCode":"PVIP","bannerTitle":"Red carpet","bannerImage":"/pvip.png"}"""))
        // P1 has picked the red carpet before the card is bound.
        service.addJourneyBannerAddOn(redCarpet)
        vm.availMergedAddOns = AvailableAddOns(emptyList(), mutableMapOf(), emptyMap(), emptyMap(), emptyMap(), mapOf("J1" to listOf(redCarpet)), emptyMap(), emptyMap())
        val adapter = AddOnsBannerItemAdapter(listOf(asha, ravi), service, listOf(redCarpet), object : AddOnsBannerItemAdapter.OnItemClickListener {
            override fun onRedirection(position: Int, option: String, title: String, link: String) {}
        }, GlobalContext.get().get<ManageViewModel>(), listOf(redCarpet.bannerSsr.copy(available = 5)), 1)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // With the item picked and in stock, the add button is hidden.
        assertFalse(holder.binding.btnAddPkg.isVisible)
    }

    @Test
    fun thePickedDrinkStaysHighlightedWhenItsRowIsBoundAgain() {
        val cola = ComplimentryDrink("/cola.png", "Cola", "COLA")
        // A meal offering one complimentary drink is selected virtually, then its drink.
        vm.selectMealVirtually(AvailMealSsrs(ssr("VGML", 200.0), json("""{"complimentryDrinks":[{"drinkImage":"/cola.png","drinkName":"Cola","dssrCode":"COLA"}]}""")))
        vm.selectDrinkVirtually(cola)
        // The delegating wrapper keeps the real service but reports COLA as already held on L1.
        val adapter = ComplimentaryDrinksAdapter(object : AddOnSelectionService by service {
            override val legSsrCodes = mapOf("L1" to listOf("COLA"))
        }, null)
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // The same row is bound twice, as when it is refreshed.
        repeat(2) { adapter.onBindViewHolder(holder, 0) }
        // A background still being set means the highlight survived the second bind.
        assertTrue(holder.binding.complimentaryItems.background != null)
    }

    @Test
    fun aCheckInMealRowRecycledForAMealShortOfStockIsHidden() {
        // An inventory-controlled meal with [stock] units available, priced 200 for P1.
        val meal = { code: String, stock: Int -> AvailMealSsrs(ssr(code, 200.0).copy(available = stock, inventoryControlled = true),
            json("""{"mssrCode":"$code","mealsTitle":"$code","mealsImage":"/$code.png","mealsCategory":"/veg.png","isOldMeal":"false"}""")) }
        // The second argument maps L1 to its meals: VGML with 9 in stock and NVML with 1.
        vm.availMergedAddOns = AvailableAddOns(emptyList(), mutableMapOf("L1" to arrayListOf(meal("VGML", 9), meal("NVML", 1))), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
        val adapter = CheckInAddOnsTemptingMealsImprovedAdapter(service, {}, "EC", emptyList(), {}, listOf(asha, ravi), vm,
            GlobalContext.get().get(), GlobalContext.get().get())
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)                 // one left for two guests
        assertEquals(View.GONE, holder.binding.temptingMealsItems.visibility)
    }

    /** Manage booking's meal list on L1, Asha's VGML picked: VGML, then NVML, both in stock; [added] counts meals tapped in. */
    private fun manageMeals(bundles: List<AvailBundle>, service: AddOnSelectionService, added: () -> Unit = {}): ManageAddOnsTemptingMealsImprovedAdapter {
        // Both meals carry 9 units, enough for both guests.
        val meal = { code: String -> AvailMealSsrs(ssr(code, 200.0).copy(available = 9, inventoryControlled = true),
            json("""{"mssrCode":"$code","mealsTitle":"$code","mealsImage":"/$code.png","mealsCategory":"/veg.png","isOldMeal":"false"}""")) }
        // P1's VGML on L1 is picked before the meal list is set.
        service.addLegMealAddOn("VGML", meal("VGML").mealSsr, null)
        // [bundles] is passed as the first argument, so bundle tests can supply theirs.
        vm.availMergedAddOns = AvailableAddOns(bundles, mutableMapOf("L1" to arrayListOf(meal("VGML"), meal("NVML"))), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
        // [added] is the callback the adapter is given second.
        return ManageAddOnsTemptingMealsImprovedAdapter(service, added, "EC", emptyList(), {}, listOf(asha, ravi), vm, GlobalContext.get().get(), GlobalContext.get().get())
    }

    @Test
    fun aManageMealRowRecycledForThePickedMealAddsNoOtherMealWhenTapped() {
        // Counts calls of the adapter's added callback.
        var added = 0
        val adapter = manageMeals(emptyList(), service) { added++ }
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 1)                 // NVML, not picked
        adapter.onBindViewHolder(holder, 0)                 // then the picked VGML
        // Tapping the row's root view, as a guest would tap the meal.
        holder.binding.root.performClick()
        // The tap added no meal, neither NVML nor a second VGML.
        assertEquals(0, added)
    }

    @Test
    fun aManageBundlesIncludedMealShowsPickedOnAnyRow() {
        // VALU includes NVML on leg L1 of J1.
        val bundle = AvailBundle(json("""{"bundleCode":"VALU","pricesByJourney":{"J1":{"journeyKey":"J1","prices":[{"includedSsrs":[{"ssrCode":"NVML","legSsrs":[{"legKey":"L1"}]}]}]}}}"""), json("""{"pssrCode":"VALU"}"""))
        // P1 takes the bundle before the meal list is built.
        service.addBundle(bundle)
        val adapter = manageMeals(listOf(bundle), object : AddOnSelectionService by service {
            // The wrapper reports NVML as the one tempting meal card; everything else goes to the
            // real service.
            override val temptingMealItems = listOf(json<MealsCard>("""{"mssrCode":"NVML"}"""))
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 1)                 // NVML, second row of a one-leg list
        // The selected mark is shown for the bundle's included meal.
        assertEquals(View.VISIBLE, holder.binding.imgSelected.visibility)
    }

    @Test
    fun aBookedBagThatTheGuestHasNoPriceForStillBindsAtCheckIn() {
        // The bag has a price only for P2 (1950); P1 has no entry.
        val bag = AvailBaggageSsr(ssr("IB20", 1900.0).copy(passengersAvailability = mapOf("P2" to PassInfo("P2", 1950.0, "IB20-P2"))), BaggageWeight("20"), "Check-in Baggage")
        // P1 already holds IB20 at 0.0, as a bag booked earlier.
        asha.selectedAddons.journeySsrsMap["J1"] = mutableListOf(SelectedBaggageSsr("IB20", "IB20-P1", 0.0, "20", "Check-in Baggage"))
        // The check is in the CHECK_IN flow; finally sets HOME back.
        AppState.navFlow = NavigationFlow.CHECK_IN
        try {
            val adapter = BaggageInternationalWeightsAdapter(object : BaggageInternationalWeightsAdapter.OnItemClickListeners {
                override fun differentialInternationalBaggage(addedCabinBaggage: Int, removedCabinBaggage: Int, addedCheckInBaggage: Int, removedCheckInBaggage: Int) {}
            }, listOf(bag), service, mapOf("P1" to json<PassSegmentInfoC>("""{"ssrs":[{"ssrCode":"IB20"}]}""")), mapOf("Check-in Baggage" to listOf(bag)))
            val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
            adapter.onBindViewHolder(holder, 0)
            // Binding completes and shows the 0.0 price of the held bag, formatted.
            assertEquals(Utils.fareStringCreation(RuntimeEnvironment.getApplication(), 0.0), holder.binding.txtBaggagePrices.text.toString())
        } finally {
            AppState.navFlow = NavigationFlow.HOME
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aCartGuestsRowOpensOnItsOwnSegmentWhateverAnotherRowDid() {
        // A charge of count 1 and fare 300, named after its service type.
        val charge = { name: String -> json<ServiceCharges>("""{"count":1,"fare":300.0,"serviceTypeName":"$name"}""") }
        // Two segments: the first with Meal (300), the second with Meal and Lounge (600).
        val fares = listOf(Fares("INR", "BOM", "", "DEL", listOf(charge("Meal")), 300.0),
            Fares("INR", "GOI", "", "BOM", listOf(charge("Meal"), charge("Lounge")), 600.0))
        // Both guests get the same two-segment cart, totalling 900.
        val cart = listOf("P1", "P2").map { AddOnsShopping("INR", fares, it, "ADT", "Adult", 900.0) }
        val context = RuntimeEnvironment.getApplication()
        // The onward and return adapters go through the same checks. The cast to a common Adapter
        // type, which needs the unchecked suppression, lets one loop create and bind their
        // holders.
        listOf(ShoppingCartAddOnsAdapter(cart, emptyList(), listOf(asha, ravi)) {}, ShoppingCartAddOnsReturnAdapter(cart, emptyList(), listOf(asha, ravi)) {})
            .map { it as RecyclerView.Adapter<RecyclerView.ViewHolder> }.forEach { adapter ->
                val (first, second) = (0..1).map { position ->
                    RecyclerShoppingCartAddonsBinding.bind(adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }.itemView)
                }
                first.headerOnwardGuest.performClick()      // Asha's row: second segment picked, closed, opened again
                first.txtTwoSegment.performClick()
                first.headerOnwardGuest.performClick()
                first.headerOnwardGuest.performClick()
                // Reopened, P1's row is still on the second segment: Meal and Lounge.
                assertEquals(2, first.recyclerSelectAddons.adapter!!.itemCount)
                second.headerOnwardGuest.performClick()     // Ravi's row opens, on its first segment
                // P2's first-segment tab is shown.
                assertEquals(View.VISIBLE, second.txtSegment.visibility)
                // The first segment has one charge, Meal.
                assertEquals(1, second.recyclerSelectAddons.adapter!!.itemCount)
            }
    }
}
