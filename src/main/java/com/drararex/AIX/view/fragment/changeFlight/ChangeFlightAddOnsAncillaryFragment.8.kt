package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightAddOnsTemptingImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

// Fragment for the change-flight add-ons ancillary screen.
class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener, ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {
    lateinit var addonService: AddOnSelectionService
    private lateinit var aemAddOnsDetails: AddOns
    private lateinit var addonsMealAdapter: ChangeFlightAddOnsTemptingImprovedAdapter

    // Builds the meal list for the selected leg and passenger, then sets up the tempting meals recycler view.
    private fun setAddOnsAdapter(fareType: String) {
        val freeMealCode = aemAddOnsDetails.freeMealCode
        var listItems: List<Ssr>? = emptyList<Ssr>()
        var addOnsImprovedSSRList = mutableListOf<AvailMealSsrs>()
        val newAddOnsImprovedSSRList = mutableListOf<AvailMealSsrs>()
        run passenger@{
            // Keeps only meals for the selected leg that list the selected passenger. A leg with
            // no meal list leaves this empty.
            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.forEach {
                val check = it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
                check?.apply {
                    addOnsImprovedSSRList.add(it)
                }
            }
        }

        // Non-empty selected SSR lists stored under the first leg of the journey's first segment.
        val ssrsList: List<List<SelectedSsr>> =
            addonService.selectedAddOns.legSsrsMap.filterKeys { it == changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey }.values.filter { it.isNotEmpty() }
        var ssrsLegs: List<List<SelectedSsr>> = emptyList()

        // with two segments and nothing selected on the first leg, look at the second segment's leg
        if (((changeFlightAddOnsViewModel.selectedJourney.value?.segments?.size
                ?: 0) == 2) && ssrsList.isEmpty()
        ) {
            ssrsLegs =
                addonService.selectedAddOns.legSsrsMap.filterKeys { it == changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey }.values.filter { it.isNotEmpty() }
        }

        if (ssrsList.isNotEmpty() || ssrsLegs.isNotEmpty()) {
            // Each iteration overwrites listItems, so it ends as the stored SSR list of the last
            // key in legSsrsMap, or null if that key has none stored.
            addonService.selectedAddOns.legSsrsMap.entries.forEach {
                listItems =
                    changeFlightAddOnsViewModel.storeSSrData.get(it.key)
            }

            if ((listItems?.size ?: 0) > 0) {
                val card =
                    aemAddOnsDetails.mealsCards.find { it.mssrCode == freeMealCode }
                val checkList =
                    addOnsImprovedSSRList.filter { it.mealSsr.ssrCode == freeMealCode }
                // Puts the free meal first, built from the first stored SSR. The card lookup uses
                // !!, so it throws if no meal card has freeMealCode.
                if (checkList.isEmpty()) addOnsImprovedSSRList.add(
                    0, AvailMealSsrs(listItems!![0], card!!)
                )
            }
        }
        // Second availability pass over the combined list, so a free meal inserted above is
        // dropped again unless the selected passenger has an entry in its passengersAvailability.
        addOnsImprovedSSRList.forEach {
            val check = it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
            check?.apply {
                newAddOnsImprovedSSRList.add(it)
            }
        }
        addOnsImprovedSSRList = newAddOnsImprovedSSRList
        // A non-empty loyalty slab gets a made-up free meal priced 0.00 for this passenger alone.
        if (addonService.selectedPassenger.loyaltySlabName != "") {
            val tempTingMealSsr =
                checkInViewModel.temptingMealsItems.filter { it.mssrCode == freeMealCode }
            val pass = PassInfo(
                addonService.selectedPassenger.passengerKey, 0.00, ""
            )
            var ssrData = mutableMapOf<String, PassInfo>()
            ssrData.put(addonService.selectedPassenger.passengerKey, pass)
            val totalPassenger =
                checkInViewModel.withPnrData.value?.data
            // The id is one past the passenger count, e.g. 3 passengers gives id 4.
            val id = (totalPassenger?.data?.passengers?.size
                ?: 0) + 1
            val mealSsr = Ssr(
                id, tempTingMealSsr[0].mssrCode, true, 5, "", "", ssrData, false,
                0, tempTingMealSsr[0].mssrCode, 0
            )
            // add the free meal first unless the list already has it
            val checkUserSelectedFC =
                addOnsImprovedSSRList.find { it.mealSsr.ssrCode == freeMealCode }
            if (checkUserSelectedFC == null) addOnsImprovedSSRList.add(
                0, AvailMealSsrs(mealSsr, tempTingMealSsr[0])
            )
        }
        val controller: () -> Unit = {
            mealDescDialogNavigator()
        }
        val loadApi = {
            checkInLoadAddOns()
        }
        addonsMealAdapter = ChangeFlightAddOnsTemptingImprovedAdapter(
            addonService,
            controller,
            fareType,
            aemAddOnsDetails.mealsCards,
            loadApi,
            changeFlightAddOnsViewModel.passengerDetails.value!!,
            changeFlightAddOnsViewModel,
            cmsRepository, checkInViewModel, addOnsImprovedSSRList
        )
        binding.recyclerTemptingMeals.apply {
            layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            adapter = addonsMealAdapter
        }
    }

    /**
     * The adapter's reload callback only sets the add-on API status to loading.
     */
    private fun checkInLoadAddOns() {
        changeFlightAddOnsViewModel.addOnAPIStatus.value = Status.LOADING
    }
}
