package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService

    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter(0)
        setPopularAddOnsAdapter()
        displayFlyPorter()
    }

    // Sums the prices of the add-ons chosen by all passengers for the selected journey
    internal fun getTotalAddonsPrice(): Double {
        var totalAddonsPrice = 0.0

        var isFree: Boolean

        getAddOnsViewModel().passengerDetails.value?.forEach { passenger ->
            passenger.selectedAddons.legSsrsMap.forEach { legSsr ->
                if (addonService.selectedJourney.legKeys.contains(legSsr.key)) {
                    totalAddonsPrice += legSsr.value.sumOf { s -> s.price }
                }
            }
            passenger.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.let { bannerSsr ->
                totalAddonsPrice += bannerSsr.sumOf { sd -> sd.price }
            }
            passenger.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.let { journeySsr ->
                totalAddonsPrice += journeySsr.sumOf { s -> s.price }
            }
            passenger.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.let { wheelChair ->
                totalAddonsPrice += wheelChair.sumOf { w -> w.price ?: 0.0}
            }

            passenger.selectedSeats.forEach { seat ->

                val units = getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.find { journey ->
                    journey.journeyKey == seat.journeyKey
                }?.segments?.get(seat.segmentIndex)?.passengerSegment?.get(passenger.passengerKey)?.seats?.find { ss ->
                    ss.passengerKey == passenger.passengerKey
                }
                // count the seat only for the selected journey and only when it differs from the booked one
                if (seat.seatPrice != null && seat.journeyKey == addonService.selectedJourneyKey && seat.unitDesignator != units?.unitDesignator) {
                    // Seat prices of zero or below are never added.
                    if ((seat.seatPrice ?: 0.0) > 0)
                        totalAddonsPrice += (seat.seatPrice ?: 0.0)
                }
            }

            passenger.selectedAddons.bundlePackMap.values.forEach { bundle ->
                isFree = if (passenger.customerNumber.isNullOrEmpty()) true else false

                // When the add-ons view model reports -1.0, the selected passenger's seat prices
                // for this journey are first rewritten from the seat map before the bundle
                // discount below reads them.
                if (getAddOnsViewModel().getTotalAddonsPrice() == -1.0) {
                    // reset the seat price
                    val unit = getCheckInViewModel().seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(
                        0
                    )?.seatMap?.decks?.get(0)?.compartments

                    // Throws if the seat map, its first deck or its compartments are absent; units
                    // of the first two compartments only are searched.
                    val totalCompartmentUnit: ArrayList<SeatUnits> = unit!![0].units ?: ArrayList()

                    if (unit.size > 1) totalCompartmentUnit.addAll(unit[1].units ?: ArrayList())

                    if (addonService.selectedPassenger.selectedSeats.size > 0 )
                        addonService.selectedPassenger.selectedSeats.filter { i -> i.journeyKey == addonService.selectedJourneyKey }.forEach { j ->
                        val findUnitDesignator = totalCompartmentUnit.find { ss -> ss.designator == j.unitDesignator}

                        val findUnitFare = findUnitDesignator?.unitFare?.find {s -> s.passengerKey == addonService.selectedPassenger.passengerKey }

                        val findSeat = getCheckInViewModel().withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {  seat ->
                            seat.passengerKey == addonService.selectedPassenger.passengerKey &&
                                    seat.journeyKey == addonService.selectedJourneyKey &&
                                    seat.segmentKey == j.segmentKey
                        }

                        // here we are just adding seat price for segment wise
                        if (findSeat == null || findSeat.isAutoAssigned)
                            j.seatPrice = findUnitFare?.price ?: 0.0
                    }
                }

                val bundlePrice = bundle?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)

                // then get price, tax and seat price
                val price = if ((bundlePrice?.prices?.size ?: 0) > 1) {
                    bundlePrice?.prices?.get(if (isFree) 1 else 0)?.totalPrice ?: 0.0
                } else
                    bundlePrice?.prices?.get(0)?.totalPrice ?: 0.0

                val tax = if ((bundlePrice?.prices?.size ?: 0) > 1) {
                    bundlePrice?.prices?.get(if (isFree) 1 else 0)?.taxTotal ?: 0.0
                } else
                    bundlePrice?.prices?.get(0)?.taxTotal ?: 0.0

                // Only the VLPR bundle deducts the price of a PVIP banner add-on already counted
                // above.
                val wallet = if (bundle?.bundleDdata?.bundleCode == "VLPR")
                    passenger.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.find { it.ssrCode == "PVIP" }?.price ?: 0.0
                else 0.0

                var totalSeatPrice = 0.0

                // Seats are taken from the service's selected passenger, not from the passenger
                // being summed, for every bundle in the map.
                if (addonService.selectedPassenger.selectedSeats.size > 0)
                    addonService.selectedPassenger.selectedSeats.filter { i -> i.journeyKey == addonService.selectedJourneyKey }.forEach { j ->
                    val findSeat = getCheckInViewModel().withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {  seat ->
                        seat.passengerKey == addonService.selectedPassenger.passengerKey &&
                                seat.journeyKey == addonService.selectedJourneyKey &&
                                seat.segmentKey == j.segmentKey
                    }

                    // Seat prices are subtracted from the bundle only when the bundle price is
                    // positive, so a zero-priced bundle removes nothing.
                    if (price > 0)
                        totalSeatPrice += j.seatPrice ?: 0.0

                }

                // Example: price 500, tax 50, seats 200 and a PVIP wallet of 100 add 250; a bundle
                // with no seats adds 550, and a null bundle adds nothing.
                totalAddonsPrice += if (bundle != null && addonService.selectedPassenger.selectedSeats.size > 0) {
                    (price + tax) - (totalSeatPrice + wallet)
                } else if (bundle != null) (price + tax)
                else 0.0
            }
            passenger.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let { extraBaggage ->
                totalAddonsPrice += extraBaggage.price
            }
            passenger.selectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let { InternationalOrogin ->
                totalAddonsPrice += InternationalOrogin.price
            }
            passenger.selectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let { InternationalDestination ->
                totalAddonsPrice += InternationalDestination.price
            }
        }

        // Returns 0.0 when there are no passenger details.
        return totalAddonsPrice
    }
}
