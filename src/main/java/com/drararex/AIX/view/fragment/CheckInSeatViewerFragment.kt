/*
 * Shows the check-in seat overview for the onward journey and, on round trips, the return journey,
 * and starts check-in once every selected passenger has a seat on each segment. onCreateView
 * inflates the binding, attaches observers to the activity-shared CheckInViewModel, builds the
 * journey tabs and the segment adapter, and then requests the seat maps. onViewCreated creates the
 * two services and requests the payment amounts. A tap on a tab only sets the view model's search
 * state; the observer turns that state into tab highlighting and an adapter refresh, and row taps
 * open the seat selection screen. Continue checks for missing seats, then processCheckIn reads the
 * balance and either checks the guests in or leaves for the fare breakup screen.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSeatBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.SeatMapV2ResponseItem
import com.drararex.AIX.model.entity.addons.AddBundleRequest
import com.drararex.AIX.model.entity.addons.AddBundleRequestWrapper
import com.drararex.AIX.model.entity.addons.AddBundleResponse
import com.drararex.AIX.model.entity.addons.AddSSRsRequest
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.addons.SsrKey
import com.drararex.AIX.model.entity.addons.UpgradeRequest
import com.drararex.AIX.model.entity.checkIn.CheckInPassenger
import com.drararex.AIX.model.entity.checkIn.CheckInRequest
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.CalendarSelectionState.ONWARD
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInSeatDetailsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CheckInSeatViewerFragment : Fragment() {

    /**
     * Holds the inflated view binding. The non-null accessor below throws while this is null, so
     * binding may only be read from onCreateView onwards.
     */
    private var _binding: FragmentSeatBinding? = null
    private val binding get() = _binding!!

    var seatMapResponse: ArrayList<SeatMapV2ResponseItem>? = null
    private lateinit var addOnService: AddOnSelectionService
    /**
     * This is assigned in onViewCreated, which runs after onCreateView. Code called from
     * setupViewModel, setupViews or fetchSeatMap must not touch it. Click handlers and the
     * check-in path run later, so they can use it.
     */
    internal lateinit var checkInService: CheckInService
    private lateinit var checkInSeatDetailsAdapter: CheckInSeatDetailsAdapter
    /**
     * Koin's sharedViewModel resolves these view models in the host activity's scope. Passengers,
     * seats and journeys chosen on other check-in screens are therefore visible here.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Reads the two optional string arguments written by newInstance. If there are no arguments,
     * both stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The order matters. setupViewModel registers the searchState observer, which uses the adapter
     * that setupViews creates next. This works because LiveData delivers only once the view
     * lifecycle reaches STARTED, and by then the adapter exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSeatBinding.inflate(inflater, container, false)
        // The cast assumes the host activity is MainActivity; any other host makes it throw.
        activity?.let {
            (activity as MainActivity?)?.getToolBar(getString(R.string.seat_selection))
        }

        setupViewModel()
        setupViews()
        setupListeners()
        // Logs a screen-view analytics event for this fragment class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this.javaClass,2))
        // Requests the onward seat map every time. On a round trip a return request follows at
        // once, without waiting for the first one; the results are handled inside the view model.
        fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))

        if (checkInViewModel.getJourneyType() == JourneyType.ROUND_TRIP){
            fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkInService = CheckInServiceImpl(checkInViewModel)
        addOnService= AddOnSelectionServiceImpl(addOnsViewModel)
        // The !! means this screen expects the PNR data, with its anonymous token, to be loaded
        // already. The V2 amount feeds the Pay total through the bookingPaymentAmountV2 observer.
        // The second call uses the navigation token and has no observer here.
        checkInViewModel.fetchPaymentAmountV2(checkInViewModel.withPnrData.value?.data?.anonymousToken!!)
        checkInViewModel.fetchPaymentAmount(checkInViewModel.navToken)
    }

    private fun setupViewModel() {
        // Hands the view model a reference to checkInSelectedGuests, so check-in of the flagged
        // legs can be started from code holding the view model.
        checkInViewModel.setCheckInPaymentCallBack(::checkInSelectedGuests)

        // The loader is shown only while a seat map is LOADING. ERROR and CODE both hide it and
        // behave the same way: a 401 opens the session-timeout dialog, and any other code shows
        // nothing.
        checkInViewModel.seatMapStatus.observe(viewLifecycleOwner) { status ->
            when (status.status) {
                Status.SUCCESS -> {
                    binding.loaderSeats.root.visibility = View.GONE
                }
                Status.LOADING -> {
                    binding.loaderSeats.root.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    binding.loaderSeats.root.visibility = View.GONE
                    if (status.code == 401) { activity?.let { Utils.sessionTimeOutDialog(it) } }
                }

                Status.CODE -> {
                    binding.loaderSeats.root.visibility = View.GONE
                    if (status.code == 401) { activity?.let { Utils.sessionTimeOutDialog(it) } }
                }
            }
        }

        // A null state is ignored. Otherwise the adapter is switched first, then the matching tab
        // is highlighted and the header shows that leg's destination. If that journey is null, the
        // header text is cleared.
        checkInViewModel.searchState.observe(viewLifecycleOwner) { selectedJourney ->
            selectedJourney ?: return@observe
            checkInSeatDetailsAdapter.updateSearchState(selectedJourney)
            when(selectedJourney) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    val destination = checkInViewModel.onwardJourney?.designator?.destination
                    binding.txtDestStation.text = destination
                }
                CalendarSelectionState.RETURN -> {
                    highlightReturn()
                    val destination = checkInViewModel.returnJourney?.designator?.destination
                    binding.txtDestStation.text = destination
                }
            }
        }

        // Formats the balance due from the V2 amount as the Pay total. Each posted result is
        // expected to carry data with a breakdown, because of the !!.
        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner){ result ->
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(),result.data?.breakdown?.balanceDue!!)
        }

    }

    /**
     * Hides the wallet fare row and relabels the fare as Pay. Then it sets up the tabs, the stop
     * markers and the segment list from the shared view models.
     */
    private fun setupViews() {
        binding.bottomFixedBar.apply {
            labelFareWallet.visibility= View.GONE
            textTotalFareWallet.visibility= View.GONE
            imgFareDropDownWallet.visibility= View.GONE
            dividerView.visibility= View.GONE
            labelFare.text = getString(R.string.pay)
        }
        binding.tabLayout.root.visibility = View.VISIBLE
        // A leg tab goes INVISIBLE when no checked-in passenger is flagged for that leg. INVISIBLE
        // views take no touches, so that tab cannot be tapped. With no onward passengers, the
        // add-on selection starts on RETURN.
        if(!isJourneyForCheckIn(CalendarSelectionState.ONWARD)) {
            binding.tabLayout.guestOneWayLayout.visibility = View.INVISIBLE
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        }
        if(!isJourneyForCheckIn(CalendarSelectionState.RETURN)) {
            binding.tabLayout.guestReturnTripLayout.visibility = View.INVISIBLE
        }
        // onwardJourney must be set before this screen opens. Its origin and destination label the
        // first tab.
        binding.tabLayout.textOneWayFrom.text = checkInViewModel.onwardJourney!!.designator.origin
        binding.tabLayout.textOneWayTo.text = checkInViewModel.onwardJourney!!.designator.destination


        // On a one-way trip the return tab becomes GONE, which frees its space instead of keeping
        // a blank slot.
        if(checkInViewModel.getJourneyType()==JourneyType.ROUND_TRIP){
            binding.tabLayout.textReturnTripTo.text = checkInViewModel.returnJourney!!.designator.destination
            binding.tabLayout.textReturnTripFrom.text = checkInViewModel.returnJourney!!.designator.origin
        }
        else {
            binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
        }

        if (addOnsViewModel.selectedOnwardJourney != null) {
            // The stop count is the number of segments minus one. For example, 3 segments give 2
            // stops, so slots 2 and 3 show segments[0] and segments[1]. With three stops the
            // mapping is segments[0] to txtTwo, [1] to txtOne and [2] to txtThree. An empty
            // segment list gives -1 and reaches the else branch.
            val onwardSegmentsSize = addOnsViewModel.selectedOnwardJourney!!.segments.size - 1
            when (onwardSegmentsSize) {
                0 -> {
                    updateOneWayNoStop()
                }

                1 -> {
                    updateOneWayFirstStop()
                    binding.tabLayout.txtOne.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[0].designator.destination
                }

                2 -> {
                    updateOneWaySecondStop()
                    binding.tabLayout.txtTwo.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[0].designator.destination
                    binding.tabLayout.txtThree.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[1].designator.destination
                }

                3 -> {
                    updateOneWayThirdStop()
                    binding.tabLayout.txtTwo.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[0].designator.destination
                    binding.tabLayout.txtOne.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[1].designator.destination
                    binding.tabLayout.txtThree.text =
                        addOnsViewModel.selectedOnwardJourney!!.segments[2].designator.destination
                }

                else -> {
                    updateOneWayNoStop()
                    Utils.write("More than 3 stops, stops =$onwardSegmentsSize")
                }
            }
        }

        if(addOnsViewModel.selectedReturnJourney != null) {
            // Safe calls here mean a missing segment list counts as zero segments. That gives -1
            // and takes the else branch instead of throwing.
            val returnSegmentsSize = (addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0) - 1

            when (returnSegmentsSize) {
                0 -> {
                    updateReturnNoStop()
                }

                1 -> {
                    updateReturnFirstStop()
                    binding.tabLayout.txtReturnTripOne.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.designator?.destination
                }

                2 -> {
                    updateReturnSecondStop()
                    binding.tabLayout.txtReturnTripTwo.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(1)?.designator?.destination
                }

                3 -> {
                    updateReturnThirdStop()
                    binding.tabLayout.txtReturnTripTwo.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.designator?.destination
                    binding.tabLayout.txtReturnTripOne.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(1)?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text =
                        addOnsViewModel.selectedReturnJourney?.segments?.get(2)?.designator?.destination
                }

                else -> {
                    updateReturnNoStop()
                    Utils.write("More than 3 stops, stops =$returnSegmentsSize")
                }
            }
        }

        // The adapter opens on the onward leg. onwardJourney and the checked-in passenger list
        // must be non-null, while the return journey may be null. It receives two callbacks: one
        // for a passenger row (journey key, segment, passenger index) and one for a segment.
        checkInSeatDetailsAdapter =
            CheckInSeatDetailsAdapter(
                checkInViewModel.onwardJourney!!,
                checkInViewModel.returnJourney,
                checkInViewModel.seatMapChart,
                CalendarSelectionState.ONWARD,
                checkInViewModel.getCheckedInPassengers().value!!,
                ::itemSelectionListener,
                ::selectItemListener
            )

        binding.recyclerSeatDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = checkInSeatDetailsAdapter
        }
    }

    /**
     * Needs searchState to be set, because of the !!. It records the flight number of the tapped
     * segment from the current leg's selected journey. It then opens seat selection for that
     * segment at passenger index 0, using an empty journey key if no journey is selected.
     */
    private fun selectItemListener(segmentIndex: Int) {
        if(checkInViewModel.searchState.value!! == CalendarSelectionState.ONWARD) {
            Utils.setFlightNumber(addOnsViewModel.selectedOnwardJourney!!.segments[segmentIndex])
        } else {
            Utils.setFlightNumber(addOnsViewModel.selectedReturnJourney!!.segments[segmentIndex])
        }

        val action = CheckInSeatViewerFragmentDirections.actionCheckInSeatViewerFragmentToCheckInSeatSelectionFragment(
                checkInViewModel.selectedJourney.value?.journeyKey ?: "",segmentIndex,0)
        findNavController().navigate(action)
    }

        /**
         * Returns true at the first passenger flagged for the given leg and false when none is,
         * including for an empty list. The passenger LiveData must hold a value.
         */
        private fun isJourneyForCheckIn(selectionState: CalendarSelectionState) : Boolean {
        for(i:Int in checkInViewModel.getCheckedInPassengers().value!!.indices) {
            if(selectionState==ONWARD && checkInViewModel.getCheckedInPassengers().value!![i].isPassengerSelectedInOnWard) {
                return true
            } else if(selectionState== CalendarSelectionState.RETURN && checkInViewModel.getCheckedInPassengers().value!![i].isPassengerSelectedInReturnWard) {
                return true
            }
        }
        return false
    }

    /**
     * No onward stops: hides all three onward stop dots and labels. The else branches reuse this
     * for unsupported counts.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.apply {
            imgDot1.visibility= View.INVISIBLE
            txtOne.visibility= View.INVISIBLE
            imgDot2.visibility= View.INVISIBLE
            txtTwo.visibility= View.INVISIBLE
            imgDot3.visibility= View.INVISIBLE
            txtThree.visibility= View.INVISIBLE
        }

    }

    /**
     * Return-tab counterpart of updateOneWayNoStop.
     */
    private fun updateReturnNoStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    /**
     * One stop: only slot 1 is shown, and setupViews fills it with the first segment's
     * destination.
     */
    private fun updateOneWayFirstStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.INVISIBLE
            txtTwo.visibility = View.INVISIBLE
            imgDot3.visibility = View.INVISIBLE
            txtThree.visibility = View.INVISIBLE
        }
    }

    private fun updateReturnFirstStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    /**
     * Two stops: slots 2 and 3 are shown and slot 1 is hidden.
     */
    private fun updateOneWaySecondStop() {
        binding.tabLayout.apply {
            imgDot1.visibility= View.INVISIBLE
            txtOne.visibility= View.INVISIBLE
            imgDot2.visibility= View.VISIBLE
            txtTwo.visibility= View.VISIBLE
            imgDot3.visibility= View.VISIBLE
            txtThree.visibility= View.VISIBLE
        }
    }

    private fun updateReturnSecondStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    /**
     * Three stops: all three onward slots are shown.
     */
    private fun updateOneWayThirdStop() {

        binding.tabLayout.apply {
            imgDot1.visibility= View.VISIBLE
            txtOne.visibility= View.VISIBLE
            imgDot2.visibility= View.VISIBLE
            txtTwo.visibility= View.VISIBLE
            imgDot3.visibility= View.VISIBLE
            txtThree.visibility= View.VISIBLE
        }
    }

    private fun updateReturnThirdStop() {

        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches the click handlers for feedback, the leg tabs, the fare breakup and Continue.
     */
    private fun setupListeners() {

        binding.npsFeedbackButton.setOnClickListener {
            findNavController().navigate(R.id.npsFeedbackFragment)
        }

        binding.tabLayout.apply {
            // Tab taps only change the search state. Highlighting and the adapter refresh follow
            // from the searchState observer.
            guestOneWayLayout.setOnClickListener {
                    checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
            }
            guestReturnTripLayout.setOnClickListener {
                    checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
            }
        }

        binding.bottomFixedBar.apply {
            imgFareDropDown.setOnClickListener {
                findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
            }

            btnContinue.setOnClickListener {

                // For the journey matching checkInService.selectedJourney, every checked-in
                // passenger needs a seat on every segment index of that journey. For example, 2
                // passengers and 2 segments give 4 lookups, and any miss sets the flag. If the
                // journey is not found in the PNR data, the segment count is 0 and nothing is
                // checked.
                var seatMissing = false

                val journey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == checkInService.selectedJourney.journeyKey }
                val noOfSegments: Int = journey?.segments?.size ?: 0
                checkInViewModel.getCheckedInPassengers().value?.let { it ->
                    for(passenger in it) {
                        for (seg in 0 until noOfSegments) {
                            val seats= passenger.selectedSeats.find { it1 ->
                                it1.journeyKey == checkInService.selectedJourney.journeyKey && it1.segmentIndex==seg}
                            if(seats == null) {
                                seatMissing = true
                            }
                        }
                    }
                }

                // A missing seat opens the seat-selection prompt. Otherwise the loader is shown
                // before processCheckIn, which hides it again on every path that returns.
                if(seatMissing) {
                    activity?.let {it1->
                        Utils.seatSelectDialog(it1,"Uh-oh!","Please select seat", R.drawable.ic_seatselection)
                    }
                } else {
                    activity?.let { Utils.showLoader(it) }
                    processCheckIn()
                }
            }
        }


    }
    /**
     * Runs on the main thread in MainScope and first awaits the current balance. Check-in goes
     * ahead only when the status is Confirmed, the paid status is PaidInFull and balanceDue is at
     * most 0.0. For example, 0.0 commits the booking and checks guests in, while 150.0 sets the
     * payments navigation flow and opens the fare breakup.
     */
    private fun processCheckIn() {
        MainScope().launch {
            try {
                val balanceResult = checkInViewModel.fetchPaymentAmountAsync().await()
                if(balanceResult.status == Status.SUCCESS) {
                    balanceResult.data!!.let {
                        if (it.info.status == "Confirmed" && it.info.paidStatus=="PaidInFull" && (it.breakdown.balanceDue <= 0.0)) {
                            manageViewModel.manageCommitBooking(checkInViewModel.navToken)
                            checkInSelectedGuests()
                        } else {
                            activity?.let { Utils.hideLoader(it) }
                            //display payments screen only
                            CheckInSeatViewerFragmentDirections.actionCheckInSeatViewerFragmentToCheckInPaymentsFragment("CheckInSeatViewer")
                            AppState.navFlow = NavigationFlow.CHECK_IN_PAYMENTS
                            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
                        }
                    }
                    // The step-5 analytics event is logged only after a successful balance fetch,
                    // whichever branch ran.
                    AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.fc_flightCheck_in_process_step_5,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this.javaClass,2))
                }
                else if (balanceResult.code == 401) { activity?.let {it1->Utils.hideLoader(it1); Utils.sessionTimeOutDialog(it1)
                }}
                else { activity?.let { Toast.makeText(it, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show() } }
                // Hides the loader after every non-throwing path, including after check-in has
                // finished.
                activity?.let { Utils.hideLoader(it) }
            }
            catch (e: Exception) {
                // Any exception from the fetch or the check-in calls ends here: the loader is
                // hidden, a toast is shown and the trace is printed.
                activity?.let { Utils.hideLoader(it) }
                activity?.let { Toast.makeText(it, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show() }
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one check-in request for a leg. The journey key comes from the view model, and the
     * passengers are those flagged for that leg. For example, three passengers with two flagged
     * onward give two CheckInPassenger entries. The same key goes into both the wrapper and the
     * inner request. If nobody is flagged, the passenger list is empty.
     */
    private fun checkInSelectedRequest(journeyType: CalendarSelectionState): CheckInRequestWrapper {

        val journeyKey = if(journeyType == ONWARD)  { checkInViewModel.computeJourneyKey(ONWARD) }
                                else { checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN) }

        val passengers = when(journeyType) {
            ONWARD -> checkInService.checkedInPassengerList
                .filter { it.isPassengerSelectedInOnWard }.map { CheckInPassenger(it.passengerKey) }
            CalendarSelectionState.RETURN -> checkInService.checkedInPassengerList
                .filter { it.isPassengerSelectedInReturnWard }.map { CheckInPassenger(it.passengerKey) }
        }


        val checkIn = CheckInRequestWrapper(
            navToken = checkInViewModel.navToken,
            journeyKey = journeyKey,
            checkInRequest= CheckInRequest(
                passengers = passengers,
                journeyKey = journeyKey,
                )
            )

        return checkIn
    }

    /**
     * Checks in each leg whose flag is set. When both legs are flagged they are sent one after the
     * other, onward first; a failed onward response decides what follows, else the return one. If
     * neither flag is set nothing is sent. An exception is printed and opens the failure dialog.
     */
    suspend fun checkInSelectedGuests() {
    try {
    if(checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked) {
            val checkInReq1 = checkInSelectedRequest(ONWARD)
            val checkInReq2 = checkInSelectedRequest(CalendarSelectionState.RETURN)
            val checkInResponse1 = checkInViewModel.processCheckInAsync(checkInReq1).await()
            val checkInResponse2 = checkInViewModel.processCheckInAsync(checkInReq2).await()
            (if (checkInResponse1.status == Status.SUCCESS) checkInResponse2 else checkInResponse1).let {
                // The answer is handled on the main dispatcher: the confirmation on success, the
                // session dialog on 401, the failure dialog otherwise.
                withContext(Dispatchers.Main) {
                    CheckInSelectedGuestsResultHandler(it, this@CheckInSeatViewerFragment).handle()
                }
            }
        }
        else if(checkInViewModel.onwardFlightIsChecked && !checkInViewModel.returnFlightIsChecked){
            val checkInReq = checkInSelectedRequest(ONWARD)
            val checkInResponse = checkInViewModel.processCheckInAsync(checkInReq).await()
            checkInResponse.let {
                withContext(Dispatchers.Main) {
                    CheckInSelectedGuestsResultHandler(it, this@CheckInSeatViewerFragment).handle()
                }
            }
        }
        else if(!checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked) {
            val checkInReq = checkInSelectedRequest(CalendarSelectionState.RETURN)
            val checkInResponse = checkInViewModel.processCheckInAsync(checkInReq).await()
            checkInResponse.let {
                withContext(Dispatchers.Main) {
                    CheckInSelectedGuestsResultHandler(it, this@CheckInSeatViewerFragment).handle()
                }
            }
        }
    }
    catch (e:Exception){
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // Navigates only while the fragment is still attached, because findNavController
                // needs a host.
                if (isAdded) findNavController().navigate(R.id.paymentFailedDialogFragment)
            }
        }
    }


    private fun makeNavitaireCalls() {
        GlobalScope.launch {
            registerAddonsToServer()
            registerBundlesToServer()
        }
    }

    /**
     * Requests bundles for the onward journey only. There is one request per passenger whose
     * bundle map has a bundle code for that key; other passengers are skipped. For example, with
     * passengers A (bundle), B (none) and C (bundle), two requests are made and the results come
     * back in the order A, C. An empty passenger list returns an empty list.
     */
    suspend fun registerBundlesToServer(): List<Resource<AddBundleResponse>> {
        val list = checkInViewModel.getCheckedInPassengers().value?: listOf()
        // SSR keys to upgrade along with the passenger's bundle
        fun bundleSsrKeys(passenger: PassengerDetails): List<SsrKey> = listOf()
        val deferredList = mutableListOf<Deferred<Resource<AddBundleResponse>>>()
        val journeyKey = checkInViewModel.computeJourneyKey(ONWARD)

        for(passenger in list) {
            if((passenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode)== null) continue
            val bundleCode = (passenger.selectedAddons.bundlePackMap[journeyKey])?.bundleDdata?.bundleCode
            //setting upgrade data
            val upgradeRequest = if(bundleSsrKeys(passenger).isNotEmpty()) {
                val upgradeSsr = bundleSsrKeys(passenger)
                val upgrade = UpgradeRequest(Utils.getString(requireContext(), "CurrencyCode").toString(), false, upgradeSsr)
                AddBundleRequest(bundleCode = bundleCode!!, journeyKey = journeyKey, passengerKeys = listOf(passenger.passengerKey), upgradeRequest = upgrade)
            }
            else {
                AddBundleRequest(bundleCode = bundleCode!!, journeyKey = journeyKey, passengerKeys = listOf(passenger.passengerKey))
            }
            val addBundleRequest = AddBundleRequestWrapper(upgradeRequest,
                checkInViewModel.withPnrData.value?.data?.anonymousToken!!)
            // Each request starts at once as a Deferred, so all of them run concurrently. awaitAll
            // then waits for every one and fails if any of them fails.
            deferredList.add ( bookingViewModel.addBundle(addBundleRequest) )
        }
        return deferredList.awaitAll()
    }

    private fun makeNavitaireCallsV2() {
        GlobalScope.launch {
            registerAddonsToServer()
            registerBundlesToServer()
        }
    }

    /**
     * Turns each key in the add-on service's fresh list into an SsrKey and sends them all in one
     * request, with the currency code and anonymous token. The list is cleared before sending, so
     * the keys are gone from it whatever the result. A later call sends only keys added after this
     * one.
     */
    suspend fun registerAddonsToServer(): Resource<AddSSRsResponse> {
        // Set SSR addons request list
        val addSSRsRequestList = ArrayList<SsrKey>()
        val freshAddonsPerPax = checkInViewModel.getCheckedInPassengers().value

        //todo for both journeys?
        addOnService.freshAddonsList.forEachIndexed { index, added ->
            addSSRsRequestList.add(
                SsrKey(
                    ssrKey = added
                )
            )
        }
        addOnService.freshAddonsList.clear()

        val addSSRsRequest = AddSSRsRequestWrapper(
            AddSSRsRequest(
                    currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                    keys = addSSRsRequestList,
                ),
                navToken = checkInViewModel.withPnrData.value?.data?.anonymousToken!!,
            )
        return checkInViewModel.addSSRs(addSSRsRequest)
    }

    /**
     * Marks the onward tab as active: black text and active icons for the onward route and its
     * stops, grey text and inactive icons for the return tab. The two indicator views swap between
     * light blue and grey.
     */
    private fun highlightOnward() {
        binding.tabLayout.apply {
            textOneWayFrom.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            textOneWayTo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            imgSource.setImageResource(R.drawable.ic_origin_active)
            imgDestination.setImageResource(R.drawable.ic_destination_active)
            imgDot1.setImageResource(R.drawable.ic_origin_active)
            imgDot2.setImageResource(R.drawable.ic_origin_active)
            imgDot3.setImageResource(R.drawable.ic_origin_active)
            txtOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtReturnTripOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_6D6E71
                )
            )
            txtReturnTripTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_6D6E71
                )
            )
            txtReturnTripThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_6D6E71
                )
            )
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_6D6E71
                )
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_6D6E71
                )
            )
            imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
            imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)
            view.backgroundTintList = ContextCompat.getColorStateList(requireActivity(),R.color.light_blue_00C1D4)
            returnTripView.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.grey_6D6E71)
        }
    }

    /**
     * Mirror of highlightOnward, with the return tab active and the onward tab greyed out.
     */
    private fun highlightReturn() {
        binding.tabLayout.apply {
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
            txtTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
            txtThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
            txtReturnTripOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtReturnTripTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            txtReturnTripThree.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_000000
                )
            )
            textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
            textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_6D6E71))
            imgSource.setImageResource(R.drawable.ic_origin_inactive)
            imgDestination.setImageResource(R.drawable.ic_destination_inactive)
            imgDot1.setImageResource(R.drawable.ic_origin_inactive)
            imgDot2.setImageResource(R.drawable.ic_origin_inactive)
            imgDot3.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)
            imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)
            view.backgroundTintList = ContextCompat.getColorStateList(requireActivity(),R.color.grey_6D6E71)
            returnTripView.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.light_blue_00C1D4)

        }
    }

    /**
     * Asks the view model for one journey's seat map, using the current navigation token.
     */
    private fun fetchSeatMap(journeyKey: String) {
        checkInViewModel.fetchSeatMapForJourney(
            SeatMapRequestEntity(
                journeyKey = journeyKey,
                navToken = checkInViewModel.navToken
            )
        )
    }

    /**
     * Opens seat selection for the exact journey, segment and passenger row that the adapter
     * reports.
     */
    private fun itemSelectionListener(journeyKey: String, segmentIndex: Int, passIndex: Int) {
        val action = CheckInSeatViewerFragmentDirections.actionCheckInSeatViewerFragmentToCheckInSeatSelectionFragment(
                journeyKey,segmentIndex,passIndex)
        findNavController().navigate(action)
    }

    /**
     * Factory for direct creation with the two string arguments, which onCreate reads back.
     * Navigation actions do not go through this factory.
     */
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInSeatViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
