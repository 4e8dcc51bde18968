package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners  {
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    val binding get() = _binding!!
    private var fareType="Lite"
    private lateinit var cmsRepository:CmsRepository
    val checkInViewModel: CheckInViewModel by activityViewModels()
    val addOnsViewModel: AddOnsViewModel by activityViewModels()
    lateinit var addonService: AddOnSelectionService

    lateinit var addonsMealAdapter:ManageAddOnsTemptingMealsImprovedAdapter
    lateinit var addonsTweleveMealAdapter:ManageAddOnsTweleveAdapter

    /**
     * Sets up the meal adapters and their visibility for the selected journey.
     */
    private fun setAddOnAdapter(fareType: String) {
        var ssrsList: List<Ssr>? = emptyList()
        val ssrs: ArrayList<AvailMealSsrs> = arrayListOf()

        val ssrAddon: ArrayList<AvailMealSsrs> = arrayListOf()

        // Offers for the selected leg are kept only when the selected passenger appears in
        // passengersAvailability; a leg with no entry leaves ssrs empty.
        addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.let { list ->
            for (ssr in list) {
                if (ssr.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null)
                    ssrs.add(ssr)
            }
        }
        //check already have selected meals to confirm further
        val selectedMapFirst =
            addonService.selectedAddOns.legSsrsMap.filter { it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey }
        // Keeps only SSR lists that are not empty, so a leg key with an empty list counts as
        // having no selected meals.
        val alreadyMealForFirst1 = selectedMapFirst.values.filterIndexed { _, ssrs -> (ssrs.size > 0) }
        val selectedMapSecond =
            if ((addOnsViewModel.selectedJourney.value?.segments?.size ?: 0) == 2 && alreadyMealForFirst1.isEmpty()) {
                addonService.selectedAddOns.legSsrsMap.filter { it.key == addOnsViewModel.selectedJourney.value?.segments?.get(
                    1)?.legs?.get(0)?.legKey }
            } else {
                emptyMap()
            }
        val alreadyMealForSecond1 = selectedMapSecond.values.filterIndexed { _, ssrs -> (ssrs.size > 0) }


        //already selected meals here
        if (alreadyMealForFirst1.isNotEmpty() || alreadyMealForSecond1.isNotEmpty()) {
            // Only the entry for the last key in legSsrsMap survives this loop, so ssrsList holds
            // the stored SSR data of that final leg, or null when storeSSrData has no entry for
            // it.
            addonService.selectedAddOns.legSsrsMap.forEach {
                ssrsList = addOnsViewModel.storeSSrData[it.key]
                ssrsList?.size

            }
            val freeMealCode: String = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            if((ssrsList?.size?:0)>0){

                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.firstOrNull {
                    it.mssrCode == freeMealCode
                }.let { card ->
                    ssrs.filter { ssrs ->
                        ssrs.mealSsr.ssrCode == freeMealCode
                    }.let {
                        if(it.isEmpty()){
                            // The free meal is added at position 0 only when the leg's offer list
                            // lacks it; ssrsList is known to be non-empty here, while card is null
                            // when no CMS card matches freeMealCode, and then the call throws.
                            ssrs.add(0,AvailMealSsrs(ssrsList?.get(0)!!, card!!))
                        }
                    }
                }


            }
        }
        // Refilters by the same passenger, since the free meal inserted above came from stored
        // data and not from the availability check.
        ssrs.forEach {
            if (it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null)
                ssrAddon.add(it)
        }
        // passengers with a loyalty slab get the free meal put first when it is not offered already
        if (addonService.selectedPassenger.loyaltySlabName!="") {
            val freeMealCode: String = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            // mealssCards[0] assumes the tempting meals list has a card whose mssrCode equals
            // freeMealCode; an empty filter result makes the index throw.
            checkInViewModel.getTemptingMealsItems().filter { mealsCards -> mealsCards.mssrCode==freeMealCode }.let {mealssCards ->
                val pass = PassInfo(addonService.selectedPassenger.passengerKey,0.0,"")
                val passengerList = mutableMapOf(addonService.selectedPassenger.passengerKey to pass)
                // The built SSR holds one PassInfo for the selected passenger only, with price
                // 0.0, and its number is one more than the passenger count from withPnrData, or 1
                // when that data is absent.
                val ssr = Ssr(
                    (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?:0) + 1,
                    mealssCards[0].mssrCode,
                    true,
                    5,
                    "",
                    "",
                    passengerList,
                    false,
                    0,
                    mealssCards[0].mssrCode,
                    0
                )
                // If the free meal code is already in ssrAddon, return@let leaves this block
                // before the insert, so the free meal is never listed twice.
                ssrAddon.forEach {
                    if (it.mealSsr.ssrCode == freeMealCode) {
                        return@let
                    }
                }
                ssrAddon.add(0,AvailMealSsrs(ssr,mealssCards[0]))
            }
        }
        // LateMeal picks one of the two recyclers; the other is hidden so that only one meal list
        // shows.
        if(addOnsViewModel.LateMeal){
            addonsTweleveMealAdapter=ManageAddOnsTweleveAdapter(addonService,fareType,cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,addOnsViewModel.getPassengerDetails().value!!,addOnsViewModel)
            binding.recyclerTemptingMeals.visibility=View.GONE
            binding.checkBoxMeals.visibility=View.GONE
            // With late meals on, the whole tempting meals section is hidden only when the leg
            // offers exactly one meal and it is LTML; in all other cases it is shown.
            if(addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.size?:0==1){
                if(addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.get(0)?.mealSsr?.ssrCode=="LTML")
                    binding.temptingMealsLayout.visibility=View.GONE
                else{
                    binding.temptingMealsLayout.visibility=View.VISIBLE
                }
            }
            else{
                binding.temptingMealsLayout.visibility=View.VISIBLE
            }
            binding.recyclerTemptingMealsTweleve.visibility=View.VISIBLE
            binding.recyclerTemptingMealsTweleve.layoutManager= LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
            binding.recyclerTemptingMealsTweleve.adapter=addonsTweleveMealAdapter
        }
        else {
            // The improved adapter gets ssrAddon, with the free meal placed first, while the
            // twelve adapter reads the CMS meal cards and the service only.
            addonsMealAdapter=ManageAddOnsTemptingMealsImprovedAdapter(addonService, {mealDescDialogNavigator()},fareType,cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,{checkInLoadAddOns()},addOnsViewModel.getPassengerDetails().value!!,addOnsViewModel,cmsRepository,checkInViewModel,ssrAddon)
            binding.recyclerTemptingMealsTweleve.visibility=View.GONE
            binding.recyclerTemptingMeals.layoutManager= LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)

            binding.recyclerTemptingMeals.adapter=addonsMealAdapter
        }
    }

}
