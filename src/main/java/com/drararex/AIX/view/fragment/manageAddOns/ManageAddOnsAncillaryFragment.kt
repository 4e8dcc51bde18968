/*
 * Runs the add-ons screen of a managed booking. It reads CMS text and the shared add-on, check-in,
 * booking and manage view models, then builds the lists for passengers, legs, meals, baggage,
 * bundles and banner add-ons and keeps them current through LiveData observers. onStart sets the
 * CMS text and then calls setupViews, setupListeners, setupViewModel, setupAdapters and
 * setupFlyPorter in that order, so the selected segment and the adapters exist before most later
 * refreshes. The selection state is held by addonService, which wraps addOnsViewModel, and by each
 * passenger's selectedAddons. The bottom bar shows getModifiedFare, which is the current add-on
 * total minus a baseline taken the first time the total is computed. Meals are removed and new
 * add-ons registered through bookingViewModel.addOn with DELETE or ADD keys.
 */
package com.drararex.AIX.view.fragment.manageAddOns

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
import com.drararex.AIX.model.repository.CmsRepository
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
import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.drararex.AIX.view.fragment.manage.ManageBundleOverViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.android.ext.android.inject
import android.app.Activity
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import android.animation.AnimatorInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.FeeC
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.checkIn.PassengerSsrC
import com.drararex.AIX.model.entity.addons.AvailBundle
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import kotlinx.coroutines.launch
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment
import kotlinx.coroutines.GlobalScope
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import coil.load
import coil.size.Scale
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.math.abs
import android.view.View.GONE
import android.view.View.VISIBLE
import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.utility.RippleView
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

// Fragment for managing add-ons. setupViewModel wires the observers on the add-on view model and
// the check-in view model, and refreshes the meal, baggage, fare and prebooking views when their data changes.
// Fragment that manages the ancillary add-ons screen: it sets up the popular add-ons list
// and the super saver packs bundle list, and shows or hides the super saver packs section.
class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Shared with the activity. Before each navigation to multiCardUrlFragment, this fragment
     * writes webUrl and webViewTitle here, so the web view screen reads the values from this
     * object.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()

    private var param2: String? = null
    /**
     * Assigned in onCreateView as a wrapper over addOnsViewModel. Every builder and listener below
     * reads the selected passenger, leg, journey and add-ons from it, so no method here may run
     * before onCreateView.
     */
    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService

    private var aemAddOnsDetails: AddOns? = null

    /**
     * Both animator sets are loaded in setupAnimationView. The porter flip listeners give them a
     * target and start them only when a card is tapped.
     */
    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    private val args: AddOnsAncillaryFragmentArgs by navArgs()

    private var fareType="Lite"

    private val TAG = ManageAddOnsAncillaryFragment::class.java.simpleName

    private var selectedBaggageValue = 0

    /**
     * Keeps the X scale at 1 and grows the Y scale from 0 to 3. The X pivot is the view's own left
     * edge (relative 0) and the Y pivot sits at an absolute -1500 px.
     */
    private val zoomAnimation = ScaleAnimation(
        1f,
        1f,
        0f,
        3f,
        Animation.RELATIVE_TO_SELF, 0f,  // pivotX
        Animation.ABSOLUTE, -1500f, // pivotY
    )

    companion object {
        // This flag lives in the companion object, so every instance shares it and it outlives the
        // fragment. passengerDialogNavigator sets it to true, and nothing in this class sets it
        // back to false.
        var redcarpetFlag = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) = ManageAddOnsAncillaryFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)

            }
        }
    }

    private var _binding: FragmentAddOnsAncillaryBinding? = null
    /**
     * Valid only while _binding is set, which happens in onCreateView. Reading it while _binding
     * is null throws a NullPointerException through the !! operator.
     */
    internal val binding get() = _binding!!

    /**
     * Shared with the activity. It supplies the selected journey, the PNR data (withPnrData), the
     * seat map chart, updatedBaggageList and the detailed passengers used throughout this class.
     */
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()

    /**
     * Shared with the activity. It holds passengerDetails, the selection LiveData, the
     * availability results, the late and free meal flags, and the totalAddonsPrice baseline that
     * getModifiedFare and getTotalAddonsPrice compare against -1.0.
     */
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    //Adapters

    private lateinit var bundleOverviewAdapter: ManageBundleOverViewAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var baggageAdapter: BaggageAdapter
    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter
    internal lateinit var addonsMealAdapter: ManageAddOnsTemptingMealsImprovedAdapter
    internal lateinit var addonsTweleveMealAdapter: ManageAddOnsTweleveAdapter

    private var param1: String? = null
    /**
     * Copies both optional arguments. When there are no arguments, param1 and param2 stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Both services are built here over the shared view models, so onStart and every later
        // callback can read selection state through them.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        (activity as MainActivity).lockDrawerForCompleteJourney()

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The AEM passenger-information model is read again from cmsRepository on each onStart, so
        // CMS text changes show up when the fragment restarts.
        aemAddOnsDetails =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
        // Store the SSR data only when nothing is stored yet for the selected leg
        if (addOnsViewModel.getStoreSSrData()[addonService.selectedLegKey] == null) {
            // SSR data for the free meal code is stored only when the selected leg has no entry
            // yet or has an empty one. A leg that already holds data keeps it.
            addOnsViewModel.storeSSrData(freeMealCode)
        } else if (addOnsViewModel.getStoreSSrData()[addonService.selectedLegKey]?.size == 0) {
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        // Logs a screen-view analytics event for this fragment class each time it starts.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0))

        // The stored LOYAL_CUSTOMER value "Y" picks the loyalty title. Any other value, or no
        // stored value, picks the standard title. passengerDialogNavigator later overwrites this
        // title for each passenger that is tapped.
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.txtSuperSaverPacks.text =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1Title
        }
        binding.txtTemptingMeals.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab2Title
        binding.txtExcessBaggage.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab3Title
        binding.prebookTitle.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.infoTitle
        binding.textView12.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.infoDescription
        binding.textView19.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.bannerSectionTitle
        binding.textView20.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc
        // The order matters. setupListeners sets selectedSegmentKey to the first segment, and
        // setupAdapters creates the adapters that the observers registered in setupViewModel call
        // notifyDataSetChanged on.
        setupViews()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupFlyPorter()
        // The bundle and meal copy checkboxes are made visible only when there are two or more
        // detailed passengers. With one passenger, or none, they keep their layout visibility.
        if ((checkInViewModel.getDetailedPassengers().value?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE


        }
        // Selects the first detailed passenger by default. An empty key is passed when the list is
        // missing or empty.
        addonService.selectedPassenger(checkInViewModel.getDetailedPassengers().value?.get(0)?.passengerKey ?: "")

        // passengerDetailsAdapter already exists here because setupAdapters ran a few lines above.
        passengerDetailsAdapter.updateNavIndicator("")

        // This hard-coded label replaces the string resource label set earlier in setupViews.
        binding.bottomFixedBar.labelFare.text = "Total Add ons"
        requireContext().let {
            // The fare is first set to zero and then replaced by getModifiedFare. On the first
            // visit, getModifiedFare stores the current total as the baseline, so the bar shows
            // zero until selections change.
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                it,
                0.0
            )
        }
        // Set the fare string creation
        requireContext().let { binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(it, getModifiedFare()) }

        // The animators are only needed when a porter card is tapped, so loading them after
        // setupFlyPorter has already attached the flip listeners is enough.
        setupAnimationView()
        // With all four deltas at zero, this call only works out the current allowance and redraws
        // the baggage description.
        setupDynamicBaggage(0, 0, 0, 0)
        handleWheelchairSelection()
    }

    /**
     * Works out the cabin and check-in weights for the selected passenger and journey, writes the
     * summary sentence, and saves the result back into checkInViewModel.updatedBaggageList. The
     * weight adapters pass their add and remove deltas through the differential callbacks, and
     * each saved value becomes the starting point for the next call.
     */
    private fun setupDynamicBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        // The allowance map is keyed by passenger key. When no SSRs are loaded, the chain gives
        // null and the filtered list below becomes empty.
        val baggageAllowance = addOnsViewModel.getAllSsrs()?.baggageAllowance?.get(addOnsViewModel.getSelectedPassenger().passengerKey)
        val filteredBaggageAllowance =
            baggageAllowance?.filter { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey } ?: emptyList()
        // Each weight is resolved separately. A saved non-zero value plus the deltas takes
        // priority over the allowance table.
        var newCabinBaggage: Int?
        var newCheckInBaggage: Int?
        val updatedBaggage = checkInViewModel.updatedBaggageList.find { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey }?.passInfo?.find { it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey }
        // A missing entry or a stored value of exactly 0.0 is treated as "not yet set", so the allowance's CBAG
        // weight is used instead of the passed deltas; if no CBAG row exists, the deltas are
        // applied to zero, e.g. added 7, removed 0 gives 7.
        if (updatedBaggage == null || updatedBaggage.updatedCabinBaggage == 0.0) {
            newCabinBaggage = if(filteredBaggageAllowance.find{it.typeCodes.contains("CBAG")}!=null){
                filteredBaggageAllowance.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
            }else{
                (0 + addedCabinBaggage - removedCabinBaggage)
            }
        } else {
            // Example: a saved cabin value of 7.0 with 3 added and 0 removed gives 7 + 3 - 0 = 10
            // kg.
            newCabinBaggage = addedCabinBaggage + updatedBaggage.updatedCabinBaggage.toInt() - removedCabinBaggage
        }

        if (updatedBaggage == null || updatedBaggage.updatedCheckInBaggage == 0.0) {
            // Check-in baggage falls back in this order: the STND row, then the ICBG row, then the
            // deltas applied to zero. Example: with no STND row and an ICBG row of 20 kg, the
            // value is 20.
            newCheckInBaggage =  if(filteredBaggageAllowance.find{it.typeCodes.contains("STND")}!=null){
                filteredBaggageAllowance.find { it.typeCodes.contains("STND") }?.totalWeight?.toInt()
            }else{
                if(filteredBaggageAllowance.find{it.typeCodes.contains("ICBG")}!=null){
                    filteredBaggageAllowance.find { it.typeCodes.contains("ICBG") }?.totalWeight?.toInt()
                }else {
                    (0 + addedCheckInBaggage - removedCheckInBaggage)

                }
            }
        } else {
            // Example: a saved 15.0 kg with 5 added and 0 removed gives 20 kg. That value is
            // written back below.
            newCheckInBaggage = addedCheckInBaggage + updatedBaggage.updatedCheckInBaggage.toInt() - removedCheckInBaggage
        }
        // The sentence is built in code with the two computed weights, for example "7 kg of cabin
        // baggage & total 20 kg of check-in baggage".
        binding.txtExcessBaggageDesc.text = "Your flight includes $newCabinBaggage kg of cabin baggage & total $newCheckInBaggage kg of check-in baggage allowance"

        // The new values are saved only when updatedBaggageList already has an entry for this
        // journey and passenger. Without one, the next call starts again from the allowance table.
        checkInViewModel.updatedBaggageList.find { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey }?.passInfo?.firstOrNull {
            it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey
        }?.apply {
            // A null weight is saved as 0.0, and the next call treats 0.0 as not set.
            updatedCabinBaggage = newCabinBaggage?.toDouble() ?: 0.0
            updatedCheckInBaggage = newCheckInBaggage?.toDouble() ?: 0.0
        }
    }

    private fun setupViewModel() {
        // The prebook price text is built inside a try block. Any exception is only printed, so
        // the observers below are still registered.
        try {
            if (addonService != null) {
                (addonService.prebookBaggagePrice)
                // Example: a currency code of "AED" and a prebookBaggagePrice of 1500.75 give
                // "Additional Piece @ AED 1500/baggage", because toInt drops the fraction.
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

        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner){ state ->

            val currentCheckInJourney = checkInViewModel.selectedJourney.value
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

            // premiumFare is the first fare of the segment matching selectedSegmentKey whose class
            // is PREMIUM, HF, Vista VIP or VV. When no segment or no such fare matches,
            // productClassName is null.
            val productClassName = premiumFare?.productClass



            // On ONWARD or RETURN with a premium class, the super saver packs section is hidden.
            // This observer never makes it visible again; setupViews and setBundleAdapter decide
            // that.
            state?.let {
                when(it){
                    CalendarSelectionState.ONWARD-> {
                        binding.txtOnward.text = "Onward"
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

        // Runs after any change to the passengers' selections. It refreshes every list, the total
        // fare, the prebook controls, the porter cards, the baggage text and the wheelchair
        // buttons. It relies on setupAdapters having set baggageAdapter, bundleOverviewAdapter and
        // addOnsBannerItemAdapter before the first value arrives.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner) {
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            if (this::addonsMealAdapter.isInitialized) {


                // Unlike the premium search in the state observer, this uses the segment at
                // selectedSegmentKeyPosition (0 when null) and only its first fare. The position
                // must be within the journey's segments.
                val currentCheckInJourney = checkInViewModel.selectedJourney.value
                // 1. Take the segment at the selected segment position

                val currentCheckInSegment = currentCheckInJourney?.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value?:0)
                // 2. Product class of the first fare in that segment

                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass


                // ONWARD and RETURN both pass the product class, and any other state passes an
                // empty string. Each call to setAddOnAdapter builds a new meal adapter and
                // replaces the previous one.
                when(addOnsViewModel.selectedJourneyState.value){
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


                    // When lateMeal is set, setAddOnAdapter builds the twelve-meal adapter
                    // instead. In that case this call refreshes the standard meal adapter that was
                    // built earlier.
                    addonsMealAdapter.updateSelections()

            }

            if (this::addonsTweleveMealAdapter.isInitialized) {
                addonsTweleveMealAdapter.updateSelections()

                // True when the leg's meal list has an entry whose availability for the selected
                // passenger's key points back to that same key. A missing list or a missing entry
                // gives false.
                val hasMealSsr = if (addonService?.availAddOns?.mealSsrList?.get(
                        addonService?.selectedLegKey
                    )?.find { it.mealSsr.passengersAvailability[addonService?.selectedPassenger?.passengerKey]?.passengerKey == addonService?.selectedPassenger?.passengerKey } != null
                ) {
                    true
                } else {
                    false
                }
                // The explore link and meals title follow hasMealSsr. The copy checkbox is set to
                // GONE in both branches.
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
            // RecyclerView does not accept data-change notifications during a layout pass. While a
            // layout is in progress, the banner list is not refreshed on this emission.
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            // Recomputed through getModifiedFare, so the bar shows the increase over the baseline,
            // never the full total.
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), getModifiedFare())

            updatePrebookingUI()

            // setupFlyPorter also sets the porter click listeners again, so they always use the
            // current journey's card lists.
            setupFlyPorter()
            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // Runs when another passenger is selected. It does the same meal, baggage, bundle, banner,
        // prebook and wheelchair refresh as the passengerDetails observer, but does not redraw the
        // total fare or the porter cards.
        addOnsViewModel.getSelectedPassengerKey().observe(viewLifecycleOwner){
            passengerDetailsAdapter.notifyDataSetChanged()

            if(this::addonsMealAdapter.isInitialized){
                val currentCheckInJourney = checkInViewModel.selectedJourney.value
                // 1. Take the segment at the selected segment position
                val currentCheckInSegment = currentCheckInJourney?.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value?:0)

                // 2. Product class of the first fare in that segment
                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                when(addOnsViewModel.selectedJourneyState.value){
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

                // Same check as in the passengerDetails observer: the leg's meal list must have an
                // entry for the selected passenger's key that points back to it.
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
            // Baggage and bundle cards depend on the selected passenger, so they are redrawn after
            // the meal section.
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()

            updatePrebookingUI()

            if(!binding.recyclerPopularAddons.isComputingLayout){
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }

            setupDynamicBaggage(0,0,0,0)
            handleWheelchairSelection()

        }

        // Runs when another leg is selected. It rebuilds the meal section, redraws the legs and
        // bundles, recomputes the baggage sentence, and syncs the meal copy checkbox with the new
        // leg's entry in isMealCoppiedMap.
        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner){

            if(this::addonsMealAdapter.isInitialized) {
                val currentCheckInJourney = checkInViewModel.selectedJourney.value
                // 1. Take the segment at the selected segment position
                val currentCheckInSegment = currentCheckInJourney?.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value?:0)

                // 2. Product class of the first fare in that segment
                val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                when(addOnsViewModel.selectedJourneyState.value){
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
            // The leg list is redrawn so its selection mark follows the new leg.
            journeyLegAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()


            setupDynamicBaggage(0,0,0,0)

            // Setting isChecked in code fires the change listener from setupListeners only when
            // the state actually changes. Because the value comes from isMealCoppiedMap, neither
            // the override dialog nor unCopyLegMeals is triggered. A leg with no selected meals
            // still reaches that listener's snackbar branch.
            binding.checkBoxMeals.isChecked = addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == true

            handleWheelchairSelection()
        }

        // A second observer on the same state. It sets the Onward or Return label without the
        // premium check, so both observers write the same label.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner){ state->
            state?.let {
                when(it){
                    CalendarSelectionState.ONWARD-> binding.txtOnward.text = "Onward"
                    CalendarSelectionState.RETURN->binding.txtOnward.text = "Return"
                    else -> {}
                }
            }
        }

        // Runs when the meal copy map changes. It syncs the checkbox for the selected leg, redraws
        // the standard meal cards if that adapter exists, and recomputes the total fare.
        addOnsViewModel.isMealCoppiedMap.observe(viewLifecycleOwner){ checkedMap ->
            binding.checkBoxMeals.isChecked = checkedMap.get(addonService.selectedLegKey) == true
            if(this::addonsMealAdapter.isInitialized){
                addonsMealAdapter.notifyDataSetChanged()
            }
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

        }

        // LOADING shows the loader. SUCCESS hides it and rebuilds the meal section with the new
        // availability. Any other status leaves the loader as it is.
        addOnsViewModel.availAddOnsMultipleLoad.observe(viewLifecycleOwner){ loading->
            if(loading==Status.LOADING){
                binding.loaderAddOns.root.visibility =  View.VISIBLE
            }
            else if(loading==Status.SUCCESS){
                binding.loaderAddOns.root.visibility =  View.GONE
                if (this::addonsMealAdapter.isInitialized) {

                    val currentCheckInJourney = checkInViewModel.selectedJourney.value
                    // 1. Take the segment at the selected segment position
                    val currentCheckInSegment = currentCheckInJourney?.segments?.get(addOnsViewModel.selectedSegmentKeyPosition.value?:0)

                    // 2. Product class of the first fare in that segment
                    val productClassName = currentCheckInSegment?.fares?.get(0)?.productClass



                    when(addOnsViewModel.selectedJourneyState.value){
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
                    // A full redraw after updateSelections, so cards whose selected state changed
                    // are bound again.
                    addonsMealAdapter.notifyDataSetChanged()
                }
            }
        }

        // The meal adapter's callback sets LOADING through checkInLoadAddOns. SUCCESS hides the
        // loader; other statuses leave it as it is in this observer.
        addOnsViewModel.addOnAPIStatus.observe(viewLifecycleOwner){ status->
            if(status==Status.LOADING){
                binding.loaderAddOns.root.visibility =  View.VISIBLE
            }
            if(status == Status.SUCCESS){
                binding.loaderAddOns.root.visibility =  View.GONE
            }
        }
    }

    /**
     * Uses the application context, so the animators do not hold a reference to the activity. The
     * targets are set only when a porter card is flipped.
     */
    private fun setupAnimationView() {
        front_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        back_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }

    /**
     * The first call finds the sentinel -1.0, stores the current total as the baseline and returns
     * 0. Later calls return the increase over that baseline, and never less than zero. Example:
     * baseline 1200 and current 1850 give 650; a current total of 900 gives 0.
     */
    fun getModifiedFare(): Double {
        // The total is computed before the sentinel is replaced. getTotalAddonsPrice checks the
        // same -1.0 to reset seat prices, and this order lets it see the sentinel on the first
        // call.
        val fare = getTotalAddonsPrice()
        if (addOnsViewModel.totalAddonsPrice == -1.0) {
            addOnsViewModel.totalAddonsPrice = fare
        }

        val oldFare = addOnsViewModel.totalAddonsPrice

        return if((fare - oldFare) < 0) 0.0 else fare - oldFare
    }

    /**
     * Shows the extra-piece count for the selected journey and tints the add and remove buttons.
     * selectedAddOns and its extraBaggageCount map must be non-null, or the !! operator throws.
     */
    private fun updatePrebookingUI() {

        binding.textPrebookCount.text =
            (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey]
                ?: 0).toString()

        // Counts 0 and 1 leave add enabled in primary colour, and 2 greys out add. Other counts
        // leave both tints as they were.
        when (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey]) {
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

        // Removing is not allowed below the passenger's default baggage count
        if (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey] == addonService.selectedPassenger?.defaultSelectedAddons?.extraBaggageCount!![addonService.selectedJourneyKey]) {
            // The count equals the passenger's default, for example default 1 and current 1, or
            // both null. Remove is greyed and disabled even though case 1 above tinted it primary,
            // so only pieces added beyond the booking can be removed.
            DrawableCompat.setTint(
                binding.btnPrebookRemove.drawable,
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            binding.btnPrebookRemove.isEnabled = false
        }else{
            binding.btnPrebookRemove.isEnabled = true
        }

    }

    /**
     * Builds every list for the first segment and the first bundle position. displayFlyPorter runs
     * last, and onStart's setupFlyPorter then fills the same porter views again with counts and
     * listeners.
     */
    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter(0)
        setPopularAddOnsAdapter()
        displayFlyPorter()
    }

    // Sums the prices of the add-ons chosen by all passengers for the selected journey
    internal fun getTotalAddonsPrice(): Double {
        // Adds every passenger's priced selections for the selected journey: leg meals, banner
        // SSRs, journey SSRs, wheelchairs, changed seats, bundles net of seats and wallet, extra
        // baggage and porter SSRs. Returns 0.0 when passengerDetails is null.
        var totalAddonsPrice = 0.0

        var isFree: Boolean

        addOnsViewModel.passengerDetails.value?.forEach { passenger ->
            passenger.selectedAddons.legSsrsMap.forEach { legSsr ->
                if (addonService.selectedJourney.legKeys.contains(legSsr.key)) {
                    // Only legs that belong to the selected journey count, so meals chosen on the
                    // other journey are not summed here.
                    totalAddonsPrice += legSsr.value.sumOf { s -> s.price }
                }
            }
            passenger.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.let { bannerSsr ->
                totalAddonsPrice += bannerSsr.sumOf { sd -> sd.price }
            }
            passenger.selectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.let { journeySsr ->
                totalAddonsPrice += journeySsr.sumOf { s -> s.price }
            }
            passenger.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.let { wheelChair ->
                totalAddonsPrice += wheelChair.sumOf { w -> w.price ?: 0.0}
            }

            // The booked seat is looked up in the PNR data by journey key, by the seat's
            // segmentIndex and by passenger key. A seat priced on the selected journey counts only
            // when its designator differs from the booked one.
            passenger.selectedSeats.forEach { seat ->

                val units = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { journey ->
                    journey.journeyKey == seat.journeyKey
                }?.segments?.get(seat.segmentIndex)?.passengerSegment?.get(passenger.passengerKey)?.seats?.find { ss ->
                    ss.passengerKey == passenger.passengerKey
                }
                // count the seat only for the selected journey and only when it differs from the booked one
                if (seat.seatPrice != null && seat.journeyKey == addonService.selectedJourneyKey && seat.unitDesignator != units?.unitDesignator) {
                    // Only positive seat prices are added. A zero or missing price adds nothing.
                    if ((seat.seatPrice ?: 0.0) > 0)
                        totalAddonsPrice += (seat.seatPrice ?: 0.0)
                }
            }

            // The bundle price index depends on isFree, which is true when the passenger has no
            // customer number.
            passenger.selectedAddons.bundlePackMap.values.forEach { bundle ->
                isFree = if (passenger.customerNumber.isNullOrEmpty()) true else false

                // On the first call (baseline still -1.0), the seat prices of addonService's
                // selected passenger are reset from the seat map. This happens for each bundle of
                // each passenger. The seat map for the selected journey must exist here, or the !!
                // operator throws.
                if (addOnsViewModel.totalAddonsPrice == -1.0) {
                    // reset the seat price
                    val unit = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(
                        0
                    )?.seatMap?.decks?.get(0)?.compartments

                    // A copy of the first compartment's units, with the second compartment's units
                    // appended when there is one. The seat map itself is not changed.
                    val totalCompartmentUnit: ArrayList<SeatUnits> = ArrayList(unit!![0].units ?: ArrayList())

                    if (unit.size > 1) totalCompartmentUnit.addAll(unit[1].units ?: ArrayList())

                    if (addonService.selectedPassenger.selectedSeats.size > 0 )
                        addonService.selectedPassenger.selectedSeats.filter { i -> i.journeyKey == addonService.selectedJourneyKey }.forEach { j ->
                        val findUnitDesignator = totalCompartmentUnit.find { ss -> ss.designator == j.unitDesignator}

                        // The unit fare is chosen by the selected passenger's key on the seat unit
                        // whose designator matches the chosen seat.
                        val findUnitFare = findUnitDesignator?.unitFare?.find {s -> s.passengerKey == addonService.selectedPassenger.passengerKey }

                        val findSeat = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {  seat ->
                            seat.passengerKey == addonService.selectedPassenger.passengerKey &&
                                    seat.journeyKey == addonService.selectedJourneyKey &&
                                    seat.segmentKey == j.segmentKey
                        }

                        // here we are just adding seat price for segment wise
                        if (findSeat == null || findSeat.isAutoAssigned)
                            // A seat with no history entry, or one that was auto-assigned, takes
                            // the seat map fare (0.0 when none). A seat with a manually chosen
                            // history entry keeps its current price.
                            j.seatPrice = findUnitFare?.price ?: 0.0
                    }
                }

                // Bundle prices are looked up per journey key. A missing entry gives a price and
                // tax of 0.0 below.
                val bundlePrice = bundle?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)

                // then get price, tax and seat price
                val price = if ((bundlePrice?.prices?.size ?: 0) > 1) {
                    // With two or more price rows, isFree picks row 1 and otherwise row 0; with
                    // fewer rows, row 0 is used. Example: rows of 2000 and 1500 for a passenger
                    // with no customer number give 1500.
                    bundlePrice?.prices?.get(if (isFree) 1 else 0)?.totalPrice ?: 0.0
                } else
                    bundlePrice?.prices?.get(0)?.totalPrice ?: 0.0

                // Tax uses the same row choice as the price, so the two always come from the same
                // row.
                val tax = if ((bundlePrice?.prices?.size ?: 0) > 1) {
                    bundlePrice?.prices?.get(if (isFree) 1 else 0)?.taxTotal ?: 0.0
                } else
                    bundlePrice?.prices?.get(0)?.taxTotal ?: 0.0

                // For the VLPR bundle, the passenger's PVIP banner price for this journey is
                // subtracted as wallet. Other bundles subtract nothing.
                val wallet = if (bundle?.bundleDdata?.bundleCode == "VLPR")
                    passenger.selectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.find { it.ssrCode == "PVIP" }?.price ?: 0.0
                else 0.0

                // Seat prices of the passenger being summed on the selected journey. They are
                // counted only when the bundle price is above zero.
                var totalSeatPrice = 0.0

                // Seats are taken from the passenger being summed, for every bundle in the map.
                if (passenger.selectedSeats.size > 0)
                    passenger.selectedSeats.filter { i -> i.journeyKey == addonService.selectedJourneyKey }.forEach { j ->
                    val findSeat = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {  seat ->
                        seat.passengerKey == passenger.passengerKey &&
                                seat.journeyKey == addonService.selectedJourneyKey &&
                                seat.segmentKey == j.segmentKey
                    }

                    if (price > 0)
                        totalSeatPrice += j.seatPrice ?: 0.0

                }

                // Example: price 1500, tax 270, seats 300 and 200, no wallet gives 1770 - 500 =
                // 1270. A passenger with no seats adds price plus tax.
                totalAddonsPrice += if (bundle != null && passenger.selectedSeats.size > 0) {
                    (price + tax) - (totalSeatPrice + wallet)
                } else if (bundle != null) (price + tax)
                else 0.0
            }
            // Extra baggage, origin porter and destination porter each hold at most one priced
            // entry per journey key here.
            passenger.selectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let { extraBaggage ->
                totalAddonsPrice += extraBaggage.price
            }
            passenger.selectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let { InternationalOrogin ->
                totalAddonsPrice += InternationalOrogin.price
            }
            passenger.selectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let { InternationalDestination ->
                totalAddonsPrice += InternationalDestination.price
            }
        }

        // This is the gross total. getModifiedFare turns it into the amount shown.
        return totalAddonsPrice
    }

    // Sets up the tempting meals section and the meal SSR list of the leg for the segment at the given position.
    private fun setMealsAdapter(position : Int) {
        // This local shadows the fareType field. It stays null unless the journey state is ONWARD
        // or RETURN.
        var fareType:String? = null
        val journey = checkInViewModel.selectedJourney.value
        // Only the fare lookup is clamped to the first segment when position is out of range. The
        // later lookups by position expect it to be a valid segment index.
        val size = if (position < journey?.segments?.size?:0) position else 0
        val fares =
            checkInViewModel.selectedJourney.value?.segments?.get(size)?.fares?.get(0)
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            fareType = fares?.productClass
        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            fareType = fares?.productClass
        }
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
            // A leg whose only meal is CPML hides the section, and so does a missing or empty
            // list. Every other non-LTML case shows it.
            if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 &&
                addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"
            ){
                binding.temptingMealsLayout.visibility = View.GONE
            }else if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()){
                binding.temptingMealsLayout.visibility = View.GONE
            }else{
                binding.temptingMealsLayout.visibility = View.VISIBLE
            }
        }
        // The meal SSRs built from the passengers' PNR fees are collected here and then stored as
        // the leg's meal list.
        val mealSSRS:MutableList<AvailMealSsrs> = mutableListOf()
        val passengers = checkInViewModel.detailedPassengers.value
        // All three flags are reset on every call. lateMeal becomes true when there are no leg
        // SSRs, or when the first leg's SSRs include LTML or hold exactly one SSR.
        addOnsViewModel.lateMeal = false
        addOnsViewModel.freeMeal = false
        addOnsViewModel.freeMealInPNR = false
        if(addOnsViewModel.allSsrs?.data?.legSsrs?.size?:0 == 0){
            addOnsViewModel.lateMeal = true
        }else{
            if((addOnsViewModel.allSsrs?.data?.legSsrs?.size?:0)>=1 &&
                (addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.find { it.ssrCode == "LTML" }!=null || (addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1)
                ))
            {
                addOnsViewModel.lateMeal = true
            }
        }
        // Late-meal path: for each passenger, meals already charged in the PNR are turned into
        // meal SSRs for the segment at position.
        if(addOnsViewModel.lateMeal){
            passengers?.forEach{p ->
                val addOnsPassenger  =  checkInViewModel.withPnrData.value?.data?.data?.passengers?.find{
                    it.passengerKey == p!!.passengerKey
                }
                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                    it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
                }
                // The leg key comes from the first leg of the segment at position, in the PNR copy
                // of the selected journey. It is an empty string when any step is missing.
                var selectedLeg = selectedJourney?.segments?.get(position)?.legs?.get(0)?.legKey ?: ""


                // When the PNR holds exactly two journeys, a leg with two or fewer SSRs also
                // counts as a late-meal leg. An unknown leg counts as 0 and so qualifies.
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
                // Keeps the tempting-meal cards whose mssrCode equals a code among this
                // passenger's PNR fees.
                val mealsNotInPNR = checkInViewModel.temptingMealsItems.filter { card ->
                    addOnsPassenger?.fees?.find { it1 ->
                        it1.code == card.mssrCode
                    } != null
                }
                // The origin and destination codes are joined with no separator. For example,
                // origin BOM and destination DEL give "BOMDEL", which must equal the last
                // space-separated word of the fee's flightReference.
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
                                // A fee matches only when its code equals the card's code and its
                                // flight reference ends with the segment's route.
                                if (i.mssrCode == fee.code)
                                    match = fee

                                if (match != null && match.flightReference != null && match.flightReference.toString().split(" ")
                                        .last() == origin
                                ) {

                                    val ssrcode = fee.ssrCode
                                    val ssrNumber=fee.ssrNumber
                                    if (ssrcode != null) {
                                        // The price is the first service charge of the fee, so the
                                        // fee must have at least one charge.
                                        val passInfo = PassInfo(
                                            p!!.passengerKey,
                                            fee.serviceCharges[0].amount,
                                            ""
                                        )
                                        val pas: MutableMap<String, PassInfo> = mutableMapOf()
                                        pas[p.passengerKey] = passInfo
                                        // Built from the fee's ssrCode and ssrNumber, the PNR
                                        // passenger count plus one (1 when no PNR data), and an
                                        // availability map that holds only this passenger.
                                        val ssr = Ssr(
                                            checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?.plus(
                                                1
                                            ) ?: 1,
                                            ssrcode,
                                            true,
                                            5,
                                            "",
                                            "",
                                            pas,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )
                                        // An entry is added only once per code and passenger, so
                                        // the same meal fee found twice does not produce two
                                        // cards.
                                        if (mealSSRS.find {
                                                it.mealSsr.ssrCode == ssrcode && (it.mealSsr.passengersAvailability[p.passengerKey])?.passengerKey == p.passengerKey
                                            } == null)
                                            mealSSRS.add(AvailMealSsrs(ssr, i))
                                        // The same mealSSRS list object is stored for the leg each
                                        // time, so meals added later for other passengers also
                                        // show up in the stored list.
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
            // Non-late path: the meal fees found in the PNR are merged in front of the meals the
            // leg already offers.
            passengers?.forEach{p ->
                val addOnsPassenger  =  checkInViewModel.withPnrData.value?.data?.data?.passengers?.find{
                    it.passengerKey == p!!.passengerKey
                }
                val seletedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }
                // freeMeal becomes true as soon as there is at least one passenger.
                addOnsViewModel.freeMeal = true
                var selectedleg= seletedJourney?.segments?.get(position)?.legs?.get(0)?.legKey?:""
                val mealSsrcode= cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
                // freeMealInPNR becomes true when the selected passenger, not the passenger being
                // looped over, already has the CMS free-meal SSR on this segment.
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

                                if (match != null && match?.flightReference != null && match?.flightReference.toString().split(" ")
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
                                            checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?.plus(
                                                1
                                            ) ?: 1,
                                            ssrcode,
                                            true,
                                            5,
                                            "",
                                            "",
                                            pas,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )
                                        // This runs only when the selected leg's list has no entry
                                        // with this code whose availability for the selected
                                        // passenger key points to the looped passenger. The leg's
                                        // existing meals with other codes are then appended after
                                        // the PNR meal.
                                        if (addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.find {
                                                it.mealSsr.ssrCode == ssrcode && (it.mealSsr.passengersAvailability[addOnsViewModel.getSelectedPassengerKey().value])?.passengerKey == p.passengerKey
                                            } == null) {
                                            mealSSRS.add(AvailMealSsrs(ssr, i))
                                            addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.forEach{availMealSsrs ->
                                                if(mealSSRS.find { availMealSsrs.mealSsr.ssrCode ==  it.mealSsr.ssrCode}==null)
                                                {
                                                    mealSSRS.add(AvailMealSsrs(availMealSsrs.mealSsr, availMealSsrs.mealCard))

                                                }
                                            }
                                            // The merged list is stored under the leg key taken
                                            // from the PNR segment, while it was read using the
                                            // view model's selectedLegKey.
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
        // fareType is the first fare's product class of the clamped segment, or null when the
        // journey state is neither ONWARD nor RETURN.
        setAddOnAdapter(fareType)
    }

    /**
     * Sets up the meal adapters and their visibility for the selected journey.
     */
    private fun setAddOnAdapter(fareType: String?) {
        // The stored SSR data is looked up for each selected leg in the loop below. It decides
        // whether the free meal card is put first.
        var ssrsList: List<Ssr>? = emptyList()
        val ssrs: ArrayList<AvailMealSsrs> = arrayListOf()

        val ssrAddon: ArrayList<AvailMealSsrs> = arrayListOf()

        // Starts from the leg's meals that list the selected passenger in their availability.
        addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.let { list ->
            for (ssr in list) {
                if (ssr.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null)
                    ssrs.add(ssr)
            }
        }
        //check already have selected meals to confirm further
        val selectedMapFirst =
            addonService.selectedAddOns.legSsrsMap.filter { it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey }
        // Entries of the first segment's first leg that already have at least one selected meal.
        val alreadyMealForFirst1 = selectedMapFirst.values.filterIndexed { _, ssrs -> (ssrs.size > 0) }
        // The second segment is checked only for a two-segment journey, and only when the first
        // segment has no selected meal.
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
            // ssrsList is overwritten on each pass, so the check below uses the stored data of the
            // last key visited in legSsrsMap.
            addonService.selectedAddOns.legSsrsMap.forEach {
                ssrsList = addOnsViewModel.getStoreSSrData()[it.key]
                ssrsList?.size

            }
            val freeMealCode: String = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            // When stored data exists and the free meal is not offered yet, it is put at the
            // front, built from the first stored SSR and the CMS card with the free-meal code.
            // That card must exist, or the !! operator throws.
            if((ssrsList?.size?:0)>0){

                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.firstOrNull {
                    it.mssrCode == freeMealCode
                }.let { card ->
                    ssrs.filter { ssrs ->
                        ssrs.mealSsr.ssrCode == freeMealCode
                    }.let {
                        if(it.isEmpty()){
                            ssrs.add(0,AvailMealSsrs(ssrsList?.get(0)!!, card!!))
                        }
                    }
                }


            }
        }
        // Applies the passenger availability filter again, so only cards open to the selected
        // passenger reach the adapter.
        ssrs.forEach {
            if (it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey] != null)
                ssrAddon.add(it)
        }
        // passengers with a loyalty slab get the free meal put first when it is not offered already
        if (!addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
            // For a passenger with a loyalty slab, a zero-priced free-meal SSR is built from the
            // first matching tempting-meal card. At least one card must carry the free-meal code
            // for mealssCards[0] to exist.
            val freeMealCode: String = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            checkInViewModel.getTemptingMealsItems().filter { mealsCards -> mealsCards.mssrCode==freeMealCode }.let {mealssCards ->
                val pass = PassInfo(addonService.selectedPassenger.passengerKey,0.0,"")
                val passengerList = mutableMapOf(addonService.selectedPassenger.passengerKey to pass)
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
                // return@let leaves the block early when the free meal is already in the list, so
                // it is never inserted twice.
                ssrAddon.forEach {
                    if (it.mealSsr.ssrCode == freeMealCode) {
                        return@let
                    }
                }
                ssrAddon.add(0,AvailMealSsrs(ssr,mealssCards[0]))
            }
        }
        // Late-meal legs use the twelve-meal adapter and hide the standard list and the copy
        // checkbox. The section is hidden only when the leg's single meal is LTML.
        if(addOnsViewModel.lateMeal){
            addonsTweleveMealAdapter=ManageAddOnsTweleveAdapter(addonService,fareType,cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,addOnsViewModel.getPassengerDetails().value!!,addOnsViewModel)
            binding.recyclerTemptingMeals.visibility=View.GONE
            binding.checkBoxMeals.visibility=View.GONE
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
            // The standard adapter gets the filtered ssrAddon list, a callback that opens the meal
            // description dialog, and a callback that sets the add-on API status to LOADING.
            addonsMealAdapter=ManageAddOnsTemptingMealsImprovedAdapter(addonService, {mealDescDialogNavigator()},fareType,cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,{checkInLoadAddOns()},addOnsViewModel.getPassengerDetails().value!!,addOnsViewModel,cmsRepository,checkInViewModel,ssrAddon)
            binding.recyclerTemptingMealsTweleve.visibility=View.GONE
            binding.recyclerTemptingMeals.layoutManager= LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)

            binding.recyclerTemptingMeals.adapter=addonsMealAdapter
        }
    }

    private fun checkInLoadAddOns() {
        // The addOnAPIStatus observer in setupViewModel shows the loader in response to this
        // value.
        addOnsViewModel.addOnAPIStatus.value = Status.LOADING
    }

    private fun setPassengerDetailsAdapter() {
        // Extra-seat entries are removed. Adapter positions therefore index into this filtered
        // list, which passengerDialogNavigator rebuilds in the same way. passengerDetails must be
        // non-null.
        val passengerList: MutableList<PassengerDetails> =
            addOnsViewModel.passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT  }.toMutableList()
        passengerDetailsAdapter = PassengerDetailsAdapter(
            passengerList,
            addonService ,
            checkInViewModel,
            "",
            ::passengerDialogNavigator ,
        )

        val ssr = addOnsViewModel.allSsrs
        val ssrs = ssr?.data?.journeySsrs?.firstOrNull { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs ?: emptyList()
        // Stores how many of each wheelchair SSR the selected journey still offers, with 0 for a
        // missing code. handleWheelchairSelection reads the quad and par counts.
        addOnsViewModel.apply {
            ssrCodeQuad = ssrs.firstOrNull { it.ssrCode == "WCHQ" }?.available ?: 0
            ssrCodePar = ssrs.firstOrNull { it.ssrCode == "WCHC" }?.available ?: 0
            ssrCodeWalk = ssrs.firstOrNull { it.ssrCode == "WCHR" }?.available ?: 0
            ssrCodeAcsend = ssrs.firstOrNull { it.ssrCode == "WCHS" }?.available ?: 0

        }




        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding.recyclerPassengerName.apply {
            layoutManager = linearLayoutManager
            adapter = passengerDetailsAdapter
        }

        // Scrolls to the item before the first fully visible one. When that position is 0, or no
        // item is fully visible (-1), it scrolls to the start.
        binding.imgLeftArrow.setOnClickListener{
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                binding.recyclerPassengerName.smoothScrollToPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1)
            } else {
                // Already at start
                binding.recyclerPassengerName.smoothScrollToPosition(0)
            }
        }
        binding.imgRightArrow.setOnClickListener{
            // Scrolls one item past the last fully visible one. When none is fully visible (-1),
            // this targets position 0.
            binding.recyclerPassengerName.smoothScrollToPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1)
        }
    }

    private fun passengerDialogNavigator(position: Int) {
        // position comes from the passenger adapter and indexes the same extra-seat-free list.
        val passengerDetails = addOnsViewModel.passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT  }.toMutableList()
        if (passengerDetails[position].loyaltySlabName != null && passengerDetails[position].loyaltySlabName != ""){
            // A passenger with a non-empty loyalty slab gets the loyalty title for super saver
            // packs. Any other passenger gets the standard title.
            binding.txtSuperSaverPacks.text = cmsRepository.aemPassengerInfoModel.run { items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1TitleLoyal }

        }else{
            binding.txtSuperSaverPacks.text = cmsRepository.aemPassengerInfoModel.run { items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1Title }

        }
        redcarpetFlag = true
        // Rebuilds the bundle cards for the newly chosen passenger and then recomputes the bar's
        // total.
        setBundleAdapter(position)
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())
    }

    private fun setLegsAdapter()
    {
        val itemList = addOnsViewModel.selectedJourney.value

        // The state is inferred from the label text: "Onward" in any case means ONWARD, and any
        // other text means RETURN. The label must already be set by the journey state observer.
        journeyLegAdapter = JourneyLegAdapter(itemList, addonService ,checkInService,  if(binding.txtOnward.text.toString().equals("Onward",ignoreCase = true)) CalendarSelectionState.ONWARD else CalendarSelectionState.RETURN  , ::selectedLegKey)
        binding.listLegs.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.listLegs.adapter = journeyLegAdapter
    }

    private fun selectedLegKey(legKey: Int)
    {
        // The callback's value is used as a segment position by setMealsAdapter. Bundles are
        // rebuilt at position 0 first.
        setBundleAdapter(0)
        setMealsAdapter(legKey)
    }

    private fun setupViews() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))

        // The wallet parts and the fare drop-down of the shared bottom bar are hidden on this
        // screen.
        binding.bottomFixedBar.labelFareWallet.visibility = View.GONE
        binding.bottomFixedBar.textTotalFareWallet.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDownWallet.visibility = View.GONE
        binding.bottomFixedBar.dividerView.visibility = View.GONE
        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE

        binding.bottomFixedBar.labelFare.text = getString(R.string.txt_total_addons)


        // Super Saver Packs Status
        val availBundlesResponse = addOnsViewModel.allBundles
        // Example: two available bundles on a PREMIUM onward segment still hide the section. The
        // same two bundles on a non-premium fare show it.
        val availBundle = availBundlesResponse?.data?.size ?: 0
        if (availBundle > 0) {
            val journey = checkInViewModel.selectedJourney.value

            // getting product class on the base of segment key
            val productClass = journey?.segments?.find { it.segmentKey == addonService.selectedSegmentKey }?.fares?.find {
                it.productClass == "PREMIUM" ||
                        it.productClass == "HF" ||
                        it.productClass == FareType.VISTA_VIP.toString() ||
                        it.productClass == "VV"
            }?.productClass

            val isPremium = productClass == "PREMIUM" ||
                    productClass == "HF" ||
                    productClass == FareType.VISTA_VIP.toString() ||
                    productClass == "VV"

            val selectedJourneyState = addOnsViewModel.selectedJourneyState.value

            // Condition for premium fare
            if (selectedJourneyState == CalendarSelectionState.ONWARD  &&  isPremium ) {
                binding.superSaverPacksLayout.visibility = View.GONE // onWard,
            } else if (selectedJourneyState == CalendarSelectionState.RETURN  &&  isPremium) {
                binding.superSaverPacksLayout.visibility = View.GONE // return
            } else {
                binding.superSaverPacksLayout.visibility = View.VISIBLE // else case
            }

        } else {
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // IX pre- booking text key from utils and set to visible or  gone
        val value = Utils.getString(requireContext(), "JourneyType")
        // The IX prebook note is hidden when the stored JourneyType equals the I5 carrier code,
        // and shown for any other value.
        if (value.equals(AAIAppHelper.kI5CarrierCode)) {
            binding.ixPreBookTextLayout.visibility = View.GONE
        } else {
            binding.ixPreBookTextLayout.visibility = View.VISIBLE
        }

        // Tempting meals Status -
        val mealsResponse = addOnsViewModel.allSsrs
        // The meal section is shown when any leg SSRs are loaded. setMealsAdapter refines this per
        // leg afterwards.
        val mealsList = mealsResponse?.data?.legSsrs?.size ?: 0
        if (mealsList > 0) {
            binding.temptingMealsLayout.visibility = View.VISIBLE
        } else {
            binding.temptingMealsLayout.visibility = View.GONE
        }


    }

    fun setBaggageAdapter() {

        val selectedJourneyState = addOnsViewModel.selectedJourneyState.value
        // RETURN reads the second PNR journey and any other state reads the first. The matching
        // index must exist in the PNR data.
        val loading = if (selectedJourneyState == CalendarSelectionState.RETURN) 1 else 0

        val recordLocatorResponse =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(loading)
        val mapPassengerSegment = recordLocatorResponse?.segments?.get(0)?.passengerSegment

        // Clear existing data before populating
        addOnsViewModel.clearBaggagePassengerList()

        val passengers = addOnsViewModel.passengerDetails.value
        passengers?.forEach { pass ->
            val passengerSeg = mapPassengerSegment?.get(pass.passengerKey)
            // A passenger has international baggage when any of their SSR codes on the first
            // segment contains "IB". If the filtered result is not an ArrayList, the cast falls
            // back to an empty list.
            val bagSsrs = passengerSeg?.ssrs?.filter { it.ssrCode.contains("IB") } as? ArrayList<PassengerSsrC> ?: ArrayList()

            // Each passenger gets one entry with both flags set to false (no IB SSR) or both set
            // to true. The list was cleared above, so repeated calls do not add duplicates.
            if (bagSsrs.isEmpty()) {
                val baggagePassengerList = AddBaggagePassengerList(
                    addonService.selectedJourneyKey,
                    pass.passengerKey,
                    false,
                    false
                )
                addOnsViewModel.setBaggagePassengerList(baggagePassengerList)

            } else {
                val baggagePassengerList = AddBaggagePassengerList(
                    addonService.selectedJourneyKey,
                    pass.passengerKey,
                    true,
                    true
                )
                addOnsViewModel.setBaggagePassengerList(baggagePassengerList)
            }
        }

        val max = mapPassengerSegment
        // The baggage SSRs of the selected journey. An empty map is used when none are loaded.
        val localMap = addOnsViewModel.availMergedAddOns?.baggageSsrList?.let { map ->
            map.get(addonService.selectedJourneyKey)
        }


        // The fragment itself is passed in two places; it implements both weight listener
        // interfaces whose differential callbacks redraw the allowance sentence. The lambdas open
        // the international baggage dialog and the info pages.
        baggageAdapter = BaggageAdapter(
            requireContext(),
            this,
            localMap ?: hashMapOf(),
            addOnsViewModel.baggageCardList,
            addonService,
            addOnsViewModel,
            this@ManageAddOnsAncillaryFragment,
            { checkBoxClicked() },
            max,
            { link, title -> infoImageClicked(link, title) },
            { infoCheckImag() }
        )

        binding.recyclerBaggageItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = baggageAdapter
        }

    }

    private fun infoImageClicked(link: String, title: String) {
        // Sets the global FlyPorter flag before opening the web view with the CMS base URL joined
        // to the given link.
        AAIAppHelper.isFlyPorter = true
        homeViewModel.webUrl =
            AAIAppHelper.cmsBaseUrl +  link
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)

    }

    private fun infoCheckImag() {
        AAIAppHelper.isFlyPorter = true

        // Opens the ICB baggage info page, using the link from the CMS add-ons model.
        homeViewModel.webUrl =
            AAIAppHelper.cmsBaseUrl + cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.baggageInfoLinkICB
        homeViewModel.webViewTitle = "ICB"
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }

    private fun setPopularAddOnsAdapter(){
        // Number of passengers that already selected the PVIP banner add-on on this journey
        var passengerPvip = 0
        // Counts the passengers who already chose the PVIP banner add-on on the selected journey.
        // The adapter receives this count.
        addOnsViewModel.getPassengerDetails().value?.size?.let {
            for (i in 0 until it) {
                var ssrList =
                    addOnsViewModel.getPassengerDetails().value!![i].selectedAddons.journeyBannerSsrsMap
                var ssr = ssrList?.get(addonService.selectedJourneyKey)
                    ?.find { it.ssrCode == "PVIP" }
                if (ssr?.ssrCode.isNullOrEmpty().not()){
                    passengerPvip++
                }
            }
        }
            // Banner SSRs and journey SSRs are both limited to the selected journey. Empty lists
            // are used when none are loaded.
            addOnsBannerItemAdapter = AddOnsBannerItemAdapter(
                addOnsViewModel.getPassengerDetails().value!!,
                addonService,
                addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(addonService.selectedJourneyKey) ?: ArrayList(),
                this,
               manageViewModel,
                addOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }?.ssrs?: emptyList(),
                passengerPvip
            )

            binding.recyclerPopularAddons.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = addOnsBannerItemAdapter
            }
    }

    private fun setBundleAdapter(bundlePosition: Int) {
        var availBundleList = ArrayList<AvailBundle>()
        // A bundle is kept only when its upgradable SSR map, found by bundle code, has an entry
        // for the selected leg.
        if (addonService.availAddOns.bundleSsrList.isNullOrEmpty().not()) {
            addonService.availAddOns.bundleSsrList.forEach { bundle ->
                var legSsrList = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]?.filterKeys { it == addonService.selectedLegKey }
                if (!legSsrList.isNullOrEmpty()) {
                    availBundleList.add(bundle)
                }
            }
        }
        if(availBundleList.size >0) {
            // The product class of the first premium-type fare (PREMIUM, HF, Vista VIP or VV) on
            // the selected segment, or null when there is none.
            val selectedClient = checkInViewModel.selectedJourney.value?.segments?.firstOrNull { it.segmentKey == addonService.selectedSegmentKey }?.fares?.firstOrNull { it.productClass == "PREMIUM" || it.productClass == "HF" || it.productClass == FareType.VISTA_VIP.toString() || it.productClass == "VV" }?.productClass
            val isPremium = selectedClient == "PREMIUM" || selectedClient == "HF" || selectedClient == FareType.VISTA_VIP.toString() || selectedClient == "VV"
            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD && isPremium) {
                binding.superSaverPacksLayout.setVisibility(View.GONE)
            } else if(addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN && isPremium){
                binding.superSaverPacksLayout.setVisibility(View.GONE)
            }else {
                binding.superSaverPacksLayout.setVisibility(View.VISIBLE)
            }

        }else{
            binding.superSaverPacksLayout.setVisibility(View.GONE)
        }
        val unitsList: ArrayList<SeatUnits>? = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)?.get(0)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units
        // A non-null unitsList means the seat map, the first deck and its compartments all exist,
        // so the !! operators below hold.
        if(unitsList != null){

            val units = checkInViewModel.seatMapChart.value?.get(addonService.selectedJourneyKey)!![0].seatMap?.decks!![0].compartments!!
            // A copy of the compartment's list is used, so addAll below leaves the seat map as it
            // is; when units is null a fresh empty list is used instead.
            val seatUnitList: ArrayList<SeatUnits> = ArrayList(units[0].units ?: ArrayList())
            if (units.size > 1) {
                seatUnitList.addAll(units[1].units ?: ArrayList())
            }
            // The adapter gets the units of the first one or two compartments. When no seat map is
            // loaded, it gets an empty list.
            bundleOverviewAdapter =
                ManageBundleOverViewAdapter(addonService, seatUnitList, availBundleList,
                    this::bundleMainNavigator, addOnsViewModel, checkInViewModel)
        }else{
            bundleOverviewAdapter =
                ManageBundleOverViewAdapter(addonService, ArrayList<SeatUnits>(), availBundleList,
                    this::bundleMainNavigator, addOnsViewModel, checkInViewModel)
        }

        // Set the layout manager and adapter for the RecyclerView
        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
    }

    private fun bundleMainNavigator(item: AvailBundle, isNavigable: Boolean) {
        // Meals already chosen by the selected passenger on the selected leg.
        val selectedMealList: MutableList<SelectedSsr>? = addonService.selectedPassenger.selectedAddons.legSsrsMap.get(addonService.selectedLegKey)

        // Exactly two meals on the leg triggers the undo prompt before a bundle can be opened. Any
        // other count goes straight on.
        if (selectedMealList != null && selectedMealList.size == 2) {
            showAlertDialog(item, selectedMealList)
        } else {
            //DIfferent flow of card
            if (isNavigable) {
                // Opens the bundle pack screen with the card's pack SSR code.
                val directions = ManageAddOnsAncillaryFragmentDirections.actionManageAddOnsAncillaryFragmentToManageBundlePackFragment(
                    item.packCard.pssrCode
                )
                findNavController().navigate(directions)
            } else {
                val message = getString(R.string.cannot_degrade_addons)
                val okText = getString(R.string.ok_text)
                // The neutral button does nothing, and the dialog is not cancellable.
                AlertDialogUtil.alertDialogWithNeutralButton(
                    message,
                    okText,
                    requireContext(),
                    { dialog, which ->
                        // Respond to neutral button press if needed
                    },
                    false // Set to true if you want the dialog to be cancellable
                )
            }
        }
    }

    private fun showAlertDialog(
        item: AvailBundle,
        selectedMealList: List<SelectedSsr>
    ) {
        // Choosing Yes deletes the meals and then calls bundleMainNavigator again. If the deletion
        // has emptied the list it reads, that call navigates; otherwise it finds two meals and
        // shows this dialog again.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                // Launch a coroutine in the lifecycleScope to call the suspend function
                lifecycleScope.launch {
                    // This returns once the delete has finished, so the navigation below sees the
                    // meals removed.
                    removeSelectedMeals(selectedMealList)
                    try {
                        bundleMainNavigator(item, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .setNegativeButton("No") { dialog, id ->
                // Dismiss the dialog
                dialog.dismiss()
            }

        val alert = builder.create()
        // The buttons are read after show(), when the dialog has created them.
        alert.show()

        // Set color for positive button
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)

        // Set color for negative button
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        // Runs in the caller's coroutine and returns once the removal has finished.
        val result = removeSelectedMeal(selectedMealList)

        // Checked in order: success, then a 401 code whatever the status, then an error message.
        // Any other status does nothing.
        when {
            result.status == Status.SUCCESS -> {
                // The whole freshAddonsList is emptied first, and the per-meal removals below then
                // also clear the matching keys from freshSelectionList.
                addonService.freshAddonsList.clear()
                try {
                    selectedMealList.forEach { meal ->
                        // Safely get the selected passenger details
                        val passengerDetails = addOnsViewModel.passengerDetails.value
                            ?.firstOrNull { it.passengerKey == addOnsViewModel.getSelectedPassengerKey().value }
                        // Clear the SSR map if found
                        passengerDetails?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()

                        // Both the meal's SSR key and the key of its complimentary drink, found by
                        // drink code, are removed from the fresh lists.
                        addonService.freshAddonsList.remove(meal.ssrKey)
                        addonService.freshSelectionList.remove(meal.ssrKey)

                        val compDrinkSsr = meal.compDrinkSsr
                        compDrinkSsr?.ssrCode?.let { ssrCode ->
                            val compDrinkSsrKey = addonService.findCompDrinkSsrKey(ssrCode)
                            addonService.freshAddonsList.remove(compDrinkSsrKey)
                            addonService.freshSelectionList.remove(compDrinkSsrKey)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A late-meal leg has only the twelve-meal adapter.
                if (this::addonsMealAdapter.isInitialized) addonsMealAdapter.updateSelections()
            }

            result.code == 401 -> {
                Utils.sessionTimeOutDialog(requireActivity())
            }

            result.status == Status.ERROR -> {
                if (result.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), result.message.toString())
            }
        }
    }

    /**
     * Sends one DELETE key per meal SSR key with the stored currency code and navToken, then waits
     * for bookingViewModel's response.
     */
    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        val keyList = mutableListOf<KeyX>()
        selectedMealList.forEach { ssr ->
            // Add the current SSR's key to the key list
            val key = KeyX(1, "", "DELETE", ssr.ssrKey)
            keyList.add(key)
        }
        // The add-on part is an empty list, so this request only carries SSR deletions.
        val selectedMealPostData = AddOn(ArrayList(), Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList))

        val addOnRequestWrapper = AddOnRequestWrapper(selectedMealPostData, addOnsViewModel.navToken)
        return bookingViewModel.addOn(addOnRequestWrapper).await()

    }

   private fun mealDescDialogNavigator(){
        val directions = AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()

        // Navigates by destination id to the manage meals dialog.
        findNavController().navigate(R.id.manageMealsDialogFragment)

    }

    private fun fetchPaymentAmount(){
        val data=checkInViewModel.withPnrData.value
        // When the token is missing, (data?.data?.anonymousToken).toString() yields the text
        // "null", and that text is what gets passed on.
        val anonymousToken:String=(data?.data?.anonymousToken).toString()
        checkInViewModel.fetchPaymentAmount(anonymousToken)
    }

    private fun setupListeners() {

        // Sets the first segment as the selected segment, or "" when the journey has none. Adapter
        // and observer code later reads this value.
        addOnsViewModel.selectedSegmentKey.value = addOnsViewModel.selectedJourney.value?.segments?.get(0)?.segmentKey ?: ""

        binding.bottomFixedBar.btnContinue.setOnClickListener(AncillaryContinueClickListener(this))

        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.manageMealsExploreFragment)
        }

        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->

            if ((addonService.selectedAddOns.legSsrsMap[addonService.selectedLegKey]?.size ?: 0) > 0) {

                // The override dialog opens only when the map entry is exactly false. A missing
                // entry (null) does nothing.
                if (isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == false) {
                    bookingViewModel.setCheckedMeals(true)
                    bookingViewModel.setNavIndicator("Meals")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }

                if (!isChecked && addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) == true) {
                    // Unchecking undoes the copy only when the leg's meals are currently marked as
                    // copied.
                    addonService.unCopyLegMeals()
                }

            } else {
                // With no meals chosen on the leg, the checkbox is unchecked again. That change
                // runs this listener once more and shows the snackbar a second time.
                Utils.showSnackbar(requireActivity(), getString(R.string.select_meals))
                binding.checkBoxMeals.isChecked = false
            }
        }

        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->

            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata != null) {
                // Only checking acts; unchecking leaves the bundle selection as it is.
                if (isChecked) {
                    bookingViewModel.setNavIndicator("Bundle")
                    findNavController().navigate(R.id.manageMealOverridenDialog)
                }
            } else {
                // Without a selected bundle for the journey, the checkbox is unchecked and a
                // snackbar asks the user to pick one.
                Utils.showSnackbar(requireActivity(), getString(R.string.select_bundles))
                binding.checkBoxBundle.isChecked = false
            }
        }

        binding.btnPrebookAdd.setOnClickListener {
            // The add and remove buttons change counts only through addonService. The count
            // display changes when the passengerDetails observer calls updatePrebookingUI.
            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {
            addonService.removeExtraBaggage()
        }

        binding.buttonAdd.setOnClickListener {
            val addOns = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: listOf()
            // Add and edit open the same dialog with the selected journey's SSRs. An empty list is
            // used when none are loaded.
            WheelchairDialogFragment(addOns)
                .show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonEdit.setOnClickListener {
            val addOns = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs ?: listOf()
            WheelchairDialogFragment(addOns)
                .show(childFragmentManager, "wheelchairDialogFragment")
        }

        // Removes the available wheelchair SSR matching the one selected for the current journey
        binding.buttonRemove.setOnClickListener {
            val wheelchair = addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.find {
                it.wheelChairSsr.ssrCode == addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]?.get(0)?.ssrCode
            }
            // Nothing happens when no available wheelchair SSR matches the first selected
            // wheelchair code.
            if (wheelchair != null) addonService.removeJourneyWheelchair(wheelchair)
        }

        binding.npsFeedbackButton.setOnClickListener(SetupListenersClickListener(this))
    }

    fun makeNavitaireCalls() {
        // Runs in GlobalScope, so the request is not cancelled with the fragment and its result is
        // dropped.
        GlobalScope.launch {
            registerSSrsBundlesToServer()
        }
    }

    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        // Each key in freshAddonsList becomes one ADD key. An empty list sends an empty key list.
        val keyArray = mutableListOf<KeyX>()
        for (key in addonService.freshAddonsList) {
            keyArray.add(KeyX(1, "", "ADD", key))
        }
        val ssrs = Ssrs(
            "${Utils.getString(requireContext(), "CurrencyCode")}",
            false, keyArray
        )
        val addOn = AddOn(arrayListOf(), ssrs)
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                addOn,
                navToken = addOnsViewModel.navToken
            )
        ).await()
    }

    /**
     * Fills the FlyPorter front and back cards for the selected journey: origin and destination
     * counters, banner, price and the buttons that flip the cards or change the porter count.
     */
    private fun setupFlyPorter() {
        val availMergedAddOns = addOnsViewModel.availMergedAddOns
        var isAttached = false

        // Porter SSRs for the selected journey. When there are none, both cards are hidden and no
        // listeners are set.
        val list = availMergedAddOns?.multiSSRSsrList?.get(addonService.selectedJourneyKey)
        if (list.isNullOrEmpty()) {
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
            return
        }

        // Any code starting with FPD counts as a departure porter, FPDB codes included. The same
        // applies to FPA for arrivals below.
        val multiSsrDepartureList =
            list.filter { it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD") }
        val multiSsrArrivalList =
            list.filter { it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA") }

        // The arrival and departure cards are taken from the first entry only.
        val arrival =
            list[0].multiSsrCard.arrivalCards           // to get the multi ssr arrivals dynamically
        val departure =
            list[0].multiSsrCard.departureCards         // to get the multi ssr departured dynamically

        if (multiSsrDepartureList.isEmpty()) {
            binding.porterBackCard.containerOrigin.visibility = View.GONE  // Hide origin container
            binding.porterBackCard.layoverInfoOrigin.visibility =
                View.VISIBLE          // Show layover info message for origin
        } else {
            binding.porterBackCard.containerOrigin.visibility = View.VISIBLE // Show origin container
            binding.porterBackCard.layoverInfoOrigin.visibility =
                View.GONE  // Hide layover info message for origin
            isAttached = true


            // The count is the number of bookings on the departure card whose bssrCode matches the
            // chosen origin SSR, or 0. Example: a chosen card with 2 bookings shows 2, turns
            // remove red and greys the add icon.
            val bookingCount =
                addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]?.let { selected ->
                    departure?.find {
                        it.bssrCode == selected.ssrCode
                    }?.numberOfBookings ?: 0
                } ?: 0
            binding.porterBackCard.textPorterCountOrigin.text = "$bookingCount"
            var color = R.color.gray
            if (bookingCount > 0) {
                color = R.color.red
            }
            binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                ContextCompat.getColor(requireContext(), color),
                PorterDuff.Mode.SRC_IN
            )
            binding.porterBackCard.btnPorterAddOrigin.setImageResource(if (bookingCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
            binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
            binding.porterBackCard.btnPorterAddOrigin.invalidate()

        }

        println("multiSsrArrivalList${multiSsrArrivalList.size}")
        if (multiSsrArrivalList.isEmpty()) {
            binding.porterBackCard.containerDest.visibility =
                View.GONE  // Hide arrival (destination) container
            binding.porterBackCard.layoverInfoDest.visibility =
                View.VISIBLE   // Show layover info message for destination
        } else {
            binding.porterBackCard.containerDest.visibility =
                View.VISIBLE // Show arrival (destination) container
            binding.porterBackCard.layoverInfoDest.visibility =
                View.GONE  // Hide layover info message for destination
            isAttached = true



            // Mirrors the origin count, using the arrival cards and the chosen destination SSR.
            val bookingCount =
                addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let { selected ->
                    arrival?.find {
                        it.bssrCode == selected.ssrCode
                    }?.numberOfBookings ?: 0
                } ?: 0
            binding.porterBackCard.textPorterCountDest.text = "$bookingCount"
            var color = R.color.gray
            if (bookingCount > 0) {
                color = R.color.red
            }
            binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                ContextCompat.getColor(requireContext(), color),
                PorterDuff.Mode.SRC_IN
            )
            binding.porterBackCard.btnPorterAddDest.setImageResource(if (bookingCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
            binding.porterBackCard.btnPorterRemoveDest.invalidate()
            binding.porterBackCard.btnPorterAddDest.invalidate()

        }
        // The cards are shown when at least one side offers a porter. Otherwise both are hidden.
        if (isAttached) {
            binding.porterFrontLayout.visibility = View.VISIBLE
            binding.porterBackLayout.visibility = View.VISIBLE


            binding.porterBackCard.textOriginStationCode.text =
                addOnsViewModel.selectedJourney.value?.designator?.origin ?: ""
            binding.porterBackCard.textDestStationCode.text =
                addOnsViewModel.selectedJourney.value?.designator?.destination ?: ""

            binding.porterFrontCard.txtBannerTitle.text = list[0].multiSsrCard.bannerTitle
            binding.porterFrontCard.txtBannerDesc.text = list[0].multiSsrCard.bannerDesc
            binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
            binding.porterFrontCard.txtBannerOffer.text = ""
            binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(list[0].multiSsrCard.bannerImage)) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            val hasOrigin =
                addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
            val hasDestination =
                addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]

            val single = checkInViewModel.withPnrData.value
            single?.data?.data?.journeys?.forEach { journey ->
                journey.segments.forEach { segment ->
                    segment.passengerSegment.values.forEach { passengerSegment ->
                        val passengerKey = passengerSegment.passengerKey
                        passengerSegment.ssrs.forEach { ssr ->
                            val ssrCode = ssr.ssrCode
                        }
                    }
                }
            }
            // Either side being chosen swaps the front card's Add button for Remove.
            if (hasOrigin != null || hasDestination != null) {

                binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
            } else {
                binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
            }

            // Add and remove on the front card both flip to the back card, where the counts are
            // changed.
            binding.porterFrontCard.btnAddPkg.setOnClickListener {
                // Flip from the front card to the back card
                front_anim.setTarget(binding.porterFrontLayout)
                back_anim.setTarget(binding.porterBackLayout)
                front_anim.start()
                back_anim.start()
            }

            binding.porterFrontCard.imgInfo.setOnClickListener {
                AAIAppHelper.isFlyPorter = true

                homeViewModel.webUrl =
                    "${AAIAppHelper.cmsBaseUrl}${AAIAppHelper.FLYPORT_WEB_URL}"
                homeViewModel.webViewTitle = getString(R.string.fly_port)

                this.findNavController()
                    .navigate(R.id.multiCardUrlFragment)
            }

            binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                front_anim.setTarget(binding.porterFrontLayout)
                back_anim.setTarget(binding.porterBackLayout)
                front_anim.start()
                back_anim.start()
            }

            // Confirm flips back, with the roles of the two layouts swapped in the animators.
            binding.porterBackCard.btnConfirm.setOnClickListener {
                // Flip from the back card to the front card
                front_anim.setTarget(binding.porterBackLayout)
                back_anim.setTarget(binding.porterFrontLayout)
                front_anim.start()
                back_anim.start()
            }


            // Each passenger's total adds the origin and destination porter prices whose key is
            // one of the selected journey's segment keys. The price shown is the total over all
            // passengers.
            addOnsViewModel.passengerDetails.value?.let {
                var total = 0.0
                it.forEach {
                    it.selectedAddons.multiSsrOriginMap.forEach {
                        if (addonService.selectedJourney.segmentKeys.contains(it.key)) {

                            total += it.value.price
                        }
                    }
                    it.selectedAddons.multiSsrDestinationMap.forEach {
                        if (addonService.selectedJourney.segmentKeys.contains(it.key)) {
                            total += it.value.price
                        }
                    }

                }
                // Example: two passengers with a 300 origin porter each and one 250 destination
                // porter show 850.
                binding.porterBackCard.textPrice.text = Utils.fareStringCreation(requireContext(), total)

            }

        } else {
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
        }


        // A step up replaces the current origin selection with the departure SSR whose card
        // has one more booking, and keeps it when there is none. For example, a current count of
        // 1 looks for a card with numberOfBookings 2. With nothing selected yet, it adds the card
        // with exactly 1.
        binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {

            val hasOrigin =
                addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
            if (hasOrigin != null) {


                // With the chosen SSR's card missing, selectedItem is 0 and the step looks for a
                // card with 1 booking.
                val selectedItem= departure?.find { it.bssrCode == hasOrigin.ssrCode }?.numberOfBookings ?: 0

                val ssr =  multiSsrDepartureList.find {
                    it.multiSsr.ssrCode==departure?.find {
                        (it.numberOfBookings ?: 0)==selectedItem+1
                    }?.bssrCode
                }
                // have ssr with count
                ssr?.let {
                    // The current origin SSR is removed before the new one is added, so only one
                    // origin porter SSR is chosen per journey.
                    hasOrigin.ssr?.let { current -> addonService.removeSegmentOriginMultiSSRAddOn(current) }
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }

            } else {
                val ssr = multiSsrDepartureList.find { it.multiSsr.ssrCode==departure?.find { (it.numberOfBookings ?: 0)==1 }?.bssrCode}

                ssr?.let {
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }

            }
        }
        binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {

            // Removes the current origin SSR and adds the card with one booking fewer. Example: a
            // count of 2 steps to 1; from 1 it looks for a 0-booking card, and without one the
            // origin porter stays removed.
            val hasOrigin =
                addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
            hasOrigin?.let { ssr ->
                ssr.ssr?.let {
                    addonService.removeSegmentOriginMultiSSRAddOn(it)
                }

                val selectedItem= departure.find { it.bssrCode == ssr.ssrCode }?.numberOfBookings ?: 0
                //have selected SSR object with its counts
                val newssr =  multiSsrDepartureList.find {
                    it.multiSsr.ssrCode==departure?.find {
                        (it.numberOfBookings ?: 0)==selectedItem-1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }
            }
        }



        binding.porterBackCard.btnPorterAddDest.setOnClickListener {


            // Mirrors the origin step up for the destination side.
            val hasDestination =
                addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
            if (hasDestination != null) {
                val selectedItem=  arrival.find { it.bssrCode == hasDestination.ssrCode }
                    ?.numberOfBookings ?: 0

                //have selected SSR object with its counts
                val newssr =  multiSsrArrivalList.find {
                    it.multiSsr.ssrCode==arrival?.find {
                        (it.numberOfBookings ?: 0)==selectedItem+1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    // The current destination SSR is removed before the new one is added.
                    hasDestination.ssr?.let { current -> addonService.removeSegmentDestinationMultiSSRAddOn(current) }
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }

            } else {
                val ssr = multiSsrArrivalList.find { it.multiSsr.ssrCode==arrival?.find { (it.numberOfBookings ?: 0)==1 }?.bssrCode }
                ssr?.let {
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }
            }
        }
        binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {

            // Mirrors the origin step down. From a count of 1, nothing is re-added unless a card
            // with 0 bookings exists.
            val hasDestination =
                addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
            hasDestination?.let { ssr ->
                ssr.ssr?.let {
                    addonService.removeSegmentDestinationMultiSSRAddOn(it)
                }

                val selectedItem =  arrival.find { it.bssrCode == ssr.ssrCode }
                    ?.numberOfBookings ?: 0

                //have selected SSR object with its counts
                val newssr =  multiSsrArrivalList.find {
                    it.multiSsr.ssrCode==arrival?.find {
                        (it.numberOfBookings ?: 0)==selectedItem-1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }
            }
        }


    }

    fun View.rotateY(
        startAngle: Float,
        endAngle: Float,
        longestSide: Float,
        durationInMilliseconds: Long,
        finalElevationInDp: Float
    ) {

        //Using  scalingFactor to scaled the views which are near to camera.
        val scalingFactor = (abs(startAngle) + abs(endAngle)) / 180
        // Example: rotating from 0 to 180 gives a scaling factor of 1, so the camera distance is
        // longestSide × 2.5 × 1.2 = 3 × longestSide.
        cameraDistance =
            (longestSide * 2.5 * (1 + (0.2 * scalingFactor))).toFloat()

        // Rotation goes through the midpoint angle with a linear pace over the full duration.
        ObjectAnimator.ofFloat(
            this,
            "rotationY",
            startAngle,
            ((startAngle + endAngle) / 2),
            endAngle
        ).apply {
            duration = durationInMilliseconds
            interpolator = LinearInterpolator()
            start()
        }

        // Lifts the view to the final elevation and back to 0 over half the duration. Example: 8
        // dp on a 2.0 density screen peaks at 16 px.
        ObjectAnimator.ofFloat(
            this,
            "translationZ",
            0F,
            finalElevationInDp * resources.displayMetrics.density,  //converting dp into pixels.
            0F
        ).apply {
            duration = (durationInMilliseconds / 2)
            interpolator = DecelerateInterpolator()
            start()
        }

    }

    // Shows the fly-porter banner for the selected journey, or hides it when no porter SSRs are offered
    private fun displayFlyPorter() {
        val newoneTonewoneMerged = addOnsViewModel.availMergedAddOns
        val newoneTonewoneMulitmerged =
            newoneTonewoneMerged?.multiSSRSsrList?.get(addonService.selectedJourneyKey)
        var showLayout = false
        if (newoneTonewoneMulitmerged.isNullOrEmpty()) {
            binding.porterFrontLayout.visibility = GONE
            binding.porterBackLayout.visibility = GONE
            return
        }

        val departureCards =
            newoneTonewoneMulitmerged.filter { it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD") }
        val arrivalCards =
            newoneTonewoneMulitmerged.filter { it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA") }
        // Banner text and image come from the first porter entry of the journey.
        val firstItem = newoneTonewoneMulitmerged[0]
        val arrivalCardDetails = firstItem.multiSsrCard.arrivalCards
        val departureCardData = firstItem.multiSsrCard.departureCards

        if (departureCards.isNullOrEmpty()){
            binding.porterBackCard.containerOrigin.visibility = GONE
            binding.porterBackCard.layoverInfoOrigin.visibility = VISIBLE
        } else {
            binding.porterBackCard.containerOrigin.visibility = VISIBLE
            binding.porterBackCard.layoverInfoOrigin.visibility = GONE
            showLayout = true
        }
        if (arrivalCards.isNullOrEmpty()){
            binding.porterBackCard.containerDest.visibility = GONE
            binding.porterBackCard.layoverInfoDest.visibility = VISIBLE
        } else {
            binding.porterBackCard.containerDest.visibility = VISIBLE
            binding.porterBackCard.layoverInfoDest.visibility = GONE
            showLayout = true
        }

        // The cards are hidden only when neither departure nor arrival codes are found among the
        // offered SSRs.
        if (!showLayout){
            binding.porterFrontLayout.visibility = GONE
            binding.porterBackLayout.visibility = GONE
        } else {
            binding.porterFrontLayout.visibility = VISIBLE
            binding.porterBackLayout.visibility = VISIBLE

            binding.porterFrontCard.txtBannerTitle.text = firstItem.multiSsrCard.bannerTitle
            binding.porterFrontCard.txtBannerDesc.text = firstItem.multiSsrCard.bannerDesc
            binding.porterFrontCard.imgInfo.visibility = VISIBLE

            binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(firstItem.multiSsrCard.bannerImage)) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }

            val flyPorterAdded = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
            val flyPorterAddedDest = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
            val newoneTonewoneMergedResources = checkInViewModel.withPnrData.value
            if (newoneTonewoneMergedResources != null) {
                newoneTonewoneMergedResources.data?.data?.let {
                    it.journeys?.forEach { journeys ->
                        journeys.segments.forEachIndexed { _, segments ->
                            segments.passengerSegment.values.forEach { passengers ->
                                val passengerKey = passengers.passengerKey
                                val ssrs = passengers.ssrs
                                ssrs.forEach { ssr ->
                                    val ssrCode = ssr.ssrCode
                                }
                            }
                        }
                    }
                }
            }
            // The front card offers Add when no porter is chosen on either side, and Remove
            // otherwise.
            if (flyPorterAdded == null && flyPorterAddedDest == null) {
                binding.porterFrontCard.btnAddPkg.visibility = VISIBLE
                binding.porterFrontCard.btnRemovePkg.visibility = GONE
            } else {
                binding.porterFrontCard.btnAddPkg.visibility = GONE
                binding.porterFrontCard.btnRemovePkg.visibility = VISIBLE
            }

            // open the fly-porter info page
            binding.porterFrontCard.imgInfo.setOnClickListener {
                AAIAppHelper.setIsFlyPorter(true)
                homeViewModel.webUrl =  AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                homeViewModel.webViewTitle = getString(R.string.fly_port)
                findNavController().navigate(R.id.multiCardUrlFragment)
            }

        }
    }

    private fun handleWheelchairSelection() {
        val wheelchairPassengerCount =
            addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]?.size ?: 0
        // With any wheelchair chosen on the journey, Add is hidden and Remove is shown. Edit is
        // shown unless the condition below holds.
        if (wheelchairPassengerCount > 0) {
            binding?.buttonAdd?.visibility = View.GONE
            binding?.textView21?.text = getString(R.string.wheelchairMessage)

            val selectedJourneyKey = addonService.selectedJourneyKey

            // Editing is not offered when any wheelchair SSR of the journey has no fee code
            val hideEdit =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(selectedJourneyKey)
                    ?.any { it.wheelChairSsr.feeCode.toString().isEmpty() } == true
            // A null feeCode becomes the text "null", which is not empty, so only an SSR with an
            // empty fee code hides Edit.
            if (hideEdit) {
                binding?.buttonEdit?.visibility = View.GONE
            } else {
                binding?.buttonEdit?.visibility = View.VISIBLE
            }

            binding?.buttonRemove?.visibility = View.VISIBLE
        } else {
            // With no wheelchair chosen, only Add is shown, with a red fill and enabled.
            binding?.buttonAdd?.visibility = View.VISIBLE
            binding?.buttonEdit?.visibility = View.GONE
            binding?.buttonRemove?.visibility = View.GONE

            val selectedJourneyKey = addonService.selectedJourneyKey
            val wheelchairCount =
                checkInViewModel.updatedBaggageList.find { it.journeyKey == selectedJourneyKey }?.wheelchairCount
                    ?: 0

            val selectedCode =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)
                    ?.firstOrNull { wheelchair ->
                        wheelchair.wheelChairSsr.name.contains(
                            getString(R.string.paraplegic),
                            ignoreCase = true
                        )
                    }

            val feePerItem = selectedCode?.wheelChairSsr?.available?.toString()?.toDouble() ?: 0.0

            val allItems = checkInViewModel.detailedPassengers.value ?: emptyList()
            val passengersWithWheelchair = allItems.filter {
                it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey] != null
            }
            val totalWheelChairs = passengersWithWheelchair.filter {
                !it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey].isNullOrEmpty()
            }.size
            val quadCount = addOnsViewModel.ssrCodeQuad ?: 0
            val parCount = addOnsViewModel.ssrCodePar ?: 0

            // The same message resource is shown in both branches.
            binding?.textView21?.text =
                getString(R.string.wheelchairMessage)
            binding?.buttonAdd?.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding?.buttonAdd?.isEnabled = true
            binding?.buttonAdd?.isClickable = true
        }
    }

    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        // Handles a banner link tap the same way as the other info links: it sets the global flag,
        // sets the URL and title, and opens the web view.
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.webViewTitle = title

        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun loadAddOns() {
        // RETURN requests the return journey's key, or "" when there is none. Any other state
        // requests the onward journey's key.
        val param = if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
        } else {
            addOnsViewModel.selectedOnwardJourney.journeyKey
        }
        getBundleAvailability(journeyKey = param)
        getSsrsAvailability()
    }

    private fun getBundleAvailability(journeyKey: String) {
        // Marks the bundle load as LOADING under its own key before the request is sent.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        // Built with the stored currency code, the journey key, all passenger keys from
        // computeAllPaskeys and a fixed "IN" value.
        val request = BundleAvailabilityRequest(
            "",
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            journeyKey,
            addOnsViewModel.computeAllPaskeys(),
            "IN",
            ""
        )

        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(request, addOnsViewModel.navToken)
        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)
    }

    private fun getSsrsAvailability() {
        // Marks the SSR load as LOADING under its own key, then requests SSRs for all passenger
        // keys.
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        val request = SSRsAvailabilityRequest(
            addOnsViewModel.computeAllPaskeys(),
            listOf()
        )

        val ssRsAvailabilityRequestWrapper =
            SSRsAvailabilityRequestWrapper(request, addOnsViewModel.navToken)
        addOnsViewModel.fetchSsrsKeys(ssRsAvailabilityRequestWrapper)
    }

    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        // The weight adapter's deltas are applied to the saved weights. Example: 5 kg added to a
        // saved 15 kg shows 20 kg and saves 20, so the next delta starts from 20.
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }

    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        // International weights take the same path, so domestic and international changes build on
        // one saved value.
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }

    fun commonDialogue(activity: Activity, txtHeader1: String, txtSubHeader1: String) {
        val dialog = Utils.getDialog(activity)
        val localLayoutInflater = activity.layoutInflater
        @SuppressLint("InflateParams") val dialogue =
            localLayoutInflater.inflate(R.layout.app_common_info, null, false)
        dialogue.setBackgroundResource(R.drawable.black_rectangle)
        dialog.setContentView(dialogue)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        // setCancelable(false) comes last, so the back button does not close the dialog. Android's
        // dialog also closes on an outside touch only when it is cancelable.
        dialog.setCancelable(false)

        Utils.setDialogueFullScreen(activity = activity, dialog, -1)
        val imgInfo =
            dialogue.findViewById(com.drararex.AIX.R.id.imgInfo) as ImageView

        val txtInfoHeader =
            dialogue.findViewById(com.drararex.AIX.R.id.txtInfoHeader) as TextView
        val txtInfoSubHeader =
            dialogue.findViewById(com.drararex.AIX.R.id.txtInfoSubHeader) as TextView

        val rvOk = dialogue.findViewById(com.drararex.AIX.R.id.rvOk) as RippleView
        rvOk.setOnClickListener {
            // The OK button pops the navigation back stack of this fragment's nav controller.
            findNavController().popBackStack()

        }

        txtInfoHeader.text = txtHeader1
        txtInfoSubHeader.text = txtSubHeader1

    }
}
