/*
 * Shows the add-on screen for an existing booking and finishes the add-on change through payment,
 * refund or commit. onCreateView builds the selection service over the shared AddOnsViewModel,
 * requests bundle and SSR availability for the selected journey, and posts a 15-minute session
 * timeout that onDestroyView cancels. onViewCreated registers the LiveData observers, and onStart
 * then fills the journey tabs, the passenger price list and the click listeners, and requests
 * payment amounts. A tab tap requests availability again and sets the selected journey in three
 * view models, and the selectedJourneyState observer recolours the tabs and refreshes the list.
 * processChangeAddOns reads the balance due and either commits the booking or sends the user to
 * the fare breakup for payment.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentAddOnBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsPriceOverviewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnFragmentDirections
import com.drararex.AIX.view.fragment.changeFlight.SessionTimeoutRunnable
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAddOnFragment : Fragment() {
    /**
     * Set in onCreateView; binding below throws NullPointerException if read before that.
     */
    private var _binding: FragmentAddOnBinding? = null
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null
    /**
     * sharedViewModel scopes these Koin view models to the host activity, so selections and state
     * set here are seen by the other add-on screens.
     */
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Unlike its neighbours, this one comes from viewModel(), so Koin scopes it to this fragment
     * and not to the activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    /**
     * Built in setPriceOverviewAdapter from onStart; the selectedJourneyState observer must not
     * run before that assignment.
     */
    private lateinit var addOnsPriceOverViewAdapter: AddOnsPriceOverviewAdapter
    /**
     * Must be assigned before setPriceOverviewAdapter hands it to the adapter and before
     * addOnsSelectionListener uses it.
     */
    private lateinit var addOnsService: AddOnSelectionService
    /**
     * These three lists become array arguments for the ancillary navigation actions; this class
     * only reads them.
     */
    private val passengerKeys = mutableListOf<String>()
    private val pfname = mutableListOf<String>()
    private val plname = mutableListOf<String>()
    /**
     * Runs its callbacks on the main thread, so the timeout runnable can touch the activity UI.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentAddOnBinding.inflate(inflater, container, false)
        (activity as? MainActivity)?.getToolBar(getString(R.string.add_ons))
        // Created once per view, wrapping the shared AddOnsViewModel, so selections made through
        // it land in the same shared state.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Availability is requested before the view exists; the results arrive through the view
        // model and are rendered once the observers from onViewCreated are active.
        loadAddOns()
        // Marks the app-wide flow as MANAGE; processChangeAddOns later switches it to
        // MANAGE_ADD_ONS_PAYMENTS on the payment path.
        AppState.navFlow = NavigationFlow.MANAGE
        // 900000 ms is 15 × 60 × 1000. Because onDestroyView clears the handler, each new view of
        // this fragment starts a fresh 15-minute count.
        activity?.let { activity ->
            if (isAdded) {
                // Session timeout after 15 minutes
                timeoutHandler.postDelayed(
                    SessionTimeoutRunnable(activity),
                    900000L
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler, including the
        // timeout runnable, so it cannot fire against a destroyed view.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
    }

    /**
     * onStart runs each time the fragment becomes visible again, for example on return from a
     * child screen, so a new adapter and new listeners are installed and the payment amounts are
     * requested again each time.
     */
    override fun onStart() {
        super.onStart()
        // Shows the journey tab strip; setupViews then decides which of the two tabs inside it are
        // visible.
        binding.tabLayout.root.visibility = View.VISIBLE

        // The onward branch passes the onward key as it is. The return branch wraps
        // the key in a string template, so a missing return key arrives as the text "null".
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            checkInViewModel.setSeatMapChart(addOnsViewModel.selectedOnwardJourney.journeyKey)
        } else {
            checkInViewModel.setSeatMapChart("${addOnsViewModel.selectedReturnJourney?.journeyKey}")
        }
        // setupAdapters assigns the lateinit adapter, and the selectedJourneyState observer
        // registered in onViewCreated calls notifyDataSetChanged on it. That observer only runs
        // once the view lifecycle is started, which is after this method assigns the adapter.
        setupViews()
        setupAdapters()
        setupListeners()
        // Both requests go out on every start; the bookingPaymentAmountV2 observer in
        // setupViewModel writes the total fare text.
        checkInViewModel.fetchPaymentAmountV2()
        checkInViewModel.fetchPaymentAmount()
        // Logs a screen view for this fragment class through the app's analytics helper.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )
    }

    private fun fetchSeatMap(journeyKey: String) {
        checkInViewModel.fetchSeatMapForJourney(
            SeatMapRequestEntity(journeyKey, checkInViewModel.navToken)
        )
    }

    /**
     * Only the price overview list exists, so this just delegates to setPriceOverviewAdapter.
     */
    private fun setupAdapters() {
        setPriceOverviewAdapter()
    }

    private fun setupViews() {
        // One-way bookings show only the onward tab and hide the return tab completely.
        if (checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            binding.tabLayout.guestOneWayLayout.visibility = View.VISIBLE
            binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
        }
        // Setup for round trip
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            // For round trips each tab is shown unless that journey's checkInWindow equals exactly
            // "Close"; if there is no PNR data, both comparisons are false and both tabs stay
            // visible.
            val checkinWindow = checkInViewModel.withPnrData.value?.data?.data
            if (checkinWindow?.journeys?.get(0)?.checkInWindow == "Close")
            {
                binding.tabLayout.guestOneWayLayout.visibility = View.GONE
            }
            else
            {
                binding.tabLayout.guestOneWayLayout.visibility = View.VISIBLE
            }

            if (checkinWindow?.journeys?.get(1)?.checkInWindow == "Close")
            {
                binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
            }
            else
            {
                binding.tabLayout.guestReturnTripLayout.visibility = View.VISIBLE
            }
        }

        // Stops equal segments minus one. For example, 3 segments give 2 stops, so dots two and
        // three are shown, with txtTwo holding the first segment's destination and txtThree the
        // second's.
        if (addOnsViewModel.selectedOnwardJourney != null) {
            when ((addOnsViewModel.selectedOnwardJourney.segments.size) - 1) {
                0 -> {
                    updateOneWayNoStop()
                }
                // With one stop only slot one is used, and it is labelled with the first segment's
                // destination, which is the connecting point.
                1 -> {
                    updateOneWayFirstStop();
                    binding.tabLayout.txtOne.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        0
                    )?.designator?.destination
                }
                2 -> {
                    updateOneWaySecondStop();
                    binding.tabLayout.txtTwo.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        0
                    )?.designator?.destination
                    binding.tabLayout.txtThree.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        1
                    )?.designator?.destination
                }
                // With three stops the labels are filled in the order two, one, three from the
                // first, second and third segment destinations.
                3 -> {
                    updateOneWayThirdStop()
                    binding.tabLayout.txtTwo.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        0
                    )?.designator?.destination
                    binding.tabLayout.txtOne.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        1
                    )?.designator?.destination
                    binding.tabLayout.txtThree.text = addOnsViewModel.selectedOnwardJourney?.segments?.get(
                        2
                    )?.designator?.destination
                }
                else -> {
                    updateOneWayNoStop()
                    Utils.write("More than 3 stops, stops =${addOnsViewModel.selectedOnwardJourney.segments.size - 1}")
                }
            }
        }
        if (addOnsViewModel.selectedReturnJourney != null) {
            // A null segment list counts as 0 segments, so the value is -1; that falls to the else
            // branch, which hides all markers and logs stops = -1.
            when ((addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0) - 1) {
                0 -> {
                    updateReturnNoStop()
                }
                1 -> {
                    updateReturnFirstStop();
                    binding.tabLayout.txtReturnTripOne.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        0
                    )?.designator?.destination
                }
                2 -> {
                    updateReturnSecondStop();
                    binding.tabLayout.txtReturnTripTwo.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        0
                    )?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        1
                    )?.designator?.destination
                }
                3 -> {
                    updateReturnThirdStop()
                    binding.tabLayout.txtReturnTripTwo.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        0
                    )?.designator?.destination
                    binding.tabLayout.txtReturnTripOne.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        1
                    )?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text = addOnsViewModel.selectedReturnJourney?.segments?.get(
                        2
                    )?.designator?.destination
                }
                else -> {
                    updateReturnNoStop()
                    Utils.write("More than 3 stops, stops =${(addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0) - 1}")
                }
            }
        }
    }


    /**
     * These helpers use INVISIBLE, not GONE, so hidden stop markers still keep their space in the
     * tab layout.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

    private fun updateReturnNoStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.INVISIBLE
    }

    private fun updateOneWayFirstStop() {
        binding.tabLayout.imgDot1.visibility = View.VISIBLE
        binding.tabLayout.txtOne.visibility = View.VISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

    private fun updateReturnFirstStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.INVISIBLE
    }

    /**
     * The two-stop layout hides slot one and shows slots two and three; the caller writes the
     * labels after this call.
     */
    private fun updateOneWaySecondStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.VISIBLE
        binding.tabLayout.txtTwo.visibility = View.VISIBLE
        binding.tabLayout.imgDot3.visibility = View.VISIBLE
        binding.tabLayout.txtThree.visibility = View.VISIBLE
    }

    private fun updateReturnSecondStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.VISIBLE
    }

    /**
     * All three onward slots are shown; the caller then fills all three labels.
     */
    private fun updateOneWayThirdStop() {
        binding.tabLayout.imgDot1.visibility = View.VISIBLE
        binding.tabLayout.txtOne.visibility = View.VISIBLE
        binding.tabLayout.imgDot2.visibility = View.VISIBLE
        binding.tabLayout.txtTwo.visibility = View.VISIBLE
        binding.tabLayout.imgDot3.visibility = View.VISIBLE
        binding.tabLayout.txtThree.visibility = View.VISIBLE
    }

    private fun updateReturnThirdStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.VISIBLE
    }

    /**
     * Extra-seat entries are removed so that each row is a passenger; for example, 2 adults and 1
     * EXTRASEAT give 2 rows. Throws NullPointerException if passengerDetails has no value yet.
     */
    private fun setPriceOverviewAdapter() {
        val list =
            (addOnsViewModel.passengerDetails.value
                ?: throw NullPointerException()).filter {
                it.passengerType != PassengerType.EXTRASEAT
            }
        // The adapter reports row taps through two callbacks: an index and screen type go to
        // addOnsSelectionListener, and a passenger key goes to selectedAddOnsNavigator.
        addOnsPriceOverViewAdapter = AddOnsPriceOverviewAdapter(
            addOnsService = addOnsService,
            passengerList = list,
            addOnsViewModel = addOnsViewModel,
            navigationListener = { index, screenType -> addOnsSelectionListener(index, screenType) },
            selectedAddOnsNavListener = { passKey -> selectedAddOnsNavigator(passKey) })
        binding.recyclerAddonsDetails.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = addOnsPriceOverViewAdapter
        }
    }
    /**
     * Recomputes the meal flags on the shared view model before opening the selected add-ons
     * screen for one passenger; freeMeal and freeMealInPNR are always left false here.
     */
    private fun selectedAddOnsNavigator(pasKey: String) {
        // Reset flags
        addOnsViewModel.lateMeal = false
        addOnsViewModel.freeMeal = false
        addOnsViewModel.freeMealInPNR = false

        // Check SSR related to late meal
        if ((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) == 0) {
            addOnsViewModel.lateMeal = true
        } else if ((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) >= 1) {
            val ltmlSsr = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.find { it.ssrCode == "LTML" }
            val ckml = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1
            if (ltmlSsr != null || ckml == true) {
                addOnsViewModel.lateMeal = true
            }
        }

        // Navigate to the desired fragment
        val action = ManageAddOnFragmentDirections.actionManageAddOnFragmentToManageSelectedAddOnFragment(pasKey)
        findNavController().navigate(action)
    }

    private fun setupListeners() {
        // Both listener objects receive this fragment, so they can reach its internal members such
        // as the view models and processChangeAddOns.
        binding.npsFeedbackButton.setOnClickListener(LitmusFeedbackClickListener(this))
        binding.btnContinue.setOnClickListener(AddOnsSubmitClickListener(this))
        // Opens the fare breakup screen directly, without setting the payment flow or the screen
        // type that processChangeAddOns sets.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }

        // Handle tab layout interactions
        binding.tabLayout.guestOneWayLayout.setOnClickListener {
            val journeyKey = addOnsViewModel.selectedOnwardJourney?.journeyKey
            getBundleAvailability(journeyKey ?: "")
            // SSR availability is requested again on every tab tap, because the journey changes
            // even though this request carries only passenger keys.
            getSsrsAvailability()
            // Setting the state after the requests triggers the selectedJourneyState observer,
            // which recolours the tabs and refreshes the price list.
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
            // searchState is written through value, which is valid only on the main thread, where
            // click listeners run.
            checkInViewModel.searchState.value = CalendarSelectionState.ONWARD
            changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        }
        // Mirrors the onward tab, using the return journey key or "" when there is no return
        // journey.
        binding.tabLayout.guestReturnTripLayout.setOnClickListener {
            val journeyKey = addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            getBundleAvailability(journeyKey)
            getSsrsAvailability()
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
            checkInViewModel.searchState.value = CalendarSelectionState.RETURN
            changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        }
    }

    /**
     * Adds the free SSR that matches the passenger's loyalty slab on one journey. It looks up the
     * journey's SSR list, then the SSR whose name equals loyaltySlabName, then that SSR's key for
     * this passengerKey. If any lookup fails, the key sent is "". The call suspends until the
     * add-on request finishes and returns its Resource unchanged.
     */
    internal suspend fun addFreeSSRForLoyal(pasList: PassengerDetails, journeyKey: String): Resource<AddOnResponse> {
        val journeyAvailability = addOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull { it.journeyKey == journeyKey }
        val ssrs = journeyAvailability?.ssrs?.firstOrNull { it.name == pasList.loyaltySlabName }
        val passengerAvailability = ssrs?.passengersAvailability?.get(pasList.passengerKey)?.ssrKey
        val keys = mutableListOf<KeyX>()
        // Sends a single KeyX with the action text "ADD"; no bundles are added, only this SSR.
        keys.add(KeyX(1, "", "ADD", passengerAvailability ?: ""))
        val ssrRequest = Ssrs(
            "${Utils.getString(requireContext(), "CurrencyCode")}",
            false,
            keys
        )
        val request = AddOn(mutableListOf<Bundles>(), ssrRequest)
        // The navigation token from checkInViewModel ties the request to the current booking
        // session.
        val addOnReq = AddOnRequestWrapper(request, checkInViewModel.navToken)
        val deferred = bookingViewModel.addOn(addOnReq)
        return deferred.await()
    }

    /**
     * Decides from the balance due. A balance of 0.0 sets the redirect URL from recordId, commits
     * the booking and opens the status dialog. A negative balance, such as -150.0, whose text
     * starts with "-", commits and opens the dialog without a redirect URL. A positive balance,
     * such as 250.0, switches to the payment flow and opens the fare breakup. Both commit paths
     * clear removalSelections after navigating.
     */
    internal fun processChangeAddOns(){
        // The block is cancelled with the view (a back press hides the loader). Other failures
        // hide the loader, print the stack trace and show a message.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val deferred =
                    checkInViewModel.fetchPaymentAmountAsync()
                val res = deferred.await()
                if (res.status == Status.SUCCESS) {
                    // A SUCCESS result with null data throws here; the catch block below then
                    // hides the loader and shows the toast.
                    if (res.data!!.breakdown.balanceDue == 0.0) {
                        bookingViewModel.redirectURL(res.data!!.recordId)
                        commitBooking()
                        findNavController().navigate(R.id.action_manageAddOnFragment_to_bookingStatusDialog)
                        addOnsViewModel.removalSelections.clear()
                    } else if ("${res.data!!.breakdown.balanceDue}".startsWith("-")) {
                        commitBooking()
                        findNavController().navigate(R.id.action_manageAddOnFragment_to_bookingStatusDialog)
                        addOnsViewModel.removalSelections.clear()
                    } else {
                        Utils.hideLoader(requireActivity())
                        AppState.navFlow = NavigationFlow.MANAGE_ADD_ONS_PAYMENTS
                        // Tells the fare breakup screen, through this fragment-scoped view model
                        // instance, that it was reached from managing add-ons.
                        searchFlightViewModel.screenType = "ManageAddOns"
                        findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
                    }
                } else if (res.code == 401) {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (res.status == Status.ERROR) {
                    Utils.hideLoader(requireActivity())
                    if (res.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // Every path that does not throw ends by hiding the loader, even after navigation
                // has already started.
                Utils.hideLoader(requireActivity())
            } catch (ex: Exception) {
                // Cancellation is rethrown so that coroutine cancellation still propagates and the
                // toast is skipped.
                if (ex is CancellationException) throw ex
                Utils.hideLoader(requireActivity())
                ex.printStackTrace()
                Toast.makeText(requireContext(), "Unable to update add-ons. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun refundAmount() {

        val token = "${checkInViewModel.withPnrData.value?.data?.anonymousToken}"
        val paymentCurrencyCode =
            "${manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.amounts?.currencyCode}"
        val paymentKey =
            "${manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.paymentKey}"
        val code = "${manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.code}"
        val paymentPayload = RefundAmountRequest(
            "CXL",
            removePrefix(
                "${checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue}",
                "-"
            ),
            "refund",
            paymentCurrencyCode,
            paymentKey,
            code
        )
        val requestPayload = RefundAmountReqWrapper(token, paymentPayload)
        manageViewModel.refundAmount(requestPayload)
    }

    /**
     * Strips the prefix once, only when the input starts with it. For example, ("-120.5", "-")
     * gives "120.5", and "120.5" is returned unchanged.
     */
    private fun removePrefix(input: String, prefix: String): String {
        return if (input.startsWith(prefix)) {
            input.substring(prefix.length)
        } else {
            input
        }
    }

    private fun commitBooking() {
        // The token is built with a string template, so a missing anonymous token is sent as the
        // text "null".
        val token = "${checkInViewModel.withPnrData.value?.data?.anonymousToken}"
        manageViewModel.manageCommitBooking(token)
    }


    private fun setupViewModel() {
        // Like the observers below, this observer is bound to viewLifecycleOwner.
        checkInViewModel.withPnrData.observe(viewLifecycleOwner) { res ->
            res?.let {
                // Both tabs take their labels from the first journey: the onward tab reads origin
                // to destination, and the return tab shows the same pair swapped, not journeys[1].
                binding.tabLayout.textOneWayFrom.text = res.data?.data?.journeys?.get(0)?.designator?.origin
                binding.tabLayout.textReturnTripTo.text = res.data?.data?.journeys?.get(0)?.designator?.origin

                binding.tabLayout.textOneWayTo.text =
                    res.data?.data?.journeys?.get(0)?.designator?.destination
                binding.tabLayout.textReturnTripFrom.text =
                    res.data?.data?.journeys?.get(0)?.designator?.destination

            }
        }
        // A successful refund moves on to passenger selection; ERROR or CODE results with 401 show
        // the session-timeout dialog; any other status is ignored.
        manageViewModel.refundStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    findNavController().navigate(R.id.action_manageAddOnFragment_to_selectPassengerFragment)
                }

                Status.ERROR -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        // Observe loading statuses
        addOnsViewModel.addOnsLoadingStatus.observe(viewLifecycleOwner, Observer { statusMap ->
            when {
                statusMap.containsValue(Status.LOADING) -> {
                    binding.loaderAddOns.root.visibility = View.VISIBLE
                }
                statusMap.containsValue(Status.SUCCESS) -> {
                    binding.loaderAddOns.root.visibility = View.GONE
                }
            }
        })

        // Every state other than ONWARD, including RETURN, highlights the return tab; the whole
        // list is then redrawn so that the rows reflect the chosen journey.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) {
            if (it == CalendarSelectionState.ONWARD) {
                highlightOnward()
            } else {
                highlightReturn()
            }
            addOnsPriceOverViewAdapter.notifyDataSetChanged()
        }

        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A negative balance is shown as its absolute value and the extra true flag is
                    // passed to the formatter. For example, -150.0 becomes "150.0" and then 150.0.
                    if ("${resource.data?.breakdown?.balanceDue}".contains("-")) {
                        val amount =
                            "${resource.data?.breakdown?.balanceDue}".replace(
                                "-",
                                ""
                            ).toDouble()
                        binding.textTotalFare.text =
                            Utils.fareStringCreation(requireContext(), amount, true)
                    } else {
                        // A SUCCESS result without a balanceDue throws NullPointerException inside
                        // the observer.
                        val newRef = resource.data?.breakdown?.balanceDue
                            ?: throw NullPointerException()
                        binding.textTotalFare.text =
                            Utils.fareStringCreation(requireContext(), newRef)
                                ?.toString()
                    }
                }

                Status.CODE -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * For the "Price" screen type, the first detailed passenger becomes the selected passenger in
     * the service, or "" if there is none. Navigation then goes to the ancillary screen by
     * destination id, so no arguments are passed with it.
     */
    private fun addOnsSelectionListener(segmentIndex: Int = 0, screenType: String) {
        if (screenType == "Price") {
            val selectedPassenger = checkInViewModel.detailedPassengers.value?.get(0)
            addOnsService.updateSelectedPassenger(selectedPassenger?.passengerKey?:"")
        }
        AddOnFragmentDirections.actionAddOnFragmentToAddOnsAncillaryFragment(
            passKeys = passengerKeys.toTypedArray(),
            pfname = pfname.toTypedArray(),
            plname = plname.toTypedArray(),
            segmentIndex = segmentIndex
        )
        findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
    }

    private fun selectedAddOnsListener(segmentIndex: Int = 0) {

    }

    private fun selectItemListener(index: Int) {
        val action = AddOnFragmentDirections.actionAddOnFragmentToAddOnsAncillaryFragment(
            passKeys = passengerKeys.toTypedArray(),
            pfname = pfname.toTypedArray(),
            plname = plname.toTypedArray(),
            segmentIndex = index
        )
        findNavController().navigate(action)
    }

    /**
     * Only the RETURN state loads the return journey, with "" if there is none; ONWARD and an
     * unset state both load the onward journey. SSR availability is always requested as well.
     */
    private fun loadAddOns() {
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            val journeyKey = addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            getBundleAvailability(journeyKey)
        } else {
            getBundleAvailability(addOnsViewModel.selectedOnwardJourney.journeyKey)
        }
        getSsrsAvailability()
    }


    // Fetching bundle codes
    private fun getBundleAvailability(journeyKey : String) {
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        val keys = addOnsViewModel.computeAllPaskeys()
        val seatSelection = BundleAvailabilityRequest(
            "",
            "${Utils.getString(requireContext(),"CurrencyCode")}",
            false,
            journeyKey,
            keys,
            "IN",
            ""
        )
        Utils.write("bundle request = $seatSelection")
        // The navigation token comes from addOnsViewModel here, but from checkInViewModel in
        // addFreeSSRForLoyal and fetchSeatMap.
        val loopRequest = BundleAvailabilityRequestWrapper(seatSelection,addOnsViewModel.navToken)
        addOnsViewModel.fetchBundleCodes(loopRequest)
    }

    // Fetching ssr keys
    private fun getSsrsAvailability() {
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        val keys = addOnsViewModel.computeAllPaskeys()
        val seatSelection =
            SSRsAvailabilityRequest(keys, listOf())
        Utils.write("pass key = $seatSelection")
        val infantRequest = SSRsAvailabilityRequestWrapper(seatSelection,addOnsViewModel.navToken)
        addOnsViewModel.fetchSsrsKeys(infantRequest)
    }

    // Journey tab highlighting
    private fun highlightOnward(){
        binding.tabLayout.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.txtOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))

        binding.tabLayout.txtReturnTripOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.txtReturnTripTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.txtReturnTripThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)

        // The underline tints mark the active tab: the onward view gets light blue and the return
        // view gets grey; highlightReturn swaps the two.
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.light_blue_00C1D4)
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey_6D6E71)
    }
    /**
     * Mirror of highlightOnward, with return elements active and onward elements inactive.
     */
    private fun highlightReturn(){
        binding.tabLayout.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.txtTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.txtThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.txtReturnTripOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtReturnTripTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtReturnTripThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))

        binding.tabLayout.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)

        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey_6D6E71)
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.light_blue_00C1D4)
    }

}
