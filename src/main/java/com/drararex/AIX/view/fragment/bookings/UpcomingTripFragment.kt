/*
 * Lists the upcoming trips held in LoginSignupViewModel and, when one is tapped, loads that
 * booking and opens the flight check-in screen. The list is rebuilt on every non-empty emission. A
 * tap stores the booking's locator, last name and date, then requests the booking through
 * CheckInViewModel and observes withPnrData. On success, processPnrData turns its passengers into
 * PassengerDetails for LoginSignupViewModel, and fetchAndSyncPnrData runs bundle and SSR
 * availability requests in parallel, each using withPnrData's anonymous token. It navigates only
 * when neither request returns ERROR, and the loader shown on the tap is hidden on success, error
 * or exception.
 */
package com.drararex.AIX.view.fragment.bookings

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentUpcomingTripBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.checkIn.DataC
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.bookings.BookingTripsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel

import java.util.Calendar

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Argument keys written by newInstance and read back in onCreate; both must stay identical for the
 * values to round-trip.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [UpcomingTripFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UpcomingTripFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if touched outside
     * that window.
     */
    private var _binding: FragmentUpcomingTripBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced with a fresh instance each time setupAdapter runs, which happens on every non-empty
     * trip list emission.
     */
    private lateinit var bookingTripsAdapter: BookingTripsAdapter

    /**
     * sharedViewModel scopes these to the host activity, so trip data, PNR data and add-on results
     * set here stay visible to the fragment reached after navigation.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    /**
     * Its sourceStationList supplies airport names for the map query in openMapApp.
     */
    private val stationRepository: StationRepository by inject()
    private var dialog: Dialog? = null
    private val homeViewModel: HomeViewModel by sharedViewModel()

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Observers are registered here against viewLifecycleOwner, so they are dropped when the view
     * is destroyed and re-added when it is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentUpcomingTripBinding.inflate(inflater, container, false)

        // Setup button listeners once
        setupListeners()

        setupViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        _binding = null
    }

    private fun setupListeners() {
        // Book Your Flight button
        binding.btnBookYourFlight.setOnClickListener {
            findNavController().navigate(R.id.homeFragment)
        }

        binding.npsFeedbackButton.setOnClickListener {
        }
    }

    private fun setupViewModel() {
        // LOADING shows the loader; SUCCESS and every other status hide it.
        loginSignupViewModel.tripsLoadingStatus.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())

                }

                Status.SUCCESS -> Utils.hideLoader(requireActivity())
                else -> Utils.hideLoader(requireActivity())

            }

        })
        // The emitted list only decides which layout is visible; the adapter itself is built from
        // loginSignupViewModel.upcomingTripsData.
        loginSignupViewModel.upcomingTripsDataList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()){
                binding.noTripLayout.visibility=View.VISIBLE
                binding.recyclerUpcomingTrips.visibility=View.GONE
            }else{
                binding.noTripLayout.visibility=View.GONE
                binding.recyclerUpcomingTrips.visibility=View.VISIBLE
                setupAdapter()
            }
        })
    }

    /**
     * Builds a new adapter and layout manager on each call, dropping any scroll position of the
     * previous list.
     */
    private fun setupAdapter() {
        bookingTripsAdapter = object : BookingTripsAdapter(
            selectTripListener = {tripItem,position->
                // Handle trip selection
                selectTripListener(tripItem,position)
            },loginSignupViewModel.upcomingTripsData){
            // Looks up the trip's origin station and takes the text between the first "(" and the
            // next ")" of its airport name. For example, a station named "Sample Airport (T3)"
            // with origin ABC yields q=ABC+airport,+ABC+india,+T3. Without a station match or a
            // "(", the suffix is left off.
            override fun openMapApp(position:Int) {
                var airportName: String?= ""
                var data = stationRepository.sourceStationList.firstOrNull { it.stationCode== loginSignupViewModel.upcomingTripsData[position].origin}
                if (data!=null && data?.airportName!!.toUpperCase().contains("T")) {
                    val airportNameParts = data.airportName!!.split("(")
                    if (airportNameParts.size>1){
                         airportName = airportNameParts.get(1).split(")").get(0)

                    }else{

                        airportName=""
                    }

                }else{

                    airportName = ""
                }
                // Open Google Maps turn-by-turn navigation to the origin airport
                val location =
                    if (airportName!="") Uri.parse("google.navigation:q="+loginSignupViewModel.upcomingTripsData[position].origin+"+airport,+"+loginSignupViewModel.upcomingTripsData[position].origin+"+india,+$airportName") else
                        Uri.parse("google.navigation:q="+loginSignupViewModel.upcomingTripsData[position].origin+"+airport,+"+loginSignupViewModel.upcomingTripsData[position].origin+"+india")

                val mapIntent = Intent(Intent.ACTION_VIEW, location)
                // Restricting the intent to this package keeps other map apps from handling the
                // navigation URI.
                mapIntent.setPackage("com.google.android.apps.maps")

                startActivity(mapIntent)
            }
        }
        // Vertical and not reversed, so trips appear in the order of upcomingTripsData.
        val layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerUpcomingTrips.let {
            it.layoutManager = layoutManager
            it.adapter = bookingTripsAdapter
        }
    }

    /**
     * Reads the booking from upcomingTripsData[index] rather than from tripItem. The last name
     * always comes from the first passenger on the booking.
     */
    private fun selectTripListener(
        tripItem: CustomerNumberResponseItem,
        index: Int
    ) {
        // The try only covers work done before launch returns; a failed lookup inside the
        // coroutine is caught there and hides the loader.
        try {
            Utils.showLoader(requireActivity())
            // Stored before the request so later screens can read the locator, name and date from
            // the shared view model.
            loginSignupViewModel.recordLocator=loginSignupViewModel.upcomingTripsData[index].recordLocator
            loginSignupViewModel.lastName=loginSignupViewModel.upcomingTripsData[index].name[0].last
            loginSignupViewModel.departureDate=loginSignupViewModel.upcomingTripsData[index].flightDate
            // The lookup runs on GlobalScope's default dispatcher, off the main thread and outside
            // the fragment's lifecycle.
            GlobalScope.launch {
                try {
                    checkInViewModel.getWithPnrTrip(
                        WithPnrRequestWrapper(
                            WithPnrRequestEntity(
                                addtnlDetail = loginSignupViewModel.upcomingTripsData[index].name[0].last,
                                recordLocator = loginSignupViewModel.upcomingTripsData[index].recordLocator
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Hiding the loader touches views, so it is switched to the main thread.
                    // activity may already be null if the fragment was detached meanwhile.
                    withContext(Dispatchers.Main) {
                        activity?.let { Utils.hideLoader(it) }
                    }
                    e.printStackTrace()
                    return@launch
                }
                // LiveData observers must be registered on the main thread
                withContext(Dispatchers.Main) {
                    // The observer is bound to the fragment, not viewLifecycleOwner. Any observer
                    // from an earlier tap is removed first, so only one is active. It also fires at
                    // once if withPnrData already holds a value, which may be the response from an
                    // earlier trip.
                    checkInViewModel.withPnrData.removeObservers(this@UpcomingTripFragment)
                    checkInViewModel.withPnrData.observe(this@UpcomingTripFragment) { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                Utils.hideLoader(requireActivity())

                                // The loader is hidden here, but processPnrData shows it again
                                // before the add-on requests start.
                                processPnrData(resource.data?.data)
                            }

                            // Ignored, so the loader shown on the tap stays up until a final
                            // status arrives.
                            Status.LOADING -> {
                            }

                            else -> {
                                // Falls back to the generic error string when the response carries
                                // no message.
                                Utils.showSnackbar(requireActivity(), resource.message ?: getString(R.string.error))
                                Utils.hideLoader(requireActivity())
                            }
                        }
                    }
                }


            }
        } catch (e: Exception) {
            Utils.hideLoader(requireActivity())
            e.printStackTrace()
        }
    }


    /**
     * Builds one PassengerDetails per booked passenger, publishes the list, then starts the add-on
     * fetch. Any exception thrown while building hides the loader and stops the flow, so no
     * navigation happens.
     */
    internal fun processPnrData(pnrData: DataC?) {
        try {

            val passengerData = mutableListOf<PassengerDetails>()
            // Empties the current list in place before it is replaced, so holders of the old list
            // also see it cleared.
            loginSignupViewModel.detailedPassengers.value?.clear()



            // If pnrData or its passengers are null, an empty list is still published and the
            // add-on fetch still starts.
            pnrData?.passengers?.forEach { passenger ->
                var fdob: Calendar? = null
                var dob: String? = null
                var age = 0
                // Without a date of birth, dateOfBirth and dob stay null and age stays 0. With
                // one, age is measured up to the first journey's departure, so that journey must
                // exist or the catch below takes over.
                if (passenger.info.dateOfBirth != null) {
                    fdob = Calendar.getInstance()
                    fdob.time = Utils.parseISODate(passenger.info.dateOfBirth!!)
                    dob = passenger.info.dateOfBirth
                    val c = Calendar.getInstance()
                    c.time = Utils.parseISODate(passenger.info.dateOfBirth!!)

                    age = Utils.calculateAge(
                        c,
                        Utils.getCalDob(pnrData?.journeys!!.get(0).designator.departure)
                    )

                }

                // Gender code 1 maps to Male and any other code to Female. Email and phone come
                // from the first address or are null. Segments with no seat for this passenger are
                // skipped but keep their position index: a journey whose second segment alone has
                // a seat gives one SelectedSeat with index 1. The check-in flags read
                // checkInViewModel.withPnrData, not pnrData.
                val passengerDetails = PassengerDetails(
                    passengerType = Utils.getPassengerTypeFromCode(passenger.passengerTypeCode),
                    passengerKey = passenger.passengerKey,
                    title = passenger.name.title,
                    firstName = passenger.name.first,
                    lastName = passenger.name.last,
                    gender = if (passenger.info.gender == 1) "Male" else "Female",
                    dateOfBirth = fdob,
                    age = age,
                    email = passenger.addresses.getOrNull(0)?.emailAddress,
                    phone = passenger.addresses.getOrNull(0)?.phone,
                    isDisabled = false,
                    // first seat of this passenger on every segment, indexed by segment position in its journey
                    selectedSeats = pnrData?.journeys?.map { journey ->
                        journey.segments.withIndex().mapNotNull { (index, segment) ->
                            segment.passengerSegment[passenger.passengerKey]?.seats?.getOrNull(0)?.let { seat ->
                                SelectedSeat(journey.journeyKey, index, 0, 0, seat.unitKey, seat.unitDesignator)
                            }
                        }
                    }?.flatten()?.toMutableList() ?: mutableListOf(),
                    baggageData = passenger.bagsInfo,
                    genderCode = passenger.info.gender,
                    dob = dob,
                    isPassengerCheckedInOwnwards = getOwnwardJourneyCheckInStatus(passenger.passengerKey),
                    isPassengerCheckedInReturn = getReturnJourneyCheckInStatus(passenger.passengerKey),
                    checkInPassengerDetails = CheckInPassengerDetails(),
                    selectedAddons = SelectedAddons()
                )
                passengerData.add(passengerDetails)

            }


            // A copy is passed so later changes to passengerData do not reach the view model.
            loginSignupViewModel.setDetailedPassengers(ArrayList(passengerData))
            activity?.let { Utils.showLoader(it) }

            fetchAndSyncPnrData(pnrData)


        } catch (e: Exception) {
            activity?.let { Utils.hideLoader(it) }

            e.printStackTrace()
        }
    }


    private fun fetchAndSyncPnrData(
        data: DataC?
    ) {
            // lifecycleScope runs on the main thread, so both async blocks update errors and
            // errorsMessage without racing. The coroutine is cancelled if the view is destroyed
            // before both requests finish.
            viewLifecycleOwner.lifecycleScope.launch {
                var errorsMessage: String = ""
                var errors: Boolean = false

                val bundleOnward = async {
                   val b= getBundleAvailabilityOnward().await()
                    if (b.status == Status.SUCCESS){
                        // fetchBundleCodesAsync has already stored the answer in addOnsViewModel.
                    }else{
                        // A result that is neither SUCCESS nor ERROR leaves errors false, so
                        // navigation still goes ahead for it.
                        errors = errors || b.status == Status.ERROR
                        // Messages are joined with no separator in completion order, e.g. "500 -
                        // A" and "400 - B" become "500 - A400 - B".
                        errorsMessage+= if (b.status == Status.ERROR) "${b.code} - ${b.message}" else ""
                    }
                }
                val ssrs = async {
                    val b= getSsrsAvailability().await()
                    if (b.status == Status.SUCCESS){
                        // fetchSsrsKeysAsync has already stored the answer in addOnsViewModel.
                    }else{
                        errors = errors || b.status == Status.ERROR
                        errorsMessage+= if (b.status == Status.ERROR) "${b.code} - ${b.message}" else ""
                    }

                }
                // Both results are awaited before the decision, so a quick failure still waits for
                // the other request.
                bundleOnward.await()
                ssrs.await()

                if (errors){
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), errorsMessage)

                }else{
                    Utils.hideLoader(requireActivity())
                    // The "Type" argument tells the destination that it was opened for check-in.
                    findNavController().navigate(
                        R.id.action_upcomingTripFragment_to_flightFragment2,
                        bundleOf("Type" to getString(R.string.flight_checkin_str))
                    )
                }


            }
    }

    /**
     * Requests bundle availability for the journey key and all passenger keys held in
     * loginSignupViewModel, with empty bundleCode and sourceOrganization, no filtering, and
     * resident country IN.
     */
    private fun getBundleAvailabilityOnward():
            Deferred<Resource<BundleAvailabilityResponse>> {
        val bundleAvailRequest =
            BundleAvailabilityRequest(
                bundleCode = "",
                currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                filterBundles = false,
                journeyKey = loginSignupViewModel.journeyKey,
                passengerKeys = loginSignupViewModel.computeAllPaskeys(),
                residentCountry = "IN",
                sourceOrganization = ""
            )
        Utils.write("bundle request = $bundleAvailRequest")

        // If withPnrData holds no anonymous token, this throws before any request is made.
        return addOnsViewModel.fetchBundleCodesAsync(
            BundleAvailabilityRequestWrapper(
                bundleAvailabilityRequest = bundleAvailRequest,
                navToken = checkInViewModel.withPnrData.value?.data?.anonymousToken ?: throw NullPointerException()
            )
        )
    }

    /**
     * Asks for SSR availability for every passenger key with an empty trip list, using the same
     * anonymous token rule as the bundle request.
     */
    private fun getSsrsAvailability():
            Deferred<Resource<SSRSAvailabiltyResponse>> {

        val pass = SSRsAvailabilityRequest(
            passengerKeys = loginSignupViewModel.computeAllPaskeys(),
            trips = listOf()
        )
        Utils.write("pass key = $pass")

        return addOnsViewModel.fetchSsrsKeysAsync(
            SSRsAvailabilityRequestWrapper(
                ssRsAvailabilityRequest = pass,
                navToken = checkInViewModel.withPnrData.value?.data?.anonymousToken ?: throw NullPointerException()
            )
        )
    }

    /**
     * Walks the first journey's segments, and the result is the last 0 or 1 seen for this
     * passenger. For example, statuses 1 then 0 give false, while 1 then a missing entry give
     * true. get(0) throws on an empty journey list.
     */
    fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {
        // liftStatus 1 means checked in, 0 means not checked in

        var liftStatus: Boolean = false
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach {
            if (it.passengerSegment.get(pasKey)?.liftStatus == 0) {
                liftStatus = false
            }
            if (it.passengerSegment.get(pasKey)?.liftStatus == 1) {
                liftStatus = true
            }
        }
        return liftStatus


    }

    /**
     * Same rule applied to the second journey, read with getOrNull(1), so a one-way booking always
     * yields false.
     */
    fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {
        // liftStatus 1 means checked in, 0 means not checked in

        var liftStatus: Boolean = false

        checkInViewModel.withPnrData.value?.data?.data?.journeys?.getOrNull(1)?.segments?.forEach {
            if (it.passengerSegment.get(pasKey)?.liftStatus == 0) {
                liftStatus = false
            }
            if (it.passengerSegment.get(pasKey)?.liftStatus == 1) {
                liftStatus = true
            }
        }
        return liftStatus


    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpcomingTripFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
