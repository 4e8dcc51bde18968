package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.fragment.app.Fragment

import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter

// Fragment for managing add-ons. setupViewModel wires the observers on the add-on view model and
// the check-in view model, and refreshes the meal, baggage, fare and prebooking views when their data changes.
class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    // Adapters

    private lateinit var addonsMealAdapter: ManageAddOnsTemptingMealsImprovedAdapter
    private lateinit var addonsTweleveMealAdapter: ManageAddOnsTweleveAdapter

    private lateinit var addonService: AddOnSelectionService


    private fun setupViewModel() {
        try {
            // A lateinit property is never null once read, and an uninitialised one throws
            // UninitializedPropertyAccessException. That exception is caught below, so the prebook
            // text is simply left unset.
            if (addonService != null) {
                (addonService.prebookBaggagePrice)
                binding.textPrebook.text = ("Additional Piece @ ${
                    Utils.getString(
                        requireContext(),
                        "CurrencyCode"
                    )
                } ${(addonService.prebookBaggagePrice).toInt()}/baggage")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Changing Onwards

        getAddOnsViewModel().selectedJourneyState.observe(viewLifecycleOwner){ state ->

            val currentCheckInJourney = getCheckInViewModel().selectedJourney.value
            // 1. Find the specific segment based on the selected key

            val currentCheckInSegment = currentCheckInJourney?.segments?.find { segment ->

                segment.segmentKey == addonService.selectedSegmentKey
            }
            // 2. Find the premium fare inside that segment (if it exists)

            val premiumFare = currentCheckInSegment?.fares?.find { fare ->
                fare.productClass == "PREMIUM" ||
                fare.productClass == "HF" ||
                        fare.productClass ==  FareType.VISTA_VIP.toString() ||
                        fare.productClass == "VV"
            }

            val productClassName = premiumFare?.productClass



            state?.let {
                when(it){
                    CalendarSelectionState.ONWARD-> {
                        binding.txtOnward.text = "Onward"
                        // The packs are only ever hidden here, never shown again, so a later
                        // switch to a non-premium segment leaves them hidden.
                        if(productClassName=="PREMIUM" ||productClassName=="HF"|| productClassName == FareType.VISTA_VIP.toString()|| productClassName == "VV"){
                            binding.superSaverPacksLayout.visibility = View.GONE
                        }
                    }
                    CalendarSelectionState.RETURN->{
                        binding.txtOnward.text = "Return"
                        if(productClassName=="PREMIUM"||productClassName=="HF"|| productClassName == FareType.VISTA_VIP.toString() || productClassName == "VV"){
                            binding.superSaverPacksLayout.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }

        // Passenger changes re-pick the meal adapter for the current segment's fare class, refresh
        // meal visibility and recompute the total fare, so every price and selection shown follows
        // the new passenger data.
        getAddOnsViewModel().passengerDetails.observe(viewLifecycleOwner) {
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            if (this::addonsMealAdapter.isInitialized) {


                val currentCheckInJourney = getCheckInViewModel().selectedJourney.value
                // 1. Take the segment at the selected segment position

                val currentCheckInSegment = currentCheckInJourney?.segments?.get(getAddOnsViewModel().selectedSegmentKeyPosition.value?:0)
                // 2. Product class of the first fare in that segment

                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass


                // ONWARD and RETURN both pass the segment's product class. Any other state,
                // including null, passes an empty string, so setAddOnAdapter never sees the
                // segment's class outside those two states.
                when(getAddOnsViewModel().selectedJourneyState.value){
                    CalendarSelectionState.ONWARD->{
                        setAddOnAdapter(productClassName)
                    }
                    CalendarSelectionState.RETURN->{
                        setAddOnAdapter(productClassName)
                    }
                    else -> {
                        setAddOnAdapter("")
                    }
                }


                    addonsMealAdapter.updateSelections()

            }

            if (this::addonsTweleveMealAdapter.isInitialized) {
                addonsTweleveMealAdapter.updateSelections()

                // A meal entry counts only when its availability map, looked up by the selected
                // passenger's key, returns a record with that same key. When there is no entry for
                // the leg or passenger, the result is false and the meal section is hidden.
                val hasMealSsr = if (addonService?.availAddOns?.mealSsrList?.get(
                        addonService?.selectedLegKey
                    )?.find { it.mealSsr.passengersAvailability[addonService?.selectedPassenger?.passengerKey]?.passengerKey == addonService?.selectedPassenger?.passengerKey } != null
                ) {
                    true
                } else {
                    false
                }
                if (!hasMealSsr) {
                    binding.txtTemptingMeals.visibility = View.GONE
                    binding.txtExploreMore.visibility = View.GONE
                    binding.checkBoxMeals.visibility = View.GONE
                } else {
                    binding.txtTemptingMeals.visibility = View.VISIBLE
                    binding.txtExploreMore.visibility = View.VISIBLE
                    // The copy-meals checkbox stays hidden in both branches. Only the heading and
                    // the explore link follow meal availability.
                    binding.checkBoxMeals.visibility = View.GONE
                }
            }
            // Calling notifyDataSetChanged while the RecyclerView is computing layout throws an
            // IllegalStateException, so that pass skips the banner refresh.
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), getModifiedFare())

            updatePrebookingUI()

            setupFlyPorter()
            // All-zero arguments are passed on every passenger, passenger-key and leg change. The
            // dynamic baggage view is rebuilt from its initial values rather than keeping prior
            // counts.
            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // A passenger-key change runs the same meal-adapter and meal-visibility refresh as a
        // passenger-details change. It also refreshes the passenger list, but it does not
        // recompute the total fare or the porter setup.
        getAddOnsViewModel().selectedPassengerKey.observe(viewLifecycleOwner){
            passengerDetailsAdapter.notifyDataSetChanged()

            if(this::addonsMealAdapter.isInitialized){
                val currentCheckInJourney = getCheckInViewModel().selectedJourney.value
                // 1. Take the segment at the selected segment position
                val currentCheckInSegment = currentCheckInJourney?.segments?.get(getAddOnsViewModel().selectedSegmentKeyPosition.value?:0)

                // 2. Product class of the first fare in that segment
                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                when(getAddOnsViewModel().selectedJourneyState.value){
                    CalendarSelectionState.ONWARD->{
                        setAddOnAdapter(productClassName)
                    }
                    CalendarSelectionState.RETURN->{
                        setAddOnAdapter(productClassName)
                    }
                    else -> {
                        setAddOnAdapter("")
                    }
                }




                    addonsMealAdapter.updateSelections()
            }
            if(this::addonsTweleveMealAdapter.isInitialized){
                addonsTweleveMealAdapter.updateSelections()

                val hasMealSsr = if(addonService?.availAddOns?.mealSsrList?.get(addonService?.selectedLegKey)?.find { it?.mealSsr?.passengersAvailability?.get(addonService?.selectedPassenger?.passengerKey)?.passengerKey == addonService?.selectedPassenger?.passengerKey } != null) true else false
                if(!hasMealSsr){
                    binding.txtTemptingMeals.visibility = View.GONE
                    binding.txtExploreMore.visibility = View.GONE
                    binding.checkBoxMeals.visibility = View.GONE
                }
                else{
                    binding.txtTemptingMeals.visibility = View.VISIBLE
                    binding.txtExploreMore.visibility = View.VISIBLE
                    binding.checkBoxMeals.visibility = View.GONE
                }
            }
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()

            updatePrebookingUI()

            if(!binding.recyclerPopularAddons.isComputingLayout){
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }

            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // Leg changes rebuild the meal adapter for the new leg. They also restore the copy-meals
        // checkbox from the per-leg map, where a missing key reads as unchecked.
        getAddOnsViewModel().selectedLegKey.observe(viewLifecycleOwner){

            if(this::addonsMealAdapter.isInitialized) {
                val currentCheckInJourney = getCheckInViewModel().selectedJourney.value
                // 1. Take the segment at the selected segment position
                val currentCheckInSegment = currentCheckInJourney?.segments?.get(getAddOnsViewModel().selectedSegmentKeyPosition.value?:0)

                // 2. Product class of the first fare in that segment
                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                when(getAddOnsViewModel().selectedJourneyState.value){
                    CalendarSelectionState.ONWARD->{
                        setAddOnAdapter(productClassName)
                    }
                    CalendarSelectionState.RETURN->{
                        setAddOnAdapter(productClassName)
                    }
                    else -> {
                        setAddOnAdapter("")
                    }
                }



                    addonsMealAdapter.updateSelections()
            }

            if (this::addonsTweleveMealAdapter.isInitialized) {
                addonsTweleveMealAdapter.updateSelections()


                val hasMealSsr =
                    addonService?.availAddOns?.mealSsrList?.get(addonService?.selectedLegKey)
                        ?.find { it?.mealSsr?.passengersAvailability?.get(addonService?.selectedPassenger?.passengerKey)?.passengerKey == addonService?.selectedPassenger?.passengerKey } != null
                if (!hasMealSsr) {
                    binding.txtTemptingMeals.visibility = View.GONE
                    binding.txtExploreMore.visibility = View.GONE
                    binding.checkBoxMeals.visibility = View.GONE
                } else {
                    binding.txtTemptingMeals.visibility = View.VISIBLE
                    binding.txtExploreMore.visibility = View.VISIBLE
                    binding.checkBoxMeals.visibility = View.GONE
                }

            }
            journeyLegAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()


            setupDynamicBaggage(0,0,0,0)

            // The checkbox state is keyed by leg, so each leg keeps its own copied-meal flag.
            binding.checkBoxMeals.isChecked = getAddOnsViewModel().isMealCoppiedMap().value?.get(addonService.selectedLegKey) == true

            handleWheelchairSelection()
        }

        getAddOnsViewModel().selectedJourneyState.observe(viewLifecycleOwner){ state->
            state?.let {
                when(it){
                    CalendarSelectionState.ONWARD-> binding.txtOnward.text = "Onward"
                    CalendarSelectionState.RETURN->binding.txtOnward.text = "Return"
                    else -> {}
                }
            }
        }

        // The copy map is per leg, and only the selected leg's entry drives the checkbox. The
        // total fare is recomputed because copying meals changes the selected items.
        getAddOnsViewModel().isMealCoppiedMap().observe(viewLifecycleOwner){ checkedMap ->
            binding.checkBoxMeals.isChecked = checkedMap.get(addonService.selectedLegKey) == true
            if(this::addonsMealAdapter.isInitialized){
                addonsMealAdapter.notifyDataSetChanged()
            }
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

        }

        // Only LOADING and SUCCESS are handled. Any other status leaves the loader in its current
        // visibility.
        getAddOnsViewModel().availAddOnsMultipleLoad.observe(viewLifecycleOwner){ loading->
            if(loading==Status.LOADING){
                binding.loaderAddOns.root.visibility =  View.VISIBLE
            }
            else if(loading==Status.SUCCESS){
                binding.loaderAddOns.root.visibility =  View.GONE
                if (this::addonsMealAdapter.isInitialized) {

                    val currentCheckInJourney = getCheckInViewModel().selectedJourney.value
                    // 1. Take the segment at the selected segment position
                    val currentCheckInSegment = currentCheckInJourney?.segments?.get(getAddOnsViewModel().selectedSegmentKeyPosition.value?:0)

                    // 2. Product class of the first fare in that segment
                    val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                    when(getAddOnsViewModel().selectedJourneyState.value){
                        CalendarSelectionState.ONWARD->{
                            setAddOnAdapter(productClassName)
                        }
                        CalendarSelectionState.RETURN->{
                            setAddOnAdapter(productClassName)
                        }
                        else -> {
                            setAddOnAdapter("")
                        }
                    }




                    addonsMealAdapter.updateSelections()
                    // updateSelections is followed by a full rebind, so meals loaded across
                    // several requests are all redrawn once the batch succeeds.
                    addonsMealAdapter.notifyDataSetChanged()
                }
            }
        }

        // This observer and availAddOnsMultipleLoad share one loader view, so whichever reports
        // last decides whether it is visible.
        getAddOnsViewModel().addOnAPIStatus.observe(viewLifecycleOwner){ status->
            if(status==Status.LOADING){
                binding.loaderAddOns.root.visibility =  View.VISIBLE
            }
            if(status == Status.SUCCESS){
                binding.loaderAddOns.root.visibility =  View.GONE
            }
        }
    }

}
