package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInBundleOverViewAdapter

class CheckInAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService
    private lateinit var bundleOverviewAdapter: CheckInBundleOverViewAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter

    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }

    private fun setPopularAddOnsAdapter() {
        //count the passengers that have pvip selected
        var pvipLength = 0
        // Each passenger adds at most one to the count, because firstOrNull stops at the first
        // PVIP entry for the selected journey.
        addOnsViewModel.passengerDetails.value?.forEach { passengerData ->
            val selectedPvip =
                passengerData.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                    it.ssrCode == "PVIP"
                }?.ssrCode
            if (!selectedPvip.isNullOrEmpty()) pvipLength++
        }
        // The banner list is keyed by the service's selected journey key, but the SSR list is
        // looked up by the view model's selected journey key. Both fall back to empty lists when
        // missing.
        addOnsBannerItemAdapter =
            AddOnsBannerItemAdapter(
                addOnsViewModel.passengerDetails.value ?: arrayListOf(),
                addonService,
                addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(
                    addonService.selectedJourneyKey
                ) ?: arrayListOf(),
                this, manageViewModel,
                addOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs
                    ?: emptyList(),
                pvipLength
            )
        binding.recyclerPopularAddons.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = addOnsBannerItemAdapter
        }
    }

    private fun setBundleAdapter() {
        val bundleSsrsHavingDownGradableSsr = ArrayList<AvailBundle>()
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (eachAvailBundle in addonService.availAddOns.bundleSsrList) {
                // Filtering on the selected leg key leaves only that leg's entry. An empty or
                // missing map therefore keeps the bundle out of the super saver packs.
                val bundleSsrIsDownGradable =
                    addonService.availAddOns.upgradableSsrList[eachAvailBundle.bundleDdata.bundleCode]?.filterKeys {
                        it == addonService.selectedLegKey
                    }
                if (bundleSsrIsDownGradable != null && bundleSsrIsDownGradable.isNotEmpty()) {
                    bundleSsrsHavingDownGradableSsr.add(eachAvailBundle)
                }
            }
        }
        val journey = checkInViewModel.selectedJourney.value
        // Only the first fare of the first segment decides the product class. A journey with no
        // segments throws here, because get(0) is called on an empty list.
        val fareC = journey?.segments?.get(0)?.fares?.get(0)
        // A missing fare gives the string "null", which passes every exclusion test.
        val productBrandName = fareC?.productClass.toString()
        // The ONWARD and RETURN branches test the same fare conditions, so the packs show for
        // either state. When the state is neither, or the fare class is PREMIUM, HF, VV or
        // VISTA_VIP, the layout is hidden.
        if (bundleSsrsHavingDownGradableSsr.size > 0 && addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD
            && (productBrandName != "PREMIUM" && productBrandName != "HF" && productBrandName != FareType.VISTA_VIP.toString() && productBrandName != "VV")
        ) {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        } else if (bundleSsrsHavingDownGradableSsr.size > 0 && addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN
            && (productBrandName != "PREMIUM" && productBrandName != "HF" && productBrandName != FareType.VISTA_VIP.toString() && productBrandName != "VV")
        ) {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }
        val seatMapV2 =
            checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(0)
        val seatCompartV2 = seatMapV2?.seatMap?.decks?.get(0)?.compartments

        // Throws a NullPointerException when there is no seat map for the selected journey key, or
        // when it has no decks or compartments. It also throws an IndexOutOfBoundsException when
        // the compartments list is empty.
        if (seatCompartV2!![0].units != null) {
            // This list is the first compartment's own units list, so the addAll below also adds
            // the second compartment's units into the seat map's data.
            val availableSeatUnitsList = seatCompartV2[0].units ?: arrayListOf()
            // Only the first two compartments are merged, and any further compartments are left
            // out of the adapter. For example, with 3 compartments holding 10, 8 and 6 units, the
            // adapter gets 18.
            if (seatCompartV2.size > 1) {
                availableSeatUnitsList.addAll(seatCompartV2[1].units ?: arrayListOf())
            }
            bundleOverviewAdapter =
                CheckInBundleOverViewAdapter(
                    addonService,
                    availableSeatUnitsList,
                    bundleSsrsHavingDownGradableSsr,
                    ::bundleMainNavigator,
                    addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey)
                        ?: arrayListOf(), addOnsViewModel, checkInViewModel
                )
        } else {
            bundleOverviewAdapter =
                CheckInBundleOverViewAdapter(
                    addonService, arrayListOf(),
                    bundleSsrsHavingDownGradableSsr,
                    ::bundleMainNavigator,
                    addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey)
                        ?: arrayListOf(), addOnsViewModel, checkInViewModel
                )
        }
        binding.recyclerSuperPacks.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = bundleOverviewAdapter
        }
    }
}
