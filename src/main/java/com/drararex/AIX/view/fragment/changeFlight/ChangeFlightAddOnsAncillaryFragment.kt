/*
 * Runs the add-ons step of a flight change, where bundles, meals, baggage, wheelchair and
 * fly-porter services are picked per passenger and leg and their added cost is shown. onCreateView
 * wraps the activity-scoped ChangeFlightAddOnsViewModel in an AddOnSelectionService. onStart then
 * reads CMS texts, seeds stored SSR data, builds the adapters and registers observers once per
 * view. Selections go through that service, and the observers rebuild the meal list and refresh
 * adapters, baggage text and wheelchair buttons. The bottom bar shows how far the add-on total has
 * risen over the first total computed, and meal removal or add-on registration is sent through
 * BookingViewModel.addOn with the check-in nav token.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightAddOnsTemptingImprovedAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import com.drararex.AIX.view.adapters.addons.AddOnsPassengerDetailsAdapter
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightBundleOverViewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.google.gson.Gson
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import android.animation.AnimatorInflater
import com.drararex.AIX.model.utility.Status
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.FeeC
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.utility.PassengerType
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.payments.ServiceChargeResponse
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
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.view.fragment.addons.WheelchairDialogFragment
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.utility.JourneyType
import android.graphics.PorterDuff
import coil.load
import coil.size.Scale
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * Bundle keys for the two string arguments. newInstance and onCreate write and read the same keys
 * as literals, so renaming a key means changing those literals too.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

// Fragment that drives the add-ons and ancillary screen of a flight change.
// setupViewModel sets up the observers on the view models and refreshes the adapters,
// pricing text and baggage, meal and wheelchair sections when the selected passenger,
// segment, leg or add-on status changes.
class ChangeFlightAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners, ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {
    /**
     * Filled from the argument bundle in onCreate. Both stay null when the fragment is created
     * without newInstance or a key is absent, and nothing else in this class reads them.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Holds the view binding between onCreateView and onDestroyView. onDestroyView sets it back to
     * null so the fragment does not keep the destroyed view tree alive.
     */
    private var _binding: FragmentAddOnsAncillaryBinding? = null
    /**
     * Set after setupViewModel runs in onStart and cleared in onDestroyView. A second onStart on
     * the same view therefore adds no duplicate observers, either in setupViewModel or for the
     * journey-state observer in setupListeners. A recreated view registers fresh observers on its
     * new viewLifecycleOwner.
     */
    private var viewModelObserved = false
    /**
     * Assigned at the start of onStart from the CMS model. setAddOnsAdapter, setMealsAdapter and
     * infoCheckImag read it, so they must not run before onStart. It is read again on each start,
     * so it picks up the repository's current content.
     */
    private lateinit var aemAddOnsDetails: AddOns
    /**
     * The lateinit adapters are created by setupAdapters and the set*Adapter helpers, which run
     * again on leg or passenger changes and replace the instance. Observer code that calls
     * notifyDataSetChanged on one of them throws if it runs before setupAdapters has built it.
     */
    private lateinit var bundleOverviewAdapter : ChangeFlightBundleOverViewAdapter
    private lateinit var addonsMealAdapter: ChangeFlightAddOnsTemptingImprovedAdapter
    private lateinit var baggageAdapter: ChangeFlightBaggageAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var addOnsBannerItemAdapter : AddOnsBannerItemAdapter
    private lateinit var addOnsPassengerDetailsAdapter: AddOnsPassengerDetailsAdapter
    /**
     * Koin's sharedViewModel resolves these from the activity scope. This fragment, its dialogs
     * and other fragments in the same activity that use sharedViewModel therefore see the same
     * instances and the same selections.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Created in onCreateView around checkInViewModel. setLegsAdapter dereferences it with !!, so
     * it must be set before setupAdapters runs.
     */
    private var checkInService: CheckInService? = null
    /**
     * Created in onCreateView around changeFlightAddOnsViewModel and read by onStart and by the
     * adapters. It is rebuilt with each new view, while the view model it wraps stays in the
     * activity scope.
     */
    lateinit var addonService: AddOnSelectionService
    /**
     * Supplies the CMS passenger-information model, which holds the add-on titles, meal cards,
     * free meal code and wheelchair texts read below.
     */
    private val cmsRepository: CmsRepository by inject()
    private val args: AddOnsAncillaryFragmentArgs by navArgs()
    /**
     * Card-flip animators loaded in onViewCreated. The porter buttons retarget them before each
     * start: add and remove flip front to back, and confirm flips back to front.
     */
    private lateinit var front_anim: AnimatorSet
    private lateinit var back_anim: AnimatorSet
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    internal val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    /**
     * Posts on the main looper, so the session-timeout runnable runs on the UI thread.
     * onDestroyView removes every pending callback posted through it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())


    /**
     * Non-null view of _binding. It throws NullPointerException if read after onDestroyView, for
     * example from a coroutine or callback that outlives the view.
     */
    internal val binding get() = _binding!!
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
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        activity?.let { it ->
            // Fires 900000 ms (15 × 60000) after the view is created: the session-timeout dialog.
            timeoutHandler.postDelayed(SessionTimeOutRunnable(it), (15 * 60000).toLong()) // 15* 60000  means 15 min
        }
        // The selection service and check-in service are built here, before onStart, because
        // onStart and the adapters read addonService and setLegsAdapter needs checkInService.
        addonService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animators are loaded once per view, before setupFlyPorter in onStart wires the
        // buttons that start them.
        setupAnimationView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the handler keeps the session-timeout dialog from appearing after this view is
        // gone. Resetting viewModelObserved lets the next view register its own observers, since
        // LiveData drops observers whose lifecycle owner is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null)
        viewModelObserved = false
        _binding = null
    }


    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeFlightAddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        /**
         * Lives in the companion, so every instance shares it and it survives view recreation.
         * This class only ever sets it to true, in passengerDialogNavigator.
         */
        var  redcarpetFlag = false
    }
    /**
     * The steps run in a fixed order. CMS details come first because the adapters read them; then
     * the fare-breakup request, views, listeners, observers and adapters follow. Observers
     * registered here get their first value once the view lifecycle reaches STARTED, which
     * AndroidX fragments signal after onStart returns. By then the lateinit adapters built by
     * setupAdapters exist. Everything after setupAdapters, such as updateNavIndicator on
     * passengerDetailsAdapter, needs those adapters.
     */
    override fun onStart() {
        super.onStart()
        // The CMS path is followed without safe calls, so the repository model must already be
        // loaded when the screen starts.
        aemAddOnsDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode = aemAddOnsDetails.freeMealCode

        // Store the free meal SSR data only when nothing is stored yet for the selected leg
        if (changeFlightAddOnsViewModel.getStoreSSrData()[addonService.selectedLegKey] == null) {
            changeFlightAddOnsViewModel.storeSSrData(freeMealCode = freeMealCode)
        } else if (changeFlightAddOnsViewModel.getStoreSSrData()[addonService.selectedLegKey] != null) {
            // A stored entry that exists but is empty is treated like a missing one and seeded
            // again with the free meal code.
            if (changeFlightAddOnsViewModel.getStoreSSrData()[addonService.selectedLegKey]?.size == 0) {
                changeFlightAddOnsViewModel.storeSSrData(freeMealCode = freeMealCode)
            }
        }

        // Starts the fare-breakup load with the check-in nav token. setBaggageAdapter later reads
        // checkInViewModel.fareBreakupAndStateSync for the selected passenger's baggage charges.
        checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
        setUpViews()
        setupListeners()
        if (!viewModelObserved) {
            setupViewModel()
            viewModelObserved = true
        }
        setupAdapters()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                0
            )
        )

        // Records the change-flight path in the activity-scoped ManageViewModel each time the
        // screen starts.
        manageViewModel.setFlowNavIndicator(NavigationPath.CHANGE_FLIGHT)

        // Loyal customers, whose stored LOYAL_CUSTOMER preference equals "Y", see the loyal
        // variant of the first tab title. Any other value, including a missing one, gets the
        // regular title.
        binding.txtSuperSaverPacks.text = if(Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) =="Y") {
            aemAddOnsDetails.tab1TitleLoyal
        }else {
            aemAddOnsDetails.tab1Title
        }
        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle

        // The wheelchair title and description come from the CMS wheelchair block.
        // handleWheelchairSelection, run at the end of onStart, then replaces the description with
        // the wheelchairMessage string.
        binding.textView20.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc

        // The apply-to-all checkboxes for bundle and meals become visible only with more than one
        // detailed passenger. With a null list or a single passenger they keep the visibility set
        // in the layout.
        val paxCount: List<PassengerDetails>? = checkInViewModel.detailedPassengers.value
        if ((paxCount?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }
         // Needs passengerDetailsAdapter, so it must stay after setupAdapters.
         passengerDetailsAdapter.updateNavIndicator("")

        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"

         // If the view model's baseline is -1.0, as getModifiedFare expects before its first call,
         // this call stores the current add-on total as the baseline and shows 0.
         binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

        val lpAmount = Utils.getString(requireActivity(),
            AAIAppHelper.LOYALTY_POINTS)

        // The loyalty points string is normalised through Double, so "120" shows as "120.0". A
        // missing or non-numeric value shows as empty text.
        val points = lpAmount?.toDoubleOrNull()?.toString() ?: ""
        binding.bottomFixedBar.textTotalFareWallet.text = points

        // Journey keys are written into the baggage list first, so that setupDynamicBaggage can
        // find the selected journey's entry by key. The zero deltas only show and store the
        // current allowance.
        updateKeyForBaggageList()
        setupDynamicBaggage(0, 0, 0, 0)

        handleWheelchairSelection()

    }

    /**
     * Shows the super saver packs only when bundles were loaded and the first fare of the first
     * segment is not one of the four premium classes, in either the ONWARD or RETURN state. Any
     * other state hides them. The meals tab is shown when leg SSRs exist, though setMealsAdapter
     * later sets its final visibility.
     */
    private fun setUpViews() {
        val paidBundleCount = changeFlightAddOnsViewModel.allBundles?.data?.size ?: 0

        if (paidBundleCount > 0) {
            // With no journey or fare, productClass.toString() yields "null", which matches none
            // of the four codes, so the packs are shown.
            val isPremiumFlight = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)
            if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD &&
                (isPremiumFlight?.productClass.toString() != "PREMIUM" &&
                    isPremiumFlight?.productClass.toString() != "HF" &&
                    isPremiumFlight?.productClass.toString() != FareType.VISTA_VIP.toString() &&
                    isPremiumFlight?.productClass.toString() != "VV")) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN &&
                (isPremiumFlight?.productClass.toString() != "PREMIUM" &&
                    isPremiumFlight?.productClass.toString() != "HF" &&
                    isPremiumFlight?.productClass.toString() != FareType.VISTA_VIP.toString() &&
                    isPremiumFlight?.productClass.toString() != "VV")) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else{
                binding.superSaverPacksLayout.visibility = View.GONE
            }
        }else{
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // Reads allSsrs.data without safe calls, so the SSR availability must be loaded before
        // this screen starts.
        if(changeFlightAddOnsViewModel.allSsrs.data.legSsrs.isNotEmpty()){
            binding.temptingMealsLayout.visibility = View.VISIBLE
        }else{
            binding.temptingMealsLayout.visibility = View.GONE
        }

    }

    /**
     * Copies the selected onward journey key into the first baggage entry and the return key, when
     * present, into the second, so lookups by the selected journey key succeed. With an onward key
     * set, the list must already hold at least one entry, since index 0 is written unchecked.
     */
    private fun updateKeyForBaggageList() {
        if(!changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey.isNullOrEmpty()) {
            checkInViewModel.changeFlightBaggageList[0].journeyKey = changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
        }
        if(!(changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey).isNullOrEmpty()) {
            if(checkInViewModel.changeFlightBaggageList.size > 1) {
                checkInViewModel.changeFlightBaggageList[1].journeyKey = changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            }
        }
    }

    /**
     * The deltas from the weight adapters are applied to the last stored weight, and the result is
     * written back, so callers pass only the change of one step. For example, stored 10 kg with 5
     * added becomes 15, and a later refresh with zero deltas still shows 15. With no stored weight
     * and a matching SSR, the SSR weight is shown and the deltas are dropped.
     */
    private fun setupDynamicBaggage(
        cabinAdded: Int, cabinRemoved: Int, checkinAdded: Int, checkinRemoved: Int
    ) {
        // The passenger's baggage SSRs are narrowed to the selected journey. A passenger with no
        // allowance entry gives an empty list, and with no stored weight both figures then come
        // from the deltas alone.
        val allBaggageSsrs =
            changeFlightAddOnsViewModel.allSsrs.baggageAllowance[changeFlightAddOnsViewModel.selectedPassenger.passengerKey]?.filter {
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            } ?: emptyList()
        val currentJourneyBaggage =
            checkInViewModel.changeFlightBaggageList.find {
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            }
        // With no stored entry the SSR allowance is shown, as for a stored 0.0, and nothing is
        // written back.
        val currentPassengerBaggage =
            currentJourneyBaggage?.passInfo?.find {
                it.passengerKey == changeFlightAddOnsViewModel.selectedPassenger.passengerKey
            }

        // With no stored weight yet, fall back to the SSR allowance, else to the added minus removed weight
        var cabinBaggage =
            if (currentPassengerBaggage == null || currentPassengerBaggage.updatedCabinBaggage == 0.0) {
                allBaggageSsrs.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
                    ?: allBaggageSsrs.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
                        ?: (0 + cabinAdded - cabinRemoved)
            } else {
                currentPassengerBaggage?.updatedCabinBaggage?.toInt()?.plus(cabinAdded)
                    ?.minus(cabinRemoved)
            }

        var checkInBaggage =
            if (currentPassengerBaggage == null || currentPassengerBaggage.updatedCheckInBaggage== 0.0) {
                // Check-in weight prefers an SSR with type code STND and then one with ICBG. For
                // example, with no STND SSR and an ICBG weight of 20, the text shows 20 kg.
                allBaggageSsrs.find { it.typeCodes.contains("STND") }?.totalWeight?.toInt()
                    ?: allBaggageSsrs.find { it.typeCodes.contains("ICBG") }?.totalWeight?.toInt()
                        ?: (0 + checkinAdded - checkinRemoved)
            } else {
                currentPassengerBaggage?.updatedCheckInBaggage?.toInt()?.plus(checkinAdded)
                    ?.minus(checkinRemoved)
            }

        binding.txtExcessBaggageDesc.text =
            "Your flight includes $cabinBaggage kg of cabin baggage & total $checkInBaggage kg of check-in baggage allowance"
        // The write-back happens only when the baggage list has an entry for this journey and
        // passenger. The stored value becomes the base for the next call's deltas.
        checkInViewModel.changeFlightBaggageList.find {
            it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
        }?.passInfo?.find {
            it.passengerKey == changeFlightAddOnsViewModel.selectedPassenger.passengerKey
        }?.apply {
            updatedCabinBaggage = cabinBaggage?.toDouble() ?: 0.0
            updatedCheckInBaggage = checkInBaggage?.toDouble() ?: 0.0
        }
    }

    /**
     * loadAnimator's result is cast to AnimatorSet, so both animator resources must have a set as
     * their root element.
     */
    private fun setupAnimationView() {
        front_anim =
            AnimatorInflater.loadAnimator(
                activity?.applicationContext, R.animator.front_animator
            ) as AnimatorSet
        back_anim =
            AnimatorInflater.loadAnimator(
                activity?.applicationContext, R.animator.back_animator
            ) as AnimatorSet
    }

    private fun setupViewModel() {

        addonService.apply {
            prebookBaggagePrice
            // Written once when the observers are registered, not inside any observer, so a later
            // change of prebookBaggagePrice does not reach this text from here.
            binding.textPrebook.text =
                "Additional Piece @ " + Utils.fareStringCreation(requireContext(), prebookBaggagePrice, false, true) + "/baggage"
        }

        changeFlightAddOnsViewModel.apply {
            // Among the observers here, only this one refreshes the fly-porter cards and the
            // bottom total. A selection change therefore updates the shown total only when it
            // comes through passengerDetails.
            passengerDetails.observe(viewLifecycleOwner) { list ->

                addonsMealAdapter.updateSelections()
                baggageAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                updatePrebookingUI()
                setupFlyPorter()
                // RecyclerView throws IllegalStateException when notifyDataSetChanged is called
                // while it is computing a layout. In that case the banner refresh is skipped until
                // the next change.
                if (!binding.recyclerPopularAddons.isComputingLayout) {
                    addOnsBannerItemAdapter.notifyDataSetChanged()
                }

                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), getModifiedFare())

                // Zero deltas re-display the stored baggage for the current passenger and journey
                // without adding to it.
                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()

            }
            // A new selected passenger rebuilds the meal adapter, because the meal list is
            // filtered by that passenger's availability. It also refreshes the passenger strip,
            // baggage, bundles, prebook count, banners and wheelchair buttons.
            getSelectedPassengerKey().observe(viewLifecycleOwner) {

                passengerDetailsAdapter.notifyDataSetChanged()

                // The fare class comes from the first fare of the segment at
                // selectedSegmentKeyPosition, defaulting to 0. An index at or past the segment
                // count, or a missing journey, gives "". In the ONWARD or RETURN state the class
                // is used as is, and any other state also gives "". For example, position 1 on a
                // one-segment journey gives "".
                val productClass =
                    if ((changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                            ?: 0) < checkInViewModel.selectedJourney.value?.segments?.size ?: 0
                    ) {

                        checkInViewModel.selectedJourney.value?.segments?.let {
                            it[changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                                ?: 0]?.fares?.get(
                                0
                            )
                        }.let { it1 ->
                            if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass
                            } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass

                            } else {
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                setAddOnsAdapter(productClass)
                addonsMealAdapter.updateSelections()

                baggageAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                updatePrebookingUI()
                if (!binding.recyclerPopularAddons.isComputingLayout) {
                    addOnsBannerItemAdapter.notifyDataSetChanged()
                }
                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()

            }

            // This selectedLegKey is the view model's LiveData, not the fragment's selectedLegKey
            // method. Unlike the passenger observer, it refreshes the leg strip and leaves the
            // baggage adapter, prebook count and banners untouched.
            selectedLegKey.observe(viewLifecycleOwner) {

                val productClass =
                    if ((changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                            ?: 0) < checkInViewModel.selectedJourney.value?.segments?.size ?: 0
                    ) {

                        checkInViewModel.selectedJourney.value?.segments?.let {
                            it[changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                                ?: 0]?.fares?.get(
                                0
                            )
                        }.let { it1 ->
                            if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass
                            } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass

                            } else {
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                setAddOnsAdapter(productClass)
                addonsMealAdapter.updateSelections()
                journeyLegAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()
            }
        }

        bookingViewModel.apply {
            // A false value unchecks the meals box. The box's change listener acts only on true,
            // so this reset does not reopen the dialog.
            checkedMeals.observe(viewLifecycleOwner) {
                if (!it) {
                    binding.checkBoxMeals.isChecked = false
                }
            }


        }

        // Loader visibility follows the multi-load status. On SUCCESS the meal adapter is rebuilt
        // from the selected segment's fare class, as in the selection observers. Here the index
        // goes straight to get, so it must be within the segment list, and a missing journey
        // passes null rather than "". Other statuses leave the loader as it is.
        changeFlightAddOnsViewModel.availAddOnsMultipleLoad.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            } else if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
                val productClass =
                    checkInViewModel.selectedJourney.value?.segments?.get(
                        changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value ?: 0
                    )
                        ?.fares?.get(
                            0
                        )
                val fareType = if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                    productClass?.productClass
                } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value)
                    productClass?.productClass
                else {
                    ""
                }
                setAddOnsAdapter(fareType)
                addonsMealAdapter.updateSelections()
                addonsMealAdapter.notifyDataSetChanged()

            }

        }
        // Handled the same way as the multi-load status, but driven by the sync add-on status.
        changeFlightAddOnsViewModel.availSyncAddOns.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            } else if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
                val productClass =
                    checkInViewModel.selectedJourney.value?.segments?.get(
                        changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value ?: 0
                    )
                        ?.fares?.get(
                            0
                        )
                val fareType = if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                    productClass?.productClass
                } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value)
                    productClass?.productClass
                else {
                    ""
                }
                setAddOnsAdapter(fareType)
                addonsMealAdapter.updateSelections()
                addonsMealAdapter.notifyDataSetChanged()
            }
        }
        // Shows the loader while an add-on API call is LOADING, a status that checkInLoadAddOns
        // sets from the meal adapter, and hides it on SUCCESS. Other statuses leave it unchanged.
        changeFlightAddOnsViewModel.addOnAPIStatus.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            }
            if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
            }
        }

    }

    /**
     * Shows the selected journey's extra-baggage count, with a journey that has no entry counting
     * as 0, and tints the stepper buttons. At 0 remove is grey and add is coloured, at 1 both are
     * coloured, and at 2 add is grey. Any other count updates the number but keeps the tints from
     * the previous call.
     */
    private fun updatePrebookingUI() {
        val selectedCount =
            addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ?: 0
        binding.textPrebookCount.text = selectedCount.toString()
        when (selectedCount) {
            0 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }

            1 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }

            2 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
            }
        }
    }

    /**
     * Adds total add-ons, fees and taxes, and passenger fare of the first breakup, and of the
     * second one when present, then writes the raw Double text. For example, 100 + 20 + 500 and 50
     * + 10 + 400 give "1080.0". The response needs at least one entry.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupResponse) {
        val fare =
            (fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare).toString()
        binding.bottomFixedBar.textTotalFare.text = fare
        if (fareBreakupResponse.size > 1) {
            val fare2 =
                (fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare +
                        fareBreakupResponse[1].totalAddOns + fareBreakupResponse[1].totalFeeAndTaxes + fareBreakupResponse[1].totalPasengerFare).toString()
            binding.bottomFixedBar.textTotalFare.text = fare2
        }
    }

    /**
     * Builds each section's adapter for the current selection, starting with the meals of segment
     * index 0. setPassengerDetailsAdapter also stores wheelchair availabilities on the view model,
     * and setupFlyPorter sets up the porter cards and their buttons.
     */
    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter()
        setPopularAddOnsAdapter()
        setupFlyPorter()
    }

    /**
     * Passes the banner adapter the banner SSRs offered on the selected journey, the journey-level
     * SSRs of the selected journey and the PVIP count, with missing entries becoming empty lists.
     * It is built only from setupAdapters, and later changes reach it through
     * notifyDataSetChanged.
     */
    private fun setPopularAddOnsAdapter() {

        // Number of passengers with the PVIP banner add-on selected on the current journey
        var peerViewCount = 0
        changeFlightAddOnsViewModel.passengerDetails.value?.forEach { passengerDetails ->
            if (passengerDetails.modifiedSelectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                    it.ssrCode == "PVIP"
                }?.ssrCode.isNullOrEmpty().not()
            ) {
                peerViewCount++
            }
        }

        addOnsBannerItemAdapter = AddOnsBannerItemAdapter(
            changeFlightAddOnsViewModel.passengerDetails.value ?: mutableListOf(),
            addonService,
            changeFlightAddOnsViewModel.availMergedAddOns.bannerSsrList[addonService.selectedJourneyKey]
                ?: mutableListOf(),
            this,
            manageViewModel,
            changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs
                ?: listOf(),
            peerViewCount
        )
        binding.recyclerPopularAddons.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = addOnsBannerItemAdapter
        }
    }

    /**
     * Rebuilds the meal list for the segment at index position of the selected journey and hands
     * it to setAddOnsAdapter. It first decides lateMeal. Then, for each detailed passenger, meals
     * already paid for on this route become SSR entries priced from the PNR fee, placed ahead of
     * the leg's other meals in the service's meal list.
     */
    private fun setMealsAdapter(position: Int) {
        var fareType: String? = null
        // fareType stays null when the journey state is neither ONWARD nor RETURN, or when the
        // selected flight or its fare type is missing.
        if(CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value){
            fareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType?.toString()

        }else if(CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value){
            fareType = searchFlightViewModel.returnSelectedFlight.value?.fareType?.toString()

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
        // meal, or if the leg has no meal list or an empty one. Otherwise it is shown.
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
            } else if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()) {
                binding.temptingMealsLayout.visibility = View.GONE
            } else {
                binding.temptingMealsLayout.visibility = View.VISIBLE
            }
        }

        val allMealsFee = mutableListOf<AvailMealSsrs>()

        val passengerDetails =
            checkInViewModel.detailedPassengers.value
        // The three flags are reset before each rebuild so values from another leg or passenger do
        // not carry over. Only lateMeal and freeMeal are set again below.
        changeFlightAddOnsViewModel.lateMeal = false
        changeFlightAddOnsViewModel.freeMeal = false
        changeFlightAddOnsViewModel.freeMealInPNR = false
        // lateMeal is set when there are no leg SSRs, or when the first leg's SSRs include LTML or
        // hold exactly one entry. The check always reads the first leg, whatever position is
        // given, and legSsrs must be non-null because of the !! calls.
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

                // The leg key comes from the PNR journey whose key matches the selected journey,
                // using the first leg of the segment at position. Without a match it falls back to
                // an empty key.
                val legKey =
                    selectedJourney?.let { journey ->
                        journey.segments?.get(position)?.legs?.get(0)?.legKey
                    } ?: ""

                val n =(checkInViewModel.withPnrData.value)?.data?.data?.journeys

                // With exactly two PNR journeys, a leg offering two or fewer SSRs, or not found at
                // all and so counted as 0, also marks lateMeal.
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
                // The route is origin and destination joined, so "AAA" and "BBB" give "AAABBB". A
                // fee counts for this segment only when the last space-separated token of its
                // flight reference equals that route.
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
                                if (mealFee != null && mealFee?.flightReference != null) {
                                    val mealFeeRoute = mealFee?.flightReference.toString().split(" ")
                                    if (mealFeeRoute[mealFeeRoute.lastIndex] == route) {
                                        val ssrCode = fee.ssrCode
                                        val ssrNumber = fee.ssrNumber
                                        if (ssrCode != null) {
                                            // The entry takes the first service charge amount as
                                            // this passenger's price, so the fee must have at
                                            // least one service charge. Its id is the PNR
                                            // passenger count plus one, for example 4 with three
                                            // passengers, and it keeps the fee's ssrNumber.
                                            val passInfo = PassInfo(passKey, fee.serviceCharges[0].amount, "")
                                            val passengersAvailability = mutableMapOf<String, PassInfo>()
                                            passengersAvailability[passKey] = passInfo
                                            val passengerCount =
                                                checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0
                                            val mealSsr = Ssr(passengerCount + 1, ssrCode, true, 5, "", "",
                                                passengersAvailability, false, 0, ssrCode, ssrNumber)
                                            // A paid meal is added once per code and passenger.
                                            // The first time, the leg's other available meals
                                            // follow it, one per code, and the service's list for
                                            // the leg is replaced by allMealsFee. For example, a
                                            // leg offering A, B and C with B paid becomes the paid
                                            // B entry, then A, then C.
                                            val existingMeal = allMealsFee.find {
                                                it.mealSsr.ssrCode == ssrCode &&
                                                    it.mealSsr.passengersAvailability[passKey]?.passengerKey == passKey
                                            }
                                            if (existingMeal == null) {
                                                allMealsFee.add(AvailMealSsrs(mealSsr, card))
                                                // Add the leg's other available meals once each
                                                addonService.availAddOns.mealSsrList[legKey]?.forEach { availMeal ->
                                                    if (allMealsFee.find { it.mealSsr.ssrCode == availMeal.mealSsr.ssrCode } == null) {
                                                        allMealsFee.add(AvailMealSsrs(availMeal.mealSsr, availMeal.mealCard))
                                                    }
                                                }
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
            // Without late meals, allMealsFee starts empty and freeMeal is set once any detailed
            // passenger is visited. Paid meals are matched the same way, but the duplicate check
            // and the other meals come from the service's list for the view model's selected leg
            // key and passenger key. The result is stored under the leg key of the segment at
            // position.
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
                                if (mealFee != null && mealFee?.flightReference != null) {
                                    val mealFeeRoute = mealFee?.flightReference.toString().split(" ")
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
                                            val existingMeal =
                                                addonService.availAddOns.mealSsrList[changeFlightAddOnsViewModel.selectedLegKey.value]?.find {
                                                    it.mealSsr.ssrCode == ssrCode &&
                                                        it.mealSsr.passengersAvailability[changeFlightAddOnsViewModel.getSelectedPassengerKey().value]?.passengerKey == details.passengerKey
                                                }
                                            if (existingMeal == null) {
                                                allMealsFee.add(AvailMealSsrs(mealSsr, card))
                                                // Add the leg's other available meals once each
                                                addonService.availAddOns.mealSsrList[changeFlightAddOnsViewModel.selectedLegKey.value]?.forEach { availMeal ->
                                                    if (allMealsFee.find { it.mealSsr.ssrCode == availMeal.mealSsr.ssrCode } == null) {
                                                        allMealsFee.add(AvailMealSsrs(availMeal.mealSsr, availMeal.mealCard))
                                                    }
                                                }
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
        // fareType here is the search flight's fare type, while the observers pass the segment
        // fare's productClass. The meal adapter holds whichever value the most recent caller
        // supplied.
        setAddOnsAdapter(fareType)
    }

    // Builds the meal list for the selected leg and passenger, then sets up the tempting meals recycler view.
    private fun setAddOnsAdapter(fareType: String?) {
        val freeMealCode = aemAddOnsDetails.freeMealCode
        var listItems: List<Ssr>? = emptyList<Ssr>()
        var addOnsImprovedSSRList = mutableListOf<AvailMealSsrs>()
        val newAddOnsImprovedSSRList = mutableListOf<AvailMealSsrs>()
        run passenger@{
            // Keeps only the leg's meals whose availability map has an entry for the selected
            // passenger. A leg with no meal list gives an empty result.
            addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.forEach {
                val check = it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
                check?.apply {
                    addOnsImprovedSSRList.add(it)
                }
            }
        }

        // Selected SSR lists stored under the first leg of the first segment, with empty lists
        // ignored.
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

        // When either leg has selections, listItems ends as the stored SSR data of the last key
        // the loop visits in legSsrsMap, since each pass overwrites it. If that list is non-empty
        // and no free-meal entry is present, an entry built from its first SSR and the CMS card
        // with the free meal code is put first. That card must exist because of the !!.
        if (ssrsList.isNotEmpty() || ssrsLegs.isNotEmpty()) {
            addonService.selectedAddOns.legSsrsMap.entries.forEach {
                listItems =
                    changeFlightAddOnsViewModel.getStoreSSrData().get(it.key)
            }

            if ((listItems?.size ?: 0) > 0) {
                val card =
                    aemAddOnsDetails.mealsCards.find { it.mssrCode == freeMealCode }
                val checkList =
                    addOnsImprovedSSRList.filter { it.mealSsr.ssrCode == freeMealCode }
                if (checkList.isEmpty()) addOnsImprovedSSRList.add(
                    0, AvailMealSsrs(listItems!![0], card!!)
                )
            }
        }
        // This second availability filter also covers the entry just inserted. A stored free-meal
        // SSR without the selected passenger in its availability map is therefore dropped again.
        addOnsImprovedSSRList.forEach {
            val check = it.mealSsr.passengersAvailability[addonService.selectedPassenger.passengerKey]
            check?.apply {
                newAddOnsImprovedSSRList.add(it)
            }
        }
        addOnsImprovedSSRList = newAddOnsImprovedSSRList
        // A passenger with a loyalty slab name gets a free-meal SSR priced 0.00 at the head of the
        // list, unless a free-meal entry is already there. It needs a tempting meal card with the
        // free meal code, since index 0 is read unchecked. Its id is the PNR passenger count plus
        // one.
        if (!addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
            val tempTingMealSsr =
                checkInViewModel.temptingMealsItems.filter { it.mssrCode == freeMealCode }
            val pass = PassInfo(
                addonService.selectedPassenger.passengerKey, 0.00, ""
            )
            var ssrData = mutableMapOf<String, PassInfo>()
            ssrData.put(addonService.selectedPassenger.passengerKey, pass)
            val totalPassenger =
                checkInViewModel.withPnrData.value?.data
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
        // The adapter gets two callbacks. One opens the meal description dialog; the other marks
        // the add-on API status LOADING so the loader shows.
        val controller: () -> Unit = {
            mealDescDialogNavigator()
        }
        val loadApi = {
            checkInLoadAddOns()
        }
        // A new adapter is created on each call and replaces the recycler's adapter.
        // passengerDetails.value must be non-null, and the meal list is copied into a fresh
        // ArrayList.
        addonsMealAdapter = ChangeFlightAddOnsTemptingImprovedAdapter(
            addonService,
            controller,
            fareType,
            aemAddOnsDetails.mealsCards.toMutableList(),
            loadApi,
            changeFlightAddOnsViewModel.passengerDetails.value!!,
            changeFlightAddOnsViewModel,
            cmsRepository, checkInViewModel, ArrayList(addOnsImprovedSSRList)
        )
        binding.recyclerTemptingMeals.apply {
            layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            adapter = addonsMealAdapter
        }
    }

    /**
     * Only drives the loader through the addOnAPIStatus observer and starts no request itself. The
     * loader stays visible until something sets SUCCESS.
     */
    private fun checkInLoadAddOns() {
        changeFlightAddOnsViewModel.addOnAPIStatus.value = Status.LOADING
    }

    /**
     * Lists the passengers other than EXTRASEAT entries. It also stores on the view model how many
     * of each wheelchair SSR the selected journey offers, 0 when a code is absent; for example,
     * WCHQ with available 2 sets ssrCodeQuad to 2. The arrows scroll the passenger strip one item
     * back, or to the item after the last visible one.
     */
    private fun setPassengerDetailsAdapter() {
        passengerDetailsAdapter = PassengerDetailsAdapter(changeFlightAddOnsViewModel.passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT }, addonService,checkInViewModel,"", ::passengerDialogNavigator)
        val ssrs = changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey}?.ssrs
        // Wheelchair SSR availability for the selected journey
        changeFlightAddOnsViewModel.ssrCodeQuad = if (ssrs?.find { it.ssrCode == "WCHQ" } != null)ssrs.find { it.ssrCode == "WCHQ" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodePar = if (ssrs?.find { it.ssrCode == "WCHC" } != null)ssrs.find { it.ssrCode == "WCHC" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodeWalk = if (ssrs?.find { it.ssrCode == "WCHR" } != null)ssrs.find { it.ssrCode == "WCHR" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodeAcsend = ssrs?.find { it.ssrCode == "WCHS" }?.available ?: 0
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerPassengerName.apply {
            this.layoutManager =layoutManager
            adapter = passengerDetailsAdapter
        }
        binding.imgLeftArrow.setOnClickListener {
            // Going left scrolls to the item before the first visible one, or stays at 0 when the
            // first item is already showing.
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                binding.recyclerPassengerName.smoothScrollToPosition(
                    layoutManager.findFirstVisibleItemPosition() - 1
                )
            } else {
                binding.recyclerPassengerName.smoothScrollToPosition(0)
            }
        }

        binding.imgRightArrow.setOnClickListener {
            binding.recyclerPassengerName.smoothScrollToPosition(
                layoutManager.findLastVisibleItemPosition() + 1
            )
        }
    }

    /**
     * The clicked position is ignored. The flag is raised and the bundle adapter is rebuilt for
     * the current passenger and leg.
     */
    private fun passengerDialogNavigator(position: Int) {
        redcarpetFlag = true
        setBundleAdapter()
    }

    private fun setLegsAdapter() {
        // The leg adapter is always given the ONWARD state, whatever the current journey state,
        // and reports a leg choice through selectedLegKey. checkInService must have been set in
        // onCreateView.
        journeyLegAdapter = JourneyLegAdapter(changeFlightAddOnsViewModel.selectedJourney.value, addonService, checkInService!!, CalendarSelectionState.ONWARD, ::selectedLegKey)
        val context = requireContext()
        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    /**
     * Called by the leg adapter with an Int that is passed to setMealsAdapter as the segment
     * index, rebuilding bundles and meals for it. It is distinct from the view model's
     * selectedLegKey LiveData observed in setupViewModel.
     */
    private fun selectedLegKey(legKey: Int) {
        setBundleAdapter()
        setMealsAdapter(legKey)
    }

        /**
         * Rebuilds the baggage cards for the selected passenger and journey and re-seeds the view
         * model's baggage passenger list. The baggage charges are the first fare's service charges
         * from the add-on entry for the selected passenger key. When several entries match, the
         * last one wins; when none matches, the list is empty.
         */
        fun setBaggageAdapter() {
            changeFlightAddOnsViewModel.clearBaggagePassengerList()
            var baggageCards  = listOf<ServiceChargeResponse>()
            // The breakup index is 1 in the RETURN state and 0 otherwise, so in the RETURN state
            // the breakup list must have a second entry.
            val journeyIndex = if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) 1 else 0
            val fareResponse =
                checkInViewModel.fareBreakupAndStateSync?.breakups?.get(journeyIndex)?.addOns
            fareResponse?.forEach {
                if (it.passengerKey == changeFlightAddOnsViewModel.getSelectedPassengerKey().value) {
                   baggageCards =  it.fares[0].serviceCharges

                }

            }
            // Passengers get the international baggage flags only when an "IB" service charge is present
            changeFlightAddOnsViewModel.passengerDetails.value?.forEach {
                // The IB test looks at the selected passenger's charges, but its result applies to
                // all passengers. If any service type code contains "IB", every passenger gets
                // both flags true; otherwise both are false.
                if(baggageCards.filter { it.serviceTypeCode.contains("IB") }.isEmpty()){
                    val baggagePassengerList = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, false, false)
                    changeFlightAddOnsViewModel.setBaggagePassengerList(baggagePassengerList)
                }else{
                    val baggagePassengerList = AddBaggagePassengerList(addonService.selectedJourneyKey, it.passengerKey, true, true)
                    changeFlightAddOnsViewModel.setBaggagePassengerList(baggagePassengerList)
                }
            }
            // The fragment itself goes in as two of the arguments. The function references handle
            // the international-baggage checkbox and the two info icons.
            baggageAdapter = ChangeFlightBaggageAdapter(this,
                changeFlightAddOnsViewModel.availMergedAddOns.baggageSsrList[addonService.selectedJourneyKey] ?: HashMap(),
                changeFlightAddOnsViewModel.baggageCardList,addonService,changeFlightAddOnsViewModel,this,::checkBoxClicked,baggageCards,::infoImageClicked,::infoCheckImag)

            binding.recyclerBaggageItems.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerBaggageItems.adapter = baggageAdapter
        }

    private fun checkBoxClicked() {
        findNavController().navigate(R.id.checkInInternationalBaggageDialog)
    }

    /**
     * Opens the ICB baggage info page. The CMS base URL plus the CMS link, and a fixed title, go
     * into the shared HomeViewModel before navigating, and the fly-porter flag is raised as in the
     * other web-page openers.
     */
    private fun infoCheckImag() {
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl= AAIAppHelper.cmsBaseUrl+aemAddOnsDetails.baggageInfoLinkICB
        homeViewModel.webViewTitle= "ICB"
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * Works like infoCheckImag, but with the link and title supplied by the baggage adapter.
     */
    private fun infoImageClicked(link: String, title: String) {
        AAIAppHelper.setIsFlyPorter(true)
        homeViewModel.webUrl= AAIAppHelper.cmsBaseUrl+link
        homeViewModel.webViewTitle= title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    /**
     * A bundle whose upgradable map holds legs A and B stays when B is the selected leg and is
     * dropped when C is. When any bundle stays, the packs section follows the same non-premium
     * rule as setUpViews, based on the first fare of the first segment. The adapter also receives
     * the selected journey's seat units and needs passengerDetails.value to be non-null.
     */
    private fun setBundleAdapter() {
        val filteredList = ArrayList<AvailBundle>()

        // Keep only bundles that have upgradable SSRs for the selected leg
        if (addonService.availAddOns.bundleSsrList.isNotEmpty()) {
            for (bundle in addonService.availAddOns.bundleSsrList) {
                val upgradableSsrMap = addonService.availAddOns.upgradableSsrList[bundle.bundleDdata.bundleCode]

                val filteredMap = upgradableSsrMap?.entries?.filter {
                    it.key == addonService.selectedLegKey
                }?.associate { it.toPair() }

                if (!filteredMap.isNullOrEmpty()) {
                    filteredList.add(bundle)
                }
            }


        }
        if(filteredList.size > 0){
            val fareDetail = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)
            if(changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD && (fareDetail?.productClass.toString() != "PREMIUM" && fareDetail?.productClass.toString() != "HF" && fareDetail?.productClass.toString() != FareType.VISTA_VIP.toString() && fareDetail?.productClass.toString() != "VV")){
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else{
             if(changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN && (fareDetail?.productClass.toString() != "PREMIUM" && fareDetail?.productClass.toString() != "HF" && fareDetail?.productClass.toString() != FareType.VISTA_VIP.toString() && fareDetail?.productClass.toString() != "VV")){
                 binding.superSaverPacksLayout.visibility = View.VISIBLE
              }else{
                 binding.superSaverPacksLayout.visibility = View.GONE
               }
            }

        }else{
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // Only the first response entry and its first deck are used. A journey with no seat map
        // gives an empty unit list.
        val seatMapResponse: SeatMapV2Response? = checkInViewModel.seatMapChartChangeFlight.value?.get(addonService.selectedJourneyKey)
        val seatMap: SeatMap? = seatMapResponse?.get(0)?.seatMap
        val compartments: List<Compartment>? = seatMap?.decks?.get(0)?.compartments
        // Seat units of the first two compartments are passed together
        val units: ArrayList<SeatUnits> = ArrayList(compartments?.get(0)?.units ?: ArrayList())
        if(compartments != null && compartments.size >1){
            units.addAll(compartments[1].units ?: ArrayList())
        }
        bundleOverviewAdapter = ChangeFlightBundleOverViewAdapter(addonService, filteredList, this@ChangeFlightAddOnsAncillaryFragment::bundleMainNavigator,
            units, changeFlightAddOnsViewModel.passengerDetails.value!!)
        binding.recyclerSuperPacks.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSuperPacks.adapter = bundleOverviewAdapter
    }

    // bundle flow
    private fun bundleMainNavigator(avilBundle: AvailBundle, isNavigable: Boolean) {

        // selectedPassenger is dereferenced with !!, so a passenger must be selected before a
        // bundle is tapped.
        val map=addonService.selectedPassenger!!.modifiedSelectedAddons.legSsrsMap
        val selectedMeals = map[addonService.selectedLegKey]

        if(selectedMeals!=null&&selectedMeals.size==2) {
            showAlertDialog(avilBundle,selectedMeals)
            return
        }

        if(!isNavigable){
            val message = getString(R.string.cannot_degrade_addons)
            val buttonContent = getString(R.string.ok_text)
            AlertDialogUtil.alertDialogWithNeutralButton(message , buttonContent, requireContext(), DialogInterface.OnClickListener { _, _ ->

            }, false )
            return
        }
        try {
            val action = ChangeFlightAddOnsAncillaryFragmentDirections.actionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(avilBundle.packCard.pssrCode)
            findNavController().navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks whether to undo the meal selections. Yes launches removeSelectedMeals in the fragment's
     * lifecycleScope, No only closes the dialog, and back or an outside touch cannot cancel it.
     * Unlike ShowAlertDialogOnClickListener, this path does not go on to the bundle pack screen.
     */
    private fun showAlertDialog(avilBundle: AvailBundle, selectedMeals:List<SelectedSsr>) {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())

        alertDialogBuilder?.run {
            setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
                .setCancelable(false)
                .setPositiveButton("Yes"){dialog, id ->
                    lifecycleScope.launch {
                        removeSelectedMeals(selectedMeals)
                    }
                }
                .setNegativeButton("No"){dialog, id ->

                }
            val alert = create()
            alert.show()

            // Button text colours are set after show() because getButton returns null until the
            // dialog has been shown.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * Launches its own coroutine in lifecycleScope and returns at once, so callers do not wait for
     * the server. On success the fresh add-on list is cleared entirely. The removed keys, and any
     * key found for a meal's compDrinkSsr code, are also taken out of the fresh selection list. A
     * 401 opens the session-timeout dialog, and an ERROR status shows the server message in a
     * snackbar.
     */
    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        lifecycleScope.launch {

            val response = removeSelectedMeal(selectedMealList)
            // SUCCESS is checked before the code, so a response with SUCCESS status and code 401
            // counts as a success.
            if (response.status == Status.SUCCESS) {
                addonService.freshAddonsList.clear()
                try {
                     for(selectedMeal in selectedMealList){
                         // Clears the selected passenger's whole selection list for the current
                         // leg on each pass. Every meal on that leg is removed, not only those in
                         // selectedMealList.
                         changeFlightAddOnsViewModel.passengerDetails.value?.find{it.passengerKey==changeFlightAddOnsViewModel.getSelectedPassengerKey().value}?.modifiedSelectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()
                         addonService.freshAddonsList.remove(selectedMeal.ssrKey)
                         addonService.freshSelectionList.remove(selectedMeal.ssrKey)

                         val ssrCode = selectedMeal.compDrinkSsr?.ssrCode
                         if(ssrCode!=null){
                             val key = addonService.findCompDrinkSsrKey(ssrCode)
                             addonService.freshAddonsList.remove(key)
                             addonService.freshSelectionList.remove(key)
                         }
                     }
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
                addonsMealAdapter.updateSelections()

            } else if (response.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }

    /**
     * Builds one DELETE key per selected SSR key, with the currency code from preferences, and
     * suspends until the deferred result of BookingViewModel.addOn arrives. An empty list sends a
     * request with no keys.
     */
    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        val keyList: MutableList<KeyX> = ArrayList()
        for(selectedMeal in selectedMealList){
            keyList.add(
                KeyX(
                    1,
                    "",
                    "DELETE",
                    selectedMeal.ssrKey
                )
            )
        }
        val request = AddOn(
            ArrayList(),
            Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(),
                false ,
                keyList)
        )
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                request,
                checkInViewModel.navToken
            )
        ).await()
    }

    /**
     * Navigates by destination id to the change-flight meals dialog.
     */
    private fun mealDescDialogNavigator() {
        val action =
            AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        findNavController().navigate(R.id.changeFlightMealsDialogFragment)
    }

    /**
     * Requests the payment amount with the PNR's anonymous token. When there is no token, toString
     * sends the text "null".
     */
    fun fetchPaymentAmount() {
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

    /**
     * Runs on each onStart, so the selected segment goes back to the first one whenever the screen
     * starts again. The journey-state observer is added only on the first start of a view.
     */
    private fun setupListeners() {
        // Default to the first segment of the selected journey
        changeFlightAddOnsViewModel.selectedSegmentKey.value =
            (changeFlightAddOnsViewModel.selectedJourney.value)?.segments?.get(0)?.segmentKey ?: ""

        // Premium-type fares hide the super saver packs
        if (!viewModelObserved) changeFlightAddOnsViewModel.selectedJourneyState.observe(
            viewLifecycleOwner) { journeyType ->
            when (journeyType) {
                // The observer only hides the packs and never shows them, so showing them is left
                // to setUpViews and setBundleAdapter. It also sets the Onward or Return label.
                CalendarSelectionState.ONWARD -> {
                    binding.txtOnward.text = "Onward"
                    if(searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "HF" ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() ||
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "VV"){
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }

                }
                CalendarSelectionState.RETURN -> {
                    binding.txtOnward.text = "Return"
                    if(searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "PREMIUM" ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "HF" ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() ||
                        searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "VV"){
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }

        binding.bottomFixedBar.btnContinue.setOnClickListener(
            AddOnsContinueClickListener(
                this@ChangeFlightAddOnsAncillaryFragment
            )
        )
        binding.txtExploreMore.setOnClickListener {
            findNavController().navigate(R.id.changeFlightMealsExploreFragment)
        }

        // Only a check opens the dialog and records "Meals" as the nav indicator; unchecking does
        // nothing here. The checkedMeals observer unchecks the box when that flag turns false.
        binding.checkBoxMeals.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bookingViewModel.checkedMeals.value = true
                bookingViewModel.navIndicator.value = "Meals"
                findNavController().navigate(R.id.manageMealOverridenDialog)
            }
        }
        // Checking the bundle box opens the same dialog with nav indicator "Bundle" and leaves
        // checkedMeals untouched.
        binding.checkBoxBundle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bookingViewModel.navIndicator.value = "Bundle"
                findNavController().navigate(R.id.manageMealOverridenDialog)
            }
        }


        // The prebook stepper changes the selection through the service. updatePrebookingUI
        // redraws the count and tints when passenger details or the selected passenger change.
        binding.btnPrebookAdd.setOnClickListener {

            addonService.addExtraBaggage()
        }

        binding.btnPrebookRemove.setOnClickListener {

            addonService.removeExtraBaggage()

        }

        // Add and edit open the same dialog with every SSR of the selected journey, not only
        // wheelchair codes. With no matching journey, the dialog gets an empty list.
        binding.buttonAdd.setOnClickListener {
            val journeySsrs = changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs ?: emptyList()

            // Find the correct SSR group for the selected journey
            val selectedJourneyKey = changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            val ssrGroup = journeySsrs.find { it.journeyKey == selectedJourneyKey }

            val wheelChairSsrList: List<Ssr> = ssrGroup?.ssrs ?: emptyList()

            val wheelChairDialogFragment = WheelchairDialogFragment(
                ssrs = wheelChairSsrList
            )
            wheelChairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        binding.buttonEdit.setOnClickListener {
            val journeySsrs =
                changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs
                    ?: emptyList()

            // Find the correct SSR group for the selected journey
            val selectedJourneyKey = changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            val ssrGroup = journeySsrs.find { it.journeyKey == selectedJourneyKey }

            val changeFlightWheelChairSsrList: List<Ssr> = ssrGroup?.ssrs ?: emptyList()

            val wheelChairDialogFragment = WheelchairDialogFragment(
                ssrs = changeFlightWheelChairSsrList
            )
            wheelChairDialogFragment.show(childFragmentManager, "wheelchairDialogFragment")
        }

        // Matches the journey's available wheelchairs against the code of the first selected
        // wheelchair and removes that one through the service. With nothing selected or no match,
        // nothing happens.
        binding.buttonRemove.setOnClickListener {
            // Wheelchairs available on the selected journey
            val wheelChairList =
                changeFlightAddOnsViewModel.availMergedAddOns.wheelChairSsrList.get(addonService.selectedJourneyKey)

            var selectedWheelChairSsr: AvailWheelChairSsr? = null
            if (!wheelChairList.isNullOrEmpty()) {
                for (ssr in wheelChairList) {
                    // Access ssrCode correctly from the nested object
                    if (ssr.wheelChairSsr.ssrCode == (addonService.selectedAddOns.wheelchairMap.get(addonService.selectedJourneyKey))?.get(
                            0
                        )?.ssrCode
                    ) {
                        selectedWheelChairSsr = ssr
                        break
                    }
                }
            }
            if (selectedWheelChairSsr != null) {
                addonService.removeJourneyWheelchair(selectedWheelChairSsr)
            }
        }
        binding.npsFeedbackButton.setOnClickListener(AddOnsFeedbackClickListener(this))
    }

    /**
     * Registers every key in freshAddonsList as an ADD key in one request, with the currency from
     * preferences and the check-in nav token, and suspends until the response arrives. An empty
     * fresh list sends an empty key list.
     */
    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        val codeList = mutableListOf<KeyX>()
        addonService.freshAddonsList.forEach {
            codeList.add(KeyX(1, "", "ADD", it))
        }
        val ssrs =
            Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, codeList)
        val addOn = AddOn(mutableListOf(), ssrs)
        val addonsRequest = AddOnRequestWrapper(addOn, checkInViewModel.navToken)
        return bookingViewModel.addOn(addonsRequest).await()
    }

    /**
     * Fetches the seat map for the onward flight and, for a round trip, for the return flight too.
     * A missing journey key is sent as an empty string.
     */
    fun fetchSeatMapResponse() {
        val journeyKey0 =
            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
        fetchSeatMap(journeyKey0)
        val isRoundTrip: Boolean =
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP
        var journeyKey1 = ""
        if (isRoundTrip) {
            journeyKey1 =
                searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey
                    ?: ""
            fetchSeatMap(journeyKey1)
        }
    }

    private fun fetchSeatMap(journeyKey: String) {
        checkInViewModel.fetchSeatMapForChangeFlightJourney(
            SeatMapRequestEntity(
                journeyKey,
                checkInViewModel.navToken
            )
        )
        Utils.write("SeatMapReq${journeyKey}${checkInViewModel.navToken}")

    }

    /**
     * For example, a first total of 1200.0 becomes the baseline and shows 0.0. Adding a 300.0 meal
     * gives 1500.0 and shows 300.0, and dropping to 1000.0 shows 0.0 rather than a negative
     * amount. The baseline lives in the activity-scoped view model, so it survives view recreation
     * until that view model sets it back to -1.0.
     */
    fun getModifiedFare(): Double {
        val newTotalAddonsPrice = this.getTotalAddonsPrice()
        // The first computed total is kept as the baseline; only the increase over it is charged
        if (changeFlightAddOnsViewModel.totalAddonsPrice == -1.0) {
            changeFlightAddOnsViewModel.totalAddonsPrice = newTotalAddonsPrice
        }
        val priceDifference = newTotalAddonsPrice - changeFlightAddOnsViewModel.totalAddonsPrice
        return if (priceDifference < 0) 0.0 else priceDifference
    }

    /**
     * Sums every passenger's modified selections for the selected journey: leg SSRs on the
     * journey's legs, banner SSRs, journey SSRs, wheelchairs, extra baggage, priced seats and both
     * porter selections. Each bundle pack adds the first price's total and tax for this journey,
     * or 0 when missing. For example, a 250 leg meal, a 400 seat and a 1000 bundle with 180 tax
     * give 1830.
     */
    private fun getTotalAddonsPrice(): Double {
        var price = 0.0
        changeFlightAddOnsViewModel.passengerDetails.value?.forEach {
            it.modifiedSelectedAddons.legSsrsMap.forEach { (key, value) ->
                if (addonService.selectedJourney.legKeys.contains(key)) {
                    value.forEach { ssr ->
                        price += ssr.price
                    }
                }
            }
            it.modifiedSelectedAddons.journeyBannerSsrsMap.forEach { (key, value) ->
                if (addonService.selectedJourney.journeyKey.contains(key)) {
                    value.forEach { ssr ->
                        price += ssr.price
                    }
                }
            }
            it.modifiedSelectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach { ssr ->
                price += ssr.price
            }
            it.modifiedSelectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach { wheelchair ->
                wheelchair.price?.let { price += it }
            }
            it.modifiedSelectedAddons.bundlePackMap.forEach {
                val bundlePrice = it.value?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(0)?.totalPrice ?: 0.0
                val bundleTax = it.value?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(0)?.taxTotal ?: 0.0
                price += bundlePrice + bundleTax
            }
            it.modifiedSelectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
            it.selectedSeats.forEach { seat ->
                if (seat.seatPrice != null && seat.journeyKey == addonService.selectedJourneyKey) {
                    seat.seatPrice?.let { seatPrice ->
                        price += seatPrice
                    }
                }
            }
            it.modifiedSelectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
            it.modifiedSelectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
        }
        return price
    }

    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        AAIAppHelper.setIsFlyPorter(true)
        val url = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.webUrl = url
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    // Sets up the fly-porter cards: origin and destination counts, banner, price and the add/remove buttons.
    private fun setupFlyPorter() {
        // The porter entries come from the merged add-ons for the selected journey key. With no
        // entries, both porter layouts are hidden.
        val addOns = changeFlightAddOnsViewModel.availMergedAddOns.multiSSRSsrList

        val list = addOns[addonService.selectedJourneyKey]
        if (list != null && list.isNotEmpty()) {
                // Codes starting with FPD count as departure and codes starting with FPA as
                // arrival. The FPDB and FPAA prefixes fall within those, so a code starting FPDB
                // is a departure entry.
                val multiSsrDepartureList = list.filter {
                    it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD")
                }
                val multiSsrArrivalList = list.filter {
                    it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA")
                }
                // The first entry's card supplies the banner and both card lists, whether that
                // entry is a departure or an arrival.
                val multiSsrCard = list[0]
                val arrivalCards = multiSsrCard.multiSsrCard.arrivalCards
                val departureCards = multiSsrCard.multiSsrCard.departureCards

                var showFlyPorterCard: Boolean
                showFlyPorterCard = false

                if (multiSsrDepartureList.isNotEmpty()) {
                    showFlyPorterCard = true
                    //Show the Departure Items
                    binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                    // The shown count is numberOfBookings of the departure card whose bssrCode
                    // equals the selected origin code, or 0 without a selection or match. Remove
                    // turns red above 0, and add shows the grey icon at 2. For example, a
                    // 2-booking selection shows 2 with red remove and grey add.
                    val selectedMultiSSROrigin =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                    //Update the selection in UI

                    val selectedCount =
                        selectedMultiSSROrigin?.let { mutliSSR -> departureCards.find { it.bssrCode == mutliSSR.ssrCode }?.numberOfBookings }
                            ?: 0

                    binding.porterBackCard.textPorterCountOrigin.text =
                        selectedCount.toString()

                    val porterRemColor =
                        if (selectedCount > 0) R.color.red else R.color.gray
                    binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                        ContextCompat.getColor(requireContext(), porterRemColor),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding.porterBackCard.btnPorterAddOrigin.setImageResource(
                        if (selectedCount == 2)
                            R.drawable.ic_add_gray
                        else R.drawable.ic_add
                    )
                    binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                    binding.porterBackCard.btnPorterAddOrigin.invalidate()

                } else {
                    binding.porterBackCard.containerOrigin.visibility = View.GONE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                }

                if (multiSsrArrivalList.isNotEmpty()) {
                    showFlyPorterCard = true
                    //Show the Arrival Items
                    binding.porterBackCard.containerDest.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoDest.visibility = View.GONE
                    // Applies the same count and button styling to the arrival side, based on the
                    // destination selection.
                    val selectedMultiSSRDest =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]

                    //Update the selection in UI
                    val selectedCount =
                        selectedMultiSSRDest?.let { multiSsr -> arrivalCards.find { it.bssrCode == multiSsr.ssrCode }?.numberOfBookings }
                            ?: 0

                    binding.porterBackCard.textPorterCountDest.text = selectedCount.toString()
                    val porterRemColor =
                        if (selectedCount > 0) R.color.red else R.color.gray
                    binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                        ContextCompat.getColor(requireContext(), porterRemColor),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding.porterBackCard.btnPorterAddDest.setImageResource(
                        if (selectedCount == 2)
                            R.drawable.ic_add_gray
                        else R.drawable.ic_add
                    )
                    binding.porterBackCard.btnPorterRemoveDest.invalidate()
                    binding.porterBackCard.btnPorterAddDest.invalidate()


                } else {
                    binding.porterBackCard.containerDest.visibility = View.GONE
                    binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                }



                // Both porter layouts show when either side has entries. The front card offers add
                // when neither side is selected on this journey and remove otherwise; both buttons
                // only flip the card.
                if (showFlyPorterCard) {
                    binding.porterFrontLayout.visibility = View.VISIBLE
                    binding.porterBackLayout.visibility = View.VISIBLE

                    binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
                    val currentJourney: Journey? = changeFlightAddOnsViewModel.selectedJourney.value
                    binding.porterBackCard.textOriginStationCode.text = currentJourney?.designator?.origin ?: ""
                    binding.porterBackCard.textDestStationCode.text = currentJourney?.designator?.destination ?: ""


                    binding.porterFrontCard.txtBannerTitle.text = multiSsrCard.multiSsrCard.bannerTitle
                    binding.porterFrontCard.txtBannerDesc.text = multiSsrCard.multiSsrCard.bannerDesc
                    binding.porterFrontCard.txtBannerOffer.text = ""


                    // Coil: Load Banner image
                    binding.porterFrontCard.imgPackage.load(
                        Utils.aemImageUrl(
                            multiSsrCard.multiSsrCard.bannerImage
                        )
                    ) {
                        scale(Scale.FIT)
                        error(R.drawable.img_error)
                    }

                    val selectedMultiSSRDeparture =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    val selectedMultiSSRArrival =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                    val passengerMap = checkInViewModel.withPnrData.value?.data?.data?.journeys?.forEach { journey1 ->
                        journey1.segments.forEachIndexed { _, segment1 ->
                            segment1.passengerSegment.values.forEach {
                                val key = it.passengerKey
                                val value = it.ssrs
                                value.forEach { ssr ->
                                    ssr.ssrCode
                                }
                            }
                        }

                    }
                    if (selectedMultiSSRDeparture == null && selectedMultiSSRArrival == null) {
                        binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                        binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                    } else {
                        binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                        binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                    }

                    // Add and remove flip the front card away and the back card in, and confirm
                    // swaps the targets to flip back. The targets are set before each start
                    // because the same two animators serve both directions.
                    binding.porterFrontCard.btnAddPkg.setOnClickListener {
                        front_anim.setTarget(binding.porterFrontLayout)
                        back_anim.setTarget(binding.porterBackLayout)
                        front_anim.start()
                        back_anim.start()
                    }

                    binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                        front_anim.setTarget(binding.porterFrontLayout)
                        back_anim.setTarget(binding.porterBackLayout)
                        front_anim.start()
                        back_anim.start()
                    }

                    binding.porterBackCard.btnConfirm.setOnClickListener {
                        front_anim.setTarget(binding.porterBackLayout)
                        back_anim.setTarget(binding.porterFrontLayout)
                        front_anim.start()
                        back_anim.start()
                    }

                    // Across all passengers, origin and destination prices are summed over entries
                    // whose key is among the selected journey's segment keys, e.g. origin 300.0
                    // plus destination 200.0 gives 500.0. Keys outside those segments add nothing.
                    val passengerFlow = changeFlightAddOnsViewModel.passengerDetails.value
                    var price = 0.0
                    passengerFlow?.forEach { item ->
                        item.selectedAddons.multiSsrOriginMap.entries.forEach {
                            val currentKey = it.key
                            if (addonService.selectedJourney.segmentKeys.contains(currentKey))
                                price = price.plus(it.value.price)

                        }
                        item.selectedAddons.multiSsrDestinationMap.entries.forEach {
                            val currentKey = it.key
                            if (addonService.selectedJourney.segmentKeys.contains(currentKey))
                                price = price.plus(it.value.price)

                        }
                    }
                    binding.porterBackCard.textPrice.text = Utils.fareStringCreation(
                        requireContext(),
                        price
                    )


                    // To know about Fly Port
                    binding.porterFrontCard.imgInfo.setOnClickListener {
                        AAIAppHelper.setIsFlyPorter(true)
                        homeViewModel.webUrl =
                            AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                        homeViewModel.webViewTitle = getString(R.string.fly_port)
                        findNavController().navigate(R.id.multiCardUrlFragment)
                    }

                } else {
                    binding.porterFrontLayout.visibility = View.GONE
                    binding.porterBackLayout.visibility = View.GONE
                }
                // +- Click Listeners
                binding.porterBackCard.btnPorterAddOrigin.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        //for selected currentMultiSSR, increase by 1 and display
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                        // find the current selected ssr, find the its position in the card, search in card for position +1
                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val currentCount =
                                departureCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == currentCount + 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                // The current origin selection is removed only when an entry whose
                                // card holds one more booking exists, and that entry takes its place.
                                val cardObj = currentSelectedMultiSSR.ssr?.let { ssr ->
                                    addonService.removeSegmentOriginMultiSSRAddOn(
                                        ssr
                                    )
                                }
                                addonService.addSegmentOriginMultiSSRAddOn(it)
                            }

                        } else {
                            //select first porter
                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentOriginMultiSSRAddOn(
                                    nextMultiSSR
                                )
                            }

                        }

                    }
                })
                binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener(object :
                    View.OnClickListener {
                    // Stepping down removes the current origin selection first, then adds the
                    // entry with one booking fewer if one exists. From 1 booking there is no
                    // 0-booking card, so the selection is simply cleared.
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                        // find the current selected ssr, find the its position in the card, search in card for position -1
                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                addonService.removeSegmentOriginMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                departureCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == currentCount - 1 }?.bssrCode }
                            nextMultiSSR?.let { addonService.addSegmentOriginMultiSSRAddOn(it) }

                        } else {
                            //Do Nothing
                        }

                    }
                })
                binding.porterBackCard.btnPorterAddDest.setOnClickListener(object :
                    View.OnClickListener {
                    // Destination counterpart of the origin add handler, working on arrival cards
                    // and entries.
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val currentCount =
                                arrivalCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == currentCount + 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                val cardObj = currentSelectedMultiSSR.ssr?.let { ssr ->
                                    addonService.removeSegmentDestinationMultiSSRAddOn(
                                        ssr
                                    )
                                }
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }

                        } else {
                            //select first porter
                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    nextMultiSSR
                                )
                            }
                        }

                    }
                }
                )
                binding.porterBackCard.btnPorterRemoveDest.setOnClickListener(object :
                    View.OnClickListener {
                    // Destination counterpart of the origin remove handler. The current selection
                    // is removed first, and at 1 booking nothing replaces it.
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                addonService.removeSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                arrivalCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == currentCount - 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }

                        } else {
                            //Do Nothing
                        }

                    }
                }
                )
            }else{
                binding.porterFrontLayout.visibility =
                    View.GONE
                binding.porterBackLayout.visibility =
                    View.GONE
            }
    }

    /**
     * Switches the wheelchair area between two states for the selected journey. With a wheelchair
     * selected, add is hidden and edit and remove are shown. Otherwise add is shown, enabled and
     * given the red filled background, while edit and remove are hidden. The message text is the
     * same in both states.
     */
    private fun handleWheelchairSelection() {
        val wheelchairList =
            addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]
        if (wheelchairList?.isNotEmpty() == true) {
            // Hide the "Add" button and set the text message
            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)

            // Show the "Edit" and "Delete" buttons
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE
        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE

            val quadAvailability = changeFlightAddOnsViewModel.availMergedAddOns
                .wheelChairSsrList[addonService.selectedJourneyKey]
                ?.find {
                    it.wheelChairSsr.name.contains(getString(R.string.paraplegic), ignoreCase = true)
                }
                ?.wheelChairSsr
                ?.available?.toString()?.toDouble() ?: 0.0

            val passengersWithWheelchair = checkInViewModel.getDetailedPassengers().value
                ?.filter {
                    // Check if the wheelchairMap contains the key and the list is not null
                    it.modifiedSelectedAddons.wheelchairMap[addonService.selectedJourneyKey] != null
                } ?: emptyList()
            val selectedWheelchairQuadCount = if (!passengersWithWheelchair.isNullOrEmpty()) {
                passengersWithWheelchair.filter {
                    // Ensure the list is not empty after filtering
                    val wheelchairList =
                        it.modifiedSelectedAddons.wheelchairMap[addonService.selectedJourneyKey]
                    wheelchairList?.isNotEmpty() == true
                }.size
            } else 0

            val quadAvailability2 = changeFlightAddOnsViewModel.ssrCodeQuad
            val parAvailability = changeFlightAddOnsViewModel.ssrCodePar


            binding.textView21.text = getString(R.string.wheelchairMessage)
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true
        }
    }

    /**
     * Requests bundle availability for the return journey key in the RETURN state, or for the
     * onward key otherwise, then SSR availability for all passenger keys. Each request first marks
     * its own loading key in the view model.
     */
    private fun loadAddOns() {

        if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            val keyReturn =
                changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            getBundleAvailability(keyReturn)
        } else {
            val keyDepart =
                changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
            getBundleAvailability(keyDepart)
        }


        getSsrsAvailability()
    }

    private fun getBundleAvailability(journeyKey: String) {
        changeFlightAddOnsViewModel.updateAddOnsLoading(
            "BUNDLE_AVAIL", Status.LOADING
        )
        // The request carries the currency code from preferences, the journey key and all
        // passenger keys; the other fields are fixed values.
        val bundleAvailabilityRequest = BundleAvailabilityRequest(
            "",
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            journeyKey,
            changeFlightAddOnsViewModel.computeAllPaskeys(),
            "IN",
            "",
        )

        val bundleAvailabilityRequestWrapper = BundleAvailabilityRequestWrapper(
            bundleAvailabilityRequest = bundleAvailabilityRequest, navToken = (changeFlightAddOnsViewModel.navToken)
        )
        changeFlightAddOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)
    }

    private fun getSsrsAvailability() {
        changeFlightAddOnsViewModel.updateAddOnsLoading(
            "SSR_AVAIL", Status.LOADING
        )
        val ssrsAvailabilityRequest = SSRsAvailabilityRequest(
            changeFlightAddOnsViewModel.computeAllPaskeys(),
            emptyList()
        )
        val ssrsAvailabilityRequestRequestWrapper = SSRsAvailabilityRequestWrapper(
            ssrsAvailabilityRequest, (changeFlightAddOnsViewModel.navToken)
        )
        changeFlightAddOnsViewModel.fetchSsrsKeys(ssrsAvailabilityRequestRequestWrapper)
    }

    /**
     * Called by the domestic weights adapter with the change of one step. The deltas go straight
     * to setupDynamicBaggage, which adds them to the stored weights.
     */
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        setupDynamicBaggage(
            addedCabinBaggage, removedCabinBaggage, addedCheckInBaggage, removedCheckInBaggage
        )
    }

    /**
     * International weights counterpart, handled the same way as the domestic deltas.
     */
    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        setupDynamicBaggage(
            addedCabinBaggage, removedCabinBaggage, addedCheckInBaggage, removedCheckInBaggage
        )
    }

    private fun deleteSSR() {
    }
}
