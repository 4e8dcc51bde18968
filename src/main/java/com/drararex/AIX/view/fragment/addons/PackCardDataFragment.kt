/*
 * Shows one pack (bundle) card for the selected passenger and journey, lets the user tick or
 * untick it and pick meals, and on Continue writes the choice into the passenger's saved add-ons
 * and sends an add-on request through BookingViewModel. onViewCreated picks the bundle whose pack
 * code matches the navigation argument and wraps it, with the passenger's saved bundle, in a
 * VirtualSelection. It then wires listeners, observers and the three lists, in that order, since
 * the lists and the card drawing read virtualSelection. VirtualSelection holds the pending
 * choices: assigning its bundles redraws the card, and its meal calls refresh the meals grid. The
 * companion counters selectedCount and removedCount, set by the card tap, decide whether Continue
 * saves, removes or just closes. Sending also replaces this passenger's and journey's row in the
 * abandoned-cart store.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPackCardDataBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.addons.UpgradeRequests
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedUpgradeTable
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsFlightDetailsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackMealsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackTypeAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Reads and writes the add-on state of the shared view models, so whatever it saves on the
 * passenger is visible to the other screens that share them.
 */
class PackCardDataFragment : Fragment() {

    /**
     * Filled in onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set in onCreateView; binding throws a NullPointerException if read while this is null.
     */
    private var _binding: FragmentPackCardDataBinding? = null
    internal val binding get() = _binding!!

    /**
     * Built in onCreate around the shared AddOnsViewModel; it supplies availAddOns,
     * selectedPassenger, selectedJourney and selectedJourneyKey to every step of this screen.
     */
    internal lateinit var addOnsService: AddOnSelectionService

    private lateinit var checkInService: CheckInService

    private var flightDetailsAdapter: AddOnsFlightDetailsAdapter? = null

    internal lateinit var packTypeAdapter: PackTypeAdapter

    internal lateinit var packMealsAdapter: PackMealsAdapter

    private lateinit var journeyLegAdapter: JourneyLegAdapter

    val args: PackCardDataFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated before any adapter or card drawing, all of which read it; touching
     * it earlier throws because it is lateinit.
     */
    internal lateinit var virtualSelection: VirtualSelection

    /**
     * Set by setBundleCard from the price entry chosen there; the price shown is their sum, and
     * both keep their old values when no price is found.
     */
    var totalPri: Double = 0.0
    var totalTax: Double = 0.0

    /**
     * Koin activity-scoped view models, so this screen sees the same instances as the screens
     * around it.
     */
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val abandonedCartViewModel by sharedViewModel<AbandonedCartViewModel>()
    internal val homeViewModel by sharedViewModel<HomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Created here, before the view exists, because onViewCreated and every adapter use these
        // services at once.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPackCardDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Logs a screen view each time the fragment starts, including when it comes back to the
        // front.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this@PackCardDataFragment.javaClass, 1
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays 0 when no pack code matches, so the first bundle is shown and showRedCarpet is not
        // called for it.
        var indexOfBundle = 0
        // Takes the first bundle whose pack pssrCode equals the virtualSelect argument. With an
        // empty bundle list the loop is skipped and the index-0 read below throws.
        for (index in 0 until addOnsService.availAddOns.bundleSsrList.size) {
            if (addOnsService.availAddOns.bundleSsrList[index].packCard.pssrCode == args.virtualSelect) {
                val selectedBundleCode =
                    addOnsService.availAddOns.bundleSsrList[index].bundleDdata.bundleCode
                showRedCarpet(addOnsService.availAddOns.bundleSsrList[index])
                indexOfBundle = index
                break
            }
        }
        // Publishes the chosen index; the position observers registered by setBundleCard react to
        // this value once they are attached.
        addOnsViewModel.setPosition(indexOfBundle)
        // The shown bundle becomes apparentSelectedBundle; the passenger's saved bundle for this
        // journey (null when none) becomes the pending selectedBundle.
        virtualSelection = VirtualSelection(
            addOnsService.availAddOns.bundleSsrList[indexOfBundle],
            addOnsService.selectedPassenger.selectedAddons.bundlePackMap.get(addOnsService.selectedJourneyKey)
        )
        // When the saved bundle is the one shown, Continue will save again; for example, a saved
        // bundle code equal to the shown one gives selectedCount 1.
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == addOnsService.availAddOns.bundleSsrList[indexOfBundle].bundleDdata.bundleCode) {
            selectedCount = 1
        }
        // Shares the pending selection through AddOnsViewModel so code holding that view model
        // sees the same object.
        addOnsViewModel.setVirtualSelection(virtualSelection)
        // Constructor values bypass VirtualSelection's setter and observable, so the card is drawn
        // once here by hand: it draws the apparent bundle and styles Continue.
        setSelectedBundleCard(null)

        // setupViewModel registers observers that call packMealsAdapter, which only exists after
        // setupAdapters. LiveData delivers to them only once the view lifecycle is started, which
        // comes after this method returns.
        setupListener()
        setupContent()
        setupViewModel()
        setupAdapters()
    }

    private fun showRedCarpet(selectedBundle: AvailBundle) {
        // Reads the included SSR codes of the first price entry for the current journey; a missing
        // journey, empty price list or missing list gives null and hides the view.
        val checkBundle =
            selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
                0
            )?.includedSsrs?.map { it.ssrCode }
        if (checkBundle?.contains("PVIP") == true)
            binding.redCarpet.visibility = View.VISIBLE
        else
            binding.redCarpet.visibility = View.GONE

    }

    private fun setupAdapters() {
        setPackTypeAdapter()
        setLegAdapter()
        setUpgradableAdapter()
    }

    private fun setPackTypeAdapter() {
        packTypeAdapter = PackTypeAdapter(addOnsService, virtualSelection, addOnsViewModel)
        binding.recyclerPackType.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = packTypeAdapter
        }
    }

    private fun setLegAdapter() {
        // selectedJourney must be set, or this throws. The leg list always starts in ONWARD state
        // and reports taps to selectedLegKey.
        journeyLegAdapter = JourneyLegAdapter(
            addOnsService.selectedJourney!!, addOnsService, checkInService, CalendarSelectionState.ONWARD,
            this::selectedLegKey
        )
        binding.recyclerLegDetails.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    /**
     * Internal so the meals grid can be rebuilt from outside; it shows two columns and opens the
     * meal dialog through navigateToMealsDialog.
     */
    internal fun setUpgradableAdapter() {
        packMealsAdapter = PackMealsAdapter(
            addOnsService,
            virtualSelection,
            addOnsViewModel,
            ::navigateToMealsDialog
        )
        binding.gridViewTemptingMeals.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = packMealsAdapter
        }
    }

    private fun setupContent() {

    }

    /**
     * Opens the bundle meal dialog by destination id, with no arguments.
     */
    private fun navigateToMealsDialog() {
        findNavController().navigate(R.id.bundleMealDialogFragment)
    }

    private fun setupListener() {

        binding.btnContinue.setOnClickListener {
            // A pending add with no pending removal saves. A pending removal removes the pack when
            // none is chosen, or applies a removed meal. Any other combination just closes the
            // screen, and the selection in VirtualSelection is dropped.
            if (selectedCount > 0 && removedCount == 0) {
                findNavController().popBackStack()
                saveSelection()
            } else if (virtualSelection.selectedBundle == null && selectedCount == 0 && removedCount > 0 || selectedCount > 0 && removedCount > 0) {
                findNavController().popBackStack()
                // Writes the pending bundle, or removes the journey's entry when it is null, and
                // drops this journey's saved meals.
                if (virtualSelection.selectedBundle == null || virtualSelection.mealRemoved) {
                    removeSelection()
                }
                // Only a full pack removal tells the server; a removed meal with a pack still
                // chosen is changed on the passenger alone.
                if (virtualSelection.selectedBundle == null) {
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        registerSSrsBundlesToServer("DELETE")
                    }
                }
            }else {
                findNavController().popBackStack()
            }

            // Logged on every Continue tap, whichever branch ran.
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.events,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    javaClass, 1
                )
            )
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.npsFeedbackButton.setOnClickListener {
            // Opens the feedback dialog with empty flight fields and no passengers, tagged with
            // source "ADDONS".
            val action = PackCardDataFragmentDirections.actionPackCardDataFragmentToAlertFeedbackDialog2(
                currentFeedBack = "",
                currentJourney = "",
                durationOfTheFlight = "",
                flightNumber = "",
                isDialog = true,
                isWebCheckIn = false,
                passengersArray = arrayOf(),
                title = "NPS Feedback",
                updatePaxFeedback = false,
                isComingFromFeedbackCTA = true,
                sourceScreen = "ADDONS"
            )
            findNavController().navigate(action)

            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.events,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    javaClass, 1
                )
            )
        }
    }

    internal fun saveSelection() {
        // Any exception inside, including the forced unwraps below, ends in the snackbar rather
        // than crashing the screen.
        try {
            binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            // Continue stays disabled after this; nothing in this method turns it back on.
            binding.btnContinue.isEnabled = false
            binding.btnContinue.isEnabled = false
            // Repeats the save condition, so a call from elsewhere with other counter values only
            // shows the loader and disables Continue.
            if (selectedCount > 0 && removedCount == 0) {
                val selectedAddons = addOnsService.selectedPassenger.selectedAddons
                // Runs first because removeSelection clears this journey's saved meals; the meals
                // chosen now are stored after it.
                if (virtualSelection.mealRemoved) {
                    removeSelection()
                }
                // A null pending bundle throws here and ends in the catch, with the snackbar
                // shown.
                selectedAddons.bundlePackMap.put(
                    addOnsService.selectedJourneyKey,
                    virtualSelection.selectedBundle!!
                )
                // Only each segment's first leg is used as the key, matching the keys used by the
                // pending maps and by removeSelection.
                addOnsService.selectedJourney?.segments?.forEach { segment ->
                    val selectedUpgradSsr =
                        virtualSelection.selectedUpgradableSsrMap[segment.legs[0].legKey]
                    val selectedDrink =
                        virtualSelection.selectedCompDrinkMap[segment.legs[0].legKey]

                    // A meal is saved only with its drink; a meal with no drink, or an entry
                    // cleared to null, leaves that leg's saved entry as it was.
                    if (selectedUpgradSsr != null && selectedDrink != null) {
                        // The key and price come from the meal's entry for this passenger; a meal
                        // with no entry for this passenger throws and ends in the catch.
                        selectedAddons.legUpgradableSsrsMap.put(
                            segment.legs[0].legKey,
                            SelectedSsr(
                                selectedUpgradSsr.upgradSsr.ssrCode,
                                selectedUpgradSsr.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.ssrKey,
                                selectedUpgradSsr.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.price,
                                selectedUpgradSsr.mealCard.mealsTitle,
                                ExtraSsrHolder(
                                    selectedDrink.dssrCode,
                                    null,
                                    selectedDrink.drinkName,
                                    null
                                )
                            )
                        )
                    }
                }

                // Always true once the put above has succeeded, since that line already forced the
                // bundle to be non-null.
                if (virtualSelection.selectedBundle != null) {
                    addOnsService.addBundle(virtualSelection.selectedBundle!!)
                }
                // Runs outside the fragment's lifecycle, so the request keeps going after the
                // screen closes. The returned Resource is not read here. It starts at once, on the
                // main thread, so it reads the screen's values before the pop detaches it.
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    registerSSrsBundlesToServer("ADD")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showSnackbar(requireActivity(), "Unable to Upgrade for the Selected Passenger")
        }
    }

    /**
     * Deletes every stored upgrade row and every stored bundle row through AbandonedCartViewModel.
     */
    private fun clearData() {
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
    }


    /**
     * Builds one add-on request for the selected passenger and the journey in
     * selectedJourneyState, and records it in the abandoned-cart store. With "DELETE", or when no
     * bundle is saved for that journey, the bundle is sent with code "DEL" and meal delete keys.
     * Otherwise it is sent with the saved bundle code and the meal and drink keys. It suspends
     * until the response is available and returns it.
     */
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {
        // Read before the first suspension: Continue has already asked to close the screen.
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
        // Throws when no navigation token is held, before any store row is changed.
        val navToken = searchFlightViewModel.getNavToken().value!!

        // Writes one upgrade row per saved meal and one per drink into the abandoned-cart store,
        // each with "1" and "upgrdReq".
        fun insertUpgradeSsrs(passengerAvail: PassengerDetails) {
            var seg: Segment? = null
            // Each map entry is looked up in turn. An entry whose key matches no segment of this
            // journey leaves seg null and stores nothing.
            for (i in passengerAvail?.selectedAddons!!.legUpgradableSsrsMap.entries) {
                seg =
                    addOnsService.selectedJourney!!.segments.firstOrNull { it.legs[0].legKey == i.key }
            var legKey = if (seg != null) seg.legs[0].legKey.toString() else ""
            if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey] != null) {
                val ssrKey =
                    passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.ssrKey.toString()
                var dd = AbandonedUpgradeTable("1", "upgrdReq", ssrKey)
                abandonedCartViewModel.insertUpgradeSSrsDetails(dd)
                try {
                    if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {
                        // A drink whose code findCompDrinkSsrKey cannot resolve is stored with an
                        // empty key rather than skipped.
                        val drinksKey =
                            addOnsService.findCompDrinkSsrKey(passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode ?: "")
                                ?: ""
                        var dd = AbandonedUpgradeTable("1", "upgrdReq", drinksKey)
                        abandonedCartViewModel.insertUpgradeSSrsDetails(dd)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            }

        }

        // Builds the same meal and drink keys as insertUpgradeSsrs, using the same per-entry leg
        // lookup, for the request body.
        fun buildSsrKeyListItm(passengerAvail: PassengerDetails): List<SsrKeyX> {
            val keyList = arrayListOf<SsrKeyX>()

            var seg: Segment? = null
            for (i in passengerAvail?.selectedAddons!!.legUpgradableSsrsMap.entries) {
                seg =
                    addOnsService.selectedJourney!!.segments.firstOrNull { it.legs[0].legKey == i.key }
            var legKey = ""
            var _legKey = if (seg != null) seg!!.legs[0].legKey.toString() else ""
            if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[_legKey] != null) {
                // Despite its name, legKey here holds the meal's ssrKey that goes into the
                // request.
                legKey =
                    passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[_legKey]?.ssrKey.toString()
                keyList.add(SsrKeyX(1, "upgrdReq", legKey))

                try {
                    if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[_legKey]?.compDrinkSsr != null) {

                        var drinksKey =
                            addOnsService.findCompDrinkSsrKey(passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[_legKey]?.compDrinkSsr?.ssrCode ?: "")
                                ?: ""
                        keyList.add(SsrKeyX(1, "upgrdReq", drinksKey))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            }

            return keyList
        }

        // Builds the ssrs part of the request. Only code "DEL" produces keys, each carrying the
        // "DELETE" operation; any other code returns an Ssrs with an empty key list.
        fun buildSsr(
            passengerAvail: PassengerDetails,
            code: String
        ): Ssrs {

            // Example: code "DEL" gives "DELETE" and delete keys for the saved meals; the bundle
            // code "XYZ" gives "" and no keys.
            val ssrOperation = if (code == "DEL") "DELETE" else ""

            val ssrKeys = arrayListOf<KeyX>()

            var seg: Segment? = null
            if (ssrOperation == "DELETE") {

                for (i in passengerAvail?.selectedAddons!!.legUpgradableSsrsMap.entries) {
                    seg =
                        addOnsService.selectedJourney!!.segments.firstOrNull { it.legs[0].legKey == i.key }
                var legKey = if (seg != null) seg!!.legs[0].legKey.toString() else ""
                if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey] != null) {
                    val ssrKey =
                        passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.ssrKey.toString()
                    // The keys carry the "DELETE" derived from the code
                    ssrKeys.add(KeyX(1, "upgrdReq", ssrOperation, ssrKey))

                    try {
                        if (passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.compDrinkSsr != null) {
                            var drinksKey =
                                addOnsService.findCompDrinkSsrKey(passengerAvail?.selectedAddons!!.legUpgradableSsrsMap[legKey]?.compDrinkSsr?.ssrCode ?: "")
                                    ?: ""
                            ssrKeys.add(KeyX(1, "upgrdReq", ssrOperation, drinksKey))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                }
            }

            return Ssrs(
                currencyCode = currencyCode,
                forceWaveOnSell = false,
                keys = ssrKeys
            )
        }


        val bundleList = arrayListOf<Bundles>()
        var ssrs: Ssrs? = null
        var sssrKeys: List<SsrKeyX> = emptyList()
        var passengerList =
            bookingViewModel.detailedPassengers.value
        var bundleCode: String
        var bound = ""
        // Picks the journey key for the current direction, falling back to AddOnsViewModel when
        // BookingViewModel has none. Any other state leaves bound empty.
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            bound = bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            if (bound.isNullOrEmpty()) {
                bound = addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            }
        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            bound = bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            if (bound.isNullOrEmpty()) {
                bound = addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            }
        }
        // Drops the stored row for this journey and passenger first, so each pair keeps at most
        // one row after the insert below.
        abandonedCartViewModel.getBundle()?.find {
            it.journeyKey == bound && (it.passengerKeys ?: "") == addOnsService.selectedPassenger.passengerKey
        }?.let {
            abandonedCartViewModel.deleteBundle(it)
        }

        // For "DELETE" the code is always "DEL". Otherwise it is the code of the bundle saved for
        // bound, and "DEL" when there is none; the inner test is always true when reached.
        if (operation != "DELETE") {
            if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap.get(bound)?.bundleDdata?.bundleCode != null) {
                bundleCode =
                    addOnsService.selectedPassenger.selectedAddons.bundlePackMap.get(bound)?.bundleDdata?.bundleCode.toString()
            } else {
                bundleCode =
                    if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap.get(bound)?.bundleDdata?.bundleCode == null) "DEL" else ""
            }
        } else {
            bundleCode = "DEL"
        }

        // On the Continue removal path removeSelection has already dropped this journey's meals.
        // Entries left in the map match no segment of selectedJourney and resolve to the empty leg
        // key, so no keys come from this journey's removed meals.
        if (bundleCode == "DEL") {
            ssrs = buildSsr(addOnsService.selectedPassenger, bundleCode)
        } else {
            sssrKeys = buildSsrKeyListItm(addOnsService.selectedPassenger)
        }

        // Meals with keys go inside the bundle as an upgrade request. The key list is built a
        // second time for the body, giving the same keys as sssrKeys.
        if (sssrKeys.isNotEmpty()){
            // The bundle operation is always "ADD"; a removal is expressed only through the code
            // "DEL".
            bundleList.add(
                Bundles(
                    bundleCode = bundleCode,
                    journeyKey = bound.toString(),
                    operation = "ADD",
                    passengerKeys = listOf(addOnsService.selectedPassenger.passengerKey),
                    upgradeRequest = UpgradeRequests(
                        currencyCode = currencyCode,
                        forceWaveOnSell = false,
                        keys = buildSsrKeyListItm(addOnsService.selectedPassenger)
                    )
                )
            )
            // Upgrade rows are recorded only on this branch, when at least one meal key exists.
            insertUpgradeSsrs(addOnsService.selectedPassenger)
            // The stored row keeps the same code, so a removal is recorded as a "DEL" bundle with
            // operation "ADD".
            var dd = AbandonedBundlesTable(bundleCode, bound, "ADD", addOnsService.selectedPassenger.passengerKey)
            abandonedCartViewModel.insertBundle(dd)
        }else {
            // No meal keys: the bundle goes alone, still with operation "ADD".
            bundleList.add(
                Bundles(
                    bundleCode = bundleCode,
                    journeyKey = bound.toString(),
                    operation = "ADD",
                    passengerKeys = listOf(addOnsService.selectedPassenger.passengerKey),
                )
            )
            var dd = AbandonedBundlesTable(bundleCode, bound, "ADD", addOnsService.selectedPassenger.passengerKey)
            abandonedCartViewModel.insertBundle(dd)
        }


        // A non-DEL request still carries an ssrs part, with no keys.
        if (ssrs == null) {
            ssrs = Ssrs(
                currencyCode = currencyCode,
                forceWaveOnSell = false,
                keys = listOf()
            )
        }

        val addOn = AddOn(
            bundles = bundleList,
            ssrs = ssrs!!
        )

        var addOnRequestWrapper =
            AddOnRequestWrapper(addOn, navToken)

        // Suspends on await until the request's result is available, and returns that Resource
        // unchanged.
        val response = bookingViewModel.addOn(addOnRequestWrapper)
        return response.await()
    }

    /**
     * Writes the pending bundle (a null one removes the journey's entry) and drops the saved meals for every
     * segment's first leg on this journey.
     */
    internal fun removeSelection() {
        try {
            val selectedAddons = addOnsService.selectedPassenger.selectedAddons
            virtualSelection.selectedBundle?.let { selectedAddons.bundlePackMap.put(
                addOnsService.selectedJourneyKey,
                it
            ) } ?: selectedAddons.bundlePackMap.remove(addOnsService.selectedJourneyKey)
            // Removes only the first-leg entries of this journey's segments; saved meals of other
            // journeys stay.
            addOnsService.selectedJourney?.segments?.forEach { segment ->
                selectedAddons.legUpgradableSsrsMap.remove(segment.legs[0].legKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showSnackbar(requireActivity(), "Unable to Upgrade for the Selected Passenger")
        }
    }


    private fun setupViewModel() {
        // Each leg change rebuilds the meals grid for the new leg and redraws the leg list.
        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner) {
            packMealsAdapter.updateList()
            journeyLegAdapter.notifyDataSetChanged()
        }
        // Sets the direction label; a null state or any state besides ONWARD and RETURN leaves the
        // text as it was.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        binding.txtOnward.text = "Onward"
                    }

                    CalendarSelectionState.RETURN -> {
                        binding.txtOnward.text = "Return"
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Called with the new pending bundle, or with null to redraw the bundle shown on this screen.
     */
    internal fun setSelectedBundleCard(selectedBundle: AvailBundle?) {
        // A pending bundle enables Continue; without one the enabled flag is left as it was and
        // only restyled.
        if (virtualSelection.selectedBundle != null) {
            binding.btnContinue.isEnabled = true
            toggleContinueButton()
        } else {
            toggleContinueButton()
        }
        // The red-carpet view is recomputed only for a passed bundle; the null path keeps its
        // current visibility.
        if (selectedBundle != null) {
            setBundleCard(selectedBundle)
            val checkBundle =
                selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
                    0
                )?.includedSsrs?.map { it.ssrCode }
            if (checkBundle?.contains("PVIP") == true)
                binding.redCarpet.visibility = View.VISIBLE
            else
                binding.redCarpet.visibility = View.GONE
        } else {
            // Null draws the bundle this screen opened with, so unticking leaves the same card on
            // screen with the add icon.
            setBundleCard(virtualSelection.apparentSelectedBundle)
        }
    }

    /**
     * Fills the card from the bundle's pack texts, icons and price for the current journey, sets
     * the tick and installs the tap toggle. It runs on every redraw, so the listener and the
     * position observer are set up again each time.
     */
    private fun setBundleCard(selectedBundle: AvailBundle) {
        var position = 0
        val packCard = selectedBundle.packCard
        binding.txtPackType.text = packCard.packsTitle
        // The first benefit must exist; an empty benefit list throws here.
        binding.txtTemptingMeals.text = packCard.packsBenefits[0].benefitTitle
        binding.txtDesc.text = packCard.packsBenefits[0].benefitDesc
        if (packCard.packsBenefits[0].benefitIcon != null) {
            binding.imgMeals.load(Utils.aemImageUrl(packCard.packsBenefits[0].benefitIcon)) {
                scale(Scale.FIT)
                error(R.drawable.ic_temptingmeals)
            }
        }
        // Benefit rows two and three are written only when present; otherwise they keep the texts
        // from the layout or from an earlier drawn bundle.
        if (packCard.packsBenefits.size > 1) {
            binding.txtSeatSelection.text = packCard.packsBenefits[1].benefitTitle
            binding.txtSeatDesc.text = packCard.packsBenefits[1].benefitDesc
            if (packCard.packsBenefits[1].benefitIcon != null) {
                binding.imgSeat.load(Utils.aemImageUrl(packCard.packsBenefits[1].benefitIcon)) {
                    scale(Scale.FIT)
                    error(R.drawable.ic_seatselection)
                }
            }
        }
        if (packCard.packsBenefits.size > 2) {
            binding.txtRedCarpet.text = packCard.packsBenefits[2].benefitTitle
            binding.txtRedCarpetDesc.text = packCard.packsBenefits[2].benefitDesc
            if (packCard.packsBenefits[2].benefitIcon != null) {
                binding.imgRedCarpet.load(Utils.aemImageUrl(packCard.packsBenefits[2].benefitIcon)) {
                    scale(Scale.FIT)
                    error(R.drawable.addons_circle_background)
                }
            }
        }

        if (packCard.packsBenefits[0].benefitIcon != null) {
            binding.imgMeals.load(Utils.aemImageUrl(packCard.packsBenefits[0].benefitIcon)) {
                scale(Scale.FIT)
                error(R.drawable.ic_temptingmeals)
            }
        }
        if (packCard.packsBenefits.size > 1) {
            binding.txtSeatSelection.text = packCard.packsBenefits[1].benefitTitle
            binding.txtSeatDesc.text = packCard.packsBenefits[1].benefitDesc
            if (packCard.packsBenefits[1].benefitIcon != null) {
                binding.imgSeat.load(Utils.aemImageUrl(packCard.packsBenefits[1].benefitIcon)) {
                    scale(Scale.FIT)
                    error(R.drawable.ic_seatselection)
                }
            }
        }
        if (packCard.packsBenefits.size > 2) {
            binding.txtRedCarpet.text = packCard.packsBenefits[2].benefitTitle
            binding.txtRedCarpetDesc.text = packCard.packsBenefits[2].benefitDesc
            if (packCard.packsBenefits[2].benefitIcon != null) {
                binding.imgRedCarpet.load(Utils.aemImageUrl(packCard.packsBenefits[2].benefitIcon)) {
                    scale(Scale.FIT)
                    error(R.drawable.addons_circle_background)
                }
            }
        }

        // With no offer the discount text is hidden; this method never shows it again.
        if (packCard.packsOffer != null) {
            binding.txtDiscount.text = packCard.packsOffer
        } else {
            binding.txtDiscount.visibility = View.GONE
        }
        binding.txtPackOne.text = packCard.iconDesc1
        binding.txtPackTwo.text = packCard.iconDesc2
        // Picks which price entry to show. A passenger with a loyalty slab name gets entry 0 and
        // one without gets entry 1. When the selected passenger has no first name, the first
        // detailed passenger's slab is used instead.
        if (addOnsService.selectedPassenger.firstName.isNullOrEmpty()){
            var passenger = bookingViewModel.detailedPassengers.value
            position = if (passenger?.get(0)?.loyaltySlabName.isNullOrEmpty()) 1 else 0
        }else {
            position =
                if (addOnsService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) 1 else 0
        }

        // Example: prices [A, B] with no slab gives entry 1 (B), with a slab gives 0 (A), and a
        // single price [A] always gives 0.
        if (selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.size == 1) position =
            0

        // Shows totalPrice plus taxTotal of the chosen entry, for example 1000.0 and 180.0 give
        // 1180.0, formatted by fareStringCreation. A missing entry or total shows "N/A"; a null
        // taxTotal throws.
        if (selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
                position
            )?.totalPrice != null
        ) {
            totalPri =
                selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.get(
                    position
                )?.totalPrice!!
            totalTax =
                selectedBundle.bundleDdata.pricesByJourney.get(addOnsService.selectedJourneyKey)?.prices?.get(
                    position
                )?.taxTotal!!
            binding.txtPackGuestPrize.text = Utils.fareStringCreation(
                requireContext(),
                (totalPri + totalTax)
            )
        } else {
            binding.txtPackGuestPrize.text = "N/A"
        }

        // Adds a new observer on each call, each holding the packCard it was created with. Since
        // this runs after the view is started, LiveData delivers the current position to it at
        // once.
        addOnsViewModel.position.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // Compares the pack chosen on this screen with the pack of the bundle this card was
                // last drawn with.
                if (packCard.pssrCode == virtualSelection.selectedBundle?.packCard?.pssrCode) {
                    binding.imgAddPack.setImageResource(R.drawable.ic_green_tick)
                    binding.packCard.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                } else {
                    binding.imgAddPack.setImageResource(R.drawable.ic_add_pack)
                    binding.packCard.setBackgroundResource(R.drawable.fare_rectangle)
                }
            }
        })

        // The check is on the description, while the image loaded is the matching icon field.
        if (packCard.iconDesc1 != null) {
            binding.imgPackOne.load(Utils.aemImageUrl(packCard.packsIcon1)) {
                scale(Scale.FIT)
                error(R.drawable.ic_seat_white)
            }
        }
        if (packCard.iconDesc2 != null) {
            binding.imgPackTwo.load(Utils.aemImageUrl(packCard.packsIcon2)) {
                scale(Scale.FIT)
                error(R.drawable.ic_hotmeals)
            }
        }

        if (packCard.iconDesc3 != null) {
            binding.imgPackThree.visibility = View.VISIBLE
            binding.txtPackThree.visibility = View.VISIBLE
            binding.txtPackThree.text = packCard.iconDesc3
            binding.imgPackThree.load(Utils.aemImageUrl(packCard.packsIcon3)) {
                scale(Scale.FIT)
                // The fallback image depends on the third description equalling "Red Carpet",
                // ignoring case.
                if (packCard.iconDesc3.equals("Red Carpet", true)) {
                    error(R.drawable.ic_redcarpet)
                } else {
                    error(R.drawable.ic_seat_white)
                }
            }

        } else {
            binding.imgPackThree.visibility = View.GONE
            binding.txtPackThree.visibility = View.GONE
        }
        // Ticks by bundle code, so a pending bundle equal in code to the shown one shows as
        // selected.
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == selectedBundle.bundleDdata.bundleCode) {
            binding.imgAddPack.setImageResource(R.drawable.ic_green_tick)
            binding.packCard.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
        } else {
            binding.imgAddPack.setImageResource(R.drawable.ic_add_pack)
            binding.packCard.setBackgroundResource(R.drawable.fare_rectangle)
        }

        // Tapping the chosen pack unticks it and marks a removal; tapping otherwise picks this
        // bundle and marks an add. Assigning selectedBundle redraws the card through
        // VirtualSelection's setter.
        binding.superSaverPacksCard.setOnClickListener {

            // Uses ==, so whether a different object with equal data counts as the same bundle
            // depends on AvailBundle's equals.
            if (virtualSelection.selectedBundle == selectedBundle) {
                virtualSelection.selectedBundle = null
                removedCount = 1
                selectedCount = 0
            } else {
                selectedCount = 1
                removedCount = 0
                virtualSelection.selectedBundle = selectedBundle
                addOnsViewModel.setSelectedBundle(selectedBundle.bundleDdata.bundleCode)

            }
        }
    }

    /**
     * The body is empty, so the leg list's callback has no effect here; this screen reacts to leg
     * changes through the selectedLegKey observer.
     */
    private fun selectedLegKey(legKey: Int) {

    }

    // Pending pack and meal choices, applied to the passenger only on save
    inner class VirtualSelection(
        apparentSelectedBundle: AvailBundle,
        selectedBundle: AvailBundle?,
    ) : VirtualSelectionService {
        /**
         * Keyed by first-leg key. A null value means the meal was cleared, which saveSelection
         * skips, while a missing key means none was chosen.
         */
        override val selectedUpgradableSsrMap = mutableMapOf<String, AvailUpgradSsr?>()
        override val selectedCompDrinkMap = mutableMapOf<String, ComplimentryDrink?>()
        /**
         * Once set it stays true for this selection, so Continue also runs removeSelection.
         */
        var mealRemoved = false

        /**
         * Refreshes the meals grid so the chosen meal shows at once.
         */
        override fun setUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap.put(legKey, availSsr)
            packMealsAdapter.updateList()
        }

        override fun removeUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap.remove(legKey)
            // Continue then also writes the pending bundle to the passenger and drops the saved
            // meals for all of this journey's legs, not just this one.
            mealRemoved = true
            packMealsAdapter.updateList()
        }

        /**
         * Unlike the meal calls, this does not refresh the meals grid.
         */
        override fun setCompDrink(legKey: String, compDrink: ComplimentryDrink) {
            selectedCompDrinkMap.put(legKey, compDrink)
        }

        /**
         * Keeps the leg key with null values rather than removing it.
         */
        override fun clearMealSelection(legKey: String) {
            selectedUpgradableSsrMap.put(legKey, null)
            selectedCompDrinkMap.put(legKey, null)
            packMealsAdapter.updateList()
        }

        /**
         * Every assignment, even of the same bundle, redraws the card through
         * setSelectedBundleCard(null); the constructor value does not.
         */
        override var apparentSelectedBundle: AvailBundle by Delegates.observable(
            apparentSelectedBundle
        ) { _, _, _ ->
            setSelectedBundleCard(null)
        }

        /**
         * Assignment redraws the card with the new value and may enable Continue; the constructor
         * value does not trigger this.
         */
        override var selectedBundle: AvailBundle? = selectedBundle
            set(value) {
                field = value
                setSelectedBundleCard(value)
            }
    }

    companion object {
        /**
         * These are shared by every instance and kept across screens. -1 means nothing has
         * happened yet, and onViewCreated sets selectedCount to 1 only for an already-saved bundle,
         * without resetting it otherwise.
         */
        @JvmStatic
        var selectedCount = -1
        var removedCount = -1
        /**
         * Builds the fragment with the two string arguments that onCreate reads back.
         */
        fun newInstance(param1: String, param2: String) =
            PackCardDataFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Styles Continue from its current enabled flag only; it does not change that flag.
     */
    private fun toggleContinueButton() {
        if (binding.btnContinue.isEnabled) {
            binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
            binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.btnContinue.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightGray))
        }
    }
}
