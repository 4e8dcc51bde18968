/*
 * Builds the horizontal meal carousel that check-in add-ons show for the passenger and leg
 * selected in addonService. Meals for that leg are kept when they list the passenger's key. Saved
 * SSR selections on the journey's first leg, or on the second segment's first leg when a
 * two-segment journey has none on the first, can add a free-meal card. A loyalty passenger may
 * also get a synthetic free meal. addOnsViewModel.lateMeal then picks one of two adapters and
 * recycler views. addonService and aemAddOnsDetails are lateinit and must be assigned before
 * setAddOnsAdapter runs.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter

class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    /**
     * Shared with the adapters; it supplies the selected leg key, selected passenger, offered
     * meals and saved selections.
     */
    lateinit var addonService: AddOnSelectionService
    /**
     * Only one of these two adapters is assigned per call, chosen by lateMeal, so the other may
     * stay uninitialized.
     */
    lateinit var addonsMealAdapter: CheckInAddOnsTemptingMealsImprovedAdapter
    lateinit var addonsTweleveMealAdapter: CheckInAddOnsTweleveAdapter
    /**
     * Supplies freeMealCode and the mealsCards matched against SSR codes.
     */
    private lateinit var aemAddOnsDetails: AddOns

    // Builds the meal list for the selected passenger and sets up the tempting-meal adapters.
    private fun setAddOnsAdapter(fareType: String?) {
        var availableMeals: MutableList<AvailMealSsrs> = mutableListOf()
        val pList: MutableList<AvailMealSsrs> = mutableListOf<AvailMealSsrs>()
        val freeMealCode = aemAddOnsDetails.freeMealCode
        // Replaced by the storeSSrData entry of a leg with selections; it becomes null when
        // storeSSrData has no entry for that key.
        var mealsList: List<Ssr>? = emptyList()

        // A leg key missing from mealSsrList yields an empty list rather than null.
        pList.addAll(
            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.filter {
                it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
            } ?: emptyList()
        )
        val selectedAddOns = addonService.selectedAddOns
        val legWiseMapping: MutableMap<String, List<SelectedSsr>> = mutableMapOf()
        selectedAddOns.legSsrsMap.forEach {
            // Only the first leg of the first segment is compared, so legWiseMapping holds at most
            // one entry.
            if (it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey) {
                legWiseMapping[it.key] = it.value
            }
        }
        val mealsFirst = legWiseMapping.values.filter { it.size > 0 }
        val nextWiseMapping: MutableMap<String, List<SelectedSsr>> = mutableMapOf()
        // The second segment is read only for journeys of exactly two segments whose first leg has
        // no selected SSRs; for example, first leg mapped to an empty list and second to one
        // selection gives mealsSecond with one list.
        if (((addOnsViewModel.selectedJourney.value?.segments?.size ?: 0) == 2) && mealsFirst.isEmpty()
        ) {
            addonService.selectedAddOns.legSsrsMap.forEach {
                if (it.key== addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(
                        0
                    )?.legKey
                ) {
                    nextWiseMapping[it.key] = it.value
                }
            }
        }
        val mealsSecond = nextWiseMapping.values.filter { it.size > 0 }
        if (mealsFirst.isNotEmpty() || mealsSecond.isNotEmpty()) {
            // Runs over every leg in legSsrsMap but only takes the leg matched above that has
            // selected SSRs.
            addonService.selectedAddOns.legSsrsMap.forEach {
                // A key present in legWiseMapping with an empty list does not fall back to
                // nextWiseMapping, because `?:` only handles null.
                if ((legWiseMapping[it.key] ?: nextWiseMapping[it.key])?.isNotEmpty() == true) {
                    mealsList = addOnsViewModel.storeSSrData[it.key]
                }
                mealsList?.size
            }
            // The free meal is put first when it is not offered for the selected leg yet.
            if ((mealsList?.size ?: 0) > 0) {
                // The CMS card for freeMealCode is paired with the first Ssr of the stored list.
                val mealDetails =
                    aemAddOnsDetails.mealsCards.firstOrNull { it.mssrCode == freeMealCode }
                if (mealDetails != null && !pList.any { it.mealSsr.ssrCode == freeMealCode }) {
                    pList.add(
                        0, AvailMealSsrs(
                            mealsList?.get(0)!!, mealDetails
                        )
                    )
                }
            }
        }
        // The passenger filter runs again, so the card inserted above survives only if that stored
        // Ssr lists the selected passenger's key.
        availableMeals.addAll(
            pList.filter {
                it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
            }
        )
        // A non-empty loyalty slab adds a synthetic zero-price free meal for this passenger.
        // It is skipped when no tempting-meal item has freeMealCode.
        if (addonService.selectedPassenger.loyaltySlabName != "" &&
            checkInViewModel.temptingMealsItems.any { it.mssrCode == freeMealCode }
        ) {
            val freeTemptingMeal =
                checkInViewModel.temptingMealsItems.filter { it.mssrCode == freeMealCode }
            // Arguments are positional; the first is passenger count plus one, so three passengers
            // give 4, and the map carries only the selected passenger's key.
            val freeTemptingMealSsr = Ssr(
                (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0)
                    .plus(1),
                freeTemptingMeal[0].mssrCode,
                true,
                5,
                "",
                "",
                mutableMapOf(
                    addonService.selectedPassenger.passengerKey to PassInfo(
                        addonService.selectedPassenger.passengerKey, 0.0, ""
                    )
                ),
                false,
                0,
                freeTemptingMeal[0].mssrCode,
                0
            )
            // Skipped when a meal with freeMealCode is already present, which prevents a duplicate
            // card.
            if (!availableMeals.any { it.mealSsr.ssrCode == freeMealCode }) {
                availableMeals.add(0, AvailMealSsrs(freeTemptingMealSsr, freeTemptingMeal[0]))
            }
        }
        // The late-meal adapter receives only the cards and the service, so availableMeals is used
        // only in the else branch.
        if (addOnsViewModel.lateMeal) {
            // getPassengerDetails().value must be non-null here, or the `!!` throws.
            addonsTweleveMealAdapter = CheckInAddOnsTweleveAdapter(
                addonService,
                fareType,
                aemAddOnsDetails.mealsCards,
                addOnsViewModel.getPassengerDetails().value!!,
                addOnsViewModel
            )
            // Late-meal mode hides the standard recycler and the meal checkbox.
            binding.recyclerTemptingMeals.visibility = View.GONE
            binding.checkBoxMeals.visibility = View.GONE
            // A leg whose only meal is the late meal (LTML) hides the meal section.
            if ((addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.size ?: 0) == 1) {
                // This branch keys mealSsrList by addOnsViewModel.selectedLegKey, not by
                // addonService.selectedLegKey.
                if (addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.get(0)?.mealSsr?.ssrCode == "LTML") {
                    binding.temptingMealsLayout.visibility = View.GONE
                } else {
                    binding.temptingMealsLayout.visibility = View.VISIBLE
                }
            } else {
                binding.temptingMealsLayout.visibility = View.VISIBLE
            }
            binding.recyclerTemptingMealsTweleve.visibility = View.VISIBLE
            binding.recyclerTemptingMealsTweleve.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerTemptingMealsTweleve.adapter = addonsTweleveMealAdapter
        } else {
            // The lambdas let the adapter open the meal description dialog and reload add-ons
            // through this fragment.
            addonsMealAdapter = CheckInAddOnsTemptingMealsImprovedAdapter(
                addonService = addonService,
                descriptionDialog = { this.mealDescDialogNavigator() },
                fareType = fareType,
                mealsCards = aemAddOnsDetails.mealsCards,
                loadAddOns = { this.checkInLoadAddOns() },
                loadAddOnDetails = addOnsViewModel.getPassengerDetails().value!!,
                viewModel = addOnsViewModel,
                cmsRepository = cmsRepository,
                checkInViewModel = checkInViewModel,
                mealList = availableMeals
            )
            // This branch only hides the section when the leg has no meals and never sets it back
            // to visible.
            if ((addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size ?: 0) == 0) {
                binding.checkBoxMeals.visibility = View.GONE
                binding.temptingMealsLayout.visibility=View.GONE
            }

            binding.recyclerTemptingMealsTweleve.visibility = View.GONE
            // A new horizontal layout manager is attached on each call, replacing the previous
            // one.
            binding.recyclerTemptingMeals.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerTemptingMeals.adapter = addonsMealAdapter
        }
    }
}
