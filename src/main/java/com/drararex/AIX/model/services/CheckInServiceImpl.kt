/*
 * Keeps check-in state in CheckInViewModel and builds the check-in requests from it; this class
 * holds no state of its own. The properties read the view model's current values, and the add and
 * remove methods edit those same lists in place before handing them back through the view model's
 * setters. syncPassengerAddons matches the SSRs stored in the loaded PNR against the catalogue in
 * AvailableAddOns and fills each passenger's selected and default add-on maps. The post and
 * check-in methods turn the checked-in lists and the selected journey into request wrappers
 * carrying navToken, so those values must be set before they run.
 */
package com.drararex.AIX.model.services

import androidx.fragment.app.FragmentActivity

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SelectedWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequest
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequestWrapper
import com.drararex.AIX.model.entity.checkIn.Address
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequest
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInPassenger
import com.drararex.AIX.model.entity.checkIn.CheckInRequest
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.entity.checkIn.Info
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.Name
import com.drararex.AIX.model.entity.checkIn.PassengerBase
import com.drararex.AIX.model.entity.checkIn.PassengerDetail
import com.drararex.AIX.model.entity.checkIn.PassportDetails
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Every member reads or writes through checkInViewModel, so two instances built on the same view
 * model see and change the same lists.
 */
class CheckInServiceImpl (
    override val checkInViewModel: CheckInViewModel,
) : CheckInService {

    /**
     * Each read fetches the current value again, and the !! throws NullPointerException if
     * detailedPassengers has no value yet; the other properties below follow the same rule for
     * their own view model fields.
     */
    override val passengerList: List<PassengerDetails>
        get() {
        return checkInViewModel.detailedPassengers.value!!
    }

    override val journeySearchState: CalendarSelectionState
        get() {
        return checkInViewModel.searchState.value!!
    }

    override val selectedJourney: Journey
        get() {
        return checkInViewModel.selectedJourney.value!!
    }

    /**
     * The add and remove methods cast this list to MutableList and change it in place, so whatever
     * list the view model stores here is the object being changed.
     */
    override val checkedInPassengerList: List<PassengerDetails>
        get() {
        return checkInViewModel.checkedInPassengers.value!!
    }

    override val checkedInInfantList: List<PassengerDetails>
        get() {
        return checkInViewModel.checkedInInfant.value!!
    }

    override val splitBookingPassengerList: List<PassengerDetails>
        get() {
        return checkInViewModel.splitBookingPassengers.value!!
    }

    override fun addPassengerForCheckIn(passengerDetails: PassengerDetails) {
        // On the JVM, List and MutableList are both java.util.List, so this cast does not fail; a
        // read-only list implementation throws UnsupportedOperationException at the add call
        // instead.
        val passengers = checkedInPassengerList as MutableList<PassengerDetails>
        passengers.add(passengerDetails)
        // The setter receives the same list object that was just changed, so the stored value
        // already holds the new passenger before the setter runs.
        checkInViewModel.setCheckedInPassengers(passengers)
    }

    override fun removePassengerForCheckIn(passengerDetails: PassengerDetails) {
        val passengers = checkedInPassengerList as MutableList<PassengerDetails>
        // Removal uses the equals of PassengerDetails and drops only the first match; if there is
        // no match the list stays the same but the setter is still called.
        passengers.remove(passengerDetails)
        checkInViewModel.setCheckedInPassengers(passengers)
    }

    override fun addPassengerForSplitBooking(passengerDetails: PassengerDetails) {
        val passengers = splitBookingPassengerList as MutableList<PassengerDetails>
        passengers.add(passengerDetails)
        checkInViewModel.setSplitBookingPassengers(passengers)
    }

    override fun removePassengerForSplitBooking(passengerDetails: PassengerDetails) {
        val passengers = splitBookingPassengerList as MutableList<PassengerDetails>
        // Matching by passengerKey rather than by equality lets a different PassengerDetails
        // object with the same key remove the stored one.
        val listToRemove = passengers.firstOrNull{
            it.passengerKey == passengerDetails.passengerKey
        }
        listToRemove?.let{
            passengers.remove(it)
        }
        checkInViewModel.setSplitBookingPassengers(passengers)
    }

    override fun addInfantForCheckIn(infantDetails: PassengerDetails) {
        val passengers = checkedInInfantList as MutableList<PassengerDetails>
        passengers.add(infantDetails)
        checkInViewModel.setCheckedInInfant(passengers)
    }

    override fun removeInfantForCheckIn(infantDetails: PassengerDetails) {
        val passengers = checkedInInfantList as MutableList<PassengerDetails>
        // Infants are matched by firstName alone, so when two infants share a first name the first
        // one in the list is removed, and a null firstName matches another null.
        val listToRemove = passengers.firstOrNull{
            it.firstName == infantDetails.firstName
        }
        listToRemove?.let{
            passengers.remove(it)
        }
        checkInViewModel.setCheckedInInfant(passengers)
    }

    /**
     * For every detailed passenger, walks each PNR journey, each of its segments and then each SSR
     * the passenger holds on that segment, and copies matching catalogue entries into
     * selectedAddons and the default maps. Only journeySsrsMap is cleared first; the other lists
     * and maps are fetched with getOrPut and added to or overwritten, so entries from an earlier
     * call remain. The method also writes into availableAddOns.mealSsrList while it runs.
     */
    override fun syncPassengerAddons(availableAddOns: AvailableAddOns) {
        val ssrList = checkInViewModel.temptingMealsItems.map { it.mssrCode }
        // pnrData is the wrapper whose own data field holds the journeys and passengers used
        // below.
        val pnrData = checkInViewModel.withPnrData.value?.data
        val passengers = checkInViewModel.detailedPassengers.value


        // Declared outside every loop, so this list collects meal entries across passengers,
        // journeys and segments until a leg with no meals yet starts a new list.
        var availMealsSsr = mutableListOf<AvailMealSsrs>()

        // Returning here comes before any clearing, so a missing PNR leaves every passenger's
        // add-on maps as they were.
        if (pnrData == null){
            return
        }

        // The baggage lists in journeySsrsMap are only ever added to, so they are emptied for all
        // passengers before any list is rebuilt.
        passengers?.forEach { passenger ->
            passenger.selectedAddons.journeySsrsMap.clear()
        }

        passengers?.forEach { passenger ->
            val selectedAddOns = passenger.selectedAddons
            pnrData.data.journeys.forEach{ journey ->
                journey.segments.forEachIndexed{ index, segment ->
                    val legKey = segment.legs[0].legKey
                    val segmentKey =segment.segmentKey
                    // getOrPut stores the empty list in the map straight away, so the adds further
                    // down reach the passenger's selections without a later put.
                    val ssrForLeg = selectedAddOns.legSsrsMap.getOrPut(legKey) { mutableListOf() }
                    val defaultSsrForLeg =
                        selectedAddOns.defaultLegSsrsMap.getOrPut(legKey) { mutableListOf() }
                    // Banner lists are keyed by journey, so every segment of the same journey adds
                    // to one shared list.
                    val journeyBannerSsrs = selectedAddOns.journeyBannerSsrsMap.getOrPut(journey.journeyKey) {
                        mutableListOf()
                    }
                    val defaultJourneyBannerSsrs =
                        selectedAddOns.defaultJourneySsrsMap.getOrPut(journey.journeyKey) {
                            mutableListOf()
                        }
                    val multiSsrOriginMap = selectedAddOns.multiSsrOriginMap
                    val multiSsrDestinationMap = selectedAddOns.multiSsrDestinationMap
                    val bundlePackMap = selectedAddOns.bundlePackMap
                    val defaultBundlePackMap = selectedAddOns.defaultBundlePackMap
                    val legUpgradableSsrsMap = selectedAddOns.legUpgradableSsrsMap
                    // pasSsr is null when the segment has no entry for this passenger, and then
                    // every per-SSR loop below is skipped for this segment.
                    val pasSsr = segment.passengerSegment[passenger.passengerKey]?.ssrs
                    val bundleCode = segment.passengerSegment[passenger.passengerKey]?.bundleCode
                    val baggageMap = selectedAddOns.extraBaggage
                    val wheelChairMap = selectedAddOns.wheelchairMap
                    // complimentryDrinks with journeykeyTwo hold drinks matched to SSRs outside a
                    // bundle, and drinksSelected with journeykey hold those inside one; all four
                    // start empty again for each segment.
                    var complimentryDrinks = emptyList<ComplimentryDrink>()
                    var journeykey: String? = null
                    var drinksSelected = emptyList<ComplimentryDrink>()
                    var journeykeyTwo: String? = null

                    // Meal cards for which the passenger already has a fee in the PNR
                    val discountedMeal = checkInViewModel.withPnrData.value?.data?.data?.passengers?.find {
                        passenger.passengerKey == it.passengerKey
                    }
                    // Keeps only the catalogue meal items whose mssrCode matches one of this
                    // passenger's fee codes.
                    val skuSsrs = checkInViewModel.temptingMealsItems.filter {
                        discountedMeal?.fees?.any { fee ->
                            fee.code == it.mssrCode
                        } == true
                    }

                    skuSsrs.forEach { skuSsr ->
                        val fees = discountedMeal?.fees?.find { skuSsr.mssrCode == it.code }

                        fees?.let {
                            // The cast throws if the fee's ssrCode is null or not a String.
                            val ssrCode = it.ssrCode as String
                            val ssrNumber = it.ssrNumber
                            // This Ssr carries a single PassInfo for this passenger, with the fee
                            // amount as price and an empty ssrKey.
                            val ssr = Ssr(
                                0, ssrCode, false, 5, "", "", mutableMapOf(
                                    passenger.passengerKey to PassInfo(
                                        passengerKey = passenger.passengerKey,
                                        price = it.amount,
                                        ssrKey = "",
                                    )
                                ),
                                false, 0, ssrCode, ssrNumber
                            )

                            // Avoids adding two entries with the same ssrCode to the shared list.
                            val mealSSr = availMealsSsr.firstOrNull {
                                it1 -> it1.mealSsr.ssrCode == ssrCode
                            }
                            if (mealSSr == null){
                                availMealsSsr.add(AvailMealSsrs(ssr, skuSsr))
                            }

                            // Filtering the map by key gives either no entry or the one entry for
                            // this leg.
                            val mealsMapLegFiltered = availableAddOns.mealSsrList.filter {
                                it.key == legKey
                            }

                            // When the available add-ons have no meals for this leg, a new list
                            // holding just this entry replaces the shared one, and lists already
                            // stored for earlier legs are kept. The list object is then stored
                            // under legKey, so several legs can share one list.
                            if (mealsMapLegFiltered.isEmpty()){
                                // Takes back the entry appended just above, so the list already
                                // stored under earlier legs does not gain this leg's meal.
                                if (mealSSr == null) availMealsSsr.removeAt(availMealsSsr.lastIndex)
                                availMealsSsr = mutableListOf(AvailMealSsrs(ssr, skuSsr))
                            }

                            // Example: a leg with no catalogue meals and two fee items A and B. A
                            // finds no entry, gets the new list [A], and the list is stored; B now
                            // finds the leg's entry, so it is appended to that same list, giving
                            // [A, B].
                            availableAddOns.mealSsrList[legKey] = availMealsSsr
                        }
                    }


                    // Scans SSRs outside a bundle against the drinks on the first meal card for
                    // this leg; each match overwrites the one before it, so the last matching SSR
                    // decides the drinks and journeykeyTwo.
                    pasSsr?.forEach { ssr ->
                        if (!availableAddOns.mealSsrList.isEmpty()) {
                            if (availableAddOns.mealSsrList[legKey]?.size ?: 0 > 0) {
                                availableAddOns.mealSsrList[legKey]?.get(0)?.mealCard?.complimentryDrinks?.filter {
                                    it.dssrCode == ssr.ssrCode && !ssr.inBundle
                                }?.takeIf { it.isNotEmpty() }?.let {
                                    complimentryDrinks = it
                                    journeykeyTwo = ssr.ssrKey
                                }
                            }
                        }
                    }

                    // The same scan for SSRs inside a bundle, which fills drinksSelected and
                    // journeykey for the default selections.
                    pasSsr?.forEach { ssr ->
                        if (!availableAddOns.mealSsrList.isEmpty()) {
                            if (availableAddOns.mealSsrList[legKey]?.size ?: 0 > 0) {
                                availableAddOns.mealSsrList[legKey]?.get(0)?.mealCard?.complimentryDrinks?.filter {
                                    it.dssrCode == ssr.ssrCode && ssr.inBundle
                                }?.takeIf { it.isNotEmpty() }?.let {
                                    drinksSelected = it
                                    journeykey = ssr.ssrKey
                                }
                            }
                        }
                    }


                    // The find does not depend on bundle, so each pass stores the same result: the
                    // first bundle whose pssrCode equals this passenger's bundleCode for the
                    // segment. When nothing matches, the journey's existing entry is kept.
                    availableAddOns.bundleSsrList.forEach { bundle ->
                        val selectedBundle = availableAddOns.bundleSsrList.find {
                            it.packCard.pssrCode == bundleCode
                        }
                        selectedBundle?.let { bundlePackMap[journey.journeyKey] = it }
                    }

                    // Fills the default bundle map by the same match, so the selected and default
                    // bundles for a journey start out equal.
                    availableAddOns.bundleSsrList.forEach { bundle ->
                        val defaultSelectedBundle = availableAddOns.bundleSsrList.find {
                            it.packCard.pssrCode == bundleCode
                        }
                        defaultSelectedBundle?.let { defaultBundlePackMap[journey.journeyKey] = it }
                    }

                    // Handles each SSR the passenger holds on this segment, checking it against
                    // every add-on category in turn.
                    pasSsr?.forEach { ssr ->

                        val fisFirstItemMulti = availableAddOns.multiSSRSsrList[segmentKey]?.find {
                            it.multiSsr.ssrCode == ssr.ssrCode
                        }

                        if (fisFirstItemMulti != null){
                            // With a catalogue match, the code prefix picks the map: FPD goes to
                            // the origin map and FPA to the destination map, one entry per segment
                            // with the last one kept. A matched code with neither prefix is not
                            // stored.
                            if (ssr.ssrCode.startsWith("FPD")){
                                multiSsrOriginMap[segmentKey] = SelectedMultiSsr(
                                    ssrCode = ssr.ssrCode,
                                    ssrKey = ssr.ssrKey,
                                    price = fisFirstItemMulti.multiSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                    ssr = fisFirstItemMulti.multiSsr,
                                )
                            }
                            if (ssr.ssrCode.startsWith("FPA")){
                                multiSsrDestinationMap[segmentKey] = SelectedMultiSsr(
                                    ssrCode = ssr.ssrCode,
                                    ssrKey = ssr.ssrKey,
                                    price = fisFirstItemMulti.multiSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                    ssr = fisFirstItemMulti.multiSsr,
                                )
                            }
                        }

                        var fisFirstItem: AvailMealSsrs? = null

                        if (!availableAddOns.mealSsrList.isEmpty()){
                            if (availableAddOns.mealSsrList[legKey]?.size ?: 0 > 0){

                                // An exact ssrCode match on the leg's meals wins; if there is
                                // none, the leg's first meal Ssr is paired with the catalogue item
                                // whose mssrCode equals this SSR code.
                                fisFirstItem = availableAddOns.mealSsrList.get(legKey)?.firstOrNull {
                                    it.mealSsr.ssrCode == ssr.ssrCode
                                }

                                if (fisFirstItem == null){

                                    if (!availableAddOns.mealSsrList[legKey].isNullOrEmpty()){

                                        if (availableAddOns.mealSsrList[legKey]?.get(0)?.mealSsr != null) {
                                            val skuSsr = checkInViewModel.temptingMealsItems.find { it.mssrCode == ssr.ssrCode }
                                            skuSsr?.let {
                                                fisFirstItem = AvailMealSsrs(availableAddOns.mealSsrList[legKey]?.get(0)?.mealSsr!!,skuSsr)

                                            }
                                        }
                                    }
                                }
                            }
                        }



                        // Bundled SSRs never add to the leg's meal list. When the entry's Ssr code
                        // differs from its card code, as in the fallback pairing, a fresh Ssr with
                        // price 0 is built; otherwise the catalogue Ssr and the passenger's price
                        // are reused.
                        if (fisFirstItem != null && !ssr.inBundle){
                            if (fisFirstItem!!.mealSsr.ssrCode != fisFirstItem!!.mealCard.mssrCode){
                                val passMap = mutableMapOf(
                                    ssr.passengerKey to PassInfo(
                                        passengerKey = ssr.passengerKey,
                                        price = 0.0,
                                        ssrKey = ssr.ssrKey
                                    )
                                )
                                ssrForLeg.add(SelectedSsr(
                                    ssrCode = ssr.ssrCode,
                                    ssrKey = ssr.ssrKey,
                                    price = 0.0,
                                    name = fisFirstItem!!.mealCard.mealsTitle,
                                    compDrinkSsr = complimentryDrinks.takeIf {
                                        it.isNotEmpty()
                                    }?.get(0)?.let {
                                        ExtraSsrHolder(
                                            ssrCode = it.dssrCode,
                                            ssrKey = journeykeyTwo,
                                            name = it.drinkName,
                                            price = 0.0
                                        )
                                    },
                                    ssr = Ssr(
                                        0, ssr.ssrCode, false, 2, fisFirstItem!!.mealSsr.name, "", passMap,
                                        false, 1, ssr.ssrCode, 2
                                    )
                                ))
                            }else{
                                ssrForLeg.add(SelectedSsr(
                                    ssrCode = ssr.ssrCode,
                                    ssrKey = ssr.ssrKey,
                                    price = fisFirstItem!!.mealSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                    name = fisFirstItem!!.mealCard.mealsTitle,
                                    compDrinkSsr = complimentryDrinks.takeIf {
                                        it.isNotEmpty()
                                    }?.get(0)?.let {
                                        ExtraSsrHolder(
                                            ssrCode = it.dssrCode,
                                            ssrKey = journeykeyTwo,
                                            name = it.drinkName,
                                            price = 0.0
                                        )
                                    },
                                    ssr = fisFirstItem!!.mealSsr
                                ))
                            }

                            // Each non-bundled meal uses up one drink. Example: drinks [D1, D2]
                            // and meals M1, M2, M3 on one segment give M1 D1, M2 D2, and M3 no
                            // drink.
                            complimentryDrinks = complimentryDrinks.drop(1)
                        }
                        // The default list records the same meal at the catalogue price for this
                        // passenger. Its drink comes from the bundled-drink list, with an empty
                        // name.
                        if (fisFirstItem != null && !ssr.inBundle){
                            defaultSsrForLeg.add(SelectedSsr(
                                ssrCode = ssr.ssrCode,
                                ssrKey = ssr.ssrKey,
                                price = fisFirstItem!!.mealSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                name = fisFirstItem!!.mealCard.mealsTitle,
                                compDrinkSsr = drinksSelected.takeIf {
                                    it.isNotEmpty()
                                }?.get(0)?.let {
                                    ExtraSsrHolder(
                                        ssrCode = it.dssrCode,
                                        ssrKey = journeykey,
                                        name = "",
                                        price = 0.0
                                    )
                                },
                                ssr = fisFirstItem!!.mealSsr
                            ))

                            // Uses up one bundled drink, in the same way as the non-bundled drinks
                            // above.
                            drinksSelected = drinksSelected.drop(1)
                        }


                        // The upgradable catalogue is keyed first by bundle code, then by leg.
                        // Only SSRs inside a bundle are stored, one per leg, with the last match
                        // kept.
                        val upgradSsr = availableAddOns.upgradableSsrList[bundleCode]?.get(legKey)?.find {
                            it.upgradSsr.ssrCode == ssr.ssrCode
                        }

                        if (upgradSsr != null && ssr.inBundle){
                            legUpgradableSsrsMap[legKey] = SelectedSsr(
                                ssrCode = ssr.ssrCode,
                                ssrKey = ssr.ssrKey,
                                price = upgradSsr.upgradSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                name = upgradSsr.mealCard.mealsTitle,
                                compDrinkSsr = null
                            )
                        }

                        // Journey-level add-ons are read only from the first segment, so a journey
                        // with connecting segments does not record its baggage, wheelchair or
                        // banner choices once per segment.
                        if (index == 0){
                            val ssrList = selectedAddOns.journeySsrsMap.getOrPut(journey.journeyKey) {
                                mutableListOf()
                            }

                            // Each baggage group for the journey is checked, so one SSR can add
                            // one entry per group it matches; the !! on weight throws if a matched
                            // entry has no weight.
                            availableAddOns.baggageSsrList[journey.journeyKey]?.values?.forEach { baggageList ->

                                var filterBaggage = baggageList.firstOrNull{
                                    it.baggageSsr.ssrCode == ssr.ssrCode
                                }
                                filterBaggage?.let {
                                    ssrList.add(
                                        SelectedBaggageSsr(
                                            ssrCode = ssr.ssrCode,
                                            price = it.baggageSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                            ssrKey = ssr.ssrKey,
                                            baggageType = it.baggageType,
                                            weight = it.baggageWeight.weight!!
                                        )
                                    )
                                }
                            }
                            // The wheelchair list is created for the journey even when no SSR
                            // matches, so after a sync the journey key is present with a possibly
                            // empty list.
                            val wcSsrList = wheelChairMap.getOrPut(journey.journeyKey) {
                                mutableListOf()
                            }
                            availableAddOns.wheelChairSsrList[journey.journeyKey]?.forEach{ wheelChairSsrs ->
                                if (wheelChairSsrs.wheelChairSsr.ssrCode == ssr.ssrCode){
                                    wcSsrList.add(
                                        SelectedWheelChairSsr(
                                            ssrCode = ssr.ssrCode,
                                            price = wheelChairSsrs.wheelChairSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                            ssrKey = ssr.ssrKey,
                                            name = wheelChairSsrs.wheelChairSsr.name
                                        )
                                    )
                                }
                            }

                            // Only one extra-baggage choice is kept per journey, the last match.
                            // The count is written to both the selected and default add-ons, so
                            // the two start out equal after a sync.
                            availableAddOns.extraBaggageSsrList[journey.journeyKey]?.forEach { baggageWeight ->
                                if (baggageWeight.baggageCard.wssrCode == ssr.ssrCode) {
                                    baggageMap[journey.journeyKey] = SelectedBaggageSsr(
                                        ssrCode = ssr.ssrCode,
                                        price = baggageWeight.extraBaggageSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                        ssrKey = ssr.ssrKey,
                                        baggageType = baggageWeight.extraBaggageSsr.name,
                                        weight = baggageWeight.baggageCard.baggageCount
                                    )
                                    selectedAddOns.extraBaggageCount[journey.journeyKey] = baggageWeight.baggageCard.baggageCount.toInt()
                                    passenger.defaultSelectedAddons.extraBaggageCount[journey.journeyKey] = baggageWeight.baggageCard.baggageCount.toInt()
                                }
                            }

                            // A matched banner is added to both the current and default lists with
                            // previousSelected set, so it shows as already bought.
                            val bannerSsr = availableAddOns.bannerSsrList[journey.journeyKey]?.find {
                                it.bannerSsr.ssrCode == ssr.ssrCode
                            }
                            if (bannerSsr != null){
                                journeyBannerSsrs.add(
                                    SelectedBannerSsr(
                                        ssrCode = ssr.ssrCode,
                                        ssrKey = ssr.ssrKey,
                                        price = bannerSsr.bannerSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                        bannerTitle = bannerSsr.bannerSsr.name,
                                        ssr = bannerSsr.bannerSsr,
                                        previousSelected = true
                                    )
                                )

                                defaultJourneyBannerSsrs.add(
                                    SelectedBannerSsr(
                                        ssrCode = ssr.ssrCode,
                                        ssrKey = ssr.ssrKey,
                                        price = bannerSsr.bannerSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                        bannerTitle = bannerSsr.bannerSsr.name,
                                        ssr = bannerSsr.bannerSsr,
                                        previousSelected = true
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends every checked-in adult first and then every checked-in infant in one request with the
     * view model's navToken. Only a JourneyType stored as exactly "Domestic" (case-sensitive) uses
     * the domestic endpoint; any other value uses postCheckInPasDetails.
     */
    override fun postCheckedInPassengerDetails(requireActivity: FragmentActivity) {
        val passengerDetails = checkedInPassengerList.map { buildRequestForPassenger(it) }
        val infantDetails = checkedInInfantList.map { buildRequestForInfant(it) }
        val details = arrayListOf<PassengerDetail>()
        details.addAll(passengerDetails)
        if(infantDetails.isNotEmpty()){
            details.addAll(infantDetails)
        }
        val checkInPasDetailsRequest =
            CheckInPasDetailsRequest(passengerDetails = details)
        val passengerDetailsRequestWrapper =
            CheckInPasDetailsRequestWrapper(
                checkInPasDetailsRequest,
                checkInViewModel.navToken
            )

        if (Utils.getString(requireActivity,"JourneyType").equals("Domestic")){
            checkInViewModel.postDomesticCheckInDetails(passengerDetailsRequestWrapper)
        }else{
            checkInViewModel.postCheckInPasDetails(passengerDetailsRequestWrapper)
        }

    }

    /**
     * The declaration is built from the first checked-in passenger only. It throws if that list is
     * empty or that passenger has no checkInPassengerDetails. Missing text fields are sent as
     * empty strings, vaccinationStatus falls back to "None", and consent is always "yes".
     */
    override fun postDeclarationAcceptance() {
        val passenger = checkedInPassengerList[0]
        val addDeclarationRequest = AddDeclarationRequest(
            city = passenger.checkInPassengerDetails!!.cityName.orEmpty(),
            consent = "yes",
            deptDate = selectedJourney.designator.departure,
            destination = selectedJourney.designator.destination,
            destinationAddressLine1 = passenger.checkInPassengerDetails!!.destAddressOne.orEmpty(),
            destinationAddressLine2 = passenger.checkInPassengerDetails!!.destAddressTwo.orEmpty(),
            dob= passenger.checkInPassengerDetails!!.dob,
            emailID = passenger.email,
            flightnumber = selectedJourney.segments[0].identifier.identifier,
            fn = passenger.firstName.orEmpty(),
            ln = passenger.lastName.orEmpty(),
            mobileNumber = passenger.phone,
            nationality = passenger.checkInPassengerDetails!!.countryCode.orEmpty(),
            journeykey = selectedJourney.journeyKey,
            origin = selectedJourney.designator.origin,
            passengerkey = passenger.passengerKey,
            pincode = passenger.checkInPassengerDetails!!.pincode.orEmpty(),
            pnr=checkInViewModel.pnr.orEmpty(),
            state = passenger.checkInPassengerDetails!!.stateCode.orEmpty(),
            vaccinationStatus = passenger.checkInPassengerDetails!!.vaccinationStatus ?: "None"
        )
        val addDeclarationRequestWrapper = AddDeclarationRequestWrapper(
            addDeclarationRequest,
            checkInViewModel.navToken
        )
        checkInViewModel.addCheckInDeclaration(addDeclarationRequestWrapper)
    }

    /**
     * Only passenger keys are sent. The journey key is read from the view model directly, and it
     * throws if no journey is selected.
     */
    override fun checkInSelectedPassengers() {
        val passengers = checkedInPassengerList.map{
            CheckInPassenger(
                passengerKey = it.passengerKey
            )
        }
        val checkInRequest = CheckInRequest(passengers = passengers, journeyKey = checkInViewModel.selectedJourney.value!!.journeyKey)
        val checkInRequestWrapper = CheckInRequestWrapper(
            navToken = checkInViewModel.navToken,
            journeyKey = checkInViewModel.selectedJourney.value!!.journeyKey,
            checkInRequest = checkInRequest
        )
        checkInViewModel.processCheckIn(checkInRequestWrapper)
    }

    /**
     * The difference is absolute, so past departures count as well. TimeUnit truncates, so 14 days
     * and 23 hours gives 14 and passes, while 15 days before or after departure fails.
     */
    override fun validateCheckInDate(): Boolean {
        val jDate = Utils.parseISODate(selectedJourney.designator.departure)
        val c = Calendar.getInstance()
        c.time = jDate
        val currentTime: Calendar = Calendar.getInstance()
        val diff: Long = abs(c.timeInMillis - currentTime.timeInMillis)
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)<=14
    }

    /**
     * Requires checkInPassengerDetails to be non-null. Values entered during check-in take
     * priority over the booking's own fields, and the request is always flagged as a contact, not
     * an infant.
     */
    private fun buildRequestForPassenger(passenger: PassengerDetails): PassengerDetail {
        val homeTimeRequest =
            passenger.checkInPassengerDetails!!
        // The check-in email is used when present; otherwise the booking email is turned into a
        // string, which becomes the text "null" when that is null too.
        val emailString: String = if (homeTimeRequest.email != null) {
            homeTimeRequest.email ?: ""
        } else {
            passenger.email.toString()
        }
        // Without a check-in mobile number, the country code and booking phone are joined with a
        // hyphen: country code CC and phone 123 give "CC-123", and a null part shows as "null".
        val contact = homeTimeRequest.mobileNo ?: "${homeTimeRequest.countryCode}-${passenger.phone}"

        // The check-in dob is converted between the two patterns given. If it is missing, the
        // booking's Calendar birth date goes through Utils.dateConversion; if both are missing the
        // date is later sent as an empty string.
        val formattedDate: String? = if (homeTimeRequest.dob != null) {
            Utils.formatDateFromString(
                "dd MMM yyyy",
                "yyyy-MM-dd'T'HH:mm:ss",
                homeTimeRequest.dob ?: ""
            )
        } else if (passenger.dateOfBirth != null) {
            passenger.dateOfBirth?.let {
                Utils.dateConversion(
                    it.timeInMillis
                )
            }
        } else {
            null
        }

        val expiry = homeTimeRequest.passportExpiryDate
        // An expiry with no hyphen goes through formatPassDateFromString. A hyphenated value with
        // a T keeps the text before the first T, so yyyy-MM-dd'T'HH:mm:ss becomes yyyy-MM-dd.
        // Anything else, including an empty string or null, passes through unchanged.
        val passportExpiryDate: String? = if (expiry!=null && !expiry.isNullOrEmpty() && !expiry.contains("-")) {
            Utils.formatPassDateFromString(expiry.toString())
        } else if (expiry!=null && expiry.contains("T")) {
            expiry.split("T")[0]
        } else {
            expiry
        }

        // Only email, phone and city carry data. The city is the origin of the PNR's first
        // journey, sent as the text "null" when that chain yields nothing.
        val address = Address(
            lineOne = "",
            countryCode = "IN",
            emailAddress = emailString,
            lineTwo = "",
            postalCode = "",
            phone = contact,
            provinceState = "",
            stationCode = "",
            city = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin.toString()
        )
        // Nationality is sent as "IN" whatever the passenger's own details say.
        val info = Info(
            dateOfBirth = formattedDate ?: "",
            nationality = "IN",
            gender = passenger.gender ?: ""
        )
        val name = Name(
            last = passenger.lastName ?: "",
            first = passenger.firstName ?: "",
            middle = passenger.middle ?: "",
            title = passenger.title ?: ""
        )
        // The customer number falls back to an empty string, and the second argument is always
        // empty.
        val passengerBase = PassengerBase(passenger.customerNumber ?: "", "", info, name, null)
        return PassengerDetail(
            isAddress = false,
            isContact =  true,
            address = address,
            passport = PassportDetails(
                number = passenger.checkInPassengerDetails!!.passportNumber,
                expirationDate = passportExpiryDate,
                issuingCountry = homeTimeRequest.passportIssuingCountyId,
                countryOfResidence = homeTimeRequest.passportResCountryId,
            ),
            passengerBase = passengerBase,
            passengerKey = passenger.passengerKey,
            psngrIsInfant = false
        )
    }

    /**
     * Unlike the adult builder, a null checkInPassengerDetails is allowed, and no address is sent.
     * The !! on the formatted check-in dob still throws if the formatter returns null.
     */
    private fun buildRequestForInfant(infant: PassengerDetails): PassengerDetail {

        val formattedDate: String? = if (infant.checkInPassengerDetails?.dob!=null) {
            Utils.formatDateFromString(
                "dd MMM yyyy",
                "yyyy-MM-dd'T'HH:mm:ss",
                infant.checkInPassengerDetails?.dob.orEmpty()
            )!!
        } else if (infant.dateOfBirth != null) {
            infant.dateOfBirth?.let {
                Utils.dateConversion(
                    it.timeInMillis
                )
            }
        } else {
            null
        }

        val info = Info(
            dateOfBirth = formattedDate.orEmpty(),
            nationality = "IN",
            gender = infant.gender ?: ""
        )
        val name = Name(
            last = infant.lastName ?: "",
            first = infant.firstName ?: "",
            middle = infant.middle ?: "",
            title = infant.title
        )

        // Any non-empty expiry goes through formatPassDateFromString; the hyphen and T handling
        // used for adults is not applied.
        val passportExpiryDate: String? = if (!infant.checkInPassengerDetails?.passportExpiryDate.isNullOrEmpty()) {
            Utils.formatPassDateFromString(infant.checkInPassengerDetails?.passportExpiryDate.toString())
        } else {
            null
        }

        val passengerBase = PassengerBase(infant.customerNumber ?: "", "", info, name, null)
        return PassengerDetail(
            isAddress = false,
            isContact = true,
            passport = PassportDetails(
                number = infant.checkInPassengerDetails?.passportNumber,
                expirationDate = passportExpiryDate,
                issuingCountry = infant.checkInPassengerDetails?.passportIssuingCountyId,
                countryOfResidence = infant.checkInPassengerDetails?.passportResCountryId,
            ),
            passengerBase = passengerBase,
            passengerKey = infant.passengerKey,
            psngrIsInfant = true
        )

    }

}
