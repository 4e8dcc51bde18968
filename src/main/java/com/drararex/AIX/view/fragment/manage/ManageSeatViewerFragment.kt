/*
 * Lets the guest review and change seats on an already booked trip. It shows a tab strip for the
 * onward and return journeys with stop markers, a list of seat details, and a bottom bar with the
 * balance due. onCreateView registers observers on shared view-model LiveData, builds the views
 * and the adapter, requests the payment amount and requests one seat map per journey. The
 * observers then restyle the tabs, toggle the loader and show the fare. Tapping a list item opens
 * the seat selection screen. Continue fetches the amount again and then commits, refunds or moves
 * on to payment, depending on the sign of the balance.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSeatBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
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
import com.drararex.AIX.view.adapters.checkIn.CheckInSeatDetailsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageSeatViewerFragment : Fragment() {
    private var _binding: FragmentSeatBinding? = null
    /**
     * Non-null accessor over _binding. It throws if read before onCreateView assigns it, so every
     * helper below runs only after inflation.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupViews. The searchState observer calls it, which works because LiveData
     * delivers values only once the view lifecycle is started, after onCreateView has returned.
     */
    private lateinit var checkInSeatDetailsAdapter: CheckInSeatDetailsAdapter
    /**
     * sharedViewModel gives activity-scoped instances, so this screen reads the journeys,
     * passengers and seat maps that earlier screens in the flow left in these view models.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * viewModel() is scoped to this fragment only, so the screen type set on it before navigating
     * to payment lives in a fragment-owned instance.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Built in onCreateView before the first passenger is selected through it.
     */
    private lateinit var addonService: AddOnSelectionService
    /**
     * Assigned in onViewCreated, after the view and its observers already exist.
     */
    private lateinit var checkInService: CheckInService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSeatBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.change_seat))
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Observers are registered before any fetch is started, so loading states and amounts from
        // the requests below reach the UI.
        setupViewModel()
        setupViews()
        setupListeners()
        // Starts the balance request whose result the bookingPaymentAmount observer writes into
        // the bottom bar.
        fetchPaymentAmount()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        // Only a null passenger list falls back to an empty key. A non-null list must hold at
        // least one passenger or get(0) throws.
        val firstPassengerKey = checkInViewModel.detailedPassengers.value?.get(0)?.passengerKey ?: ""
        addonService.selectedPassenger(firstPassengerKey)
        // One seat-map request is made per journey: one for a one-way trip and two for a round
        // trip. Both report through seatMapStatus, so the loader follows whichever request updated
        // it last.
        fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
        }
        return binding.root
    }

    private fun fetchPaymentAmount() {
        // A missing token becomes the text "null" through toString and is sent as is.
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        checkInViewModel.fetchPaymentAmount(anonymousToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    private fun setupViewModel() {
        // Only shows or hides the seat loader. A 401 code on CODE or ERROR also opens the
        // session-timeout dialog for the activity.
        checkInViewModel.seatMapStatus.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.LOADING ->
                    binding.loaderSeats.root.visibility = View.VISIBLE

                Status.SUCCESS ->
                    binding.loaderSeats.root.visibility = View.GONE

                // CODE and ERROR both hide the loader and open the session-timeout dialog on 401.
                Status.CODE, Status.ERROR -> {
                    binding.loaderSeats.root.visibility = View.GONE
                    if (resource.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                }

                else -> {}
            }
        }
        // searchState drives which journey is active. The adapter is switched first, then the tab
        // styling and the destination label follow the same state.
        checkInViewModel.searchState.observe(viewLifecycleOwner) { searchState ->
            if (searchState == null) return@observe
            checkInSeatDetailsAdapter.updateSearchState(searchState)
            when (searchState) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    binding.txtDestStation.text = checkInViewModel.onwardJourney?.designator?.destination
                }

                CalendarSelectionState.RETURN -> {
                    highlightReturn()
                    binding.txtDestStation.text = checkInViewModel.returnJourney?.designator?.destination
                }

                else -> {}
            }
        }
        // A null response or breakdown shows a fare of 0.0 instead of leaving the previous text.
        checkInViewModel.bookingPaymentAmount.observe(viewLifecycleOwner) { resource ->
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                resource.data?.breakdown?.balanceDue ?: 0.0
            )
        }

        // Departed flights can no longer have their onward seats changed
        checkInViewModel.withPnrData.observe(viewLifecycleOwner) { resource ->
            val flightDateString = resource.data?.data?.journeys!![0].designator?.departure
            // Takes the departure of journeys[0] and requires data, journeys and departure to be
            // non-null, or the !! operators throw. Only the onward tab is hidden; the return tab
            // stays.
            val flightDate = Utils.parseISODate(flightDateString!!)
            val currentDate = Calendar.getInstance().time
            // Compares the departure against the device clock, as java.util.Date values.
            if (flightDate < currentDate) {
                binding.tabLayout.guestOneWayLayout.visibility = View.GONE
            }
        }
    }

    private fun setupViews() {
        binding.tabLayout.root.visibility = View.VISIBLE
        // Origin and destination labels come from checkInViewModel, while the stop markers below
        // come from addOnsViewModel's selected journeys.
        binding.tabLayout.textOneWayFrom.text = checkInViewModel.onwardJourney?.designator?.origin
        binding.tabLayout.textOneWayTo.text = checkInViewModel.onwardJourney?.designator?.destination
        // A round trip requires returnJourney to be non-null, or the !! throws.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            binding.tabLayout.textReturnTripTo.text = checkInViewModel.returnJourney!!.designator.destination
            binding.tabLayout.textReturnTripFrom.text = checkInViewModel.returnJourney!!.designator.origin
        } else {
            // One-way bookings hide the return tab entirely with GONE, so it takes no space.
            binding.tabLayout.guestReturnTripLayout.visibility = View.GONE

        }
        val onwardJourney = addOnsViewModel.selectedOnwardJourney
        onwardJourney?.let {
            // Stops equal segments minus one. For example, three segments give 2 stops, so txtTwo
            // shows segment 0's destination and txtThree shows segment 1's.
            val stops = it.segments.size - 1
            when (stops) {
                0 -> {
                    updateOneWayNoStop()
                }

                1 -> {
                    updateOneWayFirstStop()
                    binding.tabLayout.txtOne.text = it.segments[0].designator?.destination ?: ""
                }

                2 -> {
                    updateOneWaySecondStop()
                    binding.tabLayout.txtTwo.text = it.segments[0].designator?.destination ?: ""
                    binding.tabLayout.txtThree.text = it.segments[1].designator?.destination ?: ""
                }

                // Segments 0, 1 and 2 fill txtTwo, txtOne and txtThree in that order, which is why
                // the single-stop case uses txtOne.
                3 -> {
                    updateOneWayThirdStop()
                    binding.tabLayout.txtTwo.text = it.segments[0].designator?.destination ?: ""
                    binding.tabLayout.txtOne.text = it.segments[1].designator?.destination ?: ""
                    binding.tabLayout.txtThree.text = it.segments[2].designator?.destination ?: ""
                }

                else -> {
                    // Also reached with an empty segment list (stops = -1), which then shows no
                    // markers and logs the count.
                    updateOneWayNoStop()
                    Utils.write("More than 3 stops, stops =$stops")
                }
            }
        }

        val returnJourney = addOnsViewModel.selectedReturnJourney
        returnJourney?.let {
            // A null segment list counts as zero segments, giving -1 and the else branch.
            val stops = (it.segments?.size ?: 0) - 1

            when (stops) {
                0 -> {
                    updateReturnNoStop()
                }

                1 -> {
                    updateReturnFirstStop()
                    binding.tabLayout.txtReturnTripOne.text = it.segments?.get(0)?.designator?.destination ?: ""
                }

                2 -> {
                    updateReturnSecondStop()
                    binding.tabLayout.txtReturnTripTwo.text = it.segments?.get(0)?.designator?.destination ?: ""
                    binding.tabLayout.txtReturnTripThree.text = it.segments?.get(1)?.designator?.destination ?: ""
                }

                3 -> {
                    updateReturnThirdStop()
                    binding.tabLayout.txtReturnTripTwo.text = it.segments?.get(0)?.designator?.destination ?: ""
                    binding.tabLayout.txtReturnTripOne.text = it.segments?.get(1)?.designator?.destination ?: ""
                    binding.tabLayout.txtReturnTripThree.text = it.segments?.get(2)?.designator?.destination ?: ""
                }

                else -> {
                    updateReturnNoStop()
                    Utils.write("More than 3 stops, stops =$stops")
                }
            }
        }

        // The adapter starts on the onward state and needs a non-null onward journey and passenger
        // list. It calls back with itemSelectionListener (journey, segment and passenger indices)
        // or selectItemListener (a segment position).
        checkInSeatDetailsAdapter = CheckInSeatDetailsAdapter(
            checkInViewModel.onwardJourney!!,
            checkInViewModel.returnJourney,
            checkInViewModel.seatMapChart,
            CalendarSelectionState.ONWARD,
            checkInViewModel.detailedPassengers.value!!,
            ::itemSelectionListener,
            ::selectItemListener
        )
        binding.recyclerSeatDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = checkInSeatDetailsAdapter
        }
    }

    /**
     * Treats position as a segment index into whichever journey the tab state selects. searchState
     * must already hold a value, or the !! throws. It sets that segment's flight number before
     * navigating.
     */
    private fun selectItemListener(position: Int) {
        if (checkInViewModel.searchState.value!! == CalendarSelectionState.ONWARD)
            Utils.setFlightNumber(addOnsViewModel.selectedOnwardJourney!!.segments[position])
        else
            Utils.setFlightNumber(addOnsViewModel.selectedReturnJourney!!.segments[position])
        // Uses the journey key from selectedJourney, or an empty key if none is set, and always
        // passes passenger index 0.
        val selectedJourneyKey = checkInViewModel.selectedJourney.value?.journeyKey ?: ""
        val action =
            ManageSeatViewerFragmentDirections.actionManageInSeatViewerFragmentToManageSeatSelectionFragment(
                selectedJourneyKey, position, 0
            )
        findNavController().navigate(action)
    }

    /**
     * INVISIBLE hides the dots and labels but keeps their space, so the tab width does not change
     * with the number of stops.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.INVISIBLE
            txtOne.visibility = View.INVISIBLE
            imgDot2.visibility = View.INVISIBLE
            txtTwo.visibility = View.INVISIBLE
            imgDot3.visibility = View.INVISIBLE
            txtThree.visibility = View.INVISIBLE
        }

    }

    /**
     * Same no-stop pattern for the return tab: all three dots and labels hidden.
     */
    private fun updateReturnNoStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }

    }

    /**
     * Shows only the first dot and txtOne, the slot used for a single stop.
     */
    private fun updateOneWayFirstStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.INVISIBLE
            txtTwo.visibility = View.INVISIBLE
            imgDot3.visibility = View.INVISIBLE
            txtThree.visibility = View.INVISIBLE
        }

    }

    /**
     * Return counterpart of the single-stop layout.
     */
    private fun updateReturnFirstStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }

    }

    /**
     * Two stops use slots two and three and leave slot one hidden.
     */
    private fun updateOneWaySecondStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.INVISIBLE
            txtOne.visibility = View.INVISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }

    }

    /**
     * Return counterpart of the two-stop layout.
     */
    private fun updateReturnSecondStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }

    }

    /**
     * Three stops show every slot.
     */
    private fun updateOneWayThirdStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }

    }

    /**
     * Return counterpart of the three-stop layout.
     */
    private fun updateReturnThirdStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }

    }

    private fun setupListeners() {
        binding.npsFeedbackButton.setOnClickListener {
            homeViewModel.showNpsFeedback(requireActivity())
        }
        // The loader is shown before the asynchronous check. processChangeSeat hides it again on
        // every path, including after an exception.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
            Utils.showLoader(requireActivity())
            processChangeSeat()
        }
        // Tab taps only change searchState. The observer on searchState does the restyling and
        // switches the adapter.
        binding.tabLayout.guestOneWayLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }
        binding.tabLayout.guestReturnTripLayout.setOnClickListener {
            checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
        }
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }

    }

    private fun processChangeSeat() {
        // MainScope runs on the main dispatcher, so the UI calls below need no thread switch. The
        // job is not tied to this fragment's lifecycle.
        MainScope().launch {
            try {
                // Fetches the balance again instead of reading bookingPaymentAmount, so the branch
                // uses the amount as of the Continue tap.
                val resource = checkInViewModel.fetchPaymentAmountAsync().await()
                if (resource.status == Status.SUCCESS) {
                    // An exact zero commits the booking and opens the status dialog. A null amount
                    // fails this test, and its text "null" fails the "-" test, so it goes to
                    // payment.
                    if (resource.data?.breakdown?.balanceDue == 0.0) {
                        bookingViewModel.redirectURL(resource.data.recordLocator)
                        commitBooking()
                        findNavController().navigate(R.id.action_manageSeatViewerFragment_to_bookingStatusDialog)
                    } else if (resource?.data?.breakdown?.balanceDue.toString().startsWith("-")) {
                        // A negative balance due is refunded to the guest
                        refundAmount(resource.data?.breakdown?.balanceDue)
                        findNavController().navigate(R.id.action_manageSeatViewerFragment_to_bookingStatusDialog)
                    } else {
                        // A positive balance hides the loader, marks the navigation flow and
                        // screen type for payment, then opens the fare breakup screen.
                        Utils.hideLoader(requireActivity())
                        AppState.setNavFlow(NavigationFlow.MANAGE_SEATS_PAYMENTS)
                        searchFlightViewModel.setScreenType("ManageSeat")
                        findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
                    }
                } else if (resource.status == Status.CODE) {
                    // CODE and ERROR are handled the same way here: hide the loader, and show the
                    // session dialog on 401.
                    activity?.let { Utils.hideLoader(it) }
                    if (resource.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                } else if (resource.status == Status.ERROR) {
                    activity?.let { Utils.hideLoader(it) }
                    if (resource.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }
                // Runs after every status branch, so the loader is hidden even after navigating
                // away.
                activity?.let { Utils.hideLoader(it) }
            } catch (e: Exception) {
                // Any exception in the block, including from refundAmount or navigation, lands
                // here. The loader is hidden and later steps such as the navigation are skipped.
                activity?.let { Utils.hideLoader(it) }
                e.printStackTrace()
            }
        }

    }


    /**
     * Builds the refund from the first payment on the booking and the balance due fetched when
     * Continue was pressed.
     * The amount is the balance text with its leading "-" cut off; for example a balanceDue of
     * -450.0 sends amount "450.0". Missing values become the string "null" through toString rather
     * than failing.
     */
    private fun refundAmount(balanceDue: Double?) {
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        // All three values come from payments[0]. An empty but non-null payments list throws from
        // get(0), which processChangeSeat's catch absorbs.
        val currencyCode = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.amounts?.currencyCode.toString()
        val refundKey = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.paymentKey.toString()
        val paymentsCode = manageViewModel.bookingInStateResponse.value?.data?.payments?.get(0)?.code.toString()
        // The transaction code and comment are fixed literals. Only the amount and the payment
        // fields vary.
        val refundRequest = RefundAmountRequest(
            accountTransactionCode = "CXL",
            amount = balanceDue.toString().removePrefix("-"),
            comment = "refund",
            currencyCode = currencyCode,
            parentPaymentKey = refundKey,
            paymentMethodCode = paymentsCode
        )
        val refundReqWrapper = RefundAmountReqWrapper(
            anonymousToken, refundRequest
        )
        // The wrapper pairs the booking token with the request for the view model's refund call.
        manageViewModel.refundAmount(refundReqWrapper)
    }

    private fun String.removePrefix(prefix: String): String {
        // Cuts the prefix once, only when it is present. For example, "-450.0" becomes "450.0" and
        // "450.0" stays unchanged.
        return if (startsWith(prefix)) substring(prefix.length) else this
    }

    private fun commitBooking() {
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        // Commits with notifyContacts set to true. A missing token is sent as "null".
        val commitRequest = CommitBookingPaymentReqWrapper(
            anonymousToken,
            CommitBookingPaymentRequest(
                notifyContacts = true)
        )
        manageViewModel.commitBookingPutRequest(commitRequest)
    }

    /**
     * Onward becomes bold black with active icons and a light blue tint, and every return element
     * goes grey and inactive. highlightReturn sets the exact inverse, so each call fully overrides
     * the other.
     */
    private fun highlightOnward() {
        binding.tabLayout.apply {
            textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            imgSource.setImageResource(R.drawable.ic_origin_active)
            imgDestination.setImageResource(R.drawable.ic_destination_active)
            imgDot1.setImageResource(R.drawable.ic_origin_active)
            imgDot2.setImageResource(R.drawable.ic_origin_active)
            imgDot3.setImageResource(R.drawable.ic_origin_active)
            txtOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtReturnTripOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            txtReturnTripTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            txtReturnTripThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            textReturnTripTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            textReturnTripFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
            imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)
            // The tints mark the active tab: light blue on the onward side and grey on
            // returnTripView.
            view.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.light_blue_00C1D4
                )
            returnTripView.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.grey_6D6E71
                )
        }
    }

    /**
     * Mirror of highlightOnward with the return side active.
     */
    private fun highlightReturn() {
        binding.tabLayout.apply {
            textReturnTripTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            textReturnTripFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            txtTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            txtThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            txtReturnTripOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtReturnTripTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            txtReturnTripThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            textOneWayFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            textOneWayTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
            imgSource.setImageResource(R.drawable.ic_origin_inactive)
            imgDestination.setImageResource(R.drawable.ic_destination_inactive)
            imgDot1.setImageResource(R.drawable.ic_origin_inactive)
            imgDot2.setImageResource(R.drawable.ic_origin_inactive)
            imgDot3.setImageResource(R.drawable.ic_origin_inactive)
            imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)
            imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
            imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)
            // The tints are swapped: grey on the onward side and light blue on returnTripView.
            view.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.grey_6D6E71
                )
            returnTripView.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.light_blue_00C1D4
                )
        }
    }

    private fun fetchSeatMap(journeyKey: String) {
        // Pairs the journey key with the view model's navToken. The outcome arrives through
        // seatMapStatus, not as a return value.
        checkInViewModel.fetchSeatMapForJourney(SeatMapRequestEntity(journeyKey, checkInViewModel.navToken))
    }

    /**
     * Passes the adapter's journey, segment and passenger indices straight through, unlike
     * selectItemListener, which fixes the passenger at 0.
     */
    private fun itemSelectionListener(journeyKey: String, segmentIndex: Int, passengerIndex: Int) {
        val action =
            ManageSeatViewerFragmentDirections.actionManageInSeatViewerFragmentToManageSeatSelectionFragment(
                journeyKey, segmentIndex, passengerIndex
            )
        findNavController().navigate(action)
    }
}
