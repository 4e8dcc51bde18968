/*
 * Forwards add-on selection for a flight change to a ChangeFlightAddOnsViewModel, which holds all
 * the state: the selected passenger, leg, segment and journey, the merged available add-ons and
 * each passenger's modified selections. Each add method reads the selected passenger's ssrKey and
 * price from an SSR's passengersAvailability, hands a Selected* object to the view model, and
 * records the key in two parallel fresh lists. Remove methods edit modifiedSelectedAddons
 * directly, drop the key from both lists and call updateMeal. Keys and prices are always read for
 * the selected passenger and leg, so the copy and bundle methods switch the selection before
 * acting for someone else and restore it afterwards. Meal removal also issues delete requests that
 * carry the view model's navToken.
 */
package com.drararex.AIX.model.services

import android.content.Context

import androidx.lifecycle.LiveData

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
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel

/**
 * Holds no state of its own except two lazy maps; every other property is read from the view model
 * on each access, so each read reflects the view model's current selection.
 */
class ChangeFlightAddOnSelectionServiceImpl(val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel):
    AddOnSelectionService {
    override val availAddOns: AvailableAddOns
        get() = changeFlightAddOnsViewModel.availMergedAddOns

    override val selectedPassenger: PassengerDetails
        get() = changeFlightAddOnsViewModel.selectedPassenger

    /**
     * The key and journey getters use !!, so reading them before the view model's LiveData holds a
     * value throws NullPointerException.
     */
    override val selectedLegKey: String
        get() = changeFlightAddOnsViewModel.selectedLegKey.value!!


    override val selectedSegmentKey: String
        get() = changeFlightAddOnsViewModel.selectedSegmentKey.value!!

    /**
     * The key is not stored; it is recomputed from selectedJourneyState on every read, so it
     * follows the journey selection immediately.
     */
    override val selectedJourneyKey: String
        get() {
            val selectedJourney = changeFlightAddOnsViewModel.selectedJourneyState.value!!
            return changeFlightAddOnsViewModel.computeJourneyKey(selectedJourney)
        }


    override val selectedJourney: Journey
        get() = changeFlightAddOnsViewModel.selectedJourney.value!!


    /**
     * Throws when no virtual meal is selected, whereas virtualSelectedDrink below returns null in
     * that case.
     */
    override val virtualSelectedMeal: AvailMealSsrs
        get() = changeFlightAddOnsViewModel.getVirtualMealSelection()!!

    override val virtualSelectedBanner: AvailBannerSsrs
        get() = changeFlightAddOnsViewModel.getVirtualBannerSelection()!!

    override val virtualSelectedDrink: ComplimentryDrink?
        get() = changeFlightAddOnsViewModel.virtualDrinkSelection.value

    /**
     * Points at the working copy modifiedSelectedAddons, not selectedAddons; addExtraBaggage,
     * removeExtraBaggage and updateExtraBaggage edit that copy through this property.
     */
    override val selectedAddOns: SelectedAddons
        get() = selectedPassenger.modifiedSelectedAddons


    override val temptingMealItems: List<MealsCard>
        get() = changeFlightAddOnsViewModel.temptingMealsItems


    /**
     * freshAddonsList and freshSelectionList are kept in step: each add and remove in this class
     * touches both. They are plain lists, so a key added twice appears twice, and remove drops
     * only the first copy.
     */
    override val freshAddonsList: MutableList<String>
        get() = changeFlightAddOnsViewModel.freshSelections

    override val legSsrCodes: Map<String, List<String>>
        get() = legSsrList

    override val virtualSelectedBundle: AvailBundle?
        get() = changeFlightAddOnsViewModel.virtualSelection?.apparentSelectedBundle

    override val freshSelectionList: MutableList<String>
        get() = changeFlightAddOnsViewModel.newSelections


    override val selectedBundlePack: LiveData<String>
        get() = changeFlightAddOnsViewModel.selectedBundle

    override val removeSelectionList: MutableList<Int>
        get() = changeFlightAddOnsViewModel.removalSelections

    /**
     * Built once, on first use, from the view model's allSsrs, mapping each leg key to its SSR
     * codes; later changes to allSsrs are not seen. If a leg key repeats, associate keeps the last
     * entry.
     */
    private val legSsrList: Map<String, List<String>> by lazy {
        changeFlightAddOnsViewModel.allSsrs.data.legSsrs.associate { legSsr ->
            legSsr.legKey to legSsr.ssrs.map { it.ssrCode }
        }
    }

    /**
     * Same lazy snapshot as legSsrList but keeps whole Ssr objects, so findCompDrinkSsrKey can
     * read per-passenger availability.
     */
    private val legSsrMap: Map<String, List<Ssr>> by lazy {
        changeFlightAddOnsViewModel.allSsrs.data.legSsrs.associate { legSsr ->
            legSsr.legKey to legSsr.ssrs
        }
    }

    override val selectPassenger: PassengerDetails
        get() = changeFlightAddOnsViewModel.selectPassenger

    /**
     * Takes the first extra-baggage option for the selected journey whose baggageCount is "1" and
     * returns the selected passenger's price for it. If the journey has no list, no option
     * matches, or the passenger has no entry, the chain yields null and 1500.0 is returned.
     */
    override val prebookBaggagePrice: Double
        get() {
            return changeFlightAddOnsViewModel.availMergedAddOns.extraBaggageSsrList[selectedJourneyKey]?.firstOrNull { it ->
                it.baggageCard.baggageCount == "1"
            }?.extraBaggageSsr?.passengersAvailability?.get(selectedPassenger.passengerKey)?.price
                ?: 1500.0
        }

    override fun addBundle(availBundle: AvailBundle, passDetails: PassengerDetails) {
        // The view model sets the pack on the selected passenger, so passDetails is selected for
        // the call and the earlier selection is restored after it.
        val selectedKey = selectedPassenger.passengerKey
        updateSelectedPassenger(passDetails.passengerKey)
        changeFlightAddOnsViewModel.updateBundlePack(selectedJourneyKey, availBundle)
        updateSelectedPassenger(selectedKey)
    }

    override fun addLegMealAddOn(
        ssrsCode: String,
        ssr: Ssr,
        compDrinkSsrCode: String?,
        passDetails: PassengerDetails
    ) {
        // Key and price come from the selected passenger, not passDetails, so a caller acting for
        // another passenger must select that passenger first, as copyAllLegMeals does. A missing
        // availability entry leaves ssrKey null, and then nothing is added below.
        val ssrKey = ssr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[selectedPassenger.passengerKey]?.price

        // The drink holder carries only the code; its ssrKey stays null, and the key is resolved
        // on demand through findCompDrinkSsrKey.
        var compDrinkSsrsCard: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            compDrinkSsrsCard = ExtraSsrHolder(
                ssrCode = compDrinkSsrCode,
                ssrKey = null, name = "Temp", price = null
            )
           // The drink key is tracked in the fresh lists only when the meal key below is found, so
           // a drink is never tracked without a meal being added.
           val compDrinkSsrKey = findCompDrinkSsrKey(compDrinkSsrCode)
            if (compDrinkSsrKey != null && ssrKey != null) {
                freshAddonsList.add(compDrinkSsrKey)
                freshSelectionList.add(compDrinkSsrKey)
            }
        }
        if (ssrKey != null) {
            // price!! throws if the availability entry has a ssrKey but no price.
            changeFlightAddOnsViewModel.addLegMealAddOn(
                selectedLegKey,
                SelectedSsr(ssrsCode, ssrKey, price!!, ssr.name, compDrinkSsrsCard,ssr)
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }

        // The virtual meal selection is cleared even when ssrKey was null and nothing was added.
        clearVirtualSelection()
    }

    override fun addJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        // Same pattern as the meal, but keyed on the selected journey rather than the leg; the
        // virtual banner selection is cleared in every case.
        val ssrKey = availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = availBannerSsrs.bannerSsr.passengersAvailability[selectedPassenger.passengerKey]?.price

        if (ssrKey != null) {
            changeFlightAddOnsViewModel.addJourneyBannerAddOn(
                selectedJourneyKey,
                SelectedBannerSsr(availBannerSsrs.bannerSsr.ssrCode, ssrKey, price!!, availBannerSsrs.bannerSsr.name, ssr = availBannerSsrs.bannerSsr)
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }

        clearVirtualBannerSelection()
    }

    override fun addJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {
        // Nothing happens when the passenger has no ssrKey. Otherwise selectedAddons!!, price!!
        // and weight!! throw when those values are null.
        val ssrKey = availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = availBaggageSsr.baggageSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        val weight = availBaggageSsr.baggageWeight.weight
        if (ssrKey != null) {
            // Replace any baggage of the same type already selected for this journey
            val existingBaggageType = selectedPassenger.selectedAddons!!
                .journeySsrsMap[selectedJourneyKey]?.firstOrNull{ it.baggageType == availBaggageSsr.baggageType }
            if (existingBaggageType != null) {
                selectedPassenger.selectedAddons!!.journeySsrsMap[selectedJourneyKey]?.remove(
                    existingBaggageType
                )
                // When the old key is not in the fresh list, previousSsrKey is null and both
                // removals change nothing.
                val previousSsrKey = freshAddonsList.firstOrNull { it == existingBaggageType.ssrKey }
                freshAddonsList.remove(previousSsrKey)
                freshSelectionList.remove(previousSsrKey)
            }
            // A bag of the same type picked earlier in this change is replaced too
            selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]
                ?.firstOrNull { it.baggageType == availBaggageSsr.baggageType }?.let { picked ->
                    selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]?.remove(picked)
                    freshAddonsList.remove(picked.ssrKey)
                    freshSelectionList.remove(picked.ssrKey)
                }
                changeFlightAddOnsViewModel.addBaggageSsrs(
                    selectedJourneyKey,
                    SelectedBaggageSsr(
                        availBaggageSsr.baggageSsr.ssrCode,
                        ssrKey,
                        price!!,
                        weight!!, availBaggageSsr.baggageType
                    )
                )
                freshAddonsList.add(ssrKey)
                freshSelectionList.add(ssrKey)


        }
    }


    /**
     * No wheelchair already chosen for the journey is removed first; the new one is handed to the
     * view model as is.
     */
    override fun addJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val ssrKey = availWheelChairSsr.wheelChairSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = availWheelChairSsr.wheelChairSsr.passengersAvailability[selectedPassenger.passengerKey]?.price
        if (ssrKey != null) {
            changeFlightAddOnsViewModel.addWheelchairSsr(
                selectedJourneyKey,
                SelectedWheelChairSsr(availWheelChairSsr.wheelChairSsr.ssrCode, ssrKey, availWheelChairSsr.wheelChairSsr.name,price!!)
            )
            freshAddonsList.add(ssrKey)
            freshSelectionList.add(ssrKey)
        }
    }

    /**
     * Swaps the complimentary drink on a chosen meal. The old drink's key is resolved from its
     * code and dropped from the fresh lists, the holder on selectedSsr is replaced in place, and
     * the new key is added only if it resolves for the selected leg and passenger. Then updateMeal
     * is called and the virtual selection is cleared.
     */
    override fun updateLegMeal(selectedSsr: SelectedSsr,drinkSsrCode: String) {
        val previousDrinkSsrKey = selectedSsr.compDrinkSsr?.ssrCode?.let { findCompDrinkSsrKey(it) }
        freshAddonsList.remove(previousDrinkSsrKey)
        freshSelectionList.remove(previousDrinkSsrKey)
        selectedSsr.compDrinkSsr= ExtraSsrHolder(
            ssrCode = drinkSsrCode,
            ssrKey = null, name = "Temp", price = null
        )
        val compDrinkSsrKey = findCompDrinkSsrKey(drinkSsrCode)
        if (compDrinkSsrKey != null) {
            freshAddonsList.add(compDrinkSsrKey)
            freshSelectionList.add(compDrinkSsrKey)
        }
        changeFlightAddOnsViewModel.updateMeal()
        clearVirtualSelection()
    }

    /**
     * Makes no change itself; it calls updateMeal and clears the virtual banner selection.
     */
    override fun updateSegmentBanner() {
        changeFlightAddOnsViewModel.updateMeal()
        clearVirtualBannerSelection()
    }


    override fun clearVirtualSelection() {
        changeFlightAddOnsViewModel.clearVirtualSelections()
    }

    /**
     * Runs in this order: removal in the view model, fresh-list cleanup, a deleteSSR for the drink
     * (only when its key resolves) and then for the meal, and finally an add-on DELETE request
     * built by removeSelectedMeal. Drink keys resolve against the selected leg, so selectedLegKey
     * must still be the meal's leg.
     */
    override fun removeLegMealAddOn(selectedSsr: SelectedSsr, context: Context) {
        changeFlightAddOnsViewModel.removeMealAddOn(selectedLegKey, selectedSsr)
        freshAddonsList.remove(selectedSsr.ssrKey)
        freshSelectionList.remove(selectedSsr.ssrKey)
        // The lookup goes by drink code rather than the holder's ssrKey, because holders built in
        // this class keep ssrKey null.
        selectedSsr.compDrinkSsr?.ssrCode?.let {
            val compDrinkSsrKey = findCompDrinkSsrKey(it)
            freshAddonsList.remove(compDrinkSsrKey)
            freshSelectionList.remove(compDrinkSsrKey)
            if(compDrinkSsrKey!=null){
                registerSsrDeletion(compDrinkSsrKey)
            }
        }
        registerSsrDeletion(selectedSsr.ssrKey)

        removeSelectedMeal(selectedSsr, context)
    }

    // Sends a DELETE add-on request for the meal and its complimentary drink, if any
    private fun removeSelectedMeal(selectedSsr: SelectedSsr, context: Context) {
        // The meal's entry is always first in the request; a drink entry follows only when a key
        // for it is found.
        val keyXList = arrayListOf<KeyX>()
        keyXList.add(KeyX(1,"","DELETE",selectedSsr.ssrKey))
        if(selectedSsr.compDrinkSsr!=null){
            // Uses the drink's stored ssrKey when present, otherwise resolves it from its code. An
            // unresolved code adds no drink entry.
            val compDrinkSsrAvailableListKey: String? = if(selectedSsr.compDrinkSsr?.ssrKey!=null)selectedSsr.compDrinkSsr?.ssrKey!!
            else {
                val compDrinkSsrAvailableKey: String? = selectedSsr.compDrinkSsr?.ssrCode
                        findCompDrinkSsrKey(compDrinkSsrAvailableKey.toString())
            }
                    if (compDrinkSsrAvailableListKey != null) {
                        keyXList.add(KeyX(1,"","DELETE", compDrinkSsrAvailableListKey))
                    }
        }
        // The currency code is read through Utils.getString with the given context, and the
        // request is wrapped with the view model's current navToken.
        val ssrs = Ssrs(Utils.getString(context, "CurrencyCode").toString(), false, keyXList)
        val addOn = AddOn(arrayListOf(), ssrs)
        val addOnRequest = AddOnRequestWrapper(
            addOn,
            changeFlightAddOnsViewModel.navToken)
        changeFlightAddOnsViewModel.addOn(addOnRequest)
        freshAddonsList.remove(selectedSsr.ssrKey)
        freshSelectionList.remove(selectedSsr.ssrKey)

    }

    /**
     * Sends one DeleteSSRRequest per key with the current navToken; this is separate from the
     * add-on DELETE request in removeSelectedMeal.
     */
    private fun registerSsrDeletion(ssrKey: String) {
        changeFlightAddOnsViewModel.deleteSSR(DeleteSSRRequest(ssrKey,changeFlightAddOnsViewModel.navToken))
    }

    /**
     * Matches by ssrCode within the selected journey's banners and removes the first match. When
     * nothing matches, the map and list removals do nothing. Unlike meal removal, no delete
     * request is made here; updateMeal is called after the edit.
     */
    override fun removeJourneyBannerAddOn(availBannerSsrs: AvailBannerSsrs) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == availBannerSsrs.bannerSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Same as the banner removal, but works on journeySsrsMap and matches on the baggage SSR's
     * code.
     */
    override fun removeJourneyBaggageAddOn(availBaggageSsr: AvailBaggageSsr) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == availBaggageSsr.baggageSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Changes the leg that findCompDrinkSsrKey and the leg meal methods use.
     */
    override fun updateLeg(legKey: String) {
        changeFlightAddOnsViewModel.setSelectedLegKey(legKey)
    }


    override fun updateSegment(segmentKey: String) {
        changeFlightAddOnsViewModel.setSelectedSegmentKey(segmentKey)
    }

    /**
     * Assigning LiveData.value calls setValue, which must run on the main thread.
     */
    override fun updateSegmentPosition(position: Int) {
        changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value = position
    }


    /**
     * addBundle and copyAllLegMeals switch passengers through this method, which goes via
     * setSelectedPassKey. The overload below only assigns selectedPassengerKey.
     */
    override fun updateSelectedPassenger(pasKey: String) {
        changeFlightAddOnsViewModel.setSelectedPassKey(pasKey)
    }

    override fun selectedPassenger(pasKey: String) {
        changeFlightAddOnsViewModel.selectedPassengerKey = pasKey
    }

    override fun addBundleUpgrade(selectedSsr: SelectedSsr, passDetails: PassengerDetails) {

    }

    override fun removeBundleUpgrade(selectedSsr: SelectedSsr) {

    }

    /**
     * Unlike addLegMealAddOn, it resolves no drink key, records nothing in the fresh lists and
     * passes null for the Ssr.
     */
    override fun updateBundleUpgrade(ssrsCode: String,ssr: BundleLegSsr,compDrinkSsrCode: String?) {
        val ssrKey = ssr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price = ssr.passengersAvailability[selectedPassenger.passengerKey]?.price
        var compDrinkSsrsCard: ExtraSsrHolder? = null
        if (compDrinkSsrCode != null) {
            compDrinkSsrsCard = ExtraSsrHolder(
                ssrCode = compDrinkSsrCode,
                    ssrKey = null, name = "Temp", price = null

            )
        }
        if (ssrKey != null) {
            changeFlightAddOnsViewModel.updateBundleUpgradable(
                SelectedSsr(ssrsCode, ssrKey, price!!, ssr.name, compDrinkSsrsCard, null)
            )
        }
    }


    override fun makeVirtualMealSelection(mealSsrs: AvailMealSsrs) {
        changeFlightAddOnsViewModel.selectMealVirtually(mealSsrs)
    }

    override fun makeVirtualDrinkSelection(compDrink: ComplimentryDrink) {
        changeFlightAddOnsViewModel.selectDrinkVirtually(compDrink)

    }

    /**
     * Takes an already selected item, but still matches by ssrCode, so the first journey entry
     * with that code is removed.
     */
    override fun removeBaggageAddOn(selectedBaggageSsr: SelectedBaggageSsr) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == selectedBaggageSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.journeySsrsMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Same as the baggage removal, applied to wheelchairMap for the selected journey.
     */
    override fun removeJourneyWheelchair(availWheelChairSsr: AvailWheelChairSsr) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.wheelchairMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == availWheelChairSsr.wheelChairSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.wheelchairMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }
    override fun removeWheelchairAddOn(selectedWheelChairSsr: SelectedWheelChairSsr) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.wheelchairMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == selectedWheelChairSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.wheelchairMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }



    /**
     * Same steps as removeJourneyBannerAddOn, starting from a selected banner instead of an
     * available one.
     */
    override fun removeJourneyBanner(selectedBannerSsr: SelectedBannerSsr) {
        val selectedSsr = selectedPassenger.modifiedSelectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.firstOrNull { it.ssrCode == selectedBannerSsr.ssrCode }
        selectedPassenger.modifiedSelectedAddons.journeyBannerSsrsMap[selectedJourneyKey]?.remove(selectedSsr)
        freshAddonsList.remove(selectedSsr?.ssrKey)
        freshSelectionList.remove(selectedSsr?.ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Removes the bundle for the selected journey and the upgradable SSRs for the selected leg
     * only; other legs' upgradable entries stay.
     */
    override fun removeBundlePack(availBundle: AvailBundle) {
        selectedPassenger.modifiedSelectedAddons.bundlePackMap.remove(selectedJourneyKey)
        selectedPassenger.modifiedSelectedAddons.legUpgradableSsrsMap.remove(selectedLegKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    override fun removeBundlePack() {
        selectedPassenger.modifiedSelectedAddons.bundlePackMap.remove(selectedJourneyKey)
        selectedPassenger.modifiedSelectedAddons.legUpgradableSsrsMap.remove(selectedLegKey)
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Keeps the per-journey count within 0 to 2, storing 0 first when the count is missing.
     * Example: a count of 1 leads to updateExtraBaggage("2"); at 2 the method returns without
     * change.
     */
    override fun addExtraBaggage() {
        if (selectedAddOns.extraBaggageCount[selectedJourneyKey]==null){
            selectedAddOns.extraBaggageCount[selectedJourneyKey] = 0
        }
        if (selectedAddOns.extraBaggageCount[selectedJourneyKey]!!>=2){
            return
        }
        updateExtraBaggage((selectedAddOns.extraBaggageCount[selectedJourneyKey]!!+1).toString())
    }

    /**
     * Example: a count of 2 leads to updateExtraBaggage("1"); at 0 the method returns without
     * change.
     */
    override fun removeExtraBaggage() {
        if (selectedAddOns.extraBaggageCount[selectedJourneyKey]==null){
            selectedAddOns.extraBaggageCount[selectedJourneyKey] = 0
        }
        if(selectedAddOns.extraBaggageCount[selectedJourneyKey]!! == 0){
            return
        }
        updateExtraBaggage((selectedAddOns.extraBaggageCount[selectedJourneyKey]!!-1).toString())
    }

    override fun addDefaultAddon() {
       changeFlightAddOnsViewModel.addSelectedAddOn()
    }

    /**
     * Replaces the journey's extra baggage with the option whose baggageCount equals count: the
     * old key leaves both fresh lists and the new one is added. If no option matches, or the
     * passenger has no availability entry, the journey's entry becomes null, but the count is
     * still stored. Example: "2" picks the option with baggageCount "2" and sets the count to 2.
     */
    fun updateExtraBaggage(count:String) {
        freshAddonsList.remove(selectedAddOns.extraBaggage[selectedJourneyKey]?.ssrKey)
        freshSelectionList.remove(selectedAddOns.extraBaggage[selectedJourneyKey]?.ssrKey)

        selectedAddOns.extraBaggage[selectedJourneyKey] =
            changeFlightAddOnsViewModel.availMergedAddOns.extraBaggageSsrList[selectedJourneyKey]
                ?.firstOrNull { it.baggageCard.baggageCount == count }
                ?.let {
                    val passengerKey = selectedPassenger.passengerKey
                    val passengerData = it.extraBaggageSsr.passengersAvailability[passengerKey ?: ""]
                    // A passenger with no availability entry gets no baggage entry, and nothing is
                    // added to the fresh lists.
                    val ssrKey = passengerData?.ssrKey ?: return@let null

                    freshAddonsList.add(ssrKey)
                    freshSelectionList.add(ssrKey)

                    // The weight is fixed text, baggageType takes the SSR's name, and a missing
                    // price becomes 0.0.
                    SelectedBaggageSsr(
                        ssrCode = it.baggageCard.wssrCode,
                        ssrKey = ssrKey,
                        price = passengerData?.price ?: 0.0,
                        weight = "N/A",
                        baggageType = it.extraBaggageSsr.name
                    )
                }

        // toInt throws NumberFormatException for non-numeric text; the callers in this class pass
        // only numbers.
        selectedAddOns.extraBaggageCount[selectedJourneyKey] = count.toInt()
        changeFlightAddOnsViewModel.updateMeal()
    }

    override fun makeVirtualBannerSelection(bannerSsrs: AvailBannerSsrs) {
        changeFlightAddOnsViewModel.selectBannerVirtually(bannerSsrs)
    }

    override fun clearVirtualBannerSelection() {
        changeFlightAddOnsViewModel.clearVirtualBannerSelections()
    }

    /**
     * Copies the selected passenger's meals on legs of the selected journey to each other
     * passenger. It does this by replaying addLegMealAddOn with the target and the leg selected,
     * because that method reads keys from the current selection. Legs where the target already has
     * more than two meals are skipped. The source passenger is reselected after each target, and
     * the source leg is restored at the end.
     */
    override fun copyAllLegMeals() {
        val passDetailsList:List<PassengerDetails> = changeFlightAddOnsViewModel.passengerDetails.value!!
        // Captured before the loop, because selectedPassenger changes while the copying runs.
        val sourcePassenger = selectedPassenger
        val sourceLegKey = changeFlightAddOnsViewModel.selectedLegKey.value
        for (passenger in passDetailsList){
            if (passenger.equals(sourcePassenger)){
                continue
            }
            // The count is reset per passenger, not per leg, so only the target's list for the
            // first leg that has meals to copy is cleared.
            var count = 0
            for( allLegSsrs in sourcePassenger.modifiedSelectedAddons.legSsrsMap){
                if (!selectedJourney.legKeys.contains(allLegSsrs.key)){
                    continue
                }
                if ((passenger.modifiedSelectedAddons.legSsrsMap[allLegSsrs.key]?.size ?:0)>2){
                    continue
                }
                for (allLegSelectedSsrs in allLegSsrs.value){
                    if (count==0){
                        passenger.modifiedSelectedAddons.legSsrsMap[allLegSsrs.key]?.clear()
                    }
                    count++
                    updateSelectedPassenger(passenger.passengerKey)
                    updateLeg(allLegSsrs.key)
                    // ssr!! throws for a meal that was stored without its Ssr.
                    addLegMealAddOn(allLegSelectedSsrs.ssrCode, allLegSelectedSsrs.ssr!!,allLegSelectedSsrs.compDrinkSsr?.ssrCode,passenger)
                }
            }
            updateSelectedPassenger(sourcePassenger.passengerKey)
        }
        sourceLegKey?.let { updateLeg(it) }
    }

    /**
     * selectedPassenger is read again on each pass, but addBundle restores the selection, so it
     * stays the source passenger throughout.
     */
    override fun copyAllBundles() {
        val passDetailsList:List<PassengerDetails> = changeFlightAddOnsViewModel.passengerDetails.value!!
        for (passenger in passDetailsList){
            if (passenger.equals(selectedPassenger)){
                continue
            }
            // A bundle is copied only to passengers who have none on this journey.
            val selectedBundle = selectedPassenger.modifiedSelectedAddons.bundlePackMap[selectedJourneyKey]
            if (selectedBundle!=null){
                if(passenger.modifiedSelectedAddons.bundlePackMap[selectedJourneyKey]==null){
                    addBundle(selectedBundle,passenger)
                }
            }
        }
    }

    /**
     * Stores the SSR for the selected journey at the segment origin, using the same key and price
     * lookup as the other add methods; price!! throws when only the key is present.
     */
    override fun addSegmentOriginMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.price

        if (ssrKey != null) {
            changeFlightAddOnsViewModel.addSegmentOriginMultiSSRAddOn(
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
     * Removes the whole origin entry for the journey and drops that entry's stored ssrKey from the
     * fresh lists.
     */
    override fun removeSegmentOriginMultiSSRAddOn(multiSsr: Ssr) {
        val multiSsrKey = selectedPassenger.modifiedSelectedAddons.multiSsrOriginMap[selectedJourneyKey]
        selectedPassenger.modifiedSelectedAddons.multiSsrOriginMap.remove(selectedJourneyKey)
        val ssrKey =
            multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        if(multiSsrKey!=null){
            freshAddonsList.remove(multiSsrKey.ssrKey)
            freshSelectionList.remove(multiSsrKey.ssrKey)
        }
        changeFlightAddOnsViewModel.updateMeal()
    }

    /**
     * Mirrors the origin add, but calls the view model's destination method.
     */
    override fun addSegmentDestinationMultiSSRAddOn(availMultiSSRSsrs: AvailMultiSSRSsrs) {
        val ssrKey =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
        val price =
            availMultiSSRSsrs.multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.price

        if (ssrKey != null) {
            changeFlightAddOnsViewModel.addSegmentDestinationMultiSSRAddOn(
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
     * Removes the destination entry for the journey; the key dropped from the fresh lists is
     * looked up from multiSsr for the selected passenger.
     */
    override fun removeSegmentDestinationMultiSSRAddOn(multiSsr: Ssr) {
        selectedPassenger.modifiedSelectedAddons.multiSsrDestinationMap[selectedJourneyKey]
        selectedPassenger.modifiedSelectedAddons.multiSsrDestinationMap.remove(selectedJourneyKey)
        val ssrKey =
            multiSsr.passengersAvailability[selectedPassenger.passengerKey]?.ssrKey
            freshAddonsList.remove(ssrKey)
            freshSelectionList.remove(ssrKey)
        changeFlightAddOnsViewModel.updateMeal()
    }
    /**
     * Returns null when the selected leg is not in legSsrMap, when no SSR on that leg has the
     * code, or when the selected passenger has no entry. The result depends on the current leg and
     * passenger selection.
     */
    override fun findCompDrinkSsrKey(ssrCode: String): String?{
        val matchingSsr = legSsrMap[selectedLegKey]?.firstOrNull{ssr->
            ssr.ssrCode == ssrCode
        }
        return matchingSsr?.passengersAvailability?.get(selectedPassenger.passengerKey)?.ssrKey
    }

    override fun unCopyLegMeals( removeExistingMeal : Boolean) {

    }
}
