package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.checkIn.PassengerSsrC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var baggageAdapter: BaggageAdapter
    lateinit var addonService: AddOnSelectionService


    private fun setupViews() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))

        binding.bottomFixedBar.labelFareWallet.visibility = View.GONE
        binding.bottomFixedBar.textTotalFareWallet.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDownWallet.visibility = View.GONE
        binding.bottomFixedBar.dividerView.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE

        binding.bottomFixedBar.labelFare.text = getString(R.string.txt_total_addons)


        // Super Saver Packs Status
        val availBundlesResponse = addOnsViewModel.allBundles
        // A null response or a null data list counts as zero bundles, which hides the packs
        // section.
        val availBundle = availBundlesResponse?.data?.size ?: 0
        if (availBundle > 0) {
            val journey = checkInViewModel.selectedJourney.value

            // getting product class on the base of segment key
            val productClass = journey?.segments?.find { it.segmentKey == addonService.selectedSegmentKey }?.fares?.find {
                // This takes the first fare on the selected segment whose class is in the premium
                // set. If none match, productClass stays null.
                it.productClass == "PREMIUM" ||
                        it.productClass == "HF" ||
                        it.productClass == FareType.VISTA_VIP.toString() ||
                        it.productClass == "VV"
            }?.productClass

            // A null productClass fails every comparison here, so a missing segment or fare counts
            // as not premium.
            val isPremium = productClass == "PREMIUM" ||
                    productClass == "HF" ||
                    productClass == FareType.VISTA_VIP.toString() ||
                    productClass == "VV"

            val selectedJourneyState = addOnsViewModel.selectedJourneyState.value

            // Condition for premium fare
            if (selectedJourneyState == CalendarSelectionState.ONWARD  &&  isPremium ) {
                binding.superSaverPacksLayout.visibility = View.GONE // onWard,
            } else if (selectedJourneyState == CalendarSelectionState.RETURN  &&  isPremium) {
                binding.superSaverPacksLayout.visibility = View.GONE // return
            } else {
                binding.superSaverPacksLayout.visibility = View.VISIBLE // else case
            }

        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // IX pre- booking text key from utils and set to visible or  gone
        val value = Utils.getString(requireContext(), "JourneyType")
        // The pre-booking text is hidden only when the stored journey type equals the I5 carrier
        // code.
        if (value.equals(AAIAppHelper.kI5CarrierCode)) {
            binding.ixPreBookTextLayout.visibility = View.GONE
        } else {
            binding.ixPreBookTextLayout.visibility = View.VISIBLE
        }

        // Tempting meals Status -
        val mealsResponse = addOnsViewModel.allSsrs
        // Meals are shown only when at least one leg SSR exists. A null response hides the
        // section.
        val mealsList = mealsResponse?.data?.legSsrs?.size ?: 0
        if (mealsList > 0) {
            binding.temptingMealsLayout.visibility = View.VISIBLE
        } else {
            binding.temptingMealsLayout.visibility = View.GONE
        }


    }

    fun setBaggageAdapter() {

        val selectedJourneyState = addOnsViewModel.selectedJourneyState.value
        // The return journey is read from index 1 of the booking's journeys and every other state
        // from index 0, so this index must follow the order of the journeys list.
        val loading = if (selectedJourneyState == CalendarSelectionState.RETURN) 1 else 0

        val recordLocatorResponse =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(loading)
        // Only the first segment's passenger map is used, so SSRs on later segments of the journey
        // play no part in the flags below.
        val mapPassengerSegment = recordLocatorResponse?.segments?.get(0)?.passengerSegment

        // Clear existing data before populating
        addOnsViewModel.clearBaggagePassengerList()

        val passengers = addOnsViewModel.passengerDetails.value
        passengers?.forEach { pass ->
            val passengerSeg = mapPassengerSegment?.get(pass.passengerKey)
            // Only SSRs whose code contains "IB" count as baggage already bought for this
            // passenger.
            val bagSsrs = passengerSeg?.ssrs?.filter { it.ssrCode.contains("IB") } as ArrayList<PassengerSsrC>

            // With no matching SSRs the passenger gets both flags false; with any match both are
            // true. A passenger is never marked with mixed flags.
            if (bagSsrs.isEmpty()) {
                val baggagePassengerList = AddBaggagePassengerList(
                    addonService.selectedJourneyKey,
                    pass.passengerKey,
                    false,
                    false
                )
                addOnsViewModel.setBaggagePassengerList(baggagePassengerList)

            } else {
                val baggagePassengerList = AddBaggagePassengerList(
                    addonService.selectedJourneyKey,
                    pass.passengerKey,
                    true,
                    true
                )
                addOnsViewModel.setBaggagePassengerList(baggagePassengerList)
            }
        }

        // The adapter receives the whole passenger-segment map as max, and that map may be null.
        val max = mapPassengerSegment
        val localMap = addOnsViewModel.availMergedAddOns?.baggageSsrList?.let { map ->
            map.get(addonService.selectedJourneyKey)
        }


        // An empty map stands in when the selected journey has no baggage SSR entry, so the
        // adapter never gets null here.
        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            localMap ?: hashMapOf(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this@ManageAddOnsAncillaryFragment,
            { checkBoxClicked() },
            max,
            { link, title -> infoImageClicked(link, title) },
            { infoCheckImag() }
        )

        binding.recyclerBaggageItems.apply {
            // A new adapter and layout manager replace the old ones on every call.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = baggageAdapter
        }

    }

    private fun infoImageClicked(link: String, title: String) {
        // The flag is set before navigating so the destination sees it on arrival.
        AAIAppHelper.isFlyPorter = true
        homeViewModel.webUrl =
            AAIAppHelper.cmsBaseUrl +  link
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)

    }


    private fun infoCheckImag() {
        AAIAppHelper.isFlyPorter = true

        // The ICB info page always uses the CMS baggage link, not a link passed in from the
        // adapter.
        homeViewModel.webUrl =
            AAIAppHelper.cmsBaseUrl + cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.addOns.baggageInfoLinkICB
        homeViewModel.webViewTitle = "ICB"
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }

}
