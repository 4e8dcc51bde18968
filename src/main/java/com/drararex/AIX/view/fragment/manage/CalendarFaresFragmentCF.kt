/*
 * Shows a fare calendar for the onward leg and, on round trips, the return leg. It asks the
 * activity-shared SearchFlightViewModel for low fares over a two-month window from today. As the
 * selection state flips between onward and return, it swaps which fare list feeds the calendar.
 * The search button needs both apparent dates; it copies them into the real start and return
 * dates, builds an availability request with a fixed product class list, starts the search and
 * pops back. Results and selections live in the shared view model, so they outlive this fragment.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentCalendarFaresBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CalendarFareRequestEntity
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Filters
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.CalendarAdapter
import com.drararex.AIX.view.customComponents.customCalendar.CustomCalendarImpl
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys for the two optional string arguments that newInstance stores and onCreate reads; they are
 * separate from the navArgs arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CalendarFaresFragmentCF : Fragment() {
    /**
     * Resolved lazily from the fragment's arguments on first access.
     */
    val args: CalendarFaresFragmentCFArgs by navArgs()

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Reassigned by setupNewCalendar on every start. The observers from setupViewModel read it,
     * and they only receive values once the view lifecycle is started, which is after onStart has
     * run setupViews.
     */
    private lateinit var customCalendar: CustomCalendarImpl
    /**
     * Builds the yyyy-MM-dd dates sent in requests, in Latin digits whatever the device locale.
     */
    private val requestDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private var hwAdapter : CalendarAdapter? = null
    /**
     * Set in onCreateView; the non-null binding getter below depends on it.
     */
    private var _binding: FragmentCalendarFaresBinding? = null

    var cal_month : GregorianCalendar?=null
    var cal_month_copy :GregorianCalendar?=null
    private var tv_month : TextView?=null


    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding
        get() = _binding!!
    // ViewModels
    private val searchFlightViewModel : SearchFlightViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    private val checkInViewModel: CheckInViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is created through navigation, these keys are absent, so both fields
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCalendarFaresBinding.inflate(inflater, container, false)
        // Logs the screen view each time the layout is inflated, not on every start; the
        // show-flights click uses index 1 instead of 0.
        val bundle = AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,javaClass,0)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity,AAIAppHelper.screenView,bundle)
        return binding.root
    }
    /**
     * The view model setup runs on every start, so returning to this fragment replaces the
     * observers and refetches both fare calendars.
     */
    override fun onStart() {
        super.onStart()
        setupViewModel()
        setupViews()
    }

    private fun setupViews() {
        // The onward row reads origin to destination and the return row the reverse. Origin uses
        // stationCode and destination travelLocationCode, the same fields the fare and
        // availability requests use.
        binding.textGoingFrom.text = searchFlightViewModel.origin.value?.stationCode
        binding.textGoingTo.text = searchFlightViewModel.destination.value?.travelLocationCode
        binding.textReturnFrom.text = searchFlightViewModel.destination.value?.travelLocationCode
        binding.textReturnTo.text = searchFlightViewModel.origin.value?.stationCode
        binding.offersLayout.visibility = View.GONE
        // Each start builds a new calendar with an empty fare list; fares reach it only through
        // the observers.
        setupNewCalendar()
        setupListeners()
    }

    private fun setupListeners() {

        binding.buttonSearchFlight.setOnClickListener {
            // The check ignores journey type, so even a one-way search proceeds only once
            // apparentReturnDate is also non-null.
            if (searchFlightViewModel.apparentOnwardDate.value != null && searchFlightViewModel.apparentReturnDate.value != null) {
                val bundle = AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,javaClass,1)
                AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity,AAIAppHelper.fb_calendar_widget_showFlights,bundle)
                fetchFlightsAndNavigate()
            }
            else{
                Snackbar.make(requireActivity().findViewById(android.R.id.content),"Please select Returning Date",Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun getEndDate(): String {
        // A one-way trip sends an empty end date. A round trip formats returnDate, and anything
        // thrown while formatting falls into the catch in fetchFlightsAndNavigate.
        return if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) "" else requestDateFormat.format(searchFlightViewModel.returnDate.value?.time)
    }

    private fun setupViewModel() {
        // Removing these first keeps a single observer per LiveData across repeated onStart calls;
        // otherwise each return to the fragment would add another and every update would run once
        // more. calendarFaresReturn is never observed, only read.
        searchFlightViewModel.calendarFaresOnward.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.calendarSelectionState.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.journeyType.removeObservers(viewLifecycleOwner)
        // Resets the passenger count to 1 on every start, overriding whatever the shared view
        // model held.
        searchFlightViewModel.passengerCount.value = 1
        // A success replaces the calendar's fare list with the onward fares, unless the return
        // leg of a round trip is selected.
        searchFlightViewModel.calendarFaresOnward.observe(viewLifecycleOwner){
            // Example: on a round trip with the return leg selected, onward fares arriving late
            // are ignored, so the calendar keeps showing return fares; in every other case they
            // replace the list.
            if(it.status == Status.SUCCESS) {
                if (searchFlightViewModel.journeyType.value != JourneyType.ROUND_TRIP || searchFlightViewModel.calendarSelectionState.value != CalendarSelectionState.RETURN) {
                    customCalendar.setFareList(it.data!!.lowFares.toMutableList())
                    customCalendar.updateCalendar()
                }
            }
            else if(it.code == 401){
                Utils.sessionTimeOutDialog(requireActivity() as Activity)
            }
            else{
                if(it.code == 401){
                    Utils.sessionTimeOutDialog(requireActivity() as Activity)
                }
                Snackbar.make(requireActivity().findViewById(android.R.id.content),"Fetching fares failed",Snackbar.LENGTH_SHORT).show()
            }
        }

        // Switching legs repaints the header and loads that leg's cached fares straight from the
        // LiveData value. If that leg has not succeeded yet, the calendar keeps its previous list.
        searchFlightViewModel.calendarSelectionState.observe(viewLifecycleOwner) { selectionState ->
            if (selectionState != null) {
                when (selectionState) {
                    CalendarSelectionState.ONWARD -> {
                        highlightOnward()
                        if(searchFlightViewModel.calendarFaresOnward.value?.status == Status.SUCCESS){
                            customCalendar.setFareList(searchFlightViewModel.calendarFaresOnward.value?.data?.lowFares!!.toMutableList())
                            customCalendar.updateCalendar()
                        }
                        else if(searchFlightViewModel.calendarFaresOnward.value?.code == 401){
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }

                    CalendarSelectionState.RETURN -> {
                        highlightReturn()
                        if(searchFlightViewModel.calendarFaresReturn.value?.status == Status.SUCCESS){
                            customCalendar.setFareList(searchFlightViewModel.calendarFaresReturn.value?.data?.lowFares!!.toMutableList())
                            customCalendar.updateCalendar()
                        }
                        else if(searchFlightViewModel.calendarFaresReturn.value?.code == 401){
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    else ->{

                    }
                }
            }
        }

        // The return row appears only for round trips; other journey types leave the visibility
        // unchanged.
        searchFlightViewModel.journeyType.observe(viewLifecycleOwner){ journeyType ->
            if(journeyType != null){
                when(journeyType){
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

        // Runs after the observers are registered, so the fare results reach the new observers.
        fetchCalendarFares()
    }

    private fun fetchCalendarFares() {

        // The window is today plus two calendar months, and both legs use it. Calendar.add clamps
        // the day, so a start on the 31st of December ends on the last day of February.
        val startDate = Calendar.getInstance()
        val endDate = (startDate.clone() as GregorianCalendar).apply {
            add(Calendar.MONTH, 2)
        }

        var calendarFareRequestEntity = CalendarFareRequestEntity(
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            origin = searchFlightViewModel.origin.value!!.stationCode,
            destination = searchFlightViewModel.destination.value?.travelLocationCode ?: "",
            startDate = requestDateFormat.format(startDate.time),
            endDate = requestDateFormat.format(endDate.time)
        )
        searchFlightViewModel.getCalendarFareOnwardResult(calendarFareRequestEntity)

         // The onward leg runs origin to destination, the return leg back from destination to origin.
         calendarFareRequestEntity = CalendarFareRequestEntity(
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            origin = searchFlightViewModel.destination.value?.travelLocationCode ?: "",
            destination = searchFlightViewModel.origin.value?.stationCode ?: "",
            startDate = requestDateFormat.format(startDate.time),
            endDate = requestDateFormat.format(endDate.time)
        )
        // The reversed request is always built but only sent for round trips, so a one-way search
        // leaves calendarFaresReturn as it was.
        if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
            searchFlightViewModel.getCalendarFareReturnResult(calendarFareRequestEntity)
        }
    }

    private fun fetchFlightsAndNavigate() {
        // The apparent dates hold the calendar's tentative picks; they become the real start and
        // return dates only here, just before searching.
        searchFlightViewModel.setStartDate(searchFlightViewModel.apparentOnwardDate.value!!)
        searchFlightViewModel.setReturnDate(searchFlightViewModel.apparentReturnDate.value!!)
        try {
            val startDate: Calendar? = searchFlightViewModel.startDate.value
            val loyaltyCustomer: String? = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
            val loyaltyNumber: String? = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
            // The prefix applies only when login is enabled and the stored loyalty flag is "Y".
            // For example, slab number "123" gives "T123", or "123" when either condition fails;
            // no number gives "".
            val prefix: String =
                if (AAIAppHelper.isLoggedInEnabled && loyaltyCustomer == "Y") "T" else ""
            val loyaltyType: String
            loyaltyType = if (loyaltyNumber.isNullOrEmpty()) {
                ""
            } else {
                prefix + loyaltyNumber
            }
            // These 21 product class codes are sent on every search; the defense case below adds
            // one more.
            val productClasses = listOf(
                "EC",
                "EP",
                "HF",
                "LT",
                "FM",
                "NT",
                "OF",
                "SM",
                "BT",
                "FS",
                "XE",
                "F2",
                "F3",
                "F4",
                "V2",
                "V3",
                "V4",
                "P2",
                "P3",
                "P4",
                "VV"
            )
            val filters = Filters(productClasses = productClasses)

            //If consumer meets the eligibility, discount code will be "DF"
            if (searchFlightViewModel.selectedPassengers.value?.defense == true) {
                // The + operator builds a new list, so the shared productClasses list above is not
                // mutated.
                filters.productClasses = filters.productClasses + "DF"
            }


            searchFlightViewModel.setFirstAdult(true)

            // The destination goes third by position and the origin by name.
            val request = SearchAvailabilityRequest(
                requestDateFormat.format(startDate!!.time),
                Codes(Utils.getString(requireContext(), "CurrencyCode").toString(), AAIAppHelper.OFFER_STATIC_CODE),
                searchFlightViewModel.destination.value?.travelLocationCode ?: "",
                getEndDate(),
                filters,
                origin = searchFlightViewModel.origin.value?.stationCode ?: "",
                passengers = Passengers(searchFlightViewModel.selectedPassengers.value?.totalCount!!, searchFlightViewModel.selectedPassengers.value?.totalCount!!,searchFlightViewModel.computeFlightPassengerTypes(loyaltyType)),
                sessionType = SetSessionType.sessionType.toString()
            )

            // With an empty origin or destination no search starts and the screen stays open with
            // no message. Otherwise the calendar-clicked flag is set before popping back, so the
            // previous screen sees it alongside the pending search.
            if(request.origin != "" && request.destination != ""){
                searchFlightViewModel.getAvailableFlights(request)
                searchFlightViewModel.setisCalendarClicked(true)
                findNavController().popBackStack()
            }
        }
        catch (e : Exception){
            // Any failure above, such as a null start date, is only printed; the user stays on
            // this screen without feedback.
            e.printStackTrace()
        }
    }

    /**
     * The selected leg gets the highlight background with white text and icon; the other gets a
     * white background with grey text. highlightReturn applies the mirror image.
     */
    internal fun highlightOnward() {
        binding.containerOnward.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.calendarHighlightColor))
        binding.containerReturn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textGoingFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textGoingTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.iconOnward.setImageResource(R.drawable.ic_flight_white)
        binding.iconReturn.setImageResource(R.drawable.ic_aa_flight_grey)

    }
    internal fun highlightReturn(){
        binding.containerOnward.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.containerReturn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.calendarHighlightColor))
        binding.textGoingFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textGoingTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        binding.textReturnTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.textReturnFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.iconOnward.setImageResource(R.drawable.ic_aa_flight_grey)
        binding.iconReturn.setImageResource(R.drawable.ic_flight_white)
    }

    private fun setupNewCalendar() {
        // Passes the same shared view model instances, so dates chosen in the calendar land in the
        // state this fragment reads. The currency fields start empty and fares arrive later
        // through setFareList.
        customCalendar = CustomCalendarImpl(
            activity = requireActivity() as Activity,
            context = requireContext(),
            searchFlightViewModel = searchFlightViewModel, // Use the same instance
            calendarBinding = binding.calendarCustom,
            currencySymbol = "",
            currencyCode = "",
            checkInViewModel = checkInViewModel, // Use the same instance
            fareList = mutableListOf(),
            selectItemListener = this::selectItemListener
        )
    }

    /**
     * Passed to the calendar as its item callback; it has no body, so a tap does nothing here
     * beyond what the calendar itself does.
     */
    private fun selectItemListener() {

    }

    private fun createPassengerTypes() {
    }


    /**
     * Stores param1 and param2 under the keys onCreate reads back; navArgs is not filled this way.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CalendarFaresFragmentCF().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
