/*
 * Lets a signed-in customer look up bookings in one of two ways: by PNR plus a name, email or
 * phone, or by departure date, last name and route. Both search forms read the customer's id from
 * the shared login view model, trigger its search, then render whatever trip list it currently
 * holds through setupAdapter. Tapping a trip loads that booking's full record through the check-in
 * view model. Each passenger becomes a PassengerDetails with seats, age and check-in flags, and
 * the list is stored back in the login view model. After that, bundle and SSR availability are
 * requested for the booking before its details are opened, and the shared view models keep search
 * type and stations across navigation to the station search screen.
 */
package com.drararex.AIX.view.fragment.bookings

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSearchTripBinding
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.checkIn.DataC
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.bookings.BookingTripsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchTripFragment : Fragment() {

    /**
     * Filled from the arguments bundle in onCreate; newInstance writes both keys.
     */
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentSearchTripBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    // initialized later
    private lateinit var searchTripsAdapter: BookingTripsAdapter
    /**
     * Holds the search type, customer id, search results and the detailed passengers list that
     * processPnrData rebuilds.
     */
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    private val flightStatusViewModel by sharedViewModel<FlightStatusViewModel>()
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    internal val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    /**
     * Set inside fetchAndSyncPnrData before the availability merge runs; reading it before a trip
     * is tapped throws because it is lateinit.
     */
    internal lateinit var bundleAvailabilityOnward: Deferred<Resource<BundleAvailabilityResponse>>
    /**
     * Null until a trip has been tapped and fetchAndSyncPnrData has started the SSR request.
     */
    internal var ssrsAvailability: Deferred<Resource<SSRSAvailabiltyResponse>>? = null

    /**
     * Set to the current moment when listeners are installed; the picker opens on that day and
     * cannot go before it.
     */
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null
    /**
     * Assigned only when a date is picked, so reading it earlier throws since it is lateinit.
     */
    private lateinit var dateOfTrip : Calendar
    private val dobFormat = SimpleDateFormat("dd/MM/yyyy")

    private val outputDateFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    private val homeViewModel: HomeViewModel by sharedViewModel()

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
        // Listeners are installed before observers, and both touch the binding, so it must be
        // inflated first.
        _binding = FragmentSearchTripBinding.inflate(inflater, container, false)
        setupListeners()
        setupViewModel()
        return binding.root
    }

    private fun setupViewModel() {
        // The observed search type decides which form is shown, so coming back to this screen
        // restores the last choice. The radio listeners below write the same value, and the
        // observer then reapplies the same visibility.
        loginSignupViewModel.searchType.observe(viewLifecycleOwner) {
            if (it == resources.getString(R.string.with_pnr)) {
                binding.withPnrSelected.visibility = View.VISIBLE
                binding.withoutPnrSelected.visibility = View.GONE
                binding.radioWithPnr.isChecked = true
            } else {
                binding.withPnrSelected.visibility = View.GONE
                binding.withoutPnrSelected.visibility = View.VISIBLE
                binding.radioWithoutPnr.isChecked = true
            }
        }


        // Origin and destination come back from the station search screen through the shared view
        // model, and a null value leaves the field untouched. Origin shows stationCode while
        // destination shows travelLocationCode.
        flightStatusViewModel.origin.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.editTxtFrom.text = it.stationCode
        }

        flightStatusViewModel.destination.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.editTxtTo.text = it.travelLocationCode
        }
    }

    private fun setupListeners() {
        // Captured once per view creation, so the earliest selectable date is the day the screen
        // was built, not the day the picker is opened.
        cal = Calendar.getInstance()

        // date picker
        binding.imgCalendar.setOnClickListener {
            // A new dialog is built on each tap and opens on cal's year, month and day.
            dpd = DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    val date =
                        (dayOfMonth.toString() + "/" + (monthOfYear + 1)) + "/" + year

                    dateOfTrip = Calendar.getInstance()
                    dateOfTrip.set(year, monthOfYear, dayOfMonth)
                    binding.editTextDate.text = date.toEditable()

                },
                cal!![Calendar.YEAR],
                cal!![Calendar.MONTH],
                cal!![Calendar.DAY_OF_MONTH]
            )
            // Days before cal's timestamp are disabled, so no earlier day can be chosen.
            dpd!!.datePicker.minDate = cal!!.timeInMillis
            dpd!!.show()
        }

        binding.radioWithPnr.setOnClickListener {
            binding.withPnrSelected.visibility = View.VISIBLE
            binding.withoutPnrSelected.visibility = View.GONE
            loginSignupViewModel.setSearchType(resources.getString(R.string.with_pnr))
        }

        binding.radioWithoutPnr.setOnClickListener {
            binding.withPnrSelected.visibility = View.GONE
            binding.withoutPnrSelected.visibility = View.VISIBLE
            loginSignupViewModel.setSearchType(resources.getString(R.string.without_pnr))
        }

        binding.btnRetrieveWithPnr.setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity())
            // The customer id comes from the latest customer details response. When it is null the
            // form is still validated, but no search runs and nothing is shown.
            val providerId = loginSignupViewModel.customerDetailsResponse.value?.data
            val pnrReference = binding.editTextPnr.text.toString()
            val customerReference = binding.editTxtOther.text.toString()

            // form validation here
            if (pnrReference.isEmpty()) {
                // Checks run in order and stop at the first empty field, so only one message shows
                // per tap.
                Utils.showSnackbar(requireActivity(),
                    "Please enter PNR / Booking Reference No.")
                return@setOnClickListener
            }
            if (customerReference.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Last Name / Email / Mobile No.")
                return@setOnClickListener
            }

            if (providerId != null) {
                loginSignupViewModel.searchTripsWithPnr(
                    providerId, customerReference,
                    pnrReference
                )
                // Reads the with-PNR list as it stands right after the search call. Results appear
                // only if the view model already holds a non-empty list at that point.
                retrieveWithPnrData()
            }
        }

        binding.btnRetrieveWithoutPnr.setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity())
            val providerId = loginSignupViewModel.customerDetailsResponse.value?.data
            // Sent exactly as the date field shows it, in the day/month/year form the picker
            // writes.
            val departureDate = binding.editTextDate.text.toString()

            val lastName = binding.editTxtLastName.text.toString()
            val sourceStation = binding.editTxtFrom.text.toString()
            val destinationStation = binding.editTxtTo.text.toString()

            // form validation here
            if (departureDate.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Departure Date.")
                return@setOnClickListener
            }

            if (lastName.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Last Name.")
                return@setOnClickListener
            }

            if (sourceStation.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Source Station.")
                return@setOnClickListener
            }

            if (destinationStation.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Destination Station.")
                return@setOnClickListener
            }

            if (providerId != null) {
                loginSignupViewModel.searchTripsWithoutPnr(
                    providerId, departureDate, lastName,
                    sourceStation, destinationStation
                )
                // Same flow as the PNR search, reading the without-PNR list instead.
                retrieveWithoutPnrData()
            }
        }

        binding.editTxtFrom.setOnClickListener {
            // The argument tells the search screen which field its pick is for. The chosen station
            // comes back through the origin or destination observed in setupViewModel.
            val nav =
                BookingsFragmentDirections.actionBookingsFragmentToSearchFragment("fromDestination")
            findNavController().navigate(nav)
        }

        binding.editTxtTo.setOnClickListener {
            val nav =
                BookingsFragmentDirections.actionBookingsFragmentToSearchFragment("toDestination")
            findNavController().navigate(nav)
        }

        binding.npsFeedbackButton.setOnClickListener {
        }
    }

    private fun retrieveWithPnrData() {
        // On a null or empty list the results are hidden and a message is shown. Utils.hideLoader
        // is called only on the non-empty path.
        if (!loginSignupViewModel.getWithPnrTripList().value.isNullOrEmpty()) {
            binding.searchPnrList.visibility = View.VISIBLE
            Utils.hideLoader(requireActivity())
            val searchTripData =
                loginSignupViewModel.getWithPnrTripList().value!!
            setupAdapter(searchTripData)
        } else {
            binding.searchPnrList.visibility = View.GONE
            Utils.showSnackbar(requireActivity(), "No trip is available")
        }
    }

    private fun retrieveWithoutPnrData() {
        if (!loginSignupViewModel.getWithoutPnrTripList().value.isNullOrEmpty()) {
            binding.searchPnrList.visibility = View.VISIBLE
            Utils.hideLoader(requireActivity())
            val searchTripData =
                loginSignupViewModel.getWithoutPnrTripList().value!!
            setupAdapter(searchTripData)
        } else {
            binding.searchPnrList.visibility = View.GONE
            Utils.showSnackbar(requireActivity(), "No trip is available")
        }
    }

    /**
     * Each tapped row calls selectTripListener with its item. The results are copied into a new
     * mutable list for the adapter.
     */
    private fun setupAdapter(searchTripData: List<CustomerNumberResponseItem>) {
        // A new adapter and layout manager are created on every search, replacing the old ones.
        searchTripsAdapter = object : BookingTripsAdapter(
            { tripItem, pos ->
                selectTripListener(tripItem, pos)
            }, searchTripData.toMutableList()) {
            // Search results offer no map shortcut.
            override fun openMapApp(position: Int) {}
        }

        val linearLayoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        binding.recyclerUpcomingTrips.layoutManager = linearLayoutManager
        binding.recyclerUpcomingTrips.adapter = searchTripsAdapter
    }

    /**
     * Shows the loader, then loads the booking by its record locator and the last name from the
     * first entry of tripItem.name.
     */
    private fun selectTripListener(tripItem: CustomerNumberResponseItem, pos: Int) {
        try {
            Utils.showLoader(requireActivity())
            // The try/catch around this launch covers only starting the coroutine. Failures inside
            // the coroutine are caught within it.
            GlobalScope.launch {
                try {
                    // load the passengers of the retrieved booking
                    checkInViewModel.getWithPnrTrip(WithPnrRequestWrapper(WithPnrRequestEntity(tripItem.name[0].last, tripItem.recordLocator)))
                    // Read from withPnrData after getWithPnrTrip returns; a missing booking body
                    // only hides the loader.
                    val pnrData = checkInViewModel.withPnrData.value?.data?.data
                    // GlobalScope.launch runs on a background dispatcher, so loader calls and
                    // processPnrData are switched to the main thread.
                    withContext(Dispatchers.Main) {
                        if (pnrData != null) {
                            processPnrData(pnrData)
                        } else {
                            Utils.hideLoader(requireActivity())
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // The fragment may have been detached by now, so the loader is hidden only
                        // while an activity is still attached.
                        activity?.let { Utils.hideLoader(it) }
                    }
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            Utils.hideLoader(requireActivity())
            e.printStackTrace()
        }
    }

    /**
     * Builds one PassengerDetails per passenger in booking order and replaces the detailed
     * passengers list with them. It then starts the availability fetch, and any exception hides
     * the loader and stops the flow.
     */
    private fun processPnrData(pnrData: DataC) {
        try {
            // add passengers from recordlocator result
            val passengers = ArrayList<PassengerDetails>()
            // The old list is cleared in place before the new one is set, so anything still
            // holding the old list sees it emptied.
            loginSignupViewModel.getDetailedPassengers().value?.clear()
            pnrData.passengers.forEach { passenger ->

                fun getSeats(pasKey: String): ArrayList<SelectedSeat> {
                    val seats = ArrayList<SelectedSeat>()
                    pnrData.journeys.forEach { journey ->
                        journey.segments.forEachIndexed { segmentIndex, segment ->
                            segment.passengerSegment[pasKey]?.seats?.getOrNull(0)
                                ?.let { seatItem ->
                                    seats.add(
                                        SelectedSeat(
                                            journey.journeyKey,
                                            segmentIndex,
                                            0,
                                            0,
                                            seatItem.unitKey,
                                            seatItem.unitDesignator
                                        )
                                    )
                                }
                        }
                    }
                    return seats
                }

                var passengerDob: String? = null
                var passengerAge = 0
                var convAbDobCal: Calendar? = null
                // Without a date of birth, dateOfBirth and dob stay null and age stays 0.
                if (passenger.info.dateOfBirth != null) {
                    convAbDobCal = Calendar.getInstance()
                    convAbDobCal.time = Utils.parseISODate(passenger.info.dateOfBirth)
                    val pasDob = Calendar.getInstance()
                        .apply { time = Utils.parseISODate(passenger.info.dateOfBirth) }
                    // Age is worked out from the birth date against the first journey's departure,
                    // as converted by Utils.getCalDob, not against today.
                    passengerAge =
                        Utils.calculateAge(pasDob, Utils.getCalDob(pnrData.journeys[0].designator.departure))
                    passengerDob = passenger.info.dateOfBirth
                }

                // Both flags are read from withPnrData in checkInViewModel rather than from
                // pnrData, so they rely on that value still holding this booking.
                val onwardCheckinStatus = (getOwnwardJourneyCheckInStatus(passenger.passengerKey))
                val returnCheckinStatus = (getReturnJourneyCheckInStatus(passenger.passengerKey))

                // Gender code 1 maps to "Male" and any other code to "Female". Email and phone
                // come from the first address, or are null when there is none, and all add-on and
                // modified fields start empty.
                val addedPassenger = PassengerDetails(
                    passengerType = Utils.getPassengerTypeFromCode(passenger.passengerTypeCode),
                    passengerKey = passenger.passengerKey,
                    title = passenger.name.title,
                    firstName = passenger.name.first,
                    lastName = passenger.name.last,
                    gender = if (passenger.info.gender == 1) "Male" else "Female",
                    dateOfBirth = convAbDobCal,
                    age = passengerAge,
                    email = passenger.addresses.getOrNull(0)?.emailAddress,
                    phone = passenger.addresses.getOrNull(0)?.phone,
                    isDisabled = false,
                    selectedSeats = getSeats(passenger.passengerKey),
                    selectedAddons = SelectedAddons(),
                    checkInPassengerDetails = CheckInPassengerDetails(),
                    baggageData = passenger.bagsInfo,
                    genderCode = passenger.info.gender,
                    dob = passengerDob,
                    isPassengerCheckedInOwnwards = onwardCheckinStatus,
                    isPassengerCheckedInReturn = returnCheckinStatus,
                    modifiedSelectedSeats = arrayListOf(),
                    modifiedSelectedAddons = SelectedAddons()
                )
                passengers.add(addedPassenger)
            }
            loginSignupViewModel.setDetailedPassengers(passengers)

            // Shown again because the availability requests that follow run asynchronously.
            Utils.showLoader(requireActivity())
            fetchAndSyncPnrData(pnrData)
        } catch (e: Exception) {
            activity?.let {
                Utils.hideLoader(it)
            }
            e.printStackTrace()
        }
    }

    private fun fetchAndSyncPnrData(data: DataC) {
        // Both calls are started here; fetchAndSyncPnrDataSync waits for them and the add-on merge,
        // then opens the trip's details (on a failure it only hides the loader).
        MainScope().launch {
            // fetch bundle and SSR availability for the booking, then open the trip
            bundleAvailabilityOnward = getBundleAvailabilityOnward()
            ssrsAvailability = getSsrsAvailability()
            fetchAndSyncPnrDataSync()
        }
    }

    /**
     * Requests bundle availability for the view model's journeyKey and every passenger key. The
     * with-PNR response must carry an anonymousToken, otherwise the !! throws.
     */
    private fun getBundleAvailabilityOnward(): Deferred<Resource<BundleAvailabilityResponse>> {
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        val journeyKey = loginSignupViewModel.journeyKey
        val paskeyList = loginSignupViewModel.computeAllPaskeys()
        // residentCountry is fixed to "IN"; bundleCode and sourceOrganization are empty, and
        // filterBundles is false.
        val bundleRequest = BundleAvailabilityRequest(
            bundleCode = "",
            currencyCode = currency,
            filterBundles = false,
            journeyKey = journeyKey,
            passengerKeys = paskeyList,
            residentCountry = "IN",
            sourceOrganization = ""
        )
        Utils.write("bundle request = $bundleRequest")
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleRequest, anonymousToken)
        return addOnsViewModel.fetchBundleCodesAsync(bundleAvailabilityRequestWrapper)
    }

    /**
     * Same token rule as the bundle request; this request lists every passenger key and an empty
     * trips list.
     */
    private fun getSsrsAvailability(): Deferred<Resource<SSRSAvailabiltyResponse>> {
        val paskeyList = loginSignupViewModel.computeAllPaskeys()
        val ssrsRequest = SSRsAvailabilityRequest(
            passengerKeys = paskeyList,
            trips = emptyList()
        )
        Utils.write("pass key = $ssrsRequest")
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        val ssrsRequestDTO = SSRsAvailabilityRequestWrapper(ssrsRequest, anonymousToken)
        return addOnsViewModel.fetchSsrsKeysAsync(ssrsRequestDTO)
    }

    /**
     * Returns the status of the last segment in the first journey whose liftStatus for this
     * passenger is 0 or 1. Other values and missing entries leave the result unchanged. For
     * example, statuses 1 then 0 give false, 1 then missing give true, and no 0 or 1 at all gives
     * false.
     */
    fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {
        var onwardJourneyStatus = false
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach { segment ->
            val status = segment.passengerSegment.get(pasKey)?.liftStatus
            if (status == 0) {
                onwardJourneyStatus = false
            }
            if (status == 1) {
                onwardJourneyStatus = true
            }
        }
        return onwardJourneyStatus
    }

    /**
     * Same rule applied to the second journey; a booking with only one journey gives false.
     */
    fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {
        var returnJourneyStatus = false
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.getOrNull(1)?.segments?.forEach { segment ->
            val status = segment.passengerSegment.get(pasKey)?.liftStatus
            if (status == 0) {
                returnJourneyStatus = false
            }
            if (status == 1) {
                returnJourneyStatus = true
            }
        }
        return returnJourneyStatus
    }

    /**
     * Turns the picked date string into the Editable that editTextDate's text is set to.
     */
    private fun String.toEditable() =
        Editable.Factory.getInstance().newEditable(this)

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchTripFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchTripFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
