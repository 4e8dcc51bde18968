package com.drararex.AIX.view.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    private fun handleOnwardClosedCheckIn() {
        var liftStatus: Int? = -1
        var checkInWindow: String? = null

        val withPnrData = checkInViewModel.withPnrData.value

        // Each passenger overwrites liftStatus, so the last passenger in the list decides the
        // result.
        withPnrData?.data?.data?.passengers?.forEach { passengers ->

            if (binding.txtFlightDetails.text == "Onward Flight Details") {
                // Only the first segment of the first journey is checked. get(0) throws if
                // journeys or segments exist but are empty.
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
            ?.checkInWindow

        // Only the last passenger's lift status survives the loop. -1 means no lift status was
        // read, and null means that passenger had no segment entry. Lift status 2 or 3, or a
        // closed window, locks the screen.
        if (checkInWindow == "Close" || liftStatus == 2 || liftStatus == 3) {
            // The box is unchecked before it is disabled, so no hidden selection stays active.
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
            // Both the flags and the look are changed, so the buttons look disabled as well as
            // being disabled.
            binding.btnChange.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray))
            binding.btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnAddOn.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray));

        }
    }
    private fun handleReturnClosedCheckIn() {
        var liftStatus: Int? = -1
        var checkInWindow: String? = null

        val withPnrData = checkInViewModel.withPnrData.value

        // As in the onward case, the last passenger's entry sets liftStatus.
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
            ?.checkInWindow

        // A closed window or lift status 2 or 3 disables the controls. Every other case is decided
        // by the login state.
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
            // Guests keep the controls disabled even when check-in is open. Unlike the closed
            // case, the text stays white.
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
                // A logged-in user with an open window gets everything re-enabled, which undoes
                // any earlier disabled state.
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
     * Seat maps are fetched only when coming from manage booking. The return leg is added only for
     * round trips.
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
     * Each request reuses the same session token, with the key of one journey.
     */
    private fun fetchSeatMap(computeJourneyKey: String) {
        checkInViewModel.fetchSeatMapForJourney(
            SeatMapRequestEntity(
                journeyKey = computeJourneyKey,
                sessionToken = checkInViewModel.navToken
            )
        )
    }


    /**
     * Decides the next step from the amount still due. Zero or a negative balance commits the
     * booking. Any other amount goes to the fare breakup screen for payment.
     */
    private fun processChangeAddOns() {
        MainScope().launch {
            try {
                val paymentAmount =
                    try {
                        // If the amount fetch fails, the loader is hidden and the coroutine ends
                        // before any navigation.
                        checkInViewModel.fetchPaymentAmountAsync().await()
                    } catch (e: Exception) {
                        Utils.hideLoader(requireActivity())
                        e.printStackTrace()
                        return@launch
                    }
                // The 401 check comes before the ERROR check, so an expired session shows the
                // timeout dialog first.
                if (paymentAmount.status == Status.SUCCESS) {
                    val d = paymentAmount.data!!
                    if (d.breakdown.balanceDue == 0.0) {
                        commitBooking()
                        findNavController().navigate(R.id.action_manageAddOnFragment_to_bookingStatusDialog)
                        addOnsViewModel.removalSelections.clear()
                    }
                    // The sign is read from the text form. For example, -150.0 becomes "-150.0",
                    // which starts with "-".
                    if (paymentAmount.data!!.breakdown.balanceDue.toString()
                            .startsWith("-")
                    ) {
                        commitBooking()
                        findNavController().navigate(R.id.action_manageAddOnFragment_to_bookingStatusDialog)
                        // Removal selections are cleared only after the commit and navigation, so
                        // they stay available until then.
                        addOnsViewModel.removalSelections.clear()
                    } else {
                        Utils.hideLoader(requireActivity())
                        // The flow and screen type are set before navigating so the fare breakup
                        // screen treats this as an add-on payment.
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
                // The loader is hidden on every path that reaches here, including after
                // navigation.
                Utils.hideLoader(requireActivity())
            } catch (e: Exception) {
                Utils.hideLoader(requireActivity())
                e.printStackTrace()
            }
        }
    }


}
