package com.drararex.AIX.view.fragment.addons

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {
    private lateinit var addonService: AddOnSelectionService

    private var selectedPassengerPosition = 0
    private var totalFlightPrice = 0.0

    private fun bundleMainNavigator(
        availBundle: AvailBundle,
        isNavigable: Boolean,
    ) {
        val mealsList =
            addonService.selectedAddOns.legSsrsMap.get(
                addonService.selectedLegKey,
            )
        // Exactly two meals on the selected leg routes to the alert dialog; any other count, or no
        // entry for the leg, navigates straight to the pack card screen.
        if (mealsList != null && mealsList.size == 2) {
            showAlertDialog(availBundle, mealsList)
        } else {
            // The three arrays each hold one empty string and the count is 0, so only the pack
            // card's pssr code and the current passenger position carry data.
            val action: NavDirections =
                AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToPackCardDataFragment(
                    arrayOf(""), arrayOf(""), arrayOf(""),
                    0, availBundle.packCard.pssrCode, selectedPassengerPosition
                )
            findNavController().navigate(action)
        }
    }

    private fun mealDescDialogNavigator() {
        AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        // Navigation goes by destination id, so the meals dialog receives no arguments.
        findNavController().navigate(R.id.mealsDialogFragment)
    }

    private fun setupListeners() {
        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(this@AddOnsAncillaryFragment)
        )

        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            // Read at click time, so the wallet gets the latest total, sent as text, e.g. 1234.5
            // becomes "1234.5".
            val amount = totalFlightPrice
            val bundle = bundleOf(
                "amount" to amount.toString(),
                "title" to getString(com.drararex.AIX.R.string.other_contact_fragment)
            )
            findNavController().navigate(R.id.guestWalletFragment, bundle)
        }
        // Set once during setup from the first segment of the journey selected then; empty when no
        // journey or segments are present.
        val selectedSegment = addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey ?: ""
        addOnsViewModel.selectedSegmentKey = selectedSegment
        binding.bottomFixedBar.btnContinue.setOnClickListener(ContinueClickListener(this@AddOnsAncillaryFragment))

        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.mealsExploreFragment)
        }

        binding.buttonAdd.setOnClickListener {
            // Falls back to an empty list so the dialog always opens, even with no SSRs for the
            // journey.
            val ssrList = addOnsViewModel.allSsrs?.data?.journeySsrs?.find {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: emptyList()
            WheelchairDialogFragment(ssrList).show(
                childFragmentManager,
                "wheelchairDialogFragment"
            )
        }

        binding.buttonEdit.setOnClickListener {
            val ssrList = addOnsViewModel.allSsrs?.data?.journeySsrs?.find {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: emptyList()
            WheelchairDialogFragment(ssrList).show(
                childFragmentManager,
                "wheelchairDialogFragment"
            )
        }

        binding.buttonRemove.setOnClickListener {
            // Removes only the available wheelchair whose code matches the first wheelchair
            // selected for this journey; with no match nothing changes.
            val chair = addOnsViewModel.availMergedAddOns?.wheelChairSsrList
                ?.get(addonService.selectedJourneyKey)
                ?.find { availWheelChairSsr ->
                    availWheelChairSsr.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap
                        .get(addonService.selectedJourneyKey)?.get(0)?.ssrCode
                }
            chair?.let { addonService.removeJourneyWheelchair(it) }
        }

        binding.checkBoxMeals.setOnCheckedChangeListener { view, isChecked ->
            val mealList =
                addonService.selectedAddOns.legSsrsMap
                    .get(addonService.selectedLegKey)?.size ?: 0
            if (mealList > 0) {
                // Checking while the leg's meals are not yet copied opens the override dialog;
                // unchecking while copied undoes the copy. A missing map entry matches neither
                // branch, so nothing happens.
                if (isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(
                        addonService.selectedLegKey
                    ) == false
                ) {
                    bookingViewModel.setCheckedMeals(true)
                    bookingViewModel.setNavIndicator("Meals")
                    findNavController().navigate(com.drararex.AIX.R.id.selectAllGuestMealOveriddenDialog)
                } else {
                    if (!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(
                            addonService.selectedLegKey
                        ) == true
                    ) {
                        addonService.unCopyLegMeals()
                    }
                }
            } else {
                Utils.showSnackbar(
                    requireActivity(), getString(
                        com.drararex.AIX.R.string.select_meals
                    )
                )
                // Meals must exist on the leg before they can be copied, so the box is reset.
                view.isChecked = false
            }
        }
        binding.checkBoxBundle.setOnCheckedChangeListener(BundleCheckedListener(this))

        binding.btnPrebookAdd.setOnClickListener {
            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {
            addonService.removeExtraBaggage()
        }
    }

    /**
     * Sends one DELETE entry per selected meal in a single request and suspends until the response
     * arrives. An empty list sends a request with no SSR entries.
     */
    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        val updatedJourneySsrList = ArrayList<KeyX>()
        selectedMealList.forEach { selectedMeal ->
            updatedJourneySsrList.add(
                KeyX(
                    1, "", "DELETE", selectedMeal.ssrKey
                )
            )
        }
        val ssrReqList: Ssrs = Ssrs(
            Utils.getString(requireContext(), "CurrencyCode").toString(), false, updatedJourneySsrList
        )

        val addOnList = ArrayList<KeyX>()
        val addOnReq = AddOn(addOnList, ssrReqList)
        val addOnRes = bookingViewModel.addOn(
            addOnReq = AddOnRequestWrapper(
                addOnReq, searchFlightViewModel.navToken.value ?: ""
            )
        ).await()
        return addOnRes
    }

}
