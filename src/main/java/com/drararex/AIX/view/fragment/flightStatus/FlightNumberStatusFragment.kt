/*
 * Lets the user look up a flight by its number. A text watcher changes the find button's
 * background as the field fills or empties. The find button checks the entry, builds status
 * requests for yesterday, today and tomorrow, hands them to the shared FlightStatusViewModel and
 * navigates to the result list. The selected flight type decides the request shape: for I5 each
 * request holds a start and end day and time split into separate strings, and for IX it holds one
 * year-month-day date. setupListener runs on every onStart. The binding exists only between
 * onCreateView and onDestroyView. Two more buttons open a web page and a feedback form filled from
 * stored user data.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFlightNumberStatusBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusReqWrapper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusRequest
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.fetchTomorrowFlightStatusIX
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FlightNumberStatusFragment : Fragment() {
    /**
     * Backing field for the view binding; it is null before onCreateView and again after
     * onDestroyView, so the view's lifetime decides when it is valid.
     */
    private var _binding: FragmentFlightNumberStatusBinding? = null
    /**
     * Non-null view of _binding; any access outside the view's lifetime, such as from a listener
     * firing after onDestroyView, throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * sharedViewModel scopes the instance to the hosting activity, so the list fragment reached by
     * navigation reads the same requests and results that this fragment sets.
     */
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel()
    /**
     * The six request fields hold the last built request for each day and carrier type; each click
     * of the find button replaces them.
     */
    private var flightStatusReqDataToday = FlightStatusRequest()
    private var flightStatusIXRequestToday = FlightStatusIXRequest()
    private var flightStatusReqDataTomorrow = FlightStatusRequest()
    private var flightStatusIXReqDataTomorrow = FlightStatusIXRequest()
    private var flightStatusReqDataYesterday = FlightStatusRequest()
    private var flightStatusIXRequestYesterday = FlightStatusIXRequest()
    val homeViewModel: HomeViewModel by sharedViewModel()
    private val flightConstant = "I5"
    /**
     * Day-first pattern used for I5 requests; splitting its output on "-" yields day, month and
     * year at indexes 0, 1 and 2, each zero-padded, such as "05" and "03". Locale.US keeps the
     * digits ASCII whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    /**
     * Year-first pattern used as a single date string in IX requests.
     */
    private val dateFormatIX = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val flightNumberRegex = Pattern.compile("$flightConstant[0-9]{4}")
    /**
     * Holds the watcher currently attached to the flight number field so that a later
     * setupListener call can detach it before adding a new one.
     */
    private var flightNumberWatcher: TextWatcher? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFlightNumberStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are cleared here because the watcher and the binding point into the
        // destroyed view hierarchy, and keeping them would hold that view in memory.
        flightNumberWatcher = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Listeners are wired in onStart rather than onCreateView, so they are set again each time
        // the fragment becomes visible; setupListener detaches the old watcher to keep them from
        // piling up.
        setupListener()

        val params: Bundle?
        params = AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, params)
    }

    private fun setupListener() {
        // When the view comes back with text still in the field, no text change fires, so the
        // enabled background is set here directly.
        if (binding.editTextFlightNumber.text.isNotEmpty()) {
            binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_enable)
        }
        // Without this removal, each onStart would add another watcher to the same field and every
        // keystroke would run all of them.
        flightNumberWatcher?.let { binding.editTextFlightNumber.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming with it <= ' ' drops spaces and control characters, so a field holding
                // only spaces counts as empty and gets the disabled background.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_enable)
                }
            }


            // Receives the text as it is before the change, so the result here can differ from the
            // other two callbacks; afterTextChanged runs last and sets the final background.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_enable)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_disable)
                } else {
                    binding.btnFindFlight.setBackgroundResource(R.drawable.rounded_border_enable)
                }
            }
        }
        flightNumberWatcher = watcher
        binding.editTextFlightNumber.addTextChangedListener(watcher)
        // The button changes only its background, not its enabled state, so this handler always
        // runs and must do its own validation.
        binding.btnFindFlight.setOnClickListener {

            // The keyboard is hidden first so that the error views, or the next screen, are not
            // covered by it.
            Utils.hideSoftKeyboard(requireActivity())
            // Rejects an empty field or the text "000" in any letter case. The field then gets an
            // error background and both error views are shown, and the handler returns before any
            // request is sent.
            if (binding.editTextFlightNumber.text.toString().isEmpty() || binding.editTextFlightNumber.text.toString()
                            .equals("000", ignoreCase = true) || binding.editTextFlightNumber.text.toString().equals(
                                    "000",
                                    ignoreCase = true
                            )) {
                binding.toastMessage.visibility = View.VISIBLE
                binding.editTextFlightNumber.setBackgroundResource(R.drawable.rectangle_error)
                binding.invalidFlightDesc.visibility = View.VISIBLE
                binding.editTextFlightNumber.isCursorVisible = false
                return@setOnClickListener
            } else if (binding.editTextFlightNumber.text.toString().length > 11) {
                binding.toastMessage.visibility = View.VISIBLE
                binding.editTextFlightNumber.setBackgroundResource(R.drawable.rectangle_error)
                binding.invalidFlightDesc.visibility = View.VISIBLE
                binding.editTextFlightNumber.isCursorVisible = false
                return@setOnClickListener
            } else {
                val flightNumber = binding.editTextFlightNumber.text.toString()
                // A single Calendar instance is moved step by step: starting at now, +1 day gives
                // tomorrow, -2 gives yesterday and -1 more gives the day before yesterday.
                // Calendar rolls months and years over, so on the first day of a month,
                // yesterday's split holds the previous month's last day and month number.
                val c = Calendar.getInstance()
                val todayDateTime = c.time
                val todayDate = dateFormat.format(todayDateTime)
                val todayDateIX = dateFormatIX.format(todayDateTime)
                val todayDateSplit = todayDate.split("-")
                val todayDay = todayDateSplit[0]
                val todayMonth = todayDateSplit[1]
                val todayYear = todayDateSplit[2]
                c.add(Calendar.DAY_OF_MONTH, 1)
                val tomorrowDateTime = c.time
                val tomorrowDate = dateFormat.format(tomorrowDateTime)
                val tomorrowDateIX = dateFormatIX.format(tomorrowDateTime)
                val tomorrowDateSplit = tomorrowDate.split("-")
                val tomorrowDay = tomorrowDateSplit[0]
                val tomorrowMonth = tomorrowDateSplit[1]
                val tomorrowYear = tomorrowDateSplit[2]
                c.add(Calendar.DAY_OF_MONTH, -2)
                val yesterdayDateTime = c.time
                val yesterdayDate = dateFormat.format(yesterdayDateTime)
                val yesterdayDateIX = dateFormatIX.format(yesterdayDateTime)
                val yesterdayDateSplit = yesterdayDate.split("-")
                val yesterdayDay = yesterdayDateSplit[0]
                val yesterdayMonth = yesterdayDateSplit[1]
                val yesterdayYear = yesterdayDateSplit[2]
                // Day before yesterday is needed only as the start of the I5 yesterday window; IX
                // requests have no start date, so no year-first form is made for it.
                c.add(Calendar.DAY_OF_MONTH, -1)
                val beforeYesterdayDateTime = c.time
                val beforeYesterdayDate = dateFormat.format(beforeYesterdayDateTime)
                val beforeYesterdayDateSplit = beforeYesterdayDate.split("-")
                val beforeYesterdayDay = beforeYesterdayDateSplit[0]
                val beforeYesterdayMonth = beforeYesterdayDateSplit[1]
                val beforeYesterdayYear = beforeYesterdayDateSplit[2]
                // Stores the selected type in the shared view model so that the result screen can
                // tell which request shape was used.
                flightStatusViewModel.setFlightType(binding.flightType.selectedItem.toString())
                // selectedItem is compared with the literal strings, so any other spinner value
                // matches neither branch: no request is sent, but navigation below still happens.
                if (binding.flightType.selectedItem == "I5") {
                    // Each request spans 18:30 of the previous day to 18:30 of the target day
                    flightStatusReqDataToday = FlightStatusRequest(
                                    "",
                                    "",
                                    "",
                                    "1",
                                    "",
                                    "",
                                    flightNumber,
                                    yesterdayDay,
                                    "18",
                                    "30",
                                    yesterdayMonth,
                                    yesterdayYear,
                                    "",
                                    todayDay,
                                    "18",
                                    "30",
                                    todayMonth,
                                    todayYear,
                                    ""
                            )
                    // setFlightStatus comes before each fetch because fetchFlightStatus builds its
                    // wrapper from flightStatus.value, and this keeps each fetch tied to the
                    // request just set.
                    flightStatusViewModel.setFlightStatus(flightStatusReqDataToday)
                    flightStatusViewModel.fetchTodayFlightStatus(fetchFlightStatus())

                    // Tomorrow's window runs from today 18:30 to tomorrow 18:30, so it meets the
                    // end of today's window with no gap.
                    flightStatusReqDataTomorrow = FlightStatusRequest(
                                    "",
                                    "",
                                    "",
                                    "1",
                                    "",
                                    "",
                                    flightNumber,
                                    todayDay,
                                    "18",
                                    "30",
                                    todayMonth,
                                    todayYear,
                                    "",
                                    tomorrowDay,
                                    "18",
                                    "30",
                                    tomorrowMonth,
                                    tomorrowYear,
                                    ""
                            )
                    flightStatusViewModel.setFlightStatus(flightStatusReqDataTomorrow)
                    flightStatusViewModel.fetchTomorrowFlightStatus(fetchFlightStatus())

                    // Yesterday's window starts on the day before yesterday, so the three windows
                    // together cover three consecutive days.
                    flightStatusReqDataYesterday = FlightStatusRequest(
                                    "",
                                    "",
                                    "",
                                    "1",
                                    "",
                                    "",
                                    flightNumber,
                                    beforeYesterdayDay,
                                    "18",
                                    "30",
                                    beforeYesterdayMonth,
                                    beforeYesterdayYear,
                                    "",
                                    yesterdayDay,
                                    "18",
                                    "30",
                                    yesterdayMonth,
                                    yesterdayYear,
                                    ""
                            )
                    flightStatusViewModel.setFlightStatus(flightStatusReqDataYesterday)
                    flightStatusViewModel.fetchYesterdayFlightStatus(fetchFlightStatus())
                } else if (binding.flightType.selectedItem == "IX") {
                    // IX requests take the year-first date, the typed number and carrier "IX",
                    // with both list arguments empty.
                    flightStatusIXRequestToday = FlightStatusIXRequest(
                            todayDateIX,
                            flightNumber,
                            "IX",
                            arrayListOf(),
                            arrayListOf()
                    )
                    flightStatusViewModel.setFlightStatusIX(flightStatusIXRequestToday)
                    // For IX the request object is passed straight to the fetch after being
                    // stored, so no wrapper is built from flightStatus.
                    flightStatusViewModel.fetchTodayFlightStatusIX(flightStatusIXRequestToday)

                    flightStatusIXReqDataTomorrow = FlightStatusIXRequest(
                            tomorrowDateIX,
                            flightNumber,
                            "IX",
                            arrayListOf(),
                            arrayListOf()
                    )
                    flightStatusViewModel.setFlightStatusIX(flightStatusIXReqDataTomorrow)
                    flightStatusViewModel.fetchTomorrowFlightStatusIX(flightStatusIXReqDataTomorrow)

                    flightStatusIXRequestYesterday = FlightStatusIXRequest(
                            yesterdayDateIX,
                            flightNumber,
                            "IX",
                            arrayListOf(),
                            arrayListOf()
                    )
                    flightStatusViewModel.setFlightStatusIX(flightStatusIXRequestYesterday)
                    flightStatusViewModel.fetchYesterdayFlightStatusIX(flightStatusIXRequestYesterday)
                }
                // Navigation happens right after the fetch calls are made, without waiting for any
                // result.
                findNavController().navigate(R.id.action_fragmentFlightStatus_to_flightStatusListFragment)
            }
        }

        binding.txtInvalidDesc5.setOnClickListener {
            // ACTION_VIEW with a web URI lets the system pick an app, usually a browser, to show
            // the flight status page; activity?. skips the call if the fragment is no longer
            // attached.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.carrier.example/flightstatus")
            activity?.startActivity(intent)
        }
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                // withContext(Dispatchers.Main) keeps the preference reads and the form launch on
                // the main thread, because requireActivity and the form need the UI thread.
                withContext(Dispatchers.Main) {
                    val feedbackNpsId = AAIAppHelper.feedbackNpsid
                    val userId = Utils.getString(requireActivity(), AAIAppHelper.USER_ID)
                    // The current screen title from the shared HomeViewModel is the screen name,
                    // and an empty string is used when no title has been set.
                    val screenName = homeViewModel.screenTitle.value ?: ""
                    val userEmail =
                            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL)
                    val userFirstName =
                            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                    val userLastName =
                            Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME)

                    // First and last name are joined with no separator, so "Ann" and "Lee" are
                    // sent as "AnnLee". The id, user id, screen name and email come from the
                    // values read just above.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                            requireActivity(),
                            feedbackNpsId,
                            "$userId",
                            true,
                            false,
                            false,
                            true,
                            screenName,
                            "$userFirstName$userLastName",
                            "$userEmail",
                    )
                }
            }
        }
    }

    /**
     * Copies every field of the view model's current flightStatus into a new request inside a
     * wrapper. If flightStatus.value is null, each field becomes null, so callers set the request
     * first.
     */
    private fun fetchFlightStatus(): FlightStatusReqWrapper {
        return FlightStatusReqWrapper(
                flightStatusRequest = FlightStatusRequest(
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
        )
    }

    private fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

}
