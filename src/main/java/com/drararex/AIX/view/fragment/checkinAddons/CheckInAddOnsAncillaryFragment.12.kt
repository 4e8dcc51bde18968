package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment

class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private fun mealDescDialogNavigator() {
        val action = AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        findNavController().navigate(R.id.checkInMealsDialogFragment)
    }

    private fun checkInLoadAddOns() {
        // Only sets the loading status; no request is issued from here.
        addOnsViewModel.addOnAPIStatus.value = Status.LOADING
    }

    private fun loadAddOns() {
        // The return leg is used only in RETURN state; an unset return journey sends an empty
        // journey key.
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            getBundleAvailability(addOnsViewModel.selectedReturnJourney?.journeyKey ?: "")
        } else {
            getBundleAvailability(addOnsViewModel.selectedOnwardJourney.journeyKey)
        }

        // SSR availability is requested for all passenger keys regardless of which journey's
        // bundles were requested.
        getSsrsAvailability()
    }

    private fun getBundleAvailability(journeyKey: String) {
        // Each request marks its own loading key so the bundle and SSR fetches can finish
        // independently.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        val bundleRequest = BundleAvailabilityRequest(
            "",
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            journeyKey,
            addOnsViewModel.computeAllPaskeys(),
            "IN",
            ""
        )
        Utils.write("bundle request = $bundleRequest")
        val bundleRequestWrapper = BundleAvailabilityRequestWrapper(
            bundleRequest,
            addOnsViewModel.navToken
        )
        addOnsViewModel.fetchBundleCodes(bundleRequestWrapper)
    }

    private fun getSsrsAvailability() {
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        val paxKeys = addOnsViewModel.computeAllPaskeys()
        val ssrsRequest = SSRsAvailabilityRequest(paxKeys, emptyList())
        Utils.write("pass key = $ssrsRequest")

        val ssrsRequestWrapper = SSRsAvailabilityRequestWrapper(ssrsRequest, addOnsViewModel.navToken)
        addOnsViewModel.fetchSsrsKeys(ssrsRequestWrapper)
    }

    private fun setupListeners() {

        // Falls back to an empty key when the selected journey has no segments, so the first
        // segment is assumed to be the active one.
        addOnsViewModel.setSelectedSegmentKey(addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey?:"")
        binding.bottomFixedBar.btnContinue.setOnClickListener(ContinueClickListener(this))
        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.checkInMealsExploreFragment)
        }

        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->

            val selectedSsrList = addonService.selectedAddOns.legSsrsMap[addonService.getSelectedLegKey()]

            // Meals can only be copied once this leg holds at least one selected meal; otherwise
            // the box is forced back to unchecked with a hint.
            if((selectedSsrList?.size?:0) > 0) {
                // An absent map entry compares unequal to both false and true, so neither branch
                // runs for a leg with no recorded copy state.
                if(isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.getSelectedLegKey()) == false ){
                    bookingViewModel.checkedMeals = true
                    bookingViewModel.navIndicator = "Meals"
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }else if(!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.getSelectedLegKey()) == true ){
                    addonService.unCopyLegMeals()
                }
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.select_meals))
                // Setting isChecked here re-fires this listener with false; with no meals selected
                // it reaches this branch again and just repeats the hint.
                binding.checkBoxMeals.isChecked = false
            }
        }

        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->

            val selectedSsrList = addonService.selectedAddOns.bundlePackMap[addonService.getSelectedJourneyKey()]

            // A bundle counts as selected for the journey only when its bundleDdata is set; a map
            // entry without data is treated as no bundle.
            if(selectedSsrList?.bundleDdata != null) {
                if (isChecked) {
                    bookingViewModel.navIndicator = "Bundle"
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.select_bundles))
                // Unchecking re-enters this listener with false, so the hint is shown again for
                // the same empty selection.
                binding.checkBoxBundle.isChecked = false
            }
        }

        binding.btnPrebookAdd.setOnClickListener {
            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {
            addonService.removeExtraBaggage()
        }

        binding.buttonAdd.setOnClickListener {
            val availList = addOnsViewModel.allSsrs?.data?.journeySsrs
            val selectedKey = addOnsViewModel.selectedJourney.value?.journeyKey
            // An unknown or missing journey gives the dialog an empty SSR list rather than null.
            val journeySsrs = availList?.firstOrNull { it.journeyKey == selectedKey }?.ssrs ?: emptyList()

            val wheelchairDialogFragment = WheelchairDialogFragment(journeySsrs)
            wheelchairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonEdit.setOnClickListener {
            val availList = addOnsViewModel.allSsrs?.data?.journeySsrs
            val selectedKey = addOnsViewModel.selectedJourney.value?.journeyKey
            val journeySsrs = availList?.firstOrNull { it.journeyKey == selectedKey }?.ssrs ?: emptyList()

            val wheelchairDialogFragment = WheelchairDialogFragment(journeySsrs)
            wheelchairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonRemove.setOnClickListener {
            val ssrRes = addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.getSelectedJourneyKey())
            // Only the first wheelchair SSR stored for this journey is matched; nothing is removed
            // when no available entry has its code.
            ssrRes?.firstOrNull { it.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap[addonService.getSelectedJourneyKey()]?.get(0)?.ssrCode } //matches the wheelchair selected for this journey
                ?.also { addonService.removeJourneyWheelchair(it) }
        }

        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))
    }

}
