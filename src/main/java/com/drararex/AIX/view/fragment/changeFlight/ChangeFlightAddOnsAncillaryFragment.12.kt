package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment

class ChangeFlightAddOnsAncillaryFragment  : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {

    private fun setupListeners() {
        // Default to the first segment of the selected journey
        changeFlightAddOnsViewModel.selectedSegmentKey =
            (changeFlightAddOnsViewModel.selectedJourney.value)?.segments?.get(0)?.segmentKey ?: ""

        // Premium-type fares hide the super saver packs
        changeFlightAddOnsViewModel.selectedJourneyState.observe(
            viewLifecycleOwner) { journeyType ->
            when (journeyType) {
                CalendarSelectionState.ONWARD -> {
                    binding.txtOnward.text = "Onward"
                    // A null flight or fareType becomes the text "null" and matches none of these,
                    // so the packs stay visible. Nothing in this observer shows them again once
                    // hidden.
                    if(searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "HF" ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "VV"){
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }

                }
                CalendarSelectionState.RETURN -> {
                    binding.txtOnward.text = "Return"
                    // Same fare check as the onward branch, but against the return flight.
                    if(searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "PREMIUM" ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "HF" ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "VV"){
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }

        binding.bottomFixedBar.btnContinue.setOnClickListener {
            // The first tap only sets up the bottom bar. Its callback swaps this listener for
            // ContinueClickListener, so later taps go straight there.
            val bottomHelper = ChangeFlightBottomBarHelper(requireContext(),  addonService,  callback = {
                val totalBaggageWeight = addonService.calculatePrebookedWeight()
                if (totalBaggageWeight <= 15) {
                    binding.bottomFixedBar.btnContinue.isEnabled = true
                }

                binding.bottomFixedBar.btnContinue.setOnClickListener(
                    ContinueClickListener(
                        this@ChangeFlightAddOnsAncillaryFragment
                    )
                )
            })

            bottomHelper.setupBottomBar()
        }
        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.changeFlightMealsExploreFragment)
        }

        // Only checking acts; unchecking does nothing. navIndicator tells the shared dialog which
        // flow opened it.
        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bookingViewModel.checkedMeals = true
                bookingViewModel.navIndicator = "Meals"
                findNavController().navigate(R.id.manageMealOverridenDialog)
            }
        }
        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unlike meals, this does not set checkedMeals.
                bookingViewModel.navIndicator = "Bundle"
                findNavController().navigate(R.id.manageMealOverridenDialog)
            }
        }


        binding.btnPrebookAdd.setOnClickListener {

            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {

            addonService.removeExtraBaggage()

        }

        binding.buttonAdd.setOnClickListener {
            // Missing SSR data gives an empty list, so the dialog still opens with no options.
            val journeySsrs = changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs ?: emptyList()

            // Find the correct SSR group for the selected journey
            val selectedJourneyKey = changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            val ssrGroup = journeySsrs.find { it.journeyKey == selectedJourneyKey }

            val wheelChairSsrList: List<Ssr> = ssrGroup?.ssrs ?: emptyList()

            val wheelChairDialogFragment = WheelchairDialogFragment(
                ssrs = wheelChairSsrList
            )
            wheelChairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        // Same lookup as buttonAdd; both dialogs use the same tag.
        binding.buttonEdit.setOnClickListener {
            val journeySsrs =
                changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs
                    ?: emptyList()

            // Find the correct SSR group for the selected journey
            val selectedJourneyKey = changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            val ssrGroup = journeySsrs.find { it.journeyKey == selectedJourneyKey }

            val changeFlightWheelChairSsrList: List<Ssr> = ssrGroup?.ssrs ?: emptyList()

            val wheelChairDialogFragment = WheelchairDialogFragment(
                ssrs = changeFlightWheelChairSsrList
            )
            wheelChairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonRemove.setOnClickListener {
            // Wheelchairs available on the selected journey
            val wheelChairList =
                changeFlightAddOnsViewModel.availMergedAddOns.wheelChairSsrList.get(addonService.selectedJourneyKey)

            // Stays null when no available wheelchair matches, and then nothing is removed.
            var selectedWheelChairSsr: AvailWheelChairSsr? = null
            if (!wheelChairList.isNullOrEmpty()) {
                // Only the first wheelchair chosen for this journey is compared. Removal stops at
                // the first available SSR with the same ssrCode.
                for (ssr in wheelChairList) {
                    // Access ssrCode correctly from the nested object
                    if (ssr.wheelChairSsr.ssrCode == (addonService.selectedAddOns.wheelchairMap.get(addonService.selectedJourneyKey))?.get(
                            0
                        )?.ssrCode
                    ) {
                        selectedWheelChairSsr = ssr
                        break
                    }
                }
            }
            if (selectedWheelChairSsr != null) {
                addonService.removeJourneyWheelchair(selectedWheelChairSsr)
            }
        }
        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))
    }

}
