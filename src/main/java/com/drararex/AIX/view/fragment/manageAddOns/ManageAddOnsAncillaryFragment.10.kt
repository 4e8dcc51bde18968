package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.fragment.manage.ManageBundleOverViewAdapter

// Fragment that manages the ancillary add-ons screen: it sets up the popular add-ons list
// and the super saver packs bundle list, and shows or hides the super saver packs section.
class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    private lateinit var bundleOverviewAdapter: ManageBundleOverViewAdapter

    private fun setPopularAddOnsAdapter(){
        // Number of passengers that already selected the PVIP banner add-on on this journey
        var passengerPvip = 0
        // When passenger details are null the loop is skipped and the count stays 0, but the !! in
        // the adapter call below would then throw.
        addOnsViewModel.getPassengerDetails().value?.size?.let {
            for (i in 0 until it) {
                var ssrList =
                    addOnsViewModel.getPassengerDetails().value!![i].selectedAddons.journeyBannerSsrsMap
                var ssr = ssrList?.get(addonService.selectedJourneyKey)
                    ?.find { it.ssrCode == "PVIP" }
                // A passenger counts once at most, since find returns only the first PVIP entry
                // for the selected journey.
                if (ssr?.ssrCode.isNullOrEmpty().not()){
                    passengerPvip++
                }
            }
        }
            // The PVIP count is passed so the adapter knows how many passengers already hold that
            // add-on.
            addOnsBannerItemAdapter = AddOnsBannerItemAdapter(
                addOnsViewModel.getPassengerDetails().value!!,
                addonService,
                addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey) ?: ArrayList(),
                this,
               manageViewModel,
                addOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs?: emptyList(),
                passengerPvip
            )

            binding.recyclerPopularAddons.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = addOnsBannerItemAdapter
            }
    }

    private fun setBundleAdapter(bundlePosition: Int) {
        var availBundleList = ArrayList<AvailBundle>()
        if (addonService.availAddOns.bundleSsrList.isNullOrEmpty().not()) {
            addonService.availAddOns.bundleSsrList.forEach { bundle ->
                var legSsrList = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]?.filterKeys { it == addonService.selectedLegKey }
                if (legSsrList != null) {
                    availBundleList.add(bundle)
                }
            }
        }
        if(availBundleList.size >0) {
            // Takes the productClass of the first premium-type fare on the selected segment; null
            // when no segment or fare matches.
            val selectedClient = checkInViewModel.selectedJourney.value?.segments?.firstOrNull { it.segmentKey == addonService.selectedSegmentKey }?.fares?.firstOrNull { it.productClass == "PREMIUM" || it.productClass == "HF" || it.productClass == FareType.VISTA_VIP.toString() || it.productClass == "VV" }?.productClass
            val isPremium = selectedClient == "PREMIUM" || selectedClient == "HF" || selectedClient == FareType.VISTA_VIP.toString() || selectedClient == "VV"
            // The ONWARD and RETURN branches act the same: premium fares hide the super saver
            // packs on either leg, and any other journey state shows them.
            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD && isPremium) {
                binding.superSaverPacksLayout.setVisibility(View.GONE)
            } else if(addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN && isPremium){
                binding.superSaverPacksLayout.setVisibility(View.GONE)
            }else {
                binding.superSaverPacksLayout.setVisibility(View.VISIBLE)
            }

        }else{
            // With no matching bundle the section stays hidden, but the adapter is still built
            // below with the empty list.
            binding.superSaverPacksLayout.setVisibility(View.GONE)
        }
        val unitsList: ArrayList<SeatUnits>? = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(0)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units
        if(unitsList != null){

            // Reached only when the seat map, first deck and first compartment are all non-null,
            // so these !! follow the null-safe chain above; a null compartments list or null decks
            // here would throw.
            val units = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)!![0].seatMap?.decks!![0].compartments!!
            // This may be the compartment's own list, and addAll below would then also grow it;
            // when units is null a fresh empty list is used instead.
            val seatUnitList: ArrayList<SeatUnits> = units[0].units ?: ArrayList()
            // Only the first two compartments are merged; any third or later compartment is
            // ignored. For example, 30 and 20 units give 50 seats.
            if (units.size > 1) {
                seatUnitList.addAll(units[1].units ?: ArrayList())
            }
            bundleOverviewAdapter =
                ManageBundleOverViewAdapter(addonService, seatUnitList, availBundleList,
                    this::bundleMainNavigator, addOnsViewModel, checkInViewModel)
        }else{
            bundleOverviewAdapter =
                ManageBundleOverViewAdapter(addonService, ArrayList<SeatUnits>(), availBundleList,
                    this::bundleMainNavigator, addOnsViewModel, checkInViewModel)
        }

        // Set the layout manager and adapter for the RecyclerView
        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Each call builds a new adapter, so earlier adapter state does not carry over after a
        // reload.
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
    }


}
