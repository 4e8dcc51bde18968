/*
 * Drives the seat-selection step of a booking. It shows one seat-details list covering the
 * passengers and the onward and optional return journeys, a fare bar and a continue button.
 * onStart asks BookingViewModel for the fare breakup and for one seat map per journey. The
 * observers then push seat maps, passenger changes and the active journey into SeatDetailsAdapter
 * and recompute the total shown in the fare bar. Journey keys come from BookingViewModel when a
 * flight was picked in search, and otherwise from AddOnsViewModel. Adapter taps and seat-selection
 * callbacks open the seat picker with parallel passenger-key and name arrays, and continue leads
 * to payment only once every passenger has a seat on every segment.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSeatBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SeatMapV2ResponseItem
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.SeatDetailsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Every view model is shared with the hosting activity, so the passengers, selected flights and
 * seat maps set by earlier steps are read here rather than passed in arguments.
 */
class SeatFragment : Fragment() {
    private var _binding: FragmentSeatBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout, so every view access must happen
     * after that point.
     */
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null
    var passengerDetails: ArrayList<PassengerDetails>? = null
    private lateinit var seatDetailsAdapter: SeatDetailsAdapter
    var seatMapResponse: ArrayList<SeatMapV2ResponseItem>? = null
    /**
     * Holds the last total computed by setUpTotalAndWallet, before any wallet deduction; the
     * wallet screen receives this value as its amount.
     */
    private var totalFlightPrice: Double = 0.0
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    private val cmsRepository: CmsRepository by inject()
    /**
     * passengerKeys, pfname and plname are parallel lists filled in the same loop, so index i
     * refers to the same passenger in all three when they are turned into navigation arrays.
     */
    private val passengerKeys: MutableList<String> = ArrayList()
    private val pfname: MutableList<String> = ArrayList()
    private val plname: MutableList<String> = ArrayList()
    /**
     * Bound to the main looper so the delayed dialog and loader calls run on the UI thread;
     * onDestroyView clears every pending callback on it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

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
        // Inflate the layout for this fragment
        _binding = FragmentSeatBinding.inflate(inflater, container, false)
        (activity as BookingActivity?)?.setupView()
        // Delayed callbacks are scheduled only while the activity is not finishing and the
        // fragment is attached, so no timers are queued for a screen that is going away.
        if (!(context as Activity).isFinishing) {
            (activity as Activity?)?.let {
                if (isAdded) {
                    // Session times out after 15 minutes; the loader is dropped after 9 seconds
                    timeoutHandler.postDelayed({
                        Utils.sessionTimeOutDialog(
                            it
                        )
                    }, 15 * 60 * 1000L)
                    timeoutHandler.postDelayed({ Utils.hideLoader(it) }, 9 * 1000L)

                }
            }
        }
        val onwardSelectedFlight = searchFlightViewModel.onwardSelectedFlight.value
        val returnSelectedFlight = searchFlightViewModel.returnSelectedFlight.value
        val searchState: CalendarSelectionState = CalendarSelectionState.ONWARD
        // The passenger list must already be set by an earlier step; a null value throws here and
        // the view is never built.
        val passengers = bookingViewModel.detailedPassengers.value!!

        val itemSelectedListener: (Int) -> Unit = this::selectItemListener

        // The adapter receives the first and second values of the seat map chart in the map's
        // iteration order, taken as onward and return; either is null when the chart holds fewer
        // entries or has not loaded yet.
        seatDetailsAdapter = SeatDetailsAdapter(
            onwardSelectedFlight, returnSelectedFlight,
            searchState,
            passengers,
            itemSelectedListener,
            bookingViewModel,
            bookingViewModel.seatMapChart.value?.values?.elementAtOrNull(0),
            bookingViewModel.seatMapChart.value?.values?.elementAtOrNull(1),
            requireActivity() as Activity,
            addOnsViewModel
        )

        with(binding.recyclerSeatDetails) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = seatDetailsAdapter
        }
        // The tab strip stays hidden; switching between onward and return is driven by the
        // searchState observer instead.
        binding.tabLayout.root.visibility = View.GONE
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // The loader is shown only when no seat map is cached yet; an already filled chart is
        // displayed at once, while the fetches below still run.
        if (bookingViewModel.seatMapChart.value == null || bookingViewModel.seatMapChart.value!!.isEmpty())
            Utils.showLoader(requireActivity())
        // The fare breakup is requested only when a navigation token exists; without one the fare
        // bar keeps its previous text.
        bookingViewModel.navToken?.let {
            bookingViewModel.fetchFareBreakupAndState(
                it
            )
        }
        setupViewModel()
        setupListeners()
        // A flight picked in search takes precedence: its journey keys come from BookingViewModel,
        // and without it the add-on journeys supply them. A return map is fetched only for a round
        // trip, so a one-way booking makes one request.
        searchFlightViewModel.onwardSelectedFlight.value?.let {
            Utils.getFlightNumber(it.flightData, 0)
            fetchSeatMapForJourney(bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
            if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP)
                fetchSeatMapForJourney(bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
        } ?: run {
            fetchSeatMapForJourney(computeJourneyKeyAddOn(CalendarSelectionState.ONWARD))
            if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP)
                fetchSeatMapForJourney(computeJourneyKeyAddOn(CalendarSelectionState.RETURN))
        }
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity, AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity, javaClass, 1
            )
        )
    }

    /**
     * Returns an empty string when the add-on journey has no key, or when no return journey was
     * selected, rather than null.
     */
    fun computeJourneyKeyAddOn(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> addOnsViewModel.selectedOnwardJourney.journeyKey
                ?: ""

            CalendarSelectionState.RETURN -> addOnsViewModel.selectedReturnJourney?.journeyKey
                ?: ""
        }
    }

    private fun setupViews() {
        binding.txtDestStation.text = searchFlightViewModel.destination.value?.travelLocationCode
    }

    private fun setupViewModel() {
        // When the passenger list changes after a copy-seats action, a snackbar reports that a
        // seat was unavailable. The flag is then cleared, so the message appears once per copy
        // action.
        bookingViewModel.detailedPassengers.observe(viewLifecycleOwner) { passengers ->
            if (bookingViewModel.copySeatsClicked)
                Utils.showSnackbar(
                    requireActivity(),
                    "Seat not available so select a different seat"
                )
            seatDetailsAdapter.updatePassengerState(passengers)
            bookingViewModel.copySeatsClicked = false
        }
        // Only a successful response with data replaces seatMapResponse; selectItemListener needs
        // it to be non-empty before it navigates.
        bookingViewModel.seatMap.observe(viewLifecycleOwner) { seatMap ->
            seatMap.data?.let {
                seatMapResponse = it
            }
        }
        bookingViewModel.seatMapChart.observe(viewLifecycleOwner) { seatMaps ->
            if (!seatMaps.isNullOrEmpty()) {
                System.out.println("close")
                try {
                    // Keys are derived the same way as in onStart, so each lookup finds the map
                    // that was fetched under that key.
                    val onwardJourneyKey =
                        if (searchFlightViewModel.onwardSelectedFlight.value != null) bookingViewModel.computeJourneyKey(
                            CalendarSelectionState.ONWARD
                        )
                        else computeJourneyKeyAddOn(CalendarSelectionState.ONWARD)
                    val returnJourneyKey =
                        if (searchFlightViewModel.returnSelectedFlight.value != null) bookingViewModel.computeJourneyKey(
                            CalendarSelectionState.RETURN
                        )
                        else computeJourneyKeyAddOn(CalendarSelectionState.RETURN)
                    // For one-way trips the return map is passed as null even if the chart holds a
                    // second entry.
                    val seatMapReturn: SeatMapV2Response? =
                        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) seatMaps[returnJourneyKey] else null
                    seatDetailsAdapter.updateSeatMap(
                        seatMaps[onwardJourneyKey],
                        seatMapReturn
                    )
                } catch (e: Exception) {
                    // A failed key computation or lookup is logged, and the adapter keeps the seat
                    // maps it already had.
                    Log.e(
                        "KNOWN Exception",
                        "Return Journey Key"+" is null"
                    )
                    e.printStackTrace()
                }
            } else {
                System.out.println("load")

            }
        }
        // A successful response recomputes the fare bar. CODE and ERROR both hide the loader and
        // show the session-timeout dialog on a 401, and any other status is ignored.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    getTotalFare(it.data!!)
                }

                Status.CODE -> {
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {

                }
            }
        }
        // These lists are rebuilt on every onStart from the current passengers.
        passengerKeys.clear()
        pfname.clear()
        plname.clear()
        bookingViewModel.detailedPassengers.value?.forEach {
            passengerKeys.add(it.passengerKey)
            // Blank names are kept as empty strings, so the name arrays stay aligned with
            // passengerKeys by index.
            pfname.add(it.firstName ?: "")
            plname.add(it.lastName ?: "")
        }
        // This runs on every onStart, so the previous observer is removed first and only one
        // stays; it is tied to the view lifecycle.
        searchFlightViewModel.searchState.removeObservers(viewLifecycleOwner)
        // Each state change is mirrored into BookingViewModel, switches the adapter to that
        // journey and shows that journey's destination code in the header.
        searchFlightViewModel.searchState.observe(viewLifecycleOwner) {
            when (it) {
                CalendarSelectionState.ONWARD -> {
                    bookingViewModel.searchState.value = CalendarSelectionState.ONWARD
                    seatDetailsAdapter.updateState(CalendarSelectionState.ONWARD)
                    binding.txtDestStation.text =
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.destination
                }

                else -> {
                    bookingViewModel.searchState.value = CalendarSelectionState.RETURN
                    seatDetailsAdapter.updateState(CalendarSelectionState.RETURN)
                    binding.txtDestStation.text =
                        searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.destination
                }
            }
        }
        // Lets the view model call back into seatSelectionListener with a passenger index and a
        // segment index.
        bookingViewModel.setSeatSelectionListener(this::seatSelectionListener)

    }

    /**
     * The currency conversion fee scales with the total passenger count and needs the CMS home
     * model to be loaded; a null count or model throws here.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        var extraFare = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value!!.totalCount!!,
            cmsRepository.aemHomeModel?.items!!.root.items.header.currencyModel.currencyDetails
        )
        // Worked example: add-ons 1000, fees and taxes 200, passenger fare 5000, conversion fee 50
        // and loyalty discount 100 give 6150 for the first breakup.
        val totalPrice: Double =
            fareBreakupResponse.breakups[0].totalAddOns + fareBreakupResponse.breakups[0].totalFeeAndTaxes + fareBreakupResponse.breakups[0].totalPasengerFare +
                    extraFare - fareBreakupResponse.breakups[0].totalLoyaltyDiscount
        setUpTotalAndWallet(totalPrice)
        // With a second breakup, the shown total is replaced by the sum of both. Each breakup
        // includes the conversion fee, so the example above plus a return breakup of 3000 shows
        // 9150.
        if(fareBreakupResponse.breakups.size > 1){

            val totalPriceReturn: Double =
                fareBreakupResponse.breakups[1].totalAddOns + fareBreakupResponse.breakups[1].totalFeeAndTaxes + fareBreakupResponse.breakups[1].totalPasengerFare +
                        extraFare - fareBreakupResponse.breakups[1].totalLoyaltyDiscount
            setUpTotalAndWallet(totalPrice + totalPriceReturn)
        }
    }

    /**
     * The wallet balance is read from stored preferences, and a missing or non-numeric value
     * counts as 0.
     */
    private fun setUpTotalAndWallet(totalPrice: Double) {
        totalFlightPrice = totalPrice
        var walletFare =
            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
        // Only the whole part of the wallet balance is subtracted: a total of 6150.5 with 200.7 in
        // the wallet shows 5950.5. A wallet larger than the total shows 0 instead of a negative
        // fare.
        if (totalPrice >= walletFare) {
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), totalPrice - walletFare.toInt())
        } else {
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), 0.0)
        }
    }

    /**
     * The journey key follows the current search state, so a tap while viewing the return journey
     * sends the return key. The search state must be non-null at this point.
     */
    private fun selectItemListener(index: Int) {
        var onwardJourneyKey: String? = null
        searchFlightViewModel.onwardSelectedFlight.value?.let {
            onwardJourneyKey =
                bookingViewModel.computeJourneyKey(searchFlightViewModel.searchState.value!!)
        } ?: run {
            onwardJourneyKey = computeJourneyKeyAddOn(searchFlightViewModel.searchState.value!!)
        }
        // Nothing happens until a seat map response with at least one item has arrived.
        if (seatMapResponse != null && seatMapResponse!!.size > 0) {
            val passengerKeys = passengerKeys.toTypedArray()
            val id = bookingViewModel.navToken ?: ""
            val journeyKey: String = onwardJourneyKey!!

            val pfname = pfname.toTypedArray()
            val plname = plname.toTypedArray()


            // Opens the seat picker at segment 0, with the tapped adapter index as the passenger
            // index.
            val action = SeatFragmentDirections.actionSeatSelection(
                passengerKeys, id, journeyKey, pfname, plname, 0, index
            )

            findNavController().navigate(action)

        }
    }

    /**
     * Same navigation as selectItemListener, but the segment index comes from the caller and no
     * seat map response check is made.
     */
    private fun seatSelectionListener(pasIndex: Int, segmentIndex: Int = 0) {
        var onwardJourneyKey: String? = null
        searchFlightViewModel.onwardSelectedFlight.value?.let {
            onwardJourneyKey =
                bookingViewModel.computeJourneyKey(searchFlightViewModel.searchState.value!!)
        } ?: run {
            onwardJourneyKey = computeJourneyKeyAddOn(searchFlightViewModel.searchState.value!!)
        }
        // The flight number is always taken from the add-on journeys, even when a searched flight
        // supplied the key. In the RETURN state selectedReturnJourney must be non-null and
        // segmentIndex must be within its segments.
        if (searchFlightViewModel.searchState.value!! == CalendarSelectionState.ONWARD)
            Utils.setFlightNumber(addOnsViewModel.selectedOnwardJourney.segments[segmentIndex])
        else Utils.setFlightNumber(addOnsViewModel.selectedReturnJourney!!.segments[segmentIndex])
        val passengerKeys = passengerKeys.toTypedArray()
        val id = bookingViewModel.navToken ?: ""
        val journeyKey: String = onwardJourneyKey!!
        val pfname = pfname.toTypedArray()
        val plname = plname.toTypedArray()
        val action = SeatFragmentDirections.actionSeatSelection(
            passengerKeys, id, journeyKey, pfname, plname, segmentIndex, pasIndex
        )

        findNavController().navigate(action)
    }

    private fun setupListeners() {
        // Opens the feedback screen with the stored user id, the current screen title, the
        // decrypted first and last names joined with no separator, and the email.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME
                        ).toString() + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_EMAIL
                        ).toString()
                    )
                }
            }
        }
        // Passes totalFlightPrice, the total before wallet deduction, as text, together with a
        // screen title.
        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            findNavController().navigate(
                R.id.guestWalletFragment,
                bundleOf(Pair("amount", totalFlightPrice.toString()), Pair("title", getString(R.string.other_contact_fragment)))
            )
        }
        // The proceed event is logged before the check, so it is recorded whether or not all seats
        // are chosen.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity() as Activity, AAIAppHelper.fb_proceed_to_payments_section,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity() as Activity, javaClass, 1
                )
            )

            // The navigation flow is switched to payment only on the complete-seat path; otherwise
            // a dialog about random seat assignment opens.
            if (checkAllSeatsSelected()) {
                AppState.setNavFlow(NavigationFlow.PAYMENT_FLOW)
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else {
                findNavController().navigate(R.id.randomSeatDialog)
            }
        }
        // The fare breakup screen opens only once quote breakups have loaded; until then a loading
        // snackbar is shown.
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            if (bookingViewModel.quoteData.value?.data?.breakups != null) {
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.loading))
            }
        }
    }

    /**
     * Both the passenger list and the passenger counts must be set, or this throws.
     */
    private fun checkAllSeatsSelected(): Boolean {
        val passengerDetails = bookingViewModel.detailedPassengers.value!!
        val paxCount = bookingViewModel.selectedPassengers.value!!
        // Extra seats count as passengers here, so each one raises the number of seats required.
        val count = paxCount.adultCount + paxCount.childCount + paxCount.extraSeat
        // With a searched onward flight, this counts the onward segments and falls back to the
        // return segments, then to 0, only when the onward segment list is null. Without a
        // searched flight, it uses the add-on onward journey. A round trip adds the return
        // segments, of the searched return flight or else of the add-on return journey.
        val seats =
            (if (searchFlightViewModel.onwardSelectedFlight.value != null) searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments?.size
                ?: (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments?.size
                    ?: 0) else addOnsViewModel.selectedOnwardJourney.segments!!.size) +
                if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments?.size
                    ?: addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0 else 0
        var seatCount = 0
        passengerDetails.forEach {
            seatCount += it.selectedSeats.size
        }

        // Worked example: 2 adults, 1 child and 0 extra seats give 3; a 2-segment onward and a
        // 1-segment return give 3 segments, so exactly 9 selected seats across all passengers
        // return true. Any other total, higher or lower, returns false.
        if (seatCount == seats * count)
            return true
        else
            return false
    }

    private fun bookSeat() {
        // Prepare passenger details and seat selection
        val onward = searchFlightViewModel.onwardSelectedFlight.value!!
        val seatMap = bookingViewModel.seatMap.value
        val unitKey = seatMap?.data?.get(0)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units!![
            0
        ].unitKey
        val seatBlockRqst = unitKey?.let { unitKey ->
            val journeyKey = onward.flightData?.journey?.journeyKey
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
            val seatBlockRequest = SeatBlockRequest(journeyKey ?: "", currencyCode)
            val passengerKey =
                bookingViewModel.detailedPassengers.value?.get(0)!!.passengerKey
            SeatBlockRequestWrapper(
                seatBlockRequest,
                passengerKey,
                unitKey,
                searchFlightViewModel.navToken.value!!
            )
        }
        // Send the request to block the seat
        if (seatBlockRqst != null) {
            bookingViewModel.blockSeatForPassenger(seatBlockRqst)
        }

    }

    private fun fetchSeatMap() {
        val id = searchFlightViewModel.navToken.value!!
        val journeyKey: String = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey!!
        val seatMapRequest = SeatMapRequestEntity(journeyKey, id)
        bookingViewModel.fetchSeatMap(seatMapRequest)
    }

    /**
     * A null journey key and a missing navigation token are both sent as empty strings rather than
     * blocking the request.
     */
    private fun fetchSeatMapForJourney(journeyKey: String?) {
        val id = searchFlightViewModel.navToken.value ?: ""
        val seatMapRequest = SeatMapRequestEntity(journeyKey ?: "", id)
        bookingViewModel.fetchSeatMapForJourney(seatMapRequest)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback, so neither the session dialog nor the
        // delayed loader hide can fire after the view is gone.
        timeoutHandler.removeCallbacksAndMessages(null)
        Utils.hideLoader(requireActivity())
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SeatFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
