/*
 * Shows the flight search results and the search form above them, for a one-way or round trip. The
 * form's values live in the activity-shared SearchFlightViewModel: getFlightResults builds an
 * availability request from them, and answers arrive through availableFlights.
 * prepareFlightSearchData, buildFlights and findFare turn an answer into flights for each leg,
 * priced per fare family and kept in flightSearchResult. The sorts reorder that result, and
 * showFiltered pushes the current leg's filtered flights into FlightSearchAdapter. Fare choices go
 * back to the view model, move a round trip on to its return leg and, once confirmed, lead to
 * BookingActivity.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentFlightSearchBinding
import com.drararex.AIX.databinding.FragmentNotiflyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.Fare
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.ProductItem
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.FareDetails
import com.drararex.AIX.model.entity.flightSearch.Filters
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightQuote
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.adapters.FlightSearchAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle key under which newInstance stores its first argument and onCreate reads it back into
 * param1; ARG_PARAM2 does the same for param2.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * The flight search results screen of FlightSearchActivty: one list of flights for the leg being
 * chosen (onward or return), one fare column per fare family, sorting, filters from
 * FlightSearchFilterFragment, the search form (edit) and the hand-over to BookingActivity once
 * every leg of the journey has a chosen fare.
 */
class FlightSearchFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Cleared in onDestroyView so the fragment holds no destroyed view. getFlightResults tests
     * this field rather than binding because it can be called while no view exists, and binding
     * would throw then.
     */
    private var _binding: FragmentFlightSearchBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes these view models to the host activity. Any other fragment of
     * that activity asking for the same type gets the same instance, and so sees the same origin,
     * dates, passengers, filters and chosen fares.
     */
    val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    val homeViewModel by sharedViewModel<HomeViewModel>()
    internal val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    /**
     * Injected by Koin. originDestinationSwap looks the new origin up in stationRepository's
     * source station list, and cmsRepository supplies the fare products behind the fare columns.
     */
    internal val stationRepository: StationRepository by inject()
    internal val searchFlightRepo: SearchFlightRepository by inject()
    private val cmsRepository: CmsRepository by inject()

    /**
     * Latest prepared results of both legs. It stays uninitialised until the first search is
     * prepared, so the sorts and the searchState observer check isInitialized first. The sorts
     * reassign its two lists, so the order they set is the one showFiltered filters afterwards.
     */
    lateinit var flightSearchResult: FlightSearchResult
    /**
     * Created in setupViews, which onViewCreated runs before the observers are registered.
     * resetSelection still checks isInitialized before clearing its selections.
     */
    lateinit var flightSearchAdapter: FlightSearchAdapter

    /**
     * The journey type the shown results were fetched for; JourneyTypeObserver searches again
     * only when the view model's type differs from it.
     */
    var journeyType: JourneyType? = null

    /**
     * Static promo code of the offer that validateOffers returned first (getOfferApi).
     */
    var staticOfferID: String? = null
    /**
     * Starts false for each new fragment and turns true only in the GST observer. It decides
     * whether the SME or the VistaVIP column is shown, and it is passed to the adapter's
     * updateState and to the compare-fares screen.
     */
    private var isSMEFare = false

    /**
     * One slot per fare column: 0 EcoLite, 1 Economy, 2 EcoFlex, 3 SME, 4 Premium, 5 VistaVIP;
     * "" for a column that is not shown. Handed to the compare-fares screen.
     */
    var fareType = arrayOf("", "", "", "", "", "")
    /**
     * Last station codes and guests seen by their observers. They are null until the first
     * callback, so that first delivery only records the value; a later change to a different value
     * triggers getFlightResults.
     */
    private var originStation: String? = null
    private var destStation: String? = null
    private var selectedPassengers: SelectedPassengers? = null
    /**
     * Formats the trip bar and header dates as abbreviated weekday, abbreviated month and day of
     * month, in the device locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Inflates a fresh binding on every view creation. Only when the host is FlightSearchActivty
     * does the host set the toolbar title; under any other host the as? cast gives null and the
     * title call is skipped.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFlightSearchBinding.inflate(inflater, container, false)
        (activity as? FlightSearchActivty)?.getToolBar(getString(R.string.flight_search_result), binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The results on screen belong to the journey type the search was made for, so the
        // observer below does not search again for its first value.
        journeyType = searchFlightViewModel.journeyType.value
        // setupViews comes first because it creates flightSearchAdapter, which the searchState
        // observer registered in setupViewModel calls. setupListeners attaches the tab listener
        // only after setupViews has selected a tab, so that selection does not write journeyType
        // back to the view model.
        setupViews()
        setupListeners()
        setupViewModel()
        // The GST fetch starts only after setupViewModel has registered the fetchGstResponse
        // observer that reacts to it.
        searchFlightViewModel.fetchGstModules()
    }

    override fun onStart() {
        super.onStart()
        // Signed-in users get their customer record refreshed; the result is not used here.
        if (Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN).isNullOrEmpty().not()) {
            lifecycleScope.launch { onStartScope() }
        }
        // Coming back from the fare breakup keeps the results and the chosen fares.
        if (searchFlightViewModel.navIndicator.value == "FareBreakup") {
            searchFlightViewModel.setNavIndicator("")
            return
        }
        // New dates from the calendar drop the fares chosen from the previous results.
        val calendarSearched = searchFlightViewModel.getisCalendarClicked()
        if (calendarSearched) resetSelection()
        // Cleared on each start that gets past the fare breakup return, so only the first start
        // after a calendar search skips the search below.
        searchFlightViewModel.setisCalendarClicked(false)
        // An entered promo code is validated first; getOfferApi then searches with the offer.
        if (AAIAppHelper.OFFER_CODE.isNotEmpty()) {
            // getOfferApi is handed this fragment and runs in lifecycleScope, so it is cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch { getOfferApi(this@FlightSearchFragment) }
        } else if (!calendarSearched) {
            // The calendar's search button has sent this search already: a second one would
            // answer later and replace the list shown (and sorted) meanwhile.
            getFlightResults()
        }
    }

    private fun setupViews() {
        val productItems = productItemsOrEmpty()
        // The adapter starts on the leg the view model is on (ONWARD when none is set) and with
        // the CMS fare products. The two lambdas route row taps to flightItemListener and fare
        // taps to flightSelectionListener.
        flightSearchAdapter = FlightSearchAdapter(
            null,
            { flightData -> flightItemListener(flightData) },
            searchFlightViewModel.searchState.value ?: CalendarSelectionState.ONWARD,
            null,
            null,
            { flightData, fareType -> flightSelectionListener(flightData, fareType) },
            searchFlightViewModel, manageViewModel, CheckInServiceImpl(checkInViewModel),
            productItems, requireContext(), checkInViewModel
        )
        binding.recyclerFlightSearch.apply {
            adapter = flightSearchAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Columns are set once here, and again when the GST answer turns isSMEFare on.
        setFareColumns(productItems)
        // Adds One Way and Round Trip, without selecting either, unless the tab bar already has
        // two or more tabs. selectTab then picks index 1 for ROUND_TRIP and index 0 for anything
        // else, including a null journey type.
        if (binding.tripsTab.tabCount < 2) {
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("One Way"), false)
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("Round Trip"), false)
        }
        binding.tripsTab.selectTab(
            binding.tripsTab.getTabAt(if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) 1 else 0)
        )
        // The search form and the fare alert button stay hidden until the edit icon opens the
        // form.
        binding.headerLayout.visibility = View.GONE
        binding.notiflyButton.visibility = View.GONE
    }

    /**
     * Shows one column per fare product the CMS lists; SME only for GST (business) customers and
     * VistaVIP only for the others, as the fare tiles of FlightSearchAdapter do.
     */
    private fun setFareColumns(productItems: List<ProductItem>) {
        // Each triple ties a CMS product code to its slot in fareType and to its header label.
        // Example: the CMS lists ECONOMY and SME and isSMEFare is false. Economy gets slot 1 and
        // its product name, while the SME slot gets "" and its label is hidden. Once the GST
        // answer sets isSMEFare, a second call shows the SME column.
        val columns = listOf(
            Triple(AAIAppHelper.ECOLITE, 0, binding.txtEcoLite),
            Triple(AAIAppHelper.ECONOMY, 1, binding.txtEconomy),
            Triple(AAIAppHelper.ECOFLEX, 2, binding.txtEcoFlex),
            Triple(AAIAppHelper.SME, 3, binding.txtSMEHead),
            Triple(AAIAppHelper.PREMIUM, 4, binding.txtPremiumFlex),
            Triple(AAIAppHelper.VISTAVIP, 5, binding.txtVistaVIP)
        )
        for ((code, slot, label) in columns) {
            // A code missing from the CMS list hides its column, whatever the SME flag is.
            val item = productItems.find { it.code == code }
            val shown = item != null && when (code) {
                AAIAppHelper.SME -> isSMEFare
                AAIAppHelper.VISTAVIP -> !isSMEFare
                else -> true
            }
            // Every slot is rewritten on every call, so fareType always matches the labels
            // currently visible.
            fareType[slot] = if (shown) code else ""
            label.visibility = if (shown) View.VISIBLE else View.GONE
            if (shown) label.text = item?.product
        }
    }

    private fun setupListeners() {
        // Switching the leg goes through searchState; its observer repaints the trip boxes and
        // refilters the list.
        binding.oneWayLayout.setOnClickListener {
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }
        binding.returnTripLayout.setOnClickListener {
            // The return list opens once an onward fare is chosen.
            if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
            } else {
                Utils.showSnackbar(requireActivity(), "Please select a Flight")
            }
        }
        // Each sort arrow flips its own flag, with an unset flag counting as false so the first
        // tap stores true. It then calls the matching sort, which picks its comparators from that
        // flag.
        binding.imgSortArrow.setOnClickListener {
            searchFlightViewModel.setAscendingSort(searchFlightViewModel.ascendingSort.value != true)
            sortPerPrice()
        }
        binding.imgSortArrowDuration.setOnClickListener {
            searchFlightViewModel.setAscendingDurationSort(searchFlightViewModel.ascendingDurationSort.value != true)
            sortPerDuration()
        }
        binding.imgSortArrowDeparture.setOnClickListener {
            searchFlightViewModel.setAscendingDepartureSort(searchFlightViewModel.ascendingDepartureSort.value != true)
            sortPerDepartureTime()
        }
        binding.imgSortArrowArrival.setOnClickListener {
            searchFlightViewModel.setAscendingArrivalSort(searchFlightViewModel.ascendingArrivalSort.value != true)
            sortPerArrivalTime()
        }
        binding.btnFilter.setOnClickListener {
            findNavController().navigate(R.id.flightSearchFilterFragment)
        }
        // The compare-fares screen gets the SME flag and the fareType slots, in which "" marks a
        // hidden column.
        binding.imgCompareFares.setOnClickListener {
            findNavController().navigate(
                FlightSearchFragmentDirections.actionFlightSearchFragmentToFlightFareFragment(isSMEFare, fareType)
            )
        }
        // Only a confirmed onward choice opens the fare breakup; anything else lands in the
        // snackbar branch.
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) {
                // Coming back from the breakup keeps the results (onStart).
                searchFlightViewModel.setNavIndicator("FareBreakup")
                findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToFareBreakUpFragment())
            } else {
                Utils.showSnackbar(requireActivity(), "Please select a Flight")
            }
        }
        binding.bottomFixedBar.btnContinue.setOnClickListener { continueToBooking() }
        binding.npsFeedbackButton.setOnClickListener(LitmusFeedbackClickListener(this))

        // The search form: edit opens it, go closes it and searches again.
        binding.imgEdit.setOnClickListener {
            binding.headerLayout.visibility = View.VISIBLE
            binding.transparentView.visibility = View.VISIBLE
            binding.clTripDate.visibility = View.GONE
        }
        // resetSelection runs before the search, so fares chosen from the old results are not kept
        // against the new list.
        binding.buttonGoLayout.setOnClickListener {
            binding.headerLayout.visibility = View.GONE
            binding.transparentView.visibility = View.GONE
            binding.clTripDate.visibility = View.VISIBLE
            resetSelection()
            getFlightResults()
        }
        // The station screen is told through searchType which end is being picked. A code that
        // then changes reaches the origin or destination observer, which searches again.
        binding.containerFromDestination.setOnClickListener {
            findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToSearchFragment2("fromDestination"))
        }
        binding.containerToDestination.setOnClickListener {
            findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToSearchFragment2("toDestination"))
        }
        binding.containerSelectPassengers.setOnClickListener {
            findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToPassengerFragment2())
        }
        // The calendar state is written before navigating, so the calendar screen can read from
        // the shared view model whether the onward or the return date is being picked.
        binding.containerFromDate.setOnClickListener {
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.ONWARD)
            findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToCalendarFaresFragment())
        }
        binding.containerToDate.setOnClickListener {
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.RETURN)
            findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToCalendarFaresFragment())
        }
        binding.imgTripType.setOnClickListener { originDestinationSwap() }
        binding.containerOffers.setOnClickListener {
            findNavController().navigate(R.id.exploreALLFragment)
        }
        // The three global offer fields are cleared before searching again, so the new request's
        // Codes carries an empty static code.
        binding.cancelImg.setOnClickListener {
            AAIAppHelper.OFFER_CODE = ""
            AAIAppHelper.OFFER_ID = ""
            AAIAppHelper.OFFER_STATIC_CODE = ""
            binding.txtApplyOffers.text = getString(R.string.offers)
            binding.txtInvalid.visibility = View.GONE
            getFlightResults()
        }
        // Tab 1 means ROUND_TRIP and any other position means ONE_WAY. The change reaches
        // JourneyTypeObserver through the view model.
        binding.tripsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                searchFlightViewModel.setJourneyType(if (tab.position == 1) JourneyType.ROUND_TRIP else JourneyType.ONE_WAY)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none runs after onDestroyView has cleared
     * the binding they write to.
     */
    private fun setupViewModel() {
        val viewModel = searchFlightViewModel
        viewModel.availableFlights.observe(viewLifecycleOwner, FlightSearchResourceObserver<Any>(viewModel, this))
        viewModel.journeyType.observe(viewLifecycleOwner, JourneyTypeObserver<Any>(viewModel, this))
        viewModel.onwardSelectedFlight.observe(viewLifecycleOwner, OnwardFareObserver<Any>(viewModel))
        viewModel.returnSelectedFlight.observe(viewLifecycleOwner, ReturnFareObserver<Any>(viewModel))
        // A null total is shown as a fare of 0.0.
        viewModel.totalFare.observe(viewLifecycleOwner) { fare ->
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), fare ?: 0.0)
        }
        // Besides the colours, the adapter gets the leg together with the current SME flag. Once
        // results exist, the list is refiltered for the new leg.
        viewModel.searchState.observe(viewLifecycleOwner) {
            if (it == CalendarSelectionState.RETURN) {
                highlightReturn()
                flightSearchAdapter.updateState(CalendarSelectionState.RETURN, isSMEFare)
            } else {
                highlightOnward()
                flightSearchAdapter.updateState(CalendarSelectionState.ONWARD, isSMEFare)
            }
            if (this::flightSearchResult.isInitialized) showFiltered()
        }
        viewModel.fetchGstResponse().observe(viewLifecycleOwner) {
            // A GST number on the account makes the SME fare column visible.
            if (it.status == Status.SUCCESS && it.data?.data?.getOrNull(0)?.gstNumber != null) {
                // A later answer without a GST number never sets the flag back to false; only a
                // new fragment starts from false again.
                isSMEFare = true
                setFareColumns(productItemsOrEmpty())
            }
        }
        // The origin code appears in the header and in both leg boxes: as the onward box's from
        // and the return box's to. Example: a first delivery of code X only records X. A later
        // delivery of Y searches again, while a repeated X does not.
        viewModel.origin.observe(viewLifecycleOwner) {
            binding.textDepartureStationCode.text = it.stationCode
            binding.textDepartureCity.text = it.stationName
            binding.textDepartureAirportName.text = it.airportName
            binding.textOneWayFrom.text = it.stationCode
            binding.textReturnTripTo.text = it.stationCode
            if (originStation != null && originStation != it.stationCode) getFlightResults()
            originStation = it.stationCode
        }
        // A null destination leaves the labels and destStation untouched, and the fly-to label is
        // hidden only once a destination exists.
        viewModel.destination.observe(viewLifecycleOwner) { destination ->
            destination ?: return@observe
            binding.labelFlyTo.visibility = View.GONE
            binding.textArrivalStationCode.text = destination.travelLocationCode
            binding.textArrivalCity.text = destination.travelLocation
            binding.textArrivalAirportName.text = destination.travelLocationAirportName
            binding.textOneWayTo.text = destination.travelLocationCode
            binding.textReturnTripFrom.text = destination.travelLocationCode
            if (destStation != null && destStation != destination.travelLocationCode) getFlightResults()
            destStation = destination.travelLocationCode
        }
        // Start and return dates update both the trip bar and the header. Unlike stations and
        // guests, a date change does not trigger a search from here.
        viewModel.startDate.observe(viewLifecycleOwner) {
            binding.startTripDate.text = dateFormatter.format(it.time)
            binding.textDepartureDate.text = dateFormatter.format(it.time)
        }
        viewModel.returnDate.observe(viewLifecycleOwner) {
            binding.endTripDate.text = dateFormatter.format(it.time)
            binding.textArrivalDate.text = dateFormatter.format(it.time)
        }
        // Guests are compared with equals against a copy kept from the last delivery. Because a
        // copy is kept, an in-place change to the view model's object still counts as a change.
        viewModel.selectedPassengers.observe(viewLifecycleOwner) {
            binding.btnPassenger.text = "${it.totalCount} ${getString(R.string.guests)}"
            if (selectedPassengers != null && selectedPassengers != it) getFlightResults()
            selectedPassengers = it.copy()
        }
        // Each arrow shows ic_down_arrow when its flag is true, and ic_up_arrow when the flag is
        // false or unset.
        viewModel.ascendingSort.observe(viewLifecycleOwner) { setSortArrow(binding.imgSortArrow, it) }
        viewModel.ascendingDurationSort.observe(viewLifecycleOwner) { setSortArrow(binding.imgSortArrowDuration, it) }
        viewModel.ascendingDepartureSort.observe(viewLifecycleOwner) { setSortArrow(binding.imgSortArrowDeparture, it) }
        viewModel.ascendingArrivalSort.observe(viewLifecycleOwner) { setSortArrow(binding.imgSortArrowArrival, it) }
        // A change to any of the three filters rechecks all three. The filter icon shows the
        // selected state while at least one of them is non-empty.
        viewModel.departureTime.observe(viewLifecycleOwner) { updateFilterIcon() }
        viewModel.arrivalTime.observe(viewLifecycleOwner) { updateFilterIcon() }
        viewModel.stopsFilter.observe(viewLifecycleOwner) { updateFilterIcon() }
    }

    /**
     * The fare products of the CMS flight-search model; none before the model is loaded.
     */
    private fun productItemsOrEmpty(): List<ProductItem> = try {
        // Walks the CMS model down to its product items. Only an uninitialised lateinit on the way
        // is caught; any other failure still propagates.
        cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems
    } catch (e: UninitializedPropertyAccessException) {
        listOf()
    }

    private fun setSortArrow(arrow: View, ascending: Boolean?) {
        arrow.setBackgroundResource(if (ascending == true) R.drawable.ic_down_arrow else R.drawable.ic_up_arrow)
    }

    private fun updateFilterIcon() {
        binding.btnFilter.setBackgroundResource(
            if (isFilterSet()) R.drawable.ic_filter_selected else R.drawable.ic_filter
        )
    }

    private fun isFilterSet(): Boolean =
        !searchFlightViewModel.departureTime.value.isNullOrEmpty() ||
                !searchFlightViewModel.arrivalTime.value.isNullOrEmpty() ||
                !searchFlightViewModel.stopsFilter.value.isNullOrEmpty()

    /**
     * Searches the flights for the form's origin, destination, dates, guests and offer. A form
     * that lacks a station, a date or the guests sends nothing.
     */
    internal fun getFlightResults() {
        // The keyboard is hidden only while a view exists; the search itself does not need one.
        if (_binding != null) Utils.hideSoftKeyboard(requireActivity())
        // Old results are reset before any request is built, so an incomplete form that sends
        // nothing still clears them.
        searchFlightViewModel.resetAvailFlightResults()
        try {
            // Builds the loyalty slab passed to computeFlightPassengerTypes. Example: with login
            // enabled, LOYAL_CUSTOMER "Y" and a stored slab "2", the slab is "T2". A customer who
            // is not loyal, with slab "2", gets "2". No stored slab gives "" whatever the loyalty
            // flag.
            val storedSlabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
            val loyalFlag = if (AAIAppHelper.isLoggedInEnabled &&
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") "T" else ""
            val slabNumber = if (storedSlabNumber.isNullOrEmpty()) "" else loyalFlag + storedSlabNumber
            val startDate = searchFlightViewModel.startDate.value!!
            val origin = searchFlightViewModel.origin.value?.stationCode!!
            val destination = searchFlightViewModel.destination.value?.travelLocationCode!!
            val totalCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val filters = Filters()
            // Defence fares are a product class of their own.
            if (searchFlightViewModel.selectedPassengers.value?.defense == true) {
                filters.productClasses = filters.productClasses + "DF"
            }
            // The currency falls back to INR when none is stored, and the offer's static code
            // travels in Codes. The guest total is passed twice to Passengers, and selectedTrip is
            // "Round Trip" only for ROUND_TRIP.
            val request = SearchAvailabilityRequest(
                Utils.formatRequestDate(startDate),
                Codes(Utils.getString(requireContext(), "CurrencyCode") ?: "INR", AAIAppHelper.OFFER_STATIC_CODE),
                destination,
                getEndDate(),
                filters,
                passengers = Passengers(totalCount, totalCount, searchFlightViewModel.computeFlightPassengerTypes(slabNumber)),
                origin = origin,
                selectedTrip = if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) "Round Trip" else "One Way",
                sessionType = SetSessionType.sessionType.toString()
            )
            // Empty station codes get past the !! checks above, so they are stopped here.
            if (request.origin != "" && request.destination != "") {
                searchFlightViewModel.getAvailableFlights(request)
            }
        } catch (ex: Exception) {
            // A form without a station, date or guests: nothing is searched.
            ex.printStackTrace()
        }
    }

    /**
     * One-way searches send an empty end date. A round trip without a return date throws here,
     * getFlightResults catches it, and nothing is searched.
     */
    private fun getEndDate(): String {
        if (searchFlightViewModel.journeyType.value != JourneyType.ROUND_TRIP) return ""
        return Utils.formatRequestDate(searchFlightViewModel.returnDate.value!!)
    }

    /**
     * Turns a search answer into the flights of both legs (each priced per fare family by
     * findFare) on a background dispatcher, then shows them (PrepareFlightSearchDataLambda).
     */
    fun prepareFlightSearchData(apiData: SimpleAvailResponseEntity) {
        // The scope is the view's lifecycle, so preparing stops when the view is destroyed.
        // viewLifecycleOwner itself throws if there is no view when this is called.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            PrepareFlightSearchDataLambda(this@FlightSearchFragment, apiData).invokeSuspend()
        }
    }

    /**
     * The flights of one search result (0 onward, 1 return), fewest stops first.
     */
    internal fun buildFlights(apiData: SimpleAvailResponseEntity, index: Int): List<FlightData> {
        // A missing result at index gives an empty list rather than an error.
        val result = apiData.data.results.getOrNull(index) ?: return listOf()
        // Every trip's journeys, grouped per market in journeysAvailableByMarket, are flattened
        // into one list. Each journey is priced by findFare against the same answer.
        val flights = result.trips.flatMap { trip ->
            trip.journeysAvailableByMarket.values.flatten()
        }.map { journey -> FlightData(journey, findFare(journey.fares, apiData)) }
        return if (index == 0) flights.sortedWith(FlightDataStopsComparator1())
        else flights.sortedWith(FlightDataStopsComparator2())
    }

    /**
     * The lowest total per fare family among a journey's fares, and its availability key. A
     * fare's total adds, over its fare entries, the lowest passenger fare amount; the discounted
     * total adds the lowest amount after a "Discount" service charge. Economy gathers the
     * EP/EC/FM/BT/NT/DF classes; LT is EcoLite, OF EcoFlex, SM SME, HF Premium and VV VistaVIP.
     * A family with no fare has 0.0 and an empty key.
     */
    fun findFare(fares: List<Fare>, apiData: SimpleAvailResponseEntity?): FareDetails {
        // When no answer is passed, the fares of the last answer held in the view model are used.
        // With neither, every fare is skipped and all totals are 0.0.
        val faresAvailable = apiData?.data?.faresAvailable
            ?: searchFlightViewModel.availableFlights.value?.data?.data?.faresAvailable
        val best = HashMap<String, Pair<Double, String>>()
        val bestDiscount = HashMap<String, Pair<Double, String>>()
        for (fare in fares) {
            val available = faresAvailable?.get(fare.fareAvailabilityKey) ?: continue
            // The family comes from the first entry's product class alone. A fare whose class is
            // not listed, or that has no entry, is skipped.
            val family = when (available.fares.firstOrNull()?.productClass) {
                "EP", "EC", "FM", "BT", "NT", "DF" -> AAIAppHelper.ECONOMY
                "LT" -> AAIAppHelper.ECOLITE
                "OF" -> AAIAppHelper.ECOFLEX
                "SM" -> AAIAppHelper.SME
                "HF" -> AAIAppHelper.PREMIUM
                "VV" -> AAIAppHelper.VISTAVIP
                else -> continue
            }
            // Example: entries whose lowest passenger amounts are 2500 and 1200 total 3700. An
            // entry whose lowest amount is 0.5, or that has no passenger fares, adds nothing,
            // since only amounts of at least 1 count.
            var total = 0.0
            var discounted = 0.0
            for (entry in available.fares) {
                val lowest = entry.passengerFares.minOfOrNull { it.fareAmount } ?: 0.0
                if (lowest >= 1) total += lowest
                // Each passenger fare yields one candidate per service charge: fareAmount plus the
                // charge's amount for a "Discount", and fareAmount alone otherwise. Example: a
                // 2500 fare with a Discount of -300 and one other charge gives 2200 and 2500, so
                // 2200 counts. A passenger fare with no service charges adds no candidate.
                val lowestDiscounted = entry.passengerFares.flatMap { passengerFare ->
                    passengerFare.serviceCharges.map {
                        if (it.type == "Discount") passengerFare.fareAmount + it.amount else passengerFare.fareAmount
                    }
                }.minOrNull() ?: 0.0
                if (lowestDiscounted >= 1) discounted += lowestDiscounted
            }
            // Strict less-than keeps the earlier fare on a tie. Example: Economy fares totalling
            // 4000 and then 3800 leave 3800 and the second fare's availability key. A total below
            // 1 never enters.
            if (total >= 1 && total < (best[family]?.first ?: Double.MAX_VALUE)) {
                best[family] = Pair(total, fare.fareAvailabilityKey)
            }
            if (discounted >= 1 && discounted < (bestDiscount[family]?.first ?: Double.MAX_VALUE)) {
                bestDiscount[family] = Pair(discounted, fare.fareAvailabilityKey)
            }
        }
        // A family with no entry defaults to 0.0 and an empty key.
        fun value(map: Map<String, Pair<Double, String>>, family: String) = map[family]?.first ?: 0.0
        fun key(map: Map<String, Pair<Double, String>>, family: String) = map[family]?.second ?: ""
        // The arguments are positional: the twelve amounts first, then the twelve keys. Each comes
        // as base and then discounted per family, in the order Economy, EcoLite, EcoFlex, SME,
        // Premium, VistaVIP, and this order must match FareDetails' constructor.
        return FareDetails(
            value(best, AAIAppHelper.ECONOMY), value(bestDiscount, AAIAppHelper.ECONOMY),
            value(best, AAIAppHelper.ECOLITE), value(bestDiscount, AAIAppHelper.ECOLITE),
            value(best, AAIAppHelper.ECOFLEX), value(bestDiscount, AAIAppHelper.ECOFLEX),
            value(best, AAIAppHelper.SME), value(bestDiscount, AAIAppHelper.SME),
            value(best, AAIAppHelper.PREMIUM), value(bestDiscount, AAIAppHelper.PREMIUM),
            value(best, AAIAppHelper.VISTAVIP), value(bestDiscount, AAIAppHelper.VISTAVIP),
            key(best, AAIAppHelper.ECONOMY), key(bestDiscount, AAIAppHelper.ECONOMY),
            key(best, AAIAppHelper.ECOLITE), key(bestDiscount, AAIAppHelper.ECOLITE),
            key(best, AAIAppHelper.ECOFLEX), key(bestDiscount, AAIAppHelper.ECOFLEX),
            key(best, AAIAppHelper.SME), key(bestDiscount, AAIAppHelper.SME),
            key(best, AAIAppHelper.PREMIUM), key(bestDiscount, AAIAppHelper.PREMIUM),
            key(best, AAIAppHelper.VISTAVIP), key(bestDiscount, AAIAppHelper.VISTAVIP)
        )
    }

    /**
     * Whether a flight passes the stops and departure/arrival time filters of
     * FlightSearchFilterFragment; an unset filter lets every flight pass.
     */
    internal fun matchesFilters(flightData: FlightData): Boolean {
        // A flight passes only when the label for its stop count, taken from these string
        // resources, is among the selected labels. Example: 1 stop gives the one_stop text; 0 or
        // below counts as non-stop, and 2 or more as two-plus.
        val stops = searchFlightViewModel.stopsFilter.value ?: arrayListOf()
        if (stops.isNotEmpty()) {
            val label = when {
                flightData.journey.stops <= 0 -> getString(R.string.non_stop)
                flightData.journey.stops == 1 -> getString(R.string.one_stop)
                else -> getString(R.string.two_plus_stop)
            }
            if (label !in stops) return false
        }
        // The departure and arrival slots must both pass. A flight without a designator fails any
        // slot that is set.
        return inTimeSlot(searchFlightViewModel.departureTime.value, flightData.journey.designator?.departure) &&
                inTimeSlot(searchFlightViewModel.arrivalTime.value, flightData.journey.designator?.arrival)
    }

    /**
     * Before 6 AM takes hours 0 to 5, 6 AM - 12 PM hours 6 to 11, 12 PM - 6 PM hours 12 to 17
     * and after 6 PM hours from 18.
     */
    private fun inTimeSlot(slot: String?, isoTime: String?): Boolean {
        // No slot set lets every flight pass. A set slot with no time fails, and slot text
        // matching none of the four lets the flight pass. The hour is read in the device's default
        // time zone. Example: a departure parsed at 11:45 gives hour 11, which only the 6 AM - 12
        // PM slot accepts.
        if (slot.isNullOrEmpty()) return true
        if (isoTime.isNullOrEmpty()) return false
        val hour = Calendar.getInstance().apply { time = Utils.parseISODate(isoTime) }.get(Calendar.HOUR_OF_DAY)
        return when (slot) {
            getString(R.string.before_six_text) -> hour < 6
            getString(R.string.six_twelve_text) -> hour in 6..11
            getString(R.string.twelve_six_text) -> hour in 12..17
            getString(R.string.after_six_text) -> hour >= 18
            else -> true
        }
    }

    /**
     * Shows the flights of the current leg that pass the filters, or the no-flights views.
     */
    internal fun showFiltered() {
        // Any state other than RETURN, including an unset one, counts as onward.
        val onward = searchFlightViewModel.searchState.value != CalendarSelectionState.RETURN
        // Both legs are filtered and handed to the adapter even though only one is shown, and the
        // fare map passes through unfiltered. flightSearchResult itself keeps every flight, so
        // clearing a filter brings them back.
        val shown = FlightSearchResult(
            flightSearchResult.onwardFlights.filter { matchesFilters(it) },
            flightSearchResult.returnFlights.filter { matchesFilters(it) },
            flightSearchResult.availableFares
        )
        flightSearchAdapter.updateData(shown)
        val empty = if (onward) shown.onwardFlights.isEmpty() else shown.returnFlights.isEmpty()
        // The view helper is chosen by leg and emptiness: an empty onward list calls
        // showNoFlights14 and a non-empty one showFares15. The return leg works the same way with
        // showNoFlights27 and showFares28.
        when {
            onward && empty -> showNoFlights14()
            onward -> showFares15()
            empty -> showNoFlights27()
            else -> showFares28()
        }
    }

    /**
     * Re-prices the chosen fares from the new results (OnwardFareObserver prices a new choice).
     */
    suspend fun updateFares() {
        // Each chosen fare is looked up by journey key in the new results and re-priced with its
        // family's base amount. A chosen journey missing from the new results keeps its old price,
        // since nothing is called for it.
        val onward = searchFlightViewModel.onwardSelectedFlight.value
        flightSearchResult.onwardFlights.find { it.journey.journeyKey == onward?.flightData?.journey?.journeyKey }?.let {
            updateOnwardFare(fareOf(it.fareDetails, onward!!.fareType))
        }
        val back = searchFlightViewModel.returnSelectedFlight.value
        flightSearchResult.returnFlights.find { it.journey.journeyKey == back?.flightData?.journey?.journeyKey }?.let {
            updateReturnFare(fareOf(it.fareDetails, back!!.fareType))
        }
    }

    /**
     * Only the base amounts are read; the discounted amounts in FareDetails are not used here.
     */
    private fun fareOf(fareDetails: FareDetails, fareType: FareType): Double = when (fareType) {
        FareType.ECOLITE -> fareDetails.fareEcoLite
        FareType.ECONOMY -> fareDetails.fareEconomy
        FareType.ECOFLEX -> fareDetails.fareEcoFlex
        FareType.PREMIUM -> fareDetails.farePremium
        FareType.SME -> fareDetails.fareSme
        FareType.VISTA_VIP -> fareDetails.fareVistaVip
    }

    /**
     * The invalid-code line appears only for an entered code that failed; with no code it stays
     * hidden whatever isValid is.
     */
    fun setPromoCodeValid(isValid: Boolean) {
        binding.txtInvalid.visibility =
            if (isValid || AAIAppHelper.OFFER_CODE.isEmpty()) View.GONE else View.VISIBLE
        if (AAIAppHelper.OFFER_CODE.isNotEmpty()) binding.txtApplyOffers.text = AAIAppHelper.OFFER_CODE
    }

    private fun flightItemListener(flightData: FlightData) {
        // The details dialog reads the flight from the view model.
        searchFlightViewModel.setViewableFlight(flightData)
        findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToFlightDetailsFragment())
    }

    private fun flightSelectionListener(flightData: FlightData, fareType: FareType) {
        val selected = SelectedFlight(flightData, fareType)
        // Any state other than RETURN stores the choice as the onward leg.
        if (searchFlightViewModel.searchState.value != CalendarSelectionState.RETURN) {
            searchFlightViewModel.setOnwardSelectedFlight(selected)
            Utils.flightType(requireContext(), "OnwardFlightType", flightData.journey.segments)
            // A return chosen for another day than the new onward flight has to be chosen again.
            if (searchFlightViewModel.returnSelectedFlight.value != null &&
                Utils.parseISODate(searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: "")
                    .before(Utils.parseISODate(flightData.journey.designator?.arrival ?: ""))) {
                // Example: a new onward flight arriving at 18:00 clears a chosen return that
                // departs at 16:00 the same day, while a return departing at 20:00 is kept.
                searchFlightViewModel.setReturnSelectedFlight(null)
                flightSearchAdapter.clearSelectedReturFlight()
            }
        } else {
            searchFlightViewModel.setReturnSelectedFlight(selected)
            Utils.flightType(requireContext(), "ReturnFlightType", flightData.journey.segments)
        }
        // The adapter marks the chosen fare for whichever leg was just stored.
        flightSearchAdapter.updateFlightSelection(selected)
        // The fare breakup before booking shows the quote of the chosen fares; BookingActivity reuses it.
        FlightQuote(requireContext(), searchFlightViewModel, bookingViewModel).quoteData()
        // A round trip moves on to the return leg once the onward fare is chosen.
        if (searchFlightViewModel.searchState.value != CalendarSelectionState.RETURN &&
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            // Moving to RETURN reaches the searchState observer, which repaints the boxes and
            // shows the filtered return list.
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
        }
    }

    /**
     * Hands over to BookingActivity, which sells the trip and quotes it, once every leg of the
     * journey has a chosen fare.
     */
    private fun continueToBooking() {
        // Example: a round trip with only the onward fare confirmed gets the both-flights
        // snackbar. A one-way trip with a confirmed onward fare goes on to booking, and one
        // without gets the select-a-flight snackbar.
        val onward = searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true
        val back = searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true
        when {
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP && !(onward && back) ->
                Utils.showSnackbar(requireActivity(), "Both Onward and Return Flights to be selected")
            !onward -> Utils.showSnackbar(requireActivity(), "Please select a Flight")
            else -> {
                // Guest forms start empty for a new booking.
                clearData = true
                findNavController().navigate(FlightSearchFragmentDirections.actionFlightSearchFragmentToBookingActivity())
            }
        }
    }

    /**
     * A new search drops the fares chosen from the previous results.
     */
    private fun resetSelection() {
        // The adapter may not exist yet, so its highlights are cleared only when it does.
        if (this::flightSearchAdapter.isInitialized) {
            flightSearchAdapter.clearSelectedOnwardFlight()
            flightSearchAdapter.clearSelectedReturFlight()
        }
        searchFlightViewModel.setReturnSelectedFlight(null)
        // The onward flight and fare type stay, but the choice is rebuilt with false as its third
        // argument, while the return choice is dropped outright.
        searchFlightViewModel.onwardSelectedFlight.value?.let {
            searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(it.flightData, it.fareType, false))
        }
        // The leg goes back to ONWARD, and the fare positions and types return to -1 and "" before
        // the next results arrive.
        searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        searchFlightViewModel.setOnwardFarePosition(-1)
        searchFlightViewModel.setReturnFarePosition(-1)
        searchFlightViewModel.setOnwardFareType("")
        searchFlightViewModel.setReturnFareType("")
    }

    /**
     * Each of the four sorts does nothing before results exist. Otherwise it sorts both legs with
     * their own comparators, in the direction its flag gives, and reapplies the filters through
     * showFiltered. sortedWith is stable, so flights that are equal under the new comparator keep
     * the order the previous sort left.
     */
    private fun sortPerPrice() {
        if (!this::flightSearchResult.isInitialized) return
        if (searchFlightViewModel.ascendingSort.value != true) {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(FareEconomyAscComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(FareEconomyComparator())
        } else {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(FareEconomyDescComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(FareEconomyDescComparator2())
        }
        showFiltered()
    }

    private fun sortPerDepartureTime() {
        if (!this::flightSearchResult.isInitialized) return
        if (searchFlightViewModel.ascendingDepartureSort.value != true) {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(DepartureAscComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(DepartureAscComparator2())
        } else {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(DepartureDescComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(DepartureDescComparator2())
        }
        showFiltered()
    }

    private fun sortPerArrivalTime() {
        if (!this::flightSearchResult.isInitialized) return
        if (searchFlightViewModel.ascendingArrivalSort.value != true) {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(ArrivalAscComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(ArrivalAscComparator2())
        } else {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(ArrivalDescComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(ArrivalDescComparator2())
        }
        showFiltered()
    }

    private fun sortPerDuration() {
        if (!this::flightSearchResult.isInitialized) return
        if (searchFlightViewModel.ascendingDurationSort.value != true) {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(DurationAscComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(DepartureArrivalComparator())
        } else {
            flightSearchResult.onwardFlights = flightSearchResult.onwardFlights.sortedWith(DurationDescComparator())
            flightSearchResult.returnFlights = flightSearchResult.returnFlights.sortedWith(DurationDescComparator2())
        }
        showFiltered()
    }

    /**
     * Swaps origin and destination: the old destination becomes the origin (from the source
     * list), the old origin the destination, and the new origin's destinations are loaded.
     */
    private fun originDestinationSwap() {
        // Nothing changes when either station is unset, or when the old destination code is not in
        // the source station list, since the new origin has to be a source station.
        val oldOrigin = searchFlightViewModel.origin.value ?: return
        val oldDestination = searchFlightViewModel.destination.value ?: return
        val newOrigin = stationRepository.sourceStationList.find { it.stationCode == oldDestination.travelLocationCode } ?: return
        // The new origin is handed to originDestinationSwapScope wrapped in a Ref.ObjectRef, on
        // lifecycleScope, which is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            originDestinationSwapScope(Ref.ObjectRef<SourceResponse?>().also { it.element = newOrigin })
        }
        // Once the stations are set, the origin and destination observers see changed codes and
        // each calls getFlightResults.
        searchFlightViewModel.setOrigin(newOrigin)
        // The new destination is built positionally from the old origin's country and station
        // fields and the old destination's travel fields, with an empty last argument. The order
        // must match DestinationResponse's constructor.
        searchFlightViewModel.setDestination(
            DestinationResponse(
                oldOrigin.AABFlight, oldOrigin.AAIFlight, oldOrigin.countryCode.toString(),
                oldOrigin.countryName.toString(), oldDestination.travelLocation,
                oldDestination.travelLocationAirportName, oldDestination.travelLocationCode,
                oldOrigin.stationName.toString(), oldOrigin.airportName.toString(),
                oldOrigin.stationCode.toString(), ""
            )
        )
    }

    /**
     * Mirror of highlightReturn: the onward leg's box is highlighted.
     */
    fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.imgOneWay.setImageResource(R.drawable.ic_flight_white)
        binding.imgReturnTrip.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_onward)
    }

    /**
     * Gives the return box the primary colour and white text, greys out the onward box, and shows
     * the return flight icon in the middle.
     */
    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.imgReturnTrip.setImageResource(R.drawable.ic_flight_white)
        binding.imgOneWay.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.imgFlight.setImageResource(R.drawable.ic_flight_return)
    }

    /**
     * Moves the return date to three days after the start date when it is not after it.
     */
    internal fun resetReturnDate() {
        // Example: a start on day 10 with a return on day 9 or 10 moves the return to day 13,
        // while a return on day 11 is kept. With no start date nothing changes. The start is
        // cloned, so adding days leaves it unchanged.
        val start = searchFlightViewModel.startDate.value ?: return
        val back = searchFlightViewModel.returnDate.value
        if (back == null || !back.after(start)) {
            val newReturn = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 3) }
            searchFlightViewModel.setReturnDate(newReturn)
        }
    }

    /**
     * Fare alert (notifly) form: shows the departure choice of the active step; the calendar
     * screens of the alert call this when a date, range or month is picked.
     */
    fun setDepData() = setNotiflyDepData(binding.notiflyLayout, searchFlightViewModel)

    /**
     * After this, binding throws. The observers bound to viewLifecycleOwner have stopped by then.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Companion fields are shared by every instance of the fragment, so they keep their values
     * across fragment instances.
     */
    companion object {
        /**
         * Set when a new booking starts from these results: the guest forms of the booking start
         * empty (GuestDetailsAdapter); cleared once a form is filled.
         */
        var clearData: Boolean? = false

        /**
         * Set when the user signs in during the booking, so the guest forms take the signed-in
         * customer's details.
         */
        var loginSignUp: Boolean? = false

        /**
         * Writes clearData; it only ever stores true or false, never null.
         */
        fun setClearData(value: Boolean) {
            clearData = value
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

/**
 * The fare alert (notifly) form's "departing ..." line for the step shown, from the dates, range or
 * month picked in its calendar tabs; the departure step's next button is enabled only for a usable
 * pick. Shared by the hosts of the form: FlightSearchFragment and SeatSelectionActivity.
 */
internal fun setNotiflyDepData(notifly: FragmentNotiflyBinding, searchFlightViewModel: SearchFlightViewModel) {
    // The departing line is made visible on every call, even when neither step screen is visible.
    notifly.txtDeparting.visibility = View.VISIBLE
    // On the departure step, tab 0 needs both ends of the onward range, tab 1 needs a picked
    // month, and any other tab means any time. Example: with only the first range date picked, the
    // text is "-" and the next button is disabled.
    if (notifly.screenMid.visibility == View.VISIBLE) {
        val text = when (notifly.tabLayout.selectedTabPosition) {
            0 -> {
                val from = searchFlightViewModel.getOnwardDateRange()?.let { Utils.formatViewableRequestMonthFromString(it) } ?: ""
                val to = searchFlightViewModel.getOnwardSecondDateRanges()?.let { Utils.formatViewableRequestMonthFromString(it) } ?: ""
                if (from.isNotEmpty() && to.isNotEmpty()) "departing between $from and $to" else "-"
            }
            1 -> searchFlightViewModel.monthYear?.month?.let { "departing in $it" } ?: "-"
            else -> "departing anytime"
        }
        notifly.txtDeparting.text = text
        notifly.buttonNext.isEnabled = text != "-"
    }
    // The return step writes its own line but leaves the next button alone; if both screens were
    // visible, this text would replace the first. On tab 1 without both range ends, only the
    // departure text is shown, and any tab past 1 appends one-way.
    if (notifly.screenMid1.visibility == View.VISIBLE) {
        val departure = searchFlightViewModel.getDepartureFinalValue() ?: ""
        notifly.txtDeparting.text = when (notifly.tabLayout1.selectedTabPosition) {
            0 -> searchFlightViewModel.tripDurationType?.let {
                "$departure, for ${it.lowercase(Locale.getDefault())} ${searchFlightViewModel.tripDuration} ${searchFlightViewModel.tripDurationLength}"
            } ?: departure
            1 -> {
                val from = searchFlightViewModel.getReturnDateRange()?.let { Utils.formatViewableRequestMonthFromString(it) } ?: ""
                val to = searchFlightViewModel.getReturnSecondDateRanges()?.let { Utils.formatViewableRequestMonthFromString(it) } ?: ""
                if (from.isNotEmpty() && to.isNotEmpty()) "$departure, returning between $from and $to" else departure
            }
            else -> "$departure, one-way"
        }
    }
}
