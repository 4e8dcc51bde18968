/*
 * Lists the seats each passenger holds on the changed flight's segments, with a header tab for the
 * onward and return legs that shows their stops, and moves on to payment, refund or commit once
 * every seat is filled. State comes from several activity-shared view models:
 * searchFlightViewModel holds the chosen flights, checkInViewModel the passengers, PNR data and
 * payment amount, and manageViewModel the refund and commit calls. onCreateView registers
 * observers and then builds the adapter. The continue button checks the seat count, then
 * processChangeSeat branches on the balance due. onDestroyView stops the session timer and the
 * payment job.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSeatBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CFCommitBookingReqWrapper
import com.drararex.AIX.model.entity.ChangeFlightCommitBooking
import com.drararex.AIX.model.entity.CommitBookingRequest
import com.drararex.AIX.model.entity.HealthDeclarationRequest
import com.drararex.AIX.model.entity.JourneyDetail
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.manage.ManageSeatDetailsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightSeatViewerFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws outside
     * that window, so every observer below is tied to viewLifecycleOwner.
     */
    private var _binding: FragmentSeatBinding? = null
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes these to the activity, so they carry the flights, passengers
     * and PNR data chosen on earlier screens and outlive this fragment's view.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private lateinit var manageSeatDetailsAdapter: ManageSeatDetailsAdapter
    private lateinit var checkInService: CheckInService
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    /**
     * Runs the session timeout on the main thread; onDestroyView clears every pending callback on
     * it, so the timeout cannot finish the activity after the view is gone.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can cancel the payment check; MainScope is not tied to this fragment's
     * lifecycle, so nothing else would stop it.
     */
    private var paymentJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSeatBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar(getString(R.string.seat))

        // isAdded resolves to the fragment here because Activity has no such member, so the timer
        // is armed only while the fragment is attached. After 900000 ms (15 minutes) the activity
        // is finished, and the toast appears only in non-release builds.
        activity?.apply {
            if (isAdded) {
                timeoutHandler.postDelayed({
                    if (!com.drararex.AIX.BuildConfig.BUILD_TYPE.equals("release")) {
                        Toast.makeText(this, getString(R.string.session_timeout), Toast.LENGTH_LONG)
                            .show()
                    }
                    finish()
                }, 900000L)
            }
        }

        // Sends a screen-view analytics event built from this fragment's class and the activity.
        val manageSeatscreen = AAIAppHelper.screenView
        val bundle = AnalyticsUtils.fetchAnalyticsBundle(
            this.requireActivity(),
            this.javaClass,
            0
        )
        AnalyticsUtils.prepareAnalyticsParams(this.requireActivity(), manageSeatscreen, bundle)

        // Observers are registered before the adapter exists. LiveData delivers values only once
        // the view lifecycle is started, and by then the lateinit adapter below is assigned, so
        // the observers that call manageSeatDetailsAdapter find it set.
        setupViewModel()
        setupViews()
        setupListeners()

        // Needs an onward flight, the detailed passengers and the onward journey, each forced with
        // !!, so reaching this screen without them throws. The adapter starts on ONWARD and calls
        // itemSelectionListener for one passenger's seat and selectItemListener for a whole
        // segment.
        manageSeatDetailsAdapter = ManageSeatDetailsAdapter(
                searchFlightViewModel.getOnwardSelectedFlight().value!!,
                searchFlightViewModel.getReturnSelectedFlight().value,
                CalendarSelectionState.ONWARD,
                checkInViewModel.getDetailedPassengers().value!!,
                ::itemSelectionListener,
                checkInViewModel.onwardJourney!!,
                checkInViewModel.returnJourney,
                ::selectItemListener
        )
        binding.recyclerSeatDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSeatDetails.adapter = manageSeatDetailsAdapter

        return binding.root
    }

    /**
     * Adapter callback with a segment index. checkInViewModel's search state picks the onward or
     * return journey held in changeFlightAddOnsViewModel, and that segment's flight number is
     * recorded. Seat selection then opens for passenger index 0 with the selected journey's key,
     * or an empty key when no journey is selected.
     */
    private fun selectItemListener(index: Int) {
        if (checkInViewModel.getSearchState().value!! == CalendarSelectionState.ONWARD) {
            Utils.setFlightNumber(changeFlightAddOnsViewModel.selectedOnwardJourney!!.segments[index])
        } else {
            Utils.setFlightNumber(changeFlightAddOnsViewModel.selectedReturnJourney!!.segments[index])
        }

        val action =
            ChangeFlightSeatViewerFragmentDirections.actionChangeFlightSeatViewerFragmentToChangeFlightSeatSelectionFragment(
                changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey.orEmpty(), index, 0
            )
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    /**
     * Pending timeout callbacks go first. The loader check must come before cancel(), because
     * isActive is false once the job is cancelled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler.removeCallbacksAndMessages(null)
        // A payment check still running is dropped with the view, and so is its loader.
        if (paymentJob?.isActive == true) activity?.let { Utils.hideLoader(it) }
        paymentJob?.cancel()
        // Cleared last so nothing after this point can reach the destroyed view through binding.
        _binding = null
    }

    private fun setupViewModel() {
        // The seat loader shows only while the seat map is LOADING, and any finished status hides
        // it. A 401 on ERROR or CODE opens the session-timeout dialog, and other codes only hide
        // the loader.
        checkInViewModel.seatMapStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderSeats.root.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderSeats.root.visibility = View.GONE
                }

                Status.ERROR -> {
                    binding.loaderSeats.root.visibility = View.GONE
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    binding.loaderSeats.root.visibility = View.GONE
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        // Keeps the adapter listing seats for the same leg as the search state.
        searchFlightViewModel.searchState.observe(viewLifecycleOwner) { state ->
            manageSeatDetailsAdapter.updateSearchState(state)
        }

        // Shows the balance due as the total fare. The !! makes a response without a breakdown
        // throw here, and the raw value is also written through Utils.write before formatting.
        checkInViewModel.bookingPaymentAmount.observe(viewLifecycleOwner) { state ->
            Utils.write("paymentDue" + state.data?.breakdown?.balanceDue)
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), state.data?.breakdown?.balanceDue!!)
        }

        // Finishes the negative-balance path started in processChangeSeat. Once the refund request
        // succeeds, the change is committed and the app moves to passenger selection. A 401 on
        // ERROR or CODE shows the session-timeout dialog, and other failures do nothing here.
        manageViewModel.refundStatus.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    commitBooking()
                    findNavController().navigate(R.id.action_manageSeatViewerFragment_to_selectPassengersFragment)
                }

                Status.ERROR -> {
                    if (state.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> if (state.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                else -> {}
            }
        }

        // Drives the header. The adapter follows the state, the matching leg is styled as active,
        // and the destination label shows that leg's destination. Any state other than ONWARD is
        // treated as the return leg.
        changeFlightAddOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) { state ->
            manageSeatDetailsAdapter.updateSearchState(state)
            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    binding.txtDestStation.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.designator?.destination
                }

                else -> {
                    highlightReturn()
                    binding.txtDestStation.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.designator?.destination
                }
            }
        }
    }

    private fun setupViews() {
        // The header is always shown. The return tab appears only when searchFlightViewModel's
        // journey type is ROUND_TRIP.
        binding.tabLayout.root.visibility = View.VISIBLE

        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            binding.tabLayout.guestReturnTripLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
        }

        // Route labels come from checkInViewModel's journeys and its own journeyType, which is a
        // separate value from the searchFlightViewModel journey type used just above.
        if (checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            binding.tabLayout.textOneWayFrom.text = checkInViewModel.onwardJourney!!.designator.origin
            binding.tabLayout.textOneWayTo.text = checkInViewModel.onwardJourney!!.designator.destination
        }

        // For a round trip the cancel flags decide the labels. Only onward, or both, fill the
        // onward labels from the onward journey; only return puts the return journey into the
        // one-way labels; both also fill the return labels. When neither flag is true, the labels
        // keep their layout text.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false) {
                binding.tabLayout.textOneWayFrom.text = checkInViewModel.onwardJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text = checkInViewModel.onwardJourney!!.designator.destination
            }

            if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true) {
                binding.tabLayout.textOneWayFrom.text = checkInViewModel.returnJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text = checkInViewModel.returnJourney!!.designator.destination
            }

            if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true) {
                binding.tabLayout.textOneWayFrom.text = checkInViewModel.onwardJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text = checkInViewModel.onwardJourney!!.designator.destination
                binding.tabLayout.textReturnTripTo.text = checkInViewModel.returnJourney!!.designator.destination
                binding.tabLayout.textReturnTripFrom.text = checkInViewModel.returnJourney!!.designator.origin
            }
        }

        // Stops are segments minus one, so 3 segments give 2 stops. Each case sets which dots and
        // stop labels show, then fills labels with intermediate segment destinations; the last
        // segment's destination is the journey end and never a stop label. The !! throws if the
        // flight has no segment list.
        if ((searchFlightViewModel.getOnwardSelectedFlight().value) != null) {
            when ((searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.size)!!.minus(
                    1
                )) {

                0 -> {
                    updateOneWayNoStop()
                }

                1 -> {
                    updateOneWayFirstStop()
                    binding.tabLayout.txtOne.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                }

                // Two stops use the second and third slots and leave the first hidden. For
                // example, segments A→B, B→C and C→D put B in txtTwo and C in txtThree.
                2 -> {
                    updateOneWaySecondStop()
                    binding.tabLayout.txtTwo.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                    binding.tabLayout.txtThree.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            1
                        )?.designator?.destination
                }

                // Three stops fill every slot, putting segments 0, 1 and 2 into txtTwo, txtOne and
                // txtThree in that order.
                3 -> {
                    updateOneWayThirdStop()
                    binding.tabLayout.txtTwo.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                    binding.tabLayout.txtOne.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            1
                        )?.designator?.destination
                    binding.tabLayout.txtThree.text =
                        searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.get(
                            2
                        )?.designator?.destination
                }

                else -> {
                    // More than three stops do not fit the header, so all stop markers are hidden
                    // and only the count is logged. An empty segment list gives -1 and also lands
                    // here.
                    updateOneWayNoStop()
                    Utils.write("More than 3 stops, stops ="+(searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.size)?.minus(1))
                }
            }
        }

        // Uses the same stop mapping as the onward leg, applied to the return-trip slots. It is
        // skipped when there is no return flight.
        if ((searchFlightViewModel.getReturnSelectedFlight().value) != null) {
            when ((searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.size)!!.minus(
                    1
                )) {

                0 -> {
                    updateReturnNoStop()
                }

                1 -> {
                    updateReturnFirstStop()
                    binding.tabLayout.txtReturnTripOne.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                }

                2 -> {
                    updateReturnSecondStop()
                    binding.tabLayout.txtReturnTripTwo.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            1
                        )?.designator?.destination
                }

                3 -> {
                    updateReturnThirdStop()
                    binding.tabLayout.txtReturnTripTwo.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            0
                        )?.designator?.destination
                    binding.tabLayout.txtReturnTripOne.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            1
                        )?.designator?.destination
                    binding.tabLayout.txtReturnTripThree.text =
                        searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.get(
                            2
                        )?.designator?.destination
                }

                else -> {
                    updateReturnNoStop()
                    Utils.write("More than 3 stops, stops ="+(searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.size)?.minus(1))
                }
            }
        }

        // The fare dropdown opens the fare breakup screen without changing the navigation flow.
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }
    }

    /**
     * Each stop helper sets all six stop views of one leg, so the result never depends on what an
     * earlier call showed. INVISIBLE rather than GONE keeps their space, so the route line does
     * not shift.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

    private fun updateReturnNoStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.INVISIBLE
    }

    private fun updateOneWayFirstStop() {
        binding.tabLayout.imgDot1.visibility = View.VISIBLE
        binding.tabLayout.txtOne.visibility = View.VISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

    private fun updateReturnFirstStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.INVISIBLE
    }

    /**
     * Hides slot one and shows slots two and three, matching the two-stop case in setupViews.
     */
    private fun updateOneWaySecondStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.VISIBLE
        binding.tabLayout.txtTwo.visibility = View.VISIBLE
        binding.tabLayout.imgDot3.visibility = View.VISIBLE
        binding.tabLayout.txtThree.visibility = View.VISIBLE
    }

    private fun updateReturnSecondStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.INVISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.INVISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.VISIBLE
    }

    /**
     * Shows all three dots and labels for the three-stop case.
     */
    private fun updateOneWayThirdStop() {
        binding.tabLayout.imgDot1.visibility = View.VISIBLE
        binding.tabLayout.txtOne.visibility = View.VISIBLE
        binding.tabLayout.imgDot2.visibility = View.VISIBLE
        binding.tabLayout.txtTwo.visibility = View.VISIBLE
        binding.tabLayout.imgDot3.visibility = View.VISIBLE
        binding.tabLayout.txtThree.visibility = View.VISIBLE
    }

    private fun updateReturnThirdStop() {
        binding.tabLayout.imgReturnTripDot1.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot2.visibility = View.VISIBLE
        binding.tabLayout.imgReturnTripDot3.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripOne.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripTwo.visibility = View.VISIBLE
        binding.tabLayout.txtReturnTripThree.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        // A tab tap updates both view models. checkInViewModel's state decides which journey
        // selectItemListener reads, and changeFlightAddOnsViewModel's state restyles the header
        // through its observer.
        binding.tabLayout.guestOneWayLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
            changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        }

        binding.tabLayout.guestReturnTripLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
            changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        }

        // Payment processing starts only when the seat count is complete; otherwise the tap does
        // nothing.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
            if (checkAllSeatsSelected()) {
                processChangeSeat()
            }
        }
    }

    // Every passenger needs a seat on every segment of the selected journeys
    internal fun checkAllSeatsSelected(): Boolean {
        // For example, 2 onward segments and 1 return segment with 2 passengers need 3 × 2 = 6
        // seats, summed over every passenger's modifiedSelectedSeats. Only the total is compared,
        // not each passenger's count. A one-way trip adds 0 for the return leg.
        val passengers = checkInViewModel.getDetailedPassengers().value!!
        val passengerCount = passengers.size
        var seatSelectionCount =
            (searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments?.size)!! +
                (searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments?.size
                ?: 0)
        var selectedSeats = 0
        passengers.forEach { selectedSeats += (it.modifiedSelectedSeats.size) }

        return selectedSeats == seatSelectionCount * passengerCount
    }

    internal fun processChangeSeat() {
        // The outer try catches a failed payment fetch and rethrows CancellationException, so a
        // cancel from onDestroyView still ends the coroutine. The inner try catches failures while
        // acting on the result, such as navigation, and hides the loader.
        paymentJob = MainScope().launch {
            try {
                val result = checkInViewModel.fetchPaymentAmountAsync().await()
                try {
                    if (result.status == Status.SUCCESS) {
                        // A balance of exactly 0.0 commits at once; -0.0 also equals 0.0 and lands
                        // here. A negative value, found by its text starting with "-" (e.g.
                        // -250.0), requests a refund, and the commit follows in the refundStatus
                        // observer. A positive value sets the CHANGE_FLIGHT_PAYMENTS flow and
                        // opens the fare breakup for payment.
                        if (result.data!!.breakdown.balanceDue == 0.0) {
                            commitBooking()
                            findNavController().navigate(R.id.action_changeFlightSeatViewerFragment_to_bookingStatusDialog)
                        } else if (result.data.breakdown.balanceDue.toString().startsWith("-")) {
                            refundAmount(result.data.breakdown.balanceDue)
                            findNavController().navigate(R.id.action_changeFlightSeatViewerFragment_to_bookingStatusDialog)
                        } else {
                            Utils.hideLoader(requireActivity())
                            AppState.setNavFlow(NavigationFlow.CHANGE_FLIGHT_PAYMENTS)
                            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
                        }
                    } else if (result.status == Status.CODE) {
                        Utils.hideLoader(requireActivity())
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    } else if (result.status == Status.ERROR) {
                        Utils.hideLoader(requireActivity())
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // Runs after every status branch, so the loader is hidden even when the status
                    // matched none of them.
                    Utils.hideLoader(requireActivity())
                } catch (e: Exception) {
                    Utils.hideLoader(requireActivity())
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Utils.hideLoader(requireActivity())
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a refund for the absolute balance: -250.0 becomes the text "250.0". Currency, payment
     * key and payment code come from the booking's first payment. A missing value becomes the
     * string "null", since toString on a null receiver returns that. The request goes out with the
     * PNR's anonymous token, and its result arrives through refundStatus.
     */
    private fun refundAmount(balanceDue: Double) {
        val refundRequest = RefundAmountRequest(
            "CXL",
            removePrefix(
                balanceDue.toString(),
                "-"),
            "refund",
                    manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.amounts?.currencyCode.toString(),
            manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.paymentKey.toString(),
            manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.code.toString()
        )
        val refundAmountRequest = RefundAmountReqWrapper(
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(), refundRequest)
        manageViewModel.refundAmount(refundAmountRequest)
    }

    /**
     * Strips the prefix once: ("-12.5", "-") gives "12.5", and input without the prefix is
     * returned unchanged.
     */
    private fun removePrefix(input: String, prefix: String): String {
        return if (input.startsWith(prefix)) {
            input.substring(prefix.length)
        } else {
            input
        }
    }

    /**
     * Builds the commit for the changed booking: a commit flag of true plus a health declaration
     * listing each selected journey with all PNR passenger keys, sent with the anonymous token. It
     * is called directly for a zero balance and from the refundStatus observer after a refund.
     */
    private fun commitBooking() {
        val commitBookingRequest = CommitBookingRequest(true)
        val healthDeclarationRequest = HealthDeclarationRequest(getJourneyDetails())
        val changeFlightCommitBooking = ChangeFlightCommitBooking(
            commitBookingRequest,
            healthDeclarationRequest
        )
        val commitBookingReqWrapper = CFCommitBookingReqWrapper(
            changeFlightCommitBooking = changeFlightCommitBooking,
            navToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        )
        manageViewModel.changeFlightCommitBooking(commitBookingReqWrapper)
    }

    /**
     * ONE_WAY yields one entry for the onward journey. Any other type adds the return journey too,
     * and its key is forced with !!, so that path throws without a return flight. Every entry
     * lists the same passengers.
     */
    private fun getJourneyDetails(): List<JourneyDetail> {
        return if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
            listOf(
                JourneyDetail(
                    journeyKey = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.journeyKey!!,
                    passengerKeys = getPassengerKeys()
                )
            )
        } else {
            listOf(
                JourneyDetail(
                    journeyKey = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.journeyKey!!,
                    passengerKeys = getPassengerKeys()
                ),
                JourneyDetail(
                    journeyKey = searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.journeyKey!!,
                    passengerKeys = getPassengerKeys()
                )
            )
        }
    }

    /**
     * Returns the keys in PNR order, or an empty list when the PNR data is not loaded.
     */
    private fun getPassengerKeys(): List<String> {
        val passengerKeys = mutableListOf<String>()
        checkInViewModel.withPnrData.value?.data?.data?.passengers?.forEach {
            passengerKeys.add(it.passengerKey)
        }
        return passengerKeys
    }

    /**
     * Marks the onward leg active, with bold text, active icons and the blue tint, and the return
     * leg inactive, with grey text, inactive icons and the grey tint. highlightReturn mirrors it,
     * so any view styled here must also be styled there, or it will not switch back.
     */
    private fun highlightOnward() {
        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)

        binding.tabLayout.view.backgroundTintList =
            ContextCompat.getColorStateList(requireActivity(), R.color.light_blue_00C1D4)
        binding.tabLayout.returnTripView.backgroundTintList =
            ContextCompat.getColorStateList(requireActivity(), R.color.grey_6D6E71)
    }

    private fun highlightReturn() {
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)

        binding.tabLayout.view.backgroundTintList =
            ContextCompat.getColorStateList(requireActivity(), R.color.grey_6D6E71)
        binding.tabLayout.returnTripView.backgroundTintList =
            ContextCompat.getColorStateList(requireActivity(), R.color.light_blue_00C1D4)
    }

    /**
     * Adapter callback for one passenger's seat on a segment; it opens seat selection with the
     * journey key, segment index and passenger index it is given.
     */
    private fun itemSelectionListener(journeyKey: String, segIndex: Int, pasIndex: Int) {
        val action =
            ChangeFlightSeatViewerFragmentDirections.actionChangeFlightSeatViewerFragmentToChangeFlightSeatSelectionFragment(
                journeyKey, segIndex, pasIndex
            )
        findNavController().navigate(action)
    }

}
