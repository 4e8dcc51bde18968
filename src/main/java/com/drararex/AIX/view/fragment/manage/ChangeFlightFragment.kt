/*
 * Shows flight search results for changing a booked flight and takes the user from picking fares
 * to selling the new trip. onCreateView builds or reuses the binding and starts a GST lookup.
 * onViewCreated registers observers on the activity-shared view models. onStart wires the
 * listeners, builds the adapter on the first start and, unless returning from the fare breakup,
 * runs a new availability search. A fare tap confirms the onward or return SelectedFlight and
 * requests a quote, shown as the difference from the booking's current total; Continue then sends
 * a trip sell request built from fare keys, journey keys and infant SSRs, and its success opens
 * the add-ons screen.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFlightSearchBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.FlightSearchAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.SsrMapRequest
import com.drararex.AIX.model.utility.CalendarSelectionState
import java.util.GregorianCalendar
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import com.drararex.AIX.model.utility.Status
import kotlin.jvm.JvmStatic
import androidx.constraintlayout.widget.ConstraintLayout
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.FareType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import com.drararex.AIX.model.entity.FlightData
import android.view.View.VISIBLE
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.utility.Resource
import coil.load
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.Fare
import com.drararex.AIX.model.entity.flightSearch.FareDetails
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.PassengersInfo
import com.drararex.AIX.model.entity.TripSellKey
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.Identifier
import com.drararex.AIX.model.entity.Item
import com.drararex.AIX.model.entity.Key
import com.drararex.AIX.model.entity.Market
import com.drararex.AIX.model.entity.Marketsell
import com.drararex.AIX.model.entity.QuoteDesignator
import com.drararex.AIX.model.entity.QuotePassengers
import com.drararex.AIX.model.entity.QuoteRequest
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.Ssr
import com.drararex.AIX.model.entity.SsrX
import com.drararex.AIX.model.entity.Ssrsell
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.flightSearch.Filters
import java.util.ArrayList
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.Itemsell
import com.drararex.AIX.model.entity.SsrXsell

class ChangeFlightFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set to true at the end of the first onStart, so setupViews runs once per fragment instance;
     * that call creates flightSearchAdapter and the click listeners on the reused binding. Nothing
     * in this class sets it back to false.
     */
    private var viewInitialized = false
    /**
     * True when the booking's infant list is non-empty; mapSsrsForNewSelections recomputes it and
     * skips the SSR mapping calls when it is false.
     */
    var apiCallFlag = false
    /**
     * Becomes true when the first GST record returned has a gstNumber, and nothing here sets it
     * back to false. It decides whether the SME header or the VistaVIP header is offered, and it
     * is passed to the adapter and to the compare-fares screen.
     */
    private var isSMEFare: Boolean = false
    /**
     * Copy of the latest stops filter. Together with departureTime and arrivalTime, it decides
     * whether the filter button shows the selected icon.
     */
    var stopLists: ArrayList<String> = arrayListOf()
    /**
     * Six fare-column slots in a fixed order: 0 ECOLITE, 1 ECONOMY, 2 ECOFLEX, 3 SME, 4 PREMIUM, 5
     * VISTAVIP. The GST observer writes the code into a slot when that column is offered and ""
     * when it is withheld, and slots it never writes stay "". The array goes as is to the
     * compare-fares screen.
     */
    var fareType = arrayOf("", "", "", "", "", "")
    /**
     * Last passenger selection seen by the observer. It is null until the first emission, so that
     * emission is only recorded and does not trigger a new search.
     */
    private var selectedPassengers: SelectedPassengers? = null

    /**
     * Last origin station code seen. It is null before the first origin emission, so only later
     * changes of station re-run the search; destStation works the same way for the destination.
     */
    private var originStation: String? = null
    private var destStation: String? = null
    /**
     * Start date in yyyy-MM-dd form, written by the startDate observer and passed to the calendar
     * when the return date is tapped. That click dereferences it with !!, so it throws if no start
     * date has been emitted yet.
     */
    var depCalender: String? = null
    /**
     * Return date in the same request form, written by the returnDate observer.
     */
    var arrivalCalender: String? = null
    private var startCalendar: Calendar? = null
    private var returnCalendar: Calendar? = null
    /**
     * Koin's sharedViewModel scopes these to the host activity. Dates, stations, selections,
     * filters and sort flags therefore survive navigation to the calendar, filter, details and
     * fare breakup screens and back.
     */
    val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()

    /**
     * Display pattern for the date labels: abbreviated day name, abbreviated month and day of
     * month, in the device's default locale because no locale is given.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    private val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
    /**
     * Used only for depCalender and arrivalCalender, the values handed to the calendar screen.
     */
    private val requestDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Created in setupViews during the first onStart, yet the observers registered in
     * onViewCreated use it. This works because a view lifecycle's observers are called only once
     * that lifecycle reaches STARTED, which happens after Fragment.onStart has run.
     */
    internal lateinit var flightSearchAdapter: FlightSearchAdapter

    /**
     * Supplies the CMS content read here: product items for the fare headers and the adapter,
     * loyalty tier data, and the currency details used when a quote arrives.
     */
    private val cmsRepository by inject<CmsRepository>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    internal val homeViewModel by sharedViewModel<HomeViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()

    /**
     * Not cleared in onDestroyView. onCreateView therefore reuses the same inflated views when the
     * fragment comes back from the back stack, and the listeners and adapter attached to them stay
     * in place.
     */
    private var _binding: FragmentFlightSearchBinding? = null
    /**
     * Set to true when the onward or return block is tapped; nothing in this class reads or resets
     * these two flags.
     */
    var oneWayFlightSelect: Boolean = false
    var roundWayFlightSelect: Boolean = false

    /**
     * Built in onCreateView around the shared CheckInViewModel and handed to the adapter in
     * setupViews with !!. onCreateView must therefore run before the first onStart, which the
     * fragment lifecycle order gives.
     */
    private var checkInService: CheckInService? = null
    /**
     * Read by resetPositionType to decide whether the return selection is cleared too; that check
     * uses this field, not searchFlightViewModel.journeyType.
     */
    internal var journeyType: JourneyType? = null
    /**
     * Main-looper handler for the session-timeout message; onDestroyView removes every pending
     * callback posted to it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * The view lifecycle that already has the quote observer. quoteData compares against it so
     * each view registers that observer only once, and onDestroyView clears it so the next view
     * registers again.
     */
    private var quoteObserverOwner: LifecycleOwner? = null

    /**
     * Throws NullPointerException before the first onCreateView. After that it returns the same
     * binding every time, because _binding is only ever assigned once.
     */
    val binding get() = _binding!!

    /**
     * The result list currently shown. It is lateinit: the sort methods check isInitialized first,
     * while updateFares reads it directly and throws if no result has been stored. Sorting
     * replaces its onward and return lists in place.
     */
    internal lateinit var flightSearchResult: FlightSearchResult
    /**
     * Saved layout-manager state of the result list. It is kept across recreation under the
     * LIST_STATE key and applied again in every onResume.
     */
    private var mListState: Parcelable? = null
    /**
     * The departure time-slot label chosen in the filter, or "" when none is chosen. The
     * departureTime observer keeps it in step, and filterDeptArr and filterStopDepArr compare
     * against it; arrivalTime below does the same for arrival.
     */
    var departureTime: String = ""
    var arrivalTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates only once per fragment instance; a view recreated after onDestroyView gets the
        // binding from the earlier inflation.
        if (_binding == null) {
            _binding = FragmentFlightSearchBinding.inflate(inflater, container, false)
        }

        (activity as MainActivity?)?.getToolBar(getString(R.string.flight_search_result))
        (activity as? Activity)?.let { activity ->
            if (!isAdded) {
                // A fragment that is not added skips scheduling the timeout; the rest of
                // onCreateView still runs.
                return@let
            }
            // Runs after 15 minutes
            timeoutHandler.postDelayed({
                // 900000 ms = 15 × 60 × 1000, so the task runs 15 minutes after this view is
                // created, unless the view is destroyed first.
                Utils.sessionOutMsg(activity)
            }, 900000L)
        }

        // Rebuilt for every new view, but only the first instance reaches the adapter, because
        // setupViews runs just once.
        checkInService = CheckInServiceImpl(checkInViewModel)

        // Logs a screen-view analytics event with the bundle built for this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            activity = requireActivity(),
            eventName = AAIAppHelper.screenView,
            variableName = AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity, javaClass, 0
            )
        )
        // Starts the GST lookup. Its result arrives through fetchGstResponse in setupViewModel,
        // which sets isSMEFare and lays out the fare columns.
        searchFlightViewModel.fetchGstModules()
        // Fills the wallet total and the trip dates and selects the trip tab from the view model's
        // current values, before any observer exists.
        initializations()
        // Fetches the customer profile only for a signed-in user. loyaltyBenefit reads that
        // response to choose the tier icon; without it the plain tier icon is used.
        if (loginSignupViewModel.authToken.value != null) {
            loginSignupViewModel.fetchCustomerV3("Bearer ${loginSignupViewModel.authToken.value!!}")
        }
        val imgButton = binding.notiflyButton
        imgButton.visibility = View.GONE

        return binding.root
    }

    /**
     * Locks the passenger selector and enables the date fields from the cancel flags. With onward
     * and return both checked, both dates are enabled. With onward unchecked and return checked,
     * both are also enabled. With onward checked and return unchecked, only departure is enabled.
     * When both are unchecked, or either flag is null, neither date field changes.
     */
    private fun disableUIComponents() {
        binding.passengerLayout.isEnabled = false
        if (manageViewModel.isCancelOnwardChecked.value == true &&
            manageViewModel.isCancelReturnChecked.value == true
        ) {
            binding.textDepartureDate.isEnabled = true
            binding.textArrivalDate.isEnabled = true

        }
        if (manageViewModel.isCancelOnwardChecked.value == false &&
            manageViewModel.isCancelReturnChecked.value == true
        ) {
            binding.textDepartureDate.isEnabled = true
            binding.textArrivalDate.isEnabled = true
        }
        if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false) {
            binding.textDepartureDate.isEnabled = true
            binding.textArrivalDate.isEnabled = false
        }
    }

    private fun initializations() {
        val fetchRewardPoints = Utils.getString(
            requireActivity(),
            AAIAppHelper.LOYALTY_POINTS
        )
        // With no stored loyalty points the wallet shows 0.
        if (fetchRewardPoints.isNullOrEmpty()) {
            binding.bottomFixedBar.textTotalFareWallet.text = "0"
        } else {
            // The stored text is parsed as a double and truncated before formatting; for example
            // "1250.75" becomes 1250. A non-numeric value throws NumberFormatException.
            binding.bottomFixedBar.textTotalFareWallet.text =
                Utils.formatPrice(fetchRewardPoints.toDouble().toInt())
        }
        // The start date, and for round trips the return date, must already be set, because
        // formatting a null time throws. A null or other journey type leaves the labels and the
        // tab as they are.
        when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> {
                binding.startTripDate.visibility = TextView.VISIBLE
                binding.startTripDate.text =
                    dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                binding.endTripDate.visibility = TextView.GONE
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))
            }

            JourneyType.ROUND_TRIP -> {
                binding.startTripDate.visibility = TextView.VISIBLE
                binding.endTripDate.visibility = TextView.VISIBLE
                binding.startTripDate.text =
                    dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                binding.endTripDate.text =
                    dateFormatter.format(searchFlightViewModel.returnDate.value?.time)
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
            }

            else -> {
            }

        }
    }

    companion object {
        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeFlightFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Runs on every onStart. setOnClickListener replaces any earlier listener, so repeated calls
     * leave one listener per view instead of stacking them.
     */
    private fun setupListeners() {
        // Adds the two trip tabs only when fewer than two exist, so calling it on each start does
        // not duplicate them.
        setTabsToUI()

        // The FareBreakup indicator set here makes the next onStart skip the new search, so coming
        // back from the breakup keeps the current results and selection.
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            searchFlightViewModel.setNavIndicator("FareBreakup")
            // The breakup opens only after an onward fare is confirmed. A selection that
            // resetPositionType set back to unconfirmed gets the snackbar instead.
            if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) {
                AppState.navFlow = NavigationFlow.CHANGE_FLIGHT
                findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
            } else {
                Utils.showSnackbar(requireActivity(), "Please select a Flight")
            }
        }
        // The filter screen writes its choices into the shared view model; the departureTime,
        // arrivalTime and stopsFilter observers pick them up on return.
        binding.btnFilter.setOnClickListener {
            findNavController().navigate(R.id.flightSearchFilterFragment)
        }
        // Passes the SME flag and the six fare slots as they stand at tap time. If the GST result
        // has not arrived, or had no records, every slot is still "".
        binding.imgCompareFares.setOnClickListener {
            val action = ChangeFlightFragmentDirections.actionChangeFlightFragmentToFlightFareFragment(
                isSMEFare, fareType
            )

            findNavController().navigate(action)
        }
        // Closes the edit header and shows the list again, then reapplies the dates and clears the
        // selection.
        binding.buttonGoLayout.setOnClickListener {
            binding.recyclerFlightSearch.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.transparentView.visibility = View.GONE
            binding.clTripDate.visibility = View.VISIBLE
            // Both dates are set again as clones, even for one-way trips, so each must be
            // non-null; the cast of a null value throws. Posting new instances makes the startDate
            // and returnDate observers refresh the labels and request strings.
            searchFlightViewModel.setStartDate(searchFlightViewModel.startDate.value?.clone() as GregorianCalendar)
            searchFlightViewModel.setReturnDate(searchFlightViewModel.returnDate.value?.clone() as GregorianCalendar)
            Utils.isInternationalFlight(
                requireContext(),
                searchFlightViewModel.origin.value?.countryCode,
                searchFlightViewModel.destination.value?.countryCode
            )
            // Uses the same label and tab logic as initializations, repeated because the dates may
            // have changed while the header was open.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    binding.startTripDate.visibility = View.VISIBLE
                    binding.startTripDate.text = dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                    binding.endTripDate.visibility = View.GONE
                    binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))

                }

                JourneyType.ROUND_TRIP -> {
                    binding.startTripDate.visibility = View.VISIBLE
                    binding.endTripDate.visibility = View.VISIBLE
                    binding.startTripDate.text = dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                    binding.endTripDate.text = dateFormatter.format(searchFlightViewModel.returnDate.value?.time)
                    binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
                }

                else -> {}
            }
            // In the HOME flow this also re-runs the search; in every flow it clears the stored
            // fare types and positions.
            resetPositionType()
        }
        // Opens the edit header over the results; the Go button reverses these four visibility
        // changes.
        binding.imgEdit.setOnClickListener {
            binding.recyclerFlightSearch.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.transparentView.visibility = View.VISIBLE
            binding.clTripDate.visibility = View.GONE

        }

        binding.npsFeedbackButton.setOnClickListener {
            val action = ChangeFlightFragmentDirections.actionChangeFlightFragmentToCrariNPSFeedbackFragment()
            findNavController().navigate(action)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so each view's set is removed when that
        // view is destroyed.
        setupViewModel()
    }

    override fun onStart() {

        super.onStart()

        // Applied again on every start, so cancel choices made on other screens show up in which
        // date fields are enabled.
        disableUIComponents()
        setupListeners()
        // Views are built only on the first start; the listeners above run on every start, and
        // the view model setup once per view in onViewCreated.
        if (!viewInitialized) {
            setupViews()
        }
        // Recomputed on every start, because the customer profile fetched in onCreateView may have
        // arrived since the last start; the profile is read here, not observed.
        loyaltyBenefit()
        viewInitialized = true
        // A start that follows a calendar tap resets the selection and fare positions. The flag is
        // then cleared, so a later ordinary start does not reset them.
        if (searchFlightViewModel.getisCalendarClicked()) {
            resetPositionType()
        }
        searchFlightViewModel.setisCalendarClicked(false)
        // Every other start clears the indicator and searches again. The indicator is cleared only
        // on this path, so once it holds FareBreakup, every later start skips the search until
        // other code changes it.
        if (searchFlightViewModel.navIndicator.value != "FareBreakup") {
            searchFlightViewModel.setNavIndicator("")
            getFlightResults()
        }
    }

    /**
     * When no view exists, _binding is null and the state saved from an earlier view is written
     * again instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (_binding != null) mListState = binding.recyclerFlightSearch.layoutManager?.onSaveInstanceState()

        outState.putParcelable("LIST_STATE", mListState)
    }

    /**
     * Only a recreated fragment has a saved bundle; onResume then applies the restored state to
     * the list.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable("LIST_STATE")
        }
    }

    /**
     * Requests infant SSR mapping for the newly chosen journeys after the trip sell request. With
     * no infants, the coroutine it launches does nothing.
     */
    private fun mapSsrsForNewSelections() {
       // For example, two infants on the booking give size 2 and true; an empty infant list gives
       // false.
       apiCallFlag = checkInViewModel.infantList.size > 0
        // lifecycleScope is the fragment's scope, so the coroutine is cancelled when the fragment
        // is destroyed, not merely when its view is.
        lifecycleScope.launch {
            if (apiCallFlag){
                val ssrMapRequest = SsrMapReqWrapper(
                    ssrMapRequest = SsrMapRequest(journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)),
                    navToken = checkInViewModel.navToken
                )
                // The onward request uses the journey key computed for the ONWARD state and the
                // booking's navToken; mapSsrs returns a Job.
                val strJob = checkInViewModel.mapSsrs(ssrMapRequest)

                // let is called without ?., so a null journey type still enters the block and
                // falls to the else branch, which gives null.
                val rtnJob = searchFlightViewModel.journeyType.value.let { journeyType ->
                    return@let when (journeyType) {
                        JourneyType.ROUND_TRIP -> {
                            val returnSsrMapRequest = SsrMapReqWrapper(
                                ssrMapRequest = SsrMapRequest(journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN)),
                                navToken = checkInViewModel.navToken
                            )
                            // A round trip gets a second mapping request with the RETURN journey
                            // key and the same navToken.
                            checkInViewModel.mapSsrs(returnSsrMapRequest)
                        }

                        else -> null
                    }
                }
                // Suspends this coroutine until the onward mapping job completes.
                strJob.join()
            }
        }

    }

    /**
     * Drops the fare choices after the dates or the search change. Only in the HOME navigation
     * flow does it search again and re-post the selections with isConfirmed false. The flight and
     * fare type are kept, so a selection that exists but lacks either one throws
     * NullPointerException.
     */
    private fun resetPositionType() {
        if (AppState.navFlow == NavigationFlow.HOME) {
            getFlightResults()
            flightSearchAdapter.clearSelectedOnwardFlight()
            if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                // Re-posting as unconfirmed makes Continue and the fare-breakup button reject the
                // selection until a fare is picked again.
                searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(searchFlightViewModel.onwardSelectedFlight.value?.flightData ?: throw NullPointerException(),
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType ?: throw NullPointerException(), false))
            }
            // Reads the fragment's journeyType field, so the return selection is kept unless that
            // field is ROUND_TRIP.
            if (journeyType == JourneyType.ROUND_TRIP) {
                flightSearchAdapter.clearSelectedReturFlight()
                if (searchFlightViewModel.returnSelectedFlight.value != null) {
                    searchFlightViewModel.setReturnSelectedFlight(SelectedFlight(searchFlightViewModel.returnSelectedFlight.value?.flightData ?: throw NullPointerException(),
                            searchFlightViewModel.returnSelectedFlight.value?.fareType ?: throw NullPointerException(),
                            false))
                }
            }
        }
        // "" and -1 mean no fare chosen; this runs in every navigation flow, not only HOME.
        searchFlightViewModel.onwardFareType = ""
        searchFlightViewModel.returnFareType = ""
        searchFlightViewModel.onwardFarePosition = -1
        searchFlightViewModel.returnFarePosition = -1
    }

    override fun onResume() {
        super.onResume()
        // layoutManager is set in setupViews during onStart, which always comes before onResume.
        // mListState is never set back to null, so every resume applies the last saved scroll
        // position again.
        if (mListState != null) binding.recyclerFlightSearch.layoutManager!!.onRestoreInstanceState(mListState)
    }

    private fun setupViewModel() {

        // Lays out the fare columns from the GST result. The when branches are tried in order:
        // SUCCESS first, then any result with code 401, then ERROR. Every emission, including
        // LOADING, ends with setFareBackgroundColors.
        searchFlightViewModel.fetchGstResponse().observe(viewLifecycleOwner, Observer {
            when {
                it.status == Status.SUCCESS -> {
                    // Number of GST records. It is 0 when the data or its list is missing, which
                    // sends the result to the no-GST layout below.
                    val sizeOfGst = it.data?.data?.size ?: 0
                    if (sizeOfGst > 0) {
                        val gstData = it?.data?.data?.get(0)
                        // Only the first record decides: a gstNumber there makes this an SME
                        // session.
                        if (gstData?.gstNumber != null) {
                            isSMEFare = true
                        }
                        // The long CMS property chain and the searchState !! can throw. The catch
                        // prints the trace, keeps any headers already changed and skips the
                        // adapter update.
                        try {
                            var ecoLiteCount = 0
                            var econonyCount = 0
                            var ecoFlexCount = 0
                            var smeHeadCount = 0
                            var premiumFlexCount = 0
                            var vistaVipCount = 0
                            // Each product item code fills one fare slot and shows its header with
                            // the CMS product label. The counters record how many headers were
                            // shown, for the colour rules below. Codes that match none of the six
                            // constants are ignored.
                            cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems
                                .forEach {
                                    if (it.code == AAIAppHelper.ECOLITE) {
                                        fareType[0] = AAIAppHelper.ECOLITE
                                        binding.txtEcoLite.visibility = View.VISIBLE
                                        binding.txtEcoLite.text = it.product
                                        ecoLiteCount++
                                    } else if (it.code == AAIAppHelper.ECONOMY) {
                                        fareType[1] = AAIAppHelper.ECONOMY
                                        binding.txtEconomy.visibility = View.VISIBLE
                                        binding.txtEconomy.text = it.product
                                        econonyCount++
                                    } else if (it.code == AAIAppHelper.ECOFLEX) {
                                        fareType[2] = AAIAppHelper.ECOFLEX
                                        binding.txtEcoFlex.visibility = View.VISIBLE
                                        binding.txtEcoFlex.text = it.product
                                        ecoFlexCount++
                                    } else if (it.code == AAIAppHelper.SME) {
                                        // Within this branch, SME is offered only for an SME
                                        // session and VistaVIP below only for a non-SME one, so at
                                        // most one of the two headers is shown.
                                        if (isSMEFare) {
                                            fareType[3] = AAIAppHelper.SME
                                            binding.txtSMEHead.visibility = View.VISIBLE
                                            binding.txtSMEHead.text = it.product
                                            smeHeadCount++
                                        } else {
                                            fareType[3] = ""
                                            binding.txtSMEHead.visibility = View.GONE
                                        }
                                    } else if (it.code == AAIAppHelper.PREMIUM) {
                                        fareType[4] = AAIAppHelper.PREMIUM
                                        binding.txtPremiumFlex.visibility = View.VISIBLE
                                        binding.txtPremiumFlex.text = it.product
                                        premiumFlexCount++

                                    }  else if (it.code == AAIAppHelper.VISTAVIP) {
                                        if (!isSMEFare) {
                                            fareType[5] = AAIAppHelper.VISTAVIP
                                            binding.txtVistaVIP.visibility = View.VISIBLE
                                            binding.txtVistaVIP.text = it.product
                                            vistaVipCount++
                                        } else {
                                            fareType[5] = ""
                                            binding.txtVistaVIP.visibility = View.GONE
                                        }
                                    }
                                }

                            // Background colours of the fare headers depend on which fares are shown
                            if (ecoLiteCount == 1 && econonyCount == 0 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )

                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 0 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )

                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtSMEHead.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            }  else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtSMEHead.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            }
                            // Passes the current search state so the adapter redraws its fare
                            // cells for the SME mode just decided. searchState must hold a value,
                            // or the !! throws into the catch.
                            flightSearchAdapter.updateState(
                                searchFlightViewModel.searchState.value!!,
                                isSMEFare
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // No GST record: every offered column except SME is shown, fareType is not
                        // written and isSMEFare keeps its earlier value.
                        try {
                            cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems.forEach {
                                if (it.code == AAIAppHelper.ECOLITE) {
                                    binding.txtEcoLite.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.ECONOMY) {
                                    binding.txtEconomy.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.ECOFLEX) {
                                    binding.txtEcoFlex.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.SME) {
                                    binding.txtSMEHead.visibility = View.GONE
                                } else if (it.code == AAIAppHelper.PREMIUM) {
                                    binding.txtPremiumFlex.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.VISTAVIP) {
                                    binding.txtVistaVIP.visibility = View.VISIBLE
                                }
                            }
                            flightSearchAdapter.updateState(
                                searchFlightViewModel.searchState.value!!,
                                isSMEFare
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    }

                }
                // Tested before the ERROR branch, so an error carrying code 401 shows the session
                // dialog and skips the fallback column layout.
                it.code == 401 -> {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                // Any other error lays the columns out as in the no-GST case, so the list can
                // still be shown.
                it.status == Status.ERROR -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    try {
                        cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems.forEach {
                            if (it.code == AAIAppHelper.ECOLITE) {
                                binding.txtEcoLite.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.ECONOMY) {
                                binding.txtEconomy.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.ECOFLEX) {
                                binding.txtEcoFlex.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.SME) {
                                binding.txtSMEHead.visibility = View.GONE
                            } else if (it.code == AAIAppHelper.PREMIUM) {
                                binding.txtPremiumFlex.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.VISTAVIP) {
                                binding.txtVistaVIP.visibility = View.VISIBLE
                            }
                        }
                        flightSearchAdapter.updateState(
                            searchFlightViewModel.searchState.value!!,
                            isSMEFare
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Runs after every emission and restripes every visible child of faresLabel.
            setFareBackgroundColors(binding)

        })

        // Result of the trip sell request made in registerTrip. LOADING and ERROR drive the
        // loader, and success leads to the add-ons screen.
        bookingViewModel.availPassengerKeys.observe(
            viewLifecycleOwner,
            Observer {
                // A null emission is ignored.
                it ?: return@Observer
                when (it.status) {
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        // The add-ons flag and the CHANGE_ADD_ONS flow are set before navigating,
                        // so both are in place when the add-ons screen starts.
                        searchFlightViewModel.setLoadAddOns(true)
                        AppState.navFlow = NavigationFlow.CHANGE_ADD_ONS
                        findNavController().navigate(R.id.changeFlightAddonFragment)

                    }
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                    // An error always shows the Service Error snackbar; a 401 also opens the
                    // session dialog first.
                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(
                            requireActivity(),
                            "Service Error"
                        )
                    }
                    // Only a 401 code is acted on; other codes change nothing here.
                    Status.CODE -> {
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        )

        // ---------------- CANCEL JOURNEY ---------------- //

        try {

            // Follows the state of the cancel-journey request. SUCCESS does nothing on this
            // screen, and errors show a snackbar only while SelectCancelJourneyFragment.firstVisit
            // is true.
            manageViewModel.cancelJourneyStatus.observe(viewLifecycleOwner,
                Observer {
                    it ?: return@Observer
                    when (it.status) {
                        Status.LOADING -> {

                            // A Loading snackbar, not the loader, marks the pending request.
                            Utils.showSnackbar(requireActivity(), "Loading")
                        }
                        Status.SUCCESS -> {

                        }
                        Status.ERROR -> {
                            if (it.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                            if (SelectCancelJourneyFragment.firstVisit == true) {
                                Utils.showSnackbar(requireActivity(), "Service Error")
                            }
                        }
                        Status.CODE -> {
                            if (it.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }

                        }
                    }
                })
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }

        val viewModel = searchFlightViewModel
        // Each time-filter observer decides the filter icon from its own new value and the stored
        // values of the other two filters, then stores its value. For example, departure becoming
        // "" while arrivalTime is "" and stopLists is empty brings the plain icon back.
        viewModel.departureTime.observe(viewLifecycleOwner, Observer {
            if (it == "" && arrivalTime == "" && stopLists.size <= 0) {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            // Keeps the value only when it equals one of the four slot labels. Anything else,
            // including a null printed as "null", becomes "", and then both filter functions
            // return false.
            departureTime = (when (it.toString()) {
                getString(R.string.before_six_text) -> getString(R.string.before_six_text)
                getString(R.string.six_twelve_text) -> getString(R.string.six_twelve_text)
                getString(R.string.twelve_six_text) -> getString(R.string.twelve_six_text)
                getString(R.string.after_six_text) -> getString(R.string.after_six_text)
                else -> ""
            })
        })
        // Same as the departure observer, for arrival; it reads the stored departureTime and
        // stopLists.
        viewModel.arrivalTime.observe(viewLifecycleOwner, Observer {
            if (it == "" && departureTime == "" && stopLists.size <= 0) {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            arrivalTime = (when (it.toString()) {
                getString(R.string.before_six_text) -> getString(R.string.before_six_text)
                getString(R.string.six_twelve_text) -> getString(R.string.six_twelve_text)
                getString(R.string.twelve_six_text) -> getString(R.string.twelve_six_text)
                getString(R.string.after_six_text) -> getString(R.string.after_six_text)
                else -> ""
            })
        })
        // An empty stops list with both time slots empty restores the plain icon. The list is then
        // copied, so later changes to the emitted list do not affect stopLists.
        viewModel.stopsFilter.observe(viewLifecycleOwner, Observer {
            if (it.size <= 0 && arrivalTime == "" && departureTime == "") {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            stopLists = ArrayList(it)
        })
        // Keeps the departure label and the request-form start date in step with the shared start
        // date.
        viewModel.startDate.observe(viewLifecycleOwner) {
            binding.textDepartureDate.text = dateFormatter.format(it.time)
            depCalender = (requestDateFormat.format(it.time))

        }
        viewModel.returnDate.observe(viewLifecycleOwner) {
            binding.textArrivalDate.text = dateFormatter.format(it.time)
            arrivalCalender = (requestDateFormat.format(it.time))

        }

        // Shows the origin station. When the booking has two journeys, the return-trip destination
        // label comes from the second journey's designator, not from this station.
        viewModel.origin.observe(viewLifecycleOwner) {
            binding.textDepartureStationCode.text = it.stationCode
            binding.textDepartureCity.text = it.stationName + ","
            binding.textDepartureAirportName.text = it.countryName ?: ""
            binding.textOneWayFrom.text = it.stationCode

            val recordsView = (checkInViewModel.withPnrData.value)
            val returnFlight = recordsView?.data?.data?.journeys?.size ?: 0
            if (returnFlight == 2) {
                binding.textReturnTripTo.text =
                    recordsView?.data?.data?.journeys?.get(1)?.designator?.destination ?: ""
            }

            // Searches again only when a known origin changes. The first emission only records the
            // code: null to X stores X, while a later X to Y calls getFlightResults.
            if (originStation != null && originStation != it.stationCode) {
                getFlightResults()
            }
            originStation = it.stationCode
        }

        // Null destinations are ignored. Otherwise this mirrors the origin observer: it sets the
        // labels, takes the second journey's origin for two-journey bookings and searches again
        // when the code changes.
        viewModel.destination.observe(viewLifecycleOwner) {
            it?.let { destination ->
                binding.groupToDestination.visibility = View.VISIBLE
                binding.labelFlyTo.visibility = View.GONE
                binding.textArrivalStationCode.text = destination.travelLocationCode
                binding.textArrivalCity.text = "${destination.travelLocation},"
                binding.textArrivalAirportName.text = destination.countryName ?: ""
                binding.textOneWayTo.text = destination.travelLocationCode

                val recordsView = (checkInViewModel.withPnrData.value)
                val returnFlight = recordsView?.data?.data?.journeys?.size ?: 0
                if (returnFlight == 2) {
                    binding.textReturnTripFrom.text =
                        recordsView?.data?.data?.journeys?.get(1)?.designator?.origin ?: ""
                }

                if (destStation != null && destStation != destination.travelLocationCode) {
                    getFlightResults()
                }
                destStation = destination.travelLocationCode
            }
        }
        viewModel.journeyType.observe(viewLifecycleOwner, JourneyTypeObserver<JourneyType>(viewModel, this))

        // Searches again when the passenger selection differs from the last one by !=, that is by
        // equals; the first emission is only recorded.
        viewModel.selectedPassengers.observe(viewLifecycleOwner, Observer {
            if (selectedPassengers != null && selectedPassengers != it) {
                getFlightResults()
            }
            selectedPassengers = it
        })

        viewModel.availableFlights.observe(viewLifecycleOwner,
            ResourceObserver<SimpleAvailResponseEntity>(viewModel, this))

        // ONWARD highlights the onward block. Any other value, including null, highlights the
        // return block; when availability data exists, it also rebuilds the search data in the
        // background before switching the adapter to RETURN.
        viewModel.searchState.observe(viewLifecycleOwner, {
            when (it) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    flightSearchAdapter.updateState(CalendarSelectionState.ONWARD, isSMEFare)
                }
                else -> {
                    highlightReturn()
                    if (searchFlightViewModel.availableFlights.value?.data != null) {
                        prepareFlightSearchData(searchFlightViewModel.availableFlights.value?.data!!)
                    }
                    flightSearchAdapter.updateState(CalendarSelectionState.RETURN, isSMEFare)
                }
            }
        })

        // For example, a totalCount of 3 shows "3 " followed by the guests string.
        viewModel.selectedPassengers.observe(viewLifecycleOwner) {
            binding.btnPassenger.text =
                "${it.totalCount} ${getString(R.string.guests)}"
        }

        // true shows the down arrow and false the up arrow; the three sort flags below use the
        // same mapping.
        viewModel.ascendingSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrow.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrow.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Duration ------------ //

        viewModel.ascendingDurationSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowDuration.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowDuration.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Departure ----------- //

        viewModel.ascendingDepartureSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowDeparture.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowDeparture.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Arrival ----------- //

        viewModel.ascendingArrivalSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowArrival.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowArrival.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        viewModel.onwardSelectedFlight.observe(
            viewLifecycleOwner,
            OnwardFareObserver<SelectedFlight>(viewModel)
        )

        viewModel.returnSelectedFlight.observe(
            viewLifecycleOwner,
            ReturnFareObserver<SelectedFlight>(viewModel)
        )

    }

    /**
     * Stripes the visible children of faresLabel, counting only visible ones, so hidden headers do
     * not break the alternation. For example, children A visible, B gone, C visible and D visible
     * give A flightSearchbackground, C white and D flightSearchbackground.
     */
    private fun setFareBackgroundColors(binding: FragmentFlightSearchBinding) {

        val container = binding.faresLabel
        var visibleChildIndex = 0
        for (i in 0 until container.childCount) {
            val child = binding.faresLabel.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                val child = binding.faresLabel.getChildAt(i)
                val backgroundColor = if (visibleChildIndex % 2 == 0) {
                    R.color.flightSearchbackground
                } else {
                    R.color.white
                }
                child.setBackgroundResource(backgroundColor)
                visibleChildIndex++
            }
        }
    }

    /**
     * Publishes the fare of the selected onward and return flights when each is still in the
     * current results. The loops only confirm that the selected journeyKey is present; the amount
     * comes from the selection's own fareDetails. Only ECONOMY, PREMIUM and VISTA_VIP publish a
     * value, a missing amount publishes 0.0, and flightSearchResult must be initialized.
     */
    suspend fun updateFares() {
        // LiveData values may only be set on the main thread, so each update switches to
        // Dispatchers.Main and suspends until it is done.
        val updateOnwardFare: suspend (Double) -> Unit = { fare ->
            withContext(Dispatchers.Main) {
                searchFlightViewModel.onwardFare.value = fare
            }
        }
        val updateReturnFare: suspend (Double) -> Unit = { fare ->
            withContext(Dispatchers.Main) {
                searchFlightViewModel.returnFare.value = fare
            }
        }

        for (i in flightSearchResult.onwardFlights.indices) {
            if (flightSearchResult.onwardFlights[i].journey.journeyKey == searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey) {
                when (searchFlightViewModel.onwardSelectedFlight.value?.fareType) {
                    FareType.ECONOMY -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareEconomy?: 0.0)

                    FareType.PREMIUM -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.farePremium?: 0.0)

                    FareType.VISTA_VIP -> updateOnwardFare(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareVistaVip?: 0.0)

                    else -> {}
                }
                // Stops at the first onward match; the return search below still runs.
                break
            }
        }

        for (i in flightSearchResult.returnFlights.indices) {
            if (flightSearchResult.returnFlights[i].journey.journeyKey == searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey) {
                    // A matching return selection without a fare type ends the whole function
                    // here, before any return fare is published.
                    when (searchFlightViewModel.returnSelectedFlight.value?.fareType?: return) {
                        FareType.ECONOMY -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareEconomy?: 0.0)

                        FareType.PREMIUM -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.farePremium?: 0.0)

                        FareType.VISTA_VIP -> updateReturnFare(searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareVistaVip?: 0.0)

                        else -> {}
                    }
                // Returns after the first return match; if no result matches, the loop ends with
                // nothing published.
                return
            }
        }
    }

    /**
     * Builds the two fixed trip tabs, each with a custom view. The tab layout and the titles are
     * disabled, so the journey type cannot be switched from this screen.
     */
    private fun setTabsToUI() {
        if (binding.tripsTab.tabCount < 2) {
            // Added unselected; the selection is applied after the custom views are in place.
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("One Way"), false)
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("Round Trip"), false)

            for (i in 0 until binding.tripsTab.tabCount) {
                val tab = binding.tripsTab.getTabAt(i)!!
                val inflater = LayoutInflater.from(requireActivity())
                val customView = inflater.inflate(
                    R.layout.tab_layout_white_bg,
                    binding.tripsTab,
                    false
                ) as ConstraintLayout
                val tabTitle = customView.findViewById<View>(R.id.tab_title) as TextView
                val viewLine = customView.findViewById<View>(R.id.viewLine) as View
                tabTitle.text = tab.text
                tabTitle.isEnabled = false
                // The first tab's custom view hides its divider line.
                if (i == 0) {
                    viewLine.visibility = View.GONE
                }
                tab.customView = customView
            }

            binding.tripsTab.isEnabled = false

            // The tab is selected here only when the tabs are first built; initializations and the
            // Go button also select it.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))
                JourneyType.ROUND_TRIP -> binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
                else -> {}
            }
        }
    }

    /**
     * Colours the onward block as active and the return block as inactive; highlightReturn applies
     * the mirror image. The searchState observer calls one of the two on each state change.
     */
    fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.returnTripLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey
            )
        )
        binding.imgOneWay.setImageResource(R.drawable.ic_flight_white)
        binding.imgReturnTrip.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_onward)
    }

    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.returnTripLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.imgReturnTrip.setImageResource(R.drawable.ic_flight_white)
        binding.imgOneWay.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_return)
    }

    /**
     * updateFlightSearchData runs on Dispatchers.Default in a new MainScope. It is off the main
     * thread, and it is not cancelled when the view or the fragment is destroyed.
     */
    fun prepareFlightSearchData(apiData: SimpleAvailResponseEntity) {
        MainScope().launch(Dispatchers.Default) {
            updateFlightSearchData(apiData)
        }
    }

    // Returns whether the flight's departure and arrival hours fall within the selected
    // departure and arrival time slots, for flights matching the selected stop counts.
    private fun filterStopDepArr(
        depTime: String,
        arrvlTime: String,
        nonStop: Int,
        oneStop: Int,
        twoStop: Int,
        flightData: FlightData
    ): Boolean {
        // Starts true and is cleared by the first failing hour test. Hours are the first two
        // characters, so "05:30" gives 5, and shorter or non-numeric strings throw. The slots are
        // hours 0-5, 6-11, 12-17, and 18 or later.
        var result = true
        // Each branch also needs the flight's stop count to equal nonStop or oneStop, or to be at
        // least twoStop. For example, with nonStop 0, oneStop 1 and twoStop 2, a flight with 3
        // stops passes through the twoStop test.
        if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            // For example, departure "04:15" and arrival "05:50" give 4 and 5, both below 6, so
            // the result stays true; an arrival at "06:05" gives false.
            if (depTime.substring(0, 2).toInt() >= 6) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() >= 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {

            if (depTime.substring(0, 2).toInt() >= 6) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                // The six-to-twelve slot admits hours 6 through 11 inclusive. The before-six test
                // uses >= 6, so an hour of 6 ("06:45") passes only this slot.
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() >= 6) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() >= 6) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            // For example, departure "09:20" gives 9, inside 6 through 11, so only the arrival
            // hour decides; a departure at "12:00" fails.
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() >= 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {

            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (6 > departureTimeHour || 11 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() >= 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }
        } else if (departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            val departureTimeHour = depTime.substring(0, 2).toInt()
            if (12 > departureTimeHour || 17 < departureTimeHour) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.before_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            // After six means hour 18 or later: "17:59" gives 17 and fails, while "18:00" passes.
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() >= 6) {
                result = false
            }
        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.six_twelve_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (6 > arrivalTime || 11 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.twelve_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else {
                val arrivalTime = arrvlTime.substring(0, 2).toInt()
                if (12 > arrivalTime || 17 < arrivalTime) {
                    result = false
                }
            }

        } else if (departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.after_six_text) && (nonStop == flightData.journey.stops || oneStop == flightData.journey.stops || flightData.journey.stops >= twoStop)) {
            if (depTime.substring(0, 2).toInt() < 18) {
                result = false
            } else if (arrvlTime.substring(0, 2).toInt() < 18) {
                result = false
            }
        } else {
            // Reached when either slot is "" or unknown, or when the stop test fails in the
            // matching branch, so such a flight is rejected.
            result = false
        }
        return result
    }

    // Checks whether the departure and arrival hours fall into the selected time slots.
    internal fun filterDeptArr(depTime: String, arrvlTime: String): Boolean {
        // Uses the same hour slots as filterStopDepArr, without the stop test; any pairing with an
        // empty or unknown slot returns false. For example, slots twelve-six and after-six with
        // departure "14:05" and arrival "19:40" give 14 in 12..17 and 19 at least 18, so the
        // result is true.
        return when {
            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    // The before-six slot uses ">= 6", so hour 06 falls only in the 6..11 slot.
                    depTime.substring(0,2).toInt() >= 6 -> false
                    arrvlTime.substring(0,2).toInt() >= 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() >= 6 -> false
                    // For example, arrival "11:59" gives 11 and passes; "12:00" gives 12 and
                    // fails.
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() >= 6 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() >= 6 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    // A departure hour of 5 or 12 falls outside 6..11 and is rejected.
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() >= 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() >= 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    // For example, a departure at "23:10" gives 23 and passes; one at "17:45"
                    // gives 17 and fails.
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() >= 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }
            else -> false
        }
    }

    /**
     * Stores the tapped flight before navigating, so the details screen can read it from the
     * shared view model.
     */
    private fun flightItemListener(flightData: FlightData) {
        searchFlightViewModel.setViewableFlight(flightData)
        findNavController().navigate(R.id.flightDetailsFragmentCF)
    }

    /**
     * Handles a fare tap from the adapter. The search state decides which leg is confirmed, then
     * the quote is requested. For a round trip, an onward choice moves the state to RETURN, which
     * the searchState observer turns into the return highlight.
     */
    private fun flightSelectionListener(flightData: FlightData, fareType: FareType) {
        if(searchFlightViewModel.searchState.value == CalendarSelectionState.ONWARD){
            searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(
                flightData = flightData,
                fareType = fareType,
                isConfirmed = true
            ))
            // Records the chosen onward flight's segments under the OnwardFlightType key; the
            // return branch uses ReturnFlightType.
            Utils.flightType(requireContext(), "OnwardFlightType", flightData.journey.segments)

            // When the start and return dates fall on the same day, an earlier return choice is
            // cleared in both the view model and the adapter, so the return leg must be picked
            // again.
            if(Utils.isSameDay(searchFlightViewModel.startDate.value?.time,searchFlightViewModel.returnDate.value?.time)){
                searchFlightViewModel.setReturnSelectedFlight(null)
                flightSearchAdapter.clearSelectedReturFlight()
            }
        }else{
            searchFlightViewModel.setReturnSelectedFlight(SelectedFlight(
                flightData = flightData,
                fareType = fareType,
                isConfirmed = true
            ))
            Utils.flightType(requireContext(), "ReturnFlightType", flightData.journey.segments)
        }
        // The adapter gets the same flight and fare type, with SelectedFlight's default value for
        // isConfirmed.
        flightSearchAdapter.updateFlightSelection(SelectedFlight(
            flightData = flightData,
            fareType = fareType
        ))

        // Runs before the state switch below, so the quote sees the newly confirmed leg while the
        // state is still the one it was picked in.
        quoteData()

        if(searchFlightViewModel.searchState.value == CalendarSelectionState.ONWARD && searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

    }

    // Works out the fare key of the selected one-way or round-trip flights, looks up the
    // matching fare index, requests a quote, and then observes the quote result to update
    // the fare total and the loader.
    private fun quoteData() {
        var onwardFareIndex = 0
        var returnFareIndex = 0
        var selectedFareAvailabilityOnwardKey = ""
        var selectedFareAvailabilityReturnKey = ""

        // A visible onward block with a hidden return block is the one-way layout; every other
        // visibility combination is treated as a round trip.
        if (binding!!.oneWayLayout.visibility == VISIBLE && binding!!.returnTripLayout.visibility != VISIBLE) {
            // A one-way quote needs a confirmed onward choice and no return selection at all.
            if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value!!.isConfirmed && searchFlightViewModel.returnSelectedFlight.value == null) {
                // Maps the fare type to the matching key in the flight's fareDetails. toString on
                // a null key gives "null", which matches no fare, so the index stays 0.
                selectedFareAvailabilityOnwardKey = when (searchFlightViewModel.onwardSelectedFlight.value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }
                    FareType.VISTA_VIP.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }
                    FareType.ECONOMY.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }
                    FareType.ECOLITE.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }
                    FareType.ECOFLEX.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }
                    FareType.SME.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                    else -> ""
                }
                // Finds the first fare whose fareAvailabilityKey equals the chosen key. For
                // example, keys k0, k1 and k2 with k1 chosen give index 1, and no match leaves 0.
                for (i in 0 until (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityOnwardKey
                    ) {
                        onwardFareIndex = i
                        break
                    }
                }
                // The return index stays 0 here; it is passed along but plays no part in a one-way
                // quote.
                getQuoteData(onwardFareIndex, returnFareIndex)
            }
        } else {
            // A round trip is quoted only when both legs are confirmed; after the onward tap
            // alone, no request is sent.
            if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value!!.isConfirmed && searchFlightViewModel.returnSelectedFlight.value != null && searchFlightViewModel.returnSelectedFlight.value!!.isConfirmed) {
                selectedFareAvailabilityOnwardKey =
                    when (searchFlightViewModel.onwardSelectedFlight.value?.fareType?.name) {
                        FareType.PREMIUM.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        }
                        FareType.VISTA_VIP.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        }
                        FareType.ECONOMY.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        }
                        FareType.ECOLITE.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        }
                        FareType.ECOFLEX.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        }
                        FareType.SME.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        }
                        else -> ""
                    }
                for (i in 0 until (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityOnwardKey
                    ) {
                        onwardFareIndex = i
                        break
                    }
                }

                // Same key lookup for the return leg, using the return selection's fare type and
                // fareDetails.
                selectedFareAvailabilityReturnKey =
                    when (searchFlightViewModel.returnSelectedFlight.value?.fareType?.name) {
                        FareType.PREMIUM.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        }
                        FareType.VISTA_VIP.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        }
                        FareType.ECONOMY.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        }
                        FareType.ECOLITE.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        }
                        FareType.ECOFLEX.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        }
                        FareType.SME.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        }
                        else -> ""
                    }
                for (i in 0 until (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityReturnKey
                    ) {
                        returnFareIndex = i
                        break
                    }
                }

                getQuoteData(onwardFareIndex, returnFareIndex)
            }
        }

        // Registers the quote observer once per view lifecycle, even though quoteData runs on
        // every fare tap; the try guards only the registration.
        if (quoteObserverOwner != viewLifecycleOwner) try {
            quoteObserverOwner = viewLifecycleOwner
            bookingViewModel.quoteData.observe(viewLifecycleOwner, object : Observer<Resource<QuoteResponse>> {
                override fun onChanged(t: Resource<QuoteResponse>?) {
                    // A null result is ignored.
                    t ?: return
                    when (t.status) {
                        Status.SUCCESS -> {
                            // Adults plus children; infants are not counted. Both counts must be
                            // present, or the !! throws.
                            val quotePaxCount =
                                searchFlightViewModel.selectedPassengers.value?.adultCount!! + searchFlightViewModel.selectedPassengers.value?.childCount!!
                            Utils.getCurrencyConvFee(
                                requireContext(),
                                quotePaxCount,
                                cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                            )
                            if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                                searchFlightViewModel.returnSelectedFlight.value
                            }
                            // The current booking total is the journey total amount plus the
                            // journey total tax. For example, 5000 plus 800 gives 5800; a quote
                            // total of 6500 then shows 700, and a quote of 5500 shows -300.
                            val currentPnrTotalWithCurrencyConversionCharges =
                                checkInViewModel.withPnrData.value?.data?.data?.breakdown?.journeyTotals?.totalAmount!! +
                                        checkInViewModel.withPnrData.value?.data?.data?.breakdown?.journeyTotals?.totalTax!!
                            val previousAmount = currentPnrTotalWithCurrencyConversionCharges
                            val newTotal = t.data?.breakdown?.totalAmount!!
                            binding!!.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                               requireContext(),
                                (newTotal - previousAmount)
                            )
                            // The loader shown on LOADING is hidden here.
                            Utils.hideLoader(requireActivity())

                        }
                        Status.LOADING -> {
                            Utils.showLoader(requireActivity())
                        }
                        Status.ERROR -> {
                            if (t.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loyalty tier block for a signed-in loyalty member: the stored slab picks a CMS
     * tier, whose icon and message are shown when present. Any failed precondition hides the whole
     * block. A tier that is not found keeps the block visible but hides the icon and the message.
     */
    private fun loyaltyBenefit() {
        //To show the logged in user the loyalty details
        if (AAIAppHelper.isLoggedInEnabled) {
            // The slab must be stored and must differ from the literal text loyalCustomerSlab.
            if (!Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()
                && Utils.getString(
                    requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB
                ) != "loyalCustomerSlab"
            ) {
                val loyalityText =
                    cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.loyalty.loyaltyType
                if (loyalityText != null) {
                    binding.loyaltyBenefitsLayoutText.visibility = View.VISIBLE
                    // Finds the first tier whose tierType equals the stored slab; the result is
                    // null when none matches.
                    val loyaltyType = loyalityText.find {
                        it.tierType == Utils.getString(
                            requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB
                        )
                    }

                    // let is called without ?., so a missing tier still runs the block with null
                    // and ends on the hiding path.
                    loyaltyType?.tierIconNeuPassApp
                        .let { tierIconNeuPassApp ->
                            if (!tierIconNeuPassApp.isNullOrEmpty()) {
                                // The NeuPass icon is used only when the fetched profile has
                                // loyalCustomer Y and an active neuPassInfo; otherwise the plain
                                // tier icon is tried. If the profile has not arrived yet, the
                                // plain icon path is taken.
                                if ((loginSignupViewModel.fetchCustomerResponseV3().value?.data?.loyalCustomer == "Y" &&
                                            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo != null &&
                                            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo?.status == "active"
                                            )
                                ) {
                                    binding.infoImage.visibility = View.VISIBLE
                                    // The NeuPass icon path is appended straight to cmsBaseUrl,
                                    // while the plain tier icon goes through Utils.aemImageUrl.
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + loyaltyType?.tierIconNeuPassApp
                                    val imageView = binding.infoImage
                                    imageView.load(imageUrl)
                                } else loyaltyType?.tierIconApp.let { tierIconApp ->
                                    if (!tierIconApp.isNullOrEmpty()) {
                                        binding.infoImage.visibility = View.VISIBLE
                                        val imageUrl = Utils.aemImageUrl(loyaltyType?.tierIconApp ?: "")
                                        val imageView = binding.infoImage
                                        imageView.load(imageUrl)
                                    } else
                                        binding.infoImage.visibility = View.GONE
                                }
                            } else {
                                loyaltyType?.tierIconApp.let { tierIconNeuPassApp ->
                                    if (!tierIconNeuPassApp.isNullOrEmpty()) {
                                        binding.infoImage.visibility = View.VISIBLE
                                        val imageUrl =
                                            Utils.aemImageUrl(loyaltyType?.tierIconApp ?: "")
                                        val imageView = binding.infoImage
                                        imageView.load(imageUrl)
                                    } else
                                        binding.infoImage.visibility = View.GONE

                                }
                            }
                        }

                    // The tier message is shown only when it is non-empty.
                    loyaltyType?.tierMsg.let { tierMassage ->
                        if (!tierMassage.isNullOrEmpty()) {
                            binding.infoText.visibility = View.VISIBLE
                            binding.infoText.text = tierMassage
                        } else
                            binding.infoText.visibility = View.GONE

                    }
                } else
                    binding.loyaltyBenefitsLayoutText.visibility = View.GONE
            } else
                binding.loyaltyBenefitsLayoutText.visibility = View.GONE
        } else
            binding.loyaltyBenefitsLayoutText.visibility = View.GONE
    }

    // Finds, for each product class, the lowest fare (and lowest discounted fare) among the
    // given flights, together with the fare availability key it belongs to.
    fun findFare(
        fares: MutableList<Fare>,
        apiData: SimpleAvailResponseEntity?
    ): FareDetails {
        // Fare amounts are read from the view model's current availability, looked up by each
        // fare's fareAvailabilityKey.
        val allAvailableFlights = searchFlightViewModel.availableFlights.value
        val flightAvailableList = allAvailableFlights?.data?.data?.faresAvailable
        val totalPassenger = searchFlightViewModel.selectedPassengers.value?.totalCount

        // Parallel value and key arrays, one pair per product-class group, grown by append and
        // appendKey. A minimum's position in a value array is later used to read the key at the
        // same position.
        var minFare = arrayOf<Double>()
        var minDiscEc = arrayOf<Double>()
        var minDiscHf = arrayOf<Double>()
        var minDiscVv = arrayOf<Double>()
        var minFareKey = arrayOf<String>()
        var minDiscEcKey = arrayOf<String>()
        var minDiscHfKey = arrayOf<String>()
        var minHfKey = arrayOf<String>()
        var minDiscVvKey = arrayOf<String>()
        var minVvKey = arrayOf<String>()
        var minHf = arrayOf<Double>()
        var minVv = arrayOf<Double>()
        var minLt = arrayOf<Double>()
        var minLtKey = arrayOf<String>()
        var minDiscLt = arrayOf<Double>()
        var minDiscLtKey = arrayOf<String>()
        var minOf = arrayOf<Double>()
        var minOfKey = arrayOf<String>()
        var minDiscOf = arrayOf<Double>()
        var minDiscOfKey = arrayOf<String>()
        var minSm = arrayOf<Double>()
        var minSmKey = arrayOf<String>()
        var minDiscSm = arrayOf<Double>()
        var minDiscSmKey = arrayOf<String>()

        // One outer pass per fare of the flight. An empty fares list runs no pass, and every class
        // then returns 0.0 with the key "".
        for (j in 0..fares.size - 1) {
            // Number of fare entries stored under this fare's key. It is 0 when the map, the key
            // or its fares list is missing, and then every inner loop is skipped.
            val size = if (flightAvailableList != null && flightAvailableList[fares[j].fareAvailabilityKey] != null
                && flightAvailableList[fares[j].fareAvailabilityKey]?.fares != null
            )
                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.size ?: 0
            else 0
            // General pass: the first entry whose productClass is EP, EC, FM, BT, NT or DF fills
            // minFare and breaks. Every entry with another class before it appends zero
            // placeholders and moves on.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "EP"
                ) {
                    val price = flightAvailableList[fares[j].fareAvailabilityKey]?.totals?.fareTotal
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    // For each entry, the lowest passenger fareAmount is added to the sum only
                    // when its integer part is above 0. For example, entries with passenger fares
                    // 3000 and 2500, and 1200, give 2500 + 1200 = 3700.
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                            }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    // The list holds a single sum, so its minimum is that sum; a sum below 1
                    // stores 0.0.
                    sssList.add(sum)
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minFare = append(minFare, sss)
                    minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                    // Stops at the first matching entry, so each fare contributes at most one
                    // computed value to this group.
                    break
                } else
                    if (flightAvailableList != null &&
                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "EC"
                    ) {
                        val eeList = mutableListOf<Double>()
                        val sssList = mutableListOf<Double>()
                        var sum = 0.0
                        var discountSum = 0.0
                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                            for (entry in faresList) {
                                val passengerFaresList = mutableListOf<Double>()
                                val passengerServiceCharges = mutableListOf<Double>()
                                for (passengerFares in entry.passengerFares) {
                                    passengerFaresList.add(passengerFares.fareAmount)
                                    // Each service charge adds one discount candidate: fareAmount
                                    // plus the charge amount for type Discount, or plain
                                    // fareAmount otherwise. For example, a fare of 4000 with a
                                    // Discount charge of -500 and one other charge gives
                                    // candidates 3500 and 4000, so 3500 joins discountSum. A
                                    // passenger fare with no service charges adds no candidate.
                                    for (serviceCharges in passengerFares.serviceCharges) {
                                        if (serviceCharges.type == "Discount")
                                            passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                        else
                                            passengerServiceCharges.add(passengerFares.fareAmount)
                                    }
                                }
                                if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                    passengerServiceCharges.minOrNull()?.let { discountSum += it }
                                if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                    passengerFaresList.minOrNull()?.let { sum += it }
                            }
                        }
                        sssList.add(sum)
                        eeList.add(discountSum)
                        var ee = 0.0
                        if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                            eeList.minOrNull()?.let { ee = it }
                        var sss = 0.0
                        if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                            sssList.minOrNull()?.let { sss = it }
                        // An EC entry fills both the general minFare and the discounted minDiscEc,
                        // each with this fare's key.
                        minFare = append(minFare, sss)
                        minDiscEc = append(minDiscEc, ee)
                        minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                        break
                    } else
                        if (flightAvailableList != null &&
                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "FM"
                        ) {
                            val sssList = mutableListOf<Double>()
                            var sum = 0.0
                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                for (entry in faresList) {
                                    val passengerFaresList = mutableListOf<Double>()
                                    // Each EC entry met while summing also appends this fare's key
                                    // to minDiscEcKey.
                                    if (entry.productClass == "EC") {
                                        minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                    }
                                    for (passengerFares in entry.passengerFares) {
                                        passengerFaresList.add(passengerFares.fareAmount)
                                    }
                                    if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                        passengerFaresList.minOrNull()?.let { sum += it }
                                }
                            }
                            sssList.add(sum)
                            var sss = 0.0
                            if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                sssList.minOrNull()?.let { sss = it }
                            minFare = append(minFare, sss)
                            minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                            break
                        } else
                            if (flightAvailableList != null &&
                                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "BT"
                            ) {
                                // BT reads only the first entry's passenger fares and keeps their
                                // minimum instead of summing entries. For example, fares 2000 and
                                // 1800 give 1800.
                                val sssList = mutableListOf<Double>()
                                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(0)?.passengerFares?.let { passengerFaresList ->
                                    for (passengerFares in passengerFaresList) {
                                        sssList.add(passengerFares.fareAmount)
                                    }
                                }
                                var sss = 0.0
                                if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                    sssList.minOrNull()?.let { sss = it }
                                minFare = append(minFare, sss)
                                minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                break
                            } else
                                if (flightAvailableList != null &&
                                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "NT"
                                ) {
                                    val sssList = mutableListOf<Double>()
                                    var sum = 0.0
                                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                        for (entry in faresList) {
                                            val passengerFaresList = mutableListOf<Double>()
                                            if (entry.productClass == "EC") {
                                                minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                            }
                                            for (passengerFares in entry.passengerFares) {
                                                passengerFaresList.add(passengerFares.fareAmount)
                                            }
                                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                                passengerFaresList.minOrNull()?.let { sum += it }
                                        }
                                    }
                                    sssList.add(sum)
                                    var sss = 0.0
                                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                        sssList.minOrNull()?.let { sss = it }
                                    minFare = append(minFare, sss)
                                    minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                    break
                                } else
                                    if (!(flightAvailableList != null &&
                                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "DF")
                                    ) {
                                        // Zero placeholders: 0.0 and this key go into minFare and
                                        // minDiscEc, and the loop goes on to the next entry.
                                        minFare = append(minFare, 0.0)
                                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                        minDiscEc = append(minDiscEc, 0.0)
                                        minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                    } else {
                                        // DF is summed the same way as EP, and then the loop
                                        // breaks.
                                        val sssList = mutableListOf<Double>()
                                        var sum = 0.0
                                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                            for (entry in faresList) {
                                                if (entry.productClass == "EC") {
                                                    minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                                }
                                                val passengerFaresList = mutableListOf<Double>()
                                                for (passengerFares in entry.passengerFares) {
                                                    passengerFaresList.add(passengerFares.fareAmount)
                                                }
                                                if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                                    passengerFaresList.minOrNull()?.let { sum += it }
                                            }
                                        }
                                        sssList.add(sum)
                                        var sss = 0.0
                                        if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                            sssList.minOrNull()?.let { sss = it }
                                        minFare = append(minFare, sss)
                                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                        break
                                    }
            }

            // LT pass: the first LT entry fills minLt and minDiscLt with the plain and discounted
            // sums, computed as for EC. Each non-LT entry before it appends 0.0 placeholders.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "LT"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minLt = append(minLt, sss)
                    minLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    minDiscLt = append(minDiscLt, ee)
                    minDiscLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minLt = append(minLt, 0.0)
                    minLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    minDiscLt = append(minDiscLt, 0.0)
                    minDiscLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                }
            }

            // OF pass, shaped like the LT pass, filling minOf and minDiscOf.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "OF"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minOf = append(minOf, sss)
                    minOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    minDiscOf = append(minDiscOf, ee)
                    minDiscOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minOf = append(minOf, 0.0)
                    minOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    minDiscOf = append(minDiscOf, 0.0)
                    minDiscOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                }
            }

            // SM pass, with the same shape, filling minSm and minDiscSm.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "SM"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minSm = append(minSm, sss)
                    minSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    minDiscSm = append(minDiscSm, ee)
                    minDiscSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minSm = append(minSm, 0.0)
                    minSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    minDiscSm = append(minDiscSm, 0.0)
                    minDiscSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                }
            }

            // HF pass, with the same shape, filling minHf and minDiscHf.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "HF"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minHf = append(minHf, sss)
                    minHfKey = appendKey(minHfKey, fares[j].fareAvailabilityKey)
                    minDiscHf = append(minDiscHf, ee)
                    minDiscHfKey = appendKey(minDiscHfKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    // minHf and minDiscHf each get 0.0 here, alongside the two key arrays.
                    minHf = append(minHf, 0.0)
                    minDiscHf = append(minDiscHf, 0.0)
                    minDiscHfKey = appendKey(minDiscHfKey, fares[j].fareAvailabilityKey)
                    minHfKey = appendKey(minHfKey, fares[j].fareAvailabilityKey)
                }
            }

            // VV pass, with the same shape, filling minVv and minDiscVv.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "VV"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minVv = append(minVv, sss)
                    minVvKey = appendKey(minVvKey, fares[j].fareAvailabilityKey)
                    minDiscVv = append(minDiscVv, ee)
                    minDiscVvKey = appendKey(minDiscVvKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minVv = append(minVv, 0.0)
                    minDiscVv = append(minDiscVv, 0.0)
                    minDiscVvKey = appendKey(minDiscVvKey, fares[j].fareAvailabilityKey)
                    minVvKey = appendKey(minVvKey, fares[j].fareAvailabilityKey)
                }
            }
        }

        // For each class, take the lowest positive value and the position of its last occurrence
        var minFare1 = arrayOf<Double>()
        // For example, minFare 0.0, 3700, 2900, 2900 keeps 3700, 2900 and 2900. The minimum is
        // 2900, and lastIndexOf finds it at position 3 of the original array, so minFareKey[3] is
        // returned. Positions count the zero placeholders, which is why the search runs on the
        // unfiltered array.
        for (i in 0..minFare.size - 1) {
            if (minFare[i] > 0)
                minFare1 = append(minFare1, minFare[i])
        }

        // An empty filtered array, or a minimum below 1, gives 0.0 and index 0.
        val fareValue = if ((minFare1.minOrNull()?.toInt() ?: 0) > 0) minFare1.minOrNull()!! else 0.0

        val fareIndex = if ((minFare1.minOrNull()?.toInt() ?: 0) > 0)
            minFare.lastIndexOf(fareValue)
        else 0

        // Discounted EC: the lowest positive discount sum and its position in minDiscEc, which is
        // then used to read minDiscEcKey.
        var minDiscEc1 = arrayOf<Double>()
        for (i in 0..minDiscEc.size - 1) {
            if (minDiscEc[i] > 0)
                minDiscEc1 = append(minDiscEc1, minDiscEc[i])
        }

        val discEcValue = if ((minDiscEc1.minOrNull()?.toInt() ?: 0) > 0) minDiscEc1.minOrNull()!! else 0.0

        val discEcIndex = if ((minDiscEc1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscEc.lastIndexOf(discEcValue)
        else 0

        // LT values pick their key from minLtKey, and the discounted LT value below picks from
        // minDiscLtKey.
        var minLt1 = arrayOf<Double>()
        for (i in 0..minLt.size - 1) {
            if (minLt[i] > 0)
                minLt1 = append(minLt1, minLt[i])
        }

        val ltValue = if ((minLt1.minOrNull()?.toInt() ?: 0) > 0) minLt1.minOrNull()!! else 0.0

        val ltIndex = if ((minLt1.minOrNull()?.toInt() ?: 0) > 0)
            minLt.lastIndexOf(ltValue)
        else 0

        var minDiscLt1 = arrayOf<Double>()
        for (i in 0..minDiscLt.size - 1) {
            if (minDiscLt[i] > 0)
                minDiscLt1 = append(minDiscLt1, minDiscLt[i])
        }

        val discLtValue = if ((minDiscLt1.minOrNull()?.toInt() ?: 0) > 0) minDiscLt1.minOrNull()!! else 0.0

        val discLtIndex = if ((minDiscLt1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscLt.lastIndexOf(discLtValue)
        else 0

        // OF, SM, HF and VV repeat the same selection, each reading the key array of its own
        // group.
        var minOf1 = arrayOf<Double>()
        for (i in 0..minOf.size - 1) {
            if (minOf[i] > 0)
                minOf1 = append(minOf1, minOf[i])
        }

        val ofValue = if ((minOf1.minOrNull()?.toInt() ?: 0) > 0) minOf1.minOrNull()!! else 0.0

        val ofIndex = if ((minOf1.minOrNull()?.toInt() ?: 0) > 0)
            minOf.lastIndexOf(ofValue)
        else 0

        var minDiscOf1 = arrayOf<Double>()
        for (i in 0..minDiscOf.size - 1) {
            if (minDiscOf[i] > 0)
                minDiscOf1 = append(minDiscOf1, minDiscOf[i])
        }

        val discOfValue = if ((minDiscOf1.minOrNull()?.toInt() ?: 0) > 0) minDiscOf1.minOrNull()!! else 0.0

        val discOfIndex = if ((minDiscOf1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscOf.lastIndexOf(discOfValue)
        else 0

        var minSm1 = arrayOf<Double>()
        for (i in 0..minSm.size - 1) {
            if (minSm[i] > 0)
                minSm1 = append(minSm1, minSm[i])
        }

        val smValue = if ((minSm1.minOrNull()?.toInt() ?: 0) > 0) minSm1.minOrNull()!! else 0.0

        val smIndex = if ((minSm1.minOrNull()?.toInt() ?: 0) > 0)
            minSm.lastIndexOf(smValue)
        else 0

        var minDiscSm1 = arrayOf<Double>()
        for (i in 0..minDiscSm.size - 1) {
            if (minDiscSm[i] > 0)
                minDiscSm1 = append(minDiscSm1, minDiscSm[i])
        }

        val discSmValue = if ((minDiscSm1.minOrNull()?.toInt() ?: 0) > 0) minDiscSm1.minOrNull()!! else 0.0

        val discSmIndex = if ((minDiscSm1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscSm.lastIndexOf(discSmValue)
        else 0

        var minHf1 = arrayOf<Double>()
        for (i in 0..minHf.size - 1) {
            if (minHf[i] > 0)
                minHf1 = append(minHf1, minHf[i])
        }

        val hfValue = if ((minHf1.minOrNull()?.toInt() ?: 0) > 0) minHf1.minOrNull()!! else 0.0

        val hfIndex = if ((minHf1.minOrNull()?.toInt() ?: 0) > 0)
            minHf.lastIndexOf(hfValue)
        else 0

        var minDiscHf1 = arrayOf<Double>()
        for (i in 0..minDiscHf.size - 1) {
            if (minDiscHf[i] > 0)
                minDiscHf1 = append(minDiscHf1, minDiscHf[i])
        }

        val discHfValue = if ((minDiscHf1.minOrNull()?.toInt() ?: 0) > 0) minDiscHf1.minOrNull()!! else 0.0

        val discHfIndex = if ((minDiscHf1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscHf.lastIndexOf(discHfValue)
        else 0

        var minVv1 = arrayOf<Double>()
        for (i in 0..minVv.size - 1) {
            if (minVv[i] > 0)
                minVv1 = append(minVv1, minVv[i])
        }

        val vvValue = if ((minVv1.minOrNull()?.toInt() ?: 0) > 0) minVv1.minOrNull()!! else 0.0

        val vvIndex = if ((minVv1.minOrNull()?.toInt() ?: 0) > 0)
            minVv.lastIndexOf(vvValue)
        else 0

        var minDiscVv1 = arrayOf<Double>()
        for (i in 0..minDiscVv.size - 1) {
            if (minDiscVv[i] > 0)
                minDiscVv1 = append(minDiscVv1, minDiscVv[i])
        }

        val discVvValue = if ((minDiscVv1.minOrNull()?.toInt() ?: 0) > 0) minDiscVv1.minOrNull()!! else 0.0

        val discVvIndex = if ((minDiscVv1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscVv.lastIndexOf(discVvValue)
        else 0

        // Every key falls back to "" when its array has no element at the chosen index, as happens
        // when an empty fares list, or flights with no fare data, leave the arrays empty.
        return FareDetails(
            fareValue, discEcValue, ltValue, discLtValue, ofValue, discOfValue, smValue, discSmValue,
            hfValue, discHfValue, vvValue, discVvValue,
            minFareKey.getOrElse(fareIndex) { "" }, minDiscEcKey.getOrElse(discEcIndex) { "" }, minLtKey.getOrElse(ltIndex) { "" },
            if (discLtIndex < minDiscLtKey.size) minDiscLtKey[discLtIndex] else "",
            minOfKey.getOrElse(ofIndex) { "" },
            if (discOfIndex < minDiscOfKey.size) minDiscOfKey[discOfIndex] else "",
            minSmKey.getOrElse(smIndex) { "" },
            if (discSmIndex < minDiscSmKey.size) minDiscSmKey[discSmIndex] else "",
            minHfKey.getOrElse(hfIndex) { "" }, minDiscHfKey.getOrElse(discHfIndex) { "" }, minVvKey.getOrElse(vvIndex) { "" }, minDiscVvKey.getOrElse(discVvIndex) { "" }
        )
    }

    /**
     * Runs once per fragment instance. It attaches the click listeners that do not need refreshing
     * on each start, then creates the adapter and attaches it with a linear layout manager.
     */
    private fun setupViews() {
        // Set up listeners for UI elements
        binding.returnTripLayout.setOnClickListener {
            // Switching the search state makes the searchState observer highlight the chosen block
            // and update the adapter.
            roundWayFlightSelect = true
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)

        }
        binding.oneWayLayout.setOnClickListener {
            oneWayFlightSelect = true
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }
        // Opens the fare calendar for the onward date, passing today's formatted date and a mode
        // string.
        binding.textDepartureDate.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    this.javaClass,
                    1
                )
            )
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.ONWARD)
            val currentDate = Utils.formatCalenderDate(Calendar.getInstance())

            // Mode arrival is used only for a round-trip booking with the cancel-onward flag false
            // and the cancel-return flag true; every other case uses departure. This reads
            // checkInViewModel.journeyType, the booking's type, not the search's.
            val calendarMode = if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP && manageViewModel.getIsCancelOnwardChecked().value == false && manageViewModel.getIsCancelReturnChecked().value == true) "arrival" else "departure"
            val action =
                ChangeFlightFragmentDirections.actionChangeFlightFragmentToCalendarFaresFragmentCF(currentDate, calendarMode)
            findNavController().navigate(action)
        }
        binding.textArrivalDate.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    this.javaClass,
                    1
                )
            )
            // A return date pick always uses arrival mode and passes the current start date, so
            // depCalender must already be set.
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.RETURN)

            val action =
                ChangeFlightFragmentDirections.actionChangeFlightFragmentToCalendarFaresFragmentCF(depCalender!!, "arrival")
            findNavController().navigate(action)
        }
        val flightList: List<Any> = mutableListOf()
        // The same CMS product items that drive the fare headers are handed to the adapter.
        val itemList = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems
        itemList.isEmpty()
        // Item taps open flight details and fare taps go to flightSelectionListener. The adapter
        // starts in the ONWARD state, and the service is dereferenced with !!, so it must have
        // been built in onCreateView.
        flightSearchAdapter = FlightSearchAdapter(
            null,
            { flightData -> flightItemListener(flightData) },
            CalendarSelectionState.ONWARD,
            null,
            null,
            { flightData, fareType ->
                flightSelectionListener(
                    flightData,
                    fareType
                )
            }, searchFlightViewModel, manageViewModel, checkInService!!, itemList, requireContext(), checkInViewModel)
        binding.recyclerFlightSearch.apply {
            adapter = flightSearchAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Continue needs a confirmed onward choice for one-way trips and two confirmed choices for
        // round trips; any other journey type, or null, does nothing.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
                when (searchFlightViewModel.journeyType.value) {
                    JourneyType.ONE_WAY -> {
                        val isConfirmed = searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed
                        if (isConfirmed != null && isConfirmed) {
                            registerTrip()
                        } else {
                            Utils.showSnackbar(requireActivity(), "Please select a Flight")
                        }
                    }
                    JourneyType.ROUND_TRIP -> {

                        val onward =
                            searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed
                        val roundTrip =
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed

                        if (onward == true && roundTrip == true) {

                            registerTrip()
                        } else {
                            Utils.showSnackbar(requireActivity(), "Both Onward and Return Flights to be selected")
                        }
                    }
                    else -> {}
                }
        }
        // Each sort arrow flips its flag, which the matching observer turns into the arrow image,
        // then re-sorts the current results. The flag must already have a value, or the !! throws.
        binding.imgSortArrow.setOnClickListener {

            if (searchFlightViewModel.ascendingSort.value!!) {
                searchFlightViewModel.setAscendingSort(false)
            } else {
                searchFlightViewModel.setAscendingSort(true)
            }
            sortPerPrice()
        }
        binding.imgSortArrowDuration.setOnClickListener {
            if (searchFlightViewModel.ascendingDurationSort.value!!) {
                searchFlightViewModel.setAscendingDurationSort(false)
            } else {
                searchFlightViewModel.setAscendingDurationSort(true)
            }
            sortPerDuration()
        }
        binding.imgSortArrowDeparture.setOnClickListener {
            if (searchFlightViewModel.ascendingDepartureSort.value!!) {
                searchFlightViewModel.setAscendingDepartureSort(false)
            } else {
                searchFlightViewModel.setAscendingDepartureSort(true)
            }
            sortPerDepartureTime()
        }
        binding.imgSortArrowArrival.setOnClickListener {
            if (searchFlightViewModel.ascendingArrivalSort.value!!) {
                searchFlightViewModel.setAscendingArrivalSort(false)
            } else {
                searchFlightViewModel.setAscendingArrivalSort(true)
            }
            sortPerArrivalTime()
        }
    }

    /**
     * Returns a new array one element longer with element at the end. The input is unchanged, so
     * callers must reassign the result; each call copies the whole array.
     */
    private fun append(arr: Array<Double>, element: Double): Array<Double> = arr.toMutableList().apply { add(element) }.toTypedArray()

    private fun appendKey(arr: Array<String>, element: String): Array<String> = arr.toMutableList().apply { add(element) }.toTypedArray()

    /**
     * Sells the chosen trip. It finds the fare index for each confirmed leg, requests a quote,
     * sends the trip sell request with passenger types and infant SSRs, then maps SSRs for the new
     * journeys. If neither layout condition below holds, both indices stay 0 and the sell request
     * is still sent.
     */
    private fun registerTrip() {
        // Fare index used for the trip sell keys; stays 0 when no fare was matched
        var quoteIndex = 0
        var returnQuoteIndex = 0

        // Same layout test as quoteData: a visible onward block with a hidden return block means
        // one-way.
        if (binding.oneWayLayout.visibility == View.VISIBLE && binding.returnTripLayout.visibility != View.VISIBLE) {
            if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true &&
                searchFlightViewModel.returnSelectedFlight.value == null) {
                // indexOfFirst returns -1 when no fare has the chosen key, and coerceAtLeast turns
                // that into 0; a null fares list or selection gives 0 through the elvis. For
                // example, keys k0, k1 and k2 with k2 chosen give 2.
                val fareIndex = searchFlightViewModel.onwardSelectedFlight.value?.let {
                    when (it.fareType?.name) {
                        FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        else -> ""
                    }.let { fareSelected ->
                        it.flightData?.journey?.fares?.indexOfFirst { fare ->
                            fare.fareAvailabilityKey == fareSelected
                        }?.coerceAtLeast(0)
                    }
                } ?: 0
                quoteIndex = fareIndex
                // Requests another quote with the same indices before selling.
                getQuoteData(fareIndex, 0)
            }
        } else if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true &&
            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
            // Same lookup for each leg of a round trip, reached only when both legs are confirmed.
            val onwardFareIndex = searchFlightViewModel.onwardSelectedFlight.value?.let {
                when (it.fareType?.name) {
                    FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    else -> ""
                }.let { fareSelected ->
                    it.flightData?.journey?.fares?.indexOfFirst { fare ->
                        fare.fareAvailabilityKey == fareSelected
                    }?.coerceAtLeast(0)
                }
            } ?: 0

            val returnFareIndex = searchFlightViewModel.returnSelectedFlight.value?.let {
                when (it.fareType?.name) {
                    FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    else -> ""
                }.let { fareSelected ->
                    it.flightData?.journey?.fares?.indexOfFirst { fare ->
                        fare.fareAvailabilityKey == fareSelected
                    }?.coerceAtLeast(0)
                }
            } ?: 0

            // The onward index is kept in quoteIndex and the return index in returnQuoteIndex for
            // getTripSellKeys.
            quoteIndex = onwardFareIndex
            returnQuoteIndex = returnFareIndex
            getQuoteData(onwardFareIndex, returnFareIndex)
        }

        val loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val slabIsActive = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)

        // The prefix is T only when sign-in is enabled and the stored customer flag is Y;
        // otherwise it is "".
        val slabVal = if (AAIAppHelper.isLoggedInEnabled) {
            when (loyalCustomer) {
                "Y" -> "T"
                else -> ""
            }
        } else ""

        SetSessionType.sessionType.toString()
        // The slab is the prefix followed by the stored slab value, or "" when none is stored; for
        // example, prefix T with stored value V gives TV. It feeds computeFlightPassengerTypes.
        val slab = if (slabIsActive.isNullOrEmpty()) "" else slabVal + slabIsActive

        // Reads the stored currency code; a null result becomes the text "null".
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()

        // The keys come from getTripSellKeys with the indices found above, and the ssrs from
        // ssrsSell, one entry per segment of each selected leg.
        val request = TripSellRequest(
            currencyCode = currencyCode,
            keys =  getTripSellKeys(quoteIndex, returnQuoteIndex),
            passengers = PassengersInfo(searchFlightViewModel.computeFlightPassengerTypes(slab)),
            ssrs = ssrsSell
        )

        // The result is handled by the availPassengerKeys observer, which navigates to add-ons on
        // success.
        bookingViewModel.getPassengerKey(TripSellRequestWrapper(request, checkInViewModel.navToken))

        // Started right after the sell request is issued, without waiting for its result.
        mapSsrsForNewSelections()
    }

    /**
     * Builds one key per journey from the view model's fare-availability and journey keys. A null
     * or non-ONE_WAY journey type produces the two-key list.
     */
    private fun getTripSellKeys(fareIndex: Int, returnFareIndex: Int): List<TripSellKey> {
        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) { 
            // 1-way case 
            return listOf(TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD, fareIndex),
                journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
            )
        } else { 
            // (2-way case and default)
            return listOf(TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD, fareIndex),
                journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)), 
            TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN, returnFareIndex),
                journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
            ) 
        }
    }

    // Moves the return date to three days after the start date when it lies before the start date
    internal fun resetReturnDate() {
        // For example, a start on day 10 and a return on day 8 move the return to day 13; an equal
        // or later return is left alone. Both dates must be set, or the !! throws.
        val initialDates = searchFlightViewModel.getReturnDate().value!!

        // Cloned, so adding days does not change the start date held in the view model.
        val onwardDate = searchFlightViewModel.startDate.value!!.clone() as GregorianCalendar

        if (initialDates.compareTo(onwardDate) < 0) {
            onwardDate.add(Calendar.DAY_OF_MONTH, 3)
            searchFlightViewModel.setReturnDate(onwardDate)
        }
    }

    /**
     * Starts a new availability search from the shared search state; the result arrives through
     * the availableFlights observer. Loyalty and session values shape the passenger types and trip
     * data of the request.
     */
    internal fun getFlightResults() {
        val isLoyaltyCustomer =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val loyaltyMobileNumber =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        // T only when sign-in is enabled and the stored customer flag is Y.
        val IsITZFlag = if (AAIAppHelper.isLoggedInEnabled && isLoyaltyCustomer == "Y") "T" else ""
        val sessionType = SetSessionType.sessionType.toString()

        Utils.hideSoftKeyboard(requireActivity())

        //resetting journey list on making a new search
        searchFlightViewModel.resetAvailFlightResults()

        // A missing start date, origin, destination or passenger selection throws at its !! and is
        // caught here. No request is sent then, and the list stays reset.
        try {
            val codes: Codes
            val passengers: Passengers

            val departureDate = searchFlightViewModel.startDate.value
            // "" when no slab value is stored; otherwise the T flag followed by that value. It is
            // passed to computeFlightPassengerTypes, not into Codes.
            val promoCode = if (loyaltyMobileNumber.isNullOrEmpty()) {
                ""
            } else {
                IsITZFlag + loyaltyMobileNumber
            }
            val onwardDate = Utils.formatRequestDate(departureDate!!)
            // "" for one-way trips.
            val returnDate = getEndDate()
            val sourceCode = searchFlightViewModel.origin.value?.stationCode!!
            val destinationCode = searchFlightViewModel.destination.value?.travelLocationCode!!

            val currencyCode = "${Utils.getString(requireContext(), "CurrencyCode")}"

            val experimentOfferCode = "${AAIAppHelper.OFFER_STATIC_CODE}"
            codes = Codes(currencyCode, experimentOfferCode)

            val adults = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val totalCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val pax = searchFlightViewModel.computeFlightPassengerTypes(promoCode)
            passengers = Passengers(adults, totalCount, pax)

            // Positional arguments in the order the request type declares; the trip type is the
            // text Round Trip or One Way, and the last value is TaxesAndFees.
            val searchAvailabilityRequest = SearchAvailabilityRequest(
                onwardDate,
                codes,
                destinationCode,
                returnDate,
                Filters(),
                0,
                sourceCode,
                passengers,
                false,
                false,
                if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) "Round Trip" else "One Way",
                sessionType,
                false,
                "TaxesAndFees"
            )

            // Sent only when both station codes are non-empty.
            if (searchAvailabilityRequest.origin != "" && searchAvailabilityRequest.destination != "") {
                searchFlightViewModel.getAvailableFlights(searchAvailabilityRequest)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds and sends a quote request for the selected legs at the given fare indices. It needs
     * the loaded booking's anonymous token; without it, nothing is sent.
     */
    private fun getQuoteData(fareIndex: Int = 0, returnFareIndex: Int = 0) {

        val isLoyaltyCustomer =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val loyaltyMobileNumber =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        val IsITZFlag = if (AAIAppHelper.isLoggedInEnabled && isLoyaltyCustomer == "Y") "T" else ""
        val sessionType = SetSessionType.sessionType.toString()
        val currencyCode = "${Utils.getString(requireContext(), "CurrencyCode")}"

        val promoCode = if (loyaltyMobileNumber.isNullOrEmpty()) {
            ""
        } else {
            IsITZFlag + loyaltyMobileNumber
        }

        val keys = this.getQuoteKeys(fareIndex, returnFareIndex)
        val passengerStack = searchFlightViewModel.computeFlightPassengerTypes(promoCode)
        val passengers = QuotePassengers("IN", passengerStack)
        val ssrs = this.ssrs
        // The infant count as text, for example "2"; a missing passenger selection gives "null".
        val infants = "${searchFlightViewModel.selectedPassengers.value?.infantCount}"
        var quoteRequest: QuoteRequestWrapper? = null
        val body = QuoteRequest(currencyCode, keys, passengers, ssrs, "", infants)

        // The wrapper is built only when the booking data carries an anonymousToken.
        checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
            quoteRequest = QuoteRequestWrapper(body, it)
        }

        quoteRequest?.let { bookingViewModel.getQuote(it) }
    }

    private fun getQuoteKeys(fareIndex: Int, returnFareIndex: Int): List<Key> {
        // ROUND_TRIP, any other journey type and a null value all fall through to the two-key
        // list below.
        when (searchFlightViewModel.journeyType.value) {
            // A one-way quote has a single key. Each Key holds the fare key for the index,
            // HoldSpace, the journey key and "".
            JourneyType.ONE_WAY -> return listOf(
                Key(
                    searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    "HoldSpace",
                    searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    ""
                )
            )
            else -> {}
        }

        return listOf(
            Key(
                searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                    fareIndex,
                    CalendarSelectionState.ONWARD
                ),
                "HoldSpace",
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                ""
            ),
            Key(
                searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                    returnFareIndex,
                    CalendarSelectionState.RETURN
                ),
                "HoldSpace",
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                ""
            )
        )
    }

    /**
     * One Ssr per segment of the onward leg, and for round trips of the return leg too. Each holds
     * that segment's infant items and a market built from its designator and identifier. Journey
     * types other than ONE_WAY and ROUND_TRIP give an empty list, and a missing selection for a
     * leg that is read throws at the !!.
     */
    private val ssrs: List<Ssr>
        get() {
            val ssrside = ArrayList<Ssr>()

            val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
            val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments

            if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){
                for (j in 0..segments!!.size - 1) {
                    val items = getItems(j)

                    // The departure time is converted with
                    // Utils.formatViewableRequestDateFromString before it goes into the market.
                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
            } else if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                for (j in 0..segments!!.size - 1) {
                    val items = getItems(j)

                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
                // j restarts at 0, so getItems receives the index within the return journey and
                // is told to read the return leg.
                for (j in 0..returnSegments!!.size - 1) {
                    val items = getItems(j, true)

                    var ss = Utils.formatViewableRequestDateFromString(returnSegments.get(j).designator.departure)
                    var de = returnSegments.get(j).designator.destination
                    var org = returnSegments.get(j).designator.origin
                    var id1 = returnSegments.get(j).identifier.identifier
                    var ca = returnSegments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }

            }

            return ssrside
        }

    /**
     * Same per-segment structure as ssrs, built from the sell types Ssrsell and Marketsell with
     * items from getItemsSell, for the trip sell request.
     */
    private val ssrsSell: List<Ssrsell>
        get() {
            val ssrside = ArrayList<Ssrsell>()

            val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
            val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments

            if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){
                for (j in 0..segments!!.size - 1) {

                    var quantity = Utils.convertToDateFormat(segments.get(j).designator.departure)
                    val itemsSell = getItemsSell(j)
                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
            } else if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                for (j in 0..segments!!.size - 1) {
                    val itemsSell = getItemsSell(j)

                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
                for (j in 0..returnSegments!!.size - 1) {
                    val itemsSell = getItemsSell(j, true)

                    var ss = Utils.formatViewableRequestDateFromString(returnSegments.get(j).designator.departure)
                    var de = returnSegments.get(j).designator.destination
                    var org = returnSegments.get(j).designator.origin
                    var id1 = returnSegments.get(j).identifier.identifier
                    var ca = returnSegments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }

            }

            return ssrside
        }

    /**
     * Builds the infant SSR items for one segment: a single INFT entry with count 1 and the
     * segment's designator, then one ADT item per infant, all sharing that one list. For example,
     * two infants give two items over one list, and no infants give an empty list.
     */
    private fun getItems(index: Int, returnLeg: Boolean = false): List<Item> {

        val items = ArrayList<Item>()
        val ssrXList = ArrayList<SsrX>()

        // The infant count comes from the booking's infant list, not from the search's passenger
        // selection.
        var infants = checkInViewModel.infantList.size

        val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments

        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {

            val date = segments?.get(index)?.designator?.departure ?: ""
            val quantity = Utils.convertToDateFormat(date)

            var ss =
                    Utils.formatViewableRequestDateFromString(
                        segments?.get(index)?.designator?.departure ?: ""
                    )
            var de = segments?.get(index)?.designator?.destination ?: ""
            var org = segments?.get(index)?.designator?.origin ?: ""

            ssrXList.add(
                    SsrX(
                        1,
                        QuoteDesignator(ss, de, org),
                        "INFT"
                    )
            )

        }

        // For ROUND_TRIP the designator is read from the leg the caller is building: the onward
        // segments, or returnSegments when returnLeg is set.
        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            val legSegments = if (returnLeg) returnSegments else segments

            var ss =
                    Utils.formatViewableRequestDateFromString(
                        legSegments?.get(index)?.designator?.departure ?: ""
                    )
            var de = legSegments?.get(index)?.designator?.destination ?: ""
            var org = legSegments?.get(index)?.designator?.origin ?: ""

            ssrXList.add(
                    SsrX(
                        1,
                        QuoteDesignator(ss, de, org),
                        "INFT"
                    )
            )

        }

        if (infants > 0) {
            for (i in 0 until infants) {
                items.add(Item("ADT", ssrXList))
            }
        }

        return items

    }

    // One "ADT" item sell per infant, each carrying the infant SSR for the selected segment
    private fun getItemsSell(quantity: Int, returnLeg: Boolean = false): List<Itemsell> {
        val itemsSellList = mutableListOf<Itemsell>()
        val ssrXsellList  = mutableListOf<SsrXsell>()

        // Read from the booking's infant list, as in getItems.
        val adultCount = checkInViewModel.infantList.size

        var segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val returnedSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments

        // The one-way SsrXsell uses the onward segment at the given position; a position past the
        // end of the segment list throws.
        if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){

                val day = Utils.convertToDateFormat(segments?.get(quantity)?.designator?.departure  ?: "")
                val departureDate = Utils.formatViewableRequestDateFromString(segments?.get(quantity)?.designator?.departure  ?: "")
                val destination = segments?.get(quantity)?.designator?.destination  ?: ""
                val origin = segments?.get(quantity)?.designator?.origin ?: ""

                ssrXsellList.add(
                    SsrXsell(
                        count = 1,
                        designator = QuoteDesignator(
                            departureDate = departureDate,
                            destination = destination,
                            origin = origin
                        ),
                        "INFT"
                    )
                )

        }

        // For a round trip the segment is read from the onward flight, or from the selected return
        // flight when returnLeg is set.
        if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                val legSegments = if (returnLeg) returnedSegments else segments

                val departureDate = Utils.formatViewableRequestDateFromString(legSegments?.get(quantity)?.designator?.departure  ?: "")
                val destination = legSegments?.get(quantity)?.designator?.destination  ?: ""
                val origin = legSegments?.get(quantity)?.designator?.origin ?: ""

                ssrXsellList.add(
                    SsrXsell(
                        count = 1,
                        designator = QuoteDesignator(
                            departureDate = departureDate,
                            destination = destination,
                            origin = origin
                        ),
                        "INFT"
                    )
                )

        }

        if (adultCount > 0) {
            for (i in 0 until adultCount) {
                val itemsell = Itemsell(passengerType = "ADT", ssrs = ssrXsellList)
                itemsSellList.add(itemsell)
            }
        }

        return itemsSellList
    }

    /**
     * The return date in request form for round trips; it needs the return date to be set.
     */
    private fun getEndDate(): String {
        if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) return ""
        return Utils.formatRequestDate(searchFlightViewModel.returnDate.value!!)
    }

    private fun sortPerPrice(){

        // Does nothing until a result has been stored in flightSearchResult.
        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            // A false flag gives lowest fare first and true gives highest fare first. The !!
            // throws if the flag has no value yet. The sort is stable, so equal fares keep their
            // current order.
            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingSort.value!!) {
                onwardFlights.sortedWith(ChangeFlightFareEconomyComparator())
            }
            else{
                onwardFlights.sortedWith(FareDescComparator())
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingSort.value!!) {
                returnFlights.sortedWith(ChangeFlightFareEconomyOrderComparator())
            }
            else{
                returnFlights.sortedWith(FareDescComparator2())
            }

            // Replaces the lists on the shared result object and hands it back to the adapter, so
            // later sorts start from this order.
            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)

        }

    }

    /**
     * Same pattern as sortPerPrice: a false flag uses the first comparator of each pair, and true
     * uses the second.
     */
    private fun sortPerDepartureTime(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingDepartureSort.value!!) {
                onwardFlights.sortedWith(ChangeFlightDepartureComparator())
            }
            else{
                onwardFlights.sortedWith(DepartureDescComparator())
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingDepartureSort.value!!) {
                returnFlights.sortedWith(ChangeFlightDepartureOrderComparator())
            }
            else{
                returnFlights.sortedWith(DepartureDescComparator2())
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)

        }

    }

    /**
     * Arrival sort with the same flag pattern; the return list uses ArrivalAscComparator and
     * ArrivalDescComparator2.
     */
    private fun sortPerArrivalTime(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingArrivalSort.value!!) {
                onwardFlights.sortedWith(ChangeFlightArrivalComparator())
            }
            else{
                onwardFlights.sortedWith(ArrivalDescComparator())
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingArrivalSort.value!!) {
                returnFlights.sortedWith(ArrivalAscComparator())
            }
            else{
                returnFlights.sortedWith(ArrivalDescComparator2())
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)

        }

    }

    /**
     * Duration sort with the same flag pattern over the duration comparators.
     */
    private fun sortPerDuration(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingDurationSort.value!!) {
                onwardFlights.sortedWith(DurationAscComparator())
            }
            else{
                onwardFlights.sortedWith(DurationDescComparator())
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingDurationSort.value!!) {
                returnFlights.sortedWith(DurationAscComparator2())
            }
            else{
                returnFlights.sortedWith(DurationDescComparator2())
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)

        }

    }

    /**
     * Cancels the pending session-timeout callback, resets the passenger-key result and forgets
     * the quote observer owner, so a later view registers its observers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler.removeCallbacksAndMessages(null)
        // Called before any later view registers the availPassengerKeys observer again. That
        // observer navigates to add-ons whenever it receives SUCCESS, and LiveData hands a new
        // observer its latest value.
        bookingViewModel.resetAvailPassDetails()
        quoteObserverOwner = null
    }
}

/**
 * File-private constants with the same names and values as the companion's; code inside the class
 * resolves to the companion's ones.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
