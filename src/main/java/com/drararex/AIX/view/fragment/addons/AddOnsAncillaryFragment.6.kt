package com.drararex.AIX.view.fragment.addons

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

@Suppress("DEPRECATION")
class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService
    private lateinit var aemAddOnsDetails: AddOns
    private lateinit var addonsMealAdapter: AddOnsTemptingMealsImprovedAdapter
    private var fareType: String? = null
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter

    private fun setPassengerDetailsAdapter() {
        // Extra-seat entries get no tab of their own. The `!!` throws if passenger details have
        // not been posted before this runs.
        val passengerDetails =
            addOnsViewModel.getPassengerDetails().value!!.filter { it.passengerType != PassengerType.EXTRASEAT }

        passengerDetailsAdapter = PassengerDetailsAdapter(
            passengerDetails,
            addonService,
            checkInViewModel,
            "",
            ::passengerDialogNavigator
        )
        // Looks up SSRs for the selected journey only. With no match the list is empty and every
        // wheelchair count below becomes 0.
        val ssrs = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
            it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
        }?.ssrs.orEmpty()

        // Each wheelchair code's available count, or 0 when that code is not offered.
        addOnsViewModel.ssrCodeQuad = ssrs.firstOrNull { it.ssrCode == "WCHQ" }?.available ?: 0
        addOnsViewModel.ssrCodePar = ssrs.firstOrNull { it.ssrCode == "WCHC" }?.available ?: 0
        addOnsViewModel.ssrCodeWalk = ssrs.firstOrNull { it.ssrCode == "WCHR" }?.available ?: 0
        addOnsViewModel.ssrCodeAcsend = ssrs.firstOrNull { it.ssrCode == "WCHS" }?.available ?: 0

        val horizontalLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerPassengerName.apply {
            layoutManager = horizontalLayoutManager
            adapter = passengerDetailsAdapter
        }

        binding.imgLeftArrow.setOnClickListener {
            // NO_POSITION (-1) when no item is fully visible, which falls to the else branch and
            // scrolls to the start.
            var currentAdapterPosition = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (currentAdapterPosition > 0) {
                currentAdapterPosition -= 1
                binding.recyclerPassengerName.smoothScrollToPosition(currentAdapterPosition)
            } else {
                binding.recyclerPassengerName.smoothScrollToPosition(0)
            }
        }

        binding.imgRightArrow.setOnClickListener {
            // Steps one past the last fully visible tab. With NO_POSITION this scrolls to 0.
            val currentAdapterPosition = horizontalLayoutManager.findLastCompletelyVisibleItemPosition()
            binding.recyclerPassengerName.smoothScrollToPosition(currentAdapterPosition + 1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setAddOnsAdapter() {
        var ssrListAll: List<Ssr>? = emptyList()
        val paidSsr = arrayListOf<AvailMealSsrs>()
        val finalSsr = arrayListOf<AvailMealSsrs>()
        // Paid meals for the selected leg, limited to those that list the selected passenger.
        addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.filter { it ->
            it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
        }?.let { paidSsr.addAll(it) }

        // Selections on the first leg of the first segment. Legs with empty selection lists are
        // ignored.
        val filterParxSsrs = addonService.selectedAddOns.legSsrsMap.filter {
            it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
        }.values.filter { it.size > 0 }
        var legSsrsMapLeg1: Map<String, List<SelectedSsr>> = emptyMap()
        // Fall back to the second segment's leg when the first leg has no selections
        if (filterParxSsrs.isEmpty()) {
            // Holds only when the journey has exactly two segments.
            if ((addOnsViewModel.selectedJourney.value?.segments?.size ?: 0) == 2 && 1 < (addOnsViewModel.selectedJourney.value?.segments?.size ?: 0)) {
                legSsrsMapLeg1 = addonService.selectedAddOns.legSsrsMap.filter {
                    it.key == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
                }
            }
        }
        val filterMmlSsrs = legSsrsMapLeg1.values.filter { it.size > 0 }
        if (filterParxSsrs.isNotEmpty() || filterMmlSsrs.isNotEmpty()) {
            // Each pass overwrites ssrListAll, so it ends holding the stored list of the last key
            // iterated, or null if that key has none.
            for (legSsr in addonService.selectedAddOns.legSsrsMap.entries) {
                ssrListAll = addOnsViewModel.storeSSrData[legSsr.key]
                ssrListAll?.size
            }
            val freeMealCode = aemAddOnsDetails.freeMealCode
            if ((ssrListAll?.size ?: 0) > 0) {
                val meals =
                    aemAddOnsDetails.mealsCards.firstOrNull { it.mssrCode == freeMealCode }
                val list1 =
                    paidSsr.filter { it.mealSsr.ssrCode == freeMealCode }
                // Put the free meal first when it is not already offered
                if (list1.isEmpty()) {
                    val freeSsr = ssrListAll?.get(0)
                    // Index 0 places the free meal first. The `!!` throws if no meal card matches
                    // freeMealCode.
                    paidSsr.add(0, AvailMealSsrs(freeSsr!!, meals!!))
                }
            }
        }
        // Only meals whose availability includes the selected passenger reach the adapter. This
        // includes the free meal inserted above.
        paidSsr.forEach {
            if (it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]!= null) {
                finalSsr.add(it)
            }
        }
        addonsMealAdapter = AddOnsTemptingMealsImprovedAdapter(
            addonService,
            ::mealDescDialogNavigator,
            fareType,
            ::checkInLoadAddOns,
            aemAddOnsDetails.mealsCards,
            addOnsViewModel.getPassengerDetails().value!!,
            addOnsViewModel,
            cmsRepository, finalSsr
        )
        binding.recyclerTemptingMeals.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = addonsMealAdapter
        }
    }
}
