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

class ChangeFlightFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    private var viewInitialized = false
    var apiCallFlag = false
    private var isSMEFare: Boolean = false
    var stopLists: ArrayList<String> = arrayListOf()
    var fareType = arrayOf("", "", "", "", "", "")
    private var selectedPassengers: SelectedPassengers? = null

    private var originStation: String? = null
    private var destStation: String? = null
    var depCalender: String? = null
    var arrivalCalender: String? = null
    private var startCalendar: Calendar? = null
    private var returnCalendar: Calendar? = null
    val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()

    /**
     * Without an explicit Locale, this formatter uses the device default locale for day and month
     * names.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    private val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
    /**
     * With no Locale given, the device default locale applies here as well.
     */
    private val requestDateFormat = SimpleDateFormat("yyyy-MM-dd")


    private lateinit var flightSearchAdapter: FlightSearchAdapter

    private val cmsRepository by inject<CmsRepository>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()

    private var _binding: FragmentFlightSearchBinding? = null
    var oneWayFlightSelect: Boolean = false
    var roundWayFlightSelect: Boolean = false

    private var checkInService: CheckInService? = null
    private lateinit var journeyType: JourneyType

    /**
     * This throws if accessed before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    private lateinit var flightSearchResult: FlightSearchResult
    private var mListState: Parcelable? = null
    var departureTime: String = ""
    var arrivalTime: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once. If the view is recreated, the existing binding and
        // its view state are reused instead of being inflated again.
        if (_binding == null) {
            _binding = FragmentFlightSearchBinding.inflate(inflater, container, false)
        }

        (activity as MainActivity?)?.getToolBar(getString(R.string.flight_search_result))
        (activity as? Activity)?.let { activity ->
            if (!isAdded) {
                // When the fragment is not attached, no delayed task is scheduled. This check runs
                // only at scheduling time, not when the task fires.
                return@let
            }
            // Runs after 15 minutes
            Handler(Looper.getMainLooper()).postDelayed({
                // 900000 ms = 15 × 60 × 1000, so the task runs 15 minutes after this view is
                // created. Each call to onCreateView posts another task.
                createViewTask(activity)
            }, 900000L)
        }

        checkInService = CheckInServiceImpl(checkInViewModel)

        AnalyticsUtils.prepareAnalyticsParams(
            activity = requireActivity(),
            screenName = AAIAppHelper.screenView,
            analyticsBundle = AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity, javaClass, 0
            )
        )
        searchFlightViewModel.fetchGstModules()
        initializations()
        // The customer fetch runs only when a token is present, and the token is sent as "Bearer
        // <token>".
        if (loginSignupViewModel.authToken.value != null) {
            loginSignupViewModel.fetchCustomerV3("Bearer ${loginSignupViewModel.authToken.value!!}")
        }
        val imgButton = binding.notiflyButton as ImageButton
        imgButton.visibility = View.GONE

        return binding.root
    }

    /**
     * The passenger layout is always disabled. The return date is enabled only when the return leg
     * is checked. If both flags are false or unset, the date fields keep their current state.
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
        // Missing or empty points show "0". Otherwise the stored string is parsed as a Double and
        // truncated, so "1234.7" shows as 1234. A non-numeric value throws NumberFormatException.
        if (fetchRewardPoints.isNullOrEmpty()) {
            binding.bottomFixedBar.textTotalFareWallet.text = "0"
        } else {
            binding.bottomFixedBar.textTotalFareWallet.text =
                Utils.formatPrice(fetchRewardPoints.toDouble().toInt())
        }
        // Tab 0 is one-way and tab 1 is round trip. A null or other journey type leaves the date
        // views and tab as they are.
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
                // These arguments are read back in onCreate under the same keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
