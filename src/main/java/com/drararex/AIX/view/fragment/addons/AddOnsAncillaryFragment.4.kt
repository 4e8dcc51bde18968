package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private var selectedPassengerPosition = 0
    lateinit var addonService: AddOnSelectionService

    private fun getTotalAddonsPrice(): Double {
        var price = 0.0

        // With no passenger details, the total is 0.0. Only add-ons tied to the selected journey,
        // its legs or its segments are summed.
        addOnsViewModel.getPassengerDetails().value?.forEach { passenger ->
            for ((key, value) in passenger.selectedAddons.legSsrsMap) {
                try {
                    // If reading the selected journey throws, the exception is only logged and
                    // this leg's SSRs are still added to the total.
                    if (!addonService.selectedJourney.legKeys.contains(key)) continue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value.forEach {
                    price = price.plus(it.price)
                }
            }

            for ((key, value) in passenger.selectedAddons.journeyBannerSsrsMap) {
                try {
                    // Same as the leg check: a failure here is logged and the segment's banner
                    // SSRs are still counted.
                    if (!addonService.selectedJourney.segmentKeys.contains(key)) continue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value.forEach {
                    price = price.plus(it.price)
                }
            }

            passenger.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach {
                price = price.plus(it.price)
            }

            passenger.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach {
                price = price.plus(it.price ?: 0.0)
            }
            passenger.selectedAddons.bundlePackMap.values.forEach {

                val isNotLY = passenger.loyaltySlabName.isNullOrEmpty()
                // The second fare applies when more than one is offered and the passenger has no loyalty slab
                val pos = try {
                    if (it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.isNullOrEmpty() == false) {
                        if ((it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size
                                ?: 0) > 1
                        ) {
                            if (isNotLY) 1 else 0
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If picking the index fails, it falls back to the same loyalty rule, without
                    // the check on how many prices there are.
                    if (isNotLY) 1 else 0
                }

                // A bundle costs its total price plus its tax total for the selected journey. A
                // missing price or tax counts as 0.0.
                val totalPrice = it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(
                    pos
                )?.totalPrice ?: 0.0

                val taxTotal = it?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(
                    pos
                )?.taxTotal ?: 0.0

                price += totalPrice + taxTotal

            }
            passenger.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
            // A seat adds to the total only when it has a price and belongs to the selected
            // journey.
            passenger.selectedSeats.forEach { sss ->
                if (sss.seatPrice != null && sss.journeyKey == addonService.selectedJourneyKey) {
                    price += sss.seatPrice ?: 0.0
                }
            }
            passenger.selectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
            passenger.selectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let {
                price += it.price
            }
        }

        return price
    }

    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter(selectedPassengerPosition)
        setPopularAddOnsAdapter()
        setupFlyPorter()
    }

    private fun setPopularAddOnsAdapter() {
        // This counts passengers, not SSRs. Each passenger with a PVIP banner SSR on the selected
        // journey adds exactly one.
        var isPriorityBoarding = 0
        addOnsViewModel.getPassengerDetails().value?.forEach {
            if (it.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull { it.ssrCode == "PVIP" }?.ssrCode.isNullOrEmpty().not()) {
                isPriorityBoarding++
            }
        }
        // Passenger details must already be loaded here, because the non-null assertion throws
        // otherwise.
        addOnsBannerItemAdapter = AddOnsBannerItemAdapter(addOnsViewModel.getPassengerDetails().value!!, addonService, availableBannerSSRs = addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey) ?: arrayListOf(), this@AddOnsAncillaryFragment, getManageViewModel(), addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull{ it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs ?: listOf(), totalPrioritySelected = isPriorityBoarding)
        binding.recyclerPopularAddons.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerPopularAddons.adapter = addOnsBannerItemAdapter
    }
}
