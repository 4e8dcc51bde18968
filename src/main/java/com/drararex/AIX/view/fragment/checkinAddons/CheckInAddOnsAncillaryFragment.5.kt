/*
 * Computes the add-on charge for the journey currently selected in addonService, summed over every
 * passenger held by the add-ons view model, while the fragment also serves as click listener for
 * the banner and baggage weight adapters. Each passenger contributes leg, banner, journey,
 * wheelchair, bundle, extra baggage and multi-SSR prices, plus seats that differ from the booked
 * ones, each filtered by the selected journey's leg, segment or journey keys. Bundle prices are
 * reduced by that passenger's seat charges, and in one state seat prices are first refreshed from
 * the seat map. addonService must be assigned before the total is computed.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

/**
 * Implements the item click callbacks of the banner adapter and both baggage weight adapters, so
 * one fragment receives all of their selections.
 */
class CheckInAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Supplies the selected journey, its key and the selected passenger read throughout the total;
     * being lateinit, any read before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var addonService: AddOnSelectionService

    /**
     * Returns 0.0 when the view model holds no passenger list, since the safe call skips the whole
     * loop.
     */
    private fun getTotalAddonsPrice(): Double {
        // Running sum shared by every section below; each section adds to it and only the bundle
        // section can subtract.
        var mTotalAddons = 0.0
        (getAddOnsViewModel().passengerDetails.value as List<PassengerDetails>?)?.forEach { passengerDetails ->
            // add the price of all leg SSRs belonging to the current journey
            passengerDetails.selectedAddons.legSsrsMap
                ?.mapKeys { key -> key.key }
                ?.filterKeys { legKey -> addonService.selectedJourney.legKeys.contains(legKey) }
                ?.forEach { (_, legSpecificSsrs) -> legSpecificSsrs.forEach { it -> mTotalAddons += it.price } }
            // add the price of all banner SSRs whose key is part of the current journey key
            passengerDetails.selectedAddons.journeyBannerSsrsMap
                .mapKeys { key -> key.key }
                .filterKeys { journeyKey -> addonService.selectedJourney.journeyKey.contains(journeyKey) }
                .forEach { (_, journeySpecificSsrs) -> journeySpecificSsrs.forEach { mTotalAddons += it.price } }
            // add the price of all SSRs only in the current journey
            passengerDetails.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach {
                mTotalAddons += it.price
            }
            // add the price of all wheelchair only in the current journey with null check
            passengerDetails.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach {
                // A null wheelchair price adds nothing rather than failing.
                mTotalAddons += it.price ?: 0.0
            }
            // add the price of all Seats only in the current journey
            passengerDetails.selectedSeats?.forEach { selectedSeat ->
                val originalSeat =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == selectedSeat.journeyKey }?.segments?.get(
                        selectedSeat.segmentIndex
                    )?.passengerSegment?.get(passengerDetails.passengerKey)?.seats?.find {
                        it.passengerKey == passengerDetails.passengerKey
                    }
                // A seat counts only for the selected journey, with a positive price and a
                // designator differing from the booked seat; e.g. booked 12A kept as 12A adds 0,
                // moved to 14C at 300 adds 300. With no booked seat found the designator is
                // compared with null, so the seat counts.
                if (selectedSeat.seatPrice != null && selectedSeat.journeyKey == addonService.selectedJourneyKey
                    && selectedSeat.unitDesignator != originalSeat?.unitDesignator
                    && (selectedSeat.seatPrice ?: 0.0) > 0.0
                ) {
                    mTotalAddons += selectedSeat.seatPrice ?: 0.0
                }
            }

            // Runs once per bundle pack of this passenger, so two packs add two bundle prices.
            passengerDetails.selectedAddons.bundlePackMap.values.forEach { bundleSSR ->
                val pricePosition = if (passengerDetails.customerNumber.isNullOrEmpty()) 1 else 0
                // The -1.0 total value triggers a refresh of seat prices for
                // addonService.selectedPassenger, not for the passenger being summed, and it
                // writes into those seat objects before they are read below.
                if (getAddOnsViewModel().totalAddonsPrice == -1.0) {
                    // refresh the price of the manually chosen seats from the seat map fares
                    val compartments = getCheckInViewModel().seatMapChart.value?.get(addonService.selectedJourneyKey)
                        ?.get(0)?.seatMap?.decks?.get(0)?.compartments!!
                    // Only the first two compartments of the first deck are merged, so designators
                    // in later compartments are not found.
                    val seatUnitsList: ArrayList<SeatUnits> = ArrayList(compartments[0].units ?: ArrayList())
                    if (compartments.size > 1) {
                        seatUnitsList.addAll(compartments[1].units ?: ArrayList())
                    }

                    if ((addonService.selectedPassenger.selectedSeats?.size ?: 0) > 0) {
                        addonService.selectedPassenger.selectedSeats?.filter { it.journeyKey == addonService.selectedJourneyKey }
                            ?.forEach {
                                val seat =
                                    seatUnitsList.find { obj -> obj.designator == it.unitDesignator }
                                val unitFare = (seat?.unitFare
                                    ?.find { itemWithKey -> itemWithKey.passengerKey == addonService.selectedPassenger.passengerKey })
                                val initialHistory = getCheckInViewModel().withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { history ->
                                    history.passengerKey == addonService.selectedPassenger.passengerKey && history.journeyKey == addonService.selectedJourneyKey && history.segmentKey == it.segmentKey
                                }
                                // Only seats with a history entry that was not auto-assigned take
                                // the passenger's unit fare; a seat or fare not found sets the
                                // price to 0.0, and other seats keep their price.
                                if (initialHistory != null && !initialHistory.isAutoAssigned) {
                                    it.seatPrice = unitFare?.price ?: 0.0
                                }
                            }
                    }
                }

                // Each value is assigned exactly once in one of the two branches below.
                val totalPrice: Double
                val taxTotal: Double
                // With two or more price entries the passenger-specific pricePosition is used,
                // otherwise the single first entry.
                if ((bundleSSR?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size ?: 0) > 1) {
                    totalPrice = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(pricePosition)?.totalPrice ?: 0.0
                    taxTotal = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(pricePosition)?.taxTotal ?: 0.0
                } else {
                    totalPrice = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(0)?.totalPrice ?: 0.0
                    taxTotal = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(0)?.taxTotal ?: 0.0
                }

                var minSeatPrice = 0.0
                // For the VLPR bundle the PVIP banner SSR price under the selected journey key is
                // deducted; a missing PVIP entry deducts 0.
                if (bundleSSR?.bundleDdata?.bundleCode == "VLPR") {
                    val seatPRice = passengerDetails.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.find { obj -> obj.ssrCode == "PVIP" }?.price
                    minSeatPrice = seatPRice ?: 0.0
                }

                // add the bundle price, less this passenger's seat charges and the PVIP price for VLPR bundles
                if ((passengerDetails.selectedSeats?.size ?: 0) > 0) {
                    val sumOfSeatCharges = passengerDetails.selectedSeats?.filter { it.journeyKey == addonService.selectedJourneyKey }
                        ?.sumOf {
                            val initialHistory = getCheckInViewModel().withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { history ->
                                history.passengerKey == passengerDetails.passengerKey && history.journeyKey == addonService.selectedJourneyKey && history.segmentKey == it.segmentKey
                            }

                            // When the bundle's total price is 0.0 every seat contributes 0, so no
                            // seat charges are deducted.
                            if (totalPrice > 0.0) it.seatPrice ?: 0.0 else 0.0
                        }
                    // Bundle cost is total plus tax, less this passenger's seat charges and any
                    // PVIP price, e.g. 1500 + 270 - (300 + 200) = 1270.
                    mTotalAddons += totalPrice.plus(taxTotal)
                        .minus((sumOfSeatCharges ?: 0.0).plus(minSeatPrice))
                } else mTotalAddons += totalPrice.plus(taxTotal)
            }

            // add the price of extra bag in the current journey only
            passengerDetails.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let {
                // At most one extra baggage entry exists per journey key, so this adds a single
                // price.
                mTotalAddons += it.price
            }

            (passengerDetails.selectedAddons.multiSsrOriginMap).mapKeys { key -> key.key }
                .filterKeys { segmentKey -> addonService.selectedJourney.segmentKeys.contains(segmentKey) }
                .forEach { (_, journeySpecificSsrs1) -> mTotalAddons += journeySpecificSsrs1.price }

            (passengerDetails.selectedAddons.multiSsrDestinationMap).mapKeys { key -> key.key }
                .filterKeys { segmentKey -> addonService.selectedJourney.segmentKeys.contains(segmentKey) }
                .forEach { (_, journeySpecificSsrs) -> mTotalAddons += journeySpecificSsrs.price }

        }
        // The total also holds origin and destination multi-SSR prices, filtered by segment key
        // rather than leg or journey key.
        return mTotalAddons
    }

    /**
     * Builds the meals, passenger, legs, baggage, bundle and popular add-on adapters in that fixed
     * order.
     */
    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter()
        setPopularAddOnsAdapter()
    }

}
