package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.payments.ServiceChargeResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightBundleOverViewAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners{

        private lateinit var bundleOverviewAdapter: ChangeFlightBundleOverViewAdapter
        private lateinit var baggageAdapter: ChangeFlightBaggageAdapter
        lateinit var addonService: AddOnSelectionService

        // International Baggage
        private lateinit var aemAddOnsDetails: AddOns

        fun setBaggageAdapter() {
            // Clearing first keeps repeated calls from adding a second entry per passenger.
            changeFlightAddOnsViewModel.clearBaggagePassengerList()
            var baggageCards  = listOf<ServiceChargeResponse>()
            // Breakups are indexed by journey: index 1 is used only when the return journey is
            // selected, otherwise index 0.
            val journeyIndex = if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) 1 else 0
            val fareResponse =
                checkInViewModel.fareBreakupAndStateSync?.breakups?.get(journeyIndex)?.addOns
            fareResponse?.forEach {
                // If several add-on entries share the selected passenger key, the last one wins.
                // If none match, baggageCards stays empty and every passenger gets false flags.
                if (it.passengerKey == changeFlightAddOnsViewModel.selectedPassengerKey.value) {
                   // Only the first fare's service charges are read, and this throws if fares is
                   // empty.
                   baggageCards =  it.fares[0].serviceCharges

                }

            }
            // Passengers get the international baggage flags only when an "IB" service charge is present
            changeFlightAddOnsViewModel.passengerDetails.value?.forEach {
                // This test does not depend on the passenger being iterated, so every passenger
                // gets the same flags. They come from the selected passenger's charges, and any
                // code containing "IB" counts.
                if(baggageCards.filter { it.serviceTypeCode.contains("IB") }.isEmpty()){
                    val baggagePassengerList = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, false, false)
                    changeFlightAddOnsViewModel.setBaggagePassengerList(baggagePassengerList)
                }else{
                    val baggagePassengerList = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, true, true)
                    changeFlightAddOnsViewModel.setBaggagePassengerList(baggagePassengerList)
                }
            }
            // A journey with no baggage SSR entry gets an empty map rather than null.
            baggageAdapter = ChangeFlightBaggageAdapter(this,
                changeFlightAddOnsViewModel.availMergedAddOns.baggageSsrList[addonService.selectedJourneyKey] ?: HashMap(),
                changeFlightAddOnsViewModel.baggageCardList,addonService,changeFlightAddOnsViewModel,this,::checkBoxClicked,baggageCards,::infoImageClicked,::infoCheckImag)

            binding.recyclerBaggageItems.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerBaggageItems.adapter = baggageAdapter
        }


    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }
    private fun infoCheckImag() {
        AAIAppHelper.setIsFlyPorter(true)
        // This throws if aemAddOnsDetails was never assigned before the info icon is tapped.
        homeViewModel.webUrl= AAIAppHelper.cmsBaseUrl+aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.webViewTitle= "ICB"
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun infoImageClicked(link: String, title: String) {
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl= AAIAppHelper.cmsBaseUrl+link
        homeViewModel.webViewTitle= title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun setBundleAdapter() {
        val filteredList = ArrayList<AvailBundle>()

        // Keep only bundles that have upgradable SSRs for the selected leg
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (bundle in addonService.availAddOns.bundleSsrList) {
                val upgradableSsrMap = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]

                // A bundle with no upgradable SSR map, or none for the selected leg, is dropped.
                val filteredMap = upgradableSsrMap?.entries?.filter {
                    it.key == addonService.selectedLegKey
                }?.associate { it.toPair() }

                if (!filteredMap.isNullOrEmpty()) {
                    filteredList.add(bundle)
                }
            }


        }
        if(filteredList.size > 0){
            val fareDetail = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)
            // A null fare detail becomes the string "null", so it counts as an allowed class and
            // the packs are shown.
            if(changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD && (fareDetail?.productClass.toString() != "PREMIUM" && fareDetail?.productClass.toString() != "HF" && fareDetail?.productClass.toString() != FareType.VISTA_VIP.toString() && fareDetail?.productClass.toString() != "VV")){
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else{
             if(changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN && (fareDetail?.productClass.toString() != "PREMIUM" && fareDetail?.productClass.toString() != "HF" && fareDetail?.productClass.toString() != FareType.VISTA_VIP.toString() && fareDetail?.productClass.toString() != "VV")){
                 binding.superSaverPacksLayout.visibility = View.VISIBLE
              }else{
                 // States other than onward or return, and the excluded product classes, hide the
                 // packs.
                 binding.superSaverPacksLayout.visibility = View.GONE
               }
            }

        }else{
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        val seatMapResponse: SeatMapV2Response? = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)
        val seatMap: SeatMap? = seatMapResponse?.get(0)?.seatMap
        val compartments: List<Compartment>? = seatMap?.decks?.get(0)?.compartments
        // Seat units of the first two compartments are passed together
        val units: ArrayList<SeatUnits> = compartments?.get(0)?.units ?: ArrayList()
        // Only the first two compartments of the first deck are used. Any further compartments are
        // ignored.
        if(compartments != null && compartments.size >1){
            units.addAll(compartments[1].units ?: ArrayList())
        }
        bundleOverviewAdapter = ChangeFlightBundleOverViewAdapter(addonService, filteredList, this@ChangeFlightAddOnsAncillaryFragment::bundleMainNavigator,
            units, changeFlightAddOnsViewModel.passengerDetails.value!!)
        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
    }}
