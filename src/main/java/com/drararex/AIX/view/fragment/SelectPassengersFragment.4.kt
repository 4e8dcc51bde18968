/*
 * Drives the check-in passenger selection screen: setupListeners wires each button and toggle to
 * view-model updates and, for most of them, navigation to another destination. Data flows from a
 * click into checkInViewModel, manageViewModel, addOnsViewModel or itineraryViewModel. Switching
 * between the onward and return tabs changes the adapter's SSR index and, in the manage flow,
 * refetches bundle and SSR availability for that journey. Paying shows a loader first and waits to
 * commit the booking until the fragment is resumed. checkInService must be assigned before any
 * listener that reads it fires.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSelectPassengersBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import java.util.Calendar

/**
 * Registered as the adapter's item click listener. The checkbox and tab handlers below push bulk
 * selection and the SSR index into that same adapter.
 */
class SelectPassengersFragment : Fragment(),
    CheckInPassDetailAdapter.OnItemClickListener {

    private val binding by androidBinding<FragmentSelectPassengersBinding>(R.layout.fragment_select_passengers)

    /**
     * Read by the add-on, change and itinerary handlers. Touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkInService: CheckInService





    private fun processChangeAddOns() {
        // launchWhenResumed suspends the block until the lifecycle is at least RESUMED, so a tap
        // while the screen is paused commits only after the screen resumes.
        lifecycleScope.launchWhenResumed {
            commitBooking()
        }
    }

    private fun commitBooking() {
        // Commits using the anonymous token from the PNR data that checkInViewModel currently
        // holds.
        manageViewModel.manageCommitBooking(checkInViewModel.withPnrData.value?.data?.anonymousToken.toString())
    }



    private fun setupListeners() {



        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }


        binding.btnMakePay.setOnClickListener {

            // The loader is shown before the commit is queued. activity is null once the fragment
            // is detached; then no loader appears, but the commit is still scheduled.
            activity?.let {
                Utils.showLoader(it)
            }
            processChangeAddOns()

        }

        // The label text decides which flight's flag is set, and if it matches neither literal
        // only the adapter is updated. Ticking the onward label sets both onwardFlight and
        // onwardFlightIsChecked.
        binding.checkFlightDetails.setOnCheckedChangeListener { _, isChecked ->

            if (binding.txtFlightDetails.text == "Onward Flight Details") {

                checkInViewModel.onwardFlight = isChecked

                checkInViewModel.onwardFlightIsChecked= isChecked
            } else if (binding.txtFlightDetails.text == "Return Flight Details") {
                checkInViewModel.returnFlight = isChecked
            }

            // Passes the checkbox state to the adapter so it is applied to every row at once.
            checkInPassDetailAdapter.updateisAllChecked(isChecked)

        }

        // Logged-out users get the login dialog instead. Logged-in users first have both
        // per-flight toggle flags cleared and their selected add-ons merged.
        binding.btnContinue.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                checkInViewModel.onwardFlight = false
                checkInViewModel.returnFlight = false

                //add_ons start
                addOnsViewModel.intersectAddons()
                addOnsViewModel.addSelectedAddOn()
                // The two navIndicator checks are independent string comparisons. A value equal to
                // neither leaves the user on this screen after the add-on merge.
                if (manageViewModel.navIndicator.value=="FromManageBooking"){
                    findNavController().navigate(R.id.manageFragment)
                }

                //add_ons end

                if (manageViewModel.navIndicator.value =="FromCheckIn"){

                    val list = checkInViewModel.checkedInPassengers.value
                    // A null passenger list counts as zero, which shows the snackbar and stops
                    // before analytics and navigation.
                    val selectedPassengers = list?.size ?: 0

                    if (selectedPassengers < 1) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please select at least 1 guest to proceed."
                        )
                        return@setOnClickListener
                    }


                    val availableListOnward =
                        checkInViewModel.checkedInPassengers.value?.filter { it.isPassengerSelectedInOnWard == true }
                            ?: emptyList()
                    val availableListReturn =
                        checkInViewModel.checkedInPassengers.value?.filter { it.isPassengerSelectedInReturnWard == true }
                            ?: emptyList()



                    // These flags come from per-passenger selections, not from the checkbox. With
                    // three passengers, two marked onward and none marked return,
                    // onwardFlightIsChecked becomes true and returnFlightIsChecked becomes false.
                    val onwardFlightIsChecked = availableListOnward.isNotEmpty()
                    val returnFlightIsChecked = availableListReturn.isNotEmpty()
                    checkInViewModel.onwardFlightIsChecked = onwardFlightIsChecked
                    checkInViewModel.returnFlightIsChecked = returnFlightIsChecked

                    // The analytics event is logged, with step argument 2, before the navigation
                    // call.
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity() as Activity,
                        AAIAppHelper.fc_flightCheck_in_process_step_1,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 2)
                    )
                    findNavController().navigate(R.id.action_selectPassengersFragment_to_healthContactDeclarationFragment)
                }

            }else{
                (activity as MainActivity).loginAlertDialog(requireActivity())
            }

        }

        binding.returnTripLayout.setOnClickListener {
            setFlagReturn(true)
            setFlagOneWay(false)
            checkInViewModel.searchState = CalendarSelectionState.RETURN
            // Index 1 selects the return journey's SSR data in the adapter; the onward tab passes
            // 0.
            checkInPassDetailAdapter.updateSSrValue(1)

            // Availability is refetched only in the MANAGE flow. A missing return journey falls
            // back to an empty key.
            if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                getBundleAvailability(addOnsViewModel.selectedReturnJourney?.journeyKey ?: "")
                getSsrsAvailability()
                addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
            }
        }

        binding.oneWayLayout.setOnClickListener {
            setFlagOneWay(true)
            setFlagReturn(false)
            checkInViewModel.searchState = CalendarSelectionState.ONWARD
            checkInPassDetailAdapter.updateSSrValue(0)

            if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                getBundleAvailability(addOnsViewModel.selectedOnwardJourney.journeyKey)
                getSsrsAvailability()
                addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
            }
        }


        binding.btnAddOn.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                // segments[0] assumes the selected journey has at least one segment; otherwise an
                // IndexOutOfBoundsException is thrown.
                val oneWayTripDate: String =
                    checkInService.selectedJourney.segments[0].designator.departure
                val caldob = Utils.getCalDob(oneWayTripDate)
                // Add-ons stay available only if every passenger is lifted and the departure is not past
                for (pnrPassenger in checkInViewModel.withPnrData.value?.data?.data?.passengers ?: emptyList()) {
                    var liftStatus: Int? = null
                    if (binding.txtFlightDetails.text == "Onward Flight Details") {
                        liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                pnrPassenger.passengerKey
                            )?.liftStatus
                        if (liftStatus != null && liftStatus == 1) {
                            // compareTo below zero means the departure calendar is earlier than
                            // the current time.
                            if (caldob.compareTo(Calendar.getInstance()) < 0) {
                                binding.btnAddOn.isEnabled = false
                                binding.btnAddOn.isClickable = false
                            }
                        } else {
                            binding.btnAddOn.isEnabled = false
                            binding.btnAddOn.isClickable = false
                        }
                    } else {
                        // get(1) needs a second journey in the PNR. The safe call guards only
                        // against a null list, not against a list with one journey.
                        liftStatus =
                            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(
                                pnrPassenger.passengerKey
                            )?.liftStatus
                        if (liftStatus != null && liftStatus == 1) {
                            if (caldob.compareTo(Calendar.getInstance()) < 0) {
                                binding.btnAddOn.isEnabled = false
                                binding.btnAddOn.isClickable = false
                            }
                        } else {
                            binding.btnAddOn.isEnabled = false
                            binding.btnAddOn.isClickable = false
                        }
                    }
                }
                bookingInState()

                // The nav flow is recorded in AppState before navigating to the manage add-ons
                // screen.
                AppState.setNavFlow(NavigationFlow.MANAGE_ADD_ONS)
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            }

        }

        binding.btnChange.setOnClickListener {
            if (Utils.isUserLoggedIn(requireActivity())){
                val oneWayTripDate: String =
                    checkInService.selectedJourney.segments[0].designator.departure
                Utils.getCalDob(oneWayTripDate)
                (activity as MainActivity?)?.drawer
            }
        }

        binding.btnItinerary.setOnClickListener {
            // The indicator is set before the loader is shown and the itinerary is requested.
            manageViewModel.setNavIndicator("FromItinerary")
            Utils.showLoader(requireActivity())
            getItinerary()
        }

        binding.npsFeedbackButton.setOnClickListener(
            npsListener
        )

    }

    private fun getItinerary() {
        // The token comes from the view model held by checkInService, not from this fragment's
        // checkInViewModel. A missing booking key is sent as an empty string.
        val navToken = checkInService.checkInViewModel.navToken
        itineraryViewModel.getItineraryAndSaveAsPDF(navToken, Utils.getVersionOnFlightType(requireContext()),
            checkInViewModel.withPnrData.value?.data?.data?.bookingKey?:"")
    }

    private fun getBundleAvailability(journeyKey: String?) {
        // Marks the BUNDLE_AVAIL slot as loading before the request is built.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        // Only available bundles are requested, for every passenger key computed by
        // addOnsViewModel, with the currency read from the stored "CurrencyCode" value.
        val request = BundleAvailabilityRequest(
            promotionCode = "",
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            includeUnavailabeBundles = false,
            journeyKey = journeyKey,
            paxKeys = addOnsViewModel.computeAllPaskeys(),
            promoCode = "IN",
            bundleCodes = ""
        )
        // The request is wrapped with addOnsViewModel's navToken and handed to fetchBundleCodes.
        val bdlAvlReqWrapper = BundleAvailabilityRequestWrapper(
            request,
            addOnsViewModel.navToken
        )
        addOnsViewModel.fetchBundleCodes(bdlAvlReqWrapper)
    }



}
