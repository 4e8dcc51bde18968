/*
 * Shows the passenger list for check-in or manage-booking, builds a CheckInPassDetailAdapter over
 * the PNR data held in the check-in view model, and turns the continue and add-on buttons on or
 * off. onStart clears the onward and return checked flags, runs the setup steps and fetches seat
 * maps when navIndicator is "FromManageBooking". It then handles closed check-in according to the
 * search state and ends with btnDisable. onViewCreated observes boardingPassUrl and reports
 * success, loading, 401 and other failures. btnDisable is also handed to the adapter as a
 * callback, so button state is recomputed when the list changes.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.view.utils.openFileForViewing
import kotlinx.coroutines.launch

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * Handed to the adapter as it stands, so the adapter may receive null.
     */
    private var addOnsService: AddOnSelectionService? = null
    private lateinit var checkInPassDetailAdapter: CheckInPassDetailAdapter
    private lateinit var checkInService: CheckInService

    /**
     * Uses the return journey key only when selectedJourneyState is RETURN; otherwise it uses the
     * onward key. A missing return journey yields null, which orEmpty turns into an empty string.
     * Bundle availability is requested before SSR availability.
     */
    private fun loadAddOns() {
        val isReturnSelected =
            getAddOnsViewModel().selectedJourneyState.value == CalendarSelectionState.RETURN

        val journeyKey =
            if (isReturnSelected) getAddOnsViewModel().selectedReturnJourney?.journeyKey
            else getAddOnsViewModel().selectedOnwardJourney.journeyKey
        getBundleAvailability(journeyKey.orEmpty())
        getSsrsAvailability()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops with the view.
        // contentIfNotHandled returns null for an event already consumed, so each result is acted
        // on once.
        getCheckInViewModel().boardingPassUrl.observe(viewLifecycleOwner) { result ->
            result.contentIfNotHandled?.let { url ->
                if (url.status == Status.SUCCESS) {
                    // A SUCCESS with a null or empty URL is reported as a service error; only a
                    // non-empty URL is opened, as a PDF.
                    if (url.data.isNullOrEmpty()) {
                        Utils.showSnackbar(requireActivity(), "Service Error")
                    } else {
                        Utils.showSnackbar(requireActivity(), "Boarding Pass Downloaded")
                        openFileForViewing(
                            url.data,
                            "application/pdf"
                        )
                    }
                } else if (url.status == Status.LOADING) {
                    Utils.showSnackbar(requireActivity(), "Please wait!")
                } else {
                    // Any status other than SUCCESS or LOADING reaches here: code 401 opens the
                    // session timeout dialog, and other failures show the message or a fallback
                    // text.
                    if (url.code == 401) {
                        Utils.sessionTimeOutDialog(
                            requireActivity()
                        )
                    } else {
                        Utils.showSnackbar(
                            requireActivity(),
                            url.message ?: "Error occured",
                            -1
                        )
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so coming back to this screen begins with neither flight checked.
        getCheckInViewModel().onwardFlightIsChecked = false
        getCheckInViewModel().returnFlightIsChecked = false
        setupViewModel()
        setupListeners()
        setUpView()
        fetchSeatMapChart()
        getCheckInViewModel().clearNewInfantList()
        AppState.setNavFlow(NavigationFlow.MANAGE)
        // The value is interpolated into a string, so a null navIndicator becomes "null" and
        // simply fails the comparison.
        if ("${getManageViewModel().navIndicator.value}" == "FromManageBooking") {
            fetchSeatMap(
                getCheckInViewModel().computeJourneyKey(CalendarSelectionState.ONWARD)
            )

            // ---- Return leg if applicable ----
            if (getCheckInViewModel().journeyType == JourneyType.ROUND_TRIP) {
                // The return seat map is fetched only for ROUND_TRIP journeys.
                fetchSeatMap(
                    getCheckInViewModel().computeJourneyKey(CalendarSelectionState.RETURN)
                )
            }
        }
        lifecycleScope.launch {
        }

        // Handle closed onward or return flight check-in
        when (getCheckInViewModel().searchState.value) {
            // A null or unlisted search state falls through to the onward handler.
            CalendarSelectionState.ONWARD -> handleOnwardClosedCheckIn()
            CalendarSelectionState.RETURN -> handleReturnClosedCheckIn()
            else -> handleOnwardClosedCheckIn()
        }
        // Runs last so the buttons reflect the state left by all the setup above.
        btnDisable()
    }

    private fun setRecyclerView(isChecked: Boolean) {
        try {
            // The index is 1 only when flightDetailText exactly equals the return heading; every
            // other value selects the first journey.
            val journeyIndex = if (
                getCheckInViewModel().flightDetailText == "Return Flight Details"
            ) 1 else 0
            checkInService.getPassengerList()
            // A new adapter is built on each call. If any link before segments is null, the !!
            // throws; an index past the journey list also throws. Both are caught below, and the
            // recycler keeps whatever adapter it had. The adapter receives btnDisable and
            // activateNowListener as callbacks.
            checkInPassDetailAdapter = CheckInPassDetailAdapter(
                checkInService,
                this,
                isChecked,
                getManageViewModel().navIndicator.toString(),
                getCheckInViewModel(),
                getManageViewModel(),
                getCheckInViewModel().flightDetailText,
                getCheckInViewModel()
                    .withPnrData
                    .value
                    ?.data
                    ?.data
                    ?.journeys
                    ?.get(journeyIndex)
                    ?.segments!![0]
                    .passengerSegment,
                getAddOnsViewModel().availMergedAddOns,
                addOnsService,
                getCmsRepository().getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes,
                getCmsRepository().getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
                {
                    // Lets the adapter recompute the button state after a passenger row changes.
                    btnDisable()
                },
                getCmsRepository(),
                ::activateNowListener
            )

            getBinding().recyclerUserDetails.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = checkInPassDetailAdapter
            }
            val pnr = getCheckInViewModel().withPnrData.value
            // Applies only in the check-in flow. If the first journey has checkInOpens and
            // validateCheckInDate returns false, the check-in dialog is opened.
            if (getManageViewModel().navIndicator.value == "FromCheckIn") {
                if (pnr?.data?.data?.journeys?.get(0)?.checkInOpens != null) {
                    if (!(checkInService.validateCheckInDate())) {
                        findNavController().navigate(R.id.checkinDialog)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while building the list is only printed; the screen stays as it was.
            e.printStackTrace()
        }
    }

    private fun activateNowListener(index: Int) {
        // The passenger position is passed under the key "pasIndex" to the guest-details
        // destination.
        val bundle = bundleOf("pasIndex" to index)
        findNavController().navigate(
            R.id.activateNeupassGuestDetailsFragment,
            bundle
        )
    }

    private fun btnDisable() {
        // Outside the check-in flow the buttons are left untouched.
        if (getManageViewModel().navIndicator.value == "FromCheckIn") {

            // True when any passenger on the shown journey has a lift status other than 0
            var hasLiftStatus = false
            // For each passenger, the journey is chosen by the heading text: the first journey for
            // "Onward Flight Details", otherwise the second. The lift status is read from the
            // first segment only.
            getCheckInViewModel().withPnrData.value?.data?.data?.passengers?.forEach { passenger ->

                val isOutbound =
                    getBinding().txtFlightDetails.text == "Onward Flight Details"

                val liftStatus =
                    if (isOutbound)
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys
                            ?.get(0)
                            ?.segments?.get(0)
                            ?.passengerSegment
                            ?.get(passenger.passengerKey)
                            ?.liftStatus
                    else
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys
                            ?.get(1)
                            ?.segments?.get(0)
                            ?.passengerSegment
                            ?.get(passenger.passengerKey)
                            ?.liftStatus

                // A null status, from a missing segment or passenger key, also counts as not 0.
                // For example, statuses 0 and null for two passengers set the flag.
                if (liftStatus != 0) {
                    hasLiftStatus = true
                }
            }

            // Eligible only when no passenger is flagged and at least one passenger is checked in;
            // a null checked-in list counts as 0.
            val isEligible =
                !hasLiftStatus &&
                        (getCheckInViewModel().checkedInPassengers.value?.size ?: 0) > 0


            // The buttons are disabled only when the passengers are not eligible and the
            // flight-details box is unchecked. Ticking the box enables them even when the
            // passengers are not eligible.
            if (!isEligible && !getBinding().checkFlightDetails.isChecked) {
                // ❌ Disable both buttons
                getBinding().btnContinue.isEnabled = false
                getBinding().btnContinue.isClickable = false
                getBinding().btnContinue.setBackgroundResource(R.drawable.disable_button_selector)
                getBinding().btnContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.lightGray)
                )
                getBinding().btnAddOn.isEnabled = false
                getBinding().btnAddOn.isClickable = false
                getBinding().btnAddOn.setBackgroundResource(R.drawable.disable_button_selector)
                getBinding().btnAddOn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.lightGray)
                )
            } else {

                // ✅ Enable buttons with proper state
                getBinding().btnContinue.apply {
                    isEnabled = true
                    isClickable = true
                }

                getBinding().btnContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
                getBinding().btnContinue.setBackgroundResource(R.drawable.enable_button_selector)

                // ✅ AddOn button logic
                if (Utils.isUserLoggedIn(requireActivity())) {
                    getBinding().btnAddOn.apply {
                        isEnabled = true
                        isClickable = true
                    }
                } else {
                    getBinding().btnAddOn.apply {
                        isEnabled = false
                        isClickable = false
                    }
                }


                // Styling follows the add-on button's enabled state.
                val addOnEnabled = getBinding().btnAddOn.isEnabled
                // The enabled state set just above is read back, so the background and text colour
                // always match it.
                getBinding().btnAddOn.setBackgroundResource(
                    if (addOnEnabled) R.drawable.enable_button_selector else R.drawable.disable_button_selector
                )
                getBinding().btnAddOn.setTextColor(
                    ContextCompat.getColor(requireContext(), if (addOnEnabled) R.color.white else R.color.lightGray)
                )
            }
        }
    }
}
