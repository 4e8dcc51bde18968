/*
 * Shows one booking's PNR, contact email, onward and optional return journey, and a guest list for
 * ordering or downloading travel or no-show certificates, all read from the PNR data held in the
 * activity-shared checkInViewModel. onCreateView runs analytics, initialize, setClickEvent,
 * setupViewModel and bindingData in that order. The radio group, the two journey checkboxes and
 * guest taps all lead to changeSelectCertificateType, which rebuilds the eligible guest list and
 * the download buttons' visibility from each passenger's lift status and TRCT fees. The flags
 * onWardChecked, returnChecked and certificateType live on the view model and steer that
 * filtering. Proceed-to-pay builds PassengerRequest entries in createRequest and navigates to
 * payment once the observed response reports it processed, while download taps go through
 * createDownloadPdf.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.ActivityTravelCertificateDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.SegmentC
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificate
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificateWrapper
import com.drararex.AIX.model.entity.travelCertificate.PassengerRequest
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModel
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.travelCertificate.SelectGuestAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as the SelectGuestAdapter's listener, so a guest tick comes back through onSelectGuest and
 * a per-guest download comes back through onDownload. Most paths read checkInViewModel.withPnrData
 * and throw NullPointerException when its passengers or journeys are null, so that data must be
 * loaded before this view is built.
 */
class TravelCertificateDetailFragment : Fragment(), SelectGuestAdapter.OnItemClickListener {
    //region Instance Variables
    internal lateinit var binding: ActivityTravelCertificateDetailsBinding
    private val mBinding: ActivityTravelCertificateDetailsBinding
        get() = binding
    /**
     * Number of passengers whose isClick is true, recomputed by totalCalculation and sent to the
     * payment screen as "selectGuest".
     */
    var count: Int = 0
    /**
     * Guard for the two journey download buttons: set on tap, cleared by changeClickedStatus 300
     * ms later, so taps within that window are ignored.
     */
    var isClicked: Boolean = false

    private var navController: NavController? = null
    /**
     * Null until the radio group listener runs for the first time; changeSelectCertificateType
     * compares its text, and a null button reads as the string "null", matching neither label.
     */
    private var radioButton: RadioButton? = null
    /**
     * Created in bindingData, which runs after initialize, so the updateGuests calls made during
     * initialize hit a null adapter and do nothing.
     */
    var selectGuestAdapter: SelectGuestAdapter? = null

    /**
     * Koin's sharedViewModel scopes these to the hosting activity, so the PNR data and the checked
     * flags are the same objects other fragments of that activity see.
     */
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Holds the formatted "date  |  time" of journey 0's departure; returnDate holds the same for
     * journey 1 and stays empty when there is no return journey.
     */
    var onWardDate: String = ""
    var returnDate: String = ""
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    var noteSource = ""
    var noteDestiny = ""
    /**
     * -1 until a journey checkbox is toggled, then 1 or 2 for whichever checkbox changed last,
     * whether it was ticked or unticked; createRequest turns it into the service code.
     */
    var selectedJourney = -1
    /**
     * Refilled from the PNR passengers on each changeSelectCertificateType call and read by the
     * download buttons when collecting passenger keys.
     */
    var allPassengerList: List<PnrPassenger> = listOf()
    /**
     * Built up by createRequest, one entry per selected guest; the Proceed handler clears it first
     * so a second tap does not send duplicates.
     */
    var paramList: ArrayList<PassengerRequest> = arrayListOf()
    /**
     * Guests eligible for the current certificate type and ticked journey, rebuilt by
     * changeSelectCertificateType; the radio listener replaces it with a new list, and each
     * refresh passes the current one to updateGuests.
     */
    var selectArrayList: ArrayList<PnrPassenger> = arrayListOf()
    //endregion

    //region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActivityTravelCertificateDetailsBinding.inflate(inflater, container, false)
        // Order matters: initialize runs changeSelectCertificateType before setClickEvent attaches
        // listeners and before bindingData creates the adapter, so that first pass only sets the
        // download buttons' visibility.
        analyticsSetup()
        initialize()
        setClickEvent()
        setupViewModel()
        bindingData()
        return mBinding.root
    }
    //endregion

    //region Initialization and Setup
    fun initialize() {
        // The safe cast means the toolbar title is set only when the host is MainActivity; other
        // hosts skip it without failing.
        val mainActivity = activity as? MainActivity
        mainActivity?.getToolBar(getString(R.string.travel_certificate))
        AppState.setNavFlow(NavigationFlow.TRAVEL_CERTIFICATE)
        binding.apply {
            // Proceed-to-pay starts disabled and half transparent; onSelectGuest enables it on the
            // first guest tick.
            rvProceedPay.isEnabled = false
            rvProceedPay.alpha = 0.5f
        }
        checkInViewModel.fetchPaymentAmount()
        // The radio group listener is not yet attached here, so this click checks the travel
        // button without running the listener and radioButton stays null.
        binding.radioTravel.performClick()
        // Because radioButton is still null, this value is what lets the travel-certificate block
        // of changeSelectCertificateType run on this first pass.
        checkInViewModel.certificateType = 1
        // Context.getColor(int) exists only from API 23, hence the version check; below it the
        // labels keep their layout colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.radioNoShow.setTextColor(requireActivity().getColor(R.color.flightSearchHeader))
            binding.radioTravel.setTextColor(requireActivity().getColor(R.color.light_orange_FF6423))
        }
        // Records the chosen certificate type on the shared PNR object; the radio listener
        // overwrites it with "noShow" or "travelCertificate" on each change.
        checkInViewModel.withPnrData.value?.data?.data?.selectCertificateType =
            "travelCertificate"
        // Throws NullPointerException if the PNR passengers are null; with no adapter yet, only
        // the download buttons' visibility is set here.
        changeSelectCertificateType()

    }

    /**
     * Logs a screen-view analytics event for this fragment class.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass, 0
            )
        )
    }

    /**
     * Renders one segment as "origin - destination carrierCode identifier".
     */
    private fun segmentText(segment: SegmentC) =
        "${segment.designator.origin} - ${segment.designator.destination} ${segment.identifier.carrierCode} ${segment.identifier.identifier}"

    /**
     * Joins one to four segments with " | " in order; with more than four only the first is shown,
     * and an empty list throws from segments[0] in the else branch.
     */
    private fun segmentsText(segments: List<SegmentC>): String {
        return when (segments.size) {
            1 -> segmentText(segments[0])
            2 -> "${segmentText(segments[0])} | ${segmentText(segments[1])}"
            3 -> "${segmentText(segments[0])} | ${segmentText(segments[1])} | ${segmentText(segments[2])}"
            4 -> "${segmentText(segments[0])} | ${segmentText(segments[1])} | ${segmentText(segments[2])} | ${
                segmentText(
                    segments[3]
                )
            }"
            else -> segmentText(segments[0])
        }
    }

    /**
     * Fills the header views from the loaded PNR, sets up the onward and return rows, then resets
     * both journey flags and attaches the guest adapter. Nothing is filled when withPnrData has no
     * value, but the adapter is still created.
     */
    private fun bindingData() {
        checkInViewModel.withPnrData.value?.let {
            binding.txtPnrValue.text = it.data?.data?.recordLocator
            binding.txtNameValue.text = it.data?.data?.contacts?.P?.emailAddress
            // With no designator on journey 0 the onward checkbox and text are hidden and the
            // onward label is set to an empty string.
            val onWard = when (it.data?.data?.journeys?.get(0)?.designator) {
                null -> {
                    binding.cbSelectDetails.visibility = View.GONE
                    binding.txtOnWardValue.visibility = View.GONE
                    ""
                }
                else -> {
                    val segments = it.data?.data?.journeys?.get(0)?.segments
                    // The onward checkbox is enabled only when Utils.dateValidation is false for
                    // journey 0's arrival, which is the same test createRequest applies before
                    // sending a request.
                    binding.cbSelectDetails.isEnabled = !(Utils.dateValidation(
                        it.data?.data?.journeys?.get(0)?.designator?.arrival.toString()
                    ))
                    onWardDate = "${
                        Utils.formatViewableDateFromString(
                            it.data?.data?.journeys?.get(
                                0
                            )?.designator?.departure.toString()
                        )
                    }  |  ${
                        Utils.convertedToTime(
                            it.data?.data?.journeys?.get(
                                0
                            )?.designator?.departure.toString()
                        )
                    }"
                    noteSource = it.data?.data?.journeys?.get(0)?.designator?.origin.toString()
                    // The onward label is the joined segment text; null segments throw rather than
                    // showing an empty row.
                    segments?.let { it1 -> segmentsText(it1) } ?: throw NullPointerException()
                }
            }
            binding.txtOnWardValue.text = onWard
            binding.txtOnWardDateTime.text = onWardDate
            // A null journey list throws here; the count decides whether the return row is built
            // (more than one journey) or hidden.
            val journeys = it.data?.data?.journeys?.size ?: throw NullPointerException()
            when {
                journeys > 1 -> {
                    // Reached only with at least two journeys; the null branch covers a null
                    // element or a broken chain and hides the return row.
                    when (it.data?.data?.journeys?.get(1)) {
                        null -> {
                            binding.cbReturn.visibility = View.GONE
                            binding.txtReturnValue.visibility = View.GONE
                            binding.txtReturnValue.text = ""
                            binding.txtReturnDateTime.text = returnDate
                        }
                        else -> {
                            // The return checkbox is enabled or disabled from journey 1's
                            // departure.
                            binding.cbReturn.isEnabled = !(Utils.dateValidation(
                                it.data?.data?.journeys?.get(1)?.designator?.departure.toString()
                            ))
                            val segments = it.data?.data?.journeys?.get(1)?.segments
                            returnDate = "${
                                Utils.formatViewableDateFromString(
                                    it.data?.data?.journeys?.get(1)?.designator?.departure.toString()
                                )
                            }  |  ${
                                Utils.convertedToTime(
                                    it.data?.data?.journeys?.get(1)?.designator?.departure.toString()
                                )
                            }"
                            noteDestiny =
                                it.data?.data?.journeys?.get(1)?.designator?.destination.toString()
                            binding.txtReturnValue.text =
                                segments?.let { it1 -> segmentsText(it1) }
                                    ?: throw NullPointerException()
                            binding.txtReturnDateTime.text = returnDate
                        }
                    }
                }
                else -> {
                    // Single-journey bookings hide the return checkbox and text, and show the
                    // still-empty returnDate.
                    binding.cbReturn.visibility = View.GONE
                    binding.txtReturnValue.visibility = View.GONE
                    binding.txtReturnValue.text = ""
                    binding.txtReturnDateTime.text = returnDate
                }
            }
        }
        // Both checkboxes start unchecked, so the shared flags are reset to match before the
        // adapter first reads them.
        checkInViewModel.onWardChecked = 0
        checkInViewModel.returnChecked = 0
        // The adapter gets this fragment as its listener and the current selectArrayList, which is
        // empty until a journey box is ticked.
        selectGuestAdapter = SelectGuestAdapter(checkInViewModel, selectArrayList, this)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = selectGuestAdapter
    }
    //endregion

    //region Click Event Handlers
    private fun setClickEvent() {
        // Runs on every radio change. Both journey boxes are unticked and the flags zeroed, so the
        // guest list is rebuilt from nothing under the new certificate type.
        binding.radioGroup.setOnCheckedChangeListener { group, _ ->
            selectArrayList = arrayListOf()
            // Unticking a checked box fires its own listener, which calls
            // changeSelectCertificateType while radioButton still points at the previous choice;
            // the call at the end of this handler then rebuilds with the new choice.
            binding.cbSelectDetails.isChecked = false
            binding.cbReturn.isChecked = false
            checkInViewModel.onWardChecked = 0
            checkInViewModel.returnChecked = 0
            // Looked up from the group's checked id so that changeSelectCertificateType can read
            // the chosen label.
            radioButton = binding.radioGroup.findViewById(group.checkedRadioButtonId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton?.setTextColor(
                    requireActivity().getColor(
                        R.color.light_orange_FF6423
                    )
                )
            }
            // The branch is picked by comparing the lowercased label text with fixed English
            // strings, so a label text that differs from "no show" or "travel certificate" matches
            // neither and certificateType keeps its previous value.
            if (radioButton?.text.toString().lowercase() == "no show") {
                // certificateType is set before changeSelectCertificateType runs, so its travel
                // block, which also tests certificateType == 1, stays skipped for no show.
                checkInViewModel.certificateType = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.radioNoShow.setTextColor(
                        requireActivity().getColor(
                            R.color.light_orange_FF6423
                        )
                    )
                    binding.radioTravel.setTextColor(
                        requireActivity().getColor(
                            R.color.flightSearchHeader
                        )
                    )
                }
                checkInViewModel.withPnrData.value?.data?.data?.selectCertificateType =
                    "noShow"
            } else if (radioButton?.text.toString().lowercase() == "travel certificate") {
                checkInViewModel.certificateType = 1
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.radioNoShow.setTextColor(
                        requireActivity().getColor(
                            R.color.flightSearchHeader
                        )
                    )
                    binding.radioTravel.setTextColor(
                        requireActivity().getColor(
                            R.color.light_orange_FF6423
                        )
                    )
                }
                checkInViewModel.withPnrData.value?.data?.data?.selectCertificateType =
                    "travelCertificate"
            }
            // Rebuilds download visibility and the guest list for the new type with both journeys
            // unticked.
            changeSelectCertificateType()
        }

        // Requests certificates for every guest eligible on the onward journey in one call.
        binding.onWardJourneyDownload.setOnClickListener {
            // Ignores taps while a previous tap is still inside the 300 ms window.
            if (!isClicked) {
                isClicked = true
                if (Utils.isNetworkAvailable(requireActivity())) {
                    val passKeysList = ArrayList<String>()
                    for (i in allPassengerList.indices) {
                        // Status is read from the first segment of journey 0 only, keyed by
                        // passengerKey; a passenger missing from that map gets a null status and
                        // is skipped.
                        val passengerSegment =
                            (checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(0)?.segments?.get(
                                0
                            )?.passengerSegment?.get(
                                allPassengerList[i].passengerKey
                            )

                        val status = passengerSegment?.liftStatus
                        // No show accepts lift status 1, 0 or 3; travel certificate accepts only
                        // 2. Either way the passenger also needs a TRCT fee whose note is
                        // "onward", compared case-insensitively.
                        if (binding.radioNoShow.isChecked) {
                            if (status == 1 || status == 0 || status == 3) {
                                val filterFee = allPassengerList[i].fees.firstOrNull {
                                    it.code == "TRCT" && it.note.toString().lowercase() == "onward"
                                }
                                if (filterFee != null) {
                                    passKeysList.add(allPassengerList[i].passengerKey)
                                }
                            }
                        } else {
                            if (status == 2) {
                                val filterFee = allPassengerList[i].fees.firstOrNull {
                                    it.code == "TRCT" && it.note.toString().lowercase() == "onward"
                                }
                                if (filterFee != null) {
                                    passKeysList.add(allPassengerList[i].passengerKey)
                                }
                            }
                        }
                    }
                    val journeyKey =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey.toString()
                    // Called even when no passenger qualified, in which case the request carries
                    // an empty key list.
                    createDownloadPdf(passKeysList, journeyKey)
                }
                // The guard is cleared after 300 ms whether or not the network was available.
                changeClickedStatus()
            }
        }

        // Same selection as the onward button, but against journey 1's first segment and TRCT fees
        // noted "return"; journeys.get(1) throws if the booking has only one journey.
        binding.returnJourneyDownload.setOnClickListener {
            if (!isClicked) {
                isClicked = true
                if (Utils.isNetworkAvailable(requireActivity())) {
                    val passKeysList = ArrayList<String>()
                    for (i in allPassengerList.indices) {
                        val passengerSegment =
                            (checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(1)?.segments?.get(
                                0
                            )?.passengerSegment?.get(
                                allPassengerList[i].passengerKey
                            )

                        val status = passengerSegment?.liftStatus
                        if (binding.radioNoShow.isChecked) {
                            if (status == 1 || status == 0 || status == 3) {
                                val filterFee = allPassengerList[i].fees.firstOrNull {
                                    it.code == "TRCT" && it.note.toString().lowercase() == "return"
                                }
                                if (filterFee != null) {
                                    passKeysList.add(allPassengerList[i].passengerKey)
                                }
                            }
                        } else {
                            if (status == 2) {
                                val filterFee = allPassengerList[i].fees.firstOrNull {
                                    it.code == "TRCT" && it.note.toString().lowercase() == "return"
                                }
                                if (filterFee != null) {
                                    passKeysList.add(allPassengerList[i].passengerKey)
                                }
                            }
                        }
                    }
                    val journeyKey =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey.toString()
                    createDownloadPdf(passKeysList, journeyKey)
                }
                changeClickedStatus()
            }
        }
        // Each info ripple opens Utils.showDialogue with its own identifier string.
        binding.rvInfo.setOnRippleCompleteListener {
            Utils.showDialogue(requireActivity(), "1")
        }
        binding.rippleOutward.setOnRippleCompleteListener {
            Utils.showDialogue(requireActivity(), "2")
        }
        binding.rippleGuest.setOnRippleCompleteListener {
            Utils.showDialogue(requireActivity(), "3")
        }
        // selectedJourney becomes 1 on both tick and untick. For example, tick onward then tick
        // return gives 2, and createRequest sends "Return" although both boxes are ticked.
        binding.cbSelectDetails.setOnCheckedChangeListener { buttonView, status ->
            checkboxColorChange(buttonView, binding.cbSelectDetails, status)
            selectedJourney = 1
            if (status) {
                checkInViewModel.onWardChecked = 1
            } else {
                checkInViewModel.onWardChecked = 0
            }
            changeSelectCertificateType()
        }
        // Mirror of the onward box for the return journey; it sets returnChecked and
        // selectedJourney 2.
        binding.cbReturn.setOnCheckedChangeListener { buttonView, status ->
            checkboxColorChange(buttonView, binding.cbReturn, status)
            selectedJourney = 2
            if (status) {
                checkInViewModel.returnChecked = 1
            } else {
                checkInViewModel.returnChecked = 0
            }
            changeSelectCertificateType()
        }
        // Proceeds only when the app payment state reads "true" in any case and at least one
        // journey box is ticked; otherwise a downtime dialog or a snackbar is shown.
        binding.rvProceedPay.setOnRippleCompleteListener {
            if (AppState.getAppPayment().equals("true", ignoreCase = true)) {
                when {
                    binding.cbSelectDetails.isChecked || binding.cbReturn.isChecked -> {
                        paramList.clear()
                        // The date check always uses journey 0's arrival, including when only the
                        // return box is ticked.
                        createRequest(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival.toString())
                    }
                    else -> {
                        Utils.showSnackbar(
                            requireActivity(),
                            getString(R.string.SelectDetails)
                        )
                    }
                }
            } else {
                Utils.appDownTimeDialog(requireActivity())
            }
        }

        binding.npsFeedbackButton.setOnClickListener { }
    }

    /**
     * Clears isClicked 300 ms later on the main thread, which ends the download buttons' debounce
     * window.
     */
    internal fun changeClickedStatus() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            isClicked = false
        }, 300)
    }

    /**
     * Rebuilds the download buttons' visibility and selectArrayList for the current certificate
     * type. No show is chosen by radioButton's label; the travel block runs when the label is
     * travel certificate or certificateType is 1. Eligible statuses are 1, 0 or 3 for no show and
     * 2 for travel. A ticked onward box filters by journey 0, otherwise a ticked return box
     * filters by journey 1. Throws NullPointerException when passengers or journeys are null.
     */
    private fun changeSelectCertificateType() {
        selectArrayList.clear()
        // Refreshed on every call so the download handlers see the current passengers.
        allPassengerList =
            checkInViewModel.withPnrData.value?.data?.data?.passengers
                ?: throw NullPointerException()
        when {
            radioButton?.text.toString().lowercase() == "no show" -> {
                // The any check asks whether some passenger has an eligible onward status; the
                // button is then shown only if at least one such passenger also carries a TRCT fee
                // noted "onward".
                when {
                    (checkInViewModel.withPnrData.value?.data?.data
                        ?: throw NullPointerException()).passengers.any { it2 ->
                        when ((checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                            it2.passengerKey
                        )?.liftStatus) {
                            1 -> true
                            0 -> true
                            3 -> true
                            else -> false
                        }
                    } -> {
                        // firstNotNullOfOrNull walks passengers in order and stops at the first
                        // eligible one holding a matching fee. For example, if the first eligible
                        // passenger has no fee and the second has one, the second's fee is found
                        // and the button is shown.
                        val filterFee = (checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).passengers.firstNotNullOfOrNull { it2 ->
                            when ((checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                it2.passengerKey
                            )?.liftStatus) {
                                1 -> it2.fees.firstOrNull { it3 ->
                                    it3.code == "TRCT" && it3.note.toString()
                                        .lowercase() == "onward"
                                }
                                0 -> it2.fees.firstOrNull { it3 ->
                                    it3.code == "TRCT" && it3.note.toString()
                                        .lowercase() == "onward"
                                }
                                3 -> it2.fees.firstOrNull { it3 ->
                                    it3.code == "TRCT" && it3.note.toString()
                                        .lowercase() == "onward"
                                }
                                else -> null
                            }
                        }
                        when (filterFee) {
                            null -> {
                                binding.onWardJourneyDownload.visibility = View.GONE
                            }
                            else -> {
                                binding.onWardJourneyDownload.visibility = View.VISIBLE

                            }
                        }
                    }
                    else -> {
                        binding.onWardJourneyDownload.visibility = View.GONE
                    }
                }
                // Only bookings with more than one journey touch the return button; the !! throws
                // if journeys is null.
                if ((checkInViewModel.withPnrData.value?.data?.data
                        ?: throw NullPointerException()).journeys!!.size > 1
                ) {
                    when {
                        (checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).passengers.any { it2 ->
                            when ((checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                it2.passengerKey
                            )?.liftStatus) {
                                1 -> true
                                0 -> true
                                3 -> true
                                else -> false
                            }
                        } -> {
                            val filterFee = (checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).passengers.firstNotNullOfOrNull { it2 ->
                                when ((checkInViewModel.withPnrData.value?.data?.data
                                    ?: throw NullPointerException()).journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                    it2.passengerKey
                                )?.liftStatus) {
                                    1 -> it2.fees.firstOrNull { it3 ->
                                        it3.code == "TRCT" && it3.note.toString()
                                            .lowercase() == "return"
                                    }
                                    0 -> it2.fees.firstOrNull { it3 ->
                                        it3.code == "TRCT" && it3.note.toString()
                                            .lowercase() == "return"
                                    }
                                    3 -> it2.fees.firstOrNull { it3 ->
                                        it3.code == "TRCT" && it3.note.toString()
                                            .lowercase() == "return"
                                    }
                                    else -> null
                                }
                            }
                            when (filterFee) {
                                null -> {
                                    binding.returnJourneyDownload.visibility = View.GONE
                                }
                                else -> {
                                    binding.returnJourneyDownload.visibility = View.VISIBLE
                                }
                            }
                        }
                        else -> {
                            binding.returnJourneyDownload.visibility = View.GONE
                        }
                    }
                }
                // Guest eligibility is decided by the onward journey's lift status, or the return
                // journey's when only return is ticked
                for (i in allPassengerList.indices) {
                    // A ticked onward box wins, and the return flag is then ignored for filtering.
                    when (checkInViewModel.onWardChecked) {
                        1 -> {
                            when (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                0
                            )?.passengerSegment?.get(
                                allPassengerList[i].passengerKey
                            )?.liftStatus) {
                                1 -> {
                                    selectArrayList.add(allPassengerList[i])
                                    // updateGuests runs after each addition with the growing list:
                                    // three eligible guests give three calls with sizes 1, 2 and
                                    // 3. When a box is ticked but no guest qualifies it is not
                                    // called at all in this pass.
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
                                    )
                                }
                                0 -> {
                                    selectArrayList.add(allPassengerList[i])
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
                                    )
                                }
                                3 -> {
                                    selectArrayList.add(allPassengerList[i])
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {
                            when {
                                // With only the return box ticked, eligibility is taken from
                                // journey 1's lift status.
                                checkInViewModel.returnChecked == 1 -> {

                                    when (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                        1
                                    )?.segments?.get(
                                        0
                                    )?.passengerSegment?.get(
                                        allPassengerList[i].passengerKey
                                    )?.liftStatus) {
                                        1 -> {
                                            selectArrayList.add(allPassengerList[i])
                                            selectGuestAdapter?.updateGuests(
                                                checkInViewModel.onWardChecked,
                                                checkInViewModel.returnChecked_2,
                                                selectArrayList
                                            )
                                        }
                                        0 -> {
                                            selectArrayList.add(allPassengerList[i])
                                            selectGuestAdapter?.updateGuests(
                                                checkInViewModel.onWardChecked,
                                                checkInViewModel.returnChecked_2,
                                                selectArrayList
                                            )
                                        }
                                        3 -> {
                                            selectArrayList.add(allPassengerList[i])
                                            selectGuestAdapter?.updateGuests(
                                                checkInViewModel.onWardChecked,
                                                checkInViewModel.returnChecked_2,
                                                selectArrayList
                                            )
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // With neither box ticked the empty list is pushed once per
                                // passenger; with no passengers updateGuests is not called.
                                checkInViewModel.onWardChecked == 0 && checkInViewModel.returnChecked == 0 -> {
                                    selectArrayList.clear()
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
        when {
            // Not an else of the no-show block: both blocks are tested in turn, so certificateType
            // must be 0 whenever no show is chosen, or both would add guests to the same list.
            radioButton?.text.toString().lowercase() == "travel certificate" || checkInViewModel.certificateType == 1 -> {
                when {
                    (checkInViewModel.withPnrData.value?.data?.data
                        ?: throw NullPointerException()).passengers.any { it2 ->
                        when ((checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                            it2.passengerKey
                        )?.liftStatus) {
                            // Only lift status 2 qualifies for a travel certificate.
                            2 -> {
                                true
                            }
                            else -> false
                        }
                    } -> {
                        val filterFee = (checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).passengers.firstNotNullOfOrNull { it2 ->
                            when ((checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                it2.passengerKey
                            )?.liftStatus) {
                                2 -> {
                                    it2.fees.firstOrNull { it3 ->
                                        it3.code == "TRCT" && it3.note.toString()
                                            .lowercase() == "onward"
                                    }
                                }
                                else -> null
                            }
                        }
                        when (filterFee) {
                            null -> {
                                binding.onWardJourneyDownload.visibility = View.GONE
                            }
                            else -> {
                                binding.onWardJourneyDownload.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {
                        binding.onWardJourneyDownload.visibility = View.GONE
                    }
                }
                if ((checkInViewModel.withPnrData.value?.data?.data
                        ?: throw NullPointerException()).journeys!!.size > 1
                ) {
                    when {
                        (checkInViewModel.withPnrData.value?.data?.data
                            ?: throw NullPointerException()).passengers.any { it2 ->
                            when ((checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                it2.passengerKey
                            )?.liftStatus) {
                                2 -> {
                                    true
                                }
                                else -> false
                            }
                        } -> {
                            val filterFee = (checkInViewModel.withPnrData.value?.data?.data
                                ?: throw NullPointerException()).passengers.firstNotNullOfOrNull { it2 ->
                                when ((checkInViewModel.withPnrData.value?.data?.data
                                    ?: throw NullPointerException()).journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                    it2.passengerKey
                                )?.liftStatus) {
                                    2 -> {
                                        it2.fees.firstOrNull { it3 ->
                                            it3.code == "TRCT" && it3.note.toString()
                                                .lowercase() == "return"
                                        }
                                    }
                                    else -> null
                                }
                            }
                            when (filterFee) {
                                null -> {
                                    binding.returnJourneyDownload.visibility = View.GONE
                                }
                                else -> {
                                    binding.returnJourneyDownload.visibility = View.VISIBLE
                                }
                            }
                        }
                        else -> {
                            binding.returnJourneyDownload.visibility = View.GONE
                        }
                    }
                }
                // Same guest filtering as the no-show loop, keeping only passengers whose status
                // on the filtering journey is 2.
                for (i in allPassengerList.indices) {
                    when (checkInViewModel.onWardChecked) {
                        1 -> {
                            when (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                0
                            )?.passengerSegment?.get(
                                allPassengerList[i].passengerKey
                            )?.liftStatus) {
                                2 -> {
                                    selectArrayList.add(allPassengerList[i])
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {
                            when {
                                checkInViewModel.returnChecked == 1 -> {
                                    when (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                        1
                                    )?.segments?.get(
                                        0
                                    )?.passengerSegment?.get(
                                        allPassengerList[i].passengerKey
                                    )?.liftStatus) {
                                        2 -> {
                                            selectArrayList.add(allPassengerList[i])
                                            selectGuestAdapter?.updateGuests(
                                                checkInViewModel.onWardChecked,
                                                checkInViewModel.returnChecked_2,
                                                selectArrayList
                                            )
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                checkInViewModel.onWardChecked == 0 && checkInViewModel.returnChecked == 0 -> {
                                    selectArrayList.clear()
                                    selectGuestAdapter?.updateGuests(
                                        checkInViewModel.onWardChecked,
                                        checkInViewModel.returnChecked_2,
                                        selectArrayList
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
     * toDate is the onward journey's arrival, and the request proceeds only when
     * Utils.dateValidation rejects it (the flight has arrived by today). The service code is "Onward" for selectedJourney 1,
     * "Return" for 2, and empty if neither checkbox has been toggled yet.
     */
    internal fun createRequest(toDate: String) {
        // Proceeds only when Utils.dateValidation is false for the onward arrival; otherwise the
        // fixed message is shown and nothing is sent.
        if (!Utils.dateValidation(toDate)) {
            Utils.showLoader(requireActivity())
            var code: String = ""
            // checkSelectFlightDetails() refills checkInViewModel.selectedList from the current
            // isClick flags.
            val selectedList = checkSelectFlightDetails()
            if (selectedJourney == 1) {
                code = "Onward"
            } else if (selectedJourney == 2) {
                code = "Return"
            }
            // One PassengerRequest per ticked guest, appended to paramList, which the caller
            // cleared beforehand.
            for (i in selectedList.indices) {
                // Each request carries the stored currency code, "MonetaryOnly", the journey code,
                // journey 0's origin (used for Return as well), the passenger key and the fee code
                // "TRCT".
                paramList.add(
                    PassengerRequest(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        "MonetaryOnly",
                        code,
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin.toString(),
                        selectedList[i].passengerKey,
                        "TRCT"
                    )
                )
            }
            // Wraps the requests with the view model's navToken; the response arrives through the
            // observer set up in setupViewModel.
            val porcessToPayWrapper = ProceedToPayModelWrapper(
                ProceedToPayModel(paramList),
                checkInViewModel.navToken
            )
            // With no network the loader shown above is hidden and no request is sent.
            if (Utils.isNetworkAvailable(requireActivity())) {
                checkInViewModel.proceedToPayViewModel(porcessToPayWrapper)
            } else {
                Utils.hideLoader(requireActivity())
            }
        } else {
            Utils.showSnackbar(requireActivity(), "Please Select Before Date")
        }
    }
    //endregion

    //region View Model Setup and Observers
    private fun setupViewModel() {
        // Bound to viewLifecycleOwner, so it stops when this view is destroyed and is registered
        // again when the view is recreated.
        checkInViewModel.proceedToPayResponseViewModel.observe(
            viewLifecycleOwner
        ) { it ->
            if (it == null) {
                // A null value carries nothing to handle and is skipped.
                return@observe
            } else {
                if (it.status == Status.SUCCESS) {
                    // Throws NullPointerException when data is null and an index error when it is
                    // empty; only the first item's isProcessed decides between navigating and the
                    // snackbar.
                    if (it.data?.get(0)?.isProcessed ?: throw NullPointerException()) {
                        val bundleData = Bundle()
                        // Branches are tried in order, so ticking only onward gives "onward" and
                        // ticking only return gives "return". When both are ticked the third
                        // branch matches.
                        when {
                            // "flightDetails" is "1" for a single journey and "2" for both.
                            binding.cbSelectDetails.isChecked && !binding.cbReturn.isChecked -> {
                                bundleData.putString("flightDetails", "1")
                                setFlightType("onward")
                            }
                            binding.cbReturn.isChecked && !binding.cbSelectDetails.isChecked -> {
                                bundleData.putString("flightDetails", "1")
                                setFlightType("return")
                            }
                            binding.cbSelectDetails.isChecked -> {
                                when {
                                    binding.cbReturn.isChecked -> {
                                        bundleData.putString(
                                            "flightDetails",
                                            "2"
                                        )
                                        setFlightType("both")
                                    }
                                }
                            }
                        }
                        // count is the one kept current by totalCalculation on each guest tick.
                        bundleData.putString("selectGuest", count.toString())
                        // The amount is passed as the already formatted text from the total view,
                        // not as a number.
                        bundleData.putString(
                            "payment",
                            binding.txtTotalAmtValue.text.toString()
                        )
                        bundleData.putString("option", "Travel")
                        findNavController().navigate(
                            R.id.travelcertificatePayment,
                            bundleData
                        )
                        // Reset after navigating; LiveData hands its current value to each newly
                        // registered observer, so a handled response left in place would reach the
                        // observer registered when this view is recreated.
                        checkInViewModel.resetProceedToPayResponse()
                        println("API observer called")
                    } else {
                        Utils.hideLoader(requireActivity())
                        Utils.showSnackbar(
                            requireActivity(), "API Response"
                        )
                    }
                } else if (it.code == 401) {
                    // A 401 that is not a success hides the loader and shows the session timeout
                    // dialog.
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (it.status == Status.ERROR) {
                    // Other errors log a failure event, hide the loader and show a snackbar.
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fc_flightCheck_in_process_fail,
                        AnalyticsUtils.fetchAnalyticsBundle(
                            requireActivity(),
                            TravelCertificateDetailFragment::class.java,
                            2
                        )
                    )
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(
                        requireActivity(),
                        "Unable to load With PNR Data"
                    )
                }
            }
        }
    }


    /**
     * Stores the flight type for the onward journey, the return journey, or both; any value other
     * than "onward" or "return" takes the both branch and writes both keys.
     */
    private fun setFlightType(flightType: String) {
        when (flightType) {
            "onward" -> {
                Utils.flightType(
                    requireContext(), "OnwardFlightType",
                    segmentList = null,
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments
                )
            }
            "return" -> {
                Utils.flightType(
                    requireContext(), "ReturnFlightType",
                    segmentList = null,
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments
                )
            }
            else -> {
                Utils.flightType(
                    requireContext(), "OnwardFlightType",
                    segmentList = null,
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments
                )
                Utils.flightType(
                    requireContext(), "ReturnFlightType",
                    segmentList = null,
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments
                )
            }
        }
    }

    /**
     * Refills checkInViewModel.selectedList with passengers whose isClick is true and returns that
     * same list object, so later changes to selectedList are seen by the caller.
     */
    private fun checkSelectFlightDetails(): List<PnrPassenger> {
        val passengerList =
            checkInViewModel.withPnrData.value?.data?.data?.passengers
                ?: throw NullPointerException()
        checkInViewModel.selectedList.clear()
        for (i in 0 until passengerList.size) {
            if (passengerList[i].isClick) {
                checkInViewModel.selectedList.add(passengerList[i])
            }
        }
        return checkInViewModel.selectedList
    }

    /**
     * Called by the adapter when a guest is ticked or unticked; it stores the choice on the
     * passenger at that position, enables Proceed on any change including an untick, recolours the
     * label and recomputes the total.
     */
    override fun onSelectGuest(position: Int, isSelect: Boolean, checkBox: CheckBox) {
        // position indexes the full PNR passengers list; an index outside it throws.
        checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.isClick =
            isSelect
        binding.rvProceedPay.isEnabled = true
        binding.rvProceedPay.setBackgroundResource(R.drawable.rounded_corner_rectangle_orange)
        binding.rvProceedPay.alpha = 1f
        if (isSelect) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(requireActivity().getColor(R.color.light_orange_FF6423))
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(requireActivity().getColor(R.color.aaiTextColor))
            }
        }
        // Recounts every passenger's isClick, so the total covers ticks on both journeys.
        totalCalculation()
    }

    /**
     * Single-guest download: it sends one passenger key with the journey key supplied by the
     * adapter; with no network nothing happens and no message is shown.
     */
    override fun onDownload(position: Int, type: Boolean, journeyKey: String) {
        if (Utils.isNetworkAvailable(requireActivity())) {
            val list = ArrayList<String>()
            list.add(
                checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.passengerKey.toString()
            )
            createDownloadPdf(list, journeyKey)
        }

    }

    /**
     * certificateType sent to the server is 1 when the travel radio is checked and 0 otherwise,
     * and the view model's copy is kept in step. The loader shown here is hidden by
     * DownloadPdfObserver once the answer comes.
     */
    private fun createDownloadPdf(passKeysList: ArrayList<String>, journeyKey: String) {
        var certificateType = 0
        Utils.showLoader(requireActivity())
        // The type follows the radio button's checked state at request time, not radioButton's
        // label.
        if (binding.radioTravel.isChecked) {
            checkInViewModel.certificateType = 1
            certificateType = 1
        } else {
            checkInViewModel.certificateType = 0
            certificateType = 0
        }
        val contactList = ArrayList<String>()
        contactList.add(
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress.toString()
        )
        val downloadTravelCertificateWrapper =
            DownloadTravelCertificateWrapper(
                DownloadTravelCertificate(
                    certificateType,
                    true,
                    journeyKey,
                    passKeysList,
                    false
                ),
                checkInViewModel.navToken
            )
        // The request is started before the observer is attached; the observer still receives the
        // result once the LiveData value is set.
        checkInViewModel.travelCertificateDownloadViewModel(downloadTravelCertificateWrapper)
        // A new observer is registered on every download request, so after n downloads the same
        // LiveData has n observers, all bound to viewLifecycleOwner.
        checkInViewModel.travelCertificateDownloadViewModel.observe(viewLifecycleOwner, DownloadPdfObserver(this))
    }
    //endregion

    //region Utility Methods
    fun totalCalculation() {
        // Counts ticked guests over the whole PNR passengers list and shows the total. An empty
        // list gives the range 0..-1, which runs no iterations, so the total is 0; a null list
        // throws.
        count = 0
        val passengerList: List<PnrPassenger>? = checkInViewModel.withPnrData.value?.data?.data?.passengers
        (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size
            ?: throw NullPointerException()).minus(1)
            .let { it ->
                for (i in 0..it) {
                    passengerList?.get(i)?.let {
                        if (it.isClick ){
                            count += 1
                        }
                    }
                }
            }
        totalAmount(count)
    }

    fun totalAmount(count: Int) {
        // The total is the ticked count times 300, for example 3 guests give 900.0 before
        // formatting by Utils.fareStringCreation.
        val total = count * 300
        binding.txtTotalAmtValue.text = Utils.fareStringCreation(requireContext(), total.toDouble())
    }

    /**
     * Colours the given checkbox label orange when ticked and in the default text colour
     * otherwise, only on API 23 and above; the compoundButton argument is not read.
     */
    fun checkboxColorChange(compoundButton: CompoundButton, checkBox: CheckBox, isClicked: Boolean) {
        if (isClicked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(requireActivity().getColor(R.color.light_orange_FF6423))
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkBox.setTextColor(requireActivity().getColor(R.color.aaiTextColor))
            }
        }
    }
    //endregion

}
