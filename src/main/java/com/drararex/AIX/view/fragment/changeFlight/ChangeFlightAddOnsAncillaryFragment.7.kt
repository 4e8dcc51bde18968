package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.FeeC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Must be assigned before setMealsAdapter runs. Reading an unassigned lateinit property
     * throws.
     */
    lateinit var addonService: AddOnSelectionService
    /**
     * Read only in the free-meal branch, but it must already be initialised when that branch runs.
     */
    private lateinit var aemAddOnsDetails: AddOns

    /**
     * Rebuilds the meal options for the segment at index position of the selected journey. It
     * merges meals the passengers already bought into the leg's available meals, then builds the
     * adapter. position must be a valid segment index.
     */
    private fun setMealsAdapter(position: Int) {
        var fareType: String? = null
        // fareType stays null only when the journey state is neither ONWARD nor RETURN.
        if(CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value){
            fareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString()

        }else if(CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value){
            fareType = searchFlightViewModel.returnSelectedFlight.value?.fareType.toString()

        }

        if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey] != null){
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 0) {

                binding.temptingMealsLayout.visibility = View.GONE

            }else{

                binding.temptingMealsLayout.visibility = View.VISIBLE

            }

        }else{

            binding.temptingMealsLayout.visibility = View.GONE

        }

        // This check always sets the visibility and so decides the final state. The layout is
        // hidden if any meal on the selected leg has fee code LTML, or if CPML is the leg's only
        // meal. Otherwise it is shown, even when the leg has no meal list.
        addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find { it.mealSsr.feeCode == "LTML" }
            ?.let {
                binding.temptingMealsLayout.visibility = View.GONE
            } ?: run {
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 &&
                addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(
                    0
                )?.mealSsr?.ssrCode == "CPML"
            ) {
                binding.temptingMealsLayout.visibility = View.GONE
            } else {
                binding.temptingMealsLayout.visibility = View.VISIBLE
            }
        }

        val allMealsFee = mutableListOf<AvailMealSsrs>()

        val passengerDetails =
            checkInViewModel.detailedPassengers.value
        // Reset before recomputing so flags from an earlier call do not carry over.
        changeFlightAddOnsViewModel.lateMeal = false
        changeFlightAddOnsViewModel.freeMeal = false
        changeFlightAddOnsViewModel.freeMealInPNR = false
        // The !! calls throw if allSsrs, its data or legSsrs is null, so SSR data must be loaded
        // before this runs. Late-meal mode is on when there are no leg SSRs, or when the first
        // leg's SSRs include LTML or hold exactly one entry.
        if (changeFlightAddOnsViewModel.allSsrs?.data?.legSsrs?.size!! == 0) {
            changeFlightAddOnsViewModel.lateMeal = true
        } else if (changeFlightAddOnsViewModel.allSsrs?.data?.legSsrs?.size!! >= 1) {
            val ltmlInrfsSsr =
                changeFlightAddOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.find { it.ssrCode == "LTML" }
            val ssrCount = changeFlightAddOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1
            if (ltmlInrfsSsr != null || ssrCount) {
                changeFlightAddOnsViewModel.lateMeal = true
            }
        }

        if (changeFlightAddOnsViewModel.lateMeal) {
            passengerDetails?.forEach {
                val passKey = it.passengerKey
                val passengerFees =
                    (checkInViewModel.withPnrData.value?.data?.data?.passengers?.find {
                        it.passengerKey == passKey
                    }?.fees)

                val selectedJourneyKey =
                    changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                    it.journeyKey == selectedJourneyKey
                }

                // Falls back to an empty key when the journey or segment is not found.
                // get(position) throws if position is past the end of the segment list.
                val legKey =
                    selectedJourney?.let { journey ->
                        journey.segments?.get(position)?.legs?.get(0)?.legKey
                    } ?: ""

                val n =(checkInViewModel.withPnrData.value)?.data?.data?.journeys

                if(n?.size == 2){
                   var l: Int?
                     changeFlightAddOnsViewModel.allSsrs?.data?.legSsrs.let { legSsrs ->
                        val legSsr = legSsrs?.find { it.legKey == legKey }
                        l = legSsr?.ssrs?.size ?: 0
                        if(l!! <= 2){
                            changeFlightAddOnsViewModel.lateMeal = true
                        }
                    }
                }

                // Meals the passenger has already paid for
                val purchasedMeals = checkInViewModel.temptingMealsItems.filter { card ->
                    passengerFees?.find { it.code == card.mssrCode } != null
                }
                val origin =
                    changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.origin
                val destination =
                    changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.destination
                // Origin and destination are joined with no separator, e.g. "DEL" + "BOM" gives
                // "DELBOM". This must match the last space-separated token of a fee's flight
                // reference.
                val route = "$origin$destination"

                purchasedMeals.forEach { card ->
                    passengerFees?.forEach { fee ->
                        if (fee.flightReference != null) {
                            // The last token of the flight reference holds the route
                            val feeRoute = fee.flightReference.toString().split(" ")
                            // split always returns at least one element, so lastIndex is never -1,
                            // even for an empty reference.
                            if (feeRoute[feeRoute.lastIndex] == route) {
                                var mealFee: FeeC? = null
                                if (card.mssrCode == fee.code) {
                                    mealFee = fee
                                }
                                if (mealFee != null && mealFee.flightReference != null) {
                                    val mealFeeRoute = mealFee.flightReference.toString().split(" ")
                                    if (mealFeeRoute[mealFeeRoute.lastIndex] == route) {
                                        val ssrCode = fee.ssrCode
                                        val ssrNumber = fee.ssrNumber
                                        if (ssrCode != null) {
                                            // Throws if the fee has no service charges. The first
                                            // charge's amount is used as the passenger's meal
                                            // price.
                                            val passInfo = PassInfo(passKey, fee.serviceCharges[0].amount, "")
                                            val passengersAvailability = mutableMapOf<String, PassInfo>()
                                            passengersAvailability[passKey] = passInfo
                                            val passengerCount =
                                                checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0
                                            // The first argument is one more than the PNR
                                            // passenger count, e.g. 3 passengers give 4.
                                            val mealSsr = Ssr(passengerCount + 1, ssrCode, true, 5, "", "",
                                                passengersAvailability, false, 0, ssrCode, ssrNumber)
                                            // Skips a meal already added for this passenger with
                                            // the same SSR code, so a fee is not turned into two
                                            // entries.
                                            val existingMeal = allMealsFee.find {
                                                it.mealSsr.ssrCode == ssrCode &&
                                                    it.mealSsr.passengersAvailability[passKey]?.passengerKey == passKey
                                            }
                                            if (existingMeal == null) {
                                                // The purchased meal goes first. The leg's other
                                                // meals are appended only if their SSR code is not
                                                // yet in the list, and the result replaces the leg's
                                                // entry in mealSsrList.
                                                allMealsFee.add(AvailMealSsrs(mealSsr, card))
                                                // Add the leg's other available meals once each
                                                addonService.availAddOns.mealSsrList[legKey]?.forEach { availMeal ->
                                                    if (allMealsFee.find { it.mealSsr.ssrCode == availMeal.mealSsr.ssrCode } == null) {
                                                        allMealsFee.add(AvailMealSsrs(availMeal.mealSsr, availMeal.mealCard))
                                                    }
                                                }
                                                // allMealsFee is shared across all passengers in
                                                // this branch, so each put stores the same growing
                                                // list under the leg key.
                                                addonService.availAddOns.mealSsrList.put(legKey, allMealsFee)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // Cleared once, before the passenger loop. Entries from all passengers then accumulate
            // in the same list.
            allMealsFee.clear()
            passengerDetails?.forEach { details ->
                changeFlightAddOnsViewModel.freeMeal = true

                val passengerFees =
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.find {
                        it.passengerKey == details.passengerKey
                    }?.fees

                val legKey =
                    changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(position)?.let { segment ->
                        segment.legs?.get(0)?.legKey
                    }  ?: ""

                val freeMeal = aemAddOnsDetails.freeMealCode

                // Meals the passenger has already paid for
                val purchasedMeals = checkInViewModel.temptingMealsItems.filter { card ->
                    passengerFees?.find { it.code == card.mssrCode } != null
                }
                val origin =
                    changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.origin
                val destination =
                    changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(position)?.designator?.destination
                val route = "$origin$destination"

                purchasedMeals.forEach { card ->
                    passengerFees?.forEach { fee ->
                        if (fee.flightReference != null) {
                            // The last token of the flight reference holds the route
                            val feeRoute = fee.flightReference.toString().split(" ")
                            if (feeRoute[feeRoute.lastIndex] == route) {
                                var mealFee: FeeC? = null
                                if (card.mssrCode == fee.code) {
                                    mealFee = fee
                                }
                                if (mealFee != null && mealFee.flightReference != null) {
                                    val mealFeeRoute = mealFee.flightReference.toString().split(" ")
                                    if (mealFeeRoute[mealFeeRoute.lastIndex] == route) {
                                        val ssrCode = fee.ssrCode
                                        val ssrNumber = fee.ssrNumber
                                        if (ssrCode != null) {
                                            val passInfo = PassInfo(details.passengerKey, fee.serviceCharges[0].amount, "")
                                            val passengersAvailability = mutableMapOf<String, PassInfo>()
                                            passengersAvailability[details.passengerKey] = passInfo
                                            val passengerCount =
                                                checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0
                                            val mealSsr = Ssr(passengerCount + 1, ssrCode, true, 5, "", "",
                                                passengersAvailability, false, 0, ssrCode, ssrNumber)
                                            // Unlike the late-meal branch, duplicates are looked
                                            // up in the stored list for the currently selected leg
                                            // and passenger, not in allMealsFee.
                                            val existingMeal =
                                                addonService.availAddOns.mealSsrList[changeFlightAddOnsViewModel.selectedLegKey.value]?.find {
                                                    it.mealSsr.ssrCode == ssrCode &&
                                                        it.mealSsr.passengersAvailability[changeFlightAddOnsViewModel.selectedPassengerKey.value]?.passengerKey == details.passengerKey
                                                }
                                            if (existingMeal == null) {
                                                allMealsFee.add(AvailMealSsrs(mealSsr, card))
                                                // Add the leg's other available meals once each
                                                addonService.availAddOns.mealSsrList[changeFlightAddOnsViewModel.selectedLegKey.value]?.forEach { availMeal ->
                                                    if (allMealsFee.find { it.mealSsr.ssrCode == availMeal.mealSsr.ssrCode } == null) {
                                                        allMealsFee.add(AvailMealSsrs(availMeal.mealSsr, availMeal.mealCard))
                                                    }
                                                }
                                                // Stored under the segment's own leg key, which can
                                                // differ from the selected leg key used for the
                                                // lookup above.
                                                addonService.availAddOns.mealSsrList.put(legKey, allMealsFee)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after mealSsrList has been updated, so the adapter sees the merged purchased meals.
        setAddOnsAdapter(fareType)
    }

}
