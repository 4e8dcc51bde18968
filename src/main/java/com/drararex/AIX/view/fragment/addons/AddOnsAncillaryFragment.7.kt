package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter

class AddOnsAncillaryFragment: Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var baggageAdapter: BaggageAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter

    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService

    private lateinit var aemAddOnsDetails: AddOns

    private var selectedPassengerPosition = 0



    private fun passengerDialogNavigator(position: Int) {

        // Each set flag copies its stored position into the matching SSR code before the bundle
        // adapter is rebuilt below.
        if (addOnsViewModel.qudraFlag) {
            addOnsViewModel.ssrCodeQuad = addOnsViewModel.qudraPosi
        }
        if (addOnsViewModel.paraFlag) {
            addOnsViewModel.ssrCodePar = addOnsViewModel.paraPosi
        }
        if (addOnsViewModel.unableWalkFlag) {
            addOnsViewModel.ssrCodeWalk = addOnsViewModel.unableWalkPosi
        }
        if (addOnsViewModel.unableAcsendFlag) {
            addOnsViewModel.ssrCodeAcsend = addOnsViewModel.unableAcsendPosi
        }

        // Index into the list without EXTRASEAT entries, so position must count only the other
        // passengers; the !! throws if passengerDetails is still null.
        val updatedPassengerList =
            addOnsViewModel.passengerDetails.value!!.toMutableList().filter { it.passengerType != PassengerType.EXTRASEAT }

        if (updatedPassengerList[position].loyaltySlabName.isNotEmpty()){
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        }
        else{
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title

        }
        // This flag lives in the companion object, so it is shared by every instance of this
        // fragment and stays set after this one is gone.
        redcarpetFlag = true
        setBundleAdapter(position)


    }

    private fun setLegsAdapter() {
        // A null journey is passed to the adapter as is.
        val journey = (addOnsViewModel.selectedJourney.value as Journey?)
        journeyLegAdapter = JourneyLegAdapter(
            journey, addonService, checkInService, CalendarSelectionState.ONWARD, ::selectedLegKey)
        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = journeyLegAdapter
        }
    }

    private fun selectedLegKey(legKeyPosition: Int) {
        setMealsAdapter(legKeyPosition)
        // A leg change rebuilds meals for that leg, but bundles for the passenger already
        // selected.
        setBundleAdapter(selectedPassengerPosition)
    }

    public fun setBaggageAdapter() {
        /*Render the baggage section data*/
        /*For baggage items(Baggage Adapter)*/
        addOnsViewModel.clearBaggagePassengerList()
        // The list is cleared first so each call leaves exactly one entry per passenger for the
        // current journey, both booleans false. Extra seats are not filtered out here.
        addOnsViewModel.passengerDetails.value?.forEach {
            val item = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, false, false)
            addOnsViewModel.setBaggagePassengerList(item)
        }

        val baggages =
            addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(addonService.selectedJourneyKey)

        // A journey with no baggage SSRs gets an empty map, so the list renders empty.
        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            baggages ?: hashMapOf(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this,
            ::checkBoxClicked,
            null,
            ::infoImageClicked,
            ::infoCheckImag)

        binding.recyclerBaggageItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = baggageAdapter
        }


        // Nested scrolling is turned off when the journey has a single baggage entry
        if (addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(addonService.selectedJourneyKey)?.size == 1) {
            binding.recyclerBaggageItems.isNestedScrollingEnabled = false
        }

    }

    private fun infoCheckImag() {

        AAIAppHelper.setIsFlyPorter(true)
        // The link is relative and is joined to the CMS base URL, as in infoImageClicked.
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.webViewTitle = "ICB"
        findNavController().navigate(
            R.id.multiCardUrlFragment
        )

    }


    private fun infoImageClicked(url: String, title: String) {

        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + url
        homeViewModel.webViewTitle = title
        findNavController().navigate(
            R.id.multiCardUrlFragment
        )

    }


    private fun checkBoxClicked() {

        findNavController().navigate(
            R.id.internationalBaggageDialog
        )

    }




    companion object {
        var redcarpetFlag = false
    }

}
