/*
 * Resolves the fare type for the leg being edited, then sets whether the tempting meals layout
 * shows for the selected leg, then rebuilds the add-ons adapter. On a shopping-cart flow with a
 * started cart, the fare type comes from the cart's journeys; otherwise it comes from the selected
 * onward or return flight. Visibility is read from the meal SSR list keyed by the service's
 * selected leg.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

// Works out which fare type applies to the selected journey and shows or hides the
// tempting meals layout according to the meal SSRs on offer.
class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    /**
     * Checked with isInitialized before the meal logic, so an unset service leaves the layout's
     * visibility unchanged.
     */
    private lateinit var addonService: AddOnSelectionService
    /**
     * Keeps its previous value when the journey state is neither ONWARD nor RETURN.
     */
    var fareType: String? = null
        private set

    private fun setMealsAdapter(position: Int) {
        if (CalendarSelectionState.ONWARD == addOnsViewModel.selectedJourneyState.value) {
            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {
                // Journey 0 is the onward leg; the first fare of the segment at position supplies
                // the product class, and the safe calls yield null if any link is null.
                fareType =
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.segments?.get(
                        position
                    )?.fares?.get(0)?.productClass
            } else {
                fareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString()
            }
        } else if (CalendarSelectionState.RETURN == addOnsViewModel.selectedJourneyState.value) {
            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {

                // Journey 1 is the return leg, read the same way as the onward one.
                fareType =
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)?.segments?.get(
                        position
                    )?.fares?.get(0)?.productClass
            } else {
                fareType = searchFlightViewModel.returnSelectedFlight.value?.fareType.toString()
            }
        }
        if (this::addonService.isInitialized) {
            // if there is no Meals SSRs present simply don't show the UI for Tempting Meals
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] != null) {
                // This result is always overwritten by the later checks, which alone decide the
                // final visibility.
                if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 0) binding.temptingMealsLayout.isVisible =
                    false else binding.temptingMealsLayout.isVisible = true
            } else {
                binding.temptingMealsLayout.isVisible = false
            }
            // if any meal has the LTML fee code, hide the UI for tempting meals

            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find { it.mealSsr.feeCode == "LTML" } != null) {
                binding.temptingMealsLayout.isVisible = false
            } else if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 &&
                addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"
            ) { // a single CPML meal also hides the UI
                binding.temptingMealsLayout.isVisible = false
            } else {
                binding.temptingMealsLayout.isVisible =
                    !addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()
            }
        }
        // Runs even when the service is uninitialised.
        setAddOnsAdapter()
    }

}
