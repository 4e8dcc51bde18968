/*
 * Shows a fare calendar for the route held in the shared SearchFlightViewModel and turns the dates
 * picked on it into a flight availability search. When the view is created, an availability
 * request is built from the view-model's current dates, passengers and loyalty data. Each onStart
 * wipes locally stored cart data, re-attaches LiveData observers and creates a new
 * CustomCalendarImpl, which then receives onward, return and discounted offer fares as the
 * view-model publishes them. Picking dates on the calendar requests discounted fares through
 * selectItemListener. The search button copies the picked dates into the view-model, sends a new
 * availability request and navigates to the flight search screen.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentCalendarFaresBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CalendarFareRequestEntity
import com.drararex.AIX.model.entity.LowFare
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Filters
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.offers.CalenderRequest
import com.drararex.AIX.model.entity.offers.CalenderRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.adapters.CalendarAdapter
import com.drararex.AIX.view.customComponents.customCalendar.CustomCalendarImpl
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarFaresFragment : Fragment() {

    /**
     * Created in setupNewCalendar on every onStart; the observers set in setupViewModel write
     * fares into it, so it must exist before any of them fires.
     */
    private lateinit var customCalendar: CustomCalendarImpl

    private var param1: String? = null
    private var param2: String? = null
    private var hwAdapter: CalendarAdapter? = null
    private var tv_month: TextView? = null
    var cal_month: GregorianCalendar? = null
    var cal_month_copy: GregorianCalendar? = null
    /**
     * Injected through Koin; only clearOffer reads its aemOffers list.
     */
    private val cmsRepository: CmsRepository by inject()

    /**
     * viewModel() scopes these two to this fragment, so their state is dropped with it.
     */
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    /**
     * sharedViewModel() takes these from the host activity, so route, dates, passengers and fare
     * results are shared with the other screens of that activity.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    /**
     * Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is; used for the
     * calendar window, the end date and the committed start date.
     */
    private val requestDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Overwritten from stored preferences in getFlightResults; an empty string stands in when
     * nothing is stored.
     */
    private var loyalCustomer: String = ""
    private var slabNumber: String = ""
    private var slabName: String = ""
    /**
     * Set in onCreateView; the binding getter below throws a NullPointerException if it is read
     * while this is null.
     */
    private var _binding: FragmentCalendarFaresBinding? = null
    private val binding get() = _binding!!

    companion object {
        var offerCode: String? = null

        /**
         * Stores both strings under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CalendarFaresFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is created without newInstance; param1 and param2
        // then stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCalendarFaresBinding.inflate(inflater, container, false)

        (activity as FlightSearchActivty?)?.getToolBar(getString(R.string.calendar))
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )
        // Reset before getFlightResults starts a new availability search.
        searchFlightViewModel.flightSearchResultCount = -1
        getFlightResults();
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so stored cart data is wiped each time the screen becomes visible
        // again, not only on first entry.
        clearLocalData()
        // setupViewModel runs before setupViews, which creates customCalendar; the observers
        // registered here use customCalendar, so they must not deliver anything before setupViews
        // has run.
        setupViewModel()
        setupViews()
    }


    /**
     * Each call deletes one kind of stored booking data, so a booking started from this screen
     * begins with no leftover passengers, contacts, SSRs, bundles or seats.
     */
    private fun clearLocalData() {
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()
        // The list is emptied in place and no new value is set, so observers of detailedPassengers
        // are not notified.
        bookingViewModel.detailedPassengers.value?.clear()
    }


    private fun setupViews() {
        // The return row shows the same two codes swapped. Origin is read from stationCode and
        // destination from travelLocationCode.
        binding.textGoingFrom.text = searchFlightViewModel.origin.value?.stationCode
        binding.textGoingTo.text = searchFlightViewModel.destination.value?.travelLocationCode
        binding.textReturnFrom.text = searchFlightViewModel.destination.value?.travelLocationCode
        binding.textReturnTo.text = searchFlightViewModel.origin.value?.stationCode

        // A non-null, non-empty offer code shows the applied-offer row with the code. Otherwise
        // the "browse offers" row is shown.
        if (AAIAppHelper.getOFFER_CODE() != null && AAIAppHelper.getOFFER_CODE() != "") {
            binding.offersLayout.visibility = View.GONE
            binding.offersAppliedLayout.visibility = View.VISIBLE
            binding.tvOfferCode.text = AAIAppHelper.getOFFER_CODE()
        } else {
            binding.offersLayout.visibility = View.VISIBLE
            binding.offersAppliedLayout.visibility = View.GONE
        }
        // The calendar is created before the listeners are set, and again on every start, because
        // setupViews runs from onStart.
        setupNewCalendar()
        setupListeners()
    }

    private fun getFlightResults() {
        // Stored loyalty flag and slab number; a missing value becomes an empty string.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.getLOYAL_CUSTOMER()) ?: ""
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.getLOYAL_SLAB_NUMBER()) ?: ""
        var _loyalCustomer = ""
        var _slabNumber = ""
        // A logged-in loyal customer gets "T" as a prefix to the slab number. For example, flag
        // "Y" with slab "2" gives "T2", and a logged-out user with slab "2" gives "2".
        if (AAIAppHelper.isLoggedInEnabled() && loyalCustomer == "Y") {
            _loyalCustomer = "T"
        }
        _slabNumber = _loyalCustomer + slabNumber
        val _sessionType = SetSessionType.getSessionType().toString()
        (activity as Activity?)?.let { if (isAdded) Utils.hideSoftKeyboard(it) }
        // Earlier results are cleared before the new request is sent.
        searchFlightViewModel.resetAvailFlightResults()

        try {
            val _startBookDate = searchFlightViewModel.getStartDate().value
            // This local shadows the one above; it drops any "T" prefix when no slab number is
            // stored, so an empty slab always sends an empty string.
            var _slabNumber = _slabNumber
            if (slabNumber.isEmpty()) {
                _slabNumber = ""
            }

            var filters = Filters(
                productClasses = listOf(
                    "EC", "EP", "HF", "LT", "FM", "NT", "OF", "SM", "BT", "FS",
                    "XE", "F2", "F3", "F4", "V2", "V3", "V4", "P2", "P3", "P4", "VV"
                )
            )
            // For a defense passenger, "DF" is added to a copy of the list and the request's
            // filters are rebuilt from that copy.
            if (searchFlightViewModel.selectedPassengers.value != null
                && searchFlightViewModel.selectedPassengers.value!!.defense
            ) {
                val productClasses: MutableList<String> = filters.productClasses.toMutableList()
                productClasses.add("DF")
                filters = Filters(productClasses = productClasses)
            }
            searchFlightViewModel.firstAdult = true
            // The !! throws when no start date is set; the catch below only prints the stack
            // trace, so no request is sent in that case.
            val saveStartBookingDate = Utils.formatRequestDate(
                _startBookDate!!
            )

            var saveEndBookingDate = ""
            saveEndBookingDate = getEndDate()
            val saveOrigin = searchFlightViewModel.origin.value?.stationCode ?: ""
            val saveDestination = searchFlightViewModel.destination.value?.travelLocationCode ?: ""

            val codes = Codes(Utils.getString(requireContext(), "CurrencyCode").toString(), AAIAppHelper.getOFFER_STATIC_CODE())
            // totalCount!! throws when no passengers are selected, which also ends in the catch
            // and sends nothing.
            val passengers = Passengers(
                totalCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!,
                totalCountForConvFee = searchFlightViewModel.selectedPassengers.value?.totalCount!!,
                types =  searchFlightViewModel.computeFlightPassengerTypes(_slabNumber)
            )

            // The enum names are compared, so any journey type other than ROUND_TRIP, including
            // null, is sent as "One Way".
            var journeyType = "One Way";
            if(searchFlightViewModel.getJourneyType().value?.name == JourneyType.ROUND_TRIP.name) {
                journeyType = "ROUND TRIP";
            }
            val searchAvailabilityRequest = SearchAvailabilityRequest(
                saveStartBookingDate, codes, saveDestination, saveEndBookingDate,
                filters = filters,
                passengers = passengers,
                sessionType = _sessionType,
                origin = saveOrigin,
                selectedTrip = journeyType
            )

            // Both route codes must be non-empty; otherwise the request is built but never sent.
            if (searchAvailabilityRequest.origin != "" && searchAvailabilityRequest.destination != "")
                searchFlightViewModel.getAvailableFlights(searchAvailabilityRequest)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun setupListeners() {
        binding.buttonSearchFlight.setOnClickListener {

            // Both picked dates must be non-null, whatever the journey type; otherwise only the
            // snackbar below is shown.
            if (searchFlightViewModel.apparentOnwardDate.value != null && searchFlightViewModel.apparentReturnDate.value != null) {
                AnalyticsUtils.prepareAnalyticsParams(
                    requireActivity(),
                    AAIAppHelper.getFb_calendar_widget_showFlights(),
                    AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
                )
                // fetchFlightsAndNavigate reads both picked dates with !!, which this check makes
                // safe.
                fetchFlightsAndNavigate()
            }
            else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please select Returning Date",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Opens the offers list, where an offer code can be chosen.
        binding.offersLayout.setOnClickListener {
            findNavController().navigate(R.id.exploreALLFragment)
        }

        // Removing the offer clears it in the UI, in AAIAppHelper, in the view-model and in stored
        // preferences, then requests discounted fares again.
        binding.cancelImg.setOnClickListener {
            binding.tvOfferCode.text = ""
            binding.offersAppliedLayout.visibility = View.GONE
            binding.offersLayout.visibility = View.VISIBLE
            clearOffer()
            AAIAppHelper.setOFFER_CODE("")
            AAIAppHelper.setOFFER_STATIC_CODE("")
            searchFlightViewModel.setDynamicOfferID("")
            Utils.putString(requireActivity() as Context,AAIAppHelper.getOFFER_ID(),"")

            // Null arguments make fetchCalenderDiscountFares use the view-model's start and return
            // dates rather than the picked ones.
            fetchCalenderDiscountFares(null,null)
        }
    }

    /**
     * One-way trips send an empty end date. Any other journey type, including null, formats the
     * return date, and the !! throws if none is set; both callers catch this.
     */
    private fun getEndDate(): String {
        return if (searchFlightViewModel.getJourneyType().getValue() == JourneyType.ONE_WAY) {
            ""
        } else {
            requestDateFormat.format(searchFlightViewModel.getReturnDate().value!!.time)
        }
    }

    /**
     * onStart can run again for the same view, so old observers are removed first; otherwise each
     * restart would add another set and every result would be handled several times.
     */
    private fun setupViewModel() {
        searchFlightViewModel.calendarDiscountFares.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.calendarFaresOnward.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.calendarSelectionState.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.getJourneyType().removeObservers(viewLifecycleOwner)
        // The passenger count is reset to 1 on every start.
        searchFlightViewModel.passengerCount.value = 1
        // On success, onward and return lowest offer fares go to the calendar and the loader is
        // hidden. Every other status is ignored here.
        searchFlightViewModel.calendarDiscountFares.observe(viewLifecycleOwner){ result ->
            when (result.status) {
                Status.SUCCESS -> {
                    customCalendar.setFareOnwardList(result.data!!.onwardJourneyLowestFare)
                    customCalendar.setFareReturnList(result.data!!.returnJourneyLowestFare)
                    customCalendar.updateOfferCalendar()
                    Utils.hideLoader(requireActivity())
                }
                else ->{}
            }
        }

        // The onward fares are drawn unless the return leg of a round trip is selected.
        searchFlightViewModel.calendarFaresOnward.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    // Example: a round trip with the return tab selected ignores this result, so
                    // the return fares already on screen stay there.
                    if (searchFlightViewModel.getJourneyType().value != JourneyType.ROUND_TRIP || searchFlightViewModel.calendarSelectionState.value != CalendarSelectionState.RETURN) {
                        customCalendar.setFareList(result.data!!.lowFares.toMutableList())
                        customCalendar.updateCalendar()
                    }
                }
                else -> {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Fetching fares failed",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Switching tabs highlights the tab and redraws the calendar with that leg's cached fares,
        // but only if that leg's last result was a success. Return fares are drawn only from here,
        // because calendarFaresReturn has no observer in this fragment.
        searchFlightViewModel.calendarSelectionState.observe(viewLifecycleOwner) {
            it?.let {selectionState ->
                when (selectionState) {
                    CalendarSelectionState.ONWARD -> {
                        highlightOnward()
                        if (searchFlightViewModel.calendarFaresOnward.value?.status == Status.SUCCESS) {
                            customCalendar.setFareList(searchFlightViewModel.calendarFaresOnward.value?.data?.lowFares!!.toMutableList())
                            customCalendar.updateCalendar()
                        }
                    }

                    CalendarSelectionState.RETURN -> {
                        highlightReturn()
                        if (searchFlightViewModel.calendarFaresReturn.value?.status == Status.SUCCESS) {
                            customCalendar.setFareList(searchFlightViewModel.calendarFaresReturn.value?.data?.lowFares!!.toMutableList())
                            customCalendar.updateCalendar()
                        }
                    }
                    else -> {}
                }
            }
        }
        // The return tab is hidden for one-way trips and shown for round trips; other values leave
        // it unchanged.
        searchFlightViewModel.getJourneyType().observe(viewLifecycleOwner) {
            it?.let { journeyType ->
                when (journeyType) {
                    JourneyType.ONE_WAY -> {
                        binding.containerReturn.visibility = View.GONE
                    }

                    JourneyType.ROUND_TRIP -> {
                        binding.containerReturn.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        }
        // If an offer is already active, discounted fares are requested with the view-model's
        // default dates.
        if(searchFlightViewModel.offerID.value != null && searchFlightViewModel.offerID.value != ""){
            fetchCalenderDiscountFares(null,null)
        }
        // The lowest-fare calendars are requested again on every start.
        fetchCalendarFares()
    }

    /**
     * The window runs from now to two calendar months ahead. Calendar.add clamps the day, so a
     * 31st moves to the last day of a shorter target month.
     */
    private fun fetchCalendarFares() {
        val startDate = Calendar.getInstance()
        val endDate = startDate.clone() as GregorianCalendar
        endDate.add(Calendar.MONTH, 2)
        // Defense passengers request "Defense" fares, and all others request "None"; the same
        // value is used for both legs.
        val productType =
            if (searchFlightViewModel.selectedPassengers.value?.defense == true) "Defense" else "None"
        val onwardRequest = CalendarFareRequestEntity(
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            searchFlightViewModel.destination.value?.travelLocationCode ?: "",
            searchFlightViewModel.origin.value?.stationCode ?: "",
            requestDateFormat.format(startDate.time),
            requestDateFormat.format(endDate.time),
            fareType = productType
        )
        // The onward leg is always requested; the return leg is requested only for round trips.
        searchFlightViewModel.getCalendarFareOnwardResult(onwardRequest)

        // Return leg: origin and destination codes are passed the other way round
        val returnRequest = CalendarFareRequestEntity(
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            searchFlightViewModel.origin.value?.stationCode ?: "",
            searchFlightViewModel.destination.value?.travelLocationCode ?: "",
            requestDateFormat.format(startDate.time),
            requestDateFormat.format(endDate.time),
            fareType = productType
        )

        if (searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP) {
            searchFlightViewModel.getCalendarFareReturnResult(returnRequest)
        }
    }

    /**
     * A non-null argument only acts as a flag: the date actually sent then comes from the picked
     * (apparent) date, and a null argument takes the view-model's start or return date instead.
     * Both branches dereference with !!, and nothing is caught here, so whichever date is chosen
     * must be set. For example, selectItemListener on a one-way trip passes null as endDate, so
     * getReturnDate() must still hold a value.
     */
    private fun fetchCalenderDiscountFares(startDate: Calendar?, endDate: Calendar?){
        // This label is "Round Trip", while getFlightResults sends "ROUND TRIP"; a journey type
        // that is neither gives an empty string.
        val mJourney = if(searchFlightViewModel.getJourneyType().getValue() == JourneyType.ONE_WAY)  "One Way"
        else if(searchFlightViewModel.getJourneyType().getValue() == JourneyType.ROUND_TRIP) "Round Trip" else ""
        var onwardDate = ""
        if (startDate != null) {
            onwardDate =
                Utils.formatRequestDate(searchFlightViewModel.apparentOnwardDate.value!!)
        } else {
            onwardDate =
                Utils.formatRequestDate(searchFlightViewModel.getStartDate().value!!)
        }
        var returnDate = ""
        if (endDate != null) {
            returnDate =
                Utils.formatRequestDate(searchFlightViewModel.apparentReturnDate.value!!)
        } else {
            returnDate = Utils.formatRequestDate(searchFlightViewModel.getReturnDate().value!!)
        }

        // The product classes come from AAIAppHelper: four entries, economy first.
        val ecoFilterList = arrayListOf(
            AAIAppHelper.getECONOMYEC(),

            )
        ecoFilterList.add(AAIAppHelper.getStandardEP())
        ecoFilterList.add(AAIAppHelper.getPREMIUM())
        ecoFilterList.add(AAIAppHelper.getVISTAVIP())

        val sorting = arrayListOf<String>()
        sorting.add("NoSort")
        // The offer fares are always priced for a single adult ("ADT", count 1), regardless of the
        // passengers selected.
        val passengers = arrayListOf<com.drararex.AIX.model.entity.offers.Type>()
        val type = com.drararex.AIX.model.entity.offers.Type(
            count = 1,
            type = "ADT"
        )
        passengers.add(type)

        var passengerTypes = com.drararex.AIX.model.entity.offers.Passengers(
            totalCount = 1,
            types = passengers
        )


        val filter = com.drararex.AIX.model.entity.offers.Filters(
            compressionType = 1,
            maxConnections = 50,
            productClasses = ecoFilterList,
            sortOptions = sorting,
            type = "ALL"
        )
        // The currency is left empty; a null static offer code is sent as an empty string.
        var codes = com.drararex.AIX.model.entity.offers.Codes(
            "",
            AAIAppHelper.getOFFER_STATIC_CODE() ?: ""
        )
        // Up to three fares per journey are requested, with macro-area search on for both origin
        // and destination.
        val request = CalenderRequest(
            beginDate = onwardDate,
            codes = codes,
            destination = searchFlightViewModel.destination?.value?.travelLocationCode ?: "",
            endDate = returnDate,
            filters = filter,
            numberOfFaresPerJourney = 3,
            origin = searchFlightViewModel.origin?.value?.stationCode ?: "",
            passengers = passengerTypes,

            searchDestinationMacs = true,
            searchOriginMacs = true,
            selectedTrip = mJourney,
            taxesAndFees = "TaxesAndFees"

        )
        val reqData = CalenderRequestWrapper(request)

        if(reqData.request.origin != null && reqData.request.destination != null )
            searchFlightViewModel.getCalendarDiscountResult(reqData)
    }

    /**
     * The picked dates are stored as the start and return dates before the request is built, so
     * the search screen sees the same dates.
     */
    private fun fetchFlightsAndNavigate() {
        val action =
            CalendarFaresFragmentDirections.actionCalendarFaresFragmentToFlightSearchFragment()
        searchFlightViewModel.setStartDate(searchFlightViewModel.apparentOnwardDate.value!!)
        searchFlightViewModel.setReturnDate(searchFlightViewModel.apparentReturnDate.value!!)
        try {
            val startBookDate = searchFlightViewModel.getStartDate().value
            val storedLoyalCustomer = Utils.getString(requireContext(), AAIAppHelper.getLOYAL_CUSTOMER())
            val storedSlabNumber = Utils.getString(requireContext(), AAIAppHelper.getLOYAL_SLAB_NUMBER())
            var loyalCustomer = ""
            var slabNumber = ""
            // The slab is built as in getFlightResults. For example, logged in with flag "Y" and
            // stored slab "3" gives "T3", and a null or empty stored slab gives "".
            if (AAIAppHelper.isLoggedInEnabled() && storedLoyalCustomer == "Y") {
                loyalCustomer = "T"
            }
            slabNumber = loyalCustomer + storedSlabNumber
            if (storedSlabNumber.isNullOrEmpty()) {
                slabNumber = ""
            }
            var filters = Filters(
                productClasses = listOf(
                    "EC", "EP", "HF", "LT", "FM", "NT", "OF", "SM", "BT", "FS",
                    "XE", "F2", "F3", "F4", "V2", "V3", "V4", "P2", "P3", "P4", "VV"
                )
            )
            if (searchFlightViewModel.selectedPassengers.value != null
                && searchFlightViewModel.selectedPassengers.value!!.defense
            ) {
                val productClasses: MutableList<String> = filters.productClasses.toMutableList()
                productClasses.add("DF")
                filters = Filters(productClasses = productClasses)
            }

            searchFlightViewModel.firstAdult = true

            // The start date is formatted with requestDateFormat here, while getFlightResults uses
            // Utils.formatRequestDate.
            val saveStartBookingDate = requestDateFormat.format(startBookDate!!.time)

            var saveEndBookingDate = ""
            saveEndBookingDate = getEndDate()
            // These !! throw when a route code is missing; the catch then swallows it, so nothing
            // is sent and the screen does not navigate.
            val saveOrigin = searchFlightViewModel.origin.value?.stationCode!!
            val saveDestination = searchFlightViewModel.destination.value?.travelLocationCode!!

            val codes = Codes(
                currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                promotionCode = AAIAppHelper.getOFFER_STATIC_CODE()
            )
            val passengers = Passengers(
                totalCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!,
                totalCountForConvFee = searchFlightViewModel.selectedPassengers.value?.totalCount!!,
                types =  searchFlightViewModel.computeFlightPassengerTypes(slabNumber)
            )
            // Unlike getFlightResults, no selectedTrip is passed, so that field keeps the
            // constructor's default.
            val searchAvailabilityRequest = SearchAvailabilityRequest(
                saveStartBookingDate,
                codes,
                saveDestination, saveEndBookingDate, filters,
                passengers = passengers,
                sessionType = SetSessionType.getSessionType().toString(),
                origin = saveOrigin
            )

            // The request, the calendar-click flag, the international-route check and the
            // navigation all run only when both codes are non-empty, and in that order.
            if (searchAvailabilityRequest.origin != "" && searchAvailabilityRequest.destination != "") {
                searchFlightViewModel.getAvailableFlights(searchAvailabilityRequest)
                searchFlightViewModel.setisCalendarClicked(true)
                Utils.isInternationalFlight(
                    requireContext(),
                    searchFlightViewModel.origin.value?.countryCode,
                    searchFlightViewModel.destination.value?.countryCode
                )
                findNavController().navigate(action)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The onward tab gets the selected background and white text, and the return tab loses its
     * background and takes the highlight colour. highlightReturn is the exact mirror.
     */
    fun highlightOnward() {
        binding.containerOnward.background =
            ContextCompat.getDrawable(binding.root.context, R.drawable.calender_tab_select)
        binding.containerReturn.background = null

        binding.apply {
            textGoingFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textGoingTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            tvOnward.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            textReturnTo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
            textReturnFrom.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
            tvReturn.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
        }
    }

    fun highlightReturn() {
        binding.containerReturn.background =
            ContextCompat.getDrawable(binding.root.context, R.drawable.calender_tab_select)
        binding.containerOnward.background = null

        binding.apply {
            textGoingFrom.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
            textGoingTo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
            tvOnward.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.calendarHighlightColor
                )
            )
            textReturnTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textReturnFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            tvReturn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Called back by the calendar after a date is picked. One-way trips send only the picked
     * onward date and round trips send both; a null journey type sends nothing.
     */
    private fun selectItemListener(){
        if(searchFlightViewModel.getJourneyType().getValue() == JourneyType.ONE_WAY) {
            fetchCalenderDiscountFares(searchFlightViewModel.apparentOnwardDate.value, null)
        }else if(searchFlightViewModel.getJourneyType().getValue() == JourneyType.ROUND_TRIP) {

            fetchCalenderDiscountFares(searchFlightViewModel.apparentOnwardDate.value, searchFlightViewModel.apparentReturnDate.value)
        }
    }

    private fun setupNewCalendar() {
        // The calendar starts with empty strings, an empty fare list and nulls; fares reach it
        // later through the observers in setupViewModel. The trailing lambda is the callback for
        // date selection.
        customCalendar = CustomCalendarImpl(
            requireActivity(),
            requireContext(),
            searchFlightViewModel,
            binding.calendarCustom,
            "", "",
            checkInViewModel,
            arrayListOf<LowFare>(), null, null
        ) {
            selectItemListener()
        }
    }

    /**
     * Sets isOfferClick to false on the cached offer whose id equals AAIAppHelper.getOFFER_ID();
     * when aemOffers is null, nothing happens.
     */
    fun clearOffer() {
        if (cmsRepository.aemOffers != null) {
            // Only the first offer matching the stored offer id is reset
            for (i in 0 until cmsRepository.aemOffers!!.size) {
                if (cmsRepository.aemOffers?.get(i)?.offerId_aai == AAIAppHelper.getOFFER_ID()){
                    cmsRepository.aemOffers?.get(i)?.isOfferClick = false
                    break
                }
            }
        }
    }
}
