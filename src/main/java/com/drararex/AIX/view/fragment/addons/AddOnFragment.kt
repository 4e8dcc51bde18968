/*
 * Shows the add-on overview step of a booking: a list of per-passenger add-on prices and the trip
 * total after wallet points. When the view is created it starts a 15-minute session timer and
 * requests bundle and SSR availability through the shared AddOnsViewModel. Each onStart fetches
 * the fare breakup, then builds the price adapter, registers observers and sets click listeners,
 * in that order. When the merged add-ons load and a saved cart exists, syncPassengerAddons
 * rebuilds each passenger's selected add-on maps from that cart once. Continue sends a request to
 * add the "PVIP" SSR for every passenger.
 */
package com.drararex.AIX.view.fragment.addons

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsPriceOverviewAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [AddOnFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddOnFragment : Fragment() {
    /**
     * Read from the "param1" argument in onCreate; newInstance puts it there.
     */
    private var param1: String? = null
    /**
     * Read from the "param2" argument in onCreate; newInstance puts it there.
     */
    private var param2: String? = null
    /**
     * Holds the inflated layout from onCreateView onward.
     */
    private var _binding: FragmentAddOnBinding? = null
    /**
     * The !! throws if the binding is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel takes this from the host activity, so it holds the same booking state
     * the other booking fragments see.
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()

    internal val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    internal val homeViewModel: HomeViewModel by sharedViewModel()

    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    /**
     * Koin-injected; supplies the CMS meal cards used in syncPassengerAddons and the currency
     * details used in getTotalFare.
     */
    internal val cmsRepository: CmsRepository by inject()

    /**
     * Built in onCreateView before loadAddOns, and before onStart hands it to the price overview
     * adapter.
     */
    private lateinit var addOnsService: AddOnSelectionService
    /**
     * Last total set by setUpTotalAndWallet, before wallet points are deducted; sent as "amount"
     * to the guest wallet screen, and 0.0 until the fare breakup arrives.
     */
    private var totalFlightPrice = 0.0
    /**
     * Amount by which wallet points exceed the total; written only in the else branch of
     * setUpTotalAndWallet and sent as a string to the ancillary screen.
     */
    private var differencePrice = 0.0
    /**
     * Converted to an array for the ancillary screen in addOnsSelectionListener; this class only
     * reads it.
     */
    private val passengerKeys: List<String> = ArrayList()
    private val pfname: List<String> = ArrayList()
    private val plname: List<String> = ArrayList()
    /**
     * Assigned in onStart by setupAdapters, which runs before setupViewModel, whose observers call
     * notifyDataSetChanged on it.
     */
    private lateinit var addOnsPriceOverViewAdapter: AddOnsPriceOverviewAdapter
    /**
     * Bound to the main looper so the delayed session dialog runs on the UI thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was not made with newInstance, and both params then
        // stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    /**
     * Runs every time the view is recreated, for example on return from the back stack, so the
     * timer and the availability requests start again each time.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAddOnBinding.inflate(inflater, container, false)
        (activity as BookingActivity?)?.setupView()

        // The cast assumes the fragment's context is an Activity; no timer is posted while that
        // activity is finishing.
        if (!(context as Activity).isFinishing) {
            activity?.let {
                // The timer is posted only while the fragment is attached, so the captured
                // activity is the current host.
                if (isAdded) {
                    // 15 minutes
                    timeoutHandler.postDelayed({
                        // The timeout dialog is removed in onDestroyView, so it does not fire
                        // after this fragment's view is gone.
                        Utils.sessionTimeOutDialog(it)
                    }, 900000L)
                }
            }
        }
        // The service wraps addOnsViewModel, so selections made through it and through the adapter
        // share the same state.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Sends the bundle and SSR availability requests; their results come back through the
        // LiveData observed in setupViewModel.
        loadAddOns()
        return binding.root
    }

    /**
     * onStart can run many times for one view, so the fare fetch, adapter rebuild and observer
     * registration repeat on each visit.
     */
    override fun onStart() {
        super.onStart()
        val navToken = bookingViewModel.navToken
        // A missing nav token is sent as an empty string instead of skipping the request.
        bookingViewModel.fetchFareBreakupAndState(navToken ?: "")
        // setupAdapters must stay before setupViewModel, since the observers call into the
        // lateinit adapter.
        setupViews()
        setupAdapters()
        setupViewModel()
        setupListeners()
        // Reports a screen view with the page name held in AAIAppHelper.screenView.
        val pageName = AAIAppHelper.screenView
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            pageName,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
        )
        // Neither header is highlighted when the booking search state is null or any other value.
        if (bookingViewModel.searchState.value  == CalendarSelectionState.ONWARD) {
            (activity as BookingActivity?)?.highlightOnward()
        } else if (bookingViewModel.searchState.value  == CalendarSelectionState.RETURN) {
            (activity as BookingActivity?)?.highlightReturn()
        }
    }

    private fun setupAdapters() {
        setPriceOverviewAdapter()
    }

    private fun setupViews() {
        // Hidden on every start; nothing else here makes it visible.
        binding.constraintLayout11.visibility = View.GONE
    }

    /**
     * The list comes from getPassengerDetails().value!!, which throws if the passenger details are
     * not loaded yet. EXTRASEAT entries are left out, so each row is a real passenger.
     */
    private fun setPriceOverviewAdapter() {

        // The first callback opens the ancillary screen for a segment and screen type; the second
        // opens the selected add-ons screen for one passenger key.
        addOnsPriceOverViewAdapter = AddOnsPriceOverviewAdapter(
            addOnsService,
            addOnsViewModel.getPassengerDetails().value!!.filter {
                it.passengerType != PassengerType.EXTRASEAT
            },
            addOnsViewModel,
            { segmentIndex, screenType ->
                // for navigation
                addOnsSelectionListener(
                    segmentIndex,
                    screenType
                )
            },
            { passKey ->
                selectedAddOnsNavigator(passKey)
            }
        )
        binding.recyclerAddonsDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerAddonsDetails.adapter = addOnsPriceOverViewAdapter
    }

    /**
     * passKey is passed as the navigation argument, so the target screen shows that passenger's
     * add-ons.
     */
    private fun selectedAddOnsNavigator(passKey: String) {
        findNavController().navigate(
            AddOnFragmentDirections.actionAddOnFragmentToSelectedAddOnsFragment(passKey)
        )
    }

    /**
     * Listeners are set again on each onStart; each set replaces the previous one, so one handler
     * stays per view.
     */
    private fun setupListeners() {
        binding.npsFeedbackButton.setOnClickListener {
            this.findNavController().navigate(R.id.npsFeedbackFragment)
        }

        binding.imgFareDropDownWallet.setOnClickListener {
            //navigate to guest wallet fragment
            val bundle = Bundle().apply {
                // The amount is the Double as text, for example 4950.0 becomes "4950.0".
                putString("amount", totalFlightPrice.toString())
                putString("title", getString(R.string.other_contact_fragment))
            }
            this.findNavController().navigate(R.id.guestWalletFragment, bundle)
        }

        binding.btnContinue.setOnClickListener {
            // The coroutine runs in the fragment's lifecycleScope and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                addCampaignOfferSSR("PVIP")
            }
        }

        binding.includeOnwardHeader.root.setOnClickListener {
            // Switching the journey fires the selectedJourneyState observer, which redraws the
            // whole list.
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        }

        binding.includeReturnHeader.root.setOnClickListener {
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        }
        binding.imgFareDropDown.setOnClickListener {
            // also is used only to branch on whether the quote has breakups. A null quote, null
            // data or null breakups shows the loading snackbar instead of navigating.
            bookingViewModel.quoteData.value?.data?.breakups.also {

                if (it != null) {
                    findNavController().navigate(R.id.baseFareBreakupFragment2)
                } else {
                    Utils.showSnackbar(requireActivity(), getString(R.string.loading))
                }
            }
        }
    }

    /**
     * api call for campaign offers
     */
    private suspend fun addCampaignOfferSSR(ssrCode: String): Resource<AddOnResponse> {

        // For each journey, the first SSR with the given code adds one ADD key per passenger
        // entry, using that entry's ssrKey. For example, two journeys each offering the code to
        // two passengers give four keys. The list stays empty when allSsrs is null or no journey
        // offers the code.
        val array = arrayListOf<KeyX>()

        addOnsViewModel.allSsrs?.data?.journeySsrs?.forEach {
            it.ssrs.firstOrNull() { it.ssrCode == ssrCode }?.let {
                it.passengersAvailability.entries.forEach { values ->
                    val passengerKey = values.value.ssrKey
                    array.add(KeyX(1, "", "ADD", passengerKey))
                }
            }
        }

        // The currency comes from the stored "CurrencyCode" value. The nav token is read with !!,
        // so this throws if it is null.
        val addOnRequest = AddOnRequestWrapper(AddOn(arrayListOf(),Ssrs(Utils.getString(
            requireContext(),"CurrencyCode").toString(),false,array)),searchFlightViewModel.getNavToken().value!!)

        // Suspends until the Deferred from bookingViewModel.addOn completes, then returns its
        // Resource.
        return bookingViewModel.addOn(addOnRequest).await()
    }

    /**
     * Free SSR for loyal customers
     */
    internal suspend fun addFreeSSRForLoyal(
        pasList: PassengerDetails,
        journeyKey: String
    ): Resource<AddOnResponse> {
        // Searches only the SSR entry whose journeyKey equals the given key.
        val allSsrs = addOnsViewModel.allSsrs
        val journeySssrs = allSsrs?.data?.journeySsrs?.firstOrNull { it.journeyKey == journeyKey }
        // Matches the passenger's loyalty slab name to an SSR name in upper case with the default
        // locale, then takes the passenger's own ssrKey. A null slab name becomes null and never
        // equals a name, so nothing matches.
        val ssrKey =
            journeySssrs?.ssrs?.firstOrNull {
                it.name.uppercase(Locale.getDefault()) == pasList.loyaltySlabName?.uppercase(Locale.getDefault())
            }?.passengersAvailability?.get(pasList.passengerKey)?.ssrKey
        // With no match the request is still built, with an empty ssrKey.
        val array_key = arrayListOf<KeyX>(KeyX(1, "", "ADD", ssrKey ?: ""))

        val addOnRequest = AddOnRequestWrapper(AddOn(arrayListOf(),Ssrs(Utils.getString(
            requireContext(),"CurrencyCode").toString(),false,array_key)),searchFlightViewModel.getNavToken().value!!)

        return bookingViewModel.addOn(addOnRequest).await()
    }

    private fun setupViewModel() {
        // A 401 code opens the session dialog; success passes the breakup to getTotalFare, and its
        // data!! throws if the data is null.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.CODE -> {
                    if (it.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                }
                Status.SUCCESS -> {
                    getTotalFare(it.data!!)
                }
                else -> {}
            }
        }

        // A null or RETURN state both select RETURN. Only ONWARD selects ONWARD. This runs on
        // every onStart, so the previous observer is removed first and only one, tied to the
        // view, stays.
        searchFlightViewModel.searchState.removeObservers(viewLifecycleOwner)
        searchFlightViewModel.searchState.observe(viewLifecycleOwner) {
            if(it != null)
                if(it == CalendarSelectionState.ONWARD){
                    addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
                    return@observe

                }
            /**
             * Else Default return
             */
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.RETURN)
        }


        // The map holds one status per load. LOADING is checked first, so the loader stays while
        // any entry is loading; for example, {bundles: SUCCESS, ssrs: LOADING} still shows it. An
        // empty map changes nothing.
        addOnsViewModel.addOnsLoadingStatus.observe(viewLifecycleOwner) { itLoadingStatus ->
            when {
                itLoadingStatus.containsValue(Status.LOADING) -> {
                    Utils.showLoader(requireActivity())
                }
                itLoadingStatus.containsValue(Status.SUCCESS) -> {
                    Utils.hideLoader(requireActivity())
                }
                itLoadingStatus.containsValue(Status.ERROR) -> {
                    Utils.hideLoader(requireActivity())
                }
            }
        }

        // The merged add-ons are synced with the saved cart only when initiateCart has a value;
        // without a cart the loader is just hidden.
        addOnsViewModel.availMergedAddOnsDataStatus.observe(viewLifecycleOwner) {
            when (it) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }
                Status.SUCCESS -> {
                    if (bookingViewModel.initiateCart.value != null) {
                        // logic for hide and show price
                        addOnsViewModel.availMergedAddOns?.let { availAddons ->
                            syncPassengerAddons(
                                availAddons,
                                bookingViewModel.initiateCart.value
                            )
                        }
                        // Set after the sync so that later SUCCESS emissions skip the rebuild
                        // through the guard at the top of syncPassengerAddons.
                        addOnsViewModel.availAddOns = true
                    } else {
                        Utils.hideLoader(requireActivity())
                    }
                }
                else -> {

                }
            }
        }


        // Rows depend on the selected journey, so every journey change redraws all of them.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) {
            addOnsPriceOverViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds each passenger's selectedAddons from the saved cart, for every journey and segment,
     * by matching each cart SSR code against the available meal, banner, multi, upgradable,
     * baggage and extra-baggage lists. Each map is cleared for its leg, journey or segment before
     * it is refilled.
     */
    fun syncPassengerAddons(
        availableAddOns: AvailableAddOns,
        abandonedCartResponse: AbandonedCartResponse?
    ) {
        // Guards the rebuild so it runs only while availAddOns is false; the caller sets it to
        // true afterwards.
        if (!addOnsViewModel.availAddOns) {
            // With no detailed passengers nothing is rebuilt, but the loader is still hidden.
            val selectedPassengerList =
                bookingViewModel.detailedPassengers.value

            // code for showing the saved cart addon
            if (abandonedCartResponse != null) {
                selectedPassengerList?.forEachIndexed { passEngerIndex, itPassengers ->

                    val selectedAddOns = itPassengers.selectedAddons
                    // Loops over every journey, then every segment, for each passenger; index is
                    // the segment's position within its journey.
                    abandonedCartResponse.statedata.data.journeys.forEach { journeys ->
                        journeys.segments.forEachIndexed { index, segments ->
                            val legKey = segments.legs[0].legKey
                            val segmentKey = segments.segmentKey
                            // getOrPut stores a new list when the key is missing, so the clear and
                            // add calls below act on the list held in the map.
                            val bookingDetails = selectedAddOns.legSsrsMap.getOrPut(legKey) {
                                mutableListOf()
                            }
                            val journeyBaseBannerSsr = selectedAddOns.journeyBannerSsrsMap.getOrPut(journeys.journeyKey
                            ) {
                                mutableListOf()
                            }
                            // These are live references to this passenger's maps, so writes below
                            // go straight into selectedAddons.
                            val travelWithSsr =
                                selectedAddOns.multiSsrOriginMap
                            val returnToSsr = selectedAddOns.multiSsrDestinationMap
                            val bundleSsr = selectedAddOns.bundlePackMap
                            val upgradableSsr = selectedAddOns.legUpgradableSsrsMap
                            // The SSRs the cart recorded for this passenger on this segment; null
                            // when the passenger has no entry.
                            val ssrlist =
                                segments.passengerSegment[itPassengers.passengerKey]?.ssrs
                            var bundleId = segments.passengerSegment[itPassengers.passengerKey]?.bundleCode
                            val jcSsrsList = selectedAddOns.extraBaggage
                            // filtering all the jcSssrs
                            var ssrsWithJC = ssrlist?.filter {
                                // JC SSRs outside a bundle are kept in cart order and handed out
                                // one per meal, since each meal added below drops the first. For
                                // example, two such JC SSRs and three meals give the first two
                                // meals a drink and the third none.
                                it.ssrCode.contains("JC") && !it.inBundle
                            }

                            // Repopulate selectedAddOns data
                            bookingDetails.clear()
                            // Clearing first keeps repeated rebuilds from doubling entries. Extra
                            // baggage is cleared only on the first segment because it is only
                            // filled when index is 0.
                            bundleSsr.remove(journeys.journeyKey)
                            upgradableSsr.remove(legKey)
                            journeyBaseBannerSsr.clear()
                            travelWithSsr.remove(segmentKey)
                            returnToSsr.remove(segmentKey)
                            if (index == 0) jcSsrsList.remove(journeys.journeyKey)
                            // The loyalty banner is only preset for a logged-in user whose stored
                            // flag is "Y" with slab "3", and only while handling the first
                            // passenger, so a journey gets at most one such preset.
                            val loyalMember = Utils.getString(requireContext(),AAIAppHelper.LOYAL_CUSTOMER)
                            val loyalMemberType = Utils.getString(requireContext(),AAIAppHelper.LOYAL_SLAB_NUMBER)
                            if (AAIAppHelper.isLoggedInEnabled && loyalMember == "Y" && loyalMemberType == "3" &&
                                passEngerIndex == 0) {
                                /**
                                 * Removes any loyalty banner ssr already saved in our selectedAddOns
                                 * map(journeyBaseBannerSsr) so that the one received now can be added.
                                 */
                                val findAlreadyAddedLoyBannerSsr =
                                    journeyBaseBannerSsr.find { it.ssrCode == "PVIP" }
                                // Any saved "PVIP" banner is removed before a new one may be added
                                // below.
                                if (findAlreadyAddedLoyBannerSsr != null)
                                    journeyBaseBannerSsr.remove(findAlreadyAddedLoyBannerSsr)

                                // Preset campaign banner ssrs
                                val loyaltyAvailBannerSsr =
                                    availableAddOns.bannerSsrList[journeys.journeyKey]?.firstOrNull { it.bannerSsr.ssrCode == "PVIP" }
                                // Starts as null; stays null if no SSR entry for this journey
                                // lists "PVIP".
                                var loyaltyMemberSsr: Ssr? = null
                                // The "PVIP" ssr is taken from the entry for this journey. If this
                                // journey lacks it, the value stays null and no banner is added.
                                addOnsViewModel.allSsrs?.data?.journeySsrs?.filter { it.journeyKey == journeys.journeyKey }?.forEach { journeys ->
                                    loyaltyMemberSsr = journeys.ssrs.firstOrNull { it.ssrCode == "PVIP" }?.also {
                                        it.ssrCode
                                    }
                                }
                                // Added only when the journey offers a "PVIP" banner and the SSR
                                // data has a "PVIP" SSR. Key and price come from the first
                                // passenger's entries, falling back to "" and 0.0.
                                if (loyaltyAvailBannerSsr != null && loyaltyMemberSsr != null) {
                                    journeyBaseBannerSsr.add(
                                        SelectedBannerSsr(
                                            ssrCode = loyaltyMemberSsr?.ssrCode ?: "",
                                            ssrKey = loyaltyMemberSsr?.passengersAvailability?.get(selectedPassengerList[0].passengerKey)?.ssrKey
                                                ?: "",
                                            price = loyaltyAvailBannerSsr.bannerSsr.passengersAvailability[selectedPassengerList[0].passengerKey]?.price
                                                ?: 0.0,
                                            loyaltyAvailBannerSsr.bannerSsr.name,
                                            ssr = loyaltyAvailBannerSsr.bannerSsr,
                                            previousSelected = true
                                        )
                                    )
                                }
                            }
                            val ssrsInBundle =
                                ssrlist?.filter { it.ssrCode.contains("JC") && it.inBundle }
                            // Save the bundle matching the passenger's bundle code in selectedAddOns
                            availableAddOns.bundleSsrList.forEach {
                                // The same lookup runs once for each bundle in the list and writes
                                // the same key each time, so the result equals a single lookup. It
                                // is removed when no bundle matches the passenger's bundle code
                                // for this journey.
                                availableAddOns.bundleSsrList.firstOrNull {
                                        // A bundle matches when its pack code equals the
                                        // passenger's bundle code and its price entry for this
                                        // journey carries this journey key; a missing entry
                                        // becomes "" and fails unless the journey key is also "".
                                        it.packCard.pssrCode == bundleId &&
                                                it.bundleDdata.pricesByJourney[journeys.journeyKey]?.journeyKey?:"" == journeys.journeyKey
                                    }?.let { bundleSsr[journeys.journeyKey] = it }
                                    ?: bundleSsr.remove(journeys.journeyKey)
                            }

                            // Each SSR the cart recorded is tried against every category; one code
                            // can fill more than one map if it appears in several lists.
                            if (ssrlist != null) {
                                for (itSsrlist in ssrlist) {
                                    // Multi SSRs are looked up per segment by exact code, and
                                    // their price is this passenger's entry or 0.0.
                                    val multiSSRAvail =
                                        availableAddOns.multiSSRSsrList[segmentKey]?.firstOrNull { it.multiSsr.ssrCode == itSsrlist.ssrCode }
                                    multiSSRAvail?.let {
                                        // travelsWithSsrs(FPD)
                                        if (itSsrlist.ssrCode.startsWith("FPD")) {
                                            // Keyed by segment, so a later FPD code on the same
                                            // segment replaces an earlier one.
                                            travelWithSsr[segmentKey] =
                                                SelectedMultiSsr(
                                                    itSsrlist.ssrCode,
                                                    itSsrlist.ssrKey,
                                                    price = it.multiSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                        ?: 0.0,
                                                    it.multiSsr,
                                                    null
                                                )
                                        }
                                        // returnToSsrs(FPA)
                                        if (itSsrlist.ssrCode.startsWith("FPA")) {
                                            // Keyed by segment as well; a later FPA code replaces
                                            // an earlier one.
                                            returnToSsr[segmentKey] =
                                                SelectedMultiSsr(
                                                    itSsrlist.ssrCode,
                                                    itSsrlist.ssrKey,
                                                    price = it.multiSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                        ?: 0.0,
                                                    it.multiSsr,
                                                    null
                                                )
                                        }
                                    }

                                    // Meal Ssr
                                    var mealsSsrs =
                                        availableAddOns.mealSsrList[legKey]?.firstOrNull { it.mealSsr.ssrCode == itSsrlist.ssrCode }
                                    // Fallback to the first meal ssr of the leg
                                    if (mealsSsrs == null && availableAddOns.mealSsrList[legKey]?.isNotEmpty() == true) {
                                        // Fallback: when the leg has meal SSRs but none with this
                                        // code, the leg's first meal SSR is paired with a CMS meal
                                        // card whose mssrCode equals the cart code. The pair is
                                        // made only if such a card exists, so codes with no card
                                        // add no meal.
                                        availableAddOns.mealSsrList[legKey]?.get(0)?.mealSsr?.apply {
                                            // The chained CMS model fields are read without null
                                            // checks.
                                            val mealsCard: MealsCard? = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.firstOrNull {
                                                it.mssrCode == itSsrlist.ssrCode                                            }
                                            mealsCard?.let {
                                                mealsSsrs = AvailMealSsrs(
                                                    this,it
                                                )
                                            }
                                        }
                                    }

                                    // Only SSRs outside a bundle become selected meals. In the
                                    // fallback case the price is read from the leg's first meal
                                    // SSR, not from one with the cart code.
                                    mealsSsrs?.takeIf {!itSsrlist.inBundle }?.apply {
                                        bookingDetails.add(
                                            SelectedSsr(
                                                ssrCode = itSsrlist.ssrCode,
                                                ssrKey = itSsrlist.ssrKey,
                                                price = this.mealSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                    ?: 0.0,
                                                name = this.mealCard.mealsTitle,
                                                compDrinkSsr = if (ssrsWithJC?.isNotEmpty() == true) {
                                                    // The drink entry takes the first JC SSR still left,
                                                    // with an empty third field and price 0.0.
                                                    ExtraSsrHolder(
                                                        ssrCode = ssrsWithJC!![0].ssrCode,
                                                        ssrKey = ssrsWithJC!![0].ssrKey,
                                                        "",
                                                        price = 0.0
                                                    )
                                                } else {
                                                    null
                                                },
                                                ssr = this.mealSsr
                                            )
                                        )
                                        // Drops the used JC SSR so the next meal gets the next
                                        // one.
                                        ssrsWithJC =
                                            ssrsWithJC?.drop(1)
                                    }

                                    // Banner Ssr
                                    val bannerSsrsAvailable =
                                        availableAddOns.bannerSsrList[journeys.journeyKey]?.firstOrNull { it.bannerSsr.ssrCode == itSsrlist.ssrCode }
                                    // Read afresh on each pass: once a "PVIP" banner is in the
                                    // list, by preset or by an earlier cart SSR, no further banner
                                    // is added for this journey.
                                    val previouslyAddedPvip =
                                        journeyBaseBannerSsr.firstOrNull { it.ssrCode == "PVIP" }
                                    bannerSsrsAvailable?.apply {
                                        if (previouslyAddedPvip == null) {
                                            // The banner keeps the cart's own code and key and is
                                            // marked previousSelected.
                                            journeyBaseBannerSsr.add(
                                                SelectedBannerSsr(
                                                    ssrCode = itSsrlist.ssrCode,
                                                    ssrKey = itSsrlist.ssrKey,
                                                    price = this.bannerSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                        ?: 0.0,
                                                    this.bannerSsr.name,
                                                    ssr = this.bannerSsr,
                                                    previousSelected = true
                                                )
                                            )
                                        }
                                    }

                                    // Upgradable Ssrs
                                    val upgradableSsrs =
                                        availableAddOns.upgradableSsrList[bundleId]?.get(legKey)?.firstOrNull { it.upgradSsr.ssrCode == itSsrlist.ssrCode }
                                    // Upgradable SSRs are looked up by bundle code, then leg, and
                                    // kept only for SSRs inside a bundle; one per leg, the last
                                    // match wins.
                                    upgradableSsrs?.takeIf { itSsrlist.inBundle }?.apply {
                                        // The name comes from the upgradable entry's meal card,
                                        // with no drink attached.
                                        upgradableSsr[legKey] = SelectedSsr(
                                            ssrCode = itSsrlist.ssrCode,
                                            ssrKey = itSsrlist.ssrKey,
                                            price = this.upgradSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                ?: 0.0,
                                            name = this.mealCard.mealsTitle,
                                            compDrinkSsr = null
                                        )
                                    }

                                    // Baggage and ExtraBaggage
                                    if (index == 0) {
                                        // baggages
                                        val bbSsrsAvailable = selectedAddOns.journeySsrsMap.getOrPut(journeys.journeyKey) {
                                            mutableListOf()
                                        }
                                        // Baggage is stored per journey, so it is filled only
                                        // while handling the journey's first segment, which keeps
                                        // each piece from being added again for every later
                                        // segment.
                                        val baggageInfo =
                                            availableAddOns.baggageSsrList[journeys.journeyKey]
                                        // Every baggage group is checked, and the first entry with
                                        // the cart code in each group is appended; a null weight
                                        // throws at weight!!.
                                        baggageInfo?.entries?.forEach { baggages ->
                                            baggages.value.firstOrNull { it.baggageSsr.ssrCode == itSsrlist.ssrCode }
                                                ?.apply {
                                                    bbSsrsAvailable.add(
                                                        SelectedBaggageSsr(
                                                            ssrCode = itSsrlist.ssrCode,
                                                            price = this.baggageSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                                ?: 0.0,
                                                            ssrKey = itSsrlist.ssrKey,
                                                            weight = this.baggageWeight.weight!!,
                                                            baggageType = this.baggageType
                                                        )
                                                    )
                                                }
                                        }
                                        // Extra baggage has one selection per journey, so a later
                                        // matching card replaces an earlier one.
                                        val wbSsrsAvailable = availableAddOns.extraBaggageSsrList[journeys.journeyKey]
                                        wbSsrsAvailable?.forEach {
                                            if (it.baggageCard.wssrCode == itSsrlist.ssrCode) {
                                                // The weight field receives the card's baggage
                                                // count, and the type is the extra-baggage SSR's
                                                // name.
                                                jcSsrsList[journeys.journeyKey] =
                                                    SelectedBaggageSsr(
                                                        ssrCode = itSsrlist.ssrCode,
                                                        price = it.extraBaggageSsr.passengersAvailability[itPassengers.passengerKey]?.price
                                                            ?: 0.0,
                                                        ssrKey = itSsrlist.ssrKey,
                                                        weight = it.baggageCard.baggageCount,
                                                        baggageType = it.extraBaggageSsr.name
                                                    )
                                                // Set default baggage count
                                                selectedAddOns.extraBaggageCount[journeys.journeyKey] =
                                                    it.baggageCard.baggageCount.toInt().times(1)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Hidden whether or not passengers were found.
                Utils.hideLoader(requireActivity())
            } else {
                // A null cart only hides the loader; no maps change.
                Utils.hideLoader(requireActivity())
            }
        }

        // Runs even when the guard skipped the rebuild, so the list always shows the current
        // selections.
        addOnsPriceOverViewAdapter.notifyDataSetChanged()
    }

    /**
     * Each breakup total is addOns + feesAndTaxes + passengerFare + conversion fee -
     * loyaltyDiscount. For example, 300 + 700 + 4000 + 50 - 100 = 4950.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        // The passenger count and the CMS home model are read with !!, so this throws if either is
        // not loaded yet.
        val currencyConvFee = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        // An empty breakups list throws here.
        val breakup = fareBreakupResponse.breakups[0]

        val totalFare = (breakup.totalAddOns + breakup.totalFeeAndTaxes + breakup.totalPasengerFare + currencyConvFee) - breakup.totalLoyaltyDiscount

        // This text is replaced straight away by setUpTotalAndWallet, which deducts wallet points.
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),totalFare)

        setUpTotalAndWallet(totalFare)

        // A second breakup, such as a return journey, adds its own total with the conversion fee
        // counted again. For example, 4950 + 4500 = 9450 becomes the shown total.
        if (fareBreakupResponse.breakups.size > 1) {
            val breakup1 = fareBreakupResponse.breakups[1]
            val totalFare1 = totalFare + (breakup1.totalAddOns + breakup1.totalFeeAndTaxes + breakup1.totalPasengerFare + currencyConvFee - breakup1.totalLoyaltyDiscount)

            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),totalFare1)

            setUpTotalAndWallet(totalFare1)
        }


    }

    /**
     * Deducts only the whole part of the stored wallet points. For example, a total of 4950.0 with
     * 1200.5 points shows 3750.0, while 6000.0 points set differencePrice to 1050.0 and show 0.0.
     */
    private fun setUpTotalAndWallet(totalPrice: Double) {
        totalFlightPrice = totalPrice
        // Missing or non-numeric stored points count as 0.0.
        val walletPoints = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
        if (totalPrice >= walletPoints) {
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),totalPrice - walletPoints.toInt())
        } else {
            differencePrice = walletPoints.toInt() - totalPrice
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),0.0)
        }
        // The wallet line shows the full stored points, fraction included.
        binding.textTotalFareWallet.text = Utils.fareStringCreation(requireContext(),walletPoints)
    }

    private fun addOnsSelectionListener(
        appointmentNavigatorSegmentIndex: Int = 0,
        screenType: String
    ) {
        // For the "Price" screen type, the first detailed passenger is made the selected one, or
        // "" when the list is null or empty.
        if (screenType == "Price") {
            val currentPassengerList =
                bookingViewModel.detailedPassengers.value
            addOnsService.updateSelectedPassenger(currentPassengerList?.get(0)?.passengerKey ?: "")
        }
        // Carries the segment index and the wallet surplus, as text, to the ancillary screen.
        findNavController().navigate(
            AddOnFragmentDirections.actionAddOnFragmentToAddOnsAncillaryFragment(
                passengerKeys.toTypedArray(),
                pfname.toTypedArray(),
                plname.toTypedArray(),
                appointmentNavigatorSegmentIndex,
                differencePrice.toString()
            )
        )
    }

    /**
     * Only the onward journey's bundles are requested; SSR availability is requested for all
     * passenger keys with no trip filter.
     */
    private fun loadAddOns() {
        getBundleAvailabilityOnward(addOnsViewModel.selectedOnwardJourney.journeyKey)
        getSsrsAvailability()
    }

    private fun getBundleAvailabilityOnward(journeyKey: String) {
        // Sends the stored currency code, resident country "IN", empty strings for the first field
        // and sourceOrganization, and every passenger key.
        val bundleAvailabilityRequest = BundleAvailabilityRequest(
                "",
                currencyCode = Utils.getString(requireContext(),"CurrencyCode").toString(),
                filterBundles = false,
                journeyKey = journeyKey,
                passengerKeys = addOnsViewModel.computeAllPaskeys(),
                residentCountry = "IN",
                sourceOrganization = ""

        )
        // Writes the request's string form through Utils.write.
        Utils.write("bundle request = $bundleAvailabilityRequest")
        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleAvailabilityRequest,addOnsViewModel.navToken)

        // fetches bundle codes for onward journey
        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)
    }

    private fun getSsrsAvailability() {
        val passengerInfo = addOnsViewModel.computeAllPaskeys()
        // The trips list is sent empty; only the passenger keys are filled.
        val ssrsAvailabilityRequest = SSRsAvailabilityRequest(passengerInfo, trips = emptyList())
        Utils.write("pass key = $ssrsAvailabilityRequest")
        val ssrsAvailabilityRequestWrapper = SSRsAvailabilityRequestWrapper(
            ssrsAvailabilityRequest,
            addOnsViewModel.navToken
        )
        // fetches ssr keys
        addOnsViewModel.fetchSsrsKeys(ssrsAvailabilityRequestWrapper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback on this handler. The next onCreateView posts
        // a new timer, so the 15 minutes start over for each view.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddOnFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnFragment().apply {
                // Stores both values under the same keys that onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
