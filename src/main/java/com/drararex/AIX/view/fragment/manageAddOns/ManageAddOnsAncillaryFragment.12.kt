package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ManageAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private fun setupListeners() {

        // Falls back to an empty key when no journey is selected or it has no segments. get(0)
        // throws on an empty segment list rather than returning null.
        addOnsViewModel.selectedSegmentKey = addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey ?: ""

        binding.bottomFixedBar.btnContinue.setOnClickListener(ContinueClickListener(this))

        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.manageMealsExploreFragment)
        }

        // The meals checkbox is only accepted when the selected leg already has SSRs. Otherwise it
        // is forced back to unchecked, and that re-fires this listener with isChecked false.
        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->

            if ((addonService.selectedAddOns.legSsrsMap[addonService.selectedLegKey]?.size ?: 0) > 0) {

                // Checking only prompts the override dialog when meals are not already copied for
                // this leg. A missing map entry counts as neither copied nor uncopied, so nothing
                // happens.
                if (isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == false) {
                    bookingViewModel.setCheckedMeals(true)
                    bookingViewModel.setNavIndicator("Meals")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }

                // Unchecking undoes the copy only when meals were copied for this leg.
                if (!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == true) {
                    addonService.unCopyLegMeals()
                }

            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.select_meals))
                binding.checkBoxMeals.isChecked = false
            }
        }

        // Ticking requires bundle data for the selected journey. Otherwise a snackbar is shown and
        // the box is reset, which re-fires this listener with isChecked false.
        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->

            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata != null) {
                if (isChecked) {
                    bookingViewModel.setNavIndicator("Bundle")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }
            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.select_bundles))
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
            val addOns = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: listOf()
            WheelchairDialogFragment(addOns)
                .show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonEdit.setOnClickListener {
            val addOns = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: listOf()
            WheelchairDialogFragment(addOns)
                .show(childFragmentManager, "wheelchairDialogFragment")
        }

        // Removes the available wheelchair SSR matching the one selected for the current journey
        binding.buttonRemove.setOnClickListener {
            // The wheelchair removed is the first available one whose SSR code matches the first
            // selected wheelchair for the journey. If there is no selection or no match, nothing
            // is removed.
            val wheelchair = addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.find {
                it.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]?.get(0)?.ssrCode
            }
            if (wheelchair != null) addonService.removeJourneyWheelchair(wheelchair)
        }

        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))
    }

    /**
     * Fire-and-forget: the returned resource is discarded and the coroutine is not tied to the
     * fragment lifecycle.
     */
    fun makeNavitaireCalls() {
        GlobalScope.launch {
            registerSSrsBundlesToServer()
        }
    }

    /**
     * Every fresh add-on key is sent as an "ADD" action with count 1. An empty list sends an SSR
     * request with no keys. requireContext() throws if the fragment is detached when this runs.
     */
    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        val keyArray = mutableListOf<KeyX>()
        for (key in addonService.freshAddonsList) {
            keyArray.add(KeyX(1, "", "ADD", key))
        }
        val ssrs = Ssrs(
            currencyCode = "${Utils.getString(requireContext(), "CurrencyCode")}",
            markCopyServiceToAll = false, keyArray
        )
        val addOn = AddOn(flightQuotationBundles = arrayListOf(), ssrs = ssrs)
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                addOn,
                navToken = addOnsViewModel.navToken
            )
        ).await()
    }

}
