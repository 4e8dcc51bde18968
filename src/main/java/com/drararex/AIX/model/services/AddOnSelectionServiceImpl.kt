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

class AddOnSelectionServiceImpl(private val addOnsViewModel: AddOnsViewModel) :
    AddOnSelectionService {
    /**
     * The !! throws if the merged add-ons have not been loaded.
     */
    override fun getAvailAddOns(): AvailableAddOns {
        return addOnsViewModel.availMergedAddOns!!
    }

    override fun getSelectedPassenger(): PassengerDetails {
        return addOnsViewModel.selectedPassenger
    }
    override fun getSelectPassenger(): PassengerDetails {
        return addOnsViewModel.selectPassenger
    }

    /**
     * This returns an empty string when no leg is selected.
     */
    override fun getSelectedLegKey(): String {
        return addOnsViewModel.selectedLegKey.value ?: ""
    }

    override fun getSelectedSegmentKey(): String {
        return addOnsViewModel.selectedSegmentKey.value ?: ""
    }

    override fun getSelectedJourneyKey(): String {
        // The !! throws when no journey is selected.
        val journey = addOnsViewModel.selectedJourneyState.value!!
        return addOnsViewModel.computeJourneyKey(journey)
    }

    override fun getSelectedJourney(): Journey {
        return addOnsViewModel.selectedJourney.value!!
    }

    override fun getVirtualSelectedMeal(): AvailMealSsrs {
        return addOnsViewModel.virtualMealSelection!!
    }
    override fun getVirtualSelectedBanner(): AvailBannerSsrs {
        return addOnsViewModel.virtualBannerSelection!!
    }

    override fun getVirtualSelectedDrink(): ComplimentryDrink? {
        return addOnsViewModel.virtualDrinkSelection.value
    }

    override fun getSelectedAddOns(): SelectedAddons {
        return addOnsViewModel.selectedPassenger.selectedAddons
    }

    override fun getTemptingMealItems(): List<MealsCard> {
        return addOnsViewModel.temptingMealsItems
    }
    override fun getFreshAddonsList(): MutableList<String> {
        return addOnsViewModel.freshSelections
    }

    override fun getLegSsrCodes(): Map<String, List<String>> {
        return legSsrList
    }

    override fun getVirtualSelectedBundle(): AvailBundle? {
        return addOnsViewModel.virtualSelection?.apparentSelectedBundle
    }

    override fun getSelectedBundlePack(): LiveData<String> {
        return addOnsViewModel.selectedBundle
    }

    override fun getFreshSelectionList(): MutableList<String> {
        return addOnsViewModel.newSelections
    }

    /**
     * This is the price of the one-bag extra baggage card for the selected passenger on the
     * selected journey. It is 0.0 when any link in the chain is missing.
     */
    override fun getPrebookBaggagePrice(): Double {
        return addOnsViewModel.availMergedAddOns?.extraBaggageSsrList?.get(getSelectedJourneyKey())
            ?.find { it.baggageCard.baggageCount == "1" }?.extraBaggageSsr?.passengersAvailability?.get(
                getSelectedPassenger().passengerKey
            )?.price ?: 0.0
    }

    override fun getRemoveSelectionList(): MutableList<Int>  {
         return addOnsViewModel.removalSelections
    }

    override fun addBundle(availBundle: AvailBundle, passDetails: PassengerDetails) {
        // These are the SSR codes bundled with the first price for the selected journey. The value
        // is null when the bundle has no price for that journey.
        var ssrCodeInclude =
            availBundle.bundleDdata.pricesByJourney[getSelectedJourneyKey()]?.prices?.get(0)?.includedSsrs?.map { it.ssrCode }

        // Banner selections already covered by the bundle are dropped, so they are not held
        // separately alongside the bundle.
        getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.let { addOnList ->
            // Iterate over a copy, since matching entries are removed from the list itself
            addOnList.toList().forEach {
                if (ssrCodeInclude?.contains(
                        it.ssrCode
                    ) == true
                ) {
                    getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.remove(it)
                }
            }

        }
        addOnsViewModel.updateBundlePack(
            getSelectedJourneyKey(),
            availBundle,
            passDetails.passengerKey
        )
    }

    override fun addLegMealAddOn(
        ssrsCode: String,
        ssr: Ssr,
        compDrinkSsrCode: String?,
        passDetails: PassengerDetails
    ) {

        // The key and price come from the passenger's availability. Without a key no meal is
        // stored, but the virtual selection is still cleared.
        val ssrKey2 = ssr.passengersAvailability[passDetails.passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[passDetails.passengerKey]?.price
        var compDrink: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            compDrink = ExtraSsrHolder(
                compDrinkSsrCode,
                null,
                "Temp",
                null
            )

            // The drink key goes to both fresh lists only when the catalogue resolves it.
            val compKey = findCompDrinkSsrKey(compDrinkSsrCode)
            if(compKey != null) {
                getFreshAddonsList().add(compKey)
                 getFreshSelectionList().add(compKey)

            }
        }
        if (ssrKey2 != null) {
            addOnsViewModel.addLegMealAddOn(
                getSelectedLegKey(), SelectedSsr(
                    ssrsCode,
                    ssrKey2,
                    price!!,
                    ssr.name,
                    compDrink,ssr
                ),passDetails.passengerKey
            )
            getFreshAddonsList().add(ssrKey2)
            getFreshSelectionList().add(ssrKey2)
        }
        clearVirtualSelection()

    }

    override fun addJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        val ssrKey = availBannerSsrs.bannerSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey

        var ssrPrice = availBannerSsrs.bannerSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price

        val bundlePackLive = getSelectedAddOns().bundlePackMap[getSelectedJourneyKey()]
        val ssrCodeInclude = bundlePackLive?.bundleDdata?.pricesByJourney?.get(getSelectedJourneyKey())?.prices?.get(0)?.includedSsrs?.map { it.ssrCode }
        // A banner whose code is included in the journey's selected bundle is stored at price 0.0
        // rather than its listed price.
        if(ssrCodeInclude != null && ssrCodeInclude.contains(availBannerSsrs.bannerSsr.ssrCode))
        {
            ssrPrice=0.0
        }


        if (ssrKey != null) {
            addOnsViewModel.addJourneyBannerAddOn(
                getSelectedJourneyKey(), SelectedBannerSsr(
                    availBannerSsrs.bannerSsr.ssrCode,
                    ssrKey,
                    ssrPrice!!,
                    availBannerSsrs.bannerSsr.name,
                    availBannerSsrs.bannerSsr,
                    false
                )
            )
            // The banner key is added to the fresh lists only once, even when the same banner is
            // added again.
            if (getFreshAddonsList().none { it == ssrKey }) {
                getFreshAddonsList().add(ssrKey)
                 getFreshSelectionList().add(ssrKey)
            }
        }
        clearVirtualBannerSelection()
    }

    override fun addJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {
        val ssrKey =
            availBaggageSsr.baggageSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price =
            availBaggageSsr.baggageSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price
        val weight = availBaggageSsr.baggageWeight.weight

        if (ssrKey != null) {

            // A journey keeps at most one baggage of each baggageType. An earlier one of the same
            // type is dropped, together with its key in both fresh lists, before the new one is
            // added.
            getSelectedPassenger().selectedAddons.journeySsrsMap[getSelectedJourneyKey()]?.find {
                it.baggageType == availBaggageSsr.baggageType
            }?.apply {
                getSelectedPassenger().selectedAddons.journeySsrsMap[getSelectedJourneyKey()]?.remove(
                    this
                )
                getFreshAddonsList().find { it == this.ssrKey }?.let {
                    getFreshAddonsList().remove(it)
                }


                getFreshSelectionList().find { it == this.ssrKey }?.let {
                    getFreshSelectionList().remove(it)
                }


            }


            addOnsViewModel.addBaggageSsrs(
                getSelectedJourneyKey(), SelectedBaggageSsr(
                    availBaggageSsr.baggageSsr.ssrCode,
                    ssrKey,
                    price!!,
                    weight!!,
                    availBaggageSsr.baggageType
                )
            )
            getFreshAddonsList().add(ssrKey)
            getFreshSelectionList().add(ssrKey)

        }
    }

    override fun addJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val ssrKey =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addWheelchairSsr(
                getSelectedJourneyKey(),
                SelectedWheelChairSsr(
                    availWheelChairSsr.wheelChairSsr.ssrCode,
                    ssrKey,
                    availWheelChairSsr.wheelChairSsr.name,
                    price!!
                )
            )
            getFreshAddonsList().add(ssrKey)
            getFreshSelectionList().add(ssrKey)
        }
    }

    override fun updateLegMeal(selectedSsr: SelectedSsr, drinkSsrCode: String) {
        selectedSsr.compDrinkSsr = ExtraSsrHolder(
            drinkSsrCode,
            null,
            "Temp",
            null
        )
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
     * The meal is removed from the view model, its key and any drink key leave the fresh lists,
     * deletions are registered, and a DELETE add-on request is sent.
     */
    override fun removeLegMealAddOn(selectedSsr: SelectedSsr, context: Context) {
        addOnsViewModel.removeMealAddOn(
            getSelectedLegKey(),
            selectedSsr
        )

        getFreshAddonsList().remove(selectedSsr.ssrKey)

        // In the manage flows the removal list holds prices as truncated Ints. remove drops the
        // first equal value only, e.g. one 499 out of two.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
            getRemoveSelectionList().remove(selectedSsr.price.toInt())




        getFreshSelectionList().remove(selectedSsr.ssrKey)
        // The drink key is looked up from the leg catalogue for the selected passenger. A null key
        // changes neither list, and no deletion is sent for it.
        selectedSsr.compDrinkSsr?.ssrCode?.let {
            findCompDrinkSsrKey(it).apply {
                getFreshAddonsList().remove(this)
                getFreshSelectionList().remove(this)
                registerSsrDeletion(this)
            }
        }
        registerSsrDeletion(selectedSsr.ssrKey)
        removeSelectedMeal(selectedSsr, context)

    }

    override fun removeJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        var ssrKey : String? = null

        val selectBannerVirtually = getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.find { it.ssrCode == availBannerSsrs.bannerSsr.ssrCode}
        getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.apply {
            if(selectBannerVirtually != null)
                remove(selectBannerVirtually)
        }

        ssrKey = availBannerSsrs.bannerSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price =
            availBannerSsrs.bannerSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price ?: 0.0
        getFreshAddonsList().remove(ssrKey)
        getFreshSelectionList().remove(ssrKey)
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
            getRemoveSelectionList().remove(
                price.toInt()
            )


        registerSsrDeletion(ssrKey)
        addOnsViewModel.updateMeal()

    }

    override fun removeJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {

        var ssrKey : String? = null

        val selectedBaggage = getSelectedAddOns().journeySsrsMap[getSelectedJourneyKey()]?.find {
            it.ssrCode == availBaggageSsr.baggageSsr.ssrCode
        }
        getSelectedAddOns().journeySsrsMap[getSelectedJourneyKey()]?.apply {
            if(selectedBaggage != null)
            remove(selectedBaggage)
        }

        ssrKey = availBaggageSsr.baggageSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey

        val price =
            availBaggageSsr.baggageSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price ?: 0.0


        getFreshAddonsList().remove(ssrKey)


        getFreshSelectionList().remove(ssrKey)

        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        getRemoveSelectionList().add(
            price.toInt()
        )

        registerSsrDeletion(ssrKey)
        addOnsViewModel.updateMeal()
    }

    override fun removeJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val selectedWheelchair = getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.find {
            it.ssrCode == availWheelChairSsr.wheelChairSsr.ssrCode
        }
        // The wheelchair must already be in the journey's list. The !! throws when the journey has
        // no list, and removeAt throws when indexOf returns -1.
        val index =
            getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.indexOf(selectedWheelchair)!!
        getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.removeAt(index)
        val selectedWheelVirtually =
            availWheelChairSsr.wheelChairSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
                ?: selectedWheelchair?.ssrKey ?: ""
        getFreshAddonsList().remove(selectedWheelVirtually)
        getFreshSelectionList().remove(selectedWheelVirtually)
        registerSsrDeletion(selectedWheelVirtually)
        addOnsViewModel.updateMeal()

    }

    override fun removeWheelchairAddOn(selectedWheelChairSsr: SelectedWheelChairSsr) {
        val selectedWheelchair = getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.find {
            it.ssrCode == selectedWheelChairSsr.ssrCode
        }
        // Same precondition as removeJourneyWheelchair: the wheelchair must be present in the
        // journey's list.
        val index =
            getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.indexOf(selectedWheelchair)!!
        getSelectedAddOns().wheelchairMap[getSelectedJourneyKey()]?.removeAt(index)
        getFreshAddonsList().remove(
            selectedWheelChairSsr.ssrKey ?: selectedWheelchair?.ssrKey
        )
        getFreshSelectionList().remove(
            selectedWheelChairSsr.ssrKey ?: selectedWheelchair?.ssrKey
        )
        registerSsrDeletion(selectedWheelChairSsr.ssrKey)
        addOnsViewModel.updateMeal()

    }

    override fun removeBaggageAddOn(selectedBaggageSsr: SelectedBaggageSsr) {

        getSelectedAddOns().journeySsrsMap[getSelectedJourneyKey()]?.find {
            it.ssrCode == selectedBaggageSsr.ssrCode
        }?.apply {
            getSelectedAddOns().journeySsrsMap[getSelectedJourneyKey()]?.remove(this)
        }
        getFreshAddonsList().remove(selectedBaggageSsr.ssrKey)
        getFreshSelectionList().remove(selectedBaggageSsr.ssrKey)

        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        getRemoveSelectionList().add(
            selectedBaggageSsr.price.toInt()
        )


        registerSsrDeletion(selectedBaggageSsr.ssrKey)
        addOnsViewModel.updateMeal()

    }

    override fun removeJourneyBanner(selectedBannerSsr: SelectedBannerSsr) {
        getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.find {
            it.ssrCode == selectedBannerSsr.ssrCode
        }?.apply {
            getSelectedAddOns().journeyBannerSsrsMap[getSelectedJourneyKey()]?.remove(this)
        }
        getFreshAddonsList().remove(selectedBannerSsr.ssrKey)
        getFreshSelectionList().remove(selectedBannerSsr.ssrKey)

        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS)
        getRemoveSelectionList().add(
            selectedBannerSsr.price.toInt()
        )

        registerSsrDeletion(selectedBannerSsr.ssrKey)

        addOnsViewModel.updateMeal()
    }

    /**
     * This overload also drops the upgradable SSRs stored for the selected leg.
     */
    override fun removeBundlePack(availBundle: AvailBundle) {
        getSelectedAddOns().bundlePackMap.remove(getSelectedJourneyKey())
        getSelectedAddOns().legUpgradableSsrsMap.remove(getSelectedLegKey())
        addOnsViewModel.updateMeal()
    }
    override fun removeBundlePack() {
        getSelectedAddOns().bundlePackMap.remove(getSelectedJourneyKey())
        addOnsViewModel.updateMeal()
    }


    override fun addExtraBaggage() {
        getSelectedAddOns().extraBaggageCount.let {
            if (it[getSelectedJourneyKey()] == null) {
                getSelectedAddOns().extraBaggageCount[getSelectedJourneyKey()] = 0
            }
            var currentCount = getSelectedAddOns().extraBaggageCount[getSelectedJourneyKey()]!!
            // The extra baggage count is capped at 2: a count of 1 steps to 2, and at 2 nothing
            // changes. A missing count is seeded with 0 first.
            if (currentCount < 2) {
                currentCount++
                updateExtraBaggage(currentCount.toString())
            }
        }
    }

    override fun addDefaultAddon() {
        addOnsViewModel.addSelectedAddOn()
    }

    override fun removeExtraBaggage() {
        getSelectedAddOns().extraBaggageCount.let {
            if (it[getSelectedJourneyKey()] == null) {
                it[getSelectedJourneyKey()] = 0
            }
            var currentCount = it[getSelectedJourneyKey()]!!
            // At 0 nothing is deleted and the count stays 0. Otherwise the current extra baggage
            // key is deleted, then the count steps down by one.
            if (currentCount != 0) {
                val selectedBaggage = getSelectedAddOns().extraBaggage[getSelectedJourneyKey()]
                registerSsrDeletion(
                    selectedBaggage?.ssrKey
                )
                currentCount--
                updateExtraBaggage(currentCount.toString())

            }
        }
    }

    /**
     * The previous extra baggage for the journey is taken out first: its key leaves both fresh
     * lists and a deletion is registered. Only then is the entry for the new count stored, so one
     * journey never holds two extra baggage keys.
     */
    fun updateExtraBaggage(count: String) {
        getSelectedAddOns().extraBaggage[getSelectedJourneyKey()]?.let {
            getSelectedAddOns().extraBaggage[getSelectedJourneyKey()]?.ssrKey
                ?.let {
                    getFreshAddonsList().remove(it)
                    getFreshSelectionList().remove(it)

                    registerSsrDeletion(it)
                }
        }

        // In the manage flows, the outgoing baggage price is recorded as a truncated Int, e.g.
        // 1499.75 becomes 1499.
        if(AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            getSelectedAddOns().extraBaggage[getSelectedJourneyKey()]?.price?.let {
                getRemoveSelectionList().add(
                    it.toInt()
                )
            }
        }


        // The journey's extra baggage entry is replaced by the card whose baggageCount text equals
        // count, priced for the selected passenger. If no card matches, the entry becomes null.
        // The !! calls throw when the journey has no extra baggage list or the passenger has no
        // availability on the matched card.
        getSelectedAddOns().extraBaggage[getSelectedJourneyKey()] =

            addOnsViewModel.availMergedAddOns?.extraBaggageSsrList?.get(getSelectedJourneyKey())!!
                .find { it.baggageCard.baggageCount == count }?.let { availExtraBaggageSsr ->

                availExtraBaggageSsr.extraBaggageSsr.passengersAvailability[getSelectedPassenger().passengerKey]!!.let { psrAvailablity ->
                    getFreshAddonsList().add(psrAvailablity.ssrKey)
                    getFreshSelectionList().add(psrAvailablity.ssrKey)


                    SelectedBaggageSsr(
                        availExtraBaggageSsr.baggageCard.wssrCode,
                        psrAvailablity.ssrKey,
                        psrAvailablity.price,
                        "N/A",
                        availExtraBaggageSsr.extraBaggageSsr.name
                    )
                }
            }
        getSelectedAddOns().extraBaggageCount[getSelectedJourneyKey()] = count.toInt()
        addOnsViewModel.updateMeal()
    }

    override fun copyAllBundles() {
        addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
            if (passenger != getSelectedPassenger()) {
                getSelectedAddOns().bundlePackMap[getSelectedJourneyKey()]?.let { bundlePack ->
                    if (passenger.selectedAddons.bundlePackMap[getSelectedJourneyKey()] == null
                    )
                        addBundle(
                            bundlePack, passenger
                        )
                }
            }
        }
    }

    /**
     * For every other passenger, the existing meals on the selected leg are deleted and cleared
     * first. Then the selected passenger's meals are re-added. Each source meal must carry its
     * ssr, or the !! throws.
     */
    override fun copyAllLegMeals() {
        addOnsViewModel.updateCopyMeals(true)

        val selectedAddonsSelectedLegMeal =
            getSelectedAddOns().legSsrsMap[getSelectedLegKey()]

        addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
            if (passenger != getSelectedPassenger()) {
                passenger.apply {
                    selectedAddons.legSsrsMap[getSelectedLegKey()]?.forEach {
                        registerSsrDeletion(it.ssrKey)
                    }
                    selectedAddons.legSsrsMap[getSelectedLegKey()]?.clear()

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

    override fun unCopyLegMeals(removeExistingMeal: Boolean) {
        // When removeExistingMeal is set, the leg's meals are deleted for every passenger, the
        // selected one included.
        if (removeExistingMeal) {
            addOnsViewModel.passengerDetails.value!!.forEach { passenger ->
                passenger.apply {
                    selectedAddons.legSsrsMap.get(getSelectedLegKey())?.forEach {
                        registerSsrDeletion(it.ssrKey)
                    }
                    selectedAddons.legSsrsMap.get(getSelectedLegKey())?.clear()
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
    override fun selectedPassenger(pasKey: String) {
        addOnsViewModel.setSelectedPassengerKey(pasKey)
    }

    @Deprecated("Not used anymore")
    override fun addBundleUpgrade(
        selectedSsr: SelectedSsr,
        passDetails: PassengerDetails
    ) {
        addOnsViewModel.addLegUpgradableAddOn(
            getSelectedLegKey(), selectedSsr, passDetails.passengerKey
        )
        clearVirtualSelection()
    }

    override fun removeBundleUpgrade(selectedSsr: SelectedSsr) {
        addOnsViewModel.removeUpgradeSsrAddOn(
            getSelectedLegKey(),
            selectedSsr
        )
    }

    override fun updateBundleUpgrade(
        ssrsCode: String,
        ssr: BundleLegSsr,
        compDrinkSsrCode: String?
    ) {
        val ssrKey2 = ssr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[getSelectedPassenger().passengerKey]?.price
        var compDrink: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            compDrink = ExtraSsrHolder(
                compDrinkSsrCode,
                null,
                "Temp",
                null
            )

            // Here the drink key is added only to the fresh selection list.
            val compKey = findCompDrinkSsrKey(compDrinkSsrCode)
            if(compKey != null) {
                getFreshSelectionList().add(compKey)

            }
        }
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
     * No request is sent for a null key. A missing navToken is sent as an empty string.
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

    private fun removeSelectedMeal(
        selectedMealList: SelectedSsr,
        context: Context
    ) {
        val keyList = mutableListOf<KeyX>()

        // Each key to delete goes in as a DELETE entry. A drink without a stored key falls back to
        // the key looked up by its code.
        keyList.add(KeyX(1, "", "DELETE", selectedMealList.ssrKey))
        selectedMealList.compDrinkSsr?.let { drinkSSR ->
            drinkSSR.ssrKey?.let {
                keyList.add(KeyX(1, "", "DELETE", it))
            } ?: run {
                keyList.add(
                    KeyX(
                        1,
                        "",
                        "DELETE",

                        findCompDrinkSsrKey(selectedMealList.compDrinkSsr?.ssrCode.toString()).toString()
                    )
                )
            }
        }

        val ssrs = Ssrs(
            Utils.getString(context, "CurrencyCode").toString(),
            false, keys = keyList
        )
        val addOn = AddOn(mutableListOf<Bundles>(), ssrs)
        val addOnRequestWrapper =
            AddOnRequestWrapper(addOn, addOnsViewModel.navToken)

        addOnsViewModel.addOn(addOnRequestWrapper)


        selectedMealList.ssrKey.let {
            getFreshAddonsList().remove(it)
            getFreshSelectionList().remove(it)


        }
    }

    /**
     * This returns null when the leg, the SSR code or the passenger's availability is not found.
     */
    override fun findCompDrinkSsrKey(ssrCode: String): String? {

        var compDrinkKey: String? = null

        legSsrMap[getSelectedLegKey()]
            ?.find { it.ssrCode ==
                    ssrCode
            }?.passengersAvailability?.let {
                compDrinkKey = it[getSelectedPassenger().passengerKey]?.ssrKey
            }
        return compDrinkKey
    }


    /**
     * The lazy value is built on first access from allSsrs and is not rebuilt afterwards. It is an
     * empty map if allSsrs is null at that time.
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
     * This is also built once, on first use, keyed by leg key.
     */
    private val legSsrMap: Map<String, List<Ssr>> by lazy {
        val legSsr = mutableMapOf<String, List<Ssr>>()
        addOnsViewModel.allSsrs?.data?.legSsrs?.forEach {
            legSsr[it.legKey] = it.ssrs
        }
        legSsr
    }
    private val freshSelections: List<String> = mutableListOf()


    override fun addSegmentOriginMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addSegmentOriginMultiSSRAddOn(
                getSelectedJourneyKey(),
                SelectedMultiSsr(
                    availMultiSSRSsrs.multiSsr.ssrCode,
                    ssrKey,
                    price!!,
                    availMultiSSRSsrs.multiSsr,
                    availMultiSSRSsrs.multiSsrCard
                    )
            )
            getFreshAddonsList().add(ssrKey)
            getFreshSelectionList().add(ssrKey)
        }
    }

    override fun removeSegmentOriginMultiSSRAddOn(multiSsr: Ssr) {
        // The origin map holds a single selection per journey, so removing by journey key drops it
        // whole.
        val selectedSsr  = getSelectedAddOns().multiSsrOriginMap[getSelectedJourneyKey()]
        getSelectedAddOns().multiSsrOriginMap.remove(getSelectedJourneyKey())
        val ssrKey  = multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        selectedSsr?.let {
            getFreshAddonsList().remove(it.ssrKey)
            getFreshSelectionList().remove(it.ssrKey)
        }
        addOnsViewModel.updateMeal()
    }






    override fun addSegmentDestinationMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.price
        if (ssrKey != null) {
            addOnsViewModel.addSegmentDestinationMultiSSRAddOn(
                getSelectedJourneyKey(),
                SelectedMultiSsr(
                    availMultiSSRSsrs.multiSsr.ssrCode,
                    ssrKey,
                    price!!,
                    availMultiSSRSsrs.multiSsr,
                    availMultiSSRSsrs.multiSsrCard
                )
            )
            getFreshAddonsList().add(ssrKey)
            getFreshSelectionList().add(ssrKey)
        }
    }

    override fun removeSegmentDestinationMultiSSRAddOn(multiSsr: Ssr) {
        val selectedSsr  = getSelectedAddOns().multiSsrDestinationMap[getSelectedJourneyKey()]
        getSelectedAddOns().multiSsrDestinationMap.remove(getSelectedJourneyKey())
        // The key removed here comes from the passenger's availability, not from the stored
        // selection.
        val ssrKey  = multiSsr.passengersAvailability[getSelectedPassenger().passengerKey]?.ssrKey

            getFreshAddonsList().remove(ssrKey)
            getFreshSelectionList().remove(ssrKey)
            registerSsrDeletion(ssrKey)
            addOnsViewModel.updateMeal()

    }

    private fun copyLegMealsForPassenger(passengerDetails: PassengerDetails){
    }
}
