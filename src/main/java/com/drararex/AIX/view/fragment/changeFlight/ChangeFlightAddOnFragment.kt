/*
 * Lets a guest who is changing a flight review add-ons for the newly chosen journeys. The screen
 * shows a route header for each journey, a per-guest price overview list and the running total
 * fare. On the first view creation, and only while the search view model's load flag is set, it
 * pushes the token, guests and journeys into ChangeFlightAddOnsViewModel. It then starts bundle
 * and SSR availability, seat map, SSR mapping and fare requests, and clears the flag. Observers in
 * setupViewModel react to the fare, refund status, add-on loading map, journey tab and guest list.
 * Once availability settles with at least one success, syncAddOns runs one time per instance to
 * match prior add-ons against a fresh fare breakup.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentAddOnBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.SsrMapRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.changeFlightAddOns.ChangeFlightAddOnsPriceOverviewAdapter
import com.drararex.AIX.view.fragment.addons.AddOnFragmentDirections
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * View models come from sharedViewModel, so they are scoped to the host activity and are the same
 * instances any other fragment of that activity gets, outliving this fragment.
 */
class ChangeFlightAddOnFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Besides holding the inflated binding, this is the check onCreateView uses: the first-load
     * requests run only while no view has been made yet in this instance.
     */
    private var _binding: FragmentAddOnBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Set by syncAddOns and never reset, so the sync step and the possible notice run one time per
     * fragment instance, even though the loading map fires again on each tab change.
     */
    private var addOnsSynced = false
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    /**
     * Assigned on every view creation, before onStart passes it to the overview adapter.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private val cmsRepository: CmsRepository by inject()
    /**
     * Guest keys, first names and last names; addOnsSelectionListener and selectItemListener turn
     * them, in this order, into arrays for navigation arguments.
     */
    private val passengerKeys: MutableList<String> = ArrayList()
    private val passengerFirstNames: MutableList<String> = ArrayList()
    private val plname: MutableList<String> = ArrayList()
    /**
     * Built anew by setPriceOverviewAdapter on each onStart; the observers call updateSearchState
     * and notifyDataSetChanged on it.
     */
    private lateinit var changeFlightAddOnsPriceOverViewAdapter: ChangeFlightAddOnsPriceOverviewAdapter
    /**
     * Tied to the main looper, so the session timeout runnable runs on the UI thread;
     * onDestroyView removes all its callbacks.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the shared add-on total to -1.0 on each creation of this fragment, before anything
        // is chosen on this screen.
        changeFlightAddOnsViewModel.setTotalAddonsPrice(-1.0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rebuilt on each view creation, always around the same activity-scoped
        // ChangeFlightAddOnsViewModel instance.
        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        // loadAddOns must come first in this block because it stores the token that the
        // availability requests read. Clearing the load flag at the end keeps a new instance of
        // this fragment from repeating these requests until the flag is set again.
        if (_binding == null && searchFlightViewModel.getLoadAddOns().value == true) {
            loadAddOns()
            fetchSeatMapResponse()
            mapSsrsForNewSelections()
            // The result reaches the fare observer registered in onViewCreated; a LiveData
            // observer gets the latest value when it becomes active, so an early answer is not
            // lost.
            checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
            searchFlightViewModel.setLoadAddOns(false)
        }
        // Inflated only after the first-load check above, because that check relies on _binding
        // still being null.
        _binding = FragmentAddOnBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(
            getString(R.string.add_ons)
        )
        // Runs the activity timeout after 15 minutes
        activity?.let {
            // The runnable is posted on the main looper and removed when the view is destroyed;
            // 900000 ms is 15 × 60 × 1000, the 15 minutes in the comment above.
            timeoutHandler.postDelayed(
                SessionTimeOutRunnable(it), 900000L
            )
        }
        // Sends a screen view analytics event each time the view is created, with this class used
        // to build the bundle.
        val bundle = AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,0)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.getScreenView(), bundle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound once per view, so returning to this screen does not add observers; they first
        // fire when the view starts, after onStart has run setupAdapters.
        setupViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Any state other than ONWARD, null included, takes the return journey; with no return
        // journey, the key passed is the text "null" from toString on a null value.
        if (changeFlightAddOnsViewModel.getSelectedJourneyState().value == CalendarSelectionState.ONWARD) {
            checkInViewModel.setSeatMapChartFlight(addOnsViewModel.selectedOnwardJourney.journeyKey)
        } else {
            checkInViewModel.setSeatMapChartFlight((addOnsViewModel.selectedReturnJourney?.journeyKey).toString())
        }
        // setupViewModel's observers and setupListeners read changeFlightAddOnsPriceOverViewAdapter,
        // which is only assigned inside setupAdapters, so the adapter must exist before the first
        // observer callback or click; keep this order if the steps are moved.
        setupViews()
        setupAdapters()
        setupListeners()
        // Runs on every start, so seat maps are requested again each time the screen comes back to
        // the foreground, not only on first load.
        fetchSeatMapResponse()
        // Marks the app-wide navigation flow as change flight on each start.
        AppState.setNavFlow(NavigationFlow.CHANGE_FLIGHT)
    }

    /**
     * Shows a plain dialog with a fixed title and message; the loading observer calls it at most
     * once per instance because of addOnsSynced.
     */
    private fun showAlert() {
        Utils.commonDialogue(
            requireActivity(),
            "Add-ons",
            "Dear Guest, When changing flights, there is a possibility that some add-ons from your previous flight may not be available in your new flight."
        )
    }

    private fun setupAdapters() {
        setPriceOverviewAdapter()

    }

    /**
     * Fills the journey tab header in three steps. The return tab shows only on a round trip.
     * Origin and destination labels come from the check-in journeys, chosen by which legs the
     * manage flow marked for cancellation. Stop labels come from the segments of the newly
     * selected flights.
     */
    private fun setupViews() {
        binding.tabLayout.root.visibility = View.VISIBLE
        // The return tab's visibility follows the search view model's journey type, while the
        // labels below follow the check-in view model's, so the two are read from different
        // sources.
        if (searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP) {
            binding.tabLayout.guestReturnTripLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
        }
        if (checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            binding.tabLayout.textOneWayFrom.text =
                checkInViewModel.onwardJourney!!.designator.origin
            binding.tabLayout.textOneWayTo.text =
                checkInViewModel.onwardJourney!!.designator.destination
        }
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            // On a round trip, only marked legs are labelled: onward alone, return alone (written
            // into the one-way slots), or both. If neither flag is true, the labels are left as
            // they are.
            if (manageViewModel.getIsCancelOnwardChecked().value == true && manageViewModel.getIsCancelReturnChecked().value == false) {
                binding.tabLayout.textOneWayFrom.text =
                    checkInViewModel.onwardJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text =
                    checkInViewModel.onwardJourney!!.designator.destination
            }
            if (manageViewModel.getIsCancelOnwardChecked().value == false && manageViewModel.getIsCancelReturnChecked().value == true) {
                binding.tabLayout.textOneWayFrom.text =
                    checkInViewModel.returnJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text =
                    checkInViewModel.returnJourney!!.designator.destination

            }
            if (manageViewModel.getIsCancelOnwardChecked().value == true && manageViewModel.getIsCancelReturnChecked().value == true) {
                binding.tabLayout.textOneWayFrom.text =
                    checkInViewModel.onwardJourney!!.designator.origin
                binding.tabLayout.textOneWayTo.text =
                    checkInViewModel.onwardJourney!!.designator.destination
                binding.tabLayout.textReturnTripTo.text =
                    checkInViewModel.returnJourney!!.designator.destination
                binding.tabLayout.textReturnTripFrom.text =
                    checkInViewModel.returnJourney!!.designator.origin
            }
        }
        if (searchFlightViewModel.getOnwardSelectedFlight().value != null) {
            val onwardSegments =
                searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.segments
            // Forced non-null, so a selected onward flight must carry a journey with segments.
            // Stops equal segments minus one; for example, 3 segments give 2 stops.
            val onwardStops = onwardSegments!!.size - 1
            // With one stop, the stop goes in txtOne. With two, they go in txtTwo then txtThree,
            // and txtOne stays hidden. With three, the first goes in txtTwo, the second in txtOne
            // and the third in txtThree.
            when (onwardStops) {
                0 -> {
                    updateOneWayNoStop()
                }

                1 -> {
                    updateOneWayFirstStop()
                    binding.tabLayout.txtOne.text = onwardSegments[0].designator?.destination
                }

                2 -> {
                    updateOneWaySecondStop()
                    binding.tabLayout.txtTwo.text = onwardSegments[0].designator?.destination
                    binding.tabLayout.txtThree.text = onwardSegments[1].designator?.destination
                }

                3 -> {
                    updateOneWayThirdStop()
                    binding.tabLayout.txtTwo.text = onwardSegments[0].designator?.destination
                    binding.tabLayout.txtOne.text = onwardSegments[1].designator?.destination
                    binding.tabLayout.txtThree.text = onwardSegments[2].designator?.destination
                }

                else -> {
                    updateOneWayNoStop()
                    Utils.write("More than 3 stops, stops=$onwardStops")
                }

            }
        }
        // Same stop mapping as the onward header, applied to the return slots and helpers.
        if (searchFlightViewModel.getReturnSelectedFlight().value != null) {
            val returnSegments = searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.segments
            val returnStops = returnSegments!!.size - 1
            when (returnStops) {
                0 -> {
                    updateReturnNoStop()
                }

                1 -> {
                    updateReturnFirstStop()
                    binding.tabLayout.txtReturnTripOne.text = returnSegments[0].designator?.destination
                }

                2 -> {
                    updateReturnSecondStop()
                    binding.tabLayout.txtReturnTripTwo.text = returnSegments[0].designator?.destination
                    binding.tabLayout.txtReturnTripThree.text = returnSegments[1].designator?.destination
                }

                3 -> {
                    updateReturnThirdStop()
                    binding.tabLayout.txtReturnTripTwo.text = returnSegments[0].designator?.destination
                    binding.tabLayout.txtReturnTripOne.text = returnSegments[1].designator?.destination
                    binding.tabLayout.txtReturnTripThree.text = returnSegments[2].designator?.destination
                }

                else -> {
                    updateReturnNoStop()
                    Utils.write("More than 3 stops, stops =$returnStops")
                }
            }
        }

        // The drop-down arrow opens the fare breakup screen.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }
    }

    /**
     * These helpers only toggle the three dot and label pairs. INVISIBLE keeps each view's space
     * in the layout, so the header keeps its size whatever the stop count.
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
     * For two stops the first pair is hidden and the second and third pairs are shown, matching
     * the labels setupViews fills in that case.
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

    /**
     * Builds the per-guest overview adapter from the selected flights, the guests and the check-in
     * journeys. The first lambda routes taps to the ancillary screen, the second to the selected
     * add-on screen. Throws if the onward flight, the guest list or the onward check-in journey is
     * missing, since each is forced non-null.
     */
    private fun setPriceOverviewAdapter() {
        // A null journey state starts the adapter on the onward journey.
        val available = changeFlightAddOnsViewModel.getSelectedJourneyState()
            .value ?: CalendarSelectionState.ONWARD
        val onwardSelection = searchFlightViewModel.getOnwardSelectedFlight().value!!
        val returnSelection = searchFlightViewModel.getReturnSelectedFlight().value
        // EXTRASEAT entries are not passed to the adapter; for example, two adults and one
        // extra-seat entry pass two guests.
        val passengerDetails = changeFlightAddOnsViewModel.getPassengerDetails().value!!
            .filterNot { it.passengerType == PassengerType.EXTRASEAT }
        val onwardJourneyData =checkInViewModel.onwardJourney!!
        val returnJourneyData =checkInViewModel.returnJourney
        changeFlightAddOnsPriceOverViewAdapter = ChangeFlightAddOnsPriceOverviewAdapter(
            onwardSelection, returnSelection,
            addOnsService, passengerDetails, available, addOnsViewModel, { i, str ->
                addOnsSelectionListener(i, str)
            },
            { str ->
                selectedAddOnsNavigator(str)
            },onwardJourneyData,returnJourneyData
        )
        binding.recyclerAddonsDetails.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = changeFlightAddOnsPriceOverViewAdapter
        }
    }

    /**
     * Opens the selected add-ons screen, passing one guest's key as the navigation argument.
     */
    private fun selectedAddOnsNavigator(pasKey: String) {
        val action = ChangeFlightAddOnFragmentDirections.actionChangeFlightAddonFragmentToChangeFlightSelectedAddOnFragment(pasKey)
        findNavController().navigate(action)
    }

    /**
     * Looks up the SSR whose name equals the guest's loyalty slab on the given journey, then adds
     * it through the booking view model. The lookup goes by journey key, then slab name, then
     * guest key; if any step finds nothing, the request is sent with an empty key. The call
     * suspends until the response arrives.
     */
    internal suspend fun addFreeSSRForLoyal(
        pasList: PassengerDetails,
        journeyKey: String
    ): Resource<AddOnResponse> {
        val priorityBundles = addOnsViewModel.getAllSsrs()
        val bundleData =
            priorityBundles?.data?.journeySsrs?.firstOrNull { it.journeyKey == journeyKey }
                ?.ssrs?.firstOrNull { it.name == pasList.loyaltySlabName }
        val ssrKey = bundleData?.passengersAvailability?.get(pasList.passengerKey)?.ssrKey
        var bundlesList = ArrayList<KeyX>()
        // A single-entry list whose action is "ADD" for the looked-up key.
        bundlesList.add(KeyX(1, "", "ADD", ssrKey ?: ""))
        var ssrs = Ssrs(
            Utils.getString(requireContext(), "CurrencyCode").toString(), false, bundlesList
        )
        val addOnRequest = AddOn(ArrayList(), ssrs)
        val addOnRequestWrapper =
            AddOnRequestWrapper(addOnRequest, checkInViewModel.navToken)
        // The booking view model returns a pending result; await suspends the caller until it
        // completes, so the caller gets the finished Resource.
        val response = bookingViewModel.addOn(addOnRequestWrapper)
        return response.await()
    }

    private fun setupListeners() {
        // Continue is handled by ChangeFlightAddOnClickListener, which is given this fragment; the
        // internal members of this class are reachable from it.
        binding.btnContinue.setOnClickListener(ChangeFlightAddOnClickListener(this))
        // These try blocks wrap only the registration of the listeners; each lambda body runs
        // later, on a tap, outside them.
        try {
            binding.tabLayout.guestOneWayLayout.setOnClickListener {
                // An onward tap refetches bundle availability for the onward key (empty if none is
                // stored) and SSR availability. It then switches the search state and the shared
                // journey state, and the journey state observer restyles the tabs and redraws the
                // list.
                val selectedJourneyKey =
                    changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey
                        ?: ""
                getBundleAvailability(selectedJourneyKey)
                getSsrsAvailability()
                checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
                changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.tabLayout.guestReturnTripLayout.setOnClickListener {
                // The return key is forced non-null, so this tap needs a stored return journey;
                // the tab is visible only on a round trip.
                val selectedJourneyKey =
                    changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey!!
                getBundleAvailability(selectedJourneyKey)
                getSsrsAvailability()
                checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
                changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Styles the onward tab as active with black text, active icons and a teal tint. The return
     * tab gets the grey text style, inactive icons and a grey tint. highlightReturn mirrors this,
     * and each sets every view it touches because either may run after the other.
     */
    private fun highlightOnward() {
        binding.tabLayout.textOneWayFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.textOneWayTo.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.txtOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
        binding.tabLayout.txtThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_000000))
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
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(), R.color.teal_blue
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(), R.color.greyjourney
        )
    }

    private fun highlightReturn() {
        binding.tabLayout.textReturnTripTo.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.textReturnTripFrom.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripOne.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.txtReturnTripTwo.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
        binding.tabLayout.txtReturnTripThree.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_000000
            )
        )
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
        // The inactive onward tint here is grey_6D6E71, while highlightOnward tints the inactive
        // return tab with greyjourney.
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(), R.color.grey_6D6E71
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            requireActivity(), R.color.teal_blue
        )
    }

    /**
     * Builds a cancellation refund request. The token comes from the PNR data; currency, payment
     * key and code come from the first payment in the booking state. The amount is balanceDue with
     * a leading minus removed, so "-1500.0" is sent as "1500.0". Each value uses toString on a
     * nullable chain, so a missing one becomes the text "null".
     */
    private fun refundAmount() {
        val anonymousToken =
            checkInViewModel.getWithPnrData().value?.data?.anonymousToken.toString()
        val currencyCode =
            manageViewModel.getBookingInStateResponse().value?.data?.payments?.get(0)?.amounts?.currencyCode.toString()
        val paymentKey =
            manageViewModel.getBookingInStateResponse().value?.data?.payments?.get(0)?.paymentKey.toString()
        val code =
            manageViewModel.getBookingInStateResponse().value?.data?.payments?.get(0)?.code.toString()
        val surchargeAmount =
            checkInViewModel.getBookingPaymentAmount().value?.data?.breakdown?.balanceDue.toString()
        val prefix = "-"
        val balanceDue = removePrefix(surchargeAmount, prefix)
        val refundAmountRequest =
            RefundAmountRequest("CXL", balanceDue, "refund", currencyCode, paymentKey, code)
        val refundAmountReqWrapper = RefundAmountReqWrapper(anonymousToken, refundAmountRequest)
        manageViewModel.refundAmount(refundAmountReqWrapper)
    }

    /**
     * Drops a single leading copy of prefix; for example, "--5" with "-" gives "-5", and input
     * without the prefix comes back unchanged.
     */
    private fun removePrefix(input: String, prefix: String): String {
        return if (input.startsWith(prefix)) {
            input.substring(prefix.length)
        } else {
            input
        }
    }

    /**
     * Commits the change through the manage view model, using the PNR anonymous token (the text
     * "null" when it is absent).
     */
    private fun commitBooking() {
        val anonymousToken =
            checkInViewModel.getWithPnrData().value?.data?.anonymousToken.toString()
        manageViewModel.manageCommitBooking(anonymousToken)
    }


    private fun setupViewModel() {
        // Shows balanceDue from the fare breakup as the total, and a success must carry that
        // value. A 401 under either ERROR or CODE opens the session timeout dialog; other codes
        // are ignored.
        checkInViewModel.getFareBreakupAndState().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),
                        it.data?.breakdown?.balanceDue!!
                    )
                }

                Status.ERROR -> {
                    if (it.code == 401) {
                       Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.LOADING -> {
                }

                else -> {}
            }
        }
        searchFlightViewModel.searchState.observe(viewLifecycleOwner) {
            changeFlightAddOnsPriceOverViewAdapter.updateSearchState(it)
        }
        // A successful refund moves to the guest selection screen; errors are handled with the
        // same 401 check as the fare observer.
        manageViewModel.getRefundStatus().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                findNavController().navigate(R.id.selectPassengersFragment)
                }

                Status.ERROR -> {
                    if (it.code == 401) {
                       Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.LOADING -> {
                }

                else -> {}
            }
        }
        changeFlightAddOnsViewModel.getAddOnsLoadingStatus()
            .observe(viewLifecycleOwner) { loadingMap ->
                if (loadingMap == null) return@observe
                // The loader stays up while any of the keyed requests ("BUNDLE_AVAIL",
                // "SSR_AVAIL") is still loading; it hides once none are loading and at least one
                // succeeded. If all failed, the loader is hidden without syncing.
                val isAnyLoading = loadingMap.values.any { it == Status.LOADING }

                if (isAnyLoading) {
                    binding.loaderAddOns.root.visibility = View.VISIBLE
                } else {
                    binding.loaderAddOns.root.visibility = View.GONE
                }
                // For example, BUNDLE_AVAIL at SUCCESS with SSR_AVAIL at ERROR passes this check,
                // while both at ERROR do not.
                if (!isAnyLoading && loadingMap.values.any { it == Status.SUCCESS }) {

                    if (!addOnsSynced) {
                        syncAddOns()
                        // The notice that some add-ons may not carry over is shown only when the
                        // selected guest already held SSRs on the first segment of the first
                        // journey of the original booking (the first guest until one is chosen:
                        // the answers may come before the guest list is first bound).
                        changeFlightAddOnsViewModel.assureSelectedPassenger()
                        if (checkInViewModel.getWithPnrData().value?.data?.data?.journeys?.get(0)?.segments?.get(
                                0
                            )?.passengerSegment?.get(changeFlightAddOnsViewModel.selectedPassenger.passengerKey)?.ssrs?.size
                                ?: 0 > 0
                        ) {
                            showAlert()
                        }
                    }
                }
            }
        // Anything other than ONWARD, null included, highlights the return tab; every change also
        // redraws the whole overview list.
        changeFlightAddOnsViewModel.getSelectedJourneyState().observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        highlightOnward()
                    }

                    else -> {
                        highlightReturn()
                    }
                }
            } else {
                highlightReturn()
            }
            changeFlightAddOnsPriceOverViewAdapter.notifyDataSetChanged()
        }

        // Any change to the shared guest list redraws the whole overview list.
        changeFlightAddOnsViewModel.getPassengerDetails().observe(viewLifecycleOwner) { passengers ->
            changeFlightAddOnsPriceOverViewAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Adds up each journey breakup as add-ons, plus fees and taxes, plus guest fare, plus the
     * getCurrencyConvFee value, minus loyalty discount. With two or more breakups it uses only the
     * first two; otherwise the first alone. For example, 500 + 300 + 4000 + 50 - 100 gives 4750.
     * The fee is added once per breakup and is computed from the detailed guest count (0 if none).
     */
    private fun getTotalFare(result: FareBreakupAndStateResponse) {
        val slsCount =
            checkInViewModel.getDetailedPassengers().value?.size
                ?: 0
        val margin =
            Utils.getCurrencyConvFee(
                requireContext(),
                slsCount,
                cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
            )
        val totalFareForAllPassengers: Double = if (result.breakups.size > 1) result.breakups.get(
            0
        ).totalAddOns + result.breakups.get(0).totalFeeAndTaxes + result.breakups.get(0).totalPasengerFare + margin - result.breakups.get(
            0
        ).totalLoyaltyDiscount + result.breakups.get(
            1
        ).totalAddOns + result.breakups.get(1).totalFeeAndTaxes + result.breakups.get(1).totalPasengerFare + margin - result.breakups.get(
            1
        ).totalLoyaltyDiscount
        else result.breakups[0].totalAddOns + result.breakups[0].totalFeeAndTaxes + result.breakups[0].totalPasengerFare + margin - result.breakups[0].totalLoyaltyDiscount
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalFareForAllPassengers)
    }

    /**
     * The flag is set before launching, so another loading-map callback during the request cannot
     * start a second sync. The shared add-ons are matched against the fresh breakup only if data
     * came back, while guests are refreshed either way. The coroutine belongs to the fragment's
     * lifecycle and stops if the fragment is destroyed first.
     */
    private fun syncAddOns() {
        addOnsSynced = true

        lifecycleScope.launch {
            val response = checkInViewModel.fetchFareBreakupAndStateAsync(checkInViewModel.navToken)
            val freshFare = response.data

            if (freshFare != null) {
                changeFlightAddOnsViewModel.syncAddOnsWithChangedFlight(freshFare)
            }

            changeFlightAddOnsViewModel.refreshPassengers()
        }
    }

    /**
     * For "Price" taps, the first detailed guest (empty key if none) becomes the selected guest
     * before opening the ancillary screen. Navigation uses the destination id, so no arguments
     * travel with it.
     */
    private fun addOnsSelectionListener(segmentIndex: Int = 0,screenType:String) {
        if (screenType == "Price") {
            val selectedPassengerKey =
                checkInViewModel.getDetailedPassengers().value?.get(0)?.passengerKey ?: ""
            addOnsService.updateSelectedPassenger(selectedPassengerKey)
        }
        val pssKeys = passengerKeys.toTypedArray()
        val pasFName = passengerFirstNames.toTypedArray()
        val pasLame = plname.toTypedArray()
        val action =
            AddOnFragmentDirections.actionAddOnFragmentToAddOnsAncillaryFragment(
                pssKeys, pasFName, pasLame, segmentIndex
            )
        findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
    }

    private fun selectedAddOnsListener(segmentIndex: Int = 0) {
    }

    /**
     * Opens the ancillary screen through the add-on flow's generated action, carrying guest keys,
     * first names, last names and the given index.
     */
    private fun selectItemListener(index: Int) {
        val pssKeys = passengerKeys.toTypedArray()
        val pasFName = passengerFirstNames.toTypedArray()
        val pasLame = plname.toTypedArray()
        val action =
            AddOnFragmentDirections.actionAddOnFragmentToAddOnsAncillaryFragment(
                pssKeys, pasFName, pasLame, index
            )
        findNavController().navigate(action)
    }

    /**
     * Seeds the shared add-on view model from the check-in and search view models, then asks for
     * availability for the journey in the current tab. Throws if the detailed guest list or the
     * onward journey is missing. The token must be stored first, because both availability
     * requests read it from the view model.
     */
    private fun loadAddOns() {
        changeFlightAddOnsViewModel.setNavToken(checkInViewModel.navToken)
        changeFlightAddOnsViewModel.setPassengerDetails(checkInViewModel.getDetailedPassengers().value!!)
        changeFlightAddOnsViewModel.setOnwardJourney(
            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey!!
        )
        changeFlightAddOnsViewModel.setReturnJourney((searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey))
        // RETURN uses the return key; any other state, null included, uses the onward key. Either
        // one falls back to an empty string.
        val selectedJourneyKey =
            if (changeFlightAddOnsViewModel.getSelectedJourneyState().value == CalendarSelectionState.RETURN) changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey
                ?: ""
            else changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
        getBundleAvailability(selectedJourneyKey)
        getSsrsAvailability()
    }

    /**
     * Marks BUNDLE_AVAIL as loading before sending, so the loading observer shows the loader at
     * once, then logs the request and sends it with the token and all guest keys.
     */
    private fun getBundleAvailability(journeyKey: String) {
        changeFlightAddOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
        val pasKey = changeFlightAddOnsViewModel.computeAllPaskeys()
        val bundleReq = BundleAvailabilityRequest(
            "",
            currencyCode,
            false,
            journeyKey,
            pasKey,
            "IN",
            ""
        )
        Utils.write("bundle request = $bundleReq")
        val bundleReqWrapper = BundleAvailabilityRequestWrapper(bundleReq, changeFlightAddOnsViewModel.navToken)
        changeFlightAddOnsViewModel.fetchBundleCodes(bundleReqWrapper)
    }

    /**
     * Requests SSR availability for all guest keys with an empty second list, first marking
     * SSR_AVAIL as loading for the same loader logic.
     */
    private fun getSsrsAvailability() {
        changeFlightAddOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        val pasKey = changeFlightAddOnsViewModel.computeAllPaskeys()
        val ssrReq = SSRsAvailabilityRequest(pasKey, emptyList())
        Utils.write("pass key = $ssrReq")
        val ssrReqWrapper = SSRsAvailabilityRequestWrapper(ssrReq, changeFlightAddOnsViewModel.navToken)
        changeFlightAddOnsViewModel.fetchSsrsKeys(ssrReqWrapper)
    }

    /**
     * Sticky: once any guest with an infant or a fee of type 6 sets it to true, it stays true for
     * this fragment instance.
     */
    var apiCallFlag = false
    /**
     * Asks to map SSRs for the new journeys only when the PNR has an infant or a type 6 fee. The
     * onward and, on a round trip, return requests start together, but only the onward job is
     * joined, so the coroutine does not wait for the return mapping.
     */
    private fun mapSsrsForNewSelections() {
        val response = checkInViewModel.getWithPnrData().value?.data?.data
        val passengers = response?.passengers
        passengers?.forEach { item ->
            apiCallFlag = apiCallFlag || item.infant != null
            item.fees.forEach { item ->
                if (item.type == 6) {
                    apiCallFlag = true

                }

            }
        }

        lifecycleScope.launch {
            if (apiCallFlag) {
                // Map the SSRs of the onward journey, and of the return journey on a round trip
                val computedOnwardJourneyKey =
                    searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                val ssrMapReqOnward = SsrMapRequest(computedOnwardJourneyKey)

                val ssrMapReqWrapperOnward =
                    SsrMapReqWrapper(ssrMapReqOnward, checkInViewModel.navToken)
                val onwardCall = checkInViewModel.mapSsrs(ssrMapReqWrapperOnward)

                if (searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP) {
                    val ssrMapReqReturn = SsrMapRequest(
                        searchFlightViewModel.computeJourneyKey(
                            CalendarSelectionState.RETURN
                        )
                    )
                    val ssrMapReqWrapperReturn =
                        SsrMapReqWrapper(ssrMapReqReturn, checkInViewModel.navToken)
                    checkInViewModel.mapSsrs(ssrMapReqWrapperReturn)
                }
                onwardCall.join()
            }
        }
    }

    /**
     * Requests a seat map for the onward journey and, on a round trip, for the return journey; a
     * missing key is sent as an empty string.
     */
    private fun fetchSeatMapResponse() {
        val onwardJourney =
            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.journeyKey
                ?: ""
        fetchSeatMap(onwardJourney)
        if (searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP) {
            val returnJourneyKey =
                searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.journeyKey
                    ?: ""
            fetchSeatMap(returnJourneyKey)
        }
    }

    /**
     * Sends the request through the check-in view model with the token (empty if null), then logs
     * "SeatMapReq" followed by the key.
     */
    private fun fetchSeatMap(journeyKey: String) {
        val token = checkInViewModel.navToken
        checkInViewModel.fetchSeatMapForChangeFlightJourney(
            SeatMapRequestEntity(journeyKey, token ?: "")
        )
        val SeatMapReqAPIType = "SeatMapReq" + journeyKey
        Utils.write(SeatMapReqAPIType)
    }

    /**
     * Removing all pending handler callbacks cancels the 15 minute timeout; a new view posts a
     * fresh one. The loading map is reset so a new view does not start from old statuses. _binding
     * is kept, which stops onCreateView from repeating the first-load requests when the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler.removeCallbacksAndMessages(null)
        changeFlightAddOnsViewModel.resetAddOnsLoadingStatus()
    }

    /**
     * Factory that stores the two strings in the arguments bundle under "param1" and "param2".
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeFlightAddOnFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
