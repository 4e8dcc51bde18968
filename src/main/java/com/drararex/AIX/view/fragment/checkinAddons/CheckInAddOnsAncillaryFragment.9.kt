/*
 * Builds the check-in add-ons screen: it toggles sections by passenger count, available bundles
 * and SSRs, fare product class and stored journey type, then fills a baggage list.
 * setBaggageAdapter first rebuilds the view model's baggage passenger list from the PNR journey
 * that matches the onward or return state, then hands that data and its callbacks to
 * BaggageAdapter. Both info handlers set a web URL and title on homeViewModel before navigating to
 * multiCardUrlFragment, so the target screen reads them on arrival.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.PassengerSsrC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

/**
 * Passes itself to BaggageAdapter as the click listener for banner items and weight options.
 */
class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Must be assigned before setBaggageAdapter runs, since its selectedJourneyKey keys both the
     * passenger entries and the baggage SSR lookup.
     */
    lateinit var addonService: AddOnSelectionService
    /**
     * Must be initialised before infoCheckImag runs, or reading baggageInfoLinkICB throws.
     */
    private lateinit var aemAddOnsDetails: AddOns
    private lateinit var baggageAdapter: BaggageAdapter

    /**
     * Hides the wallet parts of the bottom bar and relabels the fare as pay.
     */
    private fun setupView() {

        binding.bottomFixedBar.labelFareWallet.visibility = View.GONE
        binding.bottomFixedBar.textTotalFareWallet.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDownWallet.visibility = View.GONE
        binding.bottomFixedBar.dividerView.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = getString(R.string.pay)

        // A null passenger list counts as zero, so these checkboxes appear only with two or more
        // passengers.
        if ((checkInViewModel.detailedPassengers.value?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }

        // The elvis binds before the comparison, so null bundles count as zero and the packs
        // section is hidden.
        if (addOnsViewModel.allBundles?.data?.size ?: 0 > 0) {
            // The product class comes from the first fare of the first segment; if any step is
            // null, toString gives "null", which matches none of the excluded classes, so the
            // packs stay visible.
            val journey = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)

            // Both branches test the same classes, so the packs show for onward or return when the
            // class is not excluded, and stay hidden if the state is neither.
            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD &&
                !(journey?.productClass.toString() == "PREMIUM" ||
                        journey?.productClass.toString() == "HF" ||
                        journey?.productClass.toString() == FareType.VISTA_VIP.toString() ||
                        journey?.productClass.toString() == "VV")
            )
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            else if (
                addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN &&
                    !(journey?.productClass.toString() == "PREMIUM" ||
                            journey?.productClass.toString() == "HF" ||
                            journey?.productClass.toString() == FareType.VISTA_VIP.toString() ||
                            journey?.productClass.toString() == "VV")
            )
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            else binding.superSaverPacksLayout.visibility = View.GONE
        } else binding.superSaverPacksLayout.visibility = View.GONE

        // The match is case-sensitive, so the pre-book text hides only on an exact match of the
        // stored value.
        if (Utils.getString(requireContext(), "JourneyType").equals(
                AAIAppHelper.KI5CarrierCode,
                false
            )
        ) binding.ixPreBookTextLayout.visibility = View.GONE
        else binding.ixPreBookTextLayout.visibility = View.VISIBLE

        if (addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0 > 0) {
            binding.temptingMealsLayout.visibility = View.VISIBLE
        } else binding.temptingMealsLayout.visibility = View.GONE

    }

     /**
      * Rebuilds the passenger baggage entries, then attaches a fresh adapter.
      */
     fun setBaggageAdapter() {

        val journeyList: List<Journey>?
        val i = if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN)
            1
        else
            0

        journeyList =
            checkInViewModel.withPnrData.value?.data?.data?.journeys
        val passengerInfo = journeyList?.get(i)?.segments?.get(0)?.passengerSegment

        // Clearing first keeps repeated calls from adding duplicate passenger entries.
        addOnsViewModel.clearBaggagePassengerList()

        addOnsViewModel.passengerDetails.value?.forEach {

            // SSRs of this passenger whose code contains "IB"
            val containsIB = passengerInfo?.get(it.passengerKey)?.ssrs?.filter { baggageSsr ->
                baggageSsr.ssrCode.contains("IB")
            } as? ArrayList<PassengerSsrC> ?: ArrayList()

            // With no matching SSR both flags are false, otherwise both are true.
            if (containsIB.size == 0) {
                addOnsViewModel.setBaggagePassengerList(
                    AddBaggagePassengerList(
                        addonService.selectedJourneyKey, it.passengerKey,
                        isCabinBaggage = false, isCheckBox = false
                    )
                )
            } else {
                addOnsViewModel.setBaggagePassengerList(
                    AddBaggagePassengerList(
                        addonService.selectedJourneyKey, it.passengerKey,
                        isCabinBaggage = true, isCheckBox = true
                    )
                )
            }
        }

        // A missing map for the journey key falls back to an empty HashMap in the adapter.
        val baggageSsrs = addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(
            addonService.selectedJourneyKey
        )

        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            baggageSsrs ?: HashMap(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this,
                { checkBoxClicked() },
                passengerInfo,
                { link, title -> infoImageClicked(link, title) },
                {infoCheckImag()}
        )
        binding.recyclerBaggageItems.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerBaggageItems.adapter = baggageAdapter
    }

    /**
     * Opens the ICB baggage info page under the CMS base URL with a fixed title.
     */
    private fun infoCheckImag() {
        AAIAppHelper.setIsFlyPorter(true)
        val path = AAIAppHelper.cmsBaseUrl + aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.setWebUrl(path)
        homeViewModel.setWebViewTitle("ICB")
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * Same flow as infoCheckImag, but the adapter supplies the link and title.
     */
    private fun infoImageClicked(link: String, title: String) {
        AAIAppHelper.setIsFlyPorter(true)
        val path = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.setWebUrl(path)
        homeViewModel.setWebViewTitle(title)
        findNavController().navigate(R.id.multiCardUrlFragment)
    }
}
