/*
 * Runs the check-in add-ons screen as a Fragment. It reads CMS copy from CmsRepository and booking
 * state from activity-scoped view models, then fills cards and RecyclerViews for passengers, legs,
 * bundles, meals, baggage, banner add-ons, porter service and wheelchairs. onCreateView builds the
 * binding and the two service wrappers, onViewCreated loads the card-flip animators, and onStart
 * loads the CMS block and then sets up views, listeners, observers and adapters in that order.
 * User taps change selections through addonService. The passenger-list, selected-passenger and
 * selected-leg observers then rebuild the meal adapters, the baggage, porter and wheelchair cards
 * and the total in the bottom bar. Meal removal and add-on registration build SSR key requests and
 * suspend on the Deferred returned by bookingViewModel.addOn.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInBundleOverViewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.animation.AnimatorInflater
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import androidx.fragment.app.activityViewModels
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.checkIn.FareC
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatUnits
import android.app.Dialog
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.addons.SelectedSsr
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.checkIn.PassengerSsrC
import com.drararex.AIX.model.entity.addons.AvailBundle
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment
import coil.load
import coil.size.Scale
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import android.graphics.PorterDuff
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads them
 * back into param1 and param2, so both places must use the same keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Acts as the click target of three adapters. Banner items call onRedirection, and both baggage
 * weight adapters report cabin and check-in weight changes through differentialBaggage and
 * differentialInternationalBaggage, which both feed setupDynamicBaggage.
 */
class CheckInAddOnsAncillaryFragment :
    Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners{
    /**
     * CMS copy for the add-ons screen, assigned as the first step of onStart. setMealsAdapter,
     * setAddOnsAdapter, the baggage info link and the tab titles all read it, so none of them may
     * run before onStart, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var aemAddOnsDetails: AddOns

    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so code
     * that can still run after the view is gone, such as the clean-up in removeSelectedMeals,
     * reads it with safe calls instead of through binding.
     */
    private var _binding: FragmentAddOnsAncillaryBinding? = null

    companion object{
        /**
         * Lives in the companion object, so one value is shared by every instance of this fragment
         * and outlives any single one. passengerDialogNavigator sets it to true each time a
         * passenger is picked in the passenger strip.
         */
        var redcarpetFlag: Boolean = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInAddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    /**
     * Koin's sharedViewModel resolves these view models against the host activity. Selections,
     * fares and PNR data read here are therefore the same instances that other fragments of that
     * activity see, and changes written here reach them too.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Injected by Koin. Its aemPassengerInfoModel supplies the tab titles, info texts, meal cards,
     * free meal code and wheelchair copy used throughout this screen.
     */
    private val cmsRepository: CmsRepository by inject()
    private val args : AddOnsAncillaryFragmentArgs by navArgs()
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    /**
     * Selection API built over addOnsViewModel in onCreateView. Every adapter built here receives
     * it, and the prebook, porter and wheelchair-remove buttons change selections only through it.
     */
    lateinit var addonService: AddOnSelectionService
    /**
     * Built in onCreateView over checkInViewModel. In this class only JourneyLegAdapter receives
     * it.
     */
    private lateinit var checkInService: CheckInService
    /**
     * Meal adapter used while addOnsViewModel.lateMeal is true. setAddOnsAdapter replaces it on
     * each rebuild. The observers check isInitialized before touching it because a screen may
     * never enter late-meal mode.
     */
    lateinit var addonsTweleveMealAdapter: CheckInAddOnsTweleveAdapter
    /**
     * Meal adapter for the normal meal list, rebuilt by setAddOnsAdapter whenever lateMeal is
     * false. Like the twelve-meal adapter it can stay uninitialized, hence the isInitialized
     * checks in the observers and in removeSelectedMeals.
     */
    lateinit var addonsMealAdapter: CheckInAddOnsTemptingMealsImprovedAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var baggageAdapter: BaggageAdapter

    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Rebuilt by setBundleAdapter on start, on each passenger pick and on each leg change. The
     * observers call notifyDataSetChanged on whichever instance is current at that moment.
     */
    private lateinit var bundleOverviewAdapter: CheckInBundleOverViewAdapter


    /**
     * Non-null view of the binding. It is valid only between onCreateView and onDestroyView, and
     * the !! throws NullPointerException if it is read outside that window.
     */
    internal val binding get() = _binding!!

    /**
     * Loaded in onViewCreated. The porter buttons retarget the two sets before starting them: add
     * and remove flip the front card out and the back card in, and confirm swaps the targets to
     * flip back.
     */
    private lateinit var back_anim: AnimatorSet
    private lateinit var front_anim: AnimatorSet
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments hold no such keys, getString returns null and both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root view and the FragmentManager
        // attaches it to the container itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services are recreated for every new view, each built over an activity-scoped view
        // model, so they must exist before onStart hands them to the adapters.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animators are loaded here, before onStart, so the porter button listeners that
        // setupFlyPorter attaches later find both sets initialized.
        setupAnimationView()
    }



    override fun onStart() {
        super.onStart()
        // Must come first in onStart: the seeding below, setMealsAdapter, setAddOnsAdapter and the
        // tab texts all read aemAddOnsDetails.
        aemAddOnsDetails= cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode = aemAddOnsDetails.freeMealCode
        // Calls storeSSrData with the CMS free meal code when the selected leg has no stored entry
        // or an empty one. An entry that already has items is left alone. setAddOnsAdapter later
        // reads this store to build the free meal card.
        if (addOnsViewModel.getStoreSSrData()[addonService.selectedLegKey] == null) {
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        else if(addOnsViewModel.getStoreSSrData()[addonService.selectedLegKey]?.size == 0){
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        // The order matters. setupView sets default visibilities that setupAdapters refines,
        // setupViewModel registers observers that use the adapters, and the porter, baggage and
        // wheelchair setups read selections once everything exists. The observers get their first
        // values only after onStart returns, when the view lifecycle reaches STARTED, so the
        // adapters they touch are assigned by then.
        setupView()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupFlyPorter()
        setupDynamicBaggage()
        handleWheelchairSelection()

        // Runs after setupAdapters, which built passengerDetailsAdapter. The navigation indicator
        // is reset to an empty string.
        passengerDetailsAdapter.updateNavIndicator("")

        val fareDropDown = binding.bottomFixedBar.imgFareDropDown
        fareDropDown.visibility = View.GONE

        // Replaces the pay label that setupView set with the add-on total label.
        val labeltext = binding.bottomFixedBar.labelFare
        labeltext.text = "Total Add-ons"

        val textTotalFare = binding.bottomFixedBar.textTotalFare
        // modifiedFare holds the value from the last passenger-list update. On a first start it is
        // still 0.0 until that observer runs getModifiedFare.
        textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            modifiedFare
        )

        //Analytics
        val activity = requireActivity()
        // Logs a screen-view event with the analytics bundle prepared for this class.
        AnalyticsUtils.prepareAnalyticsParams(
            activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass,
                2
            )
        )
        // A stored LOYAL_CUSTOMER value of Y selects the loyal tab title. passengerDialogNavigator
        // later switches this title for each picked passenger.
        if (Utils.getString(activity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }

        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle
        // These texts are set after handleWheelchairSelection ran, so on start the CMS description
        // replaces the wheelchair message it put in textView21. Later calls from the observers put
        // that message back.
        binding.textView20.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc
    }

    // Shows the cabin and check-in allowance of the selected passenger on the selected journey
    // and stores the resulting weights back into that passenger's updated baggage entry.
    private fun setupDynamicBaggage(addedCabinBaggage: Int = 0, removedCabinBaggage: Int = 0, addedCheckInBaggage: Int = 0, removedCheckInBaggage: Int = 0) {
        // Allowance entries of the selected passenger, limited to the selected journey. The list
        // is empty when the SSR data, the allowance map or the passenger entry is missing, and
        // then the lookups below fall back to the deltas.
        val PgDetails = addOnsViewModel.getAllSsrs()?.baggageAllowance?.get(addOnsViewModel.selectedPassenger.passengerKey)?.filter { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }
            ?: listOf()

        // journey and sg locate the passenger's working entry in
        // checkInViewModel.updatedBaggageList. That entry carries the weights written by the
        // previous call, which is what makes the deltas cumulative.
        val journey = checkInViewModel.updatedBaggageList.firstOrNull{ it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey}
        val sg = journey?.passInfo?.firstOrNull { it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey }


        // When there is no stored passenger entry or its cabin weight is 0, the base allowance
        // comes from the first "CBAG" entry and the added/removed deltas are ignored; the deltas
        // apply only when no such entry exists.
        var cabinBaggage = if(sg == null || sg.updatedCabinBaggage == 0.0){
            PgDetails.firstOrNull { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt() ?: (0 + addedCabinBaggage - removedCabinBaggage)
        }else{
            // A non-zero stored weight has the added/removed deltas applied.
            sg?.updatedCabinBaggage?.toInt()?.plus(addedCabinBaggage)?.minus(removedCabinBaggage)
        }

        // Same rule for the check-in weight, but the allowance lookup tries a STND entry first and
        // an ICBG entry second. Example: a stored 0.0 with a STND entry of 25 gives 25 and ignores
        // the deltas. A stored 25.0 with addedCheckInBaggage 5 gives 30.
        var checkInBaggage = if(sg == null || sg.updatedCheckInBaggage == 0.0){
            PgDetails.firstOrNull { it.typeCodes.contains("STND") }?.totalWeight?.toInt() ?: PgDetails.firstOrNull { it.typeCodes.contains("ICBG") }?.totalWeight?.toInt() ?: (0 + addedCheckInBaggage - removedCheckInBaggage)
        }else{
            sg?.updatedCheckInBaggage?.toInt()?.plus(addedCheckInBaggage)?.minus(removedCheckInBaggage)
        }



        // Example: a CBAG entry of 7 and a stored check-in weight of 30 show 7 kg of cabin baggage
        // and 30 kg of check-in baggage.
        binding.txtExcessBaggageDesc.text = "Your flight includes $cabinBaggage kg of cabin baggage & total $checkInBaggage kg of check-in baggage allowance"

        // Same lookup as sg. Writing the result back lets the next call add its deltas on top.
        // Example: a stored cabin weight of 7 becomes 10 after a call adding 3, and the observers'
        // later zero-delta calls keep showing 10.
        val find = journey?.passInfo?.find { it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey }
        // A null result is stored as 0.0, which sends the next call back to the allowance lookup.
        // When the journey or the passenger entry is absent, nothing is written.
        find?.updatedCabinBaggage = cabinBaggage?.toDouble() ?: 0.0
        find?.updatedCheckInBaggage = checkInBaggage?.toDouble() ?: 0.0

    }

    /**
     * Inflates both animator resources with the application context. The cast requires each
     * resource's root to be an animator set, otherwise it throws ClassCastException.
     */
    private fun setupAnimationView(){
        front_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        back_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }

    private var baggageWeightAdapter: BaggageWeightAdapter? = null

    private var baggageWeightInternationalAdapter: BaggageInternationalWeightsAdapter? = null

    private var selectedLegLabel: String? = null

    private var selectedPaxId: String? = null

    private var selectedPaxName: String? = null

    var journeyDetails: Journey? = null

    /**
     * Last result of getModifiedFare, stored by the passenger-list observer so that onStart can
     * show the same total when the screen starts again.
     */
    private var modifiedFare: Double = 0.0

    private var totalPassangers: Int=0

    private var canAddBaggage: Boolean=true

    private var fetchingData = false

    private var nationality: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view. The fragment itself may outlive it, for
        // example while the coroutine started from the undo dialog is still waiting in
        // removeSelectedMeals.
        _binding = null
    }





    /**
     * Apart from setting the prebook price text, this method only registers observers on
     * viewLifecycleOwner. They stop with the view, and their bodies run later, whenever the
     * LiveData emits.
     */
    private fun setupViewModel() {
        try {
            // Any exception while reading or formatting the prebook price is printed, and the rest
            // of the observer setup still runs.
            addonService.prebookBaggagePrice.let {
                binding.textPrebook.text = "Additional Piece @ "+(Utils.fareStringCreation(requireContext(),addonService.prebookBaggagePrice))+"/baggage"
            }
        }catch (exp: Exception){
            exp.printStackTrace()
        }

        // Labels the journey Onward or Return and hides the super-saver packs for PREMIUM, HF,
        // VISTA_VIP and VV fares. This observer only hides the layout; setupView and
        // setBundleAdapter decide when it is shown. Both branches read the first fare of the first
        // segment of checkInViewModel.selectedJourney, whatever the state.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        binding.txtOnward.text = "Onward"
                        (checkInViewModel.selectedJourney.value)?.let {

                            val fare=it.segments?.get(0)?.fares?.get(0)
                            fare?.let {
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


        // Main refresh path. Each emission of the passenger list redraws the baggage, bundle, meal
        // and banner lists, recomputes the add-on total and refreshes the prebook, porter, baggage
        // and wheelchair cards.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner){
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()

            if (::addonsMealAdapter.isInitialized) {

                val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                    it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)
                }
                // The cabin is the product class of the first fare of the segment at
                // selectedSegmentKeyPosition, or segment 0 when unset, for both ONWARD and RETURN.
                // Any other journey state passes an empty string.
                val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                // Rebuilds the meal adapter for the current passenger and leg before the selection
                // marks are refreshed.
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
                    binding.txtTemptingMeals.visibility=View.GONE
                    binding.txtExploreMore.visibility=View.GONE
                    binding.checkBoxMeals.visibility=View.GONE
                }else{
                    binding.txtTemptingMeals.visibility=View.VISIBLE
                    binding.txtExploreMore.visibility=View.VISIBLE
                    // The meal copy checkbox stays hidden in both branches. Only the meal title
                    // and the explore link follow the lookup.
                    binding.checkBoxMeals.visibility=View.GONE
                }
            }

            // RecyclerView throws IllegalStateException if notifyDataSetChanged is called while it
            // is computing a layout, so the banner refresh is skipped during a layout pass.
            if(!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            // The new total is kept in modifiedFare so that onStart can show it again after a
            // restart.
            modifiedFare = getModifiedFare()
            binding.bottomFixedBar.textTotalFare.text=Utils.fareStringCreation(requireContext(),modifiedFare )
            // Returns the meal row to its first card after every change.
            binding.recyclerTemptingMeals.scrollToPosition(0)

            updatePrebookingUI()
            setupFlyPorter()
            // Zero deltas redraw the stored baggage weights for the currently selected passenger
            // without changing them.
            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // Runs when another passenger is picked. It repeats the meal rebuild and card refreshes of
        // the passenger-list observer but leaves the total and the porter card as they are.
        addOnsViewModel.getSelectedPassengerKey().observe(viewLifecycleOwner)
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
        // Runs when the selected leg changes. It rebuilds the meals for the new leg, redraws the
        // leg list and redraws the baggage and wheelchair state for it.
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

        // Setting isChecked to false fires the checkBoxMeals listener from setupListeners when the
        // box was checked. That listener can call unCopyLegMeals if the leg's meals are marked as
        // copied.
        bookingViewModel.checkedMeals.observe(viewLifecycleOwner) {
            if (!it)
                binding.checkBoxMeals.isChecked = false

        }

        // Shows the shared loader while the add-ons load and hides it on SUCCESS. On SUCCESS it
        // then rebuilds the normal meal adapter, if one exists, with the new data. Any other
        // status leaves the loader as it is.
        addOnsViewModel.availAddOnsMultipleLoad.observe(viewLifecycleOwner){
            if(it== Status.LOADING)
                binding.loaderAddOns.root.visibility=View.VISIBLE
            else if(it==Status.SUCCESS) {

                binding.loaderAddOns.root.visibility=View.GONE

                if (::addonsMealAdapter.isInitialized) {

                    val selectedFare: FareC? = (checkInViewModel.selectedJourney.value)?.let {
                        it.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value ?: 0)?.fares?.get(0)}
                    val cabin= if (CalendarSelectionState.ONWARD==addOnsViewModel.selectedJourneyState.value)  selectedFare?.productClass else if(CalendarSelectionState.RETURN==addOnsViewModel.selectedJourneyState.value) selectedFare?.productClass else ""
                    setAddOnsAdapter(cabin)
                    addonsMealAdapter.updateSelections()
                    addonsMealAdapter.notifyDataSetChanged()


                }

            }
        }

        // Mirrors the add-on call state on the loader. checkInLoadAddOns sets LOADING from the
        // meal adapter's callback.
        addOnsViewModel.addOnAPIStatus.observe(viewLifecycleOwner){
            if(it== Status.LOADING)
                binding.loaderAddOns.root.visibility=View.VISIBLE
            if(it== Status.SUCCESS)
                binding.loaderAddOns.root.visibility=View.GONE

        }

    }


    /**
     * The first call, while addOnsViewModel.totalAddonsPrice still holds the -1.0 marker, stores
     * the current total as the baseline and so returns 0.0. Later calls return the distance from
     * that baseline: baseline 1000 and total 1500 give 500, and baseline 1000 and total 600 give
     * 400. A total of 0.0 takes the else branch, 0 - 1000, and the negative result is clamped to
     * 0.0.
     */
    private fun getModifiedFare(): Double {
        // getTotalAddonsPrice runs before the marker is replaced. Its one-time seat price refresh
        // checks the same marker, so that refresh happens during this first call.
        val totalAddonModifiedFare: Double = getTotalAddonsPrice()
        if (addOnsViewModel.totalAddonsPrice == -1.0) {
            addOnsViewModel.totalAddonsPrice = totalAddonModifiedFare
        }

        val diffPrice: Double = if (
            (addOnsViewModel.totalAddonsPrice) > totalAddonModifiedFare &&
            totalAddonModifiedFare > 0.0
        ) {
            addOnsViewModel.totalAddonsPrice - totalAddonModifiedFare

        } else {
            totalAddonModifiedFare - addOnsViewModel.totalAddonsPrice
        }
        return if (diffPrice < 0) 0.0 else diffPrice

    }



    /**
     * Shows the extra-baggage count for the selected journey, 0 when unset, and tints the buttons:
     * at 0 only add looks active, at 1 both do, at 2 only remove does. Other counts keep the
     * previous tints.
     */
    private fun updatePrebookingUI() {
        binding.textPrebookCount.text =
            (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ?: 0).toString()

        when (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey]) {
            0, null -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.gray)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
            }
            1 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
            }
            2 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.gray)
                )
            }
        }
        // if the selection equals the passenger's default add-ons then disable remove button
        if (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ==
            addonService.selectedPassenger.defaultSelectedAddons.extraBaggageCount[addonService.selectedJourneyKey]
        ) {
            DrawableCompat.setTint(
                binding.btnPrebookRemove.drawable,
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            // Only the remove button is disabled; the add button is merely tinted. Example: a
            // passenger whose default count for the journey is 1 and who still has 1 cannot press
            // remove. Two null counts also match.
            binding.btnPrebookRemove.isEnabled = false
        } else {
            binding.btnPrebookRemove.isEnabled = true
        }
    }

    /**
     * Sums, over every passenger in the list, the prices of add-ons chosen for
     * addonService.selectedJourney. These are leg SSRs, banner SSRs, journey SSRs, wheelchairs,
     * changed seats, bundles, extra baggage and porter SSRs. getModifiedFare turns this sum into
     * the figure shown in the bottom bar.
     */
    private fun getTotalAddonsPrice(): Double {
        var mTotalAddons = 0.0
        addOnsViewModel.passengerDetails.value?.forEach { passengerDetails ->
            // add the price of all leg SSRs belonging to the current journey
            passengerDetails.selectedAddons.legSsrsMap
                ?.mapKeys { key -> key.key }
                ?.filterKeys { legKey -> addonService.selectedJourney.legKeys.contains(legKey) }
                ?.forEach { (_, legSpecificSsrs) -> legSpecificSsrs.forEach { it -> mTotalAddons += it.price } }
            // add the price of all banner SSRs whose key is part of the current journey key
            passengerDetails.selectedAddons.journeyBannerSsrsMap
                .mapKeys { key -> key.key }
                .filterKeys { journeyKey -> addonService.selectedJourney.journeyKey.contains(journeyKey) }
                .forEach { (_, journeySpecificSsrs) -> journeySpecificSsrs.forEach { mTotalAddons += it.price } }
            // add the price of all SSRs only in the current journey
            passengerDetails.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach {
                mTotalAddons += it.price
            }
            // add the price of all wheelchair only in the current journey with null check
            passengerDetails.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach {
                mTotalAddons += it.price ?: 0.0
            }
            // add the price of all Seats only in the current journey
            passengerDetails.selectedSeats?.forEach { selectedSeat ->
                val originalSeat =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == selectedSeat.journeyKey }?.segments?.get(
                        selectedSeat.segmentIndex
                    )?.passengerSegment?.get(passengerDetails.passengerKey)?.seats?.find {
                        it.passengerKey == passengerDetails.passengerKey
                    }
                // A seat counts only when it belongs to the selected journey, has a positive price
                // and differs from the seat the PNR already holds for that passenger and segment.
                // Example: PNR seat 12A and chosen seat 14C at 350 add 350, while keeping 12A adds
                // nothing.
                if (selectedSeat.seatPrice != null && selectedSeat.journeyKey == addonService.selectedJourneyKey
                    && selectedSeat.unitDesignator != originalSeat?.unitDesignator
                    && (selectedSeat.seatPrice ?: 0.0) > 0.0
                ) {
                    mTotalAddons += selectedSeat.seatPrice ?: 0.0
                }
            }

            // Each chosen bundle adds its price for the selected journey. With more than one price
            // entry, passengers without a customer number take entry 1 and the others take entry
            // 0. With a single entry, everyone takes entry 0. Example: entries priced 800 and 1000
            // and no customer number give 1000 plus its tax.
            passengerDetails.selectedAddons.bundlePackMap.values.forEach { bundleSSR ->
                val pricePosition = if (passengerDetails.customerNumber.isNullOrEmpty()) 1 else 0
                // While the baseline marker is still -1.0, the seats on this journey of
                // addonService.selectedPassenger get their price reset from the seat map. This
                // uses the selected passenger, not the passenger of this loop, and runs once for
                // every bundle of every passenger.
                if (addOnsViewModel.totalAddonsPrice == -1.0) {
                    // refresh the price of the manually chosen seats from the seat map fares
                    val compartments = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)
                        ?.get(0)?.seatMap?.decks?.get(0)?.compartments!!
                    // A copy of the first compartment's units, so that adding the second
                    // compartment leaves the seat map's data as it is. Only the first two
                    // compartments of the first deck are searched.
                    val seatUnitsList: ArrayList<SeatUnits> = ArrayList(compartments[0].units ?: ArrayList())
                    if (compartments.size > 1) {
                        seatUnitsList.addAll(compartments[1].units ?: ArrayList())
                    }

                    if ((addonService.selectedPassenger.selectedSeats?.size ?: 0) > 0) {
                        addonService.selectedPassenger.selectedSeats?.filter { it.journeyKey == addonService.selectedJourneyKey }
                            ?.forEach {
                                val seat =
                                    seatUnitsList.find { obj -> obj.designator == it.unitDesignator }
                                val unitFare = (seat?.unitFare
                                    ?.find { itemWithKey -> itemWithKey.passengerKey == addonService.selectedPassenger.passengerKey })
                                val initialHistory = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { history ->
                                    history.passengerKey == addonService.selectedPassenger.passengerKey && history.journeyKey == addonService.selectedJourneyKey && history.segmentKey == it.segmentKey
                                }
                                // Only seats with a history entry that is not auto-assigned take
                                // the seat map fare. A seat with no fare for this passenger gets
                                // 0.0, and all other seats keep their price.
                                if (initialHistory != null && !initialHistory.isAutoAssigned) {
                                    it.seatPrice = unitFare?.price ?: 0.0
                                }
                            }
                    }
                }

                val totalPrice: Double
                val taxTotal: Double
                if ((bundleSSR?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size ?: 0) > 1) {
                    totalPrice = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(pricePosition)?.totalPrice ?: 0.0
                    taxTotal = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(pricePosition)?.taxTotal ?: 0.0
                } else {
                    totalPrice = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(0)?.totalPrice ?: 0.0
                    taxTotal = bundleSSR?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(0)?.taxTotal ?: 0.0
                }

                var minSeatPrice = 0.0
                // For the VLPR bundle, the price of the PVIP banner SSR chosen on this journey is
                // taken off the bundle total below. Other bundles take nothing off.
                if (bundleSSR?.bundleDdata?.bundleCode == "VLPR") {
                    val seatPRice = passengerDetails.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.find { obj -> obj.ssrCode == "PVIP" }?.price
                    minSeatPrice = seatPRice ?: 0.0
                }

                // add the bundle price, less this passenger's seat charges and the PVIP price for VLPR bundles
                if ((passengerDetails.selectedSeats?.size ?: 0) > 0) {
                    // Seat charges on this journey are counted only when the bundle has a positive
                    // total price, so a bundle priced at zero subtracts no seats.
                    val sumOfSeatCharges = passengerDetails.selectedSeats?.filter { it.journeyKey == addonService.selectedJourneyKey }
                        ?.sumOf {
                            val initialHistory = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { history ->
                                history.passengerKey == passengerDetails.passengerKey && history.journeyKey == addonService.selectedJourneyKey && history.segmentKey == it.segmentKey
                            }

                            if (totalPrice > 0.0) it.seatPrice ?: 0.0 else 0.0
                        }
                    // Bundle cost is total plus tax, less this passenger's seat charges and any
                    // PVIP price, e.g. 1500 + 270 - (300 + 200) = 1270.
                    mTotalAddons += totalPrice.plus(taxTotal)
                        .minus((sumOfSeatCharges ?: 0.0).plus(minSeatPrice))
                } else mTotalAddons += totalPrice.plus(taxTotal)
            }

            // add the price of extra bag in the current journey only
            passengerDetails.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let {
                // Extra baggage on the selected journey adds one price per passenger.
                mTotalAddons += it.price
            }

            (passengerDetails.selectedAddons.multiSsrOriginMap).mapKeys { key -> key.key }
                .filterKeys { segmentKey -> addonService.selectedJourney.segmentKeys.contains(segmentKey) }
                .forEach { (_, journeySpecificSsrs1) -> mTotalAddons += journeySpecificSsrs1.price }

            (passengerDetails.selectedAddons.multiSsrDestinationMap).mapKeys { key -> key.key }
                .filterKeys { segmentKey -> addonService.selectedJourney.segmentKeys.contains(segmentKey) }
                .forEach { (_, journeySpecificSsrs) -> mTotalAddons += journeySpecificSsrs.price }

        }
        return mTotalAddons
    }

    /**
     * Builds every adapter of the screen. It runs after setupViewModel in onStart but before the
     * observers' first emission, so the adapters they notify exist when that emission arrives.
     * Meals start with segment index 0.
     */
    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter()
        setPopularAddOnsAdapter()
    }

    private var selPosition: Int = 0

    private lateinit var dialog: Dialog

    private var fareType: String? = null

    val mealsPrice = mutableListOf<Int>()

    private var overflowPrice: Int = 0

    /**
     * Picks the fare class and the meal list for the segment at position, then calls
     * setAddOnsAdapter. The class comes from the first fare of that segment, or of segment 0 when
     * position is past the end. Example: position 3 on a two-segment journey uses segment 0. The
     * class stays null when the journey state is neither ONWARD nor RETURN.
     */
    fun setMealsAdapter(position: Int) {
        var farecat: String? = null
        val journey = checkInViewModel.selectedJourney.value
        if (position < (journey?.segments?.size ?: 0)) {
            val currentFare = journey?.segments?.get(position)?.fares?.get(0)
            val sel = addOnsViewModel.selectedJourneyState.value
            if (CalendarSelectionState.ONWARD == sel) {
                farecat = currentFare?.productClass
            } else if (CalendarSelectionState.RETURN == sel) {
                farecat = currentFare?.productClass
            }
        } else {
            val currentFare = journey?.segments?.get(0)?.fares?.get(0)
            val sel = addOnsViewModel.selectedJourneyState.value
            if (CalendarSelectionState.ONWARD == sel) {
                farecat = currentFare?.productClass
            } else if (CalendarSelectionState.RETURN == sel) {
                farecat = currentFare?.productClass
            }
        }

        if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]!=null){
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size != 0){
                binding.temptingMealsLayout.visibility = View.VISIBLE
            } else{
                binding.temptingMealsLayout.visibility = View.GONE}
        } else{
            binding.temptingMealsLayout.visibility = View.GONE
        }

        // This check runs after the one above, so its result is the one that stays. An offered
        // LTML hides the banner, and so does a single offered CPML. An empty or missing list for
        // the leg hides it too. Any other case shows it.
        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()) {
            binding.temptingMealsLayout.visibility = View.GONE
        } else if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find { it.mealSsr.feeCode == "LTML" } != null){
            binding.temptingMealsLayout.visibility = View.GONE
        } else
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 ){
                if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"){
                    binding.temptingMealsLayout.visibility = View.GONE
                }
                else{
                    binding.temptingMealsLayout.visibility = View.VISIBLE
                }
            }
            else {
                binding.temptingMealsLayout.visibility = View.VISIBLE
        }

        val tempTemptingMealsList= mutableListOf<AvailMealSsrs>()

        val passengerSelected =   checkInViewModel.detailedPassengers.value

        // The three flags are reset on every call and rebuilt below. setAddOnsAdapter reads
        // lateMeal to choose between the twelve-meal adapter and the normal one.
        addOnsViewModel.lateMeal =false

        addOnsViewModel.freeMeal = false
        addOnsViewModel.freeMealInPNR = false

        // Late meal applies when no leg SSRs are offered, or the first leg offers LTML or only a single SSR
        if((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) == 0){
            addOnsViewModel.lateMeal = true
        }else if((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) >= 1) {
            val hasLTML = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.firstOrNull { it.ssrCode == "LTML" } != null
            val hasSsrCount = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1
            if (hasLTML || hasSsrCount) {
                addOnsViewModel.lateMeal = true
            }
        }

        // In late-meal mode, the meals each passenger paid for in the PNR on this segment become
        // synthetic meal SSRs. When any of them match, they replace the leg's offered meal list.
        if (addOnsViewModel.lateMeal) {
            passengerSelected?.forEach { it ->
                val passengerdetails = checkInViewModel.withPnrData.value?.data?.data?.passengers?.firstOrNull { it1 -> it1.passengerKey == it.passengerKey }
                val selectedJourneyKey = addOnsViewModel.selectedJourney.value?.journeyKey
                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it1 -> it1.journeyKey == selectedJourneyKey }
                // Leg key of the first leg of the segment at position in the PNR journey. It is an
                // empty string when any part is missing, and the list is then stored under that
                // empty key.
                val legKey = selectedJourney?.segments?.getOrNull(position)?.legs?.firstOrNull()?.legKey  ?: ""

                val mealCodes = if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) == 2){
                    addOnsViewModel.allSsrs?.data?.legSsrs?.find { it1 -> it1.legKey == legKey }?.ssrs?.size ?: 0
                } else 0
                if (mealCodes<=2) {
                    addOnsViewModel.lateMeal = true
                }

                // Meals the passenger already paid for in the PNR
                val mmsrArray =
                    checkInViewModel.temptingMealsItems.filter { mSSR ->
                        passengerdetails?.fees?.any { it.code == mSSR.mssrCode } == true
                    }
                var origin=""
                var destination=""

                // Route key for the segment, the origin followed by the destination, so AAA and
                // BBB give AAABBB. A missing designator turns into the text null in the string
                // template.
                origin = "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.origin}"
                destination=  "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.destination}"

                val orgDest = origin+destination

                mmsrArray.forEach {mSSR->

                    passengerdetails?.fees?.forEach {

                        // In effect a fee qualifies when its code equals the card's mssrCode, the
                        // last space-separated word of its flightReference equals the route key,
                        // and it carries an ssrCode.
                        if(it.flightReference!=null) {
                            val ssrOrgDest =
                                it.flightReference.toString().split(" ").lastOrNull()
                            if (ssrOrgDest == orgDest){
                            val mssrCode = if (mSSR.mssrCode == it.code) it else null
                            if (mssrCode?.flightReference!=null){
                                val mssrOrgDest =
                                    mssrCode.flightReference.toString().split(" ").lastOrNull()
                                if(mssrOrgDest == ssrOrgDest) {
                                    val ssrcode = it.ssrCode
                                    val ssrNumber = it.ssrNumber
                                    if (ssrcode != null) {
                                        // The price comes from the fee's first service charge. The
                                        // new SSR is offered to this passenger alone, and its
                                        // PassInfo holds an empty ssrKey.
                                        val passInfo = PassInfo(
                                            passengerKey = passengerdetails.passengerKey,
                                            price = it.serviceCharges[0].amount,
                                            ssrKey = ""
                                        )
                                        val freeMealAvailability = mutableMapOf<String, PassInfo>()
                                        freeMealAvailability[passengerdetails.passengerKey] =
                                            passInfo
                                        val freemeal = Ssr(
                                            (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0) + 1,
                                            ssrcode,
                                            true,
                                            5,
                                            "",
                                            "",
                                            freeMealAvailability,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )


                                        // Skips a code already added for this passenger, so a fee
                                        // listed twice yields only one card.
                                        val result1 = tempTemptingMealsList.find {
                                            it.mealSsr.ssrCode == ssrcode &&
                                                    it.mealSsr.passengersAvailability?.get(passengerdetails.passengerKey)?.passengerKey?.equals(
                                                        passengerdetails.passengerKey
                                                    ) == true
                                        }
                                        if (result1 == null) {
                                            tempTemptingMealsList.add(
                                                AvailMealSsrs(
                                                    mealSsr = freemeal,
                                                    mealCard = mSSR
                                                )
                                            )
                                        }
                                        // Stores the same growing list object under the leg key,
                                        // so meals of later passengers land in the same entry.
                                        // Whatever the leg offered before is replaced.
                                        addonService.availAddOns.mealSsrList.put(
                                            legKey,
                                            tempTemptingMealsList
                                        )
                                    }
                                }
                            }
                        }
                        }
                    }
                }

            }
        } else{
            // In normal mode, a PNR-paid meal that the selected leg does not already offer to the
            // passenger is added as a synthetic SSR, and the leg's offered meals are merged in
            // after it.
            tempTemptingMealsList.clear()
            passengerSelected?.forEach { it ->
                val passengerdetails = checkInViewModel.withPnrData.value?.data?.data?.passengers?.firstOrNull { it1 -> it1.passengerKey == it.passengerKey }

                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {it1->
                    it1.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey}
                // freeMeal becomes true as soon as at least one detailed passenger exists, whether
                // or not any free meal is found.
                addOnsViewModel.freeMeal = true
                val legKey = selectedJourney?.segments?.getOrNull(position)?.legs?.firstOrNull()?.legKey ?: ""
                val passengerSelectedkey = addonService.selectedPassenger.passengerKey
                val freeMealCodeinAE = aemAddOnsDetails.freeMealCode
                // freeMealInPNR checks addonService.selectedPassenger, not the loop's passenger,
                // for an SSR with the CMS free meal code on this segment.
                val freeMealPaxInPNR = selectedJourney?.segments?.getOrNull(position)?.passengerSegment?.get(passengerSelectedkey)?.ssrs?.find {
                    it1 -> it1.ssrCode.equals(freeMealCodeinAE) }
                if (freeMealPaxInPNR!=null){
                    addOnsViewModel.freeMealInPNR = true
                }

                // Meals the passenger already paid for in the PNR
                val mmsrArray =
                    checkInViewModel.temptingMealsItems.filter { mSSR ->
                        passengerdetails?.fees?.any { it.code == mSSR.mssrCode } == true
                    }
                var origin=""
                var destination=""

                 origin = "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.origin}"
                 destination=  "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.destination}"

                val orgDest = origin+destination

                mmsrArray.forEach {mSSR->

                    passengerdetails?.fees?.forEach {

                        if(it.flightReference!=null) {
                            val ssrOrgDest =
                                it.flightReference.toString().split(" ").lastOrNull()
                            if (ssrOrgDest == orgDest){
                                val mssrCode = if (mSSR.mssrCode == it.code) it else null
                                if (mssrCode?.flightReference!=null){
                                    val mssrOrgDest =
                                        mssrCode.flightReference.toString().split(" ").lastOrNull()
                                    if(mssrOrgDest == ssrOrgDest) {
                                        val ssrcode = it.ssrCode
                                        val ssrNumber = it.ssrNumber
                                        if (ssrcode != null) {
                                            val passInfo = PassInfo(
                                                passengerKey = passengerdetails.passengerKey,
                                                price = it.serviceCharges[0].amount,
                                                ssrKey = ""
                                            )
                                            val freeMealAvailability = mutableMapOf<String, PassInfo>()
                                            freeMealAvailability[passengerdetails.passengerKey] =
                                                passInfo
                                            val freemeal = Ssr(
                                                (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0) + 1,
                                                ssrcode,
                                                true,
                                                5,
                                                "",
                                                "",
                                                freeMealAvailability,
                                                false,
                                                0,
                                                ssrcode,
                                                ssrNumber
                                            )
                                            // Searches the selected leg's offered list for the
                                            // same code under the selected passenger's key. Only
                                            // when it is absent is anything added or stored.
                                            val result = addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.find {
                                                    it.mealSsr.ssrCode == ssrcode &&  it.mealSsr.passengersAvailability?.get(addOnsViewModel.getSelectedPassengerKey().value)?.passengerKey?.equals(
                                                            passengerdetails.passengerKey) == true
                                            }
                                            if (result == null) {
                                                tempTemptingMealsList.add(
                                                    AvailMealSsrs(
                                                        mealSsr = freemeal,
                                                        mealCard = mSSR
                                                    )
                                                )

                                                // Keep the meals already offered on the selected leg
                                                addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]
                                                    ?.forEach { tempTemptingMeal: AvailMealSsrs ->
                                                        val tempMeal =
                                                            tempTemptingMealsList.find { tempTemptingMeal1: AvailMealSsrs ->
                                                                tempTemptingMealsList.any {
                                                                    tempTemptingMeal1.mealSsr.ssrCode == tempTemptingMeal.mealSsr.ssrCode
                                                                }
                                                            }
                                                        // An offered meal is copied in only when no entry
                                                        // with its ssrCode is in the list yet, so a PNR meal
                                                        // wins over an offered one with the same code.
                                                        // Example: a list holding A from the PNR and an
                                                        // offered list of A and B give A from the PNR
                                                        // followed by B.
                                                        if (tempMeal == null) {
                                                            tempTemptingMealsList.add(
                                                                AvailMealSsrs(
                                                                    tempTemptingMeal.mealSsr,
                                                                    tempTemptingMeal.mealCard
                                                                )
                                                            )

                                                        }
                                                    }

                                                // The merged list replaces the entry for legKey, the
                                                // first leg of the segment at position.
                                                addonService.availAddOns.mealSsrList.put(
                                                    legKey,
                                                    tempTemptingMealsList
                                                )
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


        // The adapters are built with the fare class chosen at the top. The flags set above decide
        // which adapter is used.
        setAddOnsAdapter(farecat)
    }

    // Builds the meal list for the selected passenger and sets up the tempting-meal adapters.
    private fun setAddOnsAdapter(fareType: String?) {
        var availableMeals: MutableList<AvailMealSsrs> = mutableListOf()
        val pList: MutableList<AvailMealSsrs> = mutableListOf<AvailMealSsrs>()
        val freeMealCode = aemAddOnsDetails.freeMealCode
        var mealsList: List<Ssr>? = emptyList()

        // pList starts with the selected leg's meals that are offered to the selected passenger.
        pList.addAll(
            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.filter {
                it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
            } ?: emptyList()
        )
        val selectedAddOns = addonService.selectedAddOns
        val legWiseMapping: MutableMap<String, List<SelectedSsr>> = mutableMapOf()
        selectedAddOns.legSsrsMap.forEach {
            // Only the first leg of the first segment is checked for selected SSRs here.
            if (it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey) {
                legWiseMapping[it.key] = it.value
            }
        }
        val mealsFirst = legWiseMapping.values.filter { it.size > 0 }
        val nextWiseMapping: MutableMap<String, List<SelectedSsr>> = mutableMapOf()
        // On a two-segment journey with nothing selected on the first leg, the first leg of the
        // second segment is checked instead. Example: meals chosen only on the second leg can
        // still bring in the free meal card.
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
                if ((legWiseMapping[it.key] ?: nextWiseMapping[it.key])?.isNotEmpty() == true) {
                    // mealsList takes the stored SSR data for the matched leg, which onStart seeds
                    // for the selected leg.
                    mealsList = addOnsViewModel.getStoreSSrData()[it.key]
                }
                mealsList?.size
            }
            // The free meal is put first when it is not offered for the selected leg yet.
            if ((mealsList?.size ?: 0) > 0) {
                val mealDetails =
                    aemAddOnsDetails.mealsCards.firstOrNull { it.mssrCode == freeMealCode }
                // The free meal card pairs the CMS meal card for freeMealCode with the first
                // stored SSR. It is skipped when the leg already offers that code.
                if (mealDetails != null && !pList.any { it.mealSsr.ssrCode == freeMealCode }) {
                    pList.add(
                        0, AvailMealSsrs(
                            mealsList?.get(0)!!, mealDetails
                        )
                    )
                }
            }
        }
        // Repeats the passenger filter over pList. The free meal inserted above stays only when
        // its stored SSR lists the selected passenger.
        availableMeals.addAll(
            pList.filter {
                it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null
            }
        )
        // A non-empty loyalty slab adds a synthetic zero-price free meal for this passenger.
        // It is skipped when no tempting-meal item has freeMealCode.
        if (!addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty() &&
            checkInViewModel.temptingMealsItems.any { it.mssrCode == freeMealCode }
        ) {
            val freeTemptingMeal =
                checkInViewModel.temptingMealsItems.filter { it.mssrCode == freeMealCode }
            // Built for the selected passenger only, with a price of 0.0 and an empty ssrKey in
            // its PassInfo.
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
            if (!availableMeals.any { it.mealSsr.ssrCode == freeMealCode }) {
                availableMeals.add(0, AvailMealSsrs(freeTemptingMealSsr, freeTemptingMeal[0]))
            }
        }
        // lateMeal selects the horizontal twelve-meal list and hides the normal list and the copy
        // checkbox. Otherwise the normal list is built from availableMeals.
        if (addOnsViewModel.lateMeal) {
            addonsTweleveMealAdapter = CheckInAddOnsTweleveAdapter(
                addonService,
                fareType,
                aemAddOnsDetails.mealsCards,
                addOnsViewModel.getPassengerDetails().value!!,
                addOnsViewModel
            )
            binding.recyclerTemptingMeals.visibility = View.GONE
            binding.checkBoxMeals.visibility = View.GONE
            // A leg whose only meal is the late meal (LTML) hides the meal section.
            if ((addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.size ?: 0) == 1) {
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
            // The normal adapter gets two callbacks, one opening the meal description dialog and
            // one flagging the add-on call as loading. It receives a new ArrayList built from
            // availableMeals, so later changes to that local list do not reach it.
            addonsMealAdapter = CheckInAddOnsTemptingMealsImprovedAdapter(
                addonService,
                { this.mealDescDialogNavigator() },
                fareType,
                aemAddOnsDetails.mealsCards,
                { this.checkInLoadAddOns() },
                addOnsViewModel.getPassengerDetails().value!!,
                addOnsViewModel,
                cmsRepository,
                checkInViewModel,
                ArrayList(availableMeals)
            )
            // When the leg has no meals, the section and the checkbox are hidden even though the
            // adapter was built.
            if ((addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size ?: 0) == 0) {
                binding.checkBoxMeals.visibility = View.GONE
                binding.temptingMealsLayout.visibility=View.GONE
            }

            binding.recyclerTemptingMealsTweleve.visibility = View.GONE
            binding.recyclerTemptingMeals.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerTemptingMeals.adapter = addonsMealAdapter
        }
    }

    /**
     * Builds the passenger strip. It also publishes the available counts of WCHQ, WCHC, WCHR and
     * WCHS for the selected journey to addOnsViewModel, using 0 for any code that is missing.
     */
    private fun setPassengerDetailsAdapter() {


        // An empty list is used when the LiveData holds no value yet.
        val passengersList = addOnsViewModel.passengerDetails.value ?: arrayListOf()


        // Passed as a callback so that a tap on a passenger reaches passengerDialogNavigator with
        // that passenger's position.
        val passengerDialogNavigator = this::passengerDialogNavigator

        passengerDetailsAdapter =
            PassengerDetailsAdapter(
                passengersList,
                addonService,
                checkInViewModel,
                "",
                passengerDialogNavigator
            )
        // Wheelchair SSR availability for the selected journey
        val ssrsArray = addOnsViewModel.getAllSsrs()?.data?.journeySsrs?.find {
            it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
        }?.ssrs

        addOnsViewModel.setSsrCodeQuad(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHQ") }?.available ?: 0
        )

        addOnsViewModel.setSsrCodePar(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHC") }?.available ?: 0
        )

        addOnsViewModel.setSsrCodeWalk(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHR") }?.available ?: 0
        )

        addOnsViewModel.setSsrCodeAcsend(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHS") }?.available ?: 0
        )

        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerPassengerName.apply {
            layoutManager = horizontalLayoutManager
            adapter = passengerDetailsAdapter
        }

        binding.imgLeftArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Moves one item back from the first visible one and stays on 0 at the start.
                // Example: a first visible item of 3 scrolls to 2.
                if (horizontalLayoutManager.findFirstVisibleItemPosition() > 0) {
                    binding.recyclerPassengerName.smoothScrollToPosition(horizontalLayoutManager.findFirstVisibleItemPosition() - 1)
                } else {
                    binding.recyclerPassengerName.smoothScrollToPosition(0)
                }
            }
        })
        binding.imgRightArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Moves one past the last visible item. With nothing visible,
                // findLastVisibleItemPosition returns -1, so it scrolls to 0.
                binding.recyclerPassengerName.smoothScrollToPosition(horizontalLayoutManager.findLastVisibleItemPosition() + 1)
            }
        })
    }

    /**
     * Handles a passenger pick. A non-null, non-empty loyalty slab selects the loyal tab title. It
     * then rebuilds the bundle adapter and shows the new add-on total without storing it in
     * modifiedFare.
     */
    private fun passengerDialogNavigator(position: Int) {
        if (addOnsViewModel.passengerDetails.value?.get(position)?.loyaltySlabName != null && !addOnsViewModel.passengerDetails.value?.get(
                position
            )?.loyaltySlabName.equals("")
        ) {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }
        redcarpetFlag = true
        setBundleAdapter()
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

    }



    /**
     * The leg adapter gets the selected journey, both services, a fixed ONWARD state and
     * selectedLegKey as its callback.
     */
    private fun setLegsAdapter() {
        // Create and initialize the adapter with a callback
        journeyLegAdapter =
            JourneyLegAdapter(
                addOnsViewModel.selectedJourney.value,
                addonService,
                checkInService,
                CalendarSelectionState.ONWARD,
                ::selectedLegKey
            )

        // Apply the adapter to the RecyclerView

        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    /**
     * Callback from the leg adapter. setMealsAdapter uses the Int as the index of the segment
     * whose meals to show.
     */
    private fun selectedLegKey(key: Int) {
        setBundleAdapter() // reset bundle adapter when journey leg is changed
         setMealsAdapter(key)
    }

    /**
     * Sets the starting visibilities. setupAdapters and the observers refine several of them
     * afterwards.
     */
    private fun setupView() {

        // The wallet parts of the bottom bar are hidden on this screen.
        binding.bottomFixedBar.labelFareWallet.visibility = View.GONE
        binding.bottomFixedBar.textTotalFareWallet.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDownWallet.visibility = View.GONE
        binding.bottomFixedBar.dividerView.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = getString(R.string.pay)

        // The copy checkboxes appear only when there is more than one detailed passenger. The
        // observers may hide the meal box again.
        if ((checkInViewModel.detailedPassengers.value?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }

        // The packs show when bundles exist, the state is ONWARD or RETURN, and the first fare's
        // class is not PREMIUM, HF, VISTA_VIP or VV. A null class becomes the text null and
        // matches none of these.
        if (addOnsViewModel.allBundles?.data?.size ?: 0 > 0) {
            val journey = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)

            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD &&
                !(journey?.productClass.toString() == "PREMIUM" ||
                        journey?.productClass.toString() == "HF" ||
                        journey?.productClass.toString() == FareType.VISTA_VIP.toString() ||
                        journey?.productClass.toString() == "VV")
            )
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            else if (
                addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN &&
                    !(journey?.productClass.toString() == "PREMIUM" ||
                            journey?.productClass.toString() == "HF" ||
                            journey?.productClass.toString() == FareType.VISTA_VIP.toString() ||
                            journey?.productClass.toString() == "VV")
            )
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            else binding.superSaverPacksLayout.visibility = View.GONE
        } else binding.superSaverPacksLayout.visibility = View.GONE

        // The comparison is case-sensitive because ignoreCase is false. A stored JourneyType equal
        // to KI5CarrierCode hides the prebook text.
        if (Utils.getString(requireContext(), "JourneyType").equals(
                AAIAppHelper.KI5CarrierCode,
                false
            )
        ) binding.ixPreBookTextLayout.visibility = View.GONE
        else binding.ixPreBookTextLayout.visibility = View.VISIBLE

        // Initial meal visibility. setMealsAdapter runs afterwards in setupAdapters and sets the
        // final state.
        if (addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0 > 0) {
            binding.temptingMealsLayout.visibility = View.VISIBLE
        } else binding.temptingMealsLayout.visibility = View.GONE

    }

     /**
      * Uses the second PNR journey in RETURN state and the first otherwise, and reads passenger
      * SSRs from its first segment.
      */
     fun setBaggageAdapter() {

        val journeyList: List<com.drararex.AIX.model.entity.checkIn.Journey>?
        val i = if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN)
            1
        else
            0

        journeyList =
            checkInViewModel.withPnrData.value?.data?.data?.journeys
        val passengerInfo = journeyList?.get(i)?.segments?.get(0)?.passengerSegment

        // The list is cleared first, so each call leaves exactly one baggage entry per passenger
        // for the selected journey.
        addOnsViewModel.clearBaggagePassengerList()

        addOnsViewModel.passengerDetails.value?.forEach {

            // SSRs of this passenger whose code contains "IB"
            val containsIB = passengerInfo?.get(it.passengerKey)?.ssrs?.filter { baggageSsr ->
                baggageSsr.ssrCode.contains("IB")
            } as? ArrayList<PassengerSsrC> ?: ArrayList()

            // Any SSR code containing IB marks the passenger for international baggage and for its
            // dialog. Having none leaves both flags false.
            if (containsIB.size == 0) {
                addOnsViewModel.setBaggagePassengerList(
                    AddBaggagePassengerList(
                        addonService.selectedJourneyKey, it.passengerKey,
                        internationalBaggage = false, internationalBaggageDialog = false
                    )
                )
            } else {
                addOnsViewModel.setBaggagePassengerList(
                    AddBaggagePassengerList(
                        addonService.selectedJourneyKey, it.passengerKey,
                        internationalBaggage = true, internationalBaggageDialog = true
                    )
                )
            }
        }

        val baggageSsrs = addOnsViewModel.availMergedAddOns?.baggageSsrList?.get(
            addonService.selectedJourneyKey
        )

        // Besides the baggage data and the card list, the adapter gets this fragment twice and
        // three lambdas: checkBoxClicked, infoImageClicked and infoCheckImag.
        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            baggageSsrs ?: HashMap(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this,
                { checkBoxClicked() },
                passengerInfo,
                { link, title -> infoImageClicked(link, title) },
                {infoCheckImag()}
        )
        binding.recyclerBaggageItems.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerBaggageItems.adapter = baggageAdapter
    }

    /**
     * Opens the ICB baggage info page. It sets the fly-porter flag, gives homeViewModel the CMS
     * base URL joined with the ICB link and the title ICB, then navigates to multiCardUrlFragment.
     */
    private fun infoCheckImag() {
        AAIAppHelper.setIsFlyPorter(true)
        val path = AAIAppHelper.cmsBaseUrl + aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.setWebUrl(path)
        homeViewModel.setWebViewTitle("ICB")
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * Same flow as infoCheckImag, but with the link and title that the baggage adapter supplies.
     */
    private fun infoImageClicked(link: String, title: String) {
        AAIAppHelper.setIsFlyPorter(true)
        val path = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.setWebUrl(path)
        homeViewModel.setWebViewTitle(title)
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * Opens the international baggage dialog when the baggage card's checkbox is tapped.
     */
    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }

    /**
     * Builds the banner add-on list for the selected journey and passes how many passengers
     * already chose PVIP on it. Example: three passengers, two with PVIP, give 2.
     */
    private fun setPopularAddOnsAdapter() {
        //count the passengers that have pvip selected
        var pvipLength = 0
        addOnsViewModel.passengerDetails.value?.forEach { passengerData ->
            val selectedPvip =
                passengerData.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                    it.ssrCode == "PVIP"
                }?.ssrCode
            if (!selectedPvip.isNullOrEmpty()) pvipLength++
        }
        addOnsBannerItemAdapter =
            AddOnsBannerItemAdapter(
                addOnsViewModel.passengerDetails.value ?: arrayListOf(),
                addonService,
                addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(
                    addonService.selectedJourneyKey
                ) ?: arrayListOf(),
                this, manageViewModel,
                addOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs
                    ?: emptyList(),
                pvipLength
            )
        binding.recyclerPopularAddons.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = addOnsBannerItemAdapter
        }
    }

    /**
     * Keeps only bundles whose code has upgradable SSRs keyed by the selected leg, then builds the
     * pack adapter with the seat units of the selected journey's seat map. Example: a bundle whose
     * upgradable entries cover only another leg is left out.
     */
    private fun setBundleAdapter() {
        val bundleSsrsHavingDownGradableSsr = ArrayList<AvailBundle>()
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (eachAvailBundle in addonService.availAddOns.bundleSsrList) {
                val bundleSsrIsDownGradable =
                    addonService.availAddOns.upgradableSsrList[eachAvailBundle.bundleDdata.bundleCode]?.filterKeys {
                        it == addonService.selectedLegKey
                    }
                if (bundleSsrIsDownGradable != null && bundleSsrIsDownGradable.isNotEmpty()) {
                    bundleSsrsHavingDownGradableSsr.add(eachAvailBundle)
                }
            }
        }
        val journey = checkInViewModel.selectedJourney.value
        val fareC = journey?.segments?.get(0)?.fares?.get(0)
        val productBrandName = fareC?.productClass.toString()
        // The packs show only when at least one bundle passed the filter, the state is ONWARD or
        // RETURN, and the fare class is none of the four excluded ones.
        if (bundleSsrsHavingDownGradableSsr.size > 0 && addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD
            && (productBrandName != "PREMIUM" && productBrandName != "HF" && productBrandName != FareType.VISTA_VIP.toString() && productBrandName != "VV")
        ) {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        } else if (bundleSsrsHavingDownGradableSsr.size > 0 && addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN
            && (productBrandName != "PREMIUM" && productBrandName != "HF" && productBrandName != FareType.VISTA_VIP.toString() && productBrandName != "VV")
        ) {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }
        // First seat map entry of the selected journey. The compartments of its first deck supply
        // the seat units that the pack adapter receives.
        val seatMapV2 =
            checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(0)
        val seatCompartV2 = seatMapV2?.seatMap?.decks?.get(0)?.compartments

        if (seatCompartV2!![0].units != null) {
            // A copy of the first compartment's units, so the addAll below leaves the seat map's
            // data as it is.
            val availableSeatUnitsList = ArrayList(seatCompartV2[0].units ?: arrayListOf())
            if (seatCompartV2.size > 1) {
                availableSeatUnitsList.addAll(seatCompartV2[1].units ?: arrayListOf())
            }
            bundleOverviewAdapter =
                CheckInBundleOverViewAdapter(
                    addonService,
                    availableSeatUnitsList,
                    bundleSsrsHavingDownGradableSsr,
                    ::bundleMainNavigator,
                    addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey)
                        ?: arrayListOf(), addOnsViewModel, checkInViewModel
                )
        } else {
            // Without units in the first compartment, the adapter gets an empty seat list.
            bundleOverviewAdapter =
                CheckInBundleOverViewAdapter(
                    addonService, arrayListOf(),
                    bundleSsrsHavingDownGradableSsr,
                    ::bundleMainNavigator,
                    addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey)
                        ?: arrayListOf(), addOnsViewModel, checkInViewModel
                )
        }
        binding.recyclerSuperPacks.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = bundleOverviewAdapter
        }
    }

    /**
     * Handles a pack tap. Exactly two SSRs selected on the selected leg open the undo dialog.
     * Otherwise a non-navigable pack shows the cannot-downgrade alert, and a navigable one opens
     * the bundle pack screen with its pssrCode. Example: one selected meal and a navigable pack
     * navigate directly.
     */
    private fun bundleMainNavigator(avilBundle: AvailBundle, isNavigable: Boolean) {

        val selectedAddon = addonService.selectedAddOns
        val selectedList = selectedAddon.legSsrsMap[addonService.selectedLegKey]

        if (selectedList != null && selectedList.size == 2) {
            showAlertDialog(avilBundle, selectedList)
        } else {
            if (!isNavigable) {
                AlertDialogUtil.alertDialogWithNeutralButton(
                    getString(R.string.cannot_degrade_addons),
                    getString(R.string.ok_text),
                    requireContext(),
                    bundleMainNavigatorOkListener,
                    false
                )
            } else {
                findNavController().navigate(
                    CheckInAddOnsAncillaryFragmentDirections
                        .actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
                            avilBundle.packCard.pssrCode
                        )
                )
            }

        }

    }

    /**
     * Shared listener that only closes the alert.
     */
    private val bundleMainNavigatorOkListener =
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

    /**
     * The dialog is not cancelable, so it closes only through Yes or No.
     */
    private fun showAlertDialog(
        avilBundle: AvailBundle,
        selectedList: MutableList<SelectedSsr>
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(
            "You have exceeded the maximum number of meals per guest.\nUndo previous selection?"
        )
            .setCancelable(false)
            .setPositiveButton(
                "Yes",
                showAlertDialogPositiveListener(
                    this@CheckInAddOnsAncillaryFragment,
                    selectedList,
                    avilBundle
                )
            )
            .setNegativeButton(
                "No",
                showAlertDialogNegativeListener
            )
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // AlertDialog creates its buttons when it is shown, so getButton must follow show() for
        // the recoloring to reach them.
        val nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        nbutton.setTextColor(Color.BLACK)
        val nbuttonn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        nbuttonn.setTextColor(Color.BLACK)
    }

    // Alert Dialog Listeners
    private fun showAlertDialogPositiveListener(
        context: CheckInAddOnsAncillaryFragment,
        selectedList: MutableList<SelectedSsr>,
        avilBundle: AvailBundle
    ) = DialogInterface.OnClickListener { dialog, _ ->
        lifecycleScope.launch {

            // Removal finishes before navigating to the bundle pack screen with the same
            // bundle's pssrCode.
            context.removeSelectedMeals(selectedList)
            // The dialog closes only after the removal returned, whether or not it succeeded, and
            // the navigation follows in either case.
            dialog.dismiss()
            context.findNavController()
                .navigate(
                    CheckInAddOnsAncillaryFragmentDirections
                        .actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
                            avilBundle.packCard.pssrCode
                        )
                )

        }

    }

    /**
     * Closes the dialog without removing anything.
     */
    private val showAlertDialogNegativeListener =
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

    /**
     * Runs the removal and suspends until it has finished. On success it clears local
     * selection state, and on failure it shows a timeout dialog or snackbar.
     */
    internal suspend fun removeSelectedMeals(legKeySelectedSsrs: MutableList<SelectedSsr>) {
        run {
            val response = removeSelectedMeal(legKeySelectedSsrs)
            if (response.status == Status.SUCCESS) {
                // Clears every pending fresh add-on key, not only the keys being removed.
                addonService.freshAddonsList.clear()
                try {
                    legKeySelectedSsrs.forEach {
                        // The view may be gone by the time the answer arrives; the selections
                        // below are cleared all the same.
                        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] != null) {
                            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 0) {
                                _binding?.temptingMealsLayout?.visibility = View.GONE
                            } else {
                                _binding?.temptingMealsLayout?.visibility = View.VISIBLE
                            }
                        } else {
                            _binding?.temptingMealsLayout?.visibility = View.GONE
                        }
                        // The cleared list belongs to the passenger picked in addOnsViewModel, for
                        // the selected leg.
                        val passenger = addOnsViewModel.passengerDetails.value?.find {
                            it.passengerKey == addOnsViewModel.getSelectedPassengerKey().value
                        }
                        passenger?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)
                            ?.clear()
                        addonService.freshAddonsList.remove(it.ssrKey)
                        addonService.freshSelectionList.remove(it.ssrKey)
                        // A meal carrying a compDrinkSsr also drops that SSR's key, which
                        // findCompDrinkSsrKey looks up by code.
                        it.compDrinkSsr?.ssrCode?.let { ssrCode ->
                            val compDrinkSsrKey =
                                addonService.findCompDrinkSsrKey(ssrCode)
                            addonService.freshAddonsList.remove(compDrinkSsrKey)
                            addonService.freshSelectionList.remove(compDrinkSsrKey)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this loop is printed, and the meal adapter refresh below
                    // still runs.
                    e.printStackTrace()
                }
                // Refreshes the meal list so removed items no longer show as selected (a late-meal
                // leg has only the twelve-meal adapter).
                if (this::addonsMealAdapter.isInitialized) addonsMealAdapter.updateSelections()

            } else if (response.code == 401) {
                // A non-success response with code 401 opens the session timeout dialog. An ERROR
                // response with any other code shows its message in a snackbar.
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }

    // Sends a DELETE request for each of the given meal SSRs.
    private suspend fun removeSelectedMeal(legKeySelectedSsrs: MutableList<SelectedSsr>): Resource<AddOnResponse> {
        val keyList = mutableListOf<KeyX>()
        legKeySelectedSsrs.forEach {
            // One DELETE key per SSR, each carrying that SSR's ssrKey.
            keyList.add(KeyX(1, "", "DELETE", it.ssrKey))
        }
        val ssrs = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList)
        val addons = AddOn(ArrayList(), ssrs)
        var anonymousToken = ""
        // The PNR's anonymous token is used as navToken, or an empty string when absent.
        // registerSSrsBundlesToServer uses addOnsViewModel.navToken instead.
        checkInViewModel.withPnrData.value?.data?.let {
            anonymousToken = it.anonymousToken ?: ""
        }

        // await suspends until the Deferred completes and then returns its Resource.
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                addOnRequest = addons,
                navToken = anonymousToken
            )
        ).await()

    }

    /**
     * Navigates by destination id to the check-in meals dialog.
     */
    private fun mealDescDialogNavigator() {
        val action = AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        findNavController().navigate(R.id.checkInMealsDialogFragment)
    }

    /**
     * Callback for the meal adapter. Setting LOADING makes the addOnAPIStatus observer show the
     * loader. LiveData.setValue requires the main thread, so the callback must be invoked there.
     */
    private fun checkInLoadAddOns() {
        addOnsViewModel.addOnAPIStatus.value = Status.LOADING
    }

    /**
     * Requests bundle availability for the return journey in RETURN state, with an empty key when
     * there is none, or for the onward journey otherwise. It then requests SSR availability.
     */
    private fun loadAddOns() {
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            getBundleAvailability(addOnsViewModel.selectedReturnJourney?.journeyKey ?: "")
        } else {
            getBundleAvailability(addOnsViewModel.selectedOnwardJourney.journeyKey)
        }

        getSsrsAvailability()
    }

    /**
     * Marks BUNDLE_AVAIL as loading and builds the request from the stored currency, the journey
     * key, every passenger key and IN. It logs the request and passes it, wrapped with navToken,
     * to fetchBundleCodes.
     */
    private fun getBundleAvailability(journeyKey: String) {
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        val bundleRequest = BundleAvailabilityRequest(
            "",
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            journeyKey,
            addOnsViewModel.computeAllPaskeys(),
            "IN",
            ""
        )
        Utils.write("bundle request = $bundleRequest")
        val bundleRequestWrapper = BundleAvailabilityRequestWrapper(
            bundleRequest,
            addOnsViewModel.navToken
        )
        addOnsViewModel.fetchBundleCodes(bundleRequestWrapper)
    }

    /**
     * Marks SSR_AVAIL as loading, then requests SSR availability for every passenger key with an
     * empty second list, wrapped with navToken.
     */
    private fun getSsrsAvailability() {
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        val paxKeys = addOnsViewModel.computeAllPaskeys()
        val ssrsRequest = SSRsAvailabilityRequest(paxKeys, emptyList())
        Utils.write("pass key = $ssrsRequest")

        val ssrsRequestWrapper = SSRsAvailabilityRequestWrapper(ssrsRequest, addOnsViewModel.navToken)
        addOnsViewModel.fetchSsrsKeys(ssrsRequestWrapper)
    }

    /**
     * Selects the first segment of the selected journey, or an empty key when there is none,
     * before any listener can fire. It then binds every button of the screen to the service or to
     * navigation.
     */
    private fun setupListeners() {

        addOnsViewModel.setSelectedSegmentKey(addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey?:"")
        // Continue is handled by ContinueClickListener, which receives this fragment.
        binding.bottomFixedBar.btnContinue.setOnClickListener(ContinueClickListener(this))
        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.checkInMealsExploreFragment)
        }

        // The meal box needs at least one selected SSR on the selected leg. Checking it while the
        // leg's meals are not copied opens the override dialog with the Meals indicator, and
        // unchecking while they are copied undoes the copy. A null copied flag does neither. With
        // nothing selected it shows a hint and unchecks itself.
        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->

            val selectedSsrList = addonService.selectedAddOns.legSsrsMap[addonService.selectedLegKey]

            if((selectedSsrList?.size?:0) > 0) {
                if(isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == false ){
                    bookingViewModel.setCheckedMeals(true)
                    bookingViewModel.setNavIndicator("Meals")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }else if(!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == true ){
                    addonService.unCopyLegMeals()
                }
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.select_meals))
                binding.checkBoxMeals.isChecked = false
            }
        }

        // The bundle box needs a bundle chosen for the selected journey. Checking it opens the
        // override dialog with the Bundle indicator, and unchecking it does nothing. Without a
        // bundle it shows a hint and unchecks itself.
        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->

            val selectedSsrList = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]

            if(selectedSsrList?.bundleDdata != null) {
                if (isChecked) {
                    bookingViewModel.setNavIndicator("Bundle")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.select_bundles))
                binding.checkBoxBundle.isChecked = false
            }
        }

        // Extra baggage changes go through the service. The counter and button tints are redrawn
        // by updatePrebookingUI when the observers run.
        binding.btnPrebookAdd.setOnClickListener {
            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {
            addonService.removeExtraBaggage()
        }

        // Add and edit open the same wheelchair dialog with the SSRs of the selected journey, or
        // an empty list when there are none.
        binding.buttonAdd.setOnClickListener {
            val availList = addOnsViewModel.allSsrs?.data?.journeySsrs
            val selectedKey = addOnsViewModel.selectedJourney.value?.journeyKey
            val journeySsrs = availList?.firstOrNull { it.journeyKey == selectedKey }?.ssrs ?: emptyList()

            val wheelchairDialogFragment = WheelchairDialogFragment(journeySsrs)
            wheelchairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonEdit.setOnClickListener {
            val availList = addOnsViewModel.allSsrs?.data?.journeySsrs
            val selectedKey = addOnsViewModel.selectedJourney.value?.journeyKey
            val journeySsrs = availList?.firstOrNull { it.journeyKey == selectedKey }?.ssrs ?: emptyList()

            val wheelchairDialogFragment = WheelchairDialogFragment(journeySsrs)
            wheelchairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonRemove.setOnClickListener {
            // Removes the first available wheelchair SSR whose code equals the first one selected
            // for the journey. Nothing happens when there is no selection or no match.
            val ssrRes = addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)
            ssrRes?.firstOrNull { it.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]?.get(0)?.ssrCode } //matches the wheelchair selected for this journey
                ?.also { addonService.removeJourneyWheelchair(it) }
        }

        binding.npsFeedbackButton.setOnClickListener(FeedbackClickListener(this))
    }

    /**
     * Sends one ADD key for each entry in freshAddonsList, with navToken from addOnsViewModel, and
     * suspends until the result arrives. An empty list still sends a request that carries no keys.
     */
    suspend fun registerSSrsBundlesToServer() : Resource<AddOnResponse> {
        val addonsList = ArrayList<KeyX>()

        for (i in addonService.freshAddonsList){
            addonsList.add(KeyX(1,
                "",
                "ADD",
                i))
        }
        val ssrs = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            addonsList)

        val addOn = AddOn(arrayListOf(),ssrs)

        val wrapper = AddOnRequestWrapper(addOn,addOnsViewModel.navToken)
        return bookingViewModel.addOn(wrapper).await()

    }



    /**
     * FPD-prefixed SSRs drive the origin container and FPA-prefixed ones drive the destination
     * container, as in setupFlyPorter. The front card takes its banner from the first porter SSR
     * of the journey.
     */
    private fun displayFlyPorter() {

        val mergedJourneyAddons = addOnsViewModel.availMergedAddOns

        val possiblePorterAddOns = mergedJourneyAddons?.multiSSRSsrList?.get(addonService.selectedJourneyKey)
        if (possiblePorterAddOns!=null && possiblePorterAddOns.isNotEmpty()){
            val destinationFlyPorterAddOns = ArrayList<AvailMultiSSRSsrs>()
            possiblePorterAddOns.forEach {
                if (
                    it.multiSsr.ssrCode.startsWith("FPDB")
                    || it.multiSsr.ssrCode.startsWith("FPD")
                    ){
                    destinationFlyPorterAddOns.add(it)
                }
            }

            val originFlyPorterAddOns = ArrayList<AvailMultiSSRSsrs>()
            possiblePorterAddOns.forEach {
                if (
                    it.multiSsr.ssrCode.startsWith("FPAA")
                    || it.multiSsr.ssrCode.startsWith("FPA")
                    ){
                    originFlyPorterAddOns.add(it)
                }
            }


            val toShowAddOn = possiblePorterAddOns[0]

            val displayDestinationFlyPorter : Boolean
            var displayOriginFlyPorter = false

            val arrivalCards = toShowAddOn.multiSsrCard.arrivalCards
            val departureCards = toShowAddOn.multiSsrCard.departureCards


            // Without a departure porter SSR, the layover note replaces the origin counter.
            if (destinationFlyPorterAddOns.isEmpty()){
                binding.porterBackCard.containerOrigin.visibility = View.GONE
                binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                displayOriginFlyPorter = false
            } else {
                binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                displayOriginFlyPorter = true
            }

            if (originFlyPorterAddOns.isEmpty()){
                binding.porterBackCard.containerDest.visibility = View.GONE
                binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                displayDestinationFlyPorter = false
            } else {
                binding.porterBackCard.containerDest.visibility = View.VISIBLE
                binding.porterBackCard.layoverInfoDest.visibility = View.GONE
                displayDestinationFlyPorter = true
            }

            // the porter cards are shown when either side offers a porter add-on
            if (displayOriginFlyPorter || displayDestinationFlyPorter){
                //init layout
                binding.porterFrontLayout.visibility = View.VISIBLE
                binding.porterBackLayout.visibility = View.VISIBLE

                val multiCard = toShowAddOn.multiSsrCard
                binding.porterFrontCard.txtBannerTitle.text = multiCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = multiCard.bannerDesc
                binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(multiCard.bannerImage)) {
                    scale(Scale.FIT)
                    error(R.drawable.img_error)
                }


                val selectedAddOn = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                val selectedAddOn2 = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]

                // The front card offers add when neither side has a selection for the journey, and
                // remove otherwise.
                if (selectedAddOn==null && selectedAddOn2==null){
                    binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                } else {
                    binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                }

            } else {
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
            }

        } else {
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
        }
    }

    /**
     * Draws the porter cards for the selected journey and rebinds their buttons on every call, so
     * the listeners capture the SSR lists and cards of the latest call. With no porter SSRs for
     * the journey, both layouts are hidden and the method returns.
     */
    private fun setupFlyPorter() {
        (addOnsViewModel.availMergedAddOns?.multiSSRSsrList?.get(addonService.selectedJourneyKey)?.takeIf { it.isNotEmpty() })?.let { multiSSRSsrs->
            val multiSsrDepartureList = multiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPD") }
            // Departure SSRs start with FPD and feed the origin counter. Arrival SSRs start with
            // FPA and feed the destination counter.
            val multiSsrArrivalList = multiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPA") }

            val cardStatus = arrayOf(
                false,
                false
            )

            // The booking cards come from the first porter SSR's card. Each has a bssrCode and a
            // numberOfBookings, and the counters step through them.
            val arrivalCards = multiSSRSsrs[0].multiSsrCard.arrivalCards
            val departureCards = multiSSRSsrs[0].multiSsrCard.departureCards

            if (multiSsrDepartureList.isEmpty()) {
                binding.porterBackCard.containerOrigin.isVisible = false
                binding.porterBackCard.layoverInfoOrigin.isVisible = true
            } else {
                cardStatus[0] = true
                binding.porterBackCard.containerOrigin.isVisible = true
                binding.porterBackCard.layoverInfoOrigin.isVisible = false
                // The counter shows numberOfBookings of the departure card that matches the
                // selected origin SSR code, or 0 with no selection or no match. Example: a
                // selection on the card with 2 bookings shows 2, a red remove icon and a grey add
                // icon.
                val count = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]?.let {
                    departureCards.find { card->
                        card.bssrCode == it.ssrCode
                    }
                }?.numberOfBookings ?: 0
                binding.porterBackCard.textPorterCountOrigin.text = count.toString()
                val tintColor = if (count > 0) R.color.red else R.color.gray
                binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                    ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_IN)

                binding.porterBackCard.btnPorterAddOrigin.setImageResource(
                    if (count == 2) R.drawable.ic_add_gray
                    else R.drawable.ic_add)
                binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                binding.porterBackCard.btnPorterAddOrigin.invalidate()
            }
            if (multiSsrArrivalList.isEmpty()) {
                binding.porterBackCard.containerDest.isVisible = false
                binding.porterBackCard.layoverInfoDest.isVisible = true
            } else {
                cardStatus[1] = true
                binding.porterBackCard.containerDest.isVisible = true
                binding.porterBackCard.layoverInfoDest.isVisible = false
                // Same counter for the destination side, using the arrival cards.
                val count = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let {
                    arrivalCards.find { card->
                        card.bssrCode == it.ssrCode
                    }
                }?.numberOfBookings ?: 0
                binding.porterBackCard.textPorterCountDest.text = count.toString()
                val tintColor = if (count > 0) R.color.red else R.color.gray
                binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                    ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_IN)

                binding.porterBackCard.btnPorterAddDest.setImageResource(
                    if (count == 2) R.drawable.ic_add_gray
                    else R.drawable.ic_add)
                binding.porterBackCard.btnPorterRemoveDest.invalidate()
                binding.porterBackCard.btnPorterAddDest.invalidate()
            }

            // The porter layouts appear when either side has porter SSRs. The station codes come
            // from the selected journey's designator, or empty strings when it is missing.
            if (cardStatus.any {it}) {
                binding.porterFrontLayout.isVisible = true
                binding.porterBackLayout.isVisible = true

                val journey: Journey? = addOnsViewModel.selectedJourney.value

                binding.porterBackCard.textOriginStationCode.text =
                    journey?.designator?.origin ?: ""
                binding.porterBackCard.textDestStationCode.text =
                    journey?.designator?.destination ?: ""


                binding.porterFrontCard.txtBannerTitle.text = multiSSRSsrs[0].multiSsrCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = multiSSRSsrs[0].multiSsrCard.bannerDesc
                binding.porterFrontCard.imgInfo.isVisible = true
                binding.porterFrontCard.txtBannerOffer.text = ""
                val imgPackage = binding.porterFrontCard.imgPackage
                val imageUrl = Utils.aemImageUrl(
                    multiSSRSsrs[0].multiSsrCard.bannerImage)
                // Coil loads the banner image asynchronously into imgPackage, fitted to the view,
                // and shows img_error if loading fails.
                Coil.imageLoader(imgPackage.context).enqueue(
                    ImageRequest.Builder(imgPackage.context)
                        .data(imageUrl)
                        .target(imgPackage)
                        .scale(Scale.FIT)
                        .error(R.drawable.img_error)
                        .build()
                )

                val segOriginSsr = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                val segDestinationSsr = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                // Reads each passenger's SSR codes from the PNR data; the values are not used
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.forEach { journey1 ->
                    journey1.segments.forEach { segment ->
                        segment.passengerSegment.values.forEach { value ->
                            value.passengerKey
                            value.ssrs.forEach { ssrC ->
                                ssrC.ssrCode
                            }
                        }
                    }

                }


                if (segOriginSsr != null || segDestinationSsr != null) {
                    binding.porterFrontCard.btnAddPkg.isVisible = false
                    binding.porterFrontCard.btnRemovePkg.isVisible = true
                } else {
                    binding.porterFrontCard.btnAddPkg.isVisible = true
                    binding.porterFrontCard.btnRemovePkg.isVisible = false
                }

                // Add and remove both flip the front card away and bring the back card in. They
                // only change the view; selections are made on the back card.
                binding.porterFrontCard.btnAddPkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                binding.porterFrontCard.imgInfo.setOnClickListener {
                    AAIAppHelper.setIsFlyPorter(true)
                    val url = AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                    homeViewModel.webUrl = url
                    homeViewModel.webViewTitle = getString(R.string.fly_port)
                    findNavController().navigate(R.id.multiCardUrlFragment)
                }

                binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }

                // Confirm swaps the targets, so the same two animations flip the back card out and
                // the front card back in.
                binding.porterBackCard.btnConfirm.setOnClickListener {
                    front_anim.setTarget(binding.porterBackLayout)
                    back_anim.setTarget(binding.porterFrontLayout)
                    front_anim.start()
                    back_anim.start()
                }

                // The price text shows the total over all passengers.
                var flyPortPrice = 0.0
                addOnsViewModel.passengerDetails.value?.forEach { pax ->
                    pax.selectedAddons.multiSsrOriginMap.forEach { (segKey, ssrMap) ->
                        // Only segments of the selected journey count towards the price
                        if (addonService.selectedJourney.segmentKeys.contains(segKey))
                            flyPortPrice += ssrMap.price
                    }
                    pax.selectedAddons.multiSsrDestinationMap.forEach { (segKey, ssrMap) ->
                        if (addonService.selectedJourney.segmentKeys.contains(segKey))
                            flyPortPrice += ssrMap.price
                    }
                }
                binding.porterBackCard.textPrice.text = Utils.fareStringCreation(requireContext(), flyPortPrice)


            }else {
                binding.porterFrontLayout.isVisible = false
                binding.porterBackLayout.isVisible = false
            }

            // Listeners are set outside the visibility check. A step up replaces the current
            // selection only when the next SSR is found; a step down removes it first.
            binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {
                with(addonService) {
                    val segOriginSsr =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    if (segOriginSsr != null) {
                        // Moves the origin selection one step up. It takes the booking count of
                        // the selected card, adds one, finds the card with that count and selects
                        // the departure SSR with that card's code. If no card has the next count,
                        // the current selection is kept.
                        val multiSsr = multiSsrDepartureList.find {
                            it.multiSsr.ssrCode == ((departureCards.find {
                                it.bssrCode == segOriginSsr.ssrCode
                            }?.numberOfBookings ?: 0) + 1).let {
                                departureCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            segOriginSsr.ssr?.let { selectedSsr ->
                                removeSegmentOriginMultiSSRAddOn(selectedSsr)
                            }
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    } else {
                        // With nothing selected yet, the first step selects the departure SSR of
                        // the card with one booking, if such a card exists.
                        val multiSsr = multiSsrDepartureList.find {
                            it.multiSsr.ssrCode == departureCards.find { card->
                                card.numberOfBookings == 1
                            }?.bssrCode
                        }
                        multiSsr?.let { ssr->
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Stepping down first removes the current selection, then selects the card with one
            // booking fewer. Example: a count of 2 ends on the one-booking SSR. A count of 1
            // removes the selection, and a card with 0 bookings is selected only if one exists.
            binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {
                with(addonService) {
                    val segOriginSsr =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    if (segOriginSsr != null) {
                        segOriginSsr.ssr?.let { selectedSsr ->
                            removeSegmentOriginMultiSSRAddOn(selectedSsr)
                        }
                        val multiSsr = multiSsrDepartureList.find {
                            it.multiSsr.ssrCode == ((departureCards.find {
                                it.bssrCode == segOriginSsr.ssrCode
                            }?.numberOfBookings ?: 0) - 1).let {
                                departureCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Mirrors the origin add button for the destination side, using the arrival cards and
            // the FPA list.
            binding.porterBackCard.btnPorterAddDest.setOnClickListener {
                with(addonService) {
                    val segDestinationSsr =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
                    if (segDestinationSsr != null) {
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == ((arrivalCards.find {
                                it.bssrCode == segDestinationSsr.ssrCode
                            }?.numberOfBookings ?: 0) + 1).let {
                                arrivalCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            segDestinationSsr.ssr?.let { selectedSsr ->
                                removeSegmentDestinationMultiSSRAddOn(selectedSsr)
                            }
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    } else {
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == arrivalCards.find { card->
                                card.numberOfBookings == 1
                            }?.bssrCode
                        }
                        multiSsr?.let { ssr->
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Mirrors the origin remove button for the destination side: it removes first, then
            // selects the arrival card with one booking fewer, if any.
            binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {
                with(addonService) {
                    val segDestinationSsr =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
                    if (segDestinationSsr != null) {
                        segDestinationSsr.ssr?.let { selectedSsr ->
                            removeSegmentDestinationMultiSSRAddOn(selectedSsr)
                        }
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == ((arrivalCards.find {
                                it.bssrCode == segDestinationSsr.ssrCode
                            }?.numberOfBookings ?: 0) - 1).let {
                                arrivalCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }
        } ?: run {
            // No porter SSRs for the journey, so both layouts are hidden and no button listeners
            // are set.
            binding.porterFrontLayout.isVisible = false
            binding.porterBackLayout.isVisible = false
            return
        }
    }

    /**
     * Switches the wheelchair card between the selected state, with edit and remove, and the empty
     * state, with add only, based on the selections for the selected journey.
     */
    private fun handleWheelchairSelection() {
        val selectedWheelchairs =
            addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]

        if (!selectedWheelchairs.isNullOrEmpty() && selectedWheelchairs.size > 0) {

            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)

            // Editing is hidden when any available wheelchair SSR has no fee code
            val removedFee =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.any {
                    it.wheelChairSsr.feeCode.toString().isEmpty()
                }
            if (removedFee == true) {
                binding.buttonEdit.visibility = View.GONE
            } else binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE
        } else {
            // Without a selection, add is re-enabled with the red fill, and the standard
            // wheelchair message is shown.
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE
            val pax =
                checkInViewModel.updatedBaggageList.firstOrNull {
                    it.journeyKey == addonService.selectedJourneyKey
                }
            val typeP = pax?.wheelchairCount ?: 0
            val availMergedAddOns = addOnsViewModel.availMergedAddOns
            val ssr =
                availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.firstOrNull {
                    it.wheelChairSsr.name.contains(
                        getString(R.string.paraplegic),
                        ignoreCase = true
                    )
                }
            val remainingTypeP =
                ssr?.wheelChairSsr?.let { it.available.toString() }?.toDouble() ?: 0.0

            val list = checkInViewModel.detailedPassengers.value?.filter {
                val selectedAddOns =
                    it.selectedAddons.wheelchairMap.get(addonService.selectedJourneyKey)
                selectedAddOns != null
            } ?: emptyList()

            if (list.isNotEmpty()) {
                val selection = list.filter {
                    val get =
                        it.selectedAddons.wheelchairMap.get(addonService.selectedJourneyKey)
                    !get.isNullOrEmpty()

                }
                val countP = selection.size
            }
            if (addOnsViewModel.ssrCodeQuad == 0 && addOnsViewModel.ssrCodePar == 0) {
                val remainingCountP = addOnsViewModel.ssrCodePar
            }
            binding.textView21.text = getString(R.string.wheelchairMessage)
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true
        }
    }

    /**
     * Opens a banner link. The CMS base URL joined with the given link goes to homeViewModel along
     * with the title, then multiCardUrlFragment opens.
     */
    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        AAIAppHelper.setIsFlyPorter(true)
        val baseUrl = AAIAppHelper.cmsBaseUrl
        val cmsLink = link
        val replace = cmsLink
        val updated = baseUrl + replace
        homeViewModel.webUrl = updated
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * Both baggage weight adapters reach setupDynamicBaggage with their deltas. Because the result
     * is written back, a call adding 5 kg of check-in baggage to a stored 20 leaves 25 for the
     * next call.
     */
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }

    /**
     * Same handling as differentialBaggage, for the international weight adapter.
     */
    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }

    /**
     * Holds one mutable pasKey and has no other members.
     */
    class SelectedAddonsPassenger(var pasKey: String) {

    }
}
