/*
 * Connects the add-on screens to AddOnsViewModel: each property reads the current passenger,
 * journey, leg, segment or staged selection from the view model, and each command edits the
 * selected passenger's SelectedAddons. Add paths look up the passenger's ssrKey and price in an
 * SSR's passengersAvailability, pass a Selected* record to the view model, and append the key to
 * both fresh-key lists. Remove paths drop the stored entry and its keys, send a DeleteSSRRequest
 * through registerSsrDeletion, and usually finish with addOnsViewModel.updateMeal(). In the MANAGE
 * and MANAGE_ADD_ONS flows, truncated prices are also added to or removed from
 * removeSelectionList, and leg catalogues are built lazily from allSsrs on first use.
 */
package com.drararex.AIX.model.services

import android.content.Context

import androidx.lifecycle.LiveData

import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BundleLegSsr
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SelectedWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel

/**
 * Holds no selection state of its own beyond two lazy catalogue maps, so every call depends on the
 * view model's current passenger, journey key and leg key at that moment.
 */
class AddOnSelectionServiceImpl(private val addOnsViewModel: AddOnsViewModel) :
    AddOnSelectionService {
    override val availAddOns: AvailableAddOns
        get() {
        // The !! throws a NullPointerException if the merged add-ons have not been loaded into the
        // view model yet.
        return addOnsViewModel.availMergedAddOns!!
    }

    override val selectedPassenger: PassengerDetails
        get() {
        return addOnsViewModel.selectedPassenger
    }
    override val selectPassenger: PassengerDetails
        get() {
        return addOnsViewModel.selectPassenger
    }

    override val selectedLegKey: String
        get() {
        // Returns an empty string instead of null when the LiveData has no leg set yet.
        return addOnsViewModel.selectedLegKey.value ?: ""
    }

    override val selectedSegmentKey: String
        get() {
        return addOnsViewModel.selectedSegmentKey.value ?: ""
    }

    override val selectedJourneyKey: String
        get() {
        // The key is computed from selectedJourneyState on each read rather than stored, and the
        // !! throws when no journey state has been posted.
        val journey = addOnsViewModel.selectedJourneyState.value!!
        return addOnsViewModel.computeJourneyKey(journey)
    }

    override val selectedJourney: Journey
        get() {
        return addOnsViewModel.selectedJourney.value!!
    }

    override val virtualSelectedMeal: AvailMealSsrs
        get() {
        return addOnsViewModel.virtualMealSelection!!
    }
    override val virtualSelectedBanner: AvailBannerSsrs
        get() {
        return addOnsViewModel.virtualBannerSelection!!
    }

    override val virtualSelectedDrink: ComplimentryDrink?
        get() {
        return addOnsViewModel.virtualDrinkSelection.value
    }

    override val selectedAddOns: SelectedAddons
        get() {
        // Returns the selected passenger's own SelectedAddons object, so every map edit made
        // through this property changes that passenger's selections in place.
        return addOnsViewModel.selectedPassenger.selectedAddons
    }

    override val temptingMealItems: List<MealsCard>
        get() {
        return addOnsViewModel.temptingMealsItems
    }
    /**
     * Backed by the view model's freshSelections; nearly every add and remove path below updates
     * this list and freshSelectionList together.
     */
    override val freshAddonsList: MutableList<String>
        get() {
        return addOnsViewModel.freshSelections
    }

    override val legSsrCodes: Map<String, List<String>>
        get() {
        return legSsrList
    }

    override val virtualSelectedBundle: AvailBundle?
        get() {
        return addOnsViewModel.virtualSelection?.apparentSelectedBundle
    }

    override val selectedBundlePack: LiveData<String>
        get() {
        return addOnsViewModel.selectedBundle
    }

    /**
     * Backed by the view model's newSelections; updateBundleUpgrade is the only path that adds a
     * key here without also adding it to freshAddonsList.
     */
    override val freshSelectionList: MutableList<String>
        get() {
        return addOnsViewModel.newSelections
    }

    override val prebookBaggagePrice: Double
        get() {
        // Picks the selected journey's extra-baggage option whose baggageCount is "1" and returns
        // the selected passenger's price for it; if the journey, the option or the passenger entry
        // is missing, the chain yields null and the result is 0.0.
        return addOnsViewModel.availMergedAddOns?.extraBaggageSsrList?.get(selectedJourneyKey)
            ?.find { it.baggageCard.baggageCount == "1" }?.extraBaggageSsr?.passengersAvailability?.get(
                selectedPassenger.passengerKey
            )?.price ?: 0.0
    }

    override val removeSelectionList: MutableList<Int>
        get() {
         return addOnsViewModel.removalSelections
    }

    /**
     * Receives the passenger explicitly so copyAllBundles can reuse it for passengers other than
     * the selected one.
     */
    override fun addBundle(availBundle: AvailBundle, passDetails: PassengerDetails) {
        // Reads the SSR codes included in the bundle from the first price entry for the selected
        // journey; if the journey has no entry, this is null and no banner is removed.
        var ssrCodeInclude =
            availBundle.bundleDdata.pricesByJourney[selectedJourneyKey]?.prices?.get(0)?.includedSsrs?.map { it.ssrCode }

        passDetails.selectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.let { addOnList ->
            // Iterate over a copy, since matching entries are removed from the list itself
            addOnList.toList().forEach {
                // A banner already covered by the bundle is dropped. Example: the bundle includes
                // codes A and B and the passenger holds banners A and C, so A is removed and C
                // stays.
                if (ssrCodeInclude?.contains(
                        it.ssrCode
                    ) == true
                ) {
                    passDetails.selectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.remove(it)
                }
            }

        }
        // The bundle itself is recorded by the view model only after the overlapping banners have
        // been stripped.
        addOnsViewModel.updateBundlePack(
            selectedJourneyKey,
            availBundle,
            passDetails.passengerKey
        )
    }

    /**
     * Takes the target passenger as a parameter, so copyAllLegMeals can add meals for other
     * passengers while the selected passenger stays unchanged.
     */
    override fun addLegMealAddOn(
        ssrsCode: String,
        ssr: Ssr,
        compDrinkSsrCode: String?,
        passDetails: PassengerDetails
    ) {

        // Both the key and the price come from the target passenger's availability entry; when the
        // key is absent, no meal is added.
        val ssrKey2 = ssr.passengersAvailability[passDetails.passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[passDetails.passengerKey]?.price
        var compDrink: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            // The drink is stored as a holder with only its code and no key; removeSelectedMeal
            // later resolves the missing key through findCompDrinkSsrKey.
            compDrink = ExtraSsrHolder(
                compDrinkSsrCode,
                null,
                "Temp",
                null
            )

            // The drink key goes to both fresh lists only when the catalogue resolves it and the
            // meal itself has a key.
            val compKey = legSsrMap[selectedLegKey]?.find { it.ssrCode == compDrinkSsrCode }
                ?.passengersAvailability?.get(passDetails.passengerKey)?.ssrKey
            if(compKey != null && ssrKey2 != null) {
                freshAddonsList.add(compKey)
                 freshSelectionList.add(compKey)

            }
        }
        // The price is asserted non-null whenever a key exists for the passenger.
        if (ssrKey2 != null) {
            addOnsViewModel.addLegMealAddOn(
                selectedLegKey, SelectedSsr(
                    ssrsCode,
                    ssrKey2,
                    price!!,
                    ssr.name,
                    compDrink,ssr
                ),passDetails.passengerKey
            )
            freshAddonsList.add(ssrKey2)
            freshSelectionList.add(ssrKey2)
        }
        // The staged meal and drink are cleared even when no meal was added.
        clearVirtualSelection()

    }

    /**
     * Adds a banner for the selected passenger on the selected journey, pricing it at zero when
     * the active bundle already includes it.
     */
    override fun addJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        val ssrKey = availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey

        var ssrPrice = availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.price

        // The bundle is read from the selected passenger's bundlePackMap, so only that passenger's
        // own bundle affects the price.
        val bundlePackLive = selectedAddOns.bundlePackMap[selectedJourneyKey]
        val ssrCodeInclude = bundlePackLive?.bundleDdata?.pricesByJourney?.get(selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.map { it.ssrCode }
        // Example: a banner listed at 500.0 whose code appears in the bundle's includedSsrs is
        // stored with price 0.0.
        if(ssrCodeInclude != null && ssrCodeInclude.contains(availBannerSsrs.bannerSsr.ssrCode))
        {
            ssrPrice=0.0
        }


        if (ssrKey != null) {
            addOnsViewModel.addJourneyBannerAddOn(
                selectedJourneyKey, SelectedBannerSsr(
                    availBannerSsrs.bannerSsr.ssrCode,
                    ssrKey,
                    ssrPrice!!,
                    availBannerSsrs.bannerSsr.name,
                    availBannerSsrs.bannerSsr,
                    false
                )
            )
            // Unlike the other add paths, this one skips the key when freshAddonsList already
            // holds it, so adding the same banner twice leaves a single fresh entry.
            if (freshAddonsList.none { it == ssrKey }) {
                freshAddonsList.add(ssrKey)
                 freshSelectionList.add(ssrKey)
            }
        }
        clearVirtualBannerSelection()
    }

    /**
     * Allows one baggage selection per baggageType on a journey: a new choice replaces any stored
     * selection of the same type.
     */
    override fun addJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {
        val ssrKey =
            availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        val weight = availBaggageSsr.baggageWeight.weight

        if (ssrKey != null) {

            // The replaced entry loses its stored record and its key in both fresh lists here; no
            // deletion request is sent for it on this path.
            selectedPassenger.selectedAddons.journeySsrsMap[selectedJourneyKey]?.find {
                it.baggageType == availBaggageSsr.baggageType
            }?.apply {
                selectedPassenger.selectedAddons.journeySsrsMap[selectedJourneyKey]?.remove(
                    this
                )
                freshAddonsList.find { it == this.ssrKey }?.let {
                    freshAddonsList.remove(it)
                }


                freshSelectionList.find { it == this.ssrKey }?.let {
                    freshSelectionList.remove(it)
                }


            }


            // The !! on price and weight assume both are present whenever the passenger has a key
            // for this baggage.
            addOnsViewModel.addBaggageSsrs(
                selectedJourneyKey, SelectedBaggageSsr(
                    availBaggageSsr.baggageSsr.ssrCode,
                    ssrKey,
                    price!!,
                    weight!!,
                    availBaggageSsr.baggageType
                )
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)

        }
    }

    /**
     * Appends a wheelchair selection for the journey without replacing an earlier one; the price
     * is asserted non-null once a key exists.
     */
    override fun addJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val ssrKey =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addWheelchairSsr(
                selectedJourneyKey,
                SelectedWheelChairSsr(
                    availWheelChairSsr.wheelChairSsr.ssrCode,
                    ssrKey,
                    availWheelChairSsr.wheelChairSsr.name,
                    price!!
                )
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }
    }

    /**
     * Replaces the complimentary drink on an already stored meal and keeps the fresh lists in step
     * with the change.
     */
    override fun updateLegMeal(selectedSsr: SelectedSsr, drinkSsrCode: String) {
        // Resolves the old drink's key from its code; when there was no drink or no key, the key
        // is null and the removals below remove nothing.
        val previousDrinkSsrKey = selectedSsr.compDrinkSsr?.ssrCode?.let { findCompDrinkSsrKey(it) }
        freshAddonsList.remove(previousDrinkSsrKey)
        freshSelectionList.remove(previousDrinkSsrKey)
        // Like addLegMealAddOn, the new drink is stored as a code-only holder with no key.
        selectedSsr.compDrinkSsr = ExtraSsrHolder(
            drinkSsrCode,
            null,
            "Temp",
            null
        )
        // The new drink key is added to the fresh lists only when the selected leg's catalogue
        // lists the code for the selected passenger.
        findCompDrinkSsrKey(drinkSsrCode)?.let {
            freshAddonsList.add(it)
            freshSelectionList.add(it)
        }
        addOnsViewModel.updateMeal()
        clearVirtualSelection()

    }

    override fun updateSegmentBanner() {

        addOnsViewModel.updateMeal()
        clearVirtualBannerSelection()

    }

    override fun clearVirtualSelection() {
        addOnsViewModel.clearVirtualSelections()
    }

    override fun clearVirtualBannerSelection() {
        addOnsViewModel.clearVirtualBannerSelections()
    }

    /**
     * Removes a leg meal in a fixed order: view-model removal, fresh-list cleanup, removal of the
     * drink key, deletion requests for drink and meal, and finally an add-on request that marks
     * both keys as DELETE.
     */
    override fun removeLegMealAddOn(selectedSsr: SelectedSsr, context: Context) {
        addOnsViewModel.removeMealAddOn(
            selectedLegKey,
            selectedSsr
        )

        freshAddonsList.remove(selectedSsr.ssrKey)

        // In manage flows, the meal's price truncated to Int is removed from removeSelectionList
        // by value, so only the first matching entry goes; for example, 349.99 removes one 349.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
            removeSelectionList.remove(selectedSsr.price.toInt())




        freshSelectionList.remove(selectedSsr.ssrKey)
        selectedSsr.compDrinkSsr?.ssrCode?.let {
            // The drink key may resolve to null; in that case the list removals are no-ops and
            // registerSsrDeletion ignores it.
            findCompDrinkSsrKey(it).apply {
                freshAddonsList.remove(this)
                freshSelectionList.remove(this)
                registerSsrDeletion(this)
            }
        }
        registerSsrDeletion(selectedSsr.ssrKey)
        removeSelectedMeal(selectedSsr, context)

    }

    /**
     * Removes a banner chosen from the catalogue view by matching its SSR code in the journey's
     * stored banners.
     */
    override fun removeJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        var ssrKey : String? = null

        val selectBannerVirtually = selectedAddOns.journeyBannerSsrsMap[selectedJourneyKey]?.find { it.ssrCode == availBannerSsrs.bannerSsr.ssrCode}
        selectedAddOns.journeyBannerSsrsMap[selectedJourneyKey]?.apply {
            if(selectBannerVirtually != null)
                remove(selectBannerVirtually)
        }

        // The key removed from the fresh lists comes from the catalogue for the selected
        // passenger, not from the stored record.
        ssrKey = availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.price ?: 0.0
        freshAddonsList.remove(ssrKey)
        freshSelectionList.remove(ssrKey)
        // A missing price counts as 0.0. In manage flows, its truncated value is removed by value
        // from removeSelectionList.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
            removeSelectionList.remove(
                price.toInt()
            )


        registerSsrDeletion(ssrKey)
        addOnsViewModel.updateMeal()

    }

    /**
     * Removes a catalogue baggage by SSR code from the journey's stored SSRs and cleans up its
     * catalogue key.
     */
    override fun removeJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {

        var ssrKey : String? = null

        val selectedBaggage = selectedAddOns.journeySsrsMap[selectedJourneyKey]?.find {
            it.ssrCode == availBaggageSsr.baggageSsr.ssrCode
        }
        selectedAddOns.journeySsrsMap[selectedJourneyKey]?.apply {
            if(selectedBaggage != null)
            remove(selectedBaggage)
        }

        ssrKey = availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey

        val price =
            availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.price ?: 0.0


        freshAddonsList.remove(ssrKey)


        freshSelectionList.remove(ssrKey)

        // On this path the truncated price is added to removeSelectionList in manage flows, with
        // 0.0 used when the passenger has no price.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        removeSelectionList.add(
            price.toInt()
        )

        registerSsrDeletion(ssrKey)
        addOnsViewModel.updateMeal()
    }

    /**
     * The wheelchair must be stored for this journey: a missing list fails the !!, and a missing
     * match gives indexOf -1, so removeAt throws IndexOutOfBoundsException.
     */
    override fun removeJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val selectedWheelchair = selectedAddOns.wheelchairMap[selectedJourneyKey]?.find {
            it.ssrCode == availWheelChairSsr.wheelChairSsr.ssrCode
        }
        val index =
            selectedAddOns.wheelchairMap[selectedJourneyKey]?.indexOf(selectedWheelchair)!!
        selectedAddOns.wheelchairMap[selectedJourneyKey]?.removeAt(index)
        // Uses the catalogue key for the selected passenger, then the stored selection's key, and
        // finally an empty string.
        val selectedWheelVirtually =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
                ?: selectedWheelchair?.ssrKey ?: ""
        freshAddonsList.remove(selectedWheelVirtually)
        freshSelectionList.remove(selectedWheelVirtually)
        registerSsrDeletion(selectedWheelVirtually)
        addOnsViewModel.updateMeal()

    }

    /**
     * Has the same precondition as removeJourneyWheelchair; the stored entry must exist, or the
     * index lookup and removeAt throw.
     */
    override fun removeWheelchairAddOn(selectedWheelChairSsr: SelectedWheelChairSsr) {
        val selectedWheelchair = selectedAddOns.wheelchairMap[selectedJourneyKey]?.find {
            it.ssrCode == selectedWheelChairSsr.ssrCode
        }
        val index =
            selectedAddOns.wheelchairMap[selectedJourneyKey]?.indexOf(selectedWheelchair)!!
        selectedAddOns.wheelchairMap[selectedJourneyKey]?.removeAt(index)
        // Falls back to the stored selection's key when the passed record has none, but the
        // deletion request below uses only the passed record's key.
        freshAddonsList.remove(
            selectedWheelChairSsr.ssrKey ?: selectedWheelchair?.ssrKey
        )
        freshSelectionList.remove(
            selectedWheelChairSsr.ssrKey ?: selectedWheelchair?.ssrKey
        )
        registerSsrDeletion(selectedWheelChairSsr.ssrKey)
        addOnsViewModel.updateMeal()

    }

    /**
     * Removes the first stored baggage whose SSR code matches, then clears the passed record's key
     * from the fresh lists.
     */
    override fun removeBaggageAddOn(selectedBaggageSsr: SelectedBaggageSsr) {

        selectedAddOns.journeySsrsMap[selectedJourneyKey]?.find {
            it.ssrCode == selectedBaggageSsr.ssrCode
        }?.apply {
            selectedAddOns.journeySsrsMap[selectedJourneyKey]?.remove(this)
        }
        freshAddonsList.remove(selectedBaggageSsr.ssrKey)
        freshSelectionList.remove(selectedBaggageSsr.ssrKey)

        // In manage flows, the removed baggage's truncated price is appended to
        // removeSelectionList.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        removeSelectionList.add(
            selectedBaggageSsr.price.toInt()
        )


        registerSsrDeletion(selectedBaggageSsr.ssrKey)
        addOnsViewModel.updateMeal()

    }

    /**
     * Removes a stored banner by SSR code; in manage flows, it appends the banner's truncated
     * price to removeSelectionList before requesting deletion of its key.
     */
    override fun removeJourneyBanner(selectedBannerSsr: SelectedBannerSsr) {
        selectedAddOns.journeyBannerSsrsMap[selectedJourneyKey]?.find {
            it.ssrCode == selectedBannerSsr.ssrCode
        }?.apply {
            selectedAddOns.journeyBannerSsrsMap[selectedJourneyKey]?.remove(this)
        }
        freshAddonsList.remove(selectedBannerSsr.ssrKey)
        freshSelectionList.remove(selectedBannerSsr.ssrKey)

        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        removeSelectionList.add(
            selectedBannerSsr.price.toInt()
        )

        registerSsrDeletion(selectedBannerSsr.ssrKey)

        addOnsViewModel.updateMeal()
    }

    /**
     * Besides the journey's bundle, this overload also drops the upgradable SSRs stored for the
     * selected leg.
     */
    override fun removeBundlePack(availBundle: AvailBundle) {
        selectedAddOns.bundlePackMap.remove(selectedJourneyKey)
        selectedAddOns.legUpgradableSsrsMap.remove(selectedLegKey)
        addOnsViewModel.updateMeal()
    }
    /**
     * Removes only the journey's bundle and leaves legUpgradableSsrsMap unchanged.
     */
    override fun removeBundlePack() {
        selectedAddOns.bundlePackMap.remove(selectedJourneyKey)
        addOnsViewModel.updateMeal()
    }


    /**
     * Raises the journey's extra-baggage count by one, up to a maximum of 2. Example: a count of 1
     * becomes 2, and a count of 2 leaves everything unchanged.
     */
    override fun addExtraBaggage() {
        selectedAddOns.extraBaggageCount.let {
            // A journey with no count yet starts at 0, so the first call selects the option whose
            // baggageCount is "1".
            if (it[selectedJourneyKey] == null) {
                selectedAddOns.extraBaggageCount[selectedJourneyKey] = 0
            }
            var currentCount = selectedAddOns.extraBaggageCount[selectedJourneyKey]!!
            if (currentCount < 2) {
                currentCount++
                updateExtraBaggage(currentCount.toString())
            }
        }
    }

    override fun addDefaultAddon() {
        addOnsViewModel.addSelectedAddOn()
    }

    /**
     * Lowers the count by one and stops at 0; the count is initialised to 0 first when the journey
     * has none.
     */
    override fun removeExtraBaggage() {
        selectedAddOns.extraBaggageCount.let {
            if (it[selectedJourneyKey] == null) {
                it[selectedJourneyKey] = 0
            }
            var currentCount = it[selectedJourneyKey]!!
            if (currentCount != 0) {
                val selectedBaggage = selectedAddOns.extraBaggage[selectedJourneyKey]
                currentCount--
                updateExtraBaggage(currentCount.toString())

            }
        }
    }

    /**
     * Swaps the journey's extra-baggage selection for the catalogue option whose baggageCount
     * equals count, and records count as the journey's new count.
     */
    fun updateExtraBaggage(count: String) {
        // The previous option's key is cleared from both fresh lists and sent for deletion before
        // the new option is stored.
        selectedAddOns.extraBaggage[selectedJourneyKey]?.let {
            selectedAddOns.extraBaggage[selectedJourneyKey]?.ssrKey
                ?.let {
                    freshAddonsList.remove(it)
                    freshSelectionList.remove(it)

                    registerSsrDeletion(it)
                }
        }

        // In manage flows, the previous option's truncated price is appended to
        // removeSelectionList.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            selectedAddOns.extraBaggage[selectedJourneyKey]?.price?.let {
                removeSelectionList.add(
                    it.toInt()
                )
            }
        }


        // If no option has the requested count, the stored entry becomes null; the !! requires
        // that the journey has an extra-baggage list, and the next !! requires availability for
        // the selected passenger.
        selectedAddOns.extraBaggage[selectedJourneyKey] =

            addOnsViewModel.availMergedAddOns?.extraBaggageSsrList?.get(selectedJourneyKey)!!
                .find { it.baggageCard.baggageCount == count }?.let { availExtraBaggageSsr ->

                availExtraBaggageSsr.extraBaggageSsr.passengersAvailability[selectedPassenger.passengerKey]!!.let { psrAvailablity ->
                    freshAddonsList.add(psrAvailablity.ssrKey)
                    // The new option's key enters both fresh lists while the record is being
                    // built, before the view model is refreshed.
                    freshSelectionList.add(psrAvailablity.ssrKey)


                    SelectedBaggageSsr(
                        availExtraBaggageSsr.baggageCard.wssrCode,
                        psrAvailablity.ssrKey,
                        psrAvailablity.price,
                        "N/A",
                        availExtraBaggageSsr.extraBaggageSsr.name
                    )
                }
            }
        // The count is stored even when no matching option was found.
        selectedAddOns.extraBaggageCount[selectedJourneyKey] = count.toInt()
        addOnsViewModel.updateMeal()
    }

    /**
     * Gives each other passenger the selected passenger's bundle for this journey, but only if
     * that passenger has none yet; addBundle also strips banners the bundle covers from that
     * passenger.
     */
    override fun copyAllBundles() {
        addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
            if (passenger != selectedPassenger) {
                selectedAddOns.bundlePackMap[selectedJourneyKey]?.let { bundlePack ->
                    if (passenger.selectedAddons.bundlePackMap[selectedJourneyKey] == null
                    )
                        addBundle(
                            bundlePack, passenger
                        )
                }
            }
        }
    }

    /**
     * Makes every other passenger's meals on the selected leg match the selected passenger's, with
     * the view model's copy flag set to true first.
     */
    override fun copyAllLegMeals() {
        addOnsViewModel.updateCopyMeals(true)

        // The source list belongs to the selected passenger, whom the loop skips, so clearing the
        // other passengers' lists never empties it.
        val selectedAddonsSelectedLegMeal =
            selectedAddOns.legSsrsMap[selectedLegKey]

        addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
            if (passenger != selectedPassenger) {
                // Each existing meal of the other passenger is sent for deletion before the list
                // is cleared, and the source meals are then re-added through addLegMealAddOn.
                passenger.apply {
                    selectedAddons.legSsrsMap[selectedLegKey]?.forEach {
                        registerSsrDeletion(it.ssrKey)
                    }
                    selectedAddons.legSsrsMap[selectedLegKey]?.clear()

                    // Each source meal must carry its Ssr, or the !! throws; meals built by
                    // updateBundleUpgrade store null there.
                    selectedAddonsSelectedLegMeal?.forEach { selectedSSR ->
                        addLegMealAddOn(
                            selectedSSR.ssrCode,
                            selectedSSR.ssr!!,
                            selectedSSR.compDrinkSsr?.ssrCode,
                            passenger
                        )
                    }
                }
            }
        }

    }

    /**
     * When asked, deletes and clears the selected leg's meals for every passenger, the selected
     * one included, and then resets the copy flag.
     */
    override fun unCopyLegMeals(removeExistingMeal: Boolean) {
        if (removeExistingMeal) {
            addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
                passenger.apply {
                    selectedAddons.legSsrsMap.get(selectedLegKey)?.forEach {
                        registerSsrDeletion(it.ssrKey)
                    }
                    selectedAddons.legSsrsMap.get(selectedLegKey)?.clear()
                }
            }
        }
        addOnsViewModel.updateCopyMeals(false)

    }

    override fun updateLeg(legKey: String) {

        addOnsViewModel.setSelectedLegKey(legKey)
    }
    override fun updateSegment(segmentKey: String) {
        addOnsViewModel.setSelectedSegmentKey(segmentKey)
    }
    override fun updateSegmentPosition(position: Int) {
        addOnsViewModel.setSelectedSegmentKeyPosition(position)
    }

    override fun updateSelectedPassenger(pasKey: String) {
        addOnsViewModel.setSelectedPassKey(pasKey)
    }
    /**
     * Calls a different view-model setter than updateSelectedPassenger, although both take a
     * passenger key.
     */
    override fun selectedPassenger(pasKey: String) {
        addOnsViewModel.setSelectedPassengerKey(pasKey)
    }

    @Deprecated("Not used anymore")
    override fun addBundleUpgrade(
        selectedSsr: SelectedSsr,
        passDetails: PassengerDetails
    ) {
        // Stores the upgrade against the selected leg for the given passenger and then clears the
        // staged meal and drink.
        addOnsViewModel.addLegUpgradableAddOn(
            selectedLegKey, selectedSsr, passDetails.passengerKey
        )
        clearVirtualSelection()
    }

    /**
     * Removal is delegated entirely to the view model; no fresh list or deletion request is
     * touched here.
     */
    override fun removeBundleUpgrade(selectedSsr: SelectedSsr) {
        addOnsViewModel.removeUpgradeSsrAddOn(
            selectedLegKey,
            selectedSsr
        )
    }

    /**
     * Builds an upgrade meal record for the selected passenger and passes it to the view model,
     * with the drink again stored as a code-only holder.
     */
    override fun updateBundleUpgrade(
        ssrsCode: String,
        ssr: BundleLegSsr,
        compDrinkSsrCode: String?
    ) {
        val ssrKey2 = ssr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[selectedPassenger.passengerKey]?.price
        var compDrink: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            compDrink = ExtraSsrHolder(
                compDrinkSsrCode,
                null,
                "Temp",
                null
            )

            // The drink key is resolved from the selected leg's catalogue and, unlike the other
            // add paths, goes only to freshSelectionList.
            val compKey = findCompDrinkSsrKey(compDrinkSsrCode)
            if(compKey != null) {
                freshSelectionList.add(compKey)

            }
        }
        // The record's Ssr field is left null, so copyAllLegMeals cannot re-add such a meal.
        if (ssrKey2 != null) {

            addOnsViewModel.updateBundleUpgradable(
                SelectedSsr(
                    ssrsCode,
                    ssrKey2,
                    price!!,
                    ssr.name,
                    compDrink,
                    null
                )

            )


        }
    }

    /**
     * Staged selections live in the view model until an add or update method clears them through
     * clearVirtualSelection or clearVirtualBannerSelection.
     */
    override fun makeVirtualMealSelection(mealSsrs: AvailMealSsrs) {
        addOnsViewModel.selectMealVirtually(mealSsrs)
    }

    override fun makeVirtualDrinkSelection(compDrink: ComplimentryDrink) {
        addOnsViewModel.selectDrinkVirtually(compDrink)
    }
    override fun makeVirtualBannerSelection(bannerSsrs: AvailBannerSsrs) {
        addOnsViewModel.selectBannerVirtually(bannerSsrs)

    }

    /**
     * Ignores a null key. Otherwise it sends one DeleteSSRRequest, using an empty nav token when
     * the view model has none.
     */
    private fun registerSsrDeletion(ssrKey: String?) {
        ssrKey?.let {
            addOnsViewModel.deleteSSR(
                DeleteSSRRequest(
                    ssrKey = it,
                    navToken = addOnsViewModel.navToken ?: ""
                )
            )
        }
    }

    /**
     * Sends one add-on request whose SSR keys are all tagged DELETE: the meal's key plus the
     * drink's key, when one can be found.
     */
    private fun removeSelectedMeal(
        selectedMealList: SelectedSsr,
        context: Context
    ) {
        val keyList = mutableListOf<KeyX>()

        keyList.add(KeyX(1, "", "DELETE", selectedMealList.ssrKey))
        // A stored drink key takes priority; otherwise the key is looked up by drink code in the
        // selected leg's catalogue, and it is skipped if it is not found.
        selectedMealList.compDrinkSsr?.let { drinkSSR ->
            drinkSSR.ssrKey?.let {
                keyList.add(KeyX(1, "", "DELETE", it))
            } ?: findCompDrinkSsrKey(selectedMealList.compDrinkSsr?.ssrCode.toString())?.let { drinkKey ->
                keyList.add(
                    KeyX(
                        1,
                        "",
                        "DELETE",

                        drinkKey
                    )
                )
            }
        }

        // The currency code is read through Utils.getString with the context, and the request
        // carries an empty bundle list.
        val ssrs = Ssrs(
            Utils.getString(context, "CurrencyCode").toString(),
            false, keys = keyList
        )
        val addOn = AddOn(mutableListOf<Bundles>(), ssrs)
        val addOnRequestWrapper =
            AddOnRequestWrapper(addOn, addOnsViewModel.navToken)

        addOnsViewModel.addOn(addOnRequestWrapper)


        // Removing a key that the caller already removed from the fresh lists does nothing.
        selectedMealList.ssrKey.let {
            freshAddonsList.remove(it)
            freshSelectionList.remove(it)


        }
    }

    /**
     * Resolves a code to its key only for the selected leg and the selected passenger; the result
     * is null when the leg, the code or the passenger entry is missing.
     */
    override fun findCompDrinkSsrKey(ssrCode: String): String? {

        var compDrinkKey: String? = null

        legSsrMap[selectedLegKey]
            ?.find { it.ssrCode ==
                    ssrCode
            }?.passengersAvailability?.let {
                compDrinkKey = it[selectedPassenger.passengerKey]?.ssrKey
            }
        return compDrinkKey
    }


    /**
     * Computed once on first access. If allSsrs is not loaded by then, the map stays empty for the
     * life of this object.
     */
    private val legSsrList: Map<String, List<String>> by lazy {
        val legSsrSsrCodes = mutableMapOf<String, List<String>>()
        addOnsViewModel.allSsrs?.data?.legSsrs?.forEach { legSsr ->
            val legKey = legSsr.legKey
            val ssrCodes = legSsr.ssrs.map { it.ssrCode }
            legSsrSsrCodes[legKey] = ssrCodes
        }
        legSsrSsrCodes
    }
    /**
     * Holds the full Ssr objects per leg key for the key lookups above; it is computed once, like
     * legSsrList.
     */
    private val legSsrMap: Map<String, List<Ssr>> by lazy {
        val legSsr = mutableMapOf<String, List<Ssr>>()
        addOnsViewModel.allSsrs?.data?.legSsrs?.forEach {
            legSsr[it.legKey] = it.ssrs
        }
        legSsr
    }
    private val freshSelections: List<String> = mutableListOf()


    /**
     * Adds an origin-side multi SSR for the journey when the selected passenger has a key, and
     * asserts the price is present.
     */
    override fun addSegmentOriginMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addSegmentOriginMultiSSRAddOn(
                selectedJourneyKey,
                SelectedMultiSsr(
                    availMultiSSRSsrs.multiSsr.ssrCode,
                    ssrKey,
                    price!!,
                    availMultiSSRSsrs.multiSsr,
                    availMultiSSRSsrs.multiSsrCard
                    )
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }
    }

    /**
     * The origin map holds one selection per journey, so the whole entry is removed and the stored
     * record's key is the one cleaned up and deleted.
     */
    override fun removeSegmentOriginMultiSSRAddOn(multiSsr: Ssr) {
        val selectedSsr  = selectedAddOns.multiSsrOriginMap[selectedJourneyKey]
        selectedAddOns.multiSsrOriginMap.remove(selectedJourneyKey)
        val ssrKey  = multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        selectedSsr?.let {
            freshAddonsList.remove(it.ssrKey)
            freshSelectionList.remove(it.ssrKey)
            registerSsrDeletion(it.ssrKey)
        }
        addOnsViewModel.updateMeal()
    }






    /**
     * Mirrors the origin add, storing the record through the view model's destination-side method.
     */
    override fun addSegmentDestinationMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addSegmentDestinationMultiSSRAddOn(
                selectedJourneyKey,
                SelectedMultiSsr(
                    availMultiSSRSsrs.multiSsr.ssrCode,
                    ssrKey,
                    price!!,
                    availMultiSSRSsrs.multiSsr,
                    availMultiSSRSsrs.multiSsrCard
                )
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }
    }

    /**
     * Drops the journey's destination selection, but the key cleaned up and deleted is the
     * catalogue key for the selected passenger, not the stored record's key.
     */
    override fun removeSegmentDestinationMultiSSRAddOn(multiSsr: Ssr) {
        val selectedSsr  = selectedAddOns.multiSsrDestinationMap[selectedJourneyKey]
        selectedAddOns.multiSsrDestinationMap.remove(selectedJourneyKey)
        val ssrKey  = multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey

            freshAddonsList.remove(ssrKey)
            freshSelectionList.remove(ssrKey)
            registerSsrDeletion(ssrKey)
            addOnsViewModel.updateMeal()

    }

    private fun copyLegMealsForPassenger(passengerDetails: PassengerDetails){
    }
}
