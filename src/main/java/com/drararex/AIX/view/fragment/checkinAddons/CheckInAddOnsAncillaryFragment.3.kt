/*
 * Shows the check-in add-ons screen and keeps it in step with view models shared across the
 * activity. It listens for banner and baggage events, and it holds a view binding that is valid
 * only while the view exists. setupViewModel() registers LiveData observers. When the journey,
 * passenger, leg or load status changes, they refresh the baggage, bundle, passenger, leg, banner
 * and meal adapters. They also update meal-section visibility, the total fare and the loader. The
 * lateinit adapters and addonService must be assigned before those observers fire.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.checkIn.FareC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter

class CheckInAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Backing field for the view binding; it is non-null only between view creation and
     * onDestroyView.
     */
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so UI work has to stay inside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity sees the same selected journey.
     */
    private val checkInViewModel: CheckInViewModel by activityViewModels()
    /**
     * Shared with other fragments through the activity; the observers below react to its selection
     * and load-status LiveData.
     */
    private val addOnsViewModel: AddOnsViewModel by activityViewModels()
    /**
     * The first block of setupViewModel reads this inside a try, but the observers read it outside
     * any try, so it must be assigned before they fire.
     */
    private lateinit var addonService: AddOnSelectionService
    private lateinit var baggageAdapter: AddOnsBaggageAdapterImprovised
    private lateinit var bundleOverviewAdapter: CheckInAddOnsBundleOverviewAdapter
    private lateinit var passengerDetailsAdapter: CheckInAddOnsPassengerDetailsAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    /**
     * Nullable rather than lateinit; the weight adapters below can be absent without an access
     * exception.
     */
    private var baggageWeightAdapter: BaggageWeightAdapter? = null
    private var baggageWeightInternationalAdapter: BaggageInternationalWeightsAdapter? = null
    private lateinit var journeyLegAdapter: CheckInAddOnsJourneyLegAdapter
    private lateinit var addonsMealAdapter: CheckInAddOnsTemptingMealsImprovedAdapter
    private lateinit var addonsTweleveMealAdapter: CheckInAddOnsTweleveAdapter

    private val bookingViewModel: BookingViewModel by activityViewModels()

    private var selectedLegLabel: String? = null
    private var selectedPaxId: String? = null
    private var selectedPaxName: String? = null
    var journeyDetails: Journey? = null
    /**
     * Read once when the fragment instance is constructed, so later changes to that source are not
     * seen here.
     */
    private val bookingDetails: BookingDetails =
        BookingDetailViewModel.bookingDetailsC.value

    /**
     * Recomputed from getModifiedFare() on each passengerDetails change and shown in the bottom
     * bar.
     */
    private var modifiedFare: Double = 0.0
    private var totalPassangers: Int=0
    private var canAddBaggage: Boolean=true

    private var selectedMealJson: PassengerMealsSsr? = null
    private var fetchingData = false

    private var selectedVisaCountry: InternationalVisaResponse.Country? = null
    private var nationality: String? = null
    private var visaNavigationParams: CityPairForAPI? = null

    /**
     * The fragment can outlive its view, so dropping the binding releases the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCountrySelect(country: String) {
        TODO("Not yet implemented")
    }

    override fun onBaggageSelectedRefresh(position: Int) {
        TODO("Not yet implemented")
    }

    override fun onAddOnSelected(añadsList: AddOnsBanner_data_list) {
        TODO("Not yet implemented")
    }




    /**
     * Every observer uses viewLifecycleOwner, so this must run after the view is created; the
     * observers are removed automatically when the view is destroyed.
     */
    private fun setupViewModel() {
        // Any exception here, including an unassigned addonService or a missing context, is
        // printed and the prebook text is left unchanged.
        try {
            // let on a non-null receiver always runs its block, so the text is set whenever the
            // price is read without an exception.
            addonService.prebookBaggagePrice.let
            {
                // Produces "Additional Piece @ " + the formatted price + "/baggage".
                binding.textPrebook.text = "Additional Piece @ "+(Utils.fareStringCreation(requireContext(),addonService.prebookBaggagePrice))+"/baggage"
            }
        }catch (exp: Exception){
            exp.printStackTrace()
        }

        // The ONWARD and RETURN branches differ only in the label they write. Both hide the super
        // saver packs for premium-type fares, and this observer never sets that layout back to
        // visible.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        binding.txtOnward.text = "Onward"
                        (checkInViewModel.selectedJourney.value)?.let {

                            // The safe calls guard only null lists; an empty segments or fares
                            // list makes get(0) throw IndexOutOfBoundsException.
                            val fare=it.segments?.get(0)?.fares?.get(0)
                            fare?.let {
                                // A first fare with productClass "HF" hides the packs, while "ECO"
                                // leaves the visibility as it was.
                                if(it.productClass== "PREMIUM" || it.productClass=="HF" || it.productClass== FareType.VISTA_VIP.toString() || it.productClass=="VV") {
                                    binding.superSaverPacksLayout.visibility=View.GONE

                                }
                            }

                        }
                    }
                    CalendarSelectionState.RETURN -> {

                        binding.txtOnward.text="Return"
                        checkInViewModel.selectedJourney.value?.let {

                            val fare=it.segments?.get(0)?.fares?.get(0)
                            fare?.let {
                                if(it.productClass== "PREMIUM" || it.productClass=="HF" || it.productClass== FareType.VISTA_VIP.toString() || it.productClass=="VV") {
                                    binding.superSaverPacksLayout.visibility=View.GONE

                                }
                            }

                        }

                    }
                    else -> {
                    }
                }
            }
        }


        // A passenger-details change triggers the fullest refresh: adapters, meal visibility,
        // total fare, meal scroll position and the baggage, prebooking, FlyPorter and wheelchair
        // sections.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner){
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()

            // The meal adapters may not be assigned yet, so each is checked before use.
            if (::addonsMealAdapter.isInitialized) {

                val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                    // Uses the selected segment index, or 0 when none is set, and takes that
                    // segment's first fare.
                    it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)
                }
                // The cabin is the fare's productClass when the state is ONWARD or RETURN, and ""
                // otherwise. A null state gives "" and a null fare gives null.
                val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                setAddOnsAdapter(cabin)
                addonsMealAdapter.updateSelections()

            }
            if (::addonsTweleveMealAdapter.isInitialized) {

                addonsTweleveMealAdapter.updateSelections()

                // Meals section is shown only when the selected passenger has meals on the selected leg
                val checkMeal= (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] as List<*>?)?.firstOrNull {
                    (it as AvailMealSsrs).mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]?.passengerKey== addonService.selectedPassenger.passengerKey
                } as AvailMealSsrs?


                if(checkMeal==null){
                    // checkMeal is null when the selected leg has no meal list or no entry lists
                    // the selected passenger. checkBoxMeals is GONE in both branches.
                    binding.txtTemptingMeals.visibility=View.GONE
                    binding.txtExploreMore.visibility=View.GONE
                    binding.checkBoxMeals.visibility=View.GONE
                }else{
                    binding.txtTemptingMeals.visibility=View.VISIBLE
                    binding.txtExploreMore.visibility=View.VISIBLE
                    binding.checkBoxMeals.visibility=View.GONE
                }
            }

            // RecyclerView rejects notifyDataSetChanged while it is computing a layout, so the
            // banner refresh is skipped in that case.
            if(!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            modifiedFare = getModifiedFare()
            // Shows the value from getModifiedFare() just above, formatted by
            // Utils.fareStringCreation.
            binding.bottomFixedBar.textTotalFare.text=Utils.fareStringCreation(requireContext(),modifiedFare )
            binding.recyclerTemptingMeals.scrollToPosition(0)

            updatePrebookingUI()
            setupFlyPorter()
            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // A passenger switch repeats the passengerDetails refresh but leaves the total fare, the
        // meal scroll position and setupFlyPorter untouched.
        addOnsViewModel.selectedPassengerKey.observe(viewLifecycleOwner)
        {
                passengerDetailsAdapter.notifyDataSetChanged()

            if (::addonsMealAdapter.isInitialized) {

                val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                    it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)
                }
                val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                setAddOnsAdapter(cabin)
                addonsMealAdapter.updateSelections()

            }
            if (::addonsTweleveMealAdapter.isInitialized) {

                addonsTweleveMealAdapter.updateSelections()

                val checkMeal= (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] as List<*>?)?.firstOrNull {
                    (it as AvailMealSsrs).mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]?.passengerKey== addonService.selectedPassenger.passengerKey
                } as AvailMealSsrs?


                if(checkMeal==null){
                    binding.txtTemptingMeals.visibility=View.GONE
                    binding.txtExploreMore.visibility=View.GONE
                    binding.checkBoxMeals.visibility=View.GONE
                }else{
                    binding.txtTemptingMeals.visibility=View.VISIBLE
                    binding.txtExploreMore.visibility=View.VISIBLE
                    binding.checkBoxMeals.visibility=View.GONE
                }
            }
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            if(!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }

            updatePrebookingUI()
            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }
        // A leg switch also refreshes the leg list. The meal adapter's updateSelections runs a
        // second time after setupDynamicBaggage.
        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner)
        {
            if (::addonsMealAdapter.isInitialized) {

                val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                    it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)
                }
                val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                setAddOnsAdapter(cabin)
                addonsMealAdapter.updateSelections()

            }
            if (::addonsTweleveMealAdapter.isInitialized) {

                addonsTweleveMealAdapter.updateSelections()

                val checkMeal= (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] as List<*>?)?.firstOrNull {
                    (it as AvailMealSsrs).mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]?.passengerKey== addonService.selectedPassenger.passengerKey
                } as AvailMealSsrs?


                if(checkMeal==null){
                    binding.txtTemptingMeals.visibility=View.GONE
                    binding.txtExploreMore.visibility=View.GONE
                    binding.checkBoxMeals.visibility=View.GONE
                }else{
                    binding.txtTemptingMeals.visibility=View.VISIBLE
                    binding.txtExploreMore.visibility=View.VISIBLE
                    binding.checkBoxMeals.visibility=View.GONE
                }
            }
            journeyLegAdapter.notifyDataSetChanged()
            setupDynamicBaggage(0,0,0,0)

            if (::addonsMealAdapter.isInitialized)
                addonsMealAdapter.updateSelections()
            handleWheelchairSelection()

        }

        // Only a false value acts, clearing the meals checkbox; true leaves the checkbox as the
        // user set it.
        bookingViewModel.checkedMeals.observe(viewLifecycleOwner) {
            if (!it)
                binding.checkBoxMeals.isChecked = false

        }

        // LOADING shows the loader. SUCCESS hides it and rebuilds the meal adapter for the current
        // cabin. Any other status leaves the loader as it was.
        addOnsViewModel.availAddOnsMultipleLoad.observe(viewLifecycleOwner){
            if(it== Status.LOADING)
                binding.loaderAddOns.root.visibility=View.VISIBLE
            else if(it==Status.SUCCESS) {

                binding.loaderAddOns.root.visibility=View.GONE

                if (::addonsMealAdapter.isInitialized) {

                    // The same cabin derivation as the observers above, applied once the add-ons
                    // have loaded.
                    val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                        it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)}
                    val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                    setAddOnsAdapter(cabin)
                    addonsMealAdapter.updateSelections()
                    addonsMealAdapter.notifyDataSetChanged()


                }

            }
        }

        // Drives the same loader as availAddOnsMultipleLoad, so whichever status arrives last
        // decides whether it shows.
        addOnsViewModel.addOnAPIStatus.observe(viewLifecycleOwner){
            if(it== Status.LOADING)
                binding.loaderAddOns.root.visibility=View.VISIBLE
            if(it== Status.SUCCESS)
                binding.loaderAddOns.root.visibility=View.GONE

        }

    }
}
