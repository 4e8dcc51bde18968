/*
 * Runs the screen where the passengers of a booking are picked for check-in or shown while
 * managing the booking, built from the PNR data held in the shared CheckInViewModel. The indicator
 * in ManageViewModel ("FromCheckIn", "FromManageBooking" or "FromItinerary") selects which
 * layouts, buttons and requests are active. The CheckInViewModel search state switches the page
 * between the onward journey (index 0) and the return journey (index 1). onCreateView wraps the
 * view models in services, sends the add-on, check-in requirement and search data requests, and
 * builds the passenger adapter. onViewCreated registers observers that use that adapter, and
 * onStart wires the listeners and refreshes the flight views and button states; several methods
 * set the same buttons, so the one that runs last decides their state.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectPassengersBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import kotlinx.coroutines.MainScope
import android.app.Activity
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.utility.NavigationPath
import java.util.Calendar
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.TripInfo
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import android.annotation.SuppressLint
import com.drararex.AIX.model.utility.PassengerType
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.AlertDialogUtil
import java.util.TimeZone
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import java.util.Date
import java.util.GregorianCalendar

/**
 * Also acts as the listener the passenger adapter calls back for boarding pass download taps and
 * for taps by restricted users on their checkbox.
 */
class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * Holds the inflated layout. onCreateView assigns it, and the binding getter below unwraps it
     * with !!, so reading binding while this field is null throws a NullPointerException.
     */
    private var _binding: FragmentSelectPassengersBinding? = null
    private val binding get() = _binding!!
    /**
     * Read from the fragment arguments in onCreate; newInstance(param1, param2) fills them under
     * the same "param1" and "param2" keys.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * How many passengers are already checked in: onward check-in status for one-way bookings,
     * return status for round trips, counted in onCreateView. setUpView disables the select-all
     * box when it equals the passenger list size, and the FromCheckIn branch of the indicator
     * observer unchecks the box when it is 0. It is only ever incremented.
     */
    private var count = 0

    /**
     * Created in onCreateView, while the adapter is created in setRecyclerView. Being lateinit,
     * reading either before then throws UninitializedPropertyAccessException, so the observers in
     * setupViewModel and the listeners rely on onCreateView having built both first.
     */
    private lateinit var checkInService: CheckInService
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var checkInPassDetailAdapter: CheckInPassDetailAdapter

    /**
     * Request code passed to requestPermissions when onBPDownloadClick finds storage write
     * permission missing.
     */
    private val WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 1010

    /**
     * Koin's sharedViewModel scopes these to the host activity, so the PNR data, search state and
     * checked passenger lists are the same objects the other check-in and manage screens of that
     * activity read and write.
     */
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()

    /**
     * Booking times arrive as "yyyy-MM-dd'T'HH:mm:ss" and are parsed in the device's default time
     * zone. The Hold variant also matches a literal trailing Z, and formatDateHold switches it to
     * GMT. For a time part of 14:05, outputTimeFormatter gives "14:05" and outputTimeFormatterHold
     * gives "02:05 PM".
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val inputDateTimeFormatterHold = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    private val outputTimeFormatterHold = SimpleDateFormat("hh:mm a")
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd yyyy")
    private val outputDateFormatterHold = SimpleDateFormat("EEEE, MMMM dd, yyyy")

    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()

    /**
     * Passenger and segment keys are appended here on every boarding pass request made from
     * onBPDownloadClick.
     */
    private val passengerkeystoDownloadBP: MutableList<String> = ArrayList()
    private val segmentKeystoDownloadBP: MutableList<String> = ArrayList()

    private val itineraryViewModel by sharedViewModel<ItineraryViewModel>()
    val manageViewModel by sharedViewModel<ManageViewModel>()

    /**
     * Injected by Koin. sourceStationList in the station repository serves the code-to-name
     * lookups, and the CMS repository supplies the wheelchair types and meal cards handed to the
     * adapter.
     */
    private val stationRepository: StationRepository by inject()
    private val cmsRepository: CmsRepository by inject()

    /**
     * Sets the search state to ONWARD and the header text to "Onward Flight Details" before any
     * view exists. As a result setRecyclerView in onCreateView picks journey index 0, and the
     * searchState observer first draws the onward leg.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
        checkInViewModel.flightDetailText = "Onward Flight Details"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectPassengersBinding.inflate(inflater, container, false)
        // The services wrap the shared view models and must exist before loadAddOns,
        // getCheckInRequirement and the passenger loop below read through them.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        loadAddOns()
        // toString on a null indicator yields "null", so every value except "FromManageBooking",
        // including no value at all, gets the select-passengers toolbar title.
        if(manageViewModel.navIndicator.value.toString() == "FromManageBooking" ){
            (activity as MainActivity?)?.getToolBar(getString(R.string.itinerary))
        }
        else{
            (activity as MainActivity?)?.getToolBar(getString(R.string.select_passengers))
        }
        // Reads the search state that onCreate set to ONWARD, so this first requirement request is
        // for the onward journey.
        getCheckInRequirement()
        // Stores "International" or "Domestic" under the "JourneyType" preference before the check
        // further down reads it back, so the international notice matches this booking.
        setDataToSearchViewModel()
        // Sends the request for guest update status; this fragment does not read the result
        // itself.
        checkInViewModel.fetchGuestUpdateStatus()
        // For a round trip with three passengers, two of whom have isPassengerCheckedInReturn set,
        // count ends at 2. A logged-in user's navigation title is set to the first passenger's
        // name on every pass. An empty list sets no title and leaves count at 0.
        for (i in 0 until checkInService.passengerList.size) {
            if (checkInService.checkInViewModel.journeyType == JourneyType.ONE_WAY) {
                if (Utils.isUserLoggedIn(requireActivity())){
                    (activity as MainActivity?)?.setTitleNav("${checkInService.passengerList[0].firstName} ${checkInService.passengerList[0].lastName}")
                }
                if (checkInService.passengerList[i].isPassengerCheckedInOwnwards) {
                    count++
                }
            } else if (checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                if (Utils.isUserLoggedIn(requireActivity())){
                    (activity as MainActivity?)?.setTitleNav("${checkInService.passengerList[0].firstName} ${checkInService.passengerList[0].lastName}")
                }
                if (checkInService.passengerList[i].isPassengerCheckedInReturn) {
                    count++
                }
            }
        }
        // Every stored value other than "Domestic", including a missing one, shows the
        // international notice.
        if (Utils.getString(requireContext(), "JourneyType") != "Domestic") {
            binding.internationalTxt.visibility = View.VISIBLE
        } else {
            binding.internationalTxt.visibility = View.GONE
        }
        // Builds the adapter with nothing pre-checked. It has to run here, before onViewCreated
        // registers observers that call into checkInPassDetailAdapter.
        setRecyclerView(false)

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 2)
        )

        /**For Manage Booking Itinerary purpose*/
        setUpItineraryViewModel()
        // This first login-based enabling of the change and add-on buttons can be overridden later
        // in onStart by setUpView, the closed check-in handlers and btnDisable.
        if (Utils.isUserLoggedIn(requireActivity())) {
            binding.checkFlightDetails.isEnabled = true
            binding.btnChange.isClickable = true
            binding.btnChange.isEnabled = true
            binding.btnAddOn.isClickable = true
            binding.btnAddOn.isEnabled = true
            binding.btnChange.setBackgroundResource(R.drawable.enable_button_selector)
            binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnAddOn.setBackgroundResource(R.drawable.enable_button_selector)
            binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        else{
            binding.checkFlightDetails.isEnabled = false
            binding.btnChange.isClickable = false
            binding.btnChange.isEnabled = false
            binding.btnAddOn.isClickable = false
            binding.btnAddOn.isEnabled = false
            binding.btnChange.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        return binding.root
    }

    /**
     * Reacts only to the "FromItinerary" value, which the itinerary button sets just before it
     * requests the PDF. Only then does the fragment start observing the itinerary URL.
     */
    private fun setUpItineraryViewModel() {
        manageViewModel.navIndicator.observe(viewLifecycleOwner) {
            when (it) {
                "FromItinerary" -> {
                    observeItineraryResponse()
                }
            }
        }
    }

    /** Opens the downloaded itinerary PDF or reports the failure. */
    private fun observeItineraryResponse() {
        itineraryViewModel.itineraryUrl.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // SUCCESS with a null or empty path counts as a failed download and shows "Service
                // Error". A non-empty path is opened as a PDF.
                when (it.status) {
                    Status.SUCCESS -> {
                        if (!it.data.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "AAI PNR Itinerary Downloaded")
                            openFileForViewing(
                                it.data,
                                "application/pdf"
                            )

                        } else {
                            Utils.showSnackbar(requireActivity(), "Service Error")
                        }
                    }
                    Status.ERROR -> {
                        // A 401 code opens the session time-out dialog. Any other error shows the
                        // server message, or "Error occured" when there is none.
                        if(it.code == 401){
                            Utils.sessionTimeOutDialog(requireActivity())

                        }else{
                            Utils.showSnackbar(
                                requireActivity(),
                                it.message ?: "Error occured",
                                -1
                            )}
                    }
                    Status.LOADING -> {
                        Utils.showSnackbar(requireActivity(), "Please wait!")
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * These flags live in the companion, so every instance and later screens in the same process
     * share one value. The layout taps and the highlight methods set them, and nothing in this
     * class clears them.
     */
    companion object {
        var flagOneWay = false
        var flagReturn = false

        fun newInstance() = SelectPassengersFragment()

        /**
         * The arguments bundle written here is unpacked by onCreate under the same two keys.
         */
        fun newInstance(param1: String, param2: String) =
            SelectPassengersFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Requests bundle and SSR availability for the add-on journey that is currently selected. With
     * the RETURN state it uses selectedReturnJourney, and a missing return journey or key becomes
     * "" through orEmpty. Each request first marks its own loading entry, which the loader
     * observer in setupViewModel follows.
     */
    private fun loadAddOns() {
        val isReturnSelected =
            addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN

        val journeyKey =
            if (isReturnSelected) addOnsViewModel.selectedReturnJourney?.journeyKey
            else addOnsViewModel.selectedOnwardJourney.journeyKey
        getBundleAvailability(journeyKey.orEmpty())
        getSsrsAvailability()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the indicator, search state, requirement and add-on loading observers. They
        // call the adapter, which onCreateView has already built.
        setupViewModel()
        checkInViewModel.boardingPassUrl.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let { url ->
                if (url.status == Status.SUCCESS) {
                    if (url.data.isNullOrEmpty()) {
                        Utils.showSnackbar(requireActivity(), "Service Error")
                    } else {
                        Utils.showSnackbar(requireActivity(), "Boarding Pass Downloaded")
                        openFileForViewing(
                            url.data,
                            "application/pdf"
                        )
                    }
                } else if (url.status == Status.LOADING) {
                    Utils.showSnackbar(requireActivity(), "Please wait!")
                } else {
                    if (url.code == 401) {
                        Utils.sessionTimeOutDialog(
                            requireActivity()
                        )
                    } else {
                        Utils.showSnackbar(
                            requireActivity(),
                            url.message ?: "Error occured",
                            -1
                        )
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Both checked flags are cleared at every start and later written again by the continue
        // button or the checkbox listener.
        checkInViewModel.onwardFlightIsChecked = false
        checkInViewModel.returnFlightIsChecked = false
        // Registering again at each start replaces the listeners set on earlier starts, because
        // each view keeps one click or checked-change listener.
        setupListeners()
        setUpView()
        // In the manage-booking flow this requests the onward seat map, plus the return one for
        // round trips. The block below sends the same requests again under the same condition.
        fetchSeatMapChart()
        checkInViewModel.clearNewInfantList()
        // Marks the app as being in the manage navigation flow each time the screen comes to the
        // front.
        AppState.setNavFlow(NavigationFlow.MANAGE)
        if ("${manageViewModel.navIndicator.value}" == "FromManageBooking") {
            fetchSeatMap(
                checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            )

            // ---- Return leg if applicable ----
            if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                fetchSeatMap(
                    checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
                )
            }
        }
        // lifecycleScope ties this coroutine to the fragment, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            startManageChangesCheck(this@SelectPassengersFragment)
        }

        // Handle closed onward or return flight check-in
        when (checkInViewModel.searchState.value) {
            // A null search state falls into else and is handled like ONWARD.
            CalendarSelectionState.ONWARD -> handleOnwardClosedCheckIn()
            CalendarSelectionState.RETURN -> handleReturnClosedCheckIn()
            else -> handleOnwardClosedCheckIn()
        }
        // Runs last, so in the FromCheckIn flow the continue and add-on button state it sets
        // replaces what the closed check-in handlers above just applied.
        btnDisable()
    }

    /**
     * Builds the passenger adapter from the check-in service, both view models, the passenger
     * segment map of the shown journey's first segment, the merged add-ons and the CMS lists. Any
     * exception, including one from the !! on segments when the PNR data or journey is missing, is
     * caught and printed, and then the recycler setup and the check-in date check are skipped.
     */
    private fun setRecyclerView(isChecked: Boolean) {
        try {
            // "Return Flight Details" selects journey 1 and any other header text selects journey
            // 0. So with the ONWARD state set in onCreate, the first build reads the onward
            // journey's passenger segments.
            val journeyIndex = if (
                checkInViewModel.flightDetailText == "Return Flight Details"
            ) 1 else 0
            checkInService.passengerList
            checkInPassDetailAdapter = CheckInPassDetailAdapter(
                checkInService,
                this,
                isChecked,
                manageViewModel.navIndicator.value.toString(),
                checkInViewModel,
                manageViewModel,
                checkInViewModel.flightDetailText,
                checkInViewModel
                    .withPnrData
                    .value
                    ?.data
                    ?.data
                    ?.journeys
                    ?.get(journeyIndex)
                    ?.segments!![0]
                    .passengerSegment,
                addOnsViewModel.availMergedAddOns,
                addOnsService,
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes,
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
                {
                    // The adapter calls this back so that btnContinue and btnAddOn follow changes
                    // in passenger selection.
                    btnDisable()
                },
                cmsRepository,
                ::activateNowListener
            )

            binding.recyclerUserDetails.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = checkInPassDetailAdapter
            }
            val pnr = checkInViewModel.withPnrData.value
            // Only in the check-in flow, and only when the first journey has a CheckInOpens value:
            // if the service says the check-in date is not valid, the check-in dialog destination
            // is opened.
            if (manageViewModel.navIndicator.value == "FromCheckIn") {
                if (pnr?.data?.data?.journeys?.get(0)?.CheckInOpens != null) {
                    if (!(checkInService.validateCheckInDate())) {
                        findNavController().navigate(R.id.checkinDialog)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the guest details screen for the passenger whose index the adapter passes, under the
     * "pasIndex" argument.
     */
    private fun activateNowListener(index: Int) {
        val bundle = bundleOf("pasIndex" to index)
        findNavController().navigate(
            R.id.activateNeupassGuestDetailsFragment,
            bundle
        )
    }

    /**
     * Decides whether continue and add-on can be pressed in the check-in flow; other flows leave
     * the buttons as they are.
     */
    private fun btnDisable() {
        if (manageViewModel.navIndicator.value == "FromCheckIn") {

            // True when any passenger on the shown journey has a lift status other than 0
            var hasLiftStatus = false
            // The header text picks the journey: "Onward Flight Details" reads journey 0 and any
            // other text reads journey 1, always at the first segment.
            checkInViewModel.withPnrData.value?.data?.data?.passengers?.forEach { passenger ->

                val isOutbound =
                    binding.txtFlightDetails.text == "Onward Flight Details"

                val liftStatus =
                    if (isOutbound)
                        checkInViewModel.withPnrData.value?.data?.data?.journeys
                            ?.get(0)
                            ?.segments?.get(0)
                            ?.passengerSegment
                            ?.get(passenger.passengerKey)
                            ?.liftStatus
                    else
                        checkInViewModel.withPnrData.value?.data?.data?.journeys
                            ?.get(1)
                            ?.segments?.get(0)
                            ?.passengerSegment
                            ?.get(passenger.passengerKey)
                            ?.liftStatus

                // A passenger with no entry in the segment map gives null, and null != 0 holds, so
                // such a passenger also blocks eligibility.
                if (liftStatus != 0) {
                    hasLiftStatus = true
                }
            }

            // Two passengers with lift status 0 and one entry in checkedInPassengers make the
            // screen eligible. One passenger at status 1, or an empty checked list, makes it
            // ineligible.
            val isEligible =
                !hasLiftStatus &&
                        (checkInViewModel.checkedInPassengers.value?.size ?: 0) > 0


            // Both buttons are disabled only when the screen is ineligible and the select-all box
            // is unchecked, so a checked box enables continue even when lift statuses block
            // eligibility.
            if (!isEligible && !binding.checkFlightDetails.isChecked) {
                // ❌ Disable both buttons
                binding.btnContinue.isEnabled = false
                binding.btnContinue.isClickable = false
                binding.btnContinue.setBackgroundResource(R.drawable.disable_button_selector)
                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.lightGray)
                )
                binding.btnAddOn.isEnabled = false
                binding.btnAddOn.isClickable = false
                binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
                binding.btnAddOn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.lightGray)
                )
            } else {

                // ✅ Enable buttons with proper state
                binding.btnContinue.apply {
                    isEnabled = true
                    isClickable = true
                }

                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
                binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)

                // ✅ AddOn button logic
                if (Utils.isUserLoggedIn(requireActivity())) {
                    binding.btnAddOn.apply {
                        isEnabled = true
                        isClickable = true
                    }
                } else {
                    binding.btnAddOn.apply {
                        isEnabled = false
                        isClickable = false
                    }
                }


                // Styling follows the add-on button's enabled state.
                val addOnEnabled = binding.btnAddOn.isEnabled
                binding.btnAddOn.setBackgroundResource(
                    if (addOnEnabled) R.drawable.enable_button_selector else R.drawable.disable_button_selector
                )
                binding.btnAddOn.setTextColor(
                    ContextCompat.getColor(requireContext(), if (addOnEnabled) R.color.white else R.color.lightGray)
                )
            }
        }
    }

    /**
     * Disables the select-all box and the change and add-on buttons when onward check-in is
     * closed. When it is open nothing is changed, unlike the return handler, which re-enables the
     * buttons by login state.
     */
    private fun handleOnwardClosedCheckIn() {
        // Starts at -1, which matches no closing status. It stays there when there are no
        // passengers or when the header shows the return journey, so only the check-in window can
        // close the onward leg in that case.
        var liftStatus: Int? = -1
        var checkInWindow: String? = null

        val withPnrData = checkInViewModel.withPnrData.value

        // Each pass overwrites liftStatus, so after the loop it holds the status of the last
        // passenger in the list.
        withPnrData?.data?.data?.passengers?.forEach { passengers ->

            if (binding.txtFlightDetails.text == "Onward Flight Details") {
                val segment = checkInViewModel.withPnrData.value
                    ?.data
                    ?.data
                    ?.journeys
                    ?.get(0)   // onward journey
                    ?.segments
                    ?.get(0)

                val passengerSegment = segment?.passengerSegment
                // The segment info is keyed by passenger key; a missing entry clears the status
                liftStatus = passengerSegment?.let { map ->
                    map[passengers.passengerKey]?.liftStatus
                }
            }
        }

        // Check-in window for the onward journey
        checkInWindow = withPnrData
            ?.data
            ?.data
            ?.journeys
            ?.get(0)            // first journey
            ?.CheckInWindow

        // With CheckInWindow "Open" and the last passenger at lift status 3, the leg counts as
        // closed. A window of "Close" closes it whatever the statuses are.
        if (checkInWindow == "Close" || liftStatus == 2 || liftStatus == 3) {
            // Clearing the box fires its checked-change listener, which clears the stored flight
            // flag and unchecks every passenger in the adapter.
            if (binding.checkFlightDetails.isChecked) {
                binding.checkFlightDetails.isChecked = false
            }
            binding.checkFlightDetails.apply {
                isEnabled = false
            }

            binding.btnChange.apply {
                // Disabled state
                isClickable = false
                isEnabled = false
            }

            binding.btnAddOn.apply {
                // Disabled state
                isClickable = false
                isEnabled = false
            }
            binding.btnChange.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray))
            binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray));

        }
    }

    /**
     * Return counterpart of handleOnwardClosedCheckIn. It always reads journey 1 and, unlike the
     * onward version, sets the buttons by login state when check-in is open.
     */
    private fun handleReturnClosedCheckIn() {
        var liftStatus: Int? = -1
        var checkInWindow: String? = null

        val withPnrData = checkInViewModel.withPnrData.value

        // The header text is not checked here, and the last passenger's status again decides. A
        // missing journey 1 gives null through the safe calls, not an exception.
        withPnrData?.data?.data?.passengers?.forEach { passengers ->

            val segment = checkInViewModel.withPnrData.value
                ?.data
                ?.data
                ?.journeys
                ?.get(1)   // return journey
                ?.segments
                ?.get(0)

            val passengerSegment = segment?.passengerSegment
            // The segment info is keyed by passenger key; a missing entry clears the status
            liftStatus = passengerSegment?.let { map ->
                map[passengers.passengerKey]?.liftStatus
            }
        }

        // Check-in window for the return journey
        checkInWindow = withPnrData
            ?.data
            ?.data
            ?.journeys
            ?.get(1)            // return journey
            ?.CheckInWindow

        // Closed when the return journey's window is "Close" or the last passenger's lift status
        // is 2 or 3.
        if (checkInWindow == "Close" || liftStatus == 2 || liftStatus == 3) {
            if (binding.checkFlightDetails.isChecked) {
                binding.checkFlightDetails.isChecked = false
            }
            binding.checkFlightDetails.apply {
                isEnabled = false
            }

            binding.btnChange.apply {
                // Disabled state
                isClickable = false
                isEnabled = false
            }

            binding.btnAddOn.apply {
                // Disabled state
                isClickable = false
                isEnabled = false
            }
            binding.btnChange.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray))
            binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray));

        } else {
            // With check-in open, a user who is not logged in gets disabled controls with white
            // text, and a logged-in user gets enabled ones.
            if (!Utils.isUserLoggedIn(requireActivity())) {
                binding.checkFlightDetails.apply {
                    isEnabled = false
                }

                binding.btnChange.apply {
                    // Disabled state
                    isClickable = false
                    isEnabled = false

                }

                binding.btnAddOn.apply {
                    // Disabled state
                    isClickable = false
                    isEnabled = false

                }
                binding.btnChange.setBackgroundResource(R.drawable.disable_button_selector)
                binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
                binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                binding.checkFlightDetails.apply {
                    isEnabled = true
                }

                binding.btnChange.apply {
                    // Enabled state
                    isClickable = true
                    isEnabled = true
                }

                binding.btnAddOn.apply {
                    // Enabled state
                    isClickable = true
                    isEnabled = true
                }
                binding.btnChange.setBackgroundResource(R.drawable.enable_button_selector)
                binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.btnAddOn.setBackgroundResource(R.drawable.enable_button_selector)
                binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    /**
     * Seat maps are requested only in the manage-booking flow: the onward journey first, then the
     * return journey for round trips. The journey keys come from computeJourneyKey in the view
     * model.
     */
    private fun fetchSeatMapChart(){
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
            if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
            }
        }
    }

    /**
     * Wraps the journey key and the current nav token in a seat map request; the result is handled
     * through CheckInViewModel.
     */
    private fun fetchSeatMap(computeJourneyKey: String) {
        checkInViewModel.fetchSeatMapForJourney(
            SeatMapRequestEntity(
                journeyKey = computeJourneyKey,
                navToken = checkInViewModel.navToken
            )
        )
    }


    /**
     * Runs after the pay button has shown the loader. It fetches the amount due for the add-on
     * changes and either commits the booking straight away or sends the user to payment. The
     * loader is hidden on each exit path.
     */
    private fun processChangeAddOns() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // If the await fails, the loader is hidden and the coroutine ends without
                // navigating.
                val paymentAmount =
                    try {
                        checkInViewModel.fetchPaymentAmountAsync().await()
                    } catch (e: Exception) {
                        activity?.let { Utils.hideLoader(it) }
                        e.printStackTrace()
                        return@launch
                    }
                if (paymentAmount.status == Status.SUCCESS) {
                    // A SUCCESS without data throws here, and the outer catch hides the loader.
                    val d = paymentAmount.data!!
                    // A balance of 0.0, or one whose text starts with "-" such as -150.0, means
                    // nothing is left to pay, so the booking is committed. A balance of 250.0 goes
                    // to the payment screen.
                    if (d.breakdown.balanceDue == 0.0 ||
                        d.breakdown.balanceDue.toString().startsWith("-")
                    ) {
                        // The commit request is started, the status dialog is opened, and only
                        // then are the pending removal selections cleared.
                        commitBooking()
                        findNavController().navigate(R.id.action_manageAddOnFragment_to_bookingStatusDialog)
                        addOnsViewModel.removalSelections.clear()
                    } else {
                        Utils.hideLoader(requireActivity())
                        // The navigation flow and screen type are set before navigating, so the
                        // fare breakup screen is entered in the add-on payment flow.
                        AppState.navFlow = NavigationFlow.MANAGE_ADD_ONS_PAYMENTS
                        searchFlightViewModel.screenType = "ManageAddOns"

                        findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
                    }

                } else if (paymentAmount.code == 401) {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (paymentAmount.status == Status.ERROR) {
                    Utils.hideLoader(requireActivity())
                    if (paymentAmount.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // Hides the loader on every path that gets here, including after the commit and
                // the navigation above.
                Utils.hideLoader(requireActivity())
            } catch (e: Exception) {
                activity?.let { Utils.hideLoader(it) }
                e.printStackTrace()
            }
        }
    }

    /**
     * toString on a null anonymous token yields the text "null", and that text is what reaches
     * manageCommitBooking.
     */
    private fun commitBooking() {
        manageViewModel.manageCommitBooking(checkInViewModel.withPnrData.value?.data?.anonymousToken.toString())
    }



    private fun setupListeners() {



        // The fare drop-down opens the fare breakup screen directly, without the payment flow
        // setup done in processChangeAddOns.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }


        // The loader shown here is hidden by processChangeAddOns on each of its exits.
        binding.btnMakePay.setOnClickListener {

            activity?.let {
                Utils.showLoader(it)
            }
            processChangeAddOns()

        }

        // The header text decides which stored flag the box state goes to: onward writes both
        // onwardFlight and onwardFlightIsChecked, return writes only returnFlight. The adapter is
        // then told to check or uncheck every passenger. Setting isChecked in code (observers,
        // closed handlers, the restricted-user dialog) runs this listener too, but only when the
        // value actually changes.
        binding.checkFlightDetails.setOnCheckedChangeListener { _, isChecked ->

            if (binding.txtFlightDetails.text == "Onward Flight Details") {

                checkInViewModel.onwardFlight = isChecked

                checkInViewModel.onwardFlightIsChecked= isChecked
            } else if (binding.txtFlightDetails.text == "Return Flight Details") {
                checkInViewModel.returnFlight = isChecked
            }

            checkInPassDetailAdapter.updateisAllChecked(isChecked)

        }

        // Users who are not logged in only get the login prompt.
        binding.btnContinue.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                // Clears the box flags for both legs before leaving the screen.
                checkInViewModel.onwardFlight = false
                checkInViewModel.returnFlight = false

                //add_ons start
                addOnsViewModel.intersectAddons()
                // Applies the add-on selections for both flows. The manage-booking flow then goes
                // back to the manage screen, and the check-in flow goes on to the checks below.
                addOnsViewModel.addSelectedAddOn()
                if (manageViewModel.navIndicator.value=="FromManageBooking"){
                    findNavController().navigate(R.id.manageFragment)
                }

                //add_ons end

                if (manageViewModel.navIndicator.value =="FromCheckIn"){

                    val list = checkInViewModel.checkedInPassengers.value
                    val selectedPassengers = list?.size ?: 0

                    // At least one checked-in passenger is required. With none, the snackbar is
                    // shown and the click ends without navigating.
                    if (selectedPassengers < 1) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please select at least 1 guest to proceed."
                        )
                        return@setOnClickListener
                    }


                    // With three checked passengers, two marked for the onward leg and none for
                    // the return, the onward flag becomes true and the return flag false. The next
                    // check-in steps read these flags.
                    val availableListOnward =
                        checkInViewModel.checkedInPassengers.value?.filter { it.isPassengerSelectedInOnWard == true }
                            ?: emptyList()
                    val availableListReturn =
                        checkInViewModel.checkedInPassengers.value?.filter { it.isPassengerSelectedInReturnWard == true }
                            ?: emptyList()



                    val onwardFlightIsChecked = availableListOnward.isNotEmpty()
                    val returnFlightIsChecked = availableListReturn.isNotEmpty()
                    checkInViewModel.onwardFlightIsChecked = onwardFlightIsChecked
                    checkInViewModel.returnFlightIsChecked = returnFlightIsChecked

                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity() as Activity,
                        AAIAppHelper.fc_flightCheck_in_process_step_1,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 2)
                    )
                    findNavController().navigate(R.id.action_selectPassengersFragment_to_healthContactDeclarationFragment)
                }

            }else{
                (activity as MainActivity).loginAlertDialog(requireActivity())
            }

        }

        // Setting the RETURN state makes the searchState observer redraw the return leg, run the
        // requirement request and apply the return closed check. In the manage flow, add-on
        // availability is reloaded for the return journey key, with "" when there is none, and the
        // add-on journey state follows.
        binding.returnTripLayout.setOnClickListener {
            flagReturn = true
            flagOneWay = false
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
            checkInPassDetailAdapter.updateSSrValue(1)

            if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                getBundleAvailability(addOnsViewModel.selectedReturnJourney?.journeyKey ?: "")
                getSsrsAvailability()
                addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
            }
        }

        // Mirror of the return tap for the onward leg: ONWARD state, SSR index 0 in the adapter
        // and, in the manage flow, add-on availability for the onward journey key.
        binding.oneWayLayout.setOnClickListener {
            flagOneWay = true
            flagReturn = false
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
            checkInPassDetailAdapter.updateSSrValue(0)

            if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                getBundleAvailability(addOnsViewModel.selectedOnwardJourney.journeyKey)
                getSsrsAvailability()
                addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
            }
        }


        // For a logged-in user, checks every passenger's lift status on the shown journey, then
        // opens the add-ons screen. Users who are not logged in get no response.
        binding.btnAddOn.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                val oneWayTripDate: String =
                    checkInService.selectedJourney.segments[0].designator.departure
                // Departure of the first segment of the service's selected journey, as a Calendar
                // to compare against now.
                val caldob = Utils.getCalDob(oneWayTripDate)
                // Add-ons stay available only if every passenger is lifted and the departure is not past
                for (pnrPassenger in checkInViewModel.withPnrData.value?.data?.data?.passengers ?: emptyList()) {
                    var liftStatus: Int? = null
                    if (binding.txtFlightDetails.text == "Onward Flight Details") {
                        liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                pnrPassenger.passengerKey
                            )?.liftStatus
                        // A passenger at lift status 1 disables the button only when departure is
                        // already past. Any other status, null included, disables it outright.
                        if (liftStatus != null && liftStatus == 1) {
                            if (caldob.compareTo(Calendar.getInstance()) < 0) {
                                binding.btnAddOn.isEnabled = false
                                binding.btnAddOn.isClickable = false
                            }
                        } else {
                            binding.btnAddOn.isEnabled = false
                            binding.btnAddOn.isClickable = false
                        }
                    } else {
                        liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                pnrPassenger.passengerKey
                            )?.liftStatus
                        if (liftStatus != null && liftStatus == 1) {
                            if (caldob.compareTo(Calendar.getInstance()) < 0) {
                                binding.btnAddOn.isEnabled = false
                                binding.btnAddOn.isClickable = false
                            }
                        } else {
                            binding.btnAddOn.isEnabled = false
                            binding.btnAddOn.isClickable = false
                        }
                    }
                }
                // The booking-in-state request and the navigation happen whatever the loop
                // decided. The checks above only change the button as it will look when the user
                // comes back.
                bookingInState()

                AppState.setNavFlow(NavigationFlow.MANAGE_ADD_ONS)
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            }

        }

        binding.btnChange.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                val oneWayTripDate: String =
                    checkInService.selectedJourney.segments[0].designator.departure
                Utils.getCalDob(oneWayTripDate)
                (activity as MainActivity?)?.binding?.drawerLayout
            }
        }

        // Setting "FromItinerary" makes the observer from setUpItineraryViewModel start watching
        // the itinerary URL before the request goes out, so the PDF result is picked up.
        binding.btnItinerary.setOnClickListener {
            manageViewModel.setNavIndicator("FromItinerary")
            Utils.showLoader(requireActivity())
            getItinerary()
        }

        binding.npsFeedbackButton.setOnClickListener(
            npsListener
        )

    }

    /**
     * Requests the itinerary PDF with the nav token, the version chosen by Utils for the flight
     * type, and the booking key, or "" when the PNR has none.
     */
    private fun getItinerary() {
        val navToken = checkInService.checkInViewModel.navToken
        itineraryViewModel.getItineraryAndSaveAsPDF(navToken, Utils.getVersionOnFlightType(requireContext()),
            checkInViewModel.withPnrData.value?.data?.data?.bookingKey?:"")
    }

    /**
     * Builds a bundle availability request from the currency code in preferences, the journey key
     * ("" for null) and all passenger keys, and wraps it with the add-on nav token. Marking
     * BUNDLE_AVAIL as LOADING first makes the loader observer show the loader in the manage flow.
     */
    private fun getBundleAvailability(journeyKey: String?) {
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        val request = BundleAvailabilityRequest(
            "",
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            journeyKey ?: "",
            addOnsViewModel.computeAllPaskeys(),
            "IN",
            ""
        )
        val bdlAvlReqWrapper = BundleAvailabilityRequestWrapper(
            request,
            addOnsViewModel.navToken
        )
        addOnsViewModel.fetchBundleCodes(bdlAvlReqWrapper)
    }

    private fun getSsrsAvailability() {
        // Marks SSR_AVAIL as loading before the request. The loader observer keeps the loader up
        // while either entry is still loading.
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)

        val passKeys = addOnsViewModel.computeAllPaskeys()
        // Sends an empty trip info list, so the request holds only the passenger keys.
        val tripInfo = listOf<TripInfo>()
        val ssrAvailRequest = SSRsAvailabilityRequest(passKeys, tripInfo)
        Utils.write("pass key = $ssrAvailRequest")
        val ssrAvailRequestWrapper =
            SSRsAvailabilityRequestWrapper(ssrAvailRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchSsrsKeys(ssrAvailRequestWrapper)
    }

    /**
     * Sends the booking-in-state request with the anonymous token from the PNR data. A null token
     * becomes the text "null" through toString.
     */
    private fun bookingInState() {
        val pnrData = checkInViewModel.withPnrData.value
        val anonymousToken = pnrData?.data?.run {
            anonymousToken
        }
        val token = anonymousToken.toString()
        manageViewModel.bookingInState(token)
    }

    // Fills the PNR and trip route views from the PNR data.
    private fun setUpView() {
        manageViewModel.setCurrentDestination(false)
        val pnrData = checkInViewModel.withPnrData.value

        val pnr = pnrData?.data?.data?.recordLocator
        // show the pnr
        binding.txtPnr.text = pnrData?.data?.data?.recordLocator
        // get origin from the pnr data
        binding.textOneWayFrom.text = pnrData?.data?.data?.journeys?.get(0)?.designator?.origin ?: ""
        // get destination from the pnr data
        binding.textOneWayTo.text = pnrData?.data?.data?.journeys?.get(0)?.designator?.destination ?: ""
        val journeySize = pnrData?.data?.data?.journeys?.size ?: 0
        // Check if the journeys are for round trip
        if (journeySize == 2) {
            binding.textReturnTripFrom.text = pnrData?.data?.data?.journeys?.get(1)?.designator?.origin ?: ""
            binding.textReturnTripTo.text = pnrData?.data?.data?.journeys?.get(1)?.designator?.destination ?: ""
        }
        // check pnr value not null or ""
        if (pnr != null)
            if (pnr.isNotEmpty()) {
                manageViewModel.setPNR(pnr)
            }
        // hide the return trip layout unless the journey is a round trip
        if (checkInViewModel.journeyType != JourneyType.ROUND_TRIP) {
            binding.returnTripLayout.visibility = View.GONE
        }
        // With three passengers who are all already checked in on the counted leg, count is 3, so
        // the select-all box is disabled and its text drawn in black.
        if (count == checkInService.passengerList.size) {
            binding.checkFlightDetails.isEnabled = false
            binding.checkFlightDetails.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

    // Reacts to navigation indicators, search state, check-in requirements and add-on
    // loading status, and updates the views accordingly.
    private fun setupViewModel() {
        // LiveData calls this on registration with the current value and again on every change.
        // Each branch hands the indicator to the adapter, so the adapter must already exist.
        manageViewModel.navIndicator.observe(viewLifecycleOwner) {
            val withPnrData = checkInViewModel.withPnrData.value
            if (it != null) {
                when (it) {
                    "FromManageBooking" -> {
                        binding.txtInfo.visibility = View.GONE
                        binding.layout1.visibility = View.VISIBLE
                        // A positive balance due shows the bottom fare bar with its integer part:
                        // 1234.75 is shown as "1234". A missing or zero balance hides the bar.
                        if ((checkInViewModel.withPnrData.value?.data?.data?.breakdown?.balanceDue
                                ?: 0.0) > 0.0
                        ) {
                            binding.constraintBottomlayout.visibility = View.VISIBLE
                            binding.textTotalFare.text =
                                checkInViewModel.withPnrData.value?.data?.data?.breakdown?.balanceDue
                                    ?.toInt().toString()
                        } else {
                            binding.constraintBottomlayout.visibility = View.GONE
                        }
                        // In the manage-booking flow, the hold notice needs both a hold expiration
                        // and a positive balance due.
                        if (checkInViewModel.withPnrData.value?.data?.data?.hold?.expiration != null) {
                            if ((checkInViewModel.withPnrData.value?.data?.data?.breakdown?.balanceDue
                                    ?: 0.0) > 0.0
                            ) {
                                binding.holdLayout.visibility = View.VISIBLE
                                // An empty expiration leaves the notice text unchanged. A format
                                // failure is caught and printed, and the layout stays visible with
                                // its old text.
                                if (withPnrData?.data?.data?.hold?.expiration != "") {
                                    try {
                                        binding.holdTxt.text =
                                            "Your booking is held! To confirm, please complete the payment before ${
                                                formatDateHold(
                                                    withPnrData?.data?.data?.hold?.expiration
                                                        ?: ""
                                                )
                                            } ${
                                                formatTimeHold(
                                                    withPnrData?.data?.data?.hold?.expiration ?: ""
                                                )
                                            }"
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            } else {
                                binding.holdLayout.visibility = View.GONE
                            }
                        } else {
                            binding.holdLayout.visibility = View.GONE
                        }
                        checkInPassDetailAdapter.updateNavIndicator(it)
                        // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
                        binding.bottomFixedBar.visibility = View.INVISIBLE
                        binding.checkFlightDetails.visibility = View.GONE
                        binding.txtFlightDetails.visibility = View.VISIBLE
                    }
                    "FromCheckIn" -> {
                        binding.txtInfo.visibility = View.VISIBLE
                        nicheCategoryText()
                        binding.layout1.visibility = View.GONE
                        checkInPassDetailAdapter.updateNavIndicator(it)
                        binding.bottomFixedBar.visibility = View.VISIBLE
                        // When idProduct is set, the extra layout is shown and the box starts
                        // unchecked. Otherwise the box is checked, which through its listener
                        // marks every passenger as checked.
                        if (checkInViewModel.withPnrData.value?.data?.idProduct == true) {
                            binding.idNinetyLayout.visibility = View.VISIBLE
                            binding.checkFlightDetails.isChecked = false
                        } else {
                            binding.idNinetyLayout.visibility = View.GONE
                            binding.checkFlightDetails.isChecked = true
                        }
                        // In the check-in flow the hold notice depends only on whether an
                        // expiration exists, not on the balance due.
                        if (checkInViewModel.withPnrData.value?.data?.data?.hold?.expiration != null) {
                            binding.holdLayout.visibility = View.VISIBLE
                            if (withPnrData?.data?.data?.hold?.expiration != "") {
                                try {
                                    binding.holdTxt.text =
                                        "Your booking is held! To confirm, please complete the payment before ${
                                            formatDateHold(
                                                withPnrData?.data?.data?.hold?.expiration ?: ""
                                            )
                                        } ${
                                            formatTimeHold(
                                                withPnrData?.data?.data?.hold?.expiration ?: ""
                                            )
                                        }"
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                        } else {
                            binding.holdLayout.visibility = View.GONE
                        }
                        // Elvis binds tighter than ==, so this compares the passenger count, or 0
                        // when there is no list, with 1. A single passenger has no use for
                        // select-all.
                        if (checkInViewModel.detailedPassengers.value?.size ?: 0 == 1) {
                            binding.checkFlightDetails.visibility = View.GONE
                        } else {
                            binding.checkFlightDetails.visibility = View.VISIBLE
                        }
                        // When no passenger was counted as checked in, the box is cleared again
                        // after the idProduct branch may have checked it.
                        if (count == 0) {
                            binding.checkFlightDetails.isChecked = false
                        }
                        binding.txtFlightDetails.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Redraws the page for the selected leg. ONWARD draws journey 0, and any other state,
        // RETURN included, draws journey 1.
        checkInViewModel.searchState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        highlightOnward()
                        // The header is set before flightDetailText is copied from it and before
                        // the box is restored, because the checkbox listener reads this header to
                        // decide which leg's flag to write.
                        binding.txtFlightDetails.text = "Onward Flight Details"
                        checkInPassDetailAdapter.updateState(CalendarSelectionState.ONWARD)
                        updateOnwardDetails()
                        checkInViewModel.flightDetailText = binding.txtFlightDetails.text.toString()
                        val flightDetails = checkInViewModel.onwardFlight
                        // Restores the box from the stored onward flag. Because this goes through
                        // the listener, the adapter's passenger checks follow it.
                        binding.checkFlightDetails.isChecked = flightDetails
                        // Asks again for the check-in requirements and then reapplies the closed
                        // check-in state for the leg just shown.
                        getCheckInRequirement()
                        handleOnwardClosedCheckIn()
                    }

                    else -> {
                        highlightReturn()
                        binding.txtFlightDetails.text = "Return Flight Details"
                        checkInPassDetailAdapter.updateState(CalendarSelectionState.RETURN)
                        updateReturnDetails()
                        checkInViewModel.flightDetailText = binding.txtFlightDetails.text.toString()
                        val flightDetails = checkInViewModel.returnFlight
                        binding.checkFlightDetails.isChecked = flightDetails
                        getCheckInRequirement()
                        handleReturnClosedCheckIn()
                    }
                }
            }
        }
        // Requirement results are ignored in the manage-booking flow. Success redraws the
        // passenger rows; a 401 is checked before the generic error so it opens the time-out
        // dialog.
        checkInViewModel.checkInReqData.observe(viewLifecycleOwner) {
            it?.let {
                if (manageViewModel.navIndicator.value == "FromManageBooking") {
                    // Do Nothing
                } else {
                    if (it.status == Status.SUCCESS) {
                        checkInPassDetailAdapter.notifyDataSetChanged()
                    } else if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (it.status == Status.ERROR) {
                        Utils.showSnackbar(requireActivity(), "Service Error")
                    }
                }
            }
        }
        // Follows the map of add-on request statuses, in the manage flow only. With {BUNDLE_AVAIL:
        // SUCCESS, SSR_AVAIL: LOADING} the loader stays shown, because LOADING is tested first.
        // Once no entry is loading, SUCCESS or ERROR hides it.
        addOnsViewModel.addOnsLoadingStatus.observe(viewLifecycleOwner) {
            if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                if (it.containsValue(Status.LOADING)) {
                    Utils.showLoader(requireActivity())
                } else if (it.containsValue(Status.SUCCESS)) {
                    Utils.hideLoader(requireActivity())
                } else if (it.containsValue(Status.ERROR)) {
                    Utils.hideLoader(requireActivity())
                }
            }
        }
    }

    /**
     * Shows or hides the check-in notice by passenger type. The loop writes the visibility for
     * every passenger, so the last passenger decides: [STUDENT, ADULT] shows the notice and then
     * hides it.
     */
    @SuppressLint("SetTextI18n")
    private fun nicheCategoryText() {

        checkInViewModel.detailedPassengers.value?.forEach { passengerDetail ->

            // A passenger has a single type, so each pair in this check compares it against two types at once
            if ((passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.STUDENT) ||
                (passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.ADULT && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.STUDENT ) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.CHILD && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.STUDENT) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.SENIORCITIZEN) ||
                (passengerDetail.passengerType == PassengerType.EXTRASEAT && passengerDetail.passengerType == PassengerType.DOCTORNURSES) ){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            } else if (passengerDetail.passengerType == PassengerType.ADULT){
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.CHILD){
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.INFANT){
                binding.txtInfo.visibility = View.GONE

            } else if (passengerDetail.passengerType == PassengerType.EXTRASEAT){
                binding.txtInfo.visibility = View.GONE

            }else if (passengerDetail.passengerType == PassengerType.STUDENT){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text
                }
            }
            else if (passengerDetail.passengerType == PassengerType.SENIORCITIZEN){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            }
            else if (passengerDetail.passengerType == PassengerType.DOCTORNURSES){
                binding.txtInfo.apply {
                    visibility = View.VISIBLE   // show the view
                    text = getString(R.string.checkin_text) // set text

                }
            }



        }
    }

    /**
     * Fills the onward flight rows (stops, departure, arrival) from the first journey
     * of the PNR data and sets the change and add-on buttons for the current flow.
     */
    private fun updateOnwardDetails() {
        val checkInResult = checkInViewModel.withPnrData.value
        Utils.write("Onward details-->$checkInResult")
        val contactResponse: RecordLocatorResponse? = checkInResult?.data
        val firstJourney = contactResponse?.data?.journeys?.get(0)
        val firstSegment = contactResponse?.data?.journeys?.get(0)?.segments?.get(0)
        val flightDate = firstSegment?.designator?.arrival
        Utils.write("Response in Onward$flightDate")
        // The stop count is the number of segments in the first journey, so the when below
        // compares one less than that.
        val stops = (firstJourney?.segments?.size ?: 0)
        Utils.write("stops==$stops")

        binding.txtDepartureDate.text =
            formatDate(firstJourney?.designator?.departure ?: "")
        binding.txtArrivalDate.text = formatDate(firstJourney?.designator?.arrival ?: "")
        // Three segments give 2, which shows the first and second stop rows. An empty or missing
        // segment list gives -1 and, like four or more stops, falls into else.
        when (stops - 1) {
            0 -> {
                updateNoStop()
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(0)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        0
                    )?.identifier?.identifier
            }

            // A stop row pairs the arriving segment's destination with the departure time, date
            // and flight number of the next segment. Here stop one is segment 0's destination and
            // segment 1's departure.
            1 -> {
                updateFirstStop()
                val stopCode = firstJourney?.segments?.get(0)?.designator?.destination
                binding.txtStationCodeStopOne.text = stopCode + ","
                binding.txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                binding.txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                binding.txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                // The arrival flight number is set to the flight of the last segment filled in
                // this branch.
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                binding.txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }


            }

            2 -> {
                updateSecondStop()
                val stopOneCode = firstJourney?.segments?.get(0)?.designator?.destination
                binding.txtStationCodeStopOne.text = stopOneCode + ","
                binding.txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                binding.txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                binding.txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                binding.txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }

                val stopTwoCode = firstJourney?.segments?.get(1)?.designator?.destination
                binding.txtStationCodeStopTwo.text = stopTwoCode + ","
                // Only read the third segment when it is present
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    binding.txtTimeStopTwo.text =
                        formatTime(
                            firstJourney?.segments?.get(2)?.designator?.departure ?: ""
                        ) + "  |"
                }

                binding.txtStationNameStopTwo.text =
                    firstJourney?.segments?.get(1)?.designator?.destination?.let { findStationName(it) }
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    binding.txtDateStopTwo.text =
                        formatDate(
                            firstJourney?.segments?.get(2)?.designator?.departure ?: ""
                        )
                }
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    binding.txtFlightNumberStopTwo.text =
                        "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                            2
                        )?.identifier?.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                            2
                        )?.identifier?.identifier
                }


            }

            3 -> {
                // The three-stop branch reads segments 1 to 3 with safe calls, so missing pieces
                // end up as null or as the text "null" inside the concatenated strings.
                updateThirdStop()
                val stopOneCode = firstJourney?.segments?.get(0)?.designator?.destination
                binding.txtStationCodeStopOne.text = stopOneCode + ","
                binding.txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                binding.txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                Utils.write("identifier carriercode==${firstJourney?.segments?.get(1)?.identifier?.identifier}")
                binding.txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                binding.txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }

                val stopTwoCode = firstJourney?.segments?.get(1)?.designator?.destination
                binding.txtStationCodeStopTwo.text = stopTwoCode + ","
                binding.txtTimeStopTwo.text =
                    "${firstJourney?.segments?.get(2)?.designator?.departure?.let { formatTime(it) }}  |"

                binding.txtStationNameStopTwo.text =
                    firstJourney?.segments?.get(1)?.designator?.destination?.let { findStationName(it) }
                binding.txtDateStopTwo.text =
                    firstJourney?.segments?.get(2)?.designator?.departure?.let { formatDate(it) }

                binding.txtFlightNumberStopTwo.text =
                    "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        2
                    )?.identifier?.identifier
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        2
                    )?.identifier?.identifier

                val stopThreeCode = firstJourney?.segments?.get(2)?.designator?.destination
                binding.txtStationCodeStopThree.text = stopThreeCode + ","
                binding.txtTimeStopThree.text =
                    "${firstJourney?.segments?.get(3)?.designator?.departure?.let { formatTime(it) }}  |"

                binding.txtStationNameStopThree.text =
                    firstJourney?.segments?.get(3)?.designator?.destination?.let { findStationName(it) }

                binding.txtStationNameStopThree.text =
                    firstJourney?.segments?.get(2)?.designator?.destination?.let { findStationName(it) }

                binding.txtDateStopThree.text =
                    firstJourney?.segments?.get(3)?.designator?.departure?.let { formatDate(it) }

                binding.txtFlightNumberStopThree.text =
                    "|  " + firstJourney?.segments?.get(3)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        3
                    )?.identifier?.identifier
                binding.txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(3)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        3
                    )?.identifier?.identifier

            }

            else -> {
                // Hides all stop rows and reports the count in a snackbar.
                updateNoStop()
                //there are more than 3 stops in selected flight
                Utils.showSnackbar(requireActivity(), "More than 3 stops", -1)
            }
        }


        //Flight Details Layout

        binding.txtFlightDetails.text = "Onward Flight Details"

        // The main row shows the journey-level origin, destination and times, and the first
        // segment's flight number as the departure flight.
        binding.txtDepartureStationCode.text = firstJourney?.designator?.origin + ","
        binding.txtDepartureTime.text =
            firstJourney?.designator?.departure?.let { formatTime(it) + "  |" }
        binding.txtDepartureStationName.text =
            firstJourney?.designator?.origin?.let { findStationName(it) }


        binding.txtArrivalStationCode.text = firstJourney?.designator?.destination + ","


        binding.txtArrivalTime.text =
            firstJourney?.designator?.arrival?.let { formatTime(it) + "  |" }
        binding.txtArrivalStationName.text =
            firstJourney?.designator?.destination?.let { findStationName(it) }

        binding.txtDepartureFlightNumber.text =
            "|  " + firstJourney?.segments?.get(0)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                0
            )?.identifier?.identifier

        // In the manage flow, a departure that is already past disables change and add-on, greys
        // them and locks the drawer. A future one re-enables them, clears the tint and unlocks the
        // drawer for logged-in users. The check-in flow always locks it.
        if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {

            val departureDateStr =
            firstJourney?.designator?.departure
                ?: ""
            // Utils.parseISODate turns the journey departure into a Date that can be compared with
            // the current time below.
            val departureDate = Utils.parseISODate(departureDateStr)
            val currentDate = Calendar.getInstance()

            if (departureDate < currentDate.time) {
                // Departure date is in the past, disable the buttons
                binding.btnChange.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                }
                binding.btnAddOn.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                }

                (activity as MainActivity).lockDrawerForCompleteJourney()
            } else {
                // Departure date is in the future, enable the buttons
                binding.btnChange.apply {
                    isEnabled = true
                    isClickable = true
                    backgroundTintList = null // Reset to default color
                }
                binding.btnAddOn.apply {
                    isEnabled = true
                    isClickable = true
                    backgroundTintList = null // Reset to default color
                }

                if (Utils.isUserLoggedIn(requireActivity())) {
                    (activity as MainActivity).toggleDrawerUnlock()
                }
            }
        }else{
            if (manageViewModel.flowNavIndicator.value == NavigationPath.CHECK_IN) {
                (activity as MainActivity).lockDrawerForCompleteJourney()
            }

        }



    }

    /**
     * Return counterpart of updateOnwardDetails, reading journey 1 through non-null assertions. It
     * is reached for the non-ONWARD search state and needs a PNR with a second journey; a shorter
     * list or missing designator throws before anything is drawn.
     */
    private fun updateReturnDetails() {
        val resource = checkInViewModel.withPnrData.value
        Utils.write("Response in Return==${resource}")
        val data: RecordLocatorResponse? = resource?.data

        // Checks only that the list is not empty. Index 1 is then read directly.
        if(resource?.data?.data?.journeys!!.isNotEmpty()) {

            val index = 1
            val journey = data?.data?.journeys?.get(index)
            val segments = journey?.segments
            // number of intermediate stops on the return journey
            val stopSize = segments!!.size - 1

            binding.txtDepartureDate.text = formatDate(journey!!.designator!!.departure ?: "")
            binding.txtArrivalDate.text = formatDate(journey.designator!!.arrival ?: "")

            // Two segments give stopSize 1, and stop one shows segment 0's destination with
            // segment 1's departure and flight, the same pairing as the onward method.
            when (stopSize) {
                0 -> {
                    updateNoStop()
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[0].identifier.carrierCode}" + " " + segments[0].identifier.identifier
                }
                1 -> {
                    updateFirstStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + ","
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination ?: "")
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                }
                2 -> {
                    updateSecondStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + " ,"
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination)
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier

                    binding.txtStationCodeStopTwo.text =
                        segments[1].designator.destination + " ,"
                    binding.txtTimeStopTwo.text =
                        formatTime(segments[2].designator.departure) + "  |"
                    val depature1date = segments[2].designator.departure ?: ""
                    binding.txtDateStopTwo.text = formatDate(depature1date)
                    binding.txtStationNameStopTwo.text = findStationName(segments[1].designator.destination)
                    binding.txtFlightNumberStopTwo.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                }
                3 -> {
                    updateThirdStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + " ,"
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination)
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier

                    binding.txtStationCodeStopTwo.text =
                        segments[1].designator.destination + ","
                    binding.txtTimeStopTwo.text =
                        formatTime(segments[2].designator.departure) + "  |"
                    val depature1date = segments[2].designator.departure ?: ""
                    binding.txtDateStopTwo.text = formatDate(depature1date)
                    binding.txtStationNameStopTwo.text = findStationName(segments[1].designator.destination)
                    binding.txtFlightNumberStopTwo.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier

                    binding.txtStationCodeStopThree.text =
                        segments[2].designator.destination + ","
                    binding.txtTimeStopThree.text =
                        formatTime(segments[3].designator.departure) + "  |"
                    val depature2date = segments[3].designator.departure ?: ""
                    binding.txtDateStopThree.text = formatDate(depature2date)
                    binding.txtStationNameStopThree.text = findStationName(segments[2].designator.destination ?: "")
                    binding.txtFlightNumberStopThree.text =
                        "|  ${segments[3].identifier.carrierCode}" + " " + segments[3].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[3].identifier.carrierCode}" + " " + segments[3].identifier.identifier
                }
                else -> {
                    updateNoStop()
                    Utils.showSnackbar(requireActivity(), "More than 3 stops", -1)
                }
            }

        }

        // The main return row follows the same layout as the onward one: journey origin and
        // destination with first-segment flight number.
        binding.txtFlightDetails.text = "Return Flight Details"

        binding.txtDepartureStationCode.text =
            "${data?.data?.journeys?.get(1)?.designator?.origin}" + ",";

        binding.txtDepartureTime.text = data?.data?.journeys?.get(1)?.designator?.departure?.let { formatTime(it) + "  |" }
        binding.txtDepartureStationName.text =
            findStationName(data!!.data.journeys!![1].designator!!.origin)
               binding.txtArrivalStationCode.text = data.data.journeys!![1].designator!!.destination + ",";
                binding.txtArrivalTime.text = formatTime(data.data.journeys!![1].designator!!.arrival) + "  |"
                binding.txtArrivalStationName.text = findStationName(data.data.journeys!![1].designator!!.destination)
               binding.txtDepartureFlightNumber.text = "|  ${data.data.journeys!![1].segments!![0].identifier.carrierCode}" + " " + data.data.journeys!![1].segments!![0].identifier.identifier
        // Same past-departure rule as the onward leg. The buttons are re-enabled only for
        // logged-in users and are otherwise left as they are.
        if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
            val journeyDepartureDate =
                data.data.journeys?.get(1)?.designator?.departure ?: ""
            val departureDateTime = Utils.parseISODate(journeyDepartureDate)
            val currentDateTime = Calendar.getInstance().time

            if (departureDateTime < currentDateTime && manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                binding.btnChange.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.gray)
                }
                binding.btnAddOn.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.gray)
                }
                (activity as MainActivity).lockDrawerForCompleteJourney()
            } else {
                if (Utils.isUserLoggedIn(requireActivity())) {
                    binding.btnChange.apply {
                        isEnabled = true
                        isClickable = true
                        backgroundTintList = null
                    }
                    binding.btnAddOn.apply {
                        isEnabled = true
                        isClickable = true
                        backgroundTintList = null
                    }
                }

                if (Utils.isUserLoggedIn(requireActivity())) {
                    (activity as MainActivity).toggleDrawerUnlock()
                }
            }
        }
    }

    /**
     * Parses a booking time in the device time zone and returns the 24-hour clock, so a time part
     * of 07:05 gives "07:05". An unparseable string throws ParseException to the caller.
     */
    private fun formatTime(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }

    /**
     * Same parsing as formatTime but returns the weekday, month, day and year in "EEE, MMM dd
     * yyyy" form.
     */
    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    /**
     * Keeps only the time of day by formatting to "hh:mm a" and parsing that back, which drops the
     * date, then adds 5 hours and 30 minutes. An expiration at 18:45 becomes "06:45 PM", is read
     * back as 18:45, and ends at 00:15 before Utils.formatTime12 formats it. The date part is
     * shown separately by formatDateHold.
     */
    private fun formatTimeHold(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        val intermediateFormattedDate = outputTimeFormatterHold.format(date)
        val utcDate = outputTimeFormatterHold.parse(intermediateFormattedDate)

        val calendar = Calendar.getInstance()
        utcDate?.let { calendar.time = it }
        calendar.add(Calendar.HOUR, 5)
        calendar.add(Calendar.MINUTE, 30)
        val newDate = calendar.time
        return Utils.formatTime12(newDate)
    }

    /**
     * Reads the expiration as GMT, matching the literal Z, and formats it in the device's default
     * zone as full weekday, month, day and year. The time zone is set again on every call, which
     * keeps this formatter on GMT.
     */
    private fun formatDateHold(timeString: String): String {
        inputDateTimeFormatterHold.timeZone = TimeZone.getTimeZone("GMT")

        val date = inputDateTimeFormatterHold.parse(timeString)
        return outputDateFormatterHold.format(date)
    }

    /**
     * Linear search for the first station with a matching code. It returns null when none matches,
     * so the callers' text views show nothing.
     */
    private fun findStationName(stationCode: String): String? {
        val response = stationRepository.sourceStationList.find { it.stationCode == stationCode }
        return response?.stationName
    }

    /**
     * Same lookup as findStationName but returns the airport name. setDataToSearchViewModel uses
     * both when building the origin and destination.
     */
    private fun findAirportName(stationCode: String): String? {
        val response = stationRepository.sourceStationList.find { it.stationCode == stationCode }
        return response?.airportName
    }

    /**
     * This and the next three methods set the three stop rows for 0 to 3 intermediate stops. Each
     * shows the first n rows and hides the rest.
     */
    private fun updateNoStop(){
        binding.apply {
            firstStopLayout.visibility = View.GONE
            secondStopLayout.visibility = View.GONE
            thirdStopLayout.visibility = View.GONE
        }
    }

    private fun updateFirstStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.GONE
            thirdStopLayout.visibility = View.GONE
        }
    }

    private fun updateSecondStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.VISIBLE
            thirdStopLayout.visibility = View.GONE
        }
    }

    private fun updateThirdStop(){
        binding.apply {
            firstStopLayout.visibility = View.VISIBLE
            secondStopLayout.visibility = View.VISIBLE
            thirdStopLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Colours the onward tab as selected and the return tab as unselected, and sets the shared
     * onward flag. highlightReturn mirrors this and sets the return flag; neither clears the other
     * flag.
     */
    private fun highlightOnward() {
        flagOneWay = true
        binding.apply {
            oneWayLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423)
            )
            returnTripLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textOneWayFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textOneWayTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grey_6D6E71)
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            DrawableCompat.setTint(
                imgOneWay.drawable,
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            DrawableCompat.setTint(
                imgReturnTrip.drawable,
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )

        }
    }

    private fun highlightReturn() {
        flagReturn = true
        binding.apply {
            oneWayLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            returnTripLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423)
            )
            textOneWayFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            textOneWayTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            textReturnTripTo.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            textReturnTripFrom.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            DrawableCompat.setTint(
                imgOneWay.drawable,
                ContextCompat.getColor(requireContext(), R.color.darkGray)
            )
            DrawableCompat.setTint(
                imgReturnTrip.drawable,
                ContextCompat.getColor(requireContext(), R.color.white)
            )

        }
    }

    /**
     * Called by the adapter with a passenger and journey. Without storage write permission it asks
     * for it and returns without downloading, so the download runs on a later tap once permission
     * is granted.
     */
    override fun onBPDownloadClick(passenger: PassengerDetails, journey: Journey) {
        if (ActivityCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(WRITE_EXTERNAL_STORAGE),
                WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE
            )
            return
        }

        // Every segment key of the journey is appended on each tap.
        for (i in journey.segments) {
            // get all flight segment keys
            segmentKeystoDownloadBP.add(i.segmentKey)
        }
        passengerkeystoDownloadBP.add(passenger.passengerKey)
        // Asks for one passenger across all segments of the journey.
        val downloadBoardingPassRequest = DownloadBoardingPassRequest(
            listOf(passenger.passengerKey),
            journey.segments.map { it.segmentKey },
            false,
            ""
        )
        // Without an anonymous token no wrapper is built, and the request at the end is skipped.
        val requestObj = checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
            DownloadBoardingPassRequestWrapper(
                downloadBoardingPassRequest,
                it, journey.journeyKey
            )
        }
        // While an earlier boarding pass request is still loading, the tap only shows the wait
        // message.
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.LOADING) {
            Utils.showSnackbar(requireActivity(), "Please wait!")
            return
        }
        // A 401 left by the previous request opens the time-out dialog, and the new request is
        // still sent below.
        if (checkInViewModel.boardingPass.value?.peekContent()?.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
        requestObj?.let { downloadBoardingPassRequest ->
            checkInViewModel.downloadBoardingPass(downloadBoardingPassRequest)
        }
    }


    /**
     * Tells the user about the restriction. Pressing OK dismisses the dialog and clears the
     * select-all box, which through its listener unchecks every passenger.
     */
    override fun onRestrictedUserCheckBoxclick() {
        this.activity?.let {
            AlertDialogUtil.alert(
                "", getString(R.string.restriction_msg),
                getString(R.string.ok_text), "", it,
                { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            binding.checkFlightDetails.isChecked = false

                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                }, false)
        }
    }

    private fun getCheckInRequirement() {
        // Onward trips look at the first journey, return trips at the second
        val isCheckInClosed = if (checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
            // With the ONWARD state, the first journey decides whether check-in is closed. The
            // else branch reads index 1, and there a PNR with a single journey yields null rather
            // than throwing. A null journey list gives false, so the request still goes out.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.CheckInWindow == "Close"
        } else {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.getOrNull(1)?.CheckInWindow == "Close"
        }
        // The request goes out only when check-in is not closed for the shown leg and the PNR
        // carries an anonymous token. The journey key comes from the service's selected journey,
        // not from the search state.
        if (!isCheckInClosed) {
            val request = checkInService.checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
                CheckInRequirementsRequest(it, checkInService.selectedJourney.journeyKey)
            }
            if (request != null) {
                checkInViewModel.getCheckInRequirements(request)
            }
        }
    }

    /**
     * Copies the booking into SearchFlightViewModel: journey type, passenger counts by type,
     * departure and return dates, origin and destination stations. It also saves the international
     * or domestic label and the per-leg flight types through Utils.
     */
    private fun setDataToSearchViewModel() {
        searchFlightViewModel.setJourneyType(checkInViewModel.journeyType)

        // Null when the detailed passenger list has not been loaded.
        searchFlightViewModel.passengerCount.value =
            checkInViewModel.detailedPassengers.value?.size

        var flightType: String

        // The booking counts as international when any of its segments is international
        var international =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.segments.any { it.international } }?.segments?.find { it.international }?.international

        // With segments whose international flags are [false, true], the find calls return true
        // and the label is "International". With no international segment they return null and the
        // label is "Domestic".
        if (international == true)
            flightType = "International"
        else
            flightType = "Domestic"

        Utils.putString(context = requireContext(), key = "JourneyType", value = flightType)

        // A one-way booking sets only the start date and the onward flight type from journey 0.
        if (checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?.let {
                searchFlightViewModel.setStartDate(changeDateFormat(it))
            }

            Utils.flightType(
                context = requireContext(),
                trip = "OnwardFlightType",
                segmentCList = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments
            )
        }

        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?.let {
                searchFlightViewModel.setStartDate(changeDateFormat(it))
            }
            // A round trip sets the return date and return flight type only when a second journey
            // exists.
            if (checkInViewModel.withPnrData.value?.data?.data?.journeys != null && checkInViewModel.withPnrData.value?.data?.data?.journeys?.size!! > 1) {
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?.let {
                    searchFlightViewModel.setReturnDate(changeDateFormat(it))
                }

                Utils.flightType(
                    context = requireContext(),
                    trip = "ReturnFlightType",
                    segmentCList = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments
                )
            }
        }

        // The origin is replaced only when both the airport name and the station name are found
        // for the code. Otherwise the search view model keeps its previous origin.
        checkInViewModel.selectedJourney.value?.designator?.origin?.let { station ->
            findAirportName(station)?.let { airportName ->
                findStationName(station)
                    ?.let {
                        // The station code, station name and airport name fill the origin; the
                        // destination below is filled the same way.
                        searchFlightViewModel.setOrigin(SourceResponse(
                            AABFlight = false,
                            AAIFlight = true,
                            airportName = airportName,
                            countryCode = "IN",
                            countryName = "India",
                            stationCode = station,
                            stationName = it
                        ))
                    }
            }
        }

        checkInViewModel.selectedJourney.value?.designator?.destination?.let { station ->
            findAirportName(station)?.let { airportName ->
                findStationName(station)?.let {
                    // The station name fills both the location and travel location fields, and the
                    // airport name both airport name fields, all under the same code.
                    val destinationResponse = DestinationResponse(
                        AABFlight = false,
                        AAIFlight = true,
                        countryCode = "IN",
                        countryName = "India",
                        location = it,
                        locationAirportName = airportName,
                        locationCode = station,
                        travelLocation = it,
                        travelLocationAirportName = airportName,
                        travelLocationCode = station,
                        travelLocationOldName = ""
                    )
                    searchFlightViewModel.setDestination(destinationResponse)
                }
            }
        }

        // Infants are counted from the separate infant list, the other types from the detailed
        // passengers. Adult, adult, child plus one infant gives adultCount 2, childCount 1 and
        // infantCount 1. Any type not listed, such as INFANT, adds nothing here.
        val infantCount = checkInViewModel.infantList.size
        var adultNo = 0
        var childNo = 0
        var extraSeatNo = 0
        var studentNo = 0
        var seniorCitizenNo = 0
        var doctorNursesNo = 0

        checkInViewModel.detailedPassengers.value?.forEach {
            when (it.passengerType) {
                PassengerType.ADULT -> adultNo++
                PassengerType.CHILD -> childNo++
                PassengerType.EXTRASEAT -> extraSeatNo++
                PassengerType.STUDENT -> studentNo++
                PassengerType.SENIORCITIZEN -> seniorCitizenNo++
                PassengerType.DOCTORNURSES -> doctorNursesNo++
                else -> {}
            }
        }

        searchFlightViewModel.setSelectedPassengers(
            SelectedPassengers(
                adultCount = adultNo,
                infantCount = infantCount,
                childCount = childNo,
                seniorCount = seniorCitizenNo,
                studentCount = studentNo,
                doctorNursesCount = doctorNursesNo,
                extraSeat = extraSeatNo
            )
        )
    }

    /**
     * Parses a booking time into a Calendar in the device's default zone. An unparseable string
     * throws ParseException from parse.
     */
    private fun changeDateFormat(inputDate: String): GregorianCalendar {
        val date: Date?
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        date = inputFormat.parse(inputDate)

        val calendar = Calendar.getInstance()
        if (date != null) calendar.time = date

        return calendar as GregorianCalendar
    }
}
