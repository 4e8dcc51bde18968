/*
 * Lists the signed-in user's past trips and, when one is tapped, loads that booking and opens its
 * details screen. The trips and their loading status arrive through LiveData on activity-shared
 * view models, so the list redraws whenever another screen updates them. A tap stores the record
 * locator and last name, then requests the booking with them. The booking observer passes the
 * result to processPnrData, which rebuilds the passenger list and calls fetchAndSyncPnrData. That
 * method waits for bundle and SSR availability, and also for trip timing on one-way trips, before
 * navigating. The loader shown at the tap stays up through these steps and is hidden on the
 * navigation and error branches.
 */
package com.drararex.AIX.view.fragment.bookings

import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPastTripBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.addons.TripInfo
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.checkIn.DataC
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Hosted as the Past tab of the bookings pager. Apart from the adapter, it keeps no trip state of
 * its own and reads everything from the shared view models.
 */
class PastTripFragment : Fragment() {

    private var _binding: FragmentPastTripBinding? = null

    /**
     * Throws if read outside the view's lifetime. Observers are bound to viewLifecycleOwner, so
     * their callbacks stop before _binding is cleared.
     */
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    /**
     * sharedViewModel gives instances scoped to the host activity, so values written here, such as
     * recordLocator and the passenger list, stay visible to other fragments of that activity after
     * navigation.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Recreated on every non-empty emission of the past-trip list and only assigned inside
     * setupAdapter.
     */
    private lateinit var bookingTripsAdapter: BookingTripsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
        _binding = FragmentPastTripBinding.inflate(inflater, container, false)

        // Both steps touch binding, so they must run after inflation and before the root view is
        // returned.
        setupListeners()

        setupViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment itself stays
        // alive.
        _binding = null
    }

    private fun setupListeners() {
        binding.btnBookYourFlight.setOnClickListener {
            findNavController().navigate(R.id.homeFragment)
        }
        binding.npsFeedbackButton.setOnClickListener(SetupListenersClickListener(this@PastTripFragment))
    }

    private fun setupViewModel() {
        // Mirrors the shared trip-loading status onto the activity-wide loader. Any status other
        // than LOADING or SUCCESS also hides it, so an error does not leave it showing.
        loginSignupViewModel.tripsLoadingStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }

                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                }

                else -> {
                    //Handle error
                    Utils.hideLoader(requireActivity())
                }
            }
        })

        // A null or empty list shows the no-trip layout; otherwise the adapter is rebuilt. The
        // adapter reads loginSignupViewModel.pastTripsData rather than the emitted value, so both
        // are expected to hold the same trips.
        loginSignupViewModel.pastTripsDataList.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                binding.noTripLayout.visibility = View.VISIBLE
                binding.recyclerPastTrips.visibility = View.GONE
            } else {
                binding.noTripLayout.visibility = View.GONE
                binding.recyclerPastTrips.visibility = View.VISIBLE
                setupAdapter()
            }
        })
    }

    private fun setupAdapter() {
        // An anonymous subclass makes the map action on a past trip open guest support. A tap on a
        // row goes to selectTripListener with that row's position.
        bookingTripsAdapter = object : BookingTripsAdapter(
            ::selectTripListener,
            loginSignupViewModel.pastTripsData) {
            override fun openMapApp(position: Int) {
                findNavController().navigate(R.id.guestSupportFragment)
            }
        }

        val layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false)

        binding.recyclerPastTrips.apply {
            this.layoutManager = layoutManager
            adapter = bookingTripsAdapter
        }
    }

    /**
     * Uses position, not tripItem, to index pastTripsData, so the adapter's positions must match
     * that list. The last name comes from the first name entry; an empty name list throws here,
     * and the outer catch hides the loader.
     */
    private fun selectTripListener(tripItem: CustomerNumberResponseItem, position: Int) {
        try {
            loginSignupViewModel.apply {
                recordLocator = pastTripsData.get(position).recordLocator
                lastName = pastTripsData.get(position).name.first().last
            }

            Utils.showLoader(requireActivity())
            // The booking request runs in a background coroutine. Observing LiveData requires the
            // main thread, which is why the code switches dispatchers below.
            GlobalScope.launch {
                try {
                    checkInViewModel.getWithPnrTrip(
                        WithPnrRequestWrapper(
                            WithPnrRequestEntity(loginSignupViewModel.lastName, loginSignupViewModel.recordLocator)
                        )
                    )

                    withContext(Dispatchers.Main) {
                        // Any observer from an earlier tap is removed first, so only one is
                        // active. It is tied to the view lifecycle, so it is removed with the view.
                        checkInViewModel.withPnrData.removeObservers(viewLifecycleOwner)
                        checkInViewModel.withPnrData.observe(viewLifecycleOwner, Observer { res ->
                            when (res.status) {
                                // LOADING needs no action because the loader is already showing.
                                // On SUCCESS, both nested data levels must be non-null for
                                // processing to start; otherwise nothing further runs.
                                Status.LOADING -> {}
                                Status.SUCCESS -> {
                                    res.data?.data?.let { pnrData ->
                                        processPnrData(pnrData)
                                    }
                                }

                                else -> {
                                    Utils.hideLoader(requireActivity())
                                }
                            }
                        })
                    }
                } catch (e: Exception) {
                    // activity may be null if the fragment detached while the request ran, so
                    // requireActivity is avoided here.
                    withContext(Dispatchers.Main) {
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
     * Converts the fetched booking into one PassengerDetails per passenger, then stores the list
     * and the round-trip flag before the availability calls. Any exception, for example a booking
     * with no journeys, hides the loader if the fragment is still attached.
     */
    internal fun processPnrData(pnrData: DataC) {
        try {
            // passengerList collects the results. In the getSelectedSeat lambda below, every
            // segment where the passenger holds a seat adds one SelectedSeat built from the first
            // listed seat, and the index passed is the segment's position within its journey.
            // Example: a round trip with one seated segment per journey yields two entries, each
            // with index 0.
            val passengerList = arrayListOf<PassengerDetails>()
            // Seats already held by the passenger, per journey and segment
            val getSelectedSeat: (String) -> List<SelectedSeat> = { pasKey ->
                val seatList = mutableListOf<SelectedSeat>()
                pnrData.journeys.forEach { journey ->
                    journey.segments.forEachIndexed { journeyIdx, segment ->
                        segment.passengerSegment[pasKey]?.let { segment ->
                            segment.seats?.getOrNull(0)?.let { ps ->
                                seatList.add(
                                    SelectedSeat(
                                        journey.journeyKey,
                                        journeyIdx,
                                        0,
                                        0,
                                        ps.unitKey,
                                        unitDesignator = ps.unitDesignator
                                    )
                                )
                            }
                        }
                    }
                }

                seatList
            }

            // Empties the current list in place before setDetailedPassengers replaces it; if the
            // LiveData holds null, nothing is cleared.
            loginSignupViewModel.detailedPassengers.value?.clear()

            pnrData.passengers.forEach { pdt ->
                val dob = Calendar.getInstance().apply {
                    time = Utils.parseISODate(pdt.info.dateOfBirth)
                }

                // Age is taken at the first journey's departure date, not at the current date.
                val age = Utils.calculateAge(
                    Calendar.getInstance().apply {
                        time = Utils.parseISODate(pdt.info.dateOfBirth)
                    },
                    Utils.getCalDob(pnrData.journeys.get(0).designator.departure)
                )

                // Gender code 1 maps to "Male" and any other code to "Female". Phone and email
                // come from the first address, or are null when there is none. The two check-in
                // flags read checkInViewModel.withPnrData rather than pnrData.
                passengerList.add(
                    PassengerDetails(
                        passengerType = Utils.getPassengerTypeFromCode(pdt.passengerTypeCode),
                        passengerKey = pdt.passengerKey,
                        title = pdt.name.title,
                        firstName = pdt.name.first,
                        lastName = pdt.name.last,
                        gender = if (pdt.info.gender == 1) "Male" else "Female",
                        dateOfBirth = dob,
                        age = age,
                        phone = pdt.addresses.getOrNull(0)?.phone,
                        email = pdt.addresses.getOrNull(0)?.emailAddress,
                        countryCode = null,
                        passportNumber = null,
                        selectedSeats = getSelectedSeat(pdt.passengerKey).toMutableList(),
                        selectedAddons = SelectedAddons(),
                        checkInPassengerDetails = CheckInPassengerDetails(),
                        baggageData = pdt.bagsInfo,
                        genderCode = pdt.info.gender,
                        dob = pdt.info.dateOfBirth,
                        isPassengerCheckedInOwnwards = getOwnwardJourneyCheckInStatus(pdt.passengerKey),
                        isPassengerCheckedInReturn = getReturnJourneyCheckInStatus(pdt.passengerKey),
                        modifiedSelectedSeats = arrayListOf(),
                        modifiedSelectedAddons = SelectedAddons()
                    )
                )
            }

            loginSignupViewModel.setDetailedPassengers(passengerList)
            // More than one journey counts as a round trip, and fetchAndSyncPnrData branches on
            // this. Example: an outbound and a return journey give 2 journeys, so the flag is
            // true.
            loginSignupViewModel.isRoundTrip = pnrData.journeys.size > 1

            // The loader stays up through the availability requests started next.
            Utils.showLoader(requireActivity())
            fetchAndSyncPnrData(pnrData)
        } catch (e: Exception) {
            if (activity != null && isAdded) {
              Utils.hideLoader(requireActivity())
            }
            e.printStackTrace()
        }

    }

    private fun fetchAndSyncPnrData(pnrData: DataC) {
        // MainScope runs on the main thread, so the guarded UI calls in the round-trip branch need
        // no dispatcher switch. Both requests are made before either is awaited.
        MainScope().launch {
            val deferredBundle = getBundleAvailabilityOnward()
            val deferredSsrs = getSsrsAvailability()

            if (loginSignupViewModel.isRoundTrip) {
                // For a round trip, the view model is switched to return mode before a second
                // bundle request is built the same way. Its result is stored as the return bundle
                // whatever its status, and navigation happens only if all three calls succeed.
                loginSignupViewModel.returnJourneyKey = ""
                loginSignupViewModel.isForReturn = true

                val deferredBundleRet = getBundleAvailabilityOnward()
                val bundleOnwardResp = deferredBundle.await()
                val bundleRetResp = deferredBundleRet.await()
                val ssrsOnwardResp = deferredSsrs.await()
                addOnsViewModel.updateBundleAvailabilityReturn(bundleRetResp)

                if (bundleOnwardResp.status == Status.SUCCESS && ssrsOnwardResp.status == Status.SUCCESS && bundleRetResp.status == Status.SUCCESS) {
                    // The guard avoids requireActivity and findNavController throwing if the user
                    // left the screen while the requests were running.
                    if (activity != null && isAdded) {
                      Utils.hideLoader(requireActivity())

                      findNavController().navigate(
                          R.id.action_pastTripFragment_to_bookingDetailsFragments)
                    }
                } else {
                    if (activity != null && isAdded) {
                      Utils.hideLoader(requireActivity())
                    }
                }
            } else {
                // One-way path. Nothing further runs unless the fragment is still attached after
                // both awaits.
                val onwardResp = deferredBundle.await()
                val ssrsResp = deferredSsrs.await()
                if (activity != null && isAdded) {
                    val amount = Utils.getString(requireContext(), "CurrencyCode")
                    // When both availability calls succeed and the stored currency is not "R$",
                    // trip timing is fetched for the record locator and navigation waits for its
                    // success; if that call fails, the user stays here. If either availability
                    // call failed, or the currency is "R$", navigation goes ahead without the
                    // timing call.
                    GlobalScope.launch {
                        if (onwardResp.status == Status.SUCCESS && ssrsResp.status == Status.SUCCESS && (amount != "R$") ) {
                            val priceResult = homeViewModel.getTripTimeDetails(loginSignupViewModel.recordLocator)
                            when(priceResult.status) {
                                Status.SUCCESS -> {
                                    // Back on the main thread for the loader and NavController.
                                    // Attachment is checked again because the fragment may have
                                    // been removed during the call.
                                    withContext(Dispatchers.Main) {
                                        if (activity != null && isAdded) {
                                            Utils.hideLoader(requireActivity())
                                            findNavController().navigate(
                                                R.id.action_pastTripFragment_to_bookingDetailsFragments
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    withContext(Dispatchers.Main) {
                                        if (activity != null && isAdded) {
                                            Utils.hideLoader(requireActivity())
                                        }
                                    }
                                }
                            }
                        }else {
                            withContext(Dispatchers.Main) {
                                if (activity != null && isAdded) {
                                    Utils.hideLoader(requireActivity())
                                    findNavController().navigate(
                                        R.id.action_pastTripFragment_to_bookingDetailsFragments
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the bundle request for the journey key held in the view model and every passenger
     * key, with an empty bundle code, no filtering and resident country "IN". The token comes from
     * the fetched booking, or is empty if none is held. Returns the deferred result without
     * awaiting it.
     */
    private fun getBundleAvailabilityOnward(): Deferred<Resource<BundleAvailabilityResponse>> {
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
        val journeyKey = loginSignupViewModel.journeyKey
        val paxKeyList = loginSignupViewModel.computeAllPaskeys()
        val body = BundleAvailabilityRequest(
            bundleCode = "",
            currencyCode = currencyCode,
            filterBundles = false,
            journeyKey = journeyKey,
            passengerKeys = paxKeyList,
            residentCountry = "IN",
            sourceOrganization = ""
        )
        Utils.write("bundle request = " + body)
        val reqWrapper = BundleAvailabilityRequestWrapper(
            body,
            checkInViewModel.withPnrData.value?.data?.anonymousToken
                ?: ""
        )
        return addOnsViewModel.fetchBundleCodesAsync(reqWrapper)
    }

    /**
     * Requests SSR availability for all passenger keys with an empty trip list. The booking's
     * anonymous token must already be held, because the non-null assertion throws otherwise.
     */
    private fun getSsrsAvailability(): Deferred<Resource<SSRSAvailabiltyResponse>> {
        val paxKeyList = loginSignupViewModel.computeAllPaskeys()
        val tripInfoList = listOf<TripInfo>()
        val body = SSRsAvailabilityRequest(
            passengerKeys = paxKeyList,
            trips = tripInfoList
        )
        Utils.write("pass key = " + body)
        val reqWrapper = SSRsAvailabilityRequestWrapper(
            body,
            checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        )

        return addOnsViewModel.fetchSsrsKeysAsync(reqWrapper)
    }

    // The last segment with a known lift status decides the result
    private fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {
        var flag = false
        // Only the first journey is read, and with no booking data held the result stays false.
        // Example: lift statuses 1 then 0 give false, while 1 then null give true.
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach {
            val pasJourneyStatus = it.passengerSegment[pasKey]?.liftStatus
            if (pasJourneyStatus == 0) {
                flag = false
            }
            if (pasJourneyStatus == 1) {
                flag = true
            }
        }

        return flag
    }

    private fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {
        var flag = false
        // getOrNull(1) makes the result false for one-way trips; otherwise the second journey is
        // scanned the same way as the outbound one.
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.getOrNull(1)?.segments?.forEach {
            val pasJourneyStatus = it.passengerSegment[pasKey]?.liftStatus
            if (pasJourneyStatus == 0) {
                flag = false
            }
            if (pasJourneyStatus == 1) {
                flag = true
            }
        }

        return flag
    }

    /**
     * Stores both strings as arguments, which onCreate reads back into param1 and param2 under the
     * same keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PastTripFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
