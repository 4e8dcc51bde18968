/*
 * Shows a booked itinerary's onward journey and, for round trips, its return journey, and lets the
 * user tick which journey to cancel or change. All flight data comes from
 * checkInViewModel.withPnrData, which holds the looked-up PNR. setUpView, updateOnwardDetails and
 * updateReturnDetails read journeys[0] and journeys[1] from it to fill the header, stop rows and
 * layovers. The two checkboxes are mirrored into manageViewModel flags; cancelJourney reads those
 * flags to choose which journey keys to send to manageViewModel.cancelJourney, then navigates
 * according to navFlow. setDataToSearchViewModel copies the same choice, the dates, the stations
 * and the passenger counts into searchFlightViewModel. Boarding-pass downloads start from the
 * passenger adapter's callback, and their result comes back through
 * checkInViewModel.boardingPassUrl.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectCancelJourneyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.drararex.AIX.model.entity.manage.CancelJourneyReqWrapper
import com.drararex.AIX.model.entity.manage.CancelJourneyRequest
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.drararex.AIX.model.entity.checkIn.Journey
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import android.content.DialogInterface
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.utility.AlertDialogUtil
import java.util.Locale
import com.drararex.AIX.databinding.SelectCancelJourneyFragmentBinding
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.utility.PassengerType
import java.util.GregorianCalendar
import kotlin.jvm.JvmStatic

/**
 * Implements the passenger adapter's listener, so the list can report boarding-pass download
 * clicks and restricted-user checkbox clicks back to this fragment.
 */
class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {
    /**
     * Holds a value only between onCreateView and onDestroyView; outside that window the binding
     * getter's !! throws, so any callback that can run after the view is gone must not touch
     * binding.
     */
    private var _binding: FragmentSelectCancelJourneyBinding? = null
    private val binding
        get() = _binding!!
    /**
     * Built in onCreateView; the observers registered in setupViewModel call notifyDataSetChanged,
     * updateState and updateNavIndicator on it, so it must exist before onViewCreated runs, which
     * the fragment lifecycle order ensures.
     */
    private lateinit var checkInPassDetailAdapter: CheckInPassDetailAdapter
    /**
     * Read from the "param1" and "param2" argument keys in onCreate; they stay null when the
     * fragment has no arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Koin's sharedViewModel scopes these view models to the host activity, so state set by
     * earlier screens, such as the PNR lookup result and the journey type, is visible here and
     * changes made here are visible to later screens.
     */
    private val checkInViewModel : CheckInViewModel by sharedViewModel<CheckInViewModel>()
    /**
     * Both services are rebuilt in onCreateView each time a view is created, wrapping the shared
     * view models, and are then handed to the adapter.
     */
    private lateinit var checkInService: CheckInService
    private lateinit var addonService: AddOnSelectionService
    /**
     * Parses the ISO-like timestamps found in the PNR designators; every formatting helper and
     * changeDateFormat expects exactly this shape, with no zone or fraction part.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Keeps only hour and minute on a 24-hour clock; an input whose time part is 07:45:00 is shown
     * as "07:45".
     */
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    /**
     * Produces an abbreviated weekday, a comma, an abbreviated month, a two-digit day and the
     * year. The names come from the default locale, because the formatter is built without an
     * explicit one.
     */
    private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd yyyy")

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel<SearchFlightViewModel>()

    private val homeViewModel: HomeViewModel by sharedViewModel<HomeViewModel>()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel<AddOnsViewModel>()
    /**
     * Appended to by onBPDownloadClick, which adds one passenger key per click; the segment list
     * below gets every segment key of the clicked journey.
     */
    private val passengerkeystoDownloadBP = mutableListOf<String>()
    private val segmentKeystoDownloadBP = mutableListOf<String>()

    private val cmsRepository: CmsRepository by inject()
    private val manageViewModel : ManageViewModel by sharedViewModel<ManageViewModel>()
    private val stationRepository: StationRepository by inject()

    /**
     * Static state shared by every instance of this fragment, and kept when a new fragment object
     * is created.
     */
    companion object {
        // The checks in onCreateView and the success branch push search data when it is 0 and
        // greater than 0 respectively; the error snackbar is shown only when it is 0.
        internal var firstValue = 0
        // Set true by onCreate and false by cancelJourney. The withPnrData observer acts only
        // while it is true, so after Continue is pressed, later PNR updates are ignored until a
        // new instance runs onCreate.
        internal var firstVisit = false

        // Ignores both parameters and returns an instance without an arguments bundle, so param1
        // and param2 stay null for fragments made this way.
        fun newInstance(param1: String, param2: String) = SelectCancelJourneyFragment()
    }

    /**
     * Re-arms firstVisit on every creation, so a freshly created screen reacts to PNR results
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        firstVisit = true
    }

    /**
     * Sets the toolbar title from navFlow, shows or hides the international notice, and creates
     * the services and the adapter. The services are assigned before the adapter is built because
     * the adapter receives them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectCancelJourneyBinding.inflate(inflater, container, false)
        // Only the cancel-booking and change-flight flows set a title here; a null or other flow
        // leaves the toolbar untouched.
        manageViewModel.navFlow.value?.let {
            when (it) {
                NavigationPath.CANCEL_BOOKING -> {
                    (activity as MainActivity?)?.getToolBar(
                        getString(
                            R.string.cancel_booking
                        ), 3
                    )
                }

                NavigationPath.CHANGE_FLIGHT -> {
                    (activity as MainActivity?)?.getToolBar(
                        getString(
                            R.string.change_flight
                        ), 3
                    )
                }
                else -> {}
            }
        }
        // Any stored value other than exactly "Domestic", including a missing one, shows the
        // international notice.
        val searchParam = Utils.getString(requireContext(), "JourneyType")
        if (searchParam != "Domestic") {
            binding.internationalTxt.visibility = View.VISIBLE
        } else {
            binding.internationalTxt.visibility = View.GONE
        }
        checkInService = CheckInServiceImpl(checkInViewModel)
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Pushes search data as soon as the view is created, using whatever checkbox flags
        // manageViewModel holds at that moment.
        if (firstValue == 0) {
            setDataToSearchViewModel()
        }
        // ssrsValue is taken from the first segment of the first journey and is null when no PNR
        // data has arrived. navIndicator falls back to an empty string, which matches neither
        // indicator value handled in setupViewModel.
        checkInPassDetailAdapter = CheckInPassDetailAdapter(
            checkInService = checkInService,
            onItemClickListener = this,
            isChecked = false,
            navIndicator = manageViewModel.navIndicator.value ?: "",
            checkInViewModel = checkInViewModel,
            manageViewModel = manageViewModel,
            ssrsValue = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.passengerSegment,
            addOnsService = addonService,
            wheelChairAemList = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes,
            temptingMeals = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
            checkBoxClickCallBack = {
            },
            cmsRepository = cmsRepository,
            activateNowListener = ::activateNowListener
        )
        // A vertical LinearLayoutManager lists one row per passenger from the adapter.
        binding.recyclerUserDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = checkInPassDetailAdapter
        }
        return binding.root
    }

    override fun onStart() {
        // setupListeners and setUpView run on every start, not just once, so anything they
        // register must tolerate being repeated.
        super.onStart()
        setupListeners()
        setUpView()
        // Logs a screen-view analytics event with a bundle built for this fragment's class, once
        // per start.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }
    /**
     * Both setupViewModel and the observer below use viewLifecycleOwner, so they stop at
     * onDestroyView and are registered again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        checkInViewModel.boardingPassUrl.observe(viewLifecycleOwner, Observer {
            // Only content not yet handled is acted on, so re-observing after a new view is
            // created does not replay an old download result.
            it.getContentIfNotHandled()?.let {
                when (it.status) {
                    Status.LOADING -> {
                        Utils.showSnackbar(requireActivity(), "Please wait!")
                    }

                    // Among CODE results only 401 gets a response, the session-timeout dialog; any
                    // other code shows nothing.
                    Status.CODE -> {
                        if(it.code==401){
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    // A non-empty payload is handed to openFileForViewing as a PDF; an empty or
                    // null payload on success shows "Service Error" instead.
                    Status.SUCCESS -> {
                        if (!it.data.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Boarding Pass Downloaded")
                            openFileForViewing(it.data!!, "application/pdf")
                        } else
                            Utils.showSnackbar(requireActivity(), "Service Error")
                    }

                    else -> {
                        // Catches ERROR and any other status. A 401 shows the session dialog, and
                        // the snackbar follows in every case, showing the server message or the
                        // fallback text.
                        if(it.code==401){
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(requireActivity(), it.message ?: "Error occured", -1)
                    }
                }
            }
        })
    }

    /**
     * Dropping the binding lets the view hierarchy be released; after this, binding and getBinding
     * both throw until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs in onStart, after the view state has been restored, so restored check marks are not
     * seen by these listeners; setUpView therefore copies the current isChecked values into
     * manageViewModel right after this call.
     */
    private fun setupListeners() {

        // Keeps manageViewModel's onward flag equal to the checkbox, because cancelJourney and
        // setDataToSearchViewModel read the flag, not the view.
        binding.checkOnwardFlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                manageViewModel.setIsCancelOnwardChecked(true)
            }else{
                manageViewModel.setIsCancelOnwardChecked(false)
            }
        }

        binding.checkReturnFlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                manageViewModel.setIsCancelReturnChecked(true)
            }else{
                manageViewModel.setIsCancelReturnChecked(false)
            }
        }

        // cancelJourney may send requests and navigate away first; setDataToSearchViewModel then
        // reads the same flags to prepare the next flight search.
        binding.btnContinue.setOnClickListener {

            cancelJourney()
            setDataToSearchViewModel()
        }

        // Switching searchState makes the observer in setupViewModel redraw the details panel for
        // the chosen journey and move the highlight.
        binding.returnTripLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        binding.oneWayLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }

        // The listener receives this fragment so it can act on its host.
        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(
                this
            )
        )

    }

    /**
     * For ONE_WAY only the onward flag matters. For ROUND_TRIP the four combinations of the two
     * flags are checked separately; for example, only return ticked sends a single cancel for
     * journeys[1] and then navigates. Any other journey type sends nothing. Whichever branch runs,
     * firstVisit is cleared and bookingInState is called afterwards.
     */
    private fun cancelJourney(){

        if (checkInViewModel.journeyType == JourneyType.ONE_WAY){

            if (manageViewModel.isCancelOnwardChecked.value == true){

                cancelOnwardJourney()

                getNavFlow()

            }else{
                Utils.showSnackbar(requireActivity(),"Please select checkbox to proceed")
            }

        }else if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP){

            // The four checks below are independent ifs rather than else-ifs. When both flags are
            // non-null exactly one of them matches; if either flag is still null, none matches and
            // no message is shown.
            if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == false){
                Utils.showSnackbar(requireActivity(),"Please select atleast one checkbox to proceed")
            }

            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false){

                cancelOnwardJourney()

                getNavFlow()
            }

            if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true){

                cancelReturnJourney()

                getNavFlow()

            }

            // Both ticked sends two requests, onward then return, before navigating once.
            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true){

                cancelOnwardAndReturnJourney()

                getNavFlow()
            }

        }

        // Stops the withPnrData observer from reacting to later results on this instance.
        firstVisit = false

        bookingInState()
    }

    /**
     * Passes the anonymous token from the PNR lookup; a missing token becomes the text "null"
     * through toString, because Kotlin's toString on a null receiver returns that string.
     */
    private fun bookingInState(){

        val pnrdata = checkInViewModel.withPnrData.value

        val anonymoustoken = pnrdata?.data?.anonymousToken

        manageViewModel.bookingInState(anonymoustoken.toString())

    }

    /**
     * Sends one cancel request built from the session token and journeys[0].journeyKey. The four
     * request flags are all false. A missing token or key is sent as the text "null", and an empty
     * journeys list makes get(0) throw.
     */
    private fun cancelOnwardJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        val jouneykey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey.toString()

        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey,
                cancelRequest
            )

        manageViewModel.cancelJourney(wrapper)
    }

    /**
     * Same as the onward request except that it uses journeys[1].journeyKey, so the PNR must
     * contain at least two journeys.
     */
    private fun cancelReturnJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        val jouneykey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey.toString()

        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey,
                cancelRequest
            )

        manageViewModel.cancelJourney(wrapper)
    }

    /**
     * Issues two independent cancelJourney calls that share one token and one request object; the
     * onward key is sent first, and this code does not wait for the first call before making the
     * second.
     */
    private fun cancelOnwardAndReturnJourney(){

        val cancelRequest = CancelJourneyRequest(false,false,false,false)

        val pnrdata = checkInViewModel.withPnrData.value
        val anonymoustoken = pnrdata?.data?.anonymousToken.toString()

        val jouneykey1 = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey.toString()
        val jouneykey2 = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey.toString()
        val wrapper =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey1,
                cancelRequest
            )
        manageViewModel.cancelJourney(wrapper)

        val wrapper2 =
            CancelJourneyReqWrapper(
                anonymoustoken,
                jouneykey2,
                cancelRequest
            )
        manageViewModel.cancelJourney(wrapper2)

    }

    /**
     * Marks this screen as the current destination, fills the PNR code and the route strips, hides
     * the return strip unless the journey type is ROUND_TRIP, labels the checkboxes for the
     * current flow, and finally copies the checkbox states into manageViewModel.
     */
    private fun setUpView(){

        manageViewModel.setCurrentDestination(true)

        val rawData = checkInViewModel.withPnrData.value

        val data = rawData?.data

        binding.txtPnr.text = data?.data?.recordLocator
        binding.textOneWayFrom.text = data?.data?.journeys?.get(0)?.designator?.origin
        binding.textOneWayTo.text = data?.data?.journeys?.get(0)?.designator?.destination

        // A one-way PNR gives a count of 1, so the return route texts keep whatever the layout or
        // an earlier call put there; a missing journeys list counts as 0.
        val count = data?.data?.journeys?.size?:0

        if (count == 2 ){
            binding.textReturnTripFrom.text = data?.data?.journeys?.get(1)?.designator?.origin ?:""
            binding.textReturnTripTo.text = data?.data?.journeys?.get(1)?.designator?.destination ?: ""
        }

        if (checkInViewModel.journeyType != JourneyType.ROUND_TRIP){

            binding.returnTripLayout.visibility = View.GONE
        }

        // The checkbox labels are set only for the cancel-booking and change-flight flows; for any
        // other or null flow the labels from the layout remain.
        val route = manageViewModel.navFlow.value

        if (route != null) {

            when(route){
                NavigationPath.CANCEL_BOOKING ->{

                    val onwardtext = "Cancel Onward journey"

                    val spannableONWARDTrip = SpannableStringBuilder(onwardtext)
                    spannableONWARDTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Onward"
                        14, // End index, just past the word "Onward" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    val returnText = "Cancel Return journey"

                    val spannableReturnTrip = SpannableStringBuilder(returnText)
                    spannableReturnTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Return"
                        14, // End index, just past the word "Return" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding.checkOnwardFlight.text = spannableONWARDTrip
                    binding.checkReturnFlight.text = spannableReturnTrip
                }

                NavigationPath.CHANGE_FLIGHT ->{

                    val onwardtext = "Change Onward journey"

                    val spannableONWARDTrip = SpannableStringBuilder(onwardtext)
                    spannableONWARDTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Onward"
                        14, // End index, just past the word "Onward" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    val returnText = "Change Return journey"

                    val spannableReturnTrip = SpannableStringBuilder(returnText)
                    spannableReturnTrip.setSpan(
                        StyleSpan(Typeface.BOLD), // Apply bold style
                        7, // Starting index of the word "Return"
                        14, // End index, just past the word "Return" and its trailing space
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding.checkOnwardFlight.text = spannableONWARDTrip
                    binding.checkReturnFlight.text = spannableReturnTrip
                }

                else -> {}
            }
        }

        // Copies the current box states into manageViewModel, so the flags are correct even when
        // the boxes were restored before setupListeners attached its listeners.
        if (binding.checkOnwardFlight.isChecked){
            manageViewModel.setIsCancelOnwardChecked(true)
        }else{
            manageViewModel.setIsCancelOnwardChecked(false)
        }

        if (binding.checkReturnFlight.isChecked){
            manageViewModel.setIsCancelReturnChecked(true)
        }else{
            manageViewModel.setIsCancelReturnChecked(false)
        }
    }

    /**
     * Registers three observers: the PNR result drives the loader and the adapter refresh,
     * navIndicator sets which info text and checkboxes are visible, and searchState chooses which
     * journey the details panel shows.
     */
    private fun setupViewModel() {

        // All handling is skipped while firstVisit is false, and a null result is ignored.
        checkInViewModel.withPnrData.observe(viewLifecycleOwner) { result ->
            if(firstVisit) {
                if (result == null) return@observe
                when {

                    // On success the adapter is refreshed so the passenger rows pick up the new
                    // PNR data; the two log lines record the delivered result and the LiveData's
                    // current value.
                    result.status == Status.SUCCESS -> {
                        if (firstValue > 0) {
                            setDataToSearchViewModel()
                        }
                        Utils.hideLoader(requireActivity())
                        Utils.write("CheckInRequirementResponse: $result ")
                        Utils.write("CheckInRequirementResponse: ${checkInViewModel.withPnrData.value} ")
                        checkInPassDetailAdapter.notifyDataSetChanged()
                    }

                    // An expired session is handled before the generic error case
                    result.code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                    // The "Service Error" snackbar appears only while firstValue is 0; the loader
                    // is hidden either way.
                    result.status == Status.ERROR -> {
                        if (firstValue == 0) {
                            Utils.showSnackbar(requireActivity(), "Service Error")
                        }
                        Utils.hideLoader(requireActivity())
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    // Shows the loader; the success, 401 and error branches each hide it again.
                    result.status == Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                }
            }
        }

        // "FromCheckIn" shows the info text and hides both checkboxes with INVISIBLE, so they keep
        // their space, while "FromManageBooking" shows only the onward box. Any other value leaves
        // the views as they are. The searchState observer below also sets these visibilities, so
        // both observers affect the final state.
        manageViewModel.navIndicator.observe(viewLifecycleOwner) { indicator ->
            when (indicator) {
                "FromCheckIn" -> {
                    binding.txtInfo.visibility = View.VISIBLE
                    binding.checkOnwardFlight.visibility = View.INVISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    checkInPassDetailAdapter.updateNavIndicator("FromCheckIn")
                    binding.txtFlightDetails.visibility = View.GONE
                }
                "FromManageBooking" -> {
                    binding.txtInfo.visibility = View.INVISIBLE
                    binding.checkOnwardFlight.visibility = View.VISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    checkInPassDetailAdapter.updateNavIndicator("FromManageBooking")
                    binding.txtFlightDetails.visibility = View.VISIBLE
                }
            }
        }

        // ONWARD shows journeys[0]; every other non-null state is treated as the return and shows
        // journeys[1]. A null state is ignored.
        checkInViewModel.searchState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    checkInPassDetailAdapter.updateState(CalendarSelectionState.ONWARD)
                    updateOnwardDetails()
                    binding.checkOnwardFlight.visibility = View.VISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    // In the check-in flow the active checkbox is removed with GONE, which
                    // overrides the VISIBLE set just above.
                    if (manageViewModel.navIndicator.value == "FromCheckIn") {
                        binding.checkOnwardFlight.visibility = View.GONE
                    }
                    binding.txtFlightDetails.setText("Flight Details")
                }

                else -> {
                    highlightReturn()
                    checkInPassDetailAdapter.updateState(CalendarSelectionState.RETURN)
                    updateReturnDetails()
                    binding.checkOnwardFlight.visibility = View.INVISIBLE
                    binding.checkReturnFlight.visibility = View.VISIBLE
                    if (manageViewModel.navIndicator.value == "FromCheckIn") {
                        binding.checkReturnFlight.visibility = View.GONE
                    }
                    binding.txtFlightDetails.setText("Flight Details")
                }
            }
        }
    }
    private var referenceId : String = ""
    private var passengerRefIds : MutableList<String?>  = mutableListOf()
    private var recordLocator : String = ""
    private var alternateFlightJsonForCheckIn : String = ""
    private var originalFlightJsonForCheckIn : String = ""

    var loaderDialog: AlertDialog? = null
    private lateinit var PassDetailAdapter: CheckInPassDetailAdapter
    private val passengerInfoList = mutableListOf<PassengerInfo>()
    private var selectedPass = mutableListOf<PassengerInfo>()
    private var adultSeat: Int = 0;
    private var infantSeat: Int = 0;
    private var childSeat: Int = 0;
    var okButton : Button?= null
    var cancelFlightTextView : TextView?= null
    var cancelCB: CheckBox? = null
    var cantCB: CheckBox? = null
    var travelInsuranceclaim: CheckBox? = null
    var rm: CheckBox? = null
    var RTL: CheckBox? = null
    var RCTP: CheckBox? = null
    var cRFM: CheckBox? = null
    private var isRmChecked=false
    private var retJourneys = kotlin.collections.arrayListOf<Journey>()
    var typeOfRefund : String= ""

    private lateinit var viewModel: HomeViewModel
    var totalOnwardAmount = 0L
    var totalReturnAmount = 0L
    private var chargeType : String = ""
    var totalAmount= 0L
    var currencyType = ""
    @JvmName("getCheckedBinding") // the binding property's getter has the JVM name getBinding
    private fun getBinding(): FragmentSelectCancelJourneyBinding {
        // Throws IllegalStateException with a readable message when the view is gone, where the
        // plain binding getter would throw a bare NullPointerException.
        check(!(_binding == null)) { "Binding is not initialized" }
        return _binding!!
    }

    /**
     * Chooses a layout from the segment count of journeys[0]: 1 segment is a direct flight, 2 give
     * one stop, 3 give two stops, 4 give three stops, and any other count hides the stops and
     * shows a snackbar. Stop i shows the destination of segment i-1, with the departure time, date
     * and flight of segment i. For example, segments A→B, B→C and C→D give stop one at B using
     * segments[1] and stop two at C using segments[2].
     */
    private fun updateOnwardDetails() {
        // Throws immediately when there is no PNR value, no journeys or no segments, before any
        // view is changed.
        val stops =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size
                ?: throw NullPointerException()
        // Uses the journey-level departure and arrival, not a segment's. formatDate throws when
        // either value is null or malformed.
        getBinding().txtDepartureDate.setText(
            formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.designator?.departure
            )
        )
        getBinding().txtArrivalDate.setText(
            formatDate(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.designator?.arrival
            )
        )
        when (stops) {
            1 -> {
                updateNoStop()// direct flight
                val flightNumber =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.identifier?.carrierCode
                // For a direct flight, the arrival flight number is the only segment's carrier
                // code and number, prefixed with the separator.
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumber")
            }

            2 -> {
                updateFirstStop()
                getBinding().txtStationCodeStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )
                // Prefers the airport name carried in the response and falls back to a lookup of
                // the station code in the station list; the text is null when neither gives a
                // name.
                getBinding().textAirportNameStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                val flightNumberOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                // txtArrivalFlightNumber is overwritten in each stop branch, so it ends up showing
                // the flight of the last segment written, the one that reaches the final
                // destination.
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                // The layover runs from the arrival of segment 0 to the departure of segment 1;
                // both values are force-unwrapped, so a missing time throws here.
                val calculateLayover = Utils.getFlightLayover(arrivalTime!!, departureTime!!)
                getBinding().txtLayoverStopOne.setText(calculateLayover)
            }

            3 -> {
                updateSecondStop()
                getBinding().txtStationCodeStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )

                val flightNumberOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                // Stop one always describes the change from segment 0 to segment 1, the same in
                // every branch that has stops.
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                val calculateLayover = Utils.getFlightLayover(arrivalTime!!, departureTime!!)
                getBinding().txtLayoverStopOne.setText(calculateLayover)

                getBinding().textAirportNameStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                //stop-2
                getBinding().txtStationCodeStopTwo.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(1)?.designator?.destination + ","
                )
                val size =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.size

                if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    getBinding().txtTimeStopTwo.setText(
                        formatTime(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(2)?.designator?.departure
                        )
                                + "  |"
                    )
                }
                getBinding().txtStationNameStopTwo.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.destination
                    )
                )
                if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    getBinding().txtDateStopTwo.setText(
                        formatDate(
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                2
                            )?.designator?.departure
                        )
                    )
                }

                if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    val flightNumberOne =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.identifier?.identifier
                    val carrierCodeStopOne =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.identifier?.carrierCode
                    getBinding().txtFlightNumberStopTwo.setText("|  $carrierCodeStopOne $flightNumberOne")
                    getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                    val departureTime =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.departure
                    val arrivalTime =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.arrival
                    val calculateLayover = Utils.getFlightLayover(arrivalTime!!, departureTime!!)
                    getBinding().txtLayoverStopTwo.setText(calculateLayover)

                    getBinding().textAirportNameStopTwo.setText(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                            ?.segments?.get(1)?.designator?.destinationAirportName
                            ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(1)?.designator?.destination?.let { findAirportName(it) }
                    )
                }
            }

            4 -> {
                updateThirdStop()
                //stop-1
                getBinding().txtStationCodeStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )
                val flightNumberOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                val calculateLayover = Utils.getFlightLayover(arrivalTime!!, departureTime!!)
                getBinding().txtLayoverStopOne.setText(calculateLayover)

                getBinding().textAirportNameStopOne.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )

                //stop-2
                getBinding().txtStationCodeStopTwo.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(1)?.designator?.destination + ","
                )
                getBinding().txtTimeStopTwo.setText(
                    formatTime(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(2)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtStationNameStopTwo.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.destination
                    )
                )
                getBinding().txtDateStopTwo.setText(
                    formatDate(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.departure
                    )
                )
                val flightNumberStopTwo =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.identifier?.identifier
                val carrierCodeStopTwo =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopTwo.setText("|  $carrierCodeStopTwo $flightNumberStopTwo")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopTwo $flightNumberStopTwo")
                val departureTimeStopTwo =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.designator?.departure
                val arrivalTimeStopTwo =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.arrival
                val calculateLayoverStopTwo =
                    Utils.getFlightLayover(arrivalTimeStopTwo!!, departureTimeStopTwo!!)
                getBinding().txtLayoverStopTwo.setText(calculateLayoverStopTwo)

                getBinding().textAirportNameStopTwo.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(1)?.designator?.destinationAirportName
                        ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            1
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                //stop-3
                getBinding().txtStationCodeStopThree.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(2)?.designator?.destination + ","
                )
                getBinding().txtTimeStopThree.setText(
                    formatTime(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(3)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtStationNameStopThree.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(3)?.designator?.destination
                    )
                )
                getBinding().txtStationNameStopThree.setText(
                    findStationName(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(2)?.designator?.destination
                    )
                )
                getBinding().txtDateStopThree.setText(
                    formatDate(
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            3
                        )?.designator?.departure
                    )
                )
                val flightNumber =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.identifier?.identifier
                val carrierCode =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopThree.setText("|  $carrierCode $flightNumber")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCode $flightNumber")
                val departureTimeStopThree =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.designator?.departure
                val arrivalTimeStopThree =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.designator?.arrival
                val calculateLayoverStopThree =
                    Utils.getFlightLayover(arrivalTimeStopThree!!, departureTimeStopThree!!)
                getBinding().txtLayoverStopThree.setText(calculateLayoverStopThree)

                getBinding().textAirportNameStopThree.setText(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(2)?.designator?.destinationAirportName
                        ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.destination?.let { findAirportName(it) }
                )

            }

            else -> {
                // Reached for zero segments or more than four. All stop rows are hidden, but the
                // header fields below are still filled from the journey designator.
                updateNoStop()
                // Display error message for flights with more than three stops
                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }
        // Sets the panel title and the journey-level endpoints. These use ?.let, so a missing
        // departure or arrival leaves the time text empty instead of throwing as formatDate does
        // above.
        getBinding().checkFlightDetails.setText("Onward Flight Details")
        getBinding().txtDepartureStationCode.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.origin + ","
        )
        getBinding().txtDepartureTime.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.departure?.let { formatTime(it) + "  |" }
        )
        getBinding().txtDepartureStationName.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?.let { findStationName(it) }
        )
        getBinding().textDepartureAirportName.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.originAirportName
                ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?.let { findAirportName(it) }
        )
        getBinding().txtArrivalStationCode.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.destination + ","
        )
        getBinding().txtArrivalTime.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.arrival?.let { formatTime(it) + "  |" }
        )
        getBinding().txtArrivalStationName.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?.let { findStationName(it) }
        )
        getBinding().textArrivalAirportName.setText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destinationAirportName
                ?: checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?.let { findAirportName(it) }
        )
        val flightDate =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.flightReference
        val flightNumber =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.identifier?.identifier
        val carrierCode =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.identifier?.carrierCode
        // The departure flight number always comes from the first segment, whatever the number of
        // stops.
        getBinding().txtDepartureFlightNumber.setText("|  $carrierCode $flightNumber")
        // A missing departure falls back to an empty string before parsing.
        val sdate =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure
                ?: ""

        // A departure earlier than the current time disables the onward checkbox. Only the enabled
        // state changes; a box that is already ticked stays ticked.
        val myDate = Utils.parseISODate(sdate)
        val currentDate = Calendar.getInstance().time

        //set onward check box disable if date pass the current date and time
        if (myDate < currentDate) {
            // departureDate is in the past
            getBinding().checkOnwardFlight.isEnabled = false
        } else {
            // departureDate is now or in the future
            getBinding().checkOnwardFlight.isEnabled = true
        }
    }

    /**
     * Mirrors updateOnwardDetails for journeys[1], but switches on the stop count (segments minus
     * one); for example, 2 segments give leg - 1 = 1, the one-stop layout. It reaches the data
     * through a cast and non-null paths, so it throws when there is no PNR value or no second
     * journey.
     */
    private fun updateReturnDetails() {
        // Casting the LiveData value to a non-null type throws when no value has been posted.
        val dummy  : Resource<RecordLocatorResponse> = checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>

        val leg = dummy.data?.data?.journeys?.get(1)?.segments?.size!!
        // The !! on the designator's departure and arrival throws when either is missing;
        // formatDate then throws if the text does not match the input pattern.
        binding.txtDepartureDate.text = formatDate(dummy.data?.data?.journeys?.get(1)?.designator?.departure!!)
        binding.txtArrivalDate.text = formatDate(dummy.data?.data?.journeys?.get(1)?.designator?.arrival!!)
        // Number of stops on the return journey
        when (leg - 1) {
            // Zero stops: the arrival flight number is the single segment's.
            0 -> {
                updateNoStop()
                val identifier =
                    dummy.data.data.journeys[1].segments[0].identifier.identifier
                val carrierCode =
                    dummy.data.data.journeys[1].segments[0].identifier.carrierCode
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"
            }

            // One stop at the destination of segment 0; the layover runs from the arrival of
            // segment 0 to the departure of segment 1.
            1 -> {
                updateFirstStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + ","
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"

                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }
            }

            // Two stops: first the same fields as the one-stop case, then stop two at the
            // destination of segment 1, with segment 2's flight and departure.
            2 -> {
                updateSecondStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + " ,"
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"

                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }

                val identifier1 =
                    dummy.data.data.journeys[1].segments[2].identifier.identifier

                val carrierCode1 = dummy.data.data.journeys[1].segments[2].identifier.carrierCode

                binding.txtStationCodeStopTwo.text = dummy.data.data.journeys[1].segments[1].designator.destination + " ,"
                binding.txtTimeStopTwo.text = "${formatTime(dummy.data.data.journeys[1].segments[2].designator.departure)}  |"
                binding.txtDateStopTwo.text = formatDate(dummy.data.data.journeys[1].segments[2].designator.departure)
                binding.txtStationNameStopTwo.text = findStationName(
                    dummy.data.data.journeys[1].segments[1].designator.destination
                )
                binding.txtFlightNumberStopTwo.text = "|  $carrierCode1 $identifier1"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode1 $identifier1"

                val departTime2: String =
                    dummy.data.data.journeys[1].segments[2].designator.departure
                val arrivalTime2: String =
                    dummy.data.data.journeys[1].segments[1].designator.arrival
                binding.txtLayoverStopTwo.text = Utils.getFlightLayover(arrivalTime2, departTime2)
                binding.textAirportNameStopTwo.text =
                    dummy.data?.data?.journeys?.get(1)?.segments!![1]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[1].designator.destination?.let { findAirportName(it) }
            }

            // Three stops: the two-stop fields plus stop three at the destination of segment 2,
            // with segment 3's flight and departure.
            3 -> {
                updateThirdStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + " ,"
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"

                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }

                val identifier1 =
                    dummy.data.data.journeys[1].segments[2].identifier.identifier

                val carrierCode1 = dummy.data.data.journeys[1].segments[2].identifier.carrierCode

                binding.txtStationCodeStopTwo.text = dummy.data.data.journeys[1].segments[1].designator.destination + ","
                binding.txtTimeStopTwo.text = "${formatTime(dummy.data.data.journeys[1].segments[2].designator.departure)}  |"
                binding.txtDateStopTwo.text = formatDate(dummy.data.data.journeys[1].segments[2].designator.departure)
                binding.txtStationNameStopTwo.text = findStationName(
                    dummy.data.data.journeys[1].segments[1].designator.destination
                )
                binding.txtFlightNumberStopTwo.text = "|  $carrierCode1 $identifier1"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode1 $identifier1"

                val departTime2: String =
                    dummy.data.data.journeys[1].segments[2].designator.departure
                val arrivalTime2: String =
                    dummy.data.data.journeys[1].segments[1].designator.arrival
                binding.txtLayoverStopTwo.text = Utils.getFlightLayover(arrivalTime2, departTime2)
                binding.textAirportNameStopTwo.text = dummy.data?.data?.journeys?.get(1)?.segments!![1]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[1].designator.destination?.let { findAirportName(it) }

                val identifier2 = dummy.data.data.journeys[1].segments[3].identifier.identifier
                val carrierCode2 = dummy.data.data.journeys[1].segments[3].identifier.carrierCode
                binding.txtStationCodeStopThree.text = dummy.data.data.journeys[1].segments[2].designator.destination + ","
                binding.txtTimeStopThree.text = "${formatTime(dummy.data.data.journeys[1].segments[3].designator.departure)}  |"
                binding.txtDateStopThree.text = formatDate(dummy.data.data.journeys[1].segments[3].designator.departure)
                binding.txtStationNameStopThree.text = findStationName(
                    dummy.data.data.journeys[1].segments[2].designator.destination
                )
                binding.txtFlightNumberStopThree.text = "|  $carrierCode2 $identifier2"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode2 $identifier2"

                val departTime3 = dummy.data.data.journeys[1].segments[3].designator.departure
                val arrivalTime3 = dummy.data.data.journeys[1].segments[2].designator.arrival
                // This layover is written into the stop-three field.
                binding.txtLayoverStopThree.text = Utils.getFlightLayover(arrivalTime3, departTime3)
                binding.textAirportNameStopThree.text = dummy.data?.data?.journeys?.get(1)?.segments!![2]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[2].designator.destination?.let { findAirportName(it) }

            }

            else -> {
                // Covers an empty return journey (leg - 1 = -1) and more than three stops; all
                // stop rows are hidden.
                updateNoStop()
                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }
        // Header fields for the return journey; a null origin or destination is interpolated as
        // the text "null" in the station-code fields.
        binding.checkFlightDetails.text = "Return Flight Details"
        binding.txtDepartureStationCode.text = "${dummy.data?.data?.journeys?.get(1)?.designator?.origin},"
        binding.txtDepartureTime.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.departure?.let { "${formatTime(it)}  |" }
        binding.txtDepartureStationName.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.origin?.let { findStationName(it) }
        binding.textDepartureAirportName.text = dummy.data?.data?.journeys?.get(1)?.designator?.originAirportName ?: dummy.data?.data?.journeys?.get(1)?.designator?.origin?.let { findAirportName(it) }
        binding.txtArrivalStationCode.text = "${dummy.data?.data?.journeys?.get(1)?.designator?.destination},"
        binding.txtArrivalTime.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.arrival?.let { "${formatTime(it)}  |" }
        binding.txtArrivalStationName.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.destination?.let { findStationName(it) }
        binding.textArrivalAirportName.text = dummy.data?.data?.journeys?.get(1)?.designator?.destinationAirportName ?: dummy.data?.data?.journeys?.get(1)?.designator?.destination?.let { findAirportName(it) }

        val flightRef =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.flightReference
        val identifier =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.identifier?.identifier
        val carrierCode =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.identifier?.carrierCode
        binding.txtDepartureFlightNumber.text = "|  $carrierCode $identifier"

        // A departure earlier than the current time disables the return checkbox, using the same
        // rule as the onward one.
        val departureDateString = dummy.data?.data?.journeys?.get(1)?.designator?.departure ?: ""
        val departureDate = Utils.parseISODate(departureDateString)

        val currentDate = Calendar.getInstance().time

        // Enable or disable the return checkbox based on departure date
        if (departureDate < currentDate) {
            // Disable the return checkbox
            binding.checkReturnFlight.apply {
                isEnabled = false
            }
        } else {
            // Enable the return checkbox
            binding.checkReturnFlight.isEnabled = true
        }

    }

    /**
     * Navigates with the action matching navFlow; any other or null flow stays on this screen. It
     * runs right after the cancel calls are dispatched and does not wait for their results.
     */
    private fun getNavFlow()
    {
        when(manageViewModel.navFlow.value) {
            NavigationPath.CANCEL_BOOKING -> findNavController().navigate(R.id.action_selectCancelJourneyFragment_to_cancelBookingFragment)
            NavigationPath.CHANGE_FLIGHT -> findNavController().navigate(R.id.action_selectCancelJourneyFragment_to_changeFlightFragment)
            else -> {
            }
        }
    }

    private fun formatTime(timeString: String?): String {
        // parse throws ParseException when the string does not match INPUT_DATE_TIME_FORMAT, and a
        // null string throws too; callers must pass strings in that exact form.
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date)
    }

    /**
     * Parses with the same input pattern as formatTime, so the same null and format rules apply;
     * the time of day is dropped from the output.
     */
    private fun formatDate(timeString: String?): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }

    /**
     * Returns the name of the first station in the repository's source list whose code equals the
     * argument; it returns null when nothing matches.
     */
    private fun findStationName(stationCode: String?): String? {
        val data = stationRepository.sourceStationList.firstOrNull{it.stationCode == stationCode}
        return data?.stationName
    }
    /**
     * Same lookup over the same list as findStationName, returning the airport name instead of the
     * station name.
     */
    private fun findAirportName(stationCode: String?): String? {
        val data = stationRepository.sourceStationList.firstOrNull{it.stationCode == stationCode}
        return data?.airportName
    }

    /**
     * Each of these four helpers sets all three stop rows, so calling any one of them fully
     * replaces the previous layout. GONE collapses the space of rows that are not used.
     */
    private fun updateNoStop() {
        (binding.firstStopLayout).visibility = GONE
        (binding.secondStopLayout).visibility = GONE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateFirstStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = GONE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateSecondStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = VISIBLE
        (binding.thirdStopLayout).visibility = GONE
    }
    private fun updateThirdStop() {
        (binding.firstStopLayout).visibility = VISIBLE
        (binding.secondStopLayout).visibility = VISIBLE
        (binding.thirdStopLayout).visibility = VISIBLE
    }

    /**
     * Both highlight helpers set all six colours and both icon tints, so switching from one to the
     * other fully overwrites the earlier highlight.
     */
    private fun highlightOnward() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.lightGreyText)
        )
    }

    private fun highlightReturn() {
        binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.lightGreyText))
        binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        DrawableCompat.setTint(
            binding.imgOneWay.drawable,
            ContextCompat.getColor(requireContext(), R.color.lightGreyText)
        )
        DrawableCompat.setTint(
            binding.imgReturnTrip.drawable,
            ContextCompat.getColor(requireContext(), R.color.white)
        )
    }

    /**
     * Sends a boarding-pass request for the clicked passenger covering every segment of the
     * clicked journey. Nothing is sent when the token, the PNR data or the journey key is missing.
     * A LOADING status returns early after the wait message; a CODE 401 shows the session dialog
     * but the request still goes out. The result arrives on boardingPassUrl, which onViewCreated
     * observes.
     */
    override fun onBPDownloadClick(details: PassengerDetails, journey: Journey) {
        journey.segments?.forEach{
            segmentKeystoDownloadBP.add(it.segmentKey)
        }
        passengerkeystoDownloadBP.add(details.passengerKey)

        // The two trailing arguments are the literals false and an empty string.
        val data = DownloadBoardingPassRequest(listOf(details.passengerKey),journey.segments.map { it.segmentKey },false,"")
        val res  = checkInViewModel.withPnrData.value
        val anonymousToken = res?.data?.anonymousToken
        val searchKeyForCheckIn = journey.journeyKey

        // The request can only be sent once the PNR lookup has supplied a token
        val downloadData = if(res == null || res.data == null || anonymousToken == null || searchKeyForCheckIn == null)
        null
        else
            DownloadBoardingPassRequestWrapper(
                data,
                anonymousToken,
                searchKeyForCheckIn
            )

        // peekContent reads the last status without consuming it, so the event is still delivered
        // to its observer.
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.LOADING) {
            Utils.showSnackbar(requireActivity(), "Please wait!")
            return
        }
        if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.CODE) {
            if (checkInViewModel.boardingPass.value?.peekContent()?.code == 401) {
                Utils.sessionTimeOutDialog((requireActivity()))
            }
        }
        downloadData?.let { checkInViewModel.downloadBoardingPass(it) }
    }

    /**
     * Shows the restriction message with a single OK button that only dismisses the dialog;
     * nothing is shown when the fragment is not attached to an activity.
     */
    override fun onRestrictedUserCheckBoxclick() {
            // The title and the negative-button text are empty strings.
            activity?.let { activity ->
            val dialogMessage = getString(R.string.restriction_msg)
            val positiveButton = getString(R.string.ok_text)
            AlertDialogUtil.alert(
                "",
                dialogMessage,
                positiveButton,
                "",
                activity,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                false
            )
        }
    }

    /**
     * Prepares the next flight search. In the change-flight flow the journey type follows the
     * ticks: one box gives ONE_WAY, both give ROUND_TRIP, and none leaves the type unchanged;
     * other flows copy the booked journey type. Dates, origin and destination come from
     * journeys[1] when only the return box is ticked, and from journeys[0] otherwise. Passenger
     * counts per type are copied last.
     */
    private fun setDataToSearchViewModel() {
        when(manageViewModel.navFlow.value){
            NavigationPath.CHANGE_FLIGHT->{

                if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false) {
                    searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
                }

                if (manageViewModel.isCancelOnwardChecked.value == false  && manageViewModel.isCancelReturnChecked.value == true
                ) {
                    searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
                }
                if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true
                ) {
                    searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
                }
            }
            else->{
                searchFlightViewModel.setJourneyType(checkInViewModel.journeyType)
            }
        }

        // Assigns the LiveData value directly, which must happen on the main thread; the count is
        // null when no detailed passengers are loaded.
        searchFlightViewModel.passengerCount.value = checkInViewModel.detailedPassengers.value?.size
        if(checkInViewModel.journeyType == JourneyType.ONE_WAY){
            // changeDateFormat throws when the departure is null or does not match the input
            // pattern.
            searchFlightViewModel.setStartDate(changeDateFormat(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure))
        }

        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys
            journeys?.let {
                when {
                    // Only the onward box ticked: the search starts on the onward departure date.
                    manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false -> { // Store data for first item
                        val departure = journeys[0].designator?.departure
                        searchFlightViewModel.setStartDate(changeDateFormat(departure))
                    }

                    manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true -> { // Store data for second item
                        // Guards the index into the second journey; the onward branches index
                        // journeys[0] without such a check.
                        if (journeys.size > 1) { // Check if there is a second journey
                            val departure = journeys[1].designator?.departure
                            searchFlightViewModel.setStartDate(changeDateFormat(departure))
                        }
                    }

                    // Both ticked: onward departure becomes the start date and return departure
                    // becomes the return date.
                    manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true -> {
                        val departure1 = journeys[0].designator?.departure
                        searchFlightViewModel.setStartDate(changeDateFormat(departure1))
                        if (journeys.size > 1) { // Check if there is a second journey
                            val departure2 = journeys[1].designator?.departure
                            searchFlightViewModel.setReturnDate(changeDateFormat(departure2))
                        }
                    }
                }
            }
        }

        // Only the return box ticked uses the second journey's endpoints; every other combination,
        // including null flags, falls to the else branch and uses the first journey.
        if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true
        ) {
            // The !! throws when the second journey or its origin is missing. An origin is set
            // only when both an airport name and a station name are found for the code; otherwise
            // the previous origin in searchFlightViewModel stays.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.origin!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        // The country code and country name are the fixed literals "IN" and
                        // "India", whatever station is chosen.
                        SourceResponse(
                            false,
                            true,
                            name,
                            "IN",
                            "India",
                            iataCode,
                            it
                        )
                    }
                }
            }?.let { searchFlightViewModel.setOrigin(it) }

            // Built the same way as the origin: the !! throws on a missing destination, and
            // nothing is set unless both names are found.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.destination!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        DestinationResponse(false,true,"IN",
                            "India","",
                            "","",it,name,iataCode,"")
                    }
                }
            }?.let { searchFlightViewModel.setDestination(it) }
        }
        else {
            // Uses the first journey's endpoints, with the same lookup rules and the same throw on
            // a missing code.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        SourceResponse(
                            false,
                            true,
                            name,
                            "IN",
                            "India",
                            iataCode,
                            it
                        )
                    }
                }
            }?.let { searchFlightViewModel.setOrigin(it) }

            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        DestinationResponse(false,true,"IN",
                            "India","",
                            "","",it,name,iataCode,"")
                    }
                }
            }?.let { searchFlightViewModel.setDestination(it) }
        }

        // TODO set passenger details in single viewModel
        val adultCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.ADULT } ?: 0
        // Each count is 0 when detailedPassengers is null, and passengers of a type not listed
        // here are not counted anywhere.
        val infantCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.INFANT } ?: 0
        val childCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.CHILD }?:0
        val seniorCitizenCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.SENIORCITIZEN }?:0
        val studentCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.STUDENT }?:0
        val specialCareCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType  == PassengerType.DOCTORNURSES}?:0
        val extraSeatCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType  == PassengerType.EXTRASEAT}?:0

        
        // Arguments follow the order adult, infant, child, senior, student, special care, a false
        // flag, then extra seat; two adults and one infant give (2, 1, 0, 0, 0, 0, false, 0).
        val passengers =SelectedPassengers(adultCount,infantCount,childCount,seniorCitizenCount,studentCount,specialCareCount,false,extraSeatCount)
        searchFlightViewModel.setSelectedPassengers(passengers)

    }
    /**
     * Builds a with-PNR itinerary request from the additional detail and record locator held in
     * withPnrRequestData; either value is null when that data is unset.
     */
    private fun withPnrCheckInData() = checkInViewModel.getWithPnrIternaryAsync(
        WithPnrRequestWrapper(
            WithPnrRequestEntity( checkInViewModel.withPnrRequestData.value?.addtnlDetail, checkInViewModel.withPnrRequestData.value?.recordLocator)
        )
    )

    private fun activateNowListener(position: Int) {}

    /**
     * Parses the input pattern into a calendar for the search screen. A null or malformed input
     * throws, and the cast holds when the default locale gives a Gregorian calendar.
     */
    private fun changeDateFormat(input: String?): GregorianCalendar {

        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(input)

        val cal = Calendar.getInstance()
        cal.time = date
        return cal as GregorianCalendar
    }
}
