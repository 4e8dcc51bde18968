package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.FeeC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners{

    lateinit var addonService: AddOnSelectionService

    // Sets up the tempting meals section and the meal SSR list of the leg for the segment at the given position.
    private fun setMealsAdapter(position : Int) {
        var fareType:String? = null
        val journey = checkInViewModel.selectedJourney.value
        // Positions past the end of the segment list, or a missing journey, fall back to segment
        // 0.
        val size = if (position < journey?.segments?.size?:0) position else 0
        val fares =
            checkInViewModel.selectedJourney.value?.segments?.get(size)?.fares?.get(0)
        // fareType stays null unless the journey state is ONWARD or RETURN.
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            fareType = fares?.productClass
        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            fareType = fares?.productClass
        }
        // The block below overrides this visibility, so the final state is decided there.
        if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]!=null &&
            addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty().not()){
            binding.temptingMealsLayout.visibility = View.VISIBLE
        }else{
            binding.temptingMealsLayout.visibility = View.GONE
        }


        //hide tempting meals when an LTML meal is offered on the selected leg
        if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find{it.mealSsr.feeCode == "LTML"}!=null){
            binding.temptingMealsLayout.visibility = View.GONE
        }
        else{
            // A leg whose only meal is CPML hides the section. Every other non-LTML case,
            // including a missing or empty list, shows it.
            if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 &&
                addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"
            ){
                binding.temptingMealsLayout.visibility = View.GONE
            }else{
                binding.temptingMealsLayout.visibility = View.VISIBLE
            }
        }
        val mealSSRS:MutableList<AvailMealSsrs> = mutableListOf()
        val passengers = checkInViewModel.detailedPassengers.value
        // These flags are reset on every call so that values from a previous segment do not carry
        // over.
        addOnsViewModel.lateMeal = false
        addOnsViewModel.freeMeal = false
        addOnsViewModel.freeMealInPNR = false
        // When no leg SSRs are loaded at all, the late meal path is taken.
        if(addOnsViewModel.allSsrs?.data?.legSsrs?.size?:0 == 0){
            addOnsViewModel.lateMeal = true
        }else{
            // Only the first leg is inspected. An LTML code, or a list with exactly one SSR, marks
            // a late meal.
            if((addOnsViewModel.allSsrs?.data?.legSsrs?.size?:0)>=1 &&
                (addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.find { it.ssrCode == "LTML" }!=null || (addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1)
                ))
            {
                addOnsViewModel.lateMeal = true
            }
        }
        if(addOnsViewModel.lateMeal){
            passengers?.forEach{p ->
                val addOnsPassenger  =  checkInViewModel.withPnrData.value?.data?.data?.passengers?.find{
                    // A null passenger entry throws here.
                    it.passengerKey == p!!.passengerKey
                }
                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                    it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
                }
                // An empty leg key is used when the journey, segment or leg is missing. The
                // position is not clamped here the way it is for the segment lookup above.
                var selectedLeg = selectedJourney?.segments?.get(position)?.legs?.get(0)?.legKey ?: ""


                // With exactly two PNR journeys, a selected leg offering at most two SSRs, or none
                // at all, also counts as a late meal case.
                if (!checkInViewModel.withPnrData.value?.data?.data?.journeys.isNullOrEmpty() && checkInViewModel.withPnrData.value?.data?.data?.journeys?.size == 2) {
                    val legSize =
                        addOnsViewModel.allSsrs?.data?.legSsrs?.find {
                            it.legKey ==
                                    selectedLeg
                        }?.ssrs?.size
                            ?: 0
                    if (legSize <= 2) {
                        addOnsViewModel.lateMeal = true
                    }
                }
                // This keeps only the tempting meal cards whose mssrCode already appears as a fee
                // code on this passenger.
                val mealsNotInPNR = checkInViewModel.temptingMealsItems.filter { card ->
                    addOnsPassenger?.fees?.find { it1 ->
                        it1.code == card.mssrCode
                    } != null
                }
                // The key is origin followed directly by destination, for example "DEL" and "BOM"
                // give "DELBOM". A fee counts for this segment only when the last space-separated
                // token of its flightReference equals that key.
                val origin =
                    addOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.origin.toString()+""+addOnsViewModel.selectedJourney.value?.segments?.get(
                        position
                    )?.designator?.destination
                for (i in mealsNotInPNR) {
                    addOnsPassenger?.fees?.forEach { fee ->
                        run {
                            if (fee.flightReference != null && fee.flightReference.toString().split(" ")
                                    .last() == origin
                            ) { // only get meal according to the journey or segment

                                var match: FeeC? = null
                                if (i.mssrCode == fee.code)
                                    match = fee

                                if (match != null && match.flightReference != null && match.flightReference.toString().split(" ")
                                        .last() == origin
                                ) {

                                    val ssrcode = fee.ssrCode
                                    val ssrNumber=fee.ssrNumber
                                    if (ssrcode != null) {
                                        // The price is taken from the first service charge of the
                                        // fee, so a fee with no service charges throws here.
                                        val passInfo = PassInfo(
                                            p!!.passengerKey,
                                            fee.serviceCharges[0].amount,
                                            ""
                                        )
                                        val pas: MutableMap<String, PassInfo> = mutableMapOf()
                                        pas[p.passengerKey] = passInfo
                                        val ssr = Ssr(
                                            index = checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?.plus(
                                                1
                                            ) ?: 1,
                                            ssrCode = ssrcode,
                                            true,
                                            5,
                                            ssrType = "",
                                            description = "",
                                            passengersAvailability = pas,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )
                                        // An SSR is added once per ssrCode and passenger key. A
                                        // second matching fee for the same passenger and code is
                                        // dropped.
                                        if (mealSSRS.find {
                                                it.mealSsr.ssrCode == ssrcode && (it.mealSsr.passengersAvailability[p.passengerKey])?.passengerKey == p.passengerKey
                                            } == null)
                                            mealSSRS.add(AvailMealSsrs(ssr, i))
                                        // The same mealSSRS list object is stored under
                                        // selectedLeg each time, so later additions in this loop
                                        // also show up in the stored entry.
                                        addonService.availAddOns.mealSsrList[selectedLeg] =
                                            mealSSRS
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }else{
            //need to check the tempting meal list before adding the selected meal

            mealSSRS.clear()
            passengers?.forEach{p ->
                val addOnsPassenger  =  checkInViewModel.withPnrData.value?.data?.data?.passengers?.find{
                    it.passengerKey == p!!.passengerKey
                }
                val seletedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }
                // freeMeal ends up true whenever the passenger list has at least one entry.
                addOnsViewModel.freeMeal = true
                var selectedleg= seletedJourney?.segments?.get(position)?.legs?.get(0)?.legKey?:""
                val mealSsrcode= cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
                // Only the service's selected passenger is checked for the free meal code,
                // whichever passenger p the loop is on.
                val ssr =seletedJourney?.segments?.get(position)?.passengerSegment?.get(addonService.selectedPassenger.passengerKey)?.ssrs?.find { it.ssrCode==mealSsrcode }
                if(ssr!=null){
                    addOnsViewModel.freeMealInPNR = true
                }


                val mealsNotInPNR = checkInViewModel.temptingMealsItems.filter { card ->
                    addOnsPassenger?.fees?.find { it1 ->
                        it1.code == card.mssrCode
                    } != null
                }
                val origin =
                    addOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.origin.toString()+""+addOnsViewModel.selectedJourney.value?.segments?.get(
                        position
                    )?.designator?.destination
                for (i in mealsNotInPNR) {
                    addOnsPassenger?.fees?.forEach { fee ->
                        run {
                            if (fee.flightReference != null && fee.flightReference.toString().split(" ")
                                    .last() == origin
                            ) { // only get meal according to the journey or segment

                                var match: FeeC? = null
                                if (i.mssrCode == fee.code)
                                    match = fee

                                if (match != null && match.flightReference != null && match.flightReference.toString().split(" ")
                                        .last() == origin
                                ) {

                                    val ssrcode = fee.ssrCode
                                    val ssrNumber=fee.ssrNumber
                                    if (ssrcode != null) {
                                        val passInfo = PassInfo(
                                            p!!.passengerKey,
                                            fee.serviceCharges[0].amount,
                                            ""
                                        )
                                        val pas: MutableMap<String, PassInfo> = mutableMapOf()
                                        pas[p.passengerKey] = passInfo
                                        val ssr = Ssr(
                                            index = checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?.plus(
                                                1
                                            ) ?: 1,
                                            ssrCode = ssrcode,
                                            true,
                                            5,
                                            ssrType = "",
                                            description = "",
                                            passengersAvailability = pas,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )
                                        // The duplicate check reads the list under
                                        // addOnsViewModel.selectedLegKey and looks up the selected
                                        // passenger key, not p. The result is stored under
                                        // selectedleg, which comes from the PNR journey at this
                                        // position.
                                        if (addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.find {
                                                it.mealSsr.ssrCode == ssrcode && (it.mealSsr.passengersAvailability[addOnsViewModel.selectedPassengerKey.value])?.passengerKey == p.passengerKey
                                            } == null) {
                                            mealSSRS.add(AvailMealSsrs(ssr, i))
                                            // Entries already stored for the leg are merged in
                                            // after the new SSR, skipping any whose ssrCode is
                                            // already in mealSSRS.
                                            addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.forEach{availMealSsrs ->
                                                if(mealSSRS.find { availMealSsrs.mealSsr.ssrCode ==  it.mealSsr.ssrCode}==null)
                                                {
                                                    mealSSRS.add(AvailMealSsrs(availMealSsrs.mealSsr, availMealSsrs.mealCard))

                                                }
                                            }
                                            addonService.availAddOns.mealSsrList[selectedleg] =
                                                mealSSRS
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        // The adapter is refreshed with fareType on both paths, even when it is null.
        setAddOnAdapter(fareType)
    }

}
