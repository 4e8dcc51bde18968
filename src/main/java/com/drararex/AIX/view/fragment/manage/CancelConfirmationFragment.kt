/*
 * Shows a cancel-booking confirmation screen and, when the user confirms, either commits the
 * cancellation directly or first requests a refund and commits only after the refund succeeds. The
 * ManageViewModel, CheckInViewModel and HomeViewModel are scoped to the hosting activity, so this
 * fragment reads booking, PNR and screen-title state that earlier screens placed there.
 * onCreateView fills the journey cards from the PNR data, wires the Done and feedback buttons, and
 * starts observing refundStatus. On the refund path, btnDone calls refundAmount, which calls
 * manageViewModel.refundAmount, and the refundStatus observer then calls commitCancelBooking and
 * navigates to the booking status dialog.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentCancelConfirmationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CancelConfirmationFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Backing field for the view binding; it is set in onCreateView, and the binding getter throws
     * if it is read while this is still null.
     */
    private var _binding: FragmentCancelConfirmationBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so it holds the booking state, cancel selections and refund status set up
     * by earlier manage screens; NONE skips locking because it is read only from main-thread
     * callbacks.
     */
    private val manageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ManageViewModel>(owner = {
            ViewModelOwner.from(requireActivity())
        })
    }
    /**
     * Also activity-scoped; it supplies withPnrData, which holds the booking shown here, and
     * navToken, which is used in the refund request.
     */
    private val checkInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CheckInViewModel>(owner = {
            ViewModelOwner.from(requireActivity())
        })
    }
    /**
     * Parses journey timestamps such as ...T14:05:00; formatTime and formatDate share this
     * instance, and all three formatters use the device default locale and time zone.
     */
    private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputTimeFormatter = SimpleDateFormat("HH:mm")
    private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd yyyy")
    /**
     * Resolved from Koin on first use; findStationName searches its station list.
     */
    private val stationRepository: StationRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StationRepository>()
    }
    /**
     * Supplies the screen title that is passed to the feedback form.
     */
    internal val homeViewModel:HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeViewModel>(owner = {
            ViewModelOwner.from(requireActivity())
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setUpView and the listeners touch its views, so it is
        // created first.
        _binding = FragmentCancelConfirmationBinding.inflate(inflater, container, false)
        var activity = activity as MainActivity?
        activity?.getToolBar(getString(R.string.cancel_booking))
        // Views are filled once from the current view model values, then the button handlers are
        // attached, then the refund observer is registered.
        setUpView()
        setUpListeners()
        setUpViewModel()
        // Logs a screen-view event for this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    private fun setUpListeners() {
        binding.btnDone.setOnClickListener {
            // Balance still due after cancellation; it is null when the booking state is not
            // loaded.
            val paymentValue = manageViewModel.bookingInStateResponse.value?.data?.breakdown?.balanceDue
            // Compares the Double's text form. 0.0 prints "0.0" and skips the refund. null prints
            // "null" and, like any non-zero balance such as -1500.0, goes to refundAmount.
            if (paymentValue.toString() == "0.0" ) {
                // The commit is requested and navigation happens right away, without waiting for
                // the commit result.
                commitCancelBooking()
                findNavController().navigate(R.id.action_cancelConfirmationFragment_to_bookingStatusDialog)
            } else {
                // call the refund amount view model
                refundAmount()
            }
        }

        // Opens the feedback form with the user id, the current screen title and the decrypted
        // name and email; first and last names are joined with no separator.
        binding.npsFeedbackButton.setOnClickListener {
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
                        homeViewModel?.screenTitle?.value ?: "",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString(),
                    )
                }
            }
        }
    }
    /**
     * Commits the pending cancellation using the anonymous token from the PNR lookup; a missing
     * token is passed as the text "null".
     */
    private fun commitCancelBooking() {
        manageViewModel.manageCommitBooking(checkInViewModel.withPnrData.value?.data?.anonymousToken.toString())
    }

    private fun setUpView() {
        // Each section is shown or hidden only when its flag is true or false; a null flag leaves
        // the layout default.
        if (manageViewModel.isCancelOnwardChecked.value == true) {
            binding.onwardLayout.visibility = View.VISIBLE
            binding.lineLayout1.visibility = View.VISIBLE

        } else if (manageViewModel.isCancelOnwardChecked.value == false) {
            binding.onwardLayout.visibility = View.GONE
            binding.lineLayout1.visibility = View.GONE

        }
        if (manageViewModel.isCancelReturnChecked.value == true) {
            binding.returnLayout.visibility = View.VISIBLE
            binding.lineLayout.visibility = View.VISIBLE
        } else if (manageViewModel.isCancelReturnChecked.value == false) {
            binding.returnLayout.visibility = View.GONE
            binding.lineLayout.visibility = View.GONE
        }

        // The journey count as text decides the trip type. "2" fills both cards as a round trip
        // and "1" fills only the onward card. Anything else, including "null" when no PNR data is
        // loaded, leaves the trip type and cards unfilled.
        val pnrValue = checkInViewModel.withPnrData.value?.data?.data?.journeys?.size.toString()
        if (pnrValue=="2"){
            binding.txtTripType.text= "Round Trip"
            setOnwardJourneyDetails()
            setReturnJourneyDetails()
        }
       if (pnrValue=="1"){
            binding.txtTripType.text= "One Way"
           setOnwardJourneyDetails()
        }
        binding.txtPnr.text= checkInViewModel.withPnrData.value?.data?.data?.recordLocator
        // The guest count is the number of passengers; for example, three passengers shows
        // Guest:3.
        binding.txtGuestCount.text= "Guest:"+checkInViewModel.withPnrData.value?.data?.data?.passengers?.size
    }

    /**
     * Fills the onward card from journeys[0]; the departure and arrival timestamps must be present
     * because formatDate is called with a non-null assertion.
     */
    private fun setOnwardJourneyDetails() {
        // let runs on null too, so a missing origin shows "null," because String?.plus prints
        // null.
        binding.txtDepartureStationCode.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin.let {
                it + ","
            }
        binding.txtArrivalStationCode.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination.let {
                it + ","
            }

        // Holds null when the code is not in the station list, which the TextView shows as empty.
        binding.txtDepartureStationName.text = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?.let {
             findStationName( it)
        }
        binding.txtArrivalStationName.text = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?.let {
            findStationName( it)
        }

        // For example, a departure ending in T14:05:00 shows 14:05.
        binding.txtDepartureTime.text =checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?.let { formatTime(it) }
        binding.txtDepartureDate.text= checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure.let { formatDate(it!!) }
        binding.txtArrivalDate.text= checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival.let { formatDate(it!!) }
        binding.txtArrivalTime.text =checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival?.let { formatTime(it) }
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.flightReference

        // The departure flight number comes from the first segment and the arrival one from the
        // last, so a single-segment journey shows the same flight twice; carrier XX with
        // identifier 123 renders as "|  XX 123".
        val flightNumber = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.first()?.identifier?.identifier.toString()
        val carrierCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.first()?.identifier?.carrierCode.toString()

        val arrivalFlightNumber = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.last()?.identifier?.identifier.toString()
        val arrivalCarrierCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.last()?.identifier?.carrierCode.toString()
        binding.txtDepartureFlightNumber.text= "|  $carrierCode $flightNumber"
        binding.txtArrivalFlightNumber.text= "|  $arrivalCarrierCode $arrivalFlightNumber"
    }
    /**
     * Works like the onward card but reads journeys[1] and writes to the views suffixed 1; it is
     * called only for two-journey bookings.
     */
    private fun setReturnJourneyDetails() {
        binding.txtDepartureStationCode1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.origin.let {
                it + ","
            }
        binding.txtArrivalStationCode1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.destination.let {
                it + ","
            }

        binding.txtDepartureStationName1.text = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.origin?.let {
            findStationName( it)
        }
        binding.txtArrivalStationName1.text = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.destination?.let {
            findStationName( it)
        }

        binding.txtDepartureTime1.text =checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?.let { formatTime(it) }
        binding.txtDepartureDate1.text= checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure.let { formatDate(it!!) }
        binding.txtArrivalDate1.text= checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.arrival.let { formatDate(it!!) }
        binding.txtArrivalTime1.text =checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.arrival?.let { formatTime(it) }
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.flightReference

        val flightNumber = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.first()?.identifier?.identifier.toString()
        val carrierCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.first()?.identifier?.carrierCode.toString()

        val arrivalFlightNumber = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.last()?.identifier?.identifier.toString()
        val arrivalCarrierCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.last()?.identifier?.carrierCode.toString()
        binding.txtDepartureFlightNumber1.text= "|  $carrierCode $flightNumber"
        binding.txtArrivalFlightNumber1.text= "|  $arrivalCarrierCode $arrivalFlightNumber"
    }
    /**
     * Reformats a timestamp to the 24-hour hour and minute; parse throws ParseException if the
     * text does not match the input pattern.
     */
    private fun formatTime(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputTimeFormatter.format(date!!)
    }
    /**
     * Reformats a timestamp to abbreviated weekday, abbreviated month, two-digit day and
     * four-digit year.
     */
    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date!!)
    }

    /**
     * Linear search by exact station code; it returns the first match's name, or null if there is
     * none.
     */
    private fun findStationName(stationCode: String): String? {
        return stationRepository.sourceStationList.find { it.stationCode == stationCode }?.stationName
    }

    private fun setUpViewModel() {
        // Catches an IllegalArgumentException from registering the observer and only prints it, so
        // the screen then has no refund handling.
        try {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed
            // and is registered again on each onCreateView.
            manageViewModel.refundStatus.observe(viewLifecycleOwner) {
                if (it.status == Status.SUCCESS) {
                    // Reads errors from the LiveData's current value rather than the emitted one;
                    // errors counts as absent only when it is null, whose text form is "null".
                    val error = manageViewModel.refundStatus.value?.data?.errors
                    if (error.toString()=="null"){
                        commitCancelBooking()
                        findNavController().navigate(R.id.action_cancelConfirmationFragment_to_bookingStatusDialog)
                    }else {
                        Utils.showSnackbar(requireActivity(), "Refund request failed")
                    }
                } else if (it?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (it.status == Status.ERROR) {
                    if (it?.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(requireActivity(), "Request Failed")
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
    /**
     * Builds a refund of the balance due against the first recorded payment; with no payments
     * nothing is sent, and the Done tap has no further effect.
     */
    private fun refundAmount(){
        val navToken = checkInViewModel.navToken
        if ((manageViewModel.bookingInStateResponse.value?.data?.payments?.size ?: 0) > 0){
            val currencyCode = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.amounts?.currencyCode.toString()
            val paymentKey = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.paymentKey.toString()
            val paymentCode = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.code.toString()
            // Strips a leading minus from the balance text, so -1500.0 becomes 1500.0; a null
            // balance becomes "null".
            val amountDue = manageViewModel.bookingInStateResponse.value?.data?.breakdown?.balanceDue.toString().removePrefix("-")
            // The fixed code "CXL" and type "refund" are sent with the amount, the currency and
            // the first payment's key and code, and navToken wraps the request.
            val refundAmountRequest= RefundAmountRequest("CXL",amountDue,"refund",currencyCode,paymentKey,paymentCode)
            val refundAmountReqWrapper = RefundAmountReqWrapper(navToken,refundAmountRequest)
            manageViewModel.refundAmount(refundAmountReqWrapper)
        }
    }
    /**
     * As a member extension, this takes precedence over the standard library's String.removePrefix
     * inside this class; the receiver is returned unchanged when the prefix is absent.
     */
    private fun String.removePrefix(prefix: String): String {
        return if (this.startsWith(prefix)) {
            this.substring(prefix.length)
        } else {
            this
        }
    }



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CancelConfirmationFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CancelConfirmationFragment().apply {
                // Values placed in arguments survive fragment recreation and are read back in
                // onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
