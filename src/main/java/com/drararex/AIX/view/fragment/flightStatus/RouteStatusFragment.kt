/*
 * Lets the user pick an origin and a destination station, then starts flight-status lookups for
 * that route over three days before moving on to the results list. Station choices arrive as
 * LiveData on the activity-scoped FlightStatusViewModel, and observers copy them into the code and
 * city text views. Tapping those views opens a search screen with a "fromDestination" or
 * "toDestination" argument. The find handler checks the two codes and derives four dates from one
 * Calendar. For today, tomorrow and yesterday it then stores a FlightStatusRequest in the view
 * model, starts a fetch, and builds and fetches a matching FlightStatusIXRequest. The origin
 * field's text switches the find button between its enabled and disabled backgrounds, and a
 * separate button opens an NPS feedback form.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentRouteStatusBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusReqWrapper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusRequest
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.fetchYesterdayFlightStatusByRouteIX
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RouteStatusFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentRouteStatusBinding? = null
    /**
     * Non-null view of _binding. It throws if it is read before onCreateView or after
     * onDestroyView, so it may only be used while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * The owner is the activity, not this fragment, so the same instance outlives this view while
     * the search screen is open and is still there on return. LazyThreadSafetyMode.NONE skips
     * locking, which relies on the view model being reached from the main thread only.
     */
    private val manageViewModel: ManageViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(null, null, { ViewModelOwner.from(requireActivity()) }, ManageViewModel::class,null) }
    /**
     * Activity-scoped like manageViewModel. It carries the chosen origin and destination, the
     * current request and the fetch calls that the find handler drives.
     */
    private val flightStatusViewModel: FlightStatusViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(null, null, { ViewModelOwner.from(requireActivity()) }, FlightStatusViewModel::class,null) }

    /**
     * The last built requests. They are replaced on every accepted tap of the find button and are
     * not read elsewhere in this class.
     */
    private var flightStatusReqDataI5Today: FlightStatusRequest = FlightStatusRequest()
    private var flightStatusReqI5IXDataToday: FlightStatusIXRequest = FlightStatusIXRequest()
    private var flightStatusReqI5IXDataTomorrow: FlightStatusIXRequest = FlightStatusIXRequest()
    private var flightStatusReqI5IXDataYesterday: FlightStatusIXRequest = FlightStatusIXRequest()

    private var flightStatusReqDataI5Tomorrow: FlightStatusRequest = FlightStatusRequest()
    private var flightStatusReqDataI5Yesterday: FlightStatusRequest = FlightStatusRequest()

    /**
     * Gives "dd-MM-yyyy", which the find handler splits on "-" into day, month and year parts.
     * Locale.US keeps the digits ASCII whatever the device language.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    /**
     * Gives the "yyyy-MM-dd" date string that FlightStatusIXRequest is built with.
     */
    private val dateFormatIX = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Activity-scoped. It is read here only for screenTitle, which is passed to the feedback form.
     */
    internal val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(null, null, { ViewModelOwner.from(
        requireActivity()
    ) }, HomeViewModel::class,null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRouteStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so the fragment does not hold it after the view is gone. From
        // here on, any read of binding throws.
        _binding = null
    }

    /**
     * The listeners and observers are attached here rather than in onCreateView. They run once
     * for each created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so a screen-view event is logged each time this screen becomes
        // visible again, not only on first creation.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this@RouteStatusFragment.javaClass, 0)
        )
    }
    private fun setupViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // LiveData hands the latest value to the new observer on the next view, so a station
        // chosen on the search screen shows up once this view is rebuilt. A null origin only hides
        // the comma and leaves the old code and city text in place.
        flightStatusViewModel.origin.observe(viewLifecycleOwner, Observer { it ->
            if (it != null) {
                binding.space.visibility = View.VISIBLE
                binding.txtfromcity.text = it.stationName
                binding.editTextFrom.text = it.stationCode
                binding.space.text = ","
            } else {
                binding.space.visibility = View.GONE
            }
        })

        // The destination object exposes travelLocationCode and travelLocation, while the origin
        // object exposes stationCode and stationName. A null destination hides only space1.
        flightStatusViewModel.destination.observe(viewLifecycleOwner, Observer { it ->
            if (it != null) {
                binding.space1.visibility = View.VISIBLE
                binding.editTextTo.text = it.travelLocationCode
                binding.textToCityName.text = it.travelLocation
                binding.space1.text = ","
            } else {
                binding.space1.visibility = View.GONE
            }
        })
    }

    private fun setupView(){
        if (binding.editTextFrom.visibility == View.VISIBLE){
            binding.space.visibility = View.VISIBLE
            binding.space.text = ","
            binding.space1.visibility = View.VISIBLE
            binding.space1.text = ","

        }
    }
    private fun setupListener() {
        // This sets the initial enabled look when an origin was already chosen before this view.
        if(binding.editTextFrom.text.length>0){
            binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_enable)
        }

        // Setting editTextFrom's text from the origin observer also fires this watcher. All three
        // callbacks apply the same rule: text that is empty after trimming every char up to ' '
        // gets the disabled background. beforeTextChanged sees the old text, so the final look
        // comes from onTextChanged and afterTextChanged. Only the origin field drives the look,
        // while the click handler checks both fields.
        binding.editTextFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if(s.toString().trim({it <= ' '}).length.equals(0)){
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_enable)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.toString().trim({it <= ' '}).length.equals(0)){
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_enable)
                }

            }

            override fun afterTextChanged(s: Editable) {
                if(s.toString().trim({it <= ' '}).length.equals(0)){
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding?.btnFindFlight!!.setBackgroundResource(R.drawable.rounded_border_enable)
                }

            }
        })

        binding.btnFindFlight.setOnClickListener {

            // The flight type is set before the checks, so it is set even when the tap is
            // rejected.
            flightStatusViewModel.setFlightType("ByRoute")
            // Checks run in order: empty origin, then empty destination, then identical codes. The
            // comparison is exact text equality, so codes that differ only in case count as
            // different.
            if (binding.editTextFrom.text.toString().length == 0) {
                Utils.showSnackbar(requireActivity(), "Please select both of Source and Destination")
            } else if (binding.editTextTo.text.toString().length == 0) {
                Utils.showSnackbar(requireActivity(), "Please select both of Source and Destination")
            } else if (binding.editTextFrom.text.toString() == binding.editTextTo.text.toString()) {
                Utils.showSnackbar(requireActivity(), "Please select different Source and Destination")
            } else {
                val fromCode = binding.editTextFrom.text.toString()
                val toCode = binding.editTextTo.text.toString()
                // The calendar is in the device's default time zone. It is moved in place below,
                // so each add is relative to the previous date, not to today.
                val calendar = Calendar.getInstance()

                // today's date I-5
                val todayDate = dateFormat.format(calendar.time)
                val todayDateIX = dateFormatIX.format(calendar.time)
                val todayDateSplit = todayDate.split(("-"))
                val todayDateDD = todayDateSplit[0]
                val todayDateMM = todayDateSplit[1]
                val todayDateYYYY = todayDateSplit[2]

                // Moves from today to tomorrow. Calendar.add rolls over month and year, so from
                // the last day of a month it lands on the first of the next.
                calendar.add(Calendar.DATE, +1)
                // tomorrow's date I-5
                val tomorrowDate = dateFormat.format(calendar.time)
                val tomorrowDateIX = dateFormatIX.format(calendar.time)
                val tomorrowDateSplit = tomorrowDate.split(("-"))
                val nextDateDD = tomorrowDateSplit[0]
                val nextDateMM = tomorrowDateSplit[1]
                val nextDateYYYY = tomorrowDateSplit[2]

                // Minus two from tomorrow lands on yesterday. The previousDate* parts below
                // therefore hold yesterday, not the day before it.
                calendar.add(Calendar.DATE, -2)
                // yesterday's date
                val yesterdayDate = dateFormat.format(calendar.time)
                val yesterdayDateIX = dateFormatIX.format(calendar.time)
                val yesterdayDateSplit = yesterdayDate.split(("-"))
                val previousDateDD = yesterdayDateSplit[0]
                val previousDateMM = yesterdayDateSplit[1]
                val previousDateYYYY = yesterdayDateSplit[2]

                // Minus one more reaches the day before yesterday, which the oneDayPrior* parts
                // hold. It is used only as the start of the yesterday window.
                calendar.add(Calendar.DATE, -1)
                // day before yesterday's date
                val previousDate = dateFormat.format(calendar.time)
                val previousDateSplit = previousDate.split(("-"))
                val oneDayPriorDD = previousDateSplit[0]
                val oneDayPriorMM = previousDateSplit[1]
                val oneDayPriorYYYY = previousDateSplit[2]

                // fetch today's flight status I5
                flightStatusReqDataI5Today = FlightStatusRequest(
                    "",
                    toCode,
                    fromCode,
                    "1",
                    "", "",
                    "",
                    previousDateDD,
                    "18",
                    "30",
                    previousDateMM,
                    previousDateYYYY,
                    "",
                    todayDateDD,
                    "18",
                    "30",
                    todayDateMM,
                    todayDateYYYY, ""
                )
                // The request's arguments line up with the property order that fetchFlightStatus
                // copies. arr is toCode, dep is fromCode, and the from-date is yesterday and the
                // to-date today, both with the same "18" and "30" values, so the window spans
                // exactly one day.
                flightStatusViewModel.setFlightStatus(flightStatusReqDataI5Today)
                // fetchFlightStatus reads the view model's current flightStatus, not the local
                // request, so this call has to come after the matching setFlightStatus. The same
                // pairing holds for tomorrow and yesterday.
                flightStatusViewModel.fetchTodayFlightStatus(fetchFlightStatus())

                // the same station lists are shared by all three IX requests
                val fromCodes = ArrayList<String>()
                fromCodes.add(fromCode)
                val toCodes = ArrayList<String>()
                toCodes.add(toCode)

                // today's flight status for IX
                flightStatusReqI5IXDataToday = FlightStatusIXRequest(
                    todayDateIX,
                    "",
                    "IX",
                    fromCodes,
                    toCodes)

                // The IX request is stored in the view model and also passed straight to the
                // fetch, so this fetch does not depend on the stored value.
                flightStatusViewModel.setFlightStatusIX(flightStatusReqI5IXDataToday)
                flightStatusViewModel.fetchTodayFlightStatusByRouteIX(flightStatusReqI5IXDataToday)


                // fetch tomorrow's flight status I5
                flightStatusReqDataI5Tomorrow = FlightStatusRequest(
                    "",
                    toCode,
                    fromCode,
                    "1",
                    "", "",
                    "",
                    todayDateDD,
                    "18",
                    "30",
                    todayDateMM,
                    todayDateYYYY,
                    "",
                    nextDateDD,
                    "18",
                    "30",
                    nextDateMM,
                    nextDateYYYY, ""
                )
                // The tomorrow window runs from today to tomorrow, one day later than the today
                // window, with the same "18" and "30" values.
                flightStatusViewModel.setFlightStatus(flightStatusReqDataI5Tomorrow)
                flightStatusViewModel.fetchTomorrowFlightStatus(fetchFlightStatus())

                // tomorrow's flight status for IX
                flightStatusReqI5IXDataTomorrow = FlightStatusIXRequest(
                    tomorrowDateIX,
                    "",
                    "IX",
                    fromCodes,
                    toCodes)

                flightStatusViewModel.setFlightStatusIX(flightStatusReqI5IXDataTomorrow)
                flightStatusViewModel.fetchTomorrowFlightStatusByRouteIX(flightStatusReqI5IXDataTomorrow)

                // fetch yesterday's flight status I5
                flightStatusReqDataI5Yesterday = FlightStatusRequest(
                    "",
                    toCode,
                    fromCode,
                    "1",
                    "", "",
                    "",
                    oneDayPriorDD,
                    "18",
                    "30",
                    oneDayPriorMM,
                    oneDayPriorYYYY,
                    "",
                    previousDateDD,
                    "18",
                    "30",
                    previousDateMM,
                    previousDateYYYY, ""
                )
                // The yesterday window runs from the day before yesterday (oneDayPrior*) to
                // yesterday (previousDate*).
                flightStatusViewModel.setFlightStatus(flightStatusReqDataI5Yesterday)
                flightStatusViewModel.fetchYesterdayFlightStatus(fetchFlightStatus())

                // yesterday's flight status for IX
                flightStatusReqI5IXDataYesterday = FlightStatusIXRequest(
                    yesterdayDateIX,
                    "",
                    "IX",
                    fromCodes,
                    toCodes)

                flightStatusViewModel.setFlightStatusIX(flightStatusReqI5IXDataYesterday)
                flightStatusViewModel.fetchYesterdayFlightStatusByRouteIX(flightStatusReqI5IXDataYesterday)

                // All six fetches are started before navigating, on a view model that belongs to
                // the activity and therefore outlives this screen.
                findNavController().navigate(R.id.action_fragmentFlightStatus_to_flightStatusListFragment)

            }
        }

        // After it navigates, this listener also makes both comma separators visible. The other
        // five station views below only navigate.
        binding.editTextFrom.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "fromDestination"
                )
            )
            binding.space.visibility=View.VISIBLE
            binding.space1.visibility=View.VISIBLE
        }
        // Origin triggers (layout1, txtfromcity, editTextFrom) pass "fromDestination". Destination
        // triggers (layout2, editTextTo, textToCityName) pass "toDestination".
        binding.layout1.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "fromDestination"
                )
            )
        }
        binding.layout2.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "toDestination"
                )
            )
        }
        binding.txtfromcity.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "fromDestination"
                )
            )
        }
        binding.editTextTo.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "toDestination"
                )
            )
        }
        binding.textToCityName.setOnClickListener {
            findNavController().navigate(
                FragmentFlightStatusDirections.actionFragmentFlightStatusToSearchFragment(
                    "toDestination"
                )
            )
        }

        binding.npsFeedbackButton.setOnClickListener {
            // lifecycleScope follows the fragment, not its view. Its coroutines already start on
            // the main dispatcher, so withContext(Dispatchers.Main) stays on the main thread. The
            // user's name is sent as first and last name joined with no space, and a null
            // screenTitle is sent as "".
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                            .toString() + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL)
                            .toString()
                    )
                }
            }
        }
    }

    /**
     * Copies every field of the view model's current flightStatus into a new FlightStatusRequest.
     * If that value is null, every field is null. The result depends on whatever setFlightStatus
     * stored last, which is why each fetch call directly follows its set call.
     */
    private fun fetchFlightStatus(): FlightStatusReqWrapper {
        val flightStatusReqData1 = FlightStatusRequest(
            flightStatusViewModel.flightStatus.value?.aCType,
            flightStatusViewModel.flightStatus.value?.arr,
            flightStatusViewModel.flightStatus.value?.dep,
            flightStatusViewModel.flightStatus.value?.depArrMode,
            flightStatusViewModel.flightStatus.value?.flightCarrier,
            flightStatusViewModel.flightStatus.value?.flightLegCd,
            flightStatusViewModel.flightStatus.value?.flightNum,
            flightStatusViewModel.flightStatus.value?.fromDD,
            flightStatusViewModel.flightStatus.value?.fromHH,
            flightStatusViewModel.flightStatus.value?.fromMMin,
            flightStatusViewModel.flightStatus.value?.fromMMonth,
            flightStatusViewModel.flightStatus.value?.fromYYYY,
            flightStatusViewModel.flightStatus.value?.pSW,
            flightStatusViewModel.flightStatus.value?.toDD,
            flightStatusViewModel.flightStatus.value?.toHH,
            flightStatusViewModel.flightStatus.value?.toMMin,
            flightStatusViewModel.flightStatus.value?.toMMonth,
            flightStatusViewModel.flightStatus.value?.toYYYY,
            flightStatusViewModel.flightStatus.value?.uN
        )

        return FlightStatusReqWrapper(flightStatusReqData1)
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RouteStatusFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RouteStatusFragment().apply {
                // The params go into arguments rather than fields, so they survive the fragment
                // being recreated and onCreate can read them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
