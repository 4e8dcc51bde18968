/*
 * Shows a shopping cart rebuilt from the cart held in bookingViewModel.initiateCart. It lists the
 * onward flight and, when present, the return flight with their fare rows, the add-ons and seats
 * for each passenger, and a bottom bar with the total and the wallet balance. On each onStart the
 * fragment requests the fare breakup and registers its observers and click listeners again.
 * setUpViewModel then turns the cart into search state (dates, stations, passenger counts),
 * Journey objects for addOnsViewModel and PassengerDetails for bookingViewModel. Totals come from
 * the fareBreakupAndState observer through getTotalFare, or from the cart's own breakups when that
 * call fails. setUpTotalAndWallet then takes the stored loyalty points off the total. Everything
 * is shared with the screens it opens through activity-scoped Koin view models, so values set here
 * are read after navigation.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentShoppingAbdCartBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.addons.Identifier
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.entity.shoppingCart.AddOnsList
import com.drararex.AIX.model.entity.shoppingCart.ChildFlightList
import com.drararex.AIX.model.entity.shoppingCart.FareX
import com.drararex.AIX.model.entity.shoppingCart.Infant
import com.drararex.AIX.model.entity.shoppingCart.NameXXXX
import com.drararex.AIX.model.entity.shoppingCart.PassengerFareX
import com.drararex.AIX.model.entity.shoppingCart.TitleFlightList
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.shoppingCart.ShoppingCartAddOnsAdapter
import com.drararex.AIX.view.adapters.shoppingCart.ShoppingCartAddOnsReturnAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.util.Calendar

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Cart screen used inside either MainActivity or BookingActivity. It holds no cart data of its
 * own: apart from a few display flags and the last computed total, all state lives in the shared
 * view models.
 */
class ShoppingCartBookingFragment : Fragment() {

    /**
     * Nullable holder for the view binding. The binding getter below uses !! and throws if it is
     * read before onCreateView has set this field.
     */
    private var _binding: FragmentShoppingAbdCartBinding? = null
    private val binding get() = _binding!!
    /**
     * Both repositories are resolved lazily by Koin on first use. stationRepository supplies
     * station lookups by code, and cmsRepository supplies the currency details used to compute the
     * convenience fee.
     */
    private val stationRepository: StationRepository by inject()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Last total passed to setUpTotalAndWallet. The wallet screen receives it as its "amount"
     * argument, so it reads 0.0 if tapped before any total has been computed.
     */
    private var totalFlightPrice: Double = 0.0
    /**
     * Toggled on each tap of the matching arrow. Both flags start false, so the first tap shows
     * the section and sets the white arrow.
     */
    private var expandOnward = false
    private var expandReturn = false
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Set to true by the matching seat listener just before the seat map is requested and the seat
     * screen opens.
     */
    private var seatOnward: Boolean = false
    private var seatReturn: Boolean = false
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    /**
     * Wraps addOnsViewModel. Created in onCreateView, so it is null until the view has been
     * created.
     */
    private var addOnsService: AddOnSelectionService? = null
    /**
     * Gate for the add-ons loading observer, which only reacts while one of these flags is true.
     * onStart resets both to false.
     */
    private var addOnsClicked = false
    private var addOnsReturnClicked = false

    /**
     * Inflates the layout and sets the toolbar title on whichever host activity is present. It
     * then marks the navigation flow as the shopping cart, sends a screen-view analytics event for
     * this class and creates the add-on selection service.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused rather than inflated again, so a second onCreateView on
        // the same instance returns the same root view.
        if (_binding == null) _binding = FragmentShoppingAbdCartBinding.inflate(inflater, container, false)
        println("Passengers+++++++Booking")
        // Only MainActivity and BookingActivity get the toolbar title; under any other host the
        // toolbar is left as it is.
        if (activity is MainActivity) {
            (activity as MainActivity?)?.getToolBar(getString(R.string.shopping_cart))
        } else if (activity is BookingActivity) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.shopping_cart))
        }
        AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,this.javaClass, 1)
        )
        // A new service instance is made on every onCreateView, always bound to the shared
        // addOnsViewModel.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        return binding.root
    }

    /**
     * Runs every time the fragment becomes visible, including on return from the screens it
     * navigates to. The fare breakup, add-on state and cart UI are therefore rebuilt from the
     * shared view models each time.
     */
    override fun onStart() {
        super.onStart()
        // The fare breakup is fetched only when a navigation token is present.
        if (bookingViewModel.getNavToken() != null) {
            bookingViewModel.fetchFareBreakupAndState(bookingViewModel.getNavToken().toString())
        }
        // Edit mode in the booking view model is cleared on every start.
        bookingViewModel.setShoppingCartEdit(false)
        if (activity is BookingActivity) {
            (activity as BookingActivity?)?.setupView()
        }
        addOnsClicked = false
        addOnsReturnClicked = false
        // Continue is enabled again on each start; setPassengerAddOnsSeats also enables it once
        // cart data is applied.
        binding.bottomFixedBar.btnContinue.isEnabled = true
        // setUpViewModel removes its earlier observers before adding new ones, so calling onStart
        // again does not stack duplicate observers on the same LiveData.
        setUpViewModel()
        setUpListeners()
    }

    /**
     * Requests the seat map for one direction, but only when searchFlightViewModel has a selected
     * flight for it. The journey key comes from addOnsViewModel.computeJourneyKey, and the nav
     * token from searchFlightViewModel, falling back to an empty string. Any state other than
     * ONWARD or RETURN sends no request. The seat listeners call it just before opening the seat
     * screen.
     */
    private fun setUpViews(journeyType: CalendarSelectionState) {
        if (journeyType == CalendarSelectionState.ONWARD) {
            if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                // The key is computed from the journeys stored in addOnsViewModel, which
                // setUpViewModel fills from the cart.
                val onwardJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                bookingViewModel.fetchSeatMapForJourney(
                    SeatMapRequestEntity(
                        journeyKey = onwardJourneyKey,
                        navToken = searchFlightViewModel.navToken.value ?: ""
                    )
                )
            }
        } else if (journeyType == CalendarSelectionState.RETURN) {
            if (searchFlightViewModel.returnSelectedFlight.value != null) {
                val returnJourneyKey = addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
                bookingViewModel.fetchSeatMapForJourney(
                    SeatMapRequestEntity(
                        journeyKey = returnJourneyKey,
                        navToken = searchFlightViewModel.navToken.value ?: ""
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the onward fare rows inside onwardShoppingLayout from the list stored under
     * titleFlightList. The layout is emptied first, so repeated calls do not duplicate rows. A
     * missing key leaves it empty. Each row is a horizontal LinearLayout with a black label and a
     * bold, end-aligned price.
     */
    private fun setOnwardDynamicData(titleFlightList: TitleFlightList?, listData: HashMap<TitleFlightList, List<ChildFlightList>>) {
        binding.onwardShoppingLayout.removeAllViews()
        // The HashMap lookup uses the key's equals/hashCode; fillOnwardDetails passes the same
        // instance it inserted, so the lookup finds it.
        val child: List<ChildFlightList>? = listData[titleFlightList]
        if (child != null) {
            var count = 0
            for (name in child) {
                val layout = LinearLayout(requireContext())
                layout.orientation = LinearLayout.HORIZONTAL
                layout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val textView = TextView(requireContext())
                // Label and price in a row get the same id, the row's index, so ids repeat inside
                // one row.
                textView.id = count
                textView.text = name.childPassenger
                textView.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                // Weights 1.5 and 0.5 split any spare row width 3:1 between label and price.
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
                // The params are read back, given their margins and assigned again so the view
                // picks up the change. These margins are raw pixels, not dp: 10 top, 120 start.
                val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 10
                layoutParams.marginStart = 120
                textView.layoutParams = layoutParams
                val textViewValue = TextView(requireContext())
                textViewValue.id = count
                textViewValue.text = name.childPrice
                textViewValue.typeface = Typeface.DEFAULT_BOLD
                textViewValue.gravity = Gravity.END
                textViewValue.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                textViewValue.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
                // The price gets a 10 pixel top margin and a 20 pixel end margin.
                val layoutParams2 = textViewValue.layoutParams as LinearLayout.LayoutParams
                layoutParams2.topMargin = 10
                layoutParams2.marginEnd = 20
                textViewValue.layoutParams = layoutParams2
                layout.addView(textView)
                layout.addView(textViewValue)
                binding.onwardShoppingLayout.addView(layout)
                count++
            }
        }
    }

    /**
     * Same construction as setOnwardDynamicData, but it fills returnShoppingLayout. Rows for the
     * return fare breakup are cleared and rebuilt each call, and a missing key leaves the layout
     * empty.
     */
    private fun setReturnDynamicData(titleFlightList: TitleFlightList?, listData: HashMap<TitleFlightList, List<ChildFlightList>>) {
        binding.returnShoppingLayout.removeAllViews()
        val child: List<ChildFlightList>? = listData[titleFlightList]
        if (child != null) {
            var count = 0
            for (name in child) {
                val layout = LinearLayout(requireContext())
                layout.orientation = LinearLayout.HORIZONTAL
                layout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val textView = TextView(requireContext())
                textView.id = count
                textView.text = name.childPassenger
                textView.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.5f
                )
                val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 10
                layoutParams.marginStart = 120
                textView.layoutParams = layoutParams
                val textViewValue = TextView(requireContext())
                textViewValue.id = count
                textViewValue.text = name.childPrice
                textViewValue.typeface = Typeface.DEFAULT_BOLD
                textViewValue.gravity = Gravity.END
                textViewValue.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                textViewValue.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                )
                val layoutParams2 = textViewValue.layoutParams as LinearLayout.LayoutParams
                layoutParams2.topMargin = 10
                layoutParams2.marginEnd = 20
                textViewValue.layoutParams = layoutParams2
                layout.addView(textView)
                layout.addView(textViewValue)
                binding.returnShoppingLayout.addView(layout)
                count++
            }
        }
    }

    /**
     * Copies the chosen flights' journeys into addOnsViewModel. ONE_WAY sets only the onward
     * journey, and ROUND_TRIP sets both if present. Any other type, or a null journey type, sets
     * neither. Flights without flight data or a journey are skipped silently.
     */
    private fun setupJourneysForAddOns() {
        when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> {
                // One-way journey: only set the onward journey
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.let { journey ->
                    addOnsViewModel.setOnwardJourney(journey)
                }
            }
            JourneyType.ROUND_TRIP -> {
                // Round-trip journey: set both onward and return journeys
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.let { onwardJourney ->
                    addOnsViewModel.setOnwardJourney(onwardJourney)
                }
                searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.let { returnJourney ->
                    addOnsViewModel.setReturnJourney(returnJourney)
                }
            }
            else -> {
            }
        }
        // The nav token is passed on even when no journey was set, as an empty string when
        // bookingViewModel has none.
        addOnsViewModel.setNavToken(bookingViewModel.getNavToken() ?: "")
    }

    /**
     * Wires every click handler. Views keep one listener each, so calling this again on the next
     * onStart replaces the previous handlers instead of adding to them.
     */
    private fun setUpListeners() {
        // With no detailed passengers yet, it reapplies the cart through setLoginPassengers, which
        // acts only when a stored auth token exists. Otherwise it opens the other-contacts screen
        // for editing guests.
        binding.imgAddGuest.setOnClickListener {
            if ((bookingViewModel.getDetailedPassengers().value?.size ?: 0) == 0){
                setLoginPassengers(bookingViewModel.initiateCart.value)
            }else{
                val action =
                    ShoppingCartBookingFragmentDirections.actionShoppingCartFlightFragmentToOtherContactsFragment()
                findNavController().navigate(action)
            }

        }
        // Shows or hides the onward fare rows and swaps the arrow drawable to match the new state.
        binding.imgExpand.setOnClickListener {
            expandOnward = !expandOnward
            if (expandOnward) {
                binding.onwardShoppingLayout.visibility = View.VISIBLE
                binding.imgExpand.setBackgroundResource(R.drawable.ic_white_arrow)
            } else {
                binding.onwardShoppingLayout.visibility = View.GONE
                binding.imgExpand.setBackgroundResource(R.drawable.ic_red_arrow_circle)
            }
        }
        binding.imgExpandReturn.setOnClickListener {
            expandReturn = !expandReturn
            if (expandReturn) {
                binding.returnShoppingLayout.visibility = View.VISIBLE
                binding.imgExpandReturn.setBackgroundResource(R.drawable.ic_white_arrow)
            } else {
                binding.returnShoppingLayout.visibility = View.GONE
                binding.imgExpandReturn.setBackgroundResource(R.drawable.ic_red_arrow_circle)
            }
        }
        // Add-ons for the onward flight: the cart-clicked flag is cleared and the search state is
        // set to ONWARD before navigating, so the add-on screen finds them already set in the
        // shared view models.
        binding.btnAddOns.setOnClickListener {
            bookingViewModel.setShoppingCartClicked(false)
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
            findNavController().navigate(R.id.addOnFragment)
        }
        binding.imgEditAddOn.setOnClickListener {
            bookingViewModel.setShoppingCartClicked(false)
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
            findNavController().navigate(R.id.addOnFragment)
        }
        // The return entry points also force the journey type to ROUND_TRIP before setting the
        // RETURN search state.
        binding.btnAddOnsReturn.setOnClickListener {
            bookingViewModel.setShoppingCartClicked(false)
            searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
            findNavController().navigate(R.id.addOnFragment)
        }
        binding.imgEditAddOnReturn.setOnClickListener {
            bookingViewModel.setShoppingCartClicked(false)
            searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
            findNavController().navigate(R.id.addOnFragment)
        }
        // The wallet screen gets the last computed total as a string, plus a title string from
        // resources.
        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            val bundle = Bundle().apply {
                putString("amount", totalFlightPrice.toString())
                putString("title", getString(R.string.other_contact_fragment))
            }
            findNavController().navigate(R.id.guestWalletFragment,bundle)
        }
        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupFragment2)
        }
        // Checks run in order and stop at the first failure. First, no emergency contact shows a
        // snackbar. Second, a passenger without a first name pops back. Third, missing seats open
        // the random seat dialog. Fourth, a quote without breakups shows a loading snackbar. Only
        // after all four does it open the fare breakup screen.
        binding.bottomFixedBar.btnContinue.setOnClickListener {
            if (bookingViewModel.emergencyContact.value == null){
                Utils.showSnackbar(requireActivity() as Activity,"Please fill all the passengers details")
                return@setOnClickListener
            }
            var checkFill = false
            // The name check only runs when the expected passenger count, with infants and extra
            // seats, equals the number of detailed passengers; when they differ, checkFill stays
            // false. Example: 2 adults and 1 infant expected, 3 details present, one with a null
            // first name, so the screen pops back.
            if (searchFlightViewModel.selectedPassengers.value?.totalCountWithInfantAndExtraSeat == bookingViewModel.getDetailedPassengers().value?.size) {
                bookingViewModel.getDetailedPassengers().value?.forEach { passengerDetails ->
                    if (passengerDetails.firstName == null)
                        checkFill = true
                }
            }
            if (!checkFill) {
                if (!checkAllSeatsSelected()){
                    findNavController().navigate(R.id.randomSeatDialog)
                    return@setOnClickListener
                }
                val currentBreakupList =
                    bookingViewModel.getQuoteData().value?.data?.breakups
                if (currentBreakupList == null) {
                    Utils.showSnackbar(
                        requireActivity() as Activity, getString(R.string.loading)
                    )
                    return@setOnClickListener
                }
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Clears the cart-clicked flag and stores the direction as the search state before opening the
     * seat screen, so both are set in the shared view models when it starts.
     */
    private fun setSeats(journeyType: CalendarSelectionState) {
        bookingViewModel.setShoppingCartClicked(false)
        searchFlightViewModel.setSearchState(journeyType)
        findNavController().navigate(R.id.seatFragment)
    }

    /**
     * True when the seats picked over all detailed passengers, infants included, equal
     * seat-holding passengers times segments. Seat holders are adults, children and extra seats.
     * Example: 2 adults, 1 child, a round trip with 2 onward segments and 1 return segment: 3 × 3
     * = 9 seats needed. Both passenger LiveData values must be non-null, or the !! throws.
     */
    private fun checkAllSeatsSelected(): Boolean {
        val totalPassengersCount = bookingViewModel.getDetailedPassengers().value!!
        val selectedPassengers = bookingViewModel.selectedPassengers.value!!
        val passengersCount =
            selectedPassengers.adultCount + selectedPassengers.childCount + selectedPassengers.extraSeat
        // The branches are checked in order. A round trip with only the onward flight counts
        // onward segments alone. Any other journey type counts the onward segments, from the
        // selected flight or else the add-ons journey.
        val totalSegmentsCount = when {
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP && searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.returnSelectedFlight.value != null -> {
                // The onward segment list must exist here, or the !! throws; a missing return list
                // counts as 0.
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments?.size!! + (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments?.size
                    ?: 0)
            }

            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP && searchFlightViewModel.onwardSelectedFlight.value != null -> {
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments?.size!!
            }

            // Reached when no onward flight is selected in the search model but both add-on
            // journeys exist, for example journeys rebuilt from the cart. Example: 1 onward and 2
            // return segments give 3.
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP && addOnsViewModel.selectedOnwardJourney != null && addOnsViewModel.selectedReturnJourney != null -> {
                (addOnsViewModel.selectedOnwardJourney!!.segments.size) + (addOnsViewModel.selectedReturnJourney?.segments?.size
                    ?: 0)
            }

            else -> searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments?.size
                ?: addOnsViewModel.selectedOnwardJourney?.segments?.size ?: 0
        }
        // Each passenger's selectedSeats list is counted, so a passenger holding one seat per
        // segment contributes the segment count.
        val selectedSeats = totalPassengersCount.sumOf { it.selectedSeats.size }
        return selectedSeats == passengersCount * totalSegmentsCount
    }

    /**
     * Detailed passengers minus infants; null when the LiveData has no list.
     */
    private fun getValidPassengers(): List<PassengerDetails>? {
        return bookingViewModel.getDetailedPassengers().value?.filter { it.passengerType != PassengerType.INFANT }
    }

    /**
     * Registers the add-ons loading and fare-breakup observers, then maps initiateCart into the
     * shared view models and the cart UI. With no cart it shows the empty-cart panel and hides the
     * scroll view and bottom bar.
     */
    private fun setUpViewModel() {
        // removeObservers drops every observer these two LiveData hold for the view lifecycle
        // owner. Without this, each onStart would attach another copy of the handlers below.
        addOnsViewModel.addOnsLoadingStatus.removeObservers(viewLifecycleOwner)
        bookingViewModel.fareBreakupAndState.removeObservers(viewLifecycleOwner)
        // The status value is a map; any entry still LOADING shows the loader, and that check
        // comes before SUCCESS. A mix of loading and finished entries therefore keeps the loader
        // up.
        addOnsViewModel.addOnsLoadingStatus.observe(viewLifecycleOwner) { status ->
            if (addOnsClicked || addOnsReturnClicked) {
                when {
                    status.containsValue(Status.LOADING) -> Utils.showLoader(requireActivity() as Activity)
                    // On success it opens the ancillary add-ons screen with every passenger key,
                    // segment index 0 and loyalty points "0.0". get(0) needs at least one detailed
                    // passenger once the list exists.
                    status.containsValue(Status.SUCCESS) -> {
                        Utils.hideLoader(requireActivity() as Activity)
                        // pfname receives the first passenger's first and last names in that
                        // order; plname is sent as an empty array.
                        val nameArray = mutableListOf<String>()
                        val lastNameArray = mutableListOf<String>()
                        nameArray.add(bookingViewModel.getDetailedPassengers().value?.get(0)?.firstName ?: "")
                        nameArray.add(bookingViewModel.getDetailedPassengers().value?.get(0)?.lastName ?: "")
                        val action =
                            ShoppingCartBookingFragmentDirections.actionShoppingCartFlightFragmentToAddOnsAncillaryFragment(
                                passKeys = addOnsViewModel.computeAllPaskeys().toTypedArray(),
                                pfname = nameArray.toTypedArray(),
                                plname = lastNameArray.toTypedArray(),
                                segmentIndex = 0,
                                loyaltyPoints = 0.0.toString()
                            )
                        findNavController().navigate(action)
                    }
                    else -> {
                    }
                }
            }
        }

        // A successful fare breakup drives the total through getTotalFare; data must be non-null
        // there. Errors and CODE statuses with code 401 open the session timeout dialog.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner) {
            when(it.status){
                Status.SUCCESS -> {
                    getTotalFare(it.data!!)
                }
                Status.ERROR -> {
                    if (it.code == 401){
                        Utils.sessionTimeOutDialog(requireActivity() as Activity)
                    }
                    // On error the total is rebuilt from the cart's own breakups, if a cart
                    // exists.
                    if (bookingViewModel.initiateCart.value != null){
                        // Each amount is truncated with toInt before summing. Example: fare
                        // 4999.9, add-ons 200.5, taxes 800.2, loyalty 100.9 give 4999 + 200 + 800
                        // - 100 = 5899 for that breakup.
                        var totalPrive = 0.0
                        bookingViewModel.initiateCart.value!!.statedata.data.breakups.forEach{
                            totalPrive += it.totalPasengerFare.toInt() + it.totalAddOns.toInt() + it.totalFeeAndTaxes.toInt() - it.totalLoyaltyDiscount.toInt()
                        }
                        // The convenience fee is computed for one passenger and doubled when the
                        // cart has more than one breakup. Example: a fee of 150 with two breakups
                        // adds 300. aemHomeModel must be loaded, or the !! throws.
                        val textCurrencyPrice = Utils.getCurrencyConvFee(requireContext(),
                            1, cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                        )
                        val textCurrencyTotal = if ((bookingViewModel.initiateCart.value?.statedata?.data?.breakups?.size ?: 0) > 1) textCurrencyPrice * 2 else textCurrencyPrice
                        totalPrive += textCurrencyTotal
                        setUpTotalAndWallet(totalPrive)
                    }
                }
                Status.CODE -> {
                    if (it.code == 401){
                        Utils.sessionTimeOutDialog(requireActivity() as Activity)
                    }
                }
                else -> {}
            }
        }

        // The cart feeds the search model (dates, origin, destination, passenger counts), the
        // add-ons model (Journey objects) and the booking model (passenger details) before the UI
        // is filled.
        if (bookingViewModel.initiateCart.value != null) {
            bookingViewModel.initiateCart.value?.let {
               // Only a cart with at least one journey sets dates, stations and add-on journeys.
               // The fare, passenger and add-on sections below run for any non-null cart.
               if (it.statedata.data.journeys.size > 0) {
                   searchFlightViewModel.setStartDate(Utils.getCalDob(it.statedata.data.journeys?.get(0)?.designator!!.departure))
                   // Both origin and destination are looked up in sourceStationList by the first
                   // journey's designator codes, so the destination must also appear in that list
                   // to get a name.
                   val sourceResponse = stationRepository.sourceStationList.firstOrNull { station: SourceResponse ->
                       station.stationCode == it.statedata.data.journeys[0].designator.origin
                   }
                   val destinationResponse =
                       stationRepository.sourceStationList.firstOrNull { station: SourceResponse ->
                           station.stationCode == it.statedata.data.journeys[0].designator.destination
                       }
                   // Origin and destination take their country and flags from the station,
                   // defaulting to domestic IN. If a station code is not found in the list, the
                   // names become empty strings.
                   searchFlightViewModel.setOrigin(
                       SourceResponse(
                           AABFlight = sourceResponse?.AABFlight ?: false,
                           AAIFlight = sourceResponse?.AAIFlight ?: true,
                           airportName = sourceResponse?.airportName ?: "",
                           countryCode = sourceResponse?.countryCode ?: "IN",
                           countryName = sourceResponse?.countryName ?: "India",
                           stationCode = sourceResponse?.stationCode ?: "",
                           stationName = sourceResponse?.stationName ?: ""
                       )
                   )
                   // The destination's location fields are always blank; only the travelLocation
                   // fields carry the station data.
                   searchFlightViewModel.setDestination(
                       DestinationResponse(
                           AABFlight = destinationResponse?.AABFlight ?: false,
                           AAIFlight = destinationResponse?.AAIFlight ?: true,
                           countryCode = destinationResponse?.countryCode ?: "IN",
                           countryName = destinationResponse?.countryName ?: "India",
                           location = "",
                           locationAirportName = "",
                           locationCode = "",
                           travelLocation = destinationResponse?.stationName ?: "",
                           travelLocationAirportName = destinationResponse?.airportName ?: "",
                           travelLocationCode = destinationResponse?.stationCode ?: "",
                           travelLocationOldName = ""
                       )
                   )
                   // Reassigned for every segment, so after the map it holds the last segment's
                   // designator. That supplies the journey's destination and arrival; origin and
                   // departure come from the first segment.
                   var designator: com.drararex.AIX.model.entity.Designator? = null
                   // Collected fare copies for every onward segment; only the first one's
                   // productClass is used, as the journey's productCode.
                   var arrivalFares = mutableListOf<FareX>()
                   var returnFares = mutableListOf<FareX>()
                   // Each cart segment becomes a Segment with a copied designator and identifier,
                   // legs rebuilt from the cart's legs and fixed false flags. opSuffix falls back
                   // to an empty string.
                   val onwardSegments = it.statedata.data.journeys[0].segments.map { segment ->
                       val legs: MutableList<com.drararex.AIX.model.entity.Leg> = mutableListOf<com.drararex.AIX.model.entity.Leg>()
                       designator = com.drararex.AIX.model.entity.Designator(
                           arrival = segment.designator.arrival,
                           departure = segment.designator.departure,
                           destination =  segment.designator.destination,
                           origin = segment.designator.origin
                       )
                       val identifierList = Identifier(
                           carrierCode = segment.identifier.carrierCode,
                           identifier = segment.identifier.identifier,
                           opSuffix = segment.identifier.opSuffix ?: ""
                       )
                       // Fares are copied with an empty passengerFares list, so per-passenger
                       // amounts are not carried over.
                       val mainFares: List<FareX> = segment.fares
                       mainFares.forEach { fare ->
                           arrivalFares.add(
                               FareX(
                                   carrierCode = fare.carrierCode,
                                   classOfService = fare.classOfService,
                                   downgradeAvailable = fare.downgradeAvailable,
                                   fareApplicationType = fare.fareApplicationType,
                                   fareBasisCode = fare.fareBasisCode,
                                   fareClassOfService = fare.fareClassOfService,
                                   fareKey = fare.fareKey,
                                   fareLink = fare.fareLink,
                                   fareSequence = fare.fareSequence,
                                   fareStatus = fare.fareStatus,
                                   inboundOutBound = fare.inboundOutBound,
                                   isAllotmentMarketFare = fare.isAllotmentMarketFare,
                                   isGoverning = fare.isGoverning,
                                   originalClassOfService = fare.originalClassOfService,
                                   passengerFares = mutableListOf<PassengerFareX>(),
                                   productClass = fare.productClass,
                                   ruleNumber = fare.ruleNumber,
                                   travelClassCode = fare.travelClassCode
                               )
                           )
                       }
                       // Every leg is given its segment's designator, not a leg-level one, and
                       // gets no legInfo, nests or SSRs. A missing operationsInfo becomes an empty
                       // string.
                       segment.legs.forEach { leg ->
                           legs.add(
                               com.drararex.AIX.model.entity.Leg(
                                   designator = designator!!,
                                   flightReference = leg.flightReference,
                                   legInfo = null,
                                   legKey = leg.legKey,
                                   nests = emptyList(),
                                   operationsInfo = leg.operationsInfo ?: "",
                                   seatmapReference = leg.seatmapReference,
                                   ssrs = emptyList()
                               )
                           )
                       }
                       // international, isBlocked, isChangeOfGauge, isHosted and isSeatmapViewable
                       // are all set false whatever the cart held.
                       Segment(
                           cabinOfService = segment.cabinOfService,
                           designator = designator!!,
                           externalIdentifier = segment.externalIdentifier,
                           identifier = identifierList,
                           international = false,
                           isBlocked = false,
                           isChangeOfGauge = false,
                           isHosted = false,
                           isSeatmapViewable = false,
                           legs = legs,
                           segmentKey = segment.segmentKey,
                           segmentType = segment.segmentType
                       )
                   }
                   // The journey carries no fares of its own. productCode reads arrivalFares[0],
                   // so the onward segments must hold at least one fare, or this throws.
                   // flightType and journeyKey are converted with toString.
                   val onwardJourney: Journey = Journey(
                       designator = designator?.let { last ->
                           com.drararex.AIX.model.entity.Designator(
                               arrival = last.arrival,
                               departure = it.statedata.data.journeys[0].segments[0].designator.departure,
                               destination = last.destination,
                               origin = it.statedata.data.journeys[0].segments[0].designator.origin
                           )
                       },
                       fares = emptyList(),
                       flightType = it.statedata.data.journeys[0].flightType.toString(),
                       journeyKey = it.statedata.data.journeys[0].journeyKey.toString(),
                       notForGeneralUser = false,
                       segments = onwardSegments,
                       stops = it.statedata.data.journeys[0].stops,
                       productCode = arrivalFares[0].productClass
                   )
                   // The rebuilt journey replaces whatever onward journey the add-ons view model
                   // held, so add-on and seat key computations follow the cart.
                   addOnsViewModel.setOnwardJourney(onwardJourney)
                   // A second journey in the cart is taken as the return leg and also sets the
                   // search model's return date.
                   if (it.statedata.data.journeys.size > 1) {
                       searchFlightViewModel.setReturnDate(Utils.getCalDob(it.statedata.data.journeys?.get(1)?.designator!!.departure))
                       var returnDesignator: com.drararex.AIX.model.entity.Designator? = null
                       // Built exactly like the onward segments, with legs before fares; the order
                       // does not change the result.
                       val returnSegments = it.statedata.data.journeys[1].segments.map { segment ->
                           val legs: MutableList<com.drararex.AIX.model.entity.Leg> = mutableListOf<com.drararex.AIX.model.entity.Leg>()
                           returnDesignator = com.drararex.AIX.model.entity.Designator(
                               arrival = segment.designator.arrival,
                               departure = segment.designator.departure,
                               destination =  segment.designator.destination,
                               origin = segment.designator.origin
                           )
                           val identifierList = Identifier(
                               carrierCode = segment.identifier.carrierCode,
                               identifier = segment.identifier.identifier,
                               opSuffix = segment.identifier.opSuffix ?: ""
                           )
                           segment.legs.forEach { leg ->
                               legs.add(
                                   com.drararex.AIX.model.entity.Leg(
                                       designator = returnDesignator!!,
                                       flightReference = leg.flightReference,
                                       legInfo = null,
                                       legKey = leg.legKey,
                                       nests = emptyList(),
                                       operationsInfo = leg.operationsInfo ?: "",
                                       seatmapReference = leg.seatmapReference,
                                       ssrs = emptyList()
                                   )
                               )
                           }
                           val mainFares: List<FareX> = segment.fares
                           mainFares.forEach { fare ->
                               returnFares.add(
                                   FareX(
                                       carrierCode = fare.carrierCode,
                                       classOfService = fare.classOfService,
                                       downgradeAvailable = fare.downgradeAvailable,
                                       fareApplicationType = fare.fareApplicationType,
                                       fareBasisCode = fare.fareBasisCode,
                                       fareClassOfService = fare.fareClassOfService,
                                       fareKey = fare.fareKey,
                                       fareLink = fare.fareLink,
                                       fareSequence = fare.fareSequence,
                                       fareStatus = fare.fareStatus,
                                       inboundOutBound = fare.inboundOutBound,
                                       isAllotmentMarketFare = fare.isAllotmentMarketFare,
                                       isGoverning = fare.isGoverning,
                                       originalClassOfService = fare.originalClassOfService,
                                       passengerFares = mutableListOf<PassengerFareX>(),
                                       productClass = fare.productClass,
                                       ruleNumber = fare.ruleNumber,
                                       travelClassCode = fare.travelClassCode
                                   )
                               )
                           }
                           Segment(
                               cabinOfService = segment.cabinOfService,
                               designator = returnDesignator!!,
                               externalIdentifier = segment.externalIdentifier,
                               identifier = identifierList,
                               international = false,
                               isBlocked = false,
                               isChangeOfGauge = false,
                               isHosted = false,
                               isSeatmapViewable = false,
                               legs = legs,
                               segmentKey = segment.segmentKey,
                               segmentType = segment.segmentType
                           )
                       }
                       // The return journey's product class comes from the first return fare;
                       // its designator runs from the first segment to the last, as onward.
                       val returnJourney: Journey = Journey(
                           designator = returnDesignator?.let { last ->
                               com.drararex.AIX.model.entity.Designator(
                                   arrival = last.arrival,
                                   departure = it.statedata.data.journeys[1].segments[0].designator.departure,
                                   destination = last.destination,
                                   origin = it.statedata.data.journeys[1].segments[0].designator.origin
                               )
                           },
                           fares = emptyList(),
                           flightType = it.statedata.data.journeys[1].flightType.toString(),
                           journeyKey = it.statedata.data.journeys[1].journeyKey.toString(),
                           notForGeneralUser = false,
                           segments = returnSegments,
                           stops = it.statedata.data.journeys[1].stops,
                           productCode = returnFares[0].productClass
                       )
                       // Stored as the return journey for add-on and seat screens; with a
                       // single-journey cart the add-ons model's return journey is left as it was.
                       addOnsViewModel.setReturnJourney(returnJourney)
                   }
               }
                // Fills the onward summary for any non-null cart. The return card is shown only
                // when there is more than one fare breakup, not when there is more than one
                // journey.
                fillOnwardDetails(it)
                if (it.statedata.data.breakups.size > 1) {
                    binding.returnConstraintLayout.visibility = View.VISIBLE
                    fillReturnDetails(it)
                } else {
                    binding.returnConstraintLayout.visibility = View.GONE
                }
                // Running counters, one per passenger type. Every passenger updates the selected
                // passengers in the search model, so after the loop it holds the full counts.
                var count = 0
                var childCount = 0
                var infantCount = 0
                var seniorCount = 0
                var studentCount = 0
                var doctorCount = 0
                var extraSeatCount = 0
                val passengerDetails: ArrayList<PassengerDetails> = arrayListOf()
                // Passengers come from a map and are visited in its iteration order. The detailed
                // passenger list follows that order, and index 0 is used as the first passenger
                // elsewhere.
                it.statedata.data.passengers.forEach { (_, value) ->
                    binding.addOnsConstraintLayout.visibility = View.VISIBLE
                    binding.addOnsReturnConstraintLayout.visibility = View.VISIBLE
                    // A type code that maps to none of the listed types keeps ADULT as the type
                    // but increments no counter.
                    var passengerType: PassengerType = PassengerType.ADULT
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.ADULT) {
                        passengerType = PassengerType.ADULT
                        count++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.INFANT) {
                        passengerType = PassengerType.INFANT
                        infantCount++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.CHILD) {
                        passengerType = PassengerType.CHILD
                        childCount++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.SENIORCITIZEN) {
                        passengerType = PassengerType.SENIORCITIZEN
                        seniorCount++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.STUDENT) {
                        passengerType = PassengerType.STUDENT
                        studentCount++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.DOCTORNURSES) {
                        passengerType = PassengerType.DOCTORNURSES
                        doctorCount++
                    }
                    if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.EXTRASEAT) {
                        passengerType = PassengerType.EXTRASEAT
                        extraSeatCount++
                    }
                    // Positional order: adults, infants, children, seniors, students, doctors,
                    // then a false flag, with extra seats named. Example: codes for adult, child
                    // and adult produce (1,0,0…), then (1,0,1…), then (2,0,1…).
                    val selectedPassengers = SelectedPassengers(
                        count,
                        infantCount,
                        childCount,
                        seniorCount,
                        studentCount,
                        doctorCount,
                        false,
                        extraSeat = extraSeatCount
                    )
                    searchFlightViewModel.setSelectedPassengers(selectedPassengers)
                    // Named passengers get a full PassengerDetails record. Unnamed ones get a
                    // minimal record whose first name stays null, which later hides add-ons and
                    // fails the continue check.
                    if (value.name != null) {
                        val title = if (value.name == null) "" else value.name!!.title
                        val firstName = if (value.name == null) "" else value.name!!.first
                        val mName = value.name!!.middle
                        val lastName = if (value.name == null) "" else value.name!!.last
                        // Without a date of birth, age stays 0 and dobCal stays at the current
                        // time.
                        var age = 0
                        var dobCal = Calendar.getInstance()
                        if (value.info.dateOfBirth != null) {
                            dobCal = Utils.formatToCalenderDate(value.info.dateOfBirth!!)
                            age = Utils.calculateAge(dobCal, Calendar.getInstance())
                        }
                        // Email and phone come only from the first address; no addresses means
                        // empty strings.
                        val email = if (value.addresses.isEmpty()) "" else value.addresses[0].emailAddress
                        val mobile = if (value.addresses.isEmpty()) "" else value.addresses[0].phone
                        val gender = value.info.gender
                        // Every capital "T" is removed and the result trimmed. Example: "T123 "
                        // becomes "123". The same cleaned code gives the loyalty level through
                        // getLoyaltySlabName.
                        val loyaltyNumber =
                            if (value.discountCode != null) value.discountCode!!.replace("T","").trim() else ""
                        val loyaltyLevel =
                            if (value.discountCode != null) Utils.getLoyaltySlabName(value.discountCode!!.replace("T","")
                                .trim()) else ""
                        // An infant is attached only when it has a date of birth. The infant
                        // passenger key is the carrying passenger's own key, and an empty string
                        // otherwise.
                        val hasInfant = value.infant != null && value.infant!!.dateOfBirth != null
                        val infantPassengerKey = if (hasInfant) value.passengerKey else ""
                        val infant = if (hasInfant) Infant(
                            dateOfBirth = Utils.formatViewableRequestDateFromString(value.infant!!.dateOfBirth!!),
                            fees = value.infant!!.fees,
                            gender = value.infant!!.gender,
                            name = NameXXXX(
                                first = value.infant!!.name.first,
                                last = value.infant!!.name.last,
                                middle = value.infant!!.name.middle ?: "",
                                suffix = value.infant!!.name.suffix ?: "",
                                title = value.infant!!.name.title
                            ),
                            nationality = value.infant!!.nationality ?: "",
                            residentCountry = value.infant!!.residentCountry ?: "",
                            travelDocuments = value.infant!!.travelDocuments ?: ""
                        ) else null
                        // Long positional constructor: the loyalty level is passed twice, and the
                        // program code and level code come from value.program.
                        passengerDetails.add(
                            PassengerDetails(
                                passengerType, value.passengerKey, title, firstName, mName, lastName, gender,
                                dobCal, age, email, mobile, false, mutableListOf(), mutableListOf(), "",
                                SelectedAddons(), CheckInPassengerDetails(), null, 0, "", false, false, false,
                                false, false, mutableListOf(), SelectedAddons(), SelectedAddons(),
                                infantPassengerKey, value.customerNumber, loyaltyLevel, loyaltyNumber,
                                loyaltyLevel, true, false, infant, "", "", "", "", value.program.code,
                                value.program.levelCode, "", "", "", "", ""
                            )
                        )
                        // The same growing list is written back after every passenger, so
                        // observers may see partial lists during the loop.
                        bookingViewModel.setDetailedPassengers(passengerDetails)
                    } else {
                        passengerDetails.add(
                            PassengerDetails(
                                passengerType = passengerType,
                                passengerKey = value.passengerKey,
                                selectedAddons = SelectedAddons()
                            )
                        )
                        bookingViewModel.setDetailedPassengers(passengerDetails)
                    }
                }
                // One passenger without a first name hides both add-on sections for the whole
                // cart.
                if (passengerDetails.find { details ->
                        details.firstName == null
                    } != null) {
                    binding.addOnsConstraintLayout.visibility = View.GONE
                    binding.addOnsReturnConstraintLayout.visibility = View.GONE
                }
                // Runs directly after the cart is mapped, so the add-on rows and seat lists use
                // the passenger details just written.
                setPassengerAddOnsSeats(it)
            }
        } else {
            // No cart means an empty-cart view with no scrollable content and no bottom bar.
            binding.constraintCartEmpty.visibility = View.VISIBLE
            binding.nestedScrollView.visibility = View.GONE
            binding.bottomFixedBar.bottomFixedBar.visibility =  View.GONE
        }
    }

    /**
     * Counts passengers by type and rebuilds the detailed passenger list from a cart, as
     * setUpViewModel does, but it changes no views. Every passenger gets a full record. A null
     * response or missing passenger map leaves the booking view model untouched.
     */
    internal fun setDetailedPassengers(it: AbandonedCartResponse?){
        var count = 0
        var childCount = 0
        var infantCount = 0
        var seniorCount = 0
        var studentCount = 0
        var doctorCount = 0
        var extraSeatCount = 0
        val passengerDetails: ArrayList<PassengerDetails> = arrayListOf()
        it?.statedata?.data?.passengers?.forEach { (_, value) ->
            var passengerType: PassengerType = PassengerType.ADULT
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.ADULT) {
                passengerType = PassengerType.ADULT
                count++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.INFANT) {
                passengerType = PassengerType.INFANT
                infantCount++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.CHILD) {
                passengerType = PassengerType.CHILD
                childCount++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.SENIORCITIZEN) {
                passengerType = PassengerType.SENIORCITIZEN
                seniorCount++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.STUDENT) {
                passengerType = PassengerType.STUDENT
                studentCount++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.DOCTORNURSES) {
                passengerType = PassengerType.DOCTORNURSES
                doctorCount++
            }
            if (Utils.getPassengerTypeFromCode(value.passengerTypeCode) == PassengerType.EXTRASEAT) {
                passengerType = PassengerType.EXTRASEAT
                extraSeatCount++
            }
            val selectedPassengers = SelectedPassengers(
                count,
                infantCount,
                childCount,
                seniorCount,
                studentCount,
                doctorCount,
                false,
                extraSeat = extraSeatCount
            )
            searchFlightViewModel.setSelectedPassengers(selectedPassengers)
            // A missing name gives empty strings instead of null, so these passengers pass the
            // null first-name checks used by the continue button and the add-on sections.
            val title = if (value.name == null) "" else value.name!!.title
            val firstName = if (value.name == null) "" else value.name!!.first
            val lastName = if (value.name == null) "" else value.name!!.last
            var age = 0
            var dobCal = Calendar.getInstance()
            if (value.info.dateOfBirth != null){
                dobCal = Utils.formatToCalenderDate(value.info.dateOfBirth!!)
                age = Utils.calculateAge(dobCal, Calendar.getInstance())
            }
            val email = if (value.addresses.isEmpty()) "" else value.addresses[0].emailAddress
            val mobile = if (value.addresses.isEmpty()) "" else value.addresses[0].phone
            val gender = value.info.gender
            val loyaltyNumber = if (value.discountCode != null) value.discountCode!!.replace("T","").trim() else ""
            val loyaltyLevel = if (value.discountCode != null) Utils.getLoyaltySlabName(value.discountCode!!.replace("T","").trim()) else ""
            val hasInfant = value.infant != null && value.infant!!.dateOfBirth != null
            val infantPassengerKey = if (hasInfant) value.passengerKey else ""
            val infant = if (hasInfant) Infant(
                dateOfBirth = Utils.formatViewableRequestDateFromString(value.infant!!.dateOfBirth!!),
                fees = value.infant!!.fees,
                gender = value.infant!!.gender,
                name = NameXXXX(
                    first = value.infant!!.name.first,
                    last = value.infant!!.name.last,
                    middle = value.infant!!.name.middle ?: "",
                    suffix = value.infant!!.name.suffix ?: "",
                    title = value.infant!!.name.title
                ),
                nationality = value.infant!!.nationality ?: "",
                residentCountry = value.infant!!.residentCountry ?: "",
                travelDocuments = value.infant!!.travelDocuments ?: ""
            ) else null
            // Unlike the list built in setUpViewModel, the middle name is left empty here.
            passengerDetails.add(
                PassengerDetails(
                    passengerType, value.passengerKey, title, firstName, "", lastName, gender,
                    dobCal, age, email, mobile, false, mutableListOf(), mutableListOf(), "",
                    SelectedAddons(), CheckInPassengerDetails(), null, 0, "", false, false, false,
                    false, false, mutableListOf(), SelectedAddons(), SelectedAddons(),
                    infantPassengerKey, value.customerNumber, loyaltyLevel, loyaltyNumber,
                    loyaltyLevel, true, false, infant, "", "", "", "", value.program.code,
                    value.program.levelCode, "", "", "", "", ""
                )
            )
            // Written back after each passenger, so the final call holds the full list.
            bookingViewModel.setDetailedPassengers(passengerDetails)
        }
    }

    /**
     * Reapplies cart add-ons and seats only when the stored, decrypted auth token is non-empty.
     * Without it the call does nothing.
     */
    private fun setLoginPassengers(response: AbandonedCartResponse?) {
        val loginTokken = Utils.getDecryptedString(
            requireContext(),
            AAIAppHelper.AUTH_TOKEN
        )
        if (loginTokken != "") {
            // A new MainScope runs the update on the main thread. It is not tied to the fragment's
            // lifecycle.
            MainScope().launch {
                setPassengerAddOnsSeats(response)
            }
        }
    }

    /**
     * Applies cart data to the passenger UI. It hides the loader, switches the guest icon to edit
     * mode when all names are filled, enables continue, and picks add vs edit buttons from the
     * add-on totals. It then binds the onward and, when present, return add-on and seat lists. A
     * null cart only hides the loader.
     */
    private fun setPassengerAddOnsSeats(it: AbandonedCartResponse?){
        // The loader is hidden first, whether or not a cart was passed.
        Utils.hideLoader(requireActivity() as Activity)
        if (it != null) {
            var checkFill = false
            // Same rule as the continue button: names are only checked when the expected count
            // matches the detailed list size.
            if (searchFlightViewModel.selectedPassengers.value?.totalCountWithInfantAndExtraSeat == bookingViewModel.getDetailedPassengers().value?.size) {
                bookingViewModel.getDetailedPassengers().value?.forEach { passengerDetails ->
                    if (passengerDetails.firstName == null)
                        checkFill = true
                }
            }
            if (!checkFill) {
                binding.imgAddGuest.setBackgroundResource(R.drawable.ic_red_edit)
                binding.txtGuestDetails.text = getString(R.string.edit_guest_details)
            }
            binding.bottomFixedBar.btnContinue.isEnabled = true
            if (bookingViewModel.getDetailedPassengers().value != null){
                // Add-on totals add up over all passengers
                var addOnsTotalOnward = 0.0
                var addOnsTotalReturn = 0.0
                // Each passenger's add-ons are matched by passenger key against the onward
                // breakup's add-on entries.
                bookingViewModel.getDetailedPassengers().value?.forEach { passengerDetails ->
                    val addonsServices = mutableListOf<AddOnsList>()
                    val addonsServiceReturns = mutableListOf<AddOnsList>()
                    it.statedata.data.breakups[0].addOns.forEach{ addOn ->
                        if (passengerDetails.passengerKey == addOn.passengerKey){
                            // Only charges above zero are listed. Every charge is added to the
                            // total after truncation with toInt. Example: charges of 499.5 and 0
                            // list one row and add 499.
                            addOn.fares[0].serviceCharges.forEach { serviceCharge ->
                                if (serviceCharge.fare > 0)
                                    addonsServices.add(
                                        AddOnsList(
                                            headerAddOns = serviceCharge.serviceTypeName,
                                            addOns = "",
                                            flightNo = addOn.passengerKey,
                                            childPrice = Utils.fareStringCreation(requireContext(),serviceCharge.fare.toDouble()),
                                        )
                                    )
                                addOnsTotalOnward += serviceCharge.fare.toInt()
                            }
                            // A second fare entry on the same add-on is also counted as onward.
                            if (addOn.fares.size > 1) {
                                addOn.fares[1].serviceCharges.forEach { serviceCharge ->
                                    if (serviceCharge.fare > 0)
                                        addonsServices.add(
                                            AddOnsList(
                                                headerAddOns = serviceCharge.serviceTypeName,
                                                addOns = "",
                                                flightNo = addOn.passengerKey,
                                                childPrice = Utils.fareStringCreation(requireContext(),serviceCharge.fare.toDouble()),
                                            )
                                        )
                                    addOnsTotalOnward += serviceCharge.fare.toInt()
                                }
                            }
                        }
                    }
                    // Return add-ons are read only for a round trip whose cart has a second
                    // breakup; otherwise the return total stays 0 and the add button shows.
                    if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP && it.statedata.data.breakups.size > 1){
                        it.statedata.data.breakups[1].addOns.forEach{ addOn ->
                            if (passengerDetails.passengerKey == addOn.passengerKey){
                                addOn.fares[0].serviceCharges.forEach { serviceCharge ->
                                    if (serviceCharge.fare > 0)
                                        addonsServiceReturns.add(
                                            AddOnsList(
                                                headerAddOns = serviceCharge.serviceTypeName,
                                                addOns = "",
                                                flightNo = addOn.passengerKey,
                                                childPrice = Utils.fareStringCreation(requireContext(),serviceCharge.fare.toDouble()),
                                            )
                                        )
                                    addOnsTotalReturn += serviceCharge.fare.toInt()
                                }
                            }
                        }
                    }
                    // Decided inside the loop from the running totals, so after the last passenger
                    // the buttons reflect the whole cart. With no detailed passengers the buttons
                    // are not touched.
                    if (addOnsTotalOnward > 0){
                        binding.btnAddOns.visibility = View.GONE
                        binding.imgEditAddOn.visibility = View.VISIBLE
                    }else{
                        binding.btnAddOns.visibility = View.VISIBLE
                        binding.imgEditAddOn.visibility = View.GONE
                    }
                    if (addOnsTotalReturn > 0){
                        binding.btnAddOnsReturn.visibility = View.GONE
                        binding.imgEditAddOnReturn.visibility = View.VISIBLE
                    }else{
                        binding.btnAddOnsReturn.visibility = View.VISIBLE
                        binding.imgEditAddOnReturn.visibility = View.GONE
                    }
                }

                // The onward list shows breakup 0 add-ons against journey 0 segments. seatListener
                // is the callback that starts seat selection.
                binding.listCard.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                binding.listCard.adapter = ShoppingCartAddOnsAdapter(
                    it.statedata.data.breakups[0].addOns,
                    it.statedata.data.journeys[0].segments,
                    bookingViewModel.getDetailedPassengers().value,
                    this::seatListener
                )
                // The return list needs a second breakup and a second journey in the cart.
                if (it.statedata.data.breakups.size > 1) {
                    binding.listCardReturn.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    binding.listCardReturn.adapter =
                        ShoppingCartAddOnsReturnAdapter(
                            it.statedata.data.breakups[1].addOns,
                            it.statedata.data.journeys[1].segments,
                            bookingViewModel.getDetailedPassengers().value,
                            this::seatReturnListener
                        )
                }
            }
        }
    }

    /**
     * Callback from the onward add-on adapter: it requests the onward seat map, then opens the
     * seat screen for ONWARD.
     */
    private fun seatListener() {
        seatOnward = true
        setUpViews(CalendarSelectionState.ONWARD)
        setSeats(CalendarSelectionState.ONWARD)
    }

    /**
     * Callback from the return adapter: same steps as seatListener for the RETURN direction.
     */
    private fun seatReturnListener() {
        seatReturn = true
        setUpViews(CalendarSelectionState.RETURN)
        setSeats(CalendarSelectionState.RETURN)
    }


    /**
     * Each breakup adds passenger fare, taxes, add-ons and one convenience fee, minus its loyalty
     * discount. The fee is for the total passenger count and is added once per breakup. Example:
     * onward 5000 + 1000 + 200 − 100 + 300 = 6400; return 4000 + 800 + 0 − 0 + 300 = 5100; total
     * 11500. selectedPassengers and aemHomeModel must be non-null.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        var totalPrice: Double = 0.0
        val textCurrencyTotal = Utils.getCurrencyConvFee(requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!, cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        totalPrice += fareBreakupResponse.breakups[0].totalAddOns +
                    fareBreakupResponse.breakups[0].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[0].totalPasengerFare + textCurrencyTotal - fareBreakupResponse.breakups[0].totalLoyaltyDiscount
        // Both paths give the same total. When passengers are saved, the onward-only amount is
        // shown and passed to the wallet first, then replaced once the return breakup is added.
        if (!bookingViewModel.isPasSaved){
            totalPrice = fareBreakupResponse.breakups[0].totalPasengerFare +
                    fareBreakupResponse.breakups[0].totalFeeAndTaxes +
                    fareBreakupResponse.breakups[0].totalAddOns -
                    fareBreakupResponse.breakups[0].totalLoyaltyDiscount + textCurrencyTotal
            if (fareBreakupResponse.breakups.size > 1)
                totalPrice += fareBreakupResponse.breakups[1].totalPasengerFare +
                            fareBreakupResponse.breakups[1].totalFeeAndTaxes +
                            fareBreakupResponse.breakups[1].totalAddOns -
                            fareBreakupResponse.breakups[1].totalLoyaltyDiscount + textCurrencyTotal
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice)
            setUpTotalAndWallet(totalPrice)
            return
        }
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice)
        setUpTotalAndWallet(totalPrice)

        if (fareBreakupResponse.breakups.size > 1) {
            totalPrice += fareBreakupResponse.breakups[1].totalAddOns +
                        fareBreakupResponse.breakups[1].totalFeeAndTaxes +
                        fareBreakupResponse.breakups[1].totalPasengerFare + textCurrencyTotal - fareBreakupResponse.breakups[1].totalLoyaltyDiscount
        }
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice)
        setUpTotalAndWallet(totalPrice)
    }

    /**
     * Stores the total and shows it after subtracting wallet points. Example: total 6400 with 1000
     * points shows 5400 as both the fare and the balance. With 8000 points, the fare shows 0 and
     * the balance shows the full 6400. The wallet line shows the points in both cases.
     */
    private fun setUpTotalAndWallet(totalPrice: Double) {
        totalFlightPrice = totalPrice
        // Loyalty points are kept as a decimal string and truncated to a whole number, so "120.7"
        // becomes 120. A missing or empty value counts as 0.
        val walletPoints =
            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull()?.let {
                it.toInt()
            }
                ?:0
        // A total equal to the points takes this branch and shows 0.
        if(totalPrice >= walletPoints.toDouble()){
            binding.bottomFixedBar.textTotalFare.text =
                Utils.fareStringCreation(requireContext(), totalPrice - walletPoints.toDouble())
            binding.txtBalancePrice.text =
                Utils.fareStringCreation(requireContext(), totalPrice - walletPoints.toDouble())
            binding.bottomFixedBar.textTotalFareWallet.text = Utils.formatPrice(walletPoints)
        }else{
            binding.bottomFixedBar.textTotalFareWallet.text = Utils.formatPrice(walletPoints)
            binding.txtBalancePrice.text =
                Utils.fareStringCreation(requireContext(), totalPrice)
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
        }
    }

    private var slabNumber: String = ""
    /**
     * Set by fillOnwardDetails and fillReturnDetails and used as the date part of each flight
     * title.
     */
    private var startDate: String = ""
    private var returnDate: String = ""
    private var passengerKey: String = ""

    /**
     * Builds the onward summary from journey 0 and breakup 0. It shows a change notice when there
     * are stops and writes the origin, destination and price. It also builds the fare rows:
     * passenger fares, then fees and taxes, then a convenience fee row. These feed
     * setOnwardDynamicData under a title such as "<date> | <dep> - <arr> | <flights>".
     */
    private fun fillOnwardDetails(it: AbandonedCartResponse?) {
        val childList: HashMap<TitleFlightList, List<ChildFlightList>> =
            HashMap<TitleFlightList, List<ChildFlightList>>()
        var departureTime: String = ""
        var arrivalTime: String = ""
        var flight: String = ""
        val flightList: MutableList<ChildFlightList> = mutableListOf()
        it?.statedata?.data?.journeys?.let { journey ->
            if (it.statedata.data.journeys?.get(0)?.stops!! > 0)
                binding.txtFlightChange.visibility = View.VISIBLE
            val onwardJourney = journey[0]
            // Departure comes from the first segment and arrival from the last, so a multi-segment
            // journey shows end-to-end times.
            val segmentsCount = onwardJourney.segments.size
            startDate =
                Utils.formatViewableDateFromString(onwardJourney.segments[0].designator.departure)
            departureTime =
                Utils.formatViewableTimeFromString(onwardJourney.segments[0].designator.departure)
            arrivalTime =
                Utils.formatViewableTimeFromString(onwardJourney.segments[segmentsCount - 1].designator.arrival)
            // Flight numbers are "<carrier> <identifier>" joined by commas without spaces, so two
            // segments give "<c1> <n1>,<c2> <n2>".
            onwardJourney.segments.forEachIndexed { index, segment ->
                flight = if (index == 0)
                    "${segment.identifier.carrierCode} ${segment.identifier.identifier}"
                else
                    "$flight,${segment.identifier.carrierCode} ${segment.identifier.identifier}"
            }
        }
        // Station names come from matching breakup 0's origin and destination codes. A code not in
        // the list sets null text, which shows as empty.
        it?.statedata?.data?.breakups?.let { taxBreakupList ->
            val originStation: SourceResponse? =
                stationRepository.sourceStationList
                    .firstOrNull { it.stationCode == taxBreakupList[0].origin }
            val destinationStation =
                stationRepository.sourceStationList
                    .firstOrNull { it.stationCode == taxBreakupList[0].destination }
            binding.txtOrigin.text = originStation?.stationName
            binding.txtDestination.text = destinationStation?.stationName
            val taxBreakup = taxBreakupList[0]
            // A count above 1 prefixes the row label with the count and "x", so a count of 3 gives
            // "3x" before the service name.
            taxBreakup.passengerFares.forEach { passenger ->
                val childFlightList = if (passenger.count > 1)
                    ChildFlightList(
                        "${passenger.count}x${passenger.serviceTypeName}",
                        Utils.fareStringCreation(requireContext(), passenger.fare)
                    )
                else
                    ChildFlightList(
                        passenger.serviceTypeName,
                        Utils.fareStringCreation(requireContext(), passenger.fare)
                    )
                flightList.add(childFlightList)
            }
            taxBreakup.feeAndTaxes.forEach { fee ->
                val childFlightList = if (fee.count > 1) {
                    ChildFlightList(
                        "${fee.count}x${fee.serviceTypeName}",
                        Utils.fareStringCreation(
                            requireContext(),
                            fee.fare
                        )
                    )
                } else
                    ChildFlightList(
                        fee.serviceTypeName,
                        Utils.fareStringCreation(requireContext(), fee.fare)
                    )
                flightList.add(childFlightList)
            }
            // The card price is passenger fare plus taxes minus loyalty discount; add-ons and the
            // convenience fee are not included. Example: 5000 + 1000 − 100 = 5900.
            val totalFare = Utils.fareStringCreation(
                context = requireContext(),
                taxBreakup.totalPasengerFare + taxBreakup.totalFeeAndTaxes - taxBreakup.totalLoyaltyDiscount
            )
            binding.txtOnwardFlightPrice.text = totalFare
        }
        // The convenience fee row uses the total passenger count and is appended after every fare
        // and tax row.
        val textCurrencyFare =   Utils.getCurrencyConvFee(requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!, cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        flightList.add(
            ChildFlightList(
                "Convenience Fees",
                Utils.fareStringCreation(requireContext(), textCurrencyFare)
            )
        )
        val listOnwardDetails = TitleFlightList(
            "$startDate | ${departureTime} - ${arrivalTime} | ${flight}",
            ""
        )
        binding.txtPassengersName.text = listOnwardDetails.passengerName
        // The map holds a single entry, and the same title instance is passed as the lookup key.
        childList[listOnwardDetails] = flightList
        setOnwardDynamicData(listOnwardDetails, childList)
    }

    /**
     * Mirror of fillOnwardDetails for journey 1 and breakup 1. The cart must hold at least two
     * journeys and two breakups; setUpViewModel calls it only when there is more than one breakup.
     */
    private fun fillReturnDetails(it: AbandonedCartResponse?) {
        val childList: HashMap<TitleFlightList, List<ChildFlightList>> =
            HashMap<TitleFlightList, List<ChildFlightList>>()
        var departureTime: String = ""
        var arrivalTime: String = ""
        var flight: String = ""
        val flightList: MutableList<ChildFlightList> = mutableListOf()
        it?.statedata?.data?.journeys?.let { journey ->
            if (it.statedata.data.journeys[1].stops > 0)
                binding.txtReturnFlightChange.visibility = View.VISIBLE
            val returnJourney = journey[1]
            val segmentsCount = returnJourney.segments.size
            returnDate =
                Utils.formatViewableDateFromString(returnJourney.segments[0].designator.departure)
            departureTime =
                Utils.formatViewableTimeFromString(returnJourney.segments[0].designator.departure)
            arrivalTime =
                Utils.formatViewableTimeFromString(returnJourney.segments[segmentsCount - 1].designator.arrival)
            returnJourney.segments.forEachIndexed { index, segment ->
                flight = if (index == 0)
                    "${segment.identifier.carrierCode} ${segment.identifier.identifier}"
                else
                    "$flight,${segment.identifier.carrierCode} ${segment.identifier.identifier}"
            }
        }
        it?.statedata?.data?.breakups?.let { taxBreakupList ->
            val originStation: SourceResponse? =
                stationRepository.sourceStationList
                    .firstOrNull { it.stationCode == taxBreakupList[1].origin }
            val destinationStation =
                stationRepository.sourceStationList
                    .firstOrNull { it.stationCode == taxBreakupList[1].destination }
            binding.txtReturnOrigin.text = originStation?.stationName
            binding.txtReturnDestination.text = destinationStation?.stationName
            val taxBreakup = taxBreakupList[1]
            taxBreakup.passengerFares.forEach { passenger ->
                val childFlightList = if (passenger.count > 1)
                    ChildFlightList(
                        "${passenger.count}x${passenger.serviceTypeName}",
                        Utils.fareStringCreation(requireContext(), passenger.fare)
                    )
                else
                    ChildFlightList(
                        passenger.serviceTypeName,
                        Utils.fareStringCreation(requireContext(), passenger.fare)
                    )
                flightList.add(childFlightList)
            }
            taxBreakup.feeAndTaxes.forEach { fee ->
                val childFlightList = if (fee.count > 1) {
                    ChildFlightList(
                        "${fee.count}x${fee.serviceTypeName}",
                        Utils.fareStringCreation(
                            requireContext(),
                            fee.fare
                        )
                    )
                } else
                    ChildFlightList(
                        fee.serviceTypeName,
                        Utils.fareStringCreation(requireContext(), fee.fare)
                    )
                flightList.add(childFlightList)
            }
            // Return card price: passenger fare plus taxes minus loyalty discount, without add-ons
            // or the convenience fee.
            val totalFare = Utils.fareStringCreation(
                context = requireContext(),
                taxBreakup.totalPasengerFare + taxBreakup.totalFeeAndTaxes - taxBreakup.totalLoyaltyDiscount
            )
            binding.txtReturnFlightPrice.text = totalFare
        }
        // The return rows get their own convenience fee row, computed for the same total passenger
        // count as onward.
        val textCurrencyFare =   Utils.getCurrencyConvFee(requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!, cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        flightList.add(
            ChildFlightList(
                "Convenience Fees",
                Utils.fareStringCreation(requireContext(), textCurrencyFare)
            )
        )
        val listReturnDetails = TitleFlightList(
            "$returnDate | ${departureTime} - ${arrivalTime} | ${flight}",
            ""
        )
        binding.txtPassengersNameReturn.text = listReturnDetails.passengerName
        // Single-entry map keyed by this title, read back by setReturnDynamicData.
        childList[listReturnDetails] = flightList
        setReturnDynamicData(listReturnDetails, childList)
    }
}
