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
import com.drararex.AIX.viewmodel.AddOnsViewModel
import com.drararex.AIX.viewmodel.CheckInViewModel
import com.drararex.AIX.viewmodel.HomeViewModel
import com.drararex.AIX.viewmodel.ItineraryViewModel
import com.drararex.AIX.viewmodel.ManageViewModel
import com.drararex.AIX.viewmodel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    private var _binding: FragmentSelectPassengersBinding? = null
    /**
     * Valid only while the view exists, from onCreateView until the binding is cleared; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private var count = 0

    private lateinit var checkInService: CheckInService
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var checkInPassDetailAdapter: CheckInPassDetailAdapter

    private val WRITE_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 1010

    /**
     * sharedViewModel scopes these view models to the host activity, so their state is shared with
     * the other check-in screens.
     */
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()

    /**
     * SimpleDateFormat is not thread-safe. Each fragment instance holds its own formatters, which
     * are meant for use on the main thread. The 'Z' in quotes is a literal character, not a
     * time-zone field.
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
     * The passenger and segment keys collected for boarding-pass download are index-aligned pairs.
     */
    private val passengerkeystoDownloadBP: MutableList<String> = ArrayList()
    private val segmentKeystoDownloadBP: MutableList<String> = ArrayList()

    private val itineraryViewModel by sharedViewModel<ItineraryViewModel>()
    val manageViewModel by sharedViewModel<ManageViewModel>()

    private val stationRepository: StationRepository by inject()
    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Each new fragment starts on the onward leg, which overrides any leg left in the shared
        // view model by an earlier screen.
        checkInViewModel.searchState = CalendarSelectionState.ONWARD
        checkInViewModel.flightDetailText = "Onward Flight Details"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectPassengersBinding.inflate(inflater, container, false)
        // The services wrap the shared view models, so they must be built before loadAddOns and
        // the passenger loop read from them.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
        loadAddOns()
        // toString() is applied to the LiveData value, so a null value becomes "null" and takes
        // the else branch with the passenger-selection title.
        if(manageViewModel.navIndicator.value.toString() == "FromManageBooking" ){
            (activity as MainActivity?)?.getToolBar(getString(R.string.itinerary))
        }
        else{
            (activity as MainActivity?)?.getToolBar(getString(R.string.select_passengers))
        }
        getCheckInRequirement()
        setDataToSearchViewModel()
        checkInViewModel.fetchGuestUpdateStatus()
        // Counts passengers already checked in: one-way counts the onward leg and round trip
        // counts only the return leg. An empty list skips both the count and the title update.
        // Each element is cast to PassengerDetails, so any other element type throws
        // ClassCastException.
        for (i in 0 until checkInService.passengerList.size) {
            if (checkInService.checkInViewModel.journeyType == JourneyType.ONE_WAY) {
                // The title always comes from the first passenger, whatever i is, so it is set
                // again with the same name on every pass.
                if (Utils.isUserLoggedIn(requireActivity())){
                    (activity as MainActivity?)?.setTitleNav("${(checkInService.passengerList[0] as PassengerDetails).firstName} ${(checkInService.passengerList[0] as PassengerDetails).lastName}")
                }
                if ((checkInService.passengerList[i] as PassengerDetails).isPassengerCheckedInOwnwards) {
                    count++
                }
            } else if (checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                if (Utils.isUserLoggedIn(requireActivity())){
                    (activity as MainActivity?)?.setTitleNav("${(checkInService.passengerList[0] as PassengerDetails).firstName} ${(checkInService.passengerList[0] as PassengerDetails).lastName}")
                }
                if ((checkInService.passengerList[i] as PassengerDetails).isPassengerCheckedInReturn) {
                    count++
                }
            }
        }
        // Any stored value other than "Domestic", including a missing one, shows the international
        // notice.
        if (Utils.getString(requireContext(), "JourneyType") != "Domestic") {
            binding.internationalTxt.visibility = View.VISIBLE
        } else {
            binding.internationalTxt.visibility = View.GONE
        }
        setRecyclerView(false)

        AnalyticsUtils.prepareAnalyticsParams(
            activity = requireActivity(), screenName = AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 2)
        )

        /**For Manage Booking Itinerary purpose*/
        setUpItineraryViewModel()
        // Changing flights and add-ons are offered only to logged-in users; guests see both
        // buttons disabled with the disabled background.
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

    private fun setUpItineraryViewModel() {
        // Only "FromItinerary" attaches the itinerary observer; every other navigation value is
        // ignored here.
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
            // Only content not yet handled is acted on, so a repeated emission or re-observation
            // after recreation does not reopen the file or repeat the snackbar.
            it.getContentIfNotHandled()?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // A SUCCESS status with a null or empty path is treated as a service
                        // error, because there is no file to open.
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
                        // A 401 means the session has expired, so the session-timeout dialog is
                        // shown instead of the server message.
                        if(it.code == 401){
                            Utils.sessionTimeOutDialog(requireActivity())

                        }else{
                            // Falls back to a generic text when the error carries no message.
                            Utils.showSnackbar(
                                requireActivity(),
                                it.message ?: "Error occured",
                                -1
                            )}
                    }
                    Status.LOADING -> {
                        Utils.showSnackbar(requireActivity(), "Please wait!")
                    }
                }
            }
        })
    }

    companion object {
        /**
         * These flags live in the companion object, so all instances share them and they outlive
         * fragment recreation.
         */
        private var flagOneWay = false
        private var flagReturn = false
    }
}
