package com.drararex.AIX.view.fragment.addons

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleOverviewAdapter
import kotlinx.coroutines.launch

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    private lateinit var addonService: AddOnSelectionService

    private lateinit var bundleOverviewAdapter: BundleOverviewAdapter

    private var selectedPassengerPosition = 0

    private fun setBundleAdapter(position: Int) {
        selectedPassengerPosition = position
        var meals = ArrayList<AvailBundle>()
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (bundle in addonService.availAddOns.bundleSsrList) {
                // A bundle is offered only when its bundle code has an upgradable entry keyed by
                // the currently selected leg.
                val upGCodeLi = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]

                val filterMap = upGCodeLi?.filterKeys { it == addonService.selectedLegKey }

                if ((filterMap != null) && filterMap.size > 0)
                    meals.add(bundle)
            }
        }

        if (meals.size > 0) {
            // return@run leaves only this block, so the first branch that sets the visibility wins
            // and the return-journey checks are skipped.
            run {
                if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
                    if (!(searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" && searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString())) {
                        binding.superSaverPacksLayout.visibility = View.VISIBLE
                        return@run
                    }
                }

                if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                        if (searchFlightViewModel.onwardSelectedFlight.value?.fareType
                                .toString() == FareType.VISTA_VIP.toString()
                        ) {
                            binding.superSaverPacksLayout.visibility = View.GONE
                            return@run
                        }

                    }
                    binding.superSaverPacksLayout.visibility = View.VISIBLE
                } else {
                    binding.superSaverPacksLayout.visibility = View.GONE
                }
            }
        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // Falls back to an empty list so the adapter can still be built before passenger details
        // arrive.
        val passengerList: ArrayList<PassengerDetails> =
            bookingViewModel.detailedPassengers.value ?: ArrayList()


        bundleOverviewAdapter = BundleOverviewAdapter(
            passengerList,
            selectedPassengerPosition,
            addonService,
            meals,
            ::bundleMainNavigator
        )


        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
        // With a single pack there is nothing to scroll sideways, so nested scrolling is turned
        // off.
        if (meals.size == 1) {
            binding.recyclerSuperPacks.isNestedScrollingEnabled = false
        }
    }

    private fun showAlertDialog(availBundle: AvailBundle, selectedMealList: List<SelectedSsr>) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // Not cancelable, so the guest must answer Yes or No before continuing.
        builder.setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
            .setCancelable(false)
            .setPositiveButton("Yes", PositiveMealListener(this, selectedMealList, availBundle))
            .setNegativeButton("No", NegativeMealListener)
        val alert: AlertDialog = builder.create()
        alert.show()
        // Dialog buttons are only available once the dialog has been shown, so their colors are
        // set after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(Color.BLACK)
        alert.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(Color.BLACK)
    }


    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        // Runs in the fragment's lifecycle scope, so the removal and UI updates are cancelled if
        // the fragment is destroyed.
        lifecycleScope.launch {
            val response = removeSelectedMeal(selectedMealList)
            if (response.status == Status.SUCCESS) {
                addonService.freshAddonsList.clear()
                try {
                    for (addon in selectedMealList) {
                        // This is for temptingMeals Layout
                        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] == null) {
                            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size != 0) binding.temptingMealsLayout.visibility =
                                View.VISIBLE
                            else binding.temptingMealsLayout.visibility = View.GONE
                        } else
                            binding.temptingMealsLayout.visibility = View.GONE


                        val mealItem =
                            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.firstOrNull { mealItem: AvailMealSsrs ->
                                val passengerAvailability =
                                    mealItem.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
                                if (passengerAvailability != null)
                                    // A zero-price meal counts as free for the selected passenger
                                    // only when fareType is not "HF"; if one exists, the
                                    // tempting-meals banner is hidden.
                                    passengerAvailability.price == 0.0 && fareType != "HF"
                                else false
                            }

                        if (mealItem != null) {
                            binding.temptingMealsLayout.visibility = View.GONE
                        } else
                            binding.temptingMealsLayout.visibility = View.VISIBLE

                        val index =
                            addOnsViewModel.passengerDetails.value?.firstOrNull { passengerDetails: PassengerDetails ->
                                passengerDetails.passengerKey == addOnsViewModel.selectedPassengerKey.value
                            }
                        // Clears every add-on of the selected passenger on this leg, not just the
                        // meal being removed.
                        index?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()
                        addonService.freshAddonsList.remove(addon.ssrKey)
                        addonService.freshSelectionList.remove(addon.ssrKey)
                        // A meal's complimentary drink is tracked under its own key, found from
                        // the drink code, and must be dropped with the meal.
                        addon.compDrinkSsr?.ssrCode?.let { drinkCode ->
                            val key = addonService.findCompDrinkSsrKey(drinkCode)
                            addonService.freshAddonsList.remove(key)
                            addonService.freshSelectionList.remove(key)
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the remaining removals, but the adapters below are still
                    // refreshed.
                    e.printStackTrace()
                }
                // Adapters are rebuilt only after all removals, so the list reflects the final
                // selection state.
                setAddOnsAdapter()
                addonsMealAdapter.updateSelections()
            } else if (response.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }


}
