/*
 * Lets a passenger on the change-flight path pick a bundle pack and per-leg meal and drink
 * upgrades for one journey, shows the pack price after deductions, and sends the choice to the
 * server. onStart finds the starting pack from the navigation argument, wraps the stored and shown
 * bundles in a VirtualSelection, draws the card and builds three adapters that receive that same
 * selection and the add-ons service. A tap on the card changes the VirtualSelection, whose
 * selectedBundle setter redraws the card. Continue either goes straight to the summary or copies
 * the draft into the service's stored add-ons, posts it through CheckInViewModel in a background
 * coroutine and, on success, leaves the change-flight graph for the summary.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentPackCardDataBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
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
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackMealsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackTypeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the bundle packs available for the changed flight and lets the passenger pick one for the
 * selected journey, then saves the selection to the server.
 */
class ChangeFlightBundlePackFragment : Fragment() {

    /**
     * Each view model here comes from Koin's sharedViewModel, so it is scoped to the hosting
     * activity, shared with other fragments of that activity, and resolved lazily on first access.
     */
    internal val homeViewModel by sharedViewModel<HomeViewModel>()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Backs the add-ons service built in onCreate and receives the VirtualSelection and the chosen
     * bundle code; its selectedLegKey LiveData drives list refreshes in setupViewModel.
     */
    private val changeFlightAdOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    /**
     * Holds the pack position set in onStart and the onward/return journey state that decides the
     * journey key of the server request.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    /**
     * Supplies the seat map chart and PNR seat history used for pricing, and the addOn call and
     * navToken used to save.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Created in onCreate from changeFlightAdOnsViewModel; holds the available packs, the selected
     * passenger, journey and journey key, and is handed to every adapter.
     */
    internal lateinit var addOnsService: AddOnSelectionService
    private lateinit var checkInService: CheckInService
    /**
     * virtualSelect is matched against each pack's pssrCode in onStart to pick the starting pack.
     */
    val args: ChangeFlightBundlePackFragmentArgs by navArgs()
    /**
     * Assigned in onStart before the first card draw; setBundleCard and the adapters read it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var virtualSelection: VirtualSelection
    /**
     * Set in setupAdapters; VirtualSelection and the selectedLegKey observer call updateList on
     * it, so those calls depend on it having been created first.
     */
    internal lateinit var packMealsAdapter: PackMealsAdapter
    internal lateinit var packTypeAdapter: PackTypeAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter

    /**
     * Written by onStart and the card click handler: selectedCount becomes 1 when a pack is chosen
     * and 0 when it is dropped, removedCount the reverse, and -1 means neither has happened since
     * the class was loaded. Living in the companion, the values carry over between fragment
     * instances.
     */
    companion object {
        @JvmStatic
        var selectedCount: Int = -1
        var removedCount: Int = -1
    }

    // Only valid after onCreateView.
    internal val binding get() = _binding!!

    private var _binding: FragmentPackCardDataBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both services must exist before onStart, which reads addOnsService straight away.
        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAdOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        _binding = FragmentPackCardDataBinding.inflate(inflater, container, false)

        // Runs once the 15-minute session window has passed
        activity?.let {
            Handler(Looper.getMainLooper()).postDelayed({ }, 900000L)
        }

        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Reports the screen view to analytics each time the fragment starts, before any selection
        // state is built.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        // Position of the pack matching the requested selection, first pack if none matches
        var position = 0
        // Example: with packs whose pssrCode values are A, B, C and virtualSelect equal to B, the
        // loop stops with position 1; with no match position stays 0. The list must not be empty,
        // because the fallback below and the selected-count check both index it at position.
        for (index in 0 until addOnsService.availAddOns.bundleSsrList.size) {
            if (addOnsService.availAddOns.bundleSsrList[index].packCard.pssrCode == args.virtualSelect) {
                position = index
                break
            }
        }
        // The stored position is later read by the position observer in setBundleCard to pick the
        // placeholder for the first pack icon.
        addOnsViewModel.setPosition(position)

        // Create a virtual selection based on the selected journey.
        val seletedSelectionBundle =
            addOnsService.selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]
                ?: addOnsService.availAddOns.bundleSsrList[position]
        // The raw stored bundle for the journey, null when nothing is saved; unlike the value
        // above it has no fallback.
        val apparentSelectedBundle =
            addOnsService.selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]
        // Arguments are positional: the first, never null, becomes apparentSelectedBundle, the
        // card shown when nothing is selected, and the second becomes selectedBundle, so a journey
        // with no stored bundle starts with nothing selected.
        virtualSelection = VirtualSelection(seletedSelectionBundle, apparentSelectedBundle)
        changeFlightAdOnsViewModel.setVirtualSelection(virtualSelection)

        // Count the pack as selected when it is already the chosen one
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == addOnsService.availAddOns.bundleSsrList[position].bundleDdata.bundleCode) {
            selectedCount = 1
        }
        // Draws the card from apparentSelectedBundle. This call also enables Continue, so
        // disabling it on the next line has to come after; Continue then stays off until
        // setSelectedBundleCard runs again, for example through the selectedBundle setter.
        setSelectedBundleCard(null)
        binding.btnContinue.isEnabled = false
        // Listeners and observers are attached only after virtualSelection exists. LiveData
        // delivers to the observers only once the view lifecycle is started, which happens after
        // onStart returns, so the adapters created next are in place by then.
        setupListener()
        setupViewModel()
        setupAdapters()
    }

    // Setting the Adapters
    private fun setupAdapters() {
        setPackTypeAdapter()
        setLegAdapter()
        setUpgradableAdapter()
    }

    // Setting the pack type adapter
    private fun setPackTypeAdapter() {
        // All three adapters get the same addOnsService and virtualSelection instances, so they
        // and this fragment's card read and change one shared draft.
        packTypeAdapter = PackTypeAdapter(addOnsService, virtualSelection, addOnsViewModel)
        binding.recyclerPackType.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = packTypeAdapter
        }

    }

    // Setting the leg adapter
    private fun setLegAdapter() {
        // Create the adapter for leg with selected journey and leg cards
        val selectedJourney = addOnsService.selectedJourney
        // The leg list is built for the service's selectedJourney and always passes
        // CalendarSelectionState.ONWARD, whatever the journey state; leg changes reach this screen
        // through the selectedLegKey observer in setupViewModel.
        journeyLegAdapter = JourneyLegAdapter(
            selectedJourney,
            addOnsService,
            checkInService,
            CalendarSelectionState.ONWARD,
            ::selectedLegKey
        )

        // Attach adapter to list
        binding.recyclerLegDetails.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = journeyLegAdapter

        }

    }

    // call back when leg is selected
    private fun selectedLegKey(legKey: Int) {


    }

    /**
     * Per-screen draft of the passenger's choices: the bundle and, keyed by the first leg key of
     * each segment, the upgraded meal and the complimentary drink. Nothing here touches stored
     * add-ons until saveSelection copies it across.
     */
    inner class VirtualSelection(
        apparentSelectedBundle: AvailBundle, selectedBundle: AvailBundle?
    ) : VirtualSelectionService {
        /** The screen this selection belongs to (read by VirtualSelectionBundleProperty). */
        internal val fragment get() = this@ChangeFlightBundlePackFragment


        /**
         * Never null; setSelectedBundleCard falls back to it whenever selectedBundle is null.
         */
        override var apparentSelectedBundle: AvailBundle
            by Delegates.observable(apparentSelectedBundle) { _, _, _ -> }


        /**
         * Every assignment, including null, redraws the card: null draws apparentSelectedBundle
         * with the add icon, a bundle draws that bundle with the tick, and Continue is enabled
         * either way.
         */
        override var selectedBundle: AvailBundle? = selectedBundle
            set(value) {
                field = value
                setSelectedBundleCard(value)
            }

        /**
         * Keyed by leg key. A key mapped to null, as clearMealSelection leaves it, and a missing
         * key are treated the same by saveSelection, which skips both.
         */
        override val selectedUpgradableSsrMap = mutableMapOf<String, AvailUpgradSsr?>()
        override val selectedCompDrinkMap = mutableMapOf<String, ComplimentryDrink?>()


        override fun setUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            // Refreshes the meal grid right away so the chosen meal shows; the drink for the leg
            // is set separately through setCompDrink.
            selectedUpgradableSsrMap[legKey] = availSsr
            packMealsAdapter.updateList()
        }

        override fun removeUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            // Removes the key outright; the drink for that leg stays in selectedCompDrinkMap and
            // the grid is not refreshed here.
            selectedUpgradableSsrMap.remove(legKey)
        }

        override fun setCompDrink(legKey: String, compDrink: ComplimentryDrink) {
            // No grid refresh here. saveSelection writes a leg only when both this drink and a
            // meal are present.
            selectedCompDrinkMap[legKey] = compDrink
        }

        override fun clearMealSelection(legKey: String) {
            // Sets both entries to null rather than removing them, then redraws the grid.
            selectedUpgradableSsrMap[legKey] = null
            selectedCompDrinkMap[legKey] = null
            packMealsAdapter.updateList()
        }


    }

    // Setting the Upgradable adapter
    private fun setUpgradableAdapter() {
        // Two-column grid; navigateToMealsDialog is passed as the callback that opens the meals
        // dialog.
        packMealsAdapter =
            PackMealsAdapter(
                addOnsService,
                virtualSelection,
                addOnsViewModel,
                ::navigateToMealsDialog
            )
        this@ChangeFlightBundlePackFragment.binding.gridViewTemptingMeals.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = packMealsAdapter
        }
    }

    // Navigate to meals dialog
    private fun navigateToMealsDialog() {
        // Navigates by destination id within the current navigation graph, passing no arguments.
        findNavController().navigate(R.id.changeFlightBundleDialogFragment)
    }


    private fun setupListener() {
        // The shortcut needs all five checks empty: no draft bundle, no stored bundle under the
        // journey key, no leg upgrades, no seats and no journey SSRs; any one of them sends the
        // flow to saveSelection.
        binding.btnContinue.setOnClickListener {
            // Nothing to save for this passenger: go straight to the summary
            if (virtualSelection.selectedBundle == null && addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey] == null && addOnsService.selectedAddOns.legUpgradableSsrsMap.isEmpty() &&
                addOnsService.selectedPassenger.selectedSeats.isEmpty() &&
                addOnsService.selectedAddOns.journeySsrsMap.isEmpty()
            ) {
                // Pops the whole change-flight graph, its start included, before opening the
                // summary, so Back from the summary does not return into this flow.
                findNavController().popBackStack(
                    R.id.nav_graph_change_flight,
                    true
                )
                findNavController().navigate(R.id.summaryFragment)
            } else {
                // Disabled before saving so a second tap cannot start another request;
                // saveSelection turns it back on when the request finishes or fails.
                binding.btnContinue.isEnabled = false
                saveSelection()
            }
        }
        // Cancel only pops this screen and makes no server call.
        binding.btnCancel.setOnClickListener { findNavController().popBackStack() }
        binding.npsFeedbackButton.setOnClickListener { }

    }

    //this method is called when continue button is clicked and it save all the changes to the server
    internal fun saveSelection() {

        // The outer try covers only the synchronous steps up to launching the coroutine; a throw
        // there, such as from the !! lookups below, hides the loader, re-enables Continue and
        // shows the snackbar.
        try {
            this@ChangeFlightBundlePackFragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            binding.btnContinue.isEnabled = false
            // Update the bundle code
            binding.btnContinue.isEnabled = false
            val selectedAddOns = addOnsService.selectedAddOns
            // Mirrors the draft into stored add-ons: a selected bundle is written under the
            // journey key, and no selection removes any bundle stored there.
            virtualSelection.selectedBundle?.let { selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey] = it }
                ?: selectedAddOns.bundlePackMap.remove(addOnsService.selectedJourneyKey)

            // Update all the upgradable airport services
            addOnsService.selectedJourney.segments.forEach {

                // Only the first leg of each segment is read, matching the keys used by the
                // VirtualSelection maps.
                val availUpgradableSsr = virtualSelection.selectedUpgradableSsrMap[it.legs[0].legKey]
                val selectedCompDrinkSsr = virtualSelection.selectedCompDrinkMap[it.legs[0].legKey]

                // A leg is written only when both a meal and a drink are chosen; if either is
                // missing, any entry already stored for that leg is left as it was. Example: a
                // meal with a null drink leaves legUpgradableSsrsMap unchanged for that leg.
                if (availUpgradableSsr != null && selectedCompDrinkSsr != null) {
                    selectedAddOns
                        .legUpgradableSsrsMap[it.legs[0].legKey] =
                        SelectedSsr(
                            availUpgradableSsr.upgradSsr.ssrCode,
                            availUpgradableSsr.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.ssrKey,
                            availUpgradableSsr.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.price,
                            availUpgradableSsr.mealCard.mealsTitle,
                            ExtraSsrHolder(
                                selectedCompDrinkSsr.dssrCode,
                                null,
                                selectedCompDrinkSsr.drinkName,
                                null
                            )
                        )
                }

            }

            // Update the bundle if bundle available
            if (virtualSelection.selectedBundle != null) {
                // Runs after the map updates above, with the draft bundle; skipped when the draft
                // is empty.
                addOnsService.addBundle(virtualSelection.selectedBundle!!)
            }

            // GlobalScope is not tied to the fragment, so the request keeps running if the user
            // leaves; the result is handled on the main thread only while the view still exists.
            GlobalScope.launch {
                // Save the selection to the server
                val upgradeRequestResponse = try {
                    registerSSrsBundlesToServer("ADD")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                withContext(Dispatchers.Main) {
                    // With no view left, the UI updates and navigation below are skipped, since
                    // they need a live view and NavController.
                    if (view == null) return@withContext
                    binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                    binding.btnContinue.isEnabled = true
                    // Only Status.SUCCESS leaves the flow; an error status or null keeps the user
                    // here with Continue re-enabled so they can retry.
                    if (upgradeRequestResponse?.status == Status.SUCCESS) {
                        findNavController().popBackStack(
                            R.id.nav_graph_change_flight,
                            true
                        )
                        findNavController().navigate(R.id.summaryFragment)
                    } else {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Unable to Upgrade for the Selected Passenger"
                        )
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            binding.loaderPackData.myLoadingLayout.visibility = View.GONE
            binding.btnContinue.isEnabled = true
            Utils.showSnackbar(
                requireActivity(),
                "Unable to Upgrade for the Selected Passenger"
            )
        }
    }

    //This method is used to make an API call to the server to save all the changes
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {

        // Upgrade SSR keys of the passenger's selected leg
        fun upgradeSsrKeys(passengerAvail: PassengerDetails): List<SsrKeyX> {
            // Builds one key for each stored leg upgrade whose key matches the first leg of a
            // segment in the selected journey, plus a second key when that upgrade carries a
            // drink. An entry with no matching segment resolves to the empty key and adds nothing
            // when no upgrade is stored under it. Example: entries for L1 and L9 with only L1 in
            // the journey give one or two keys for L1 and none for L9.
            val ssrKeyXes = arrayListOf<SsrKeyX>()
            var selectedSegment: Segment? = null
            for (entry in passengerAvail.selectedAddons.legUpgradableSsrsMap.entries) {
                selectedSegment = addOnsService.selectedJourney.segments.firstOrNull {
                    entry.key == it.legs[0].legKey
                }
            // Find the LegKey of selected upgrade meal
            val legKey =
                if (selectedSegment != null) {
                    selectedSegment?.legs?.get(0)?.legKey.toString()
                } else {
                    ""
                }

            if (passengerAvail.selectedAddons.legUpgradableSsrsMap[legKey] != null) {
                val selectedUpgradableSsr =
                    passengerAvail.selectedAddons.legUpgradableSsrsMap[legKey]

                // Creating ssr listX

                ssrKeyXes.add(
                    SsrKeyX(
                        1, "upgrdReq", "${selectedUpgradableSsr?.ssrKey}"
                    )
                )
                // A throw while looking up the drink key is logged and the meal key already added
                // is kept; a null lookup result is sent as an empty key.
                try {
                    if (selectedUpgradableSsr?.compDrinkSsr != null) {
                        ssrKeyXes.add(
                            SsrKeyX(
                                1,
                                "upgrdReq",
                                addOnsService.findCompDrinkSsrKey(
                                    selectedUpgradableSsr?.compDrinkSsr?.ssrCode ?: ""
                                ) ?: ""
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            }


            return ssrKeyXes
        }

        // SSRs to remove from the server when the bundle is dropped
        fun deleteSsrs(passengerAvail: PassengerDetails, bundleCode: String): Ssrs {
            // Within this file deleteSsrs is called only when bundleCode is DEL, so ssrOperation
            // is DELETE; any other code would return an empty key list.
            val ssrOperation = if (bundleCode == "DEL") {
                "DELETE"

            } else
                ""

            val keyXes = arrayListOf<KeyX>()

            if (ssrOperation == "DELETE") {
                var selectedSegment: Segment? = null
                // Same leg matching as upgradeSsrKeys, but each meal and drink key becomes a KeyX
                // tagged with the DELETE operation.
                for (entry in passengerAvail.selectedAddons.legUpgradableSsrsMap.entries) {
                    selectedSegment = addOnsService.selectedJourney.segments.firstOrNull {
                        entry.key == it.legs[0].legKey
                    }
                // Find the LegKey of selected upgrade meal
                val legKey =
                    if (selectedSegment != null) {
                        selectedSegment?.legs?.get(0)?.legKey.toString()
                    } else {
                        ""
                    }

                if (passengerAvail.selectedAddons.legUpgradableSsrsMap[legKey] != null) {
                    val availUpgradableSsr =
                        passengerAvail.selectedAddons.legUpgradableSsrsMap[legKey]

                    // Creating ssr listX

                    keyXes.add(
                        KeyX(
                            1, "upgrdReq", ssrOperation, "${availUpgradableSsr?.ssrKey}"
                        )
                    )
                    try {
                        if (availUpgradableSsr?.compDrinkSsr != null) {
                            keyXes.add(
                                KeyX(
                                    1,
                                    "upgrdReq",
                                    ssrOperation,
                                    addOnsService.findCompDrinkSsrKey(
                                        availUpgradableSsr?.compDrinkSsr?.ssrCode ?: ""
                                    ) ?: ""
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                }
            }


            // The currency code is read through Utils.getString under the CurrencyCode key; the
            // same lookup is repeated for the upgrade requests and the fallback Ssrs below.
            return Ssrs(
                "${
                    Utils.getString(
                        requireContext(), "CurrencyCode"
                    )
                }", false, keyXes
            )

        }

        // The journey key comes from the journey state in addOnsViewModel via
        // searchFlightViewModel, not from addOnsService.selectedJourneyKey. When the state is
        // neither ONWARD nor RETURN the key is empty, and the bundle lookup below then falls back
        // to DEL unless a bundle is stored under the empty key.
        val journeyKeySelected =
            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            } else {
                ""
            }

        // Example: operation ADD with bundle code X stored under the journey key gives X and
        // upgrade keys; ADD with nothing stored gives DEL and delete keys; operation DELETE always
        // gives DEL.
        val bundleCode =
            if (operation == "DELETE") {
                "DEL"
            } else {

                addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKeySelected]?.bundleDdata?.bundleCode
                    ?: "DEL"
            }
        var ssrs: Ssrs? = null
        var ssrKeys: List<SsrKeyX> = emptyList()

        // Exactly one of ssrs and ssrKeys is filled here, depending on whether the bundle code is
        // DEL.
        if (bundleCode == "DEL") {
            ssrs = deleteSsrs(addOnsService.selectedPassenger, bundleCode)
        } else {
            ssrKeys = upgradeSsrKeys(addOnsService.selectedPassenger)
        }


        val bundles = arrayListOf<Bundles>()
        // The bundle entry always carries the ADD action and only the selected passenger's key;
        // upgrade requests are attached only when at least one upgrade key was built.
        if (ssrKeys.isNotEmpty()) {

            bundles.add(
                Bundles(
                    bundleCode, "$journeyKeySelected", "ADD", listOf(
                        addOnsService.selectedPassenger.passengerKey
                    ), UpgradeRequests(
                        "${
                            Utils.getString(
                                requireContext(), "CurrencyCode"
                            )
                        }", false, ssrKeys
                    )
                )
            )


        } else {

            bundles.add(
                Bundles(
                    bundleCode, "$journeyKeySelected", "ADD", listOf(
                        addOnsService.selectedPassenger.passengerKey
                    )
                )
            )


        }


        // On the non-DEL path ssrs is still null here, so an empty Ssrs with the currency code is
        // sent; the request always has both parts.
        if (ssrs == null) {
            ssrs = Ssrs(
                "${
                    Utils.getString(
                        requireContext(), "CurrencyCode"
                    )
                }", false, ArrayList()
            )
        }



        // Suspends until the result of CheckInViewModel.addOn arrives; navToken is read at call
        // time.
        return checkInViewModel.addOn(
            AddOnRequestWrapper(AddOn(bundles, ssrs), checkInViewModel.navToken)
        ).await()

    }

    //Stores the virtual bundle for the journey and drops the upgradable services of its legs
    internal fun removeSelection() {

        // Unlike saveSelection, this writes to selectedPassenger.selectedAddons and makes no
        // server call. The bundle step matches saveSelection, but afterwards every segment's
        // first-leg upgrade is removed, whatever the draft holds.
        try {

            val bundlePackMap = addOnsService
                .selectedPassenger
                .selectedAddons
                .bundlePackMap
            virtualSelection.selectedBundle?.let { bundlePackMap[addOnsService.selectedJourneyKey] = it }
                ?: bundlePackMap.remove(addOnsService.selectedJourneyKey)

            addOnsService.selectedJourney.segments.forEach {
                addOnsService
                    .selectedPassenger
                    .selectedAddons
                    .legUpgradableSsrsMap.remove(it.legs[0].legKey)

            }


        } catch (e: Exception) {
            e.printStackTrace()
            Utils.showSnackbar(
                requireActivity(),
                "Unable to Upgrade for the Selected Passenger"
            )
        }

    }


    //Observers for the viewModel variables
    private fun setupViewModel() {

        // The label follows the journey state; states other than ONWARD and RETURN leave the text
        // as it is.
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner) {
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


        // Notify the leg change
        changeFlightAdOnsViewModel.selectedLegKey.observe(viewLifecycleOwner) {

            // A leg change redraws the meal grid with that leg's choices and rebinds every row of
            // the leg list.
            packMealsAdapter.updateList()
            journeyLegAdapter.notifyDataSetChanged()


        }
    }

    //This method is used to set the selected bundle card
    internal fun setSelectedBundleCard(selectedBundle: AvailBundle?) {
        // Enables Continue on every draw, including the one in onStart, which disables it again
        // straight after.
        binding.btnContinue.isEnabled = true

        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        // Null falls back to apparentSelectedBundle, so there is always a card to show.
        selectedBundle?.let {
            setBundleCard(it)
        } ?: kotlin.run {
            setBundleCard(virtualSelection.apparentSelectedBundle)
        }

    }

    // This method is used to set the bundle card
    private fun setBundleCard(selectedBundle: AvailBundle) {
        // Expects at least one benefit: index 0 is read unguarded, while benefits 1 and 2 are
        // filled only when present. Views for a benefit that is absent keep whatever an earlier
        // draw put there.
        val packCard = selectedBundle.packCard

        binding.txtPackType.text = packCard.packsTitle
        binding.txtTemptingMeals.text = packCard.packsBenefits[0].benefitTitle
        binding.txtDesc.text = (packCard.packsBenefits[0]).benefitDesc

        if (packCard.packsBenefits.count() > 1) {
            binding.txtSeatSelection.text = packCard.packsBenefits[1].benefitTitle
            binding.txtSeatDesc.text = packCard.packsBenefits[1].benefitDesc

        }
        if (packCard.packsBenefits.count() > 2) {
            binding.txtRedCarpet.text = packCard.packsBenefits[2].benefitTitle
            binding.txtRedCarpetDesc.text = packCard.packsBenefits[2].benefitDesc

        }

        // Coil loads each icon from the resolved image URL with FIT scaling and shows the given
        // drawable if loading fails.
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

        // The discount label shows only when the pack has an offer text.
        if (packCard.packsOffer != null) {
            //showing offer here
            binding.txtDiscount.visibility = View.VISIBLE
            binding.txtDiscount.text = packCard.packsOffer
        } else {
            binding.txtDiscount.visibility = View.GONE
        }
        binding.txtPackOne.text = packCard.iconDesc1
        binding.txtPackTwo.text = packCard.iconDesc2
        binding.txtPackThree.text = packCard.iconDesc3

        // Each pack icon loads only when its description exists, though the description texts are
        // set above even when null.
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
            binding.imgPackThree.load(Utils.aemImageUrl(packCard.packsIcon3)) {
                scale(Scale.FIT)
                error(R.drawable.ic_hotmeals)
            }
        }

        // When several default bundles are stored, the loop leaves the code of the last one in the
        // map's iteration order; with none, the code stays empty.
        var defBundleCode: String? =
            ""
        if (addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap.values.isNotEmpty()) {
            for (value in addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap.values) {
                defBundleCode = value?.bundleDdata?.bundleCode
            }
        }
        // 0 when the passenger has a customer number and 1 otherwise; the value also serves as the
        // index into a prices list. Example: two prices and no customer number pick prices[1]; a
        // customer number picks prices[0].
        var isLoyaltyCustomer = 1
        if (!(addOnsService.selectedPassenger.customerNumber.isNullOrEmpty())) {
            isLoyaltyCustomer = 0
        } else {
            isLoyaltyCustomer = 1
        }
        // Price of the passenger's default bundle for this journey: prices[1] only when
        // isLoyaltyCustomer is 1 and there are at least two prices, otherwise prices[0]; any
        // missing step gives 0.0.
        val adultprice =
            if (isLoyaltyCustomer == 1) {
                if (((addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                        addOnsService.selectedJourneyKey
                    )?.prices?.size ?: 0) > 1
                    )
                ) {
                    addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                        addOnsService.selectedJourneyKey
                    )?.prices?.get(
                        isLoyaltyCustomer
                    )?.totalPrice
                        ?: 0.0

                } else {
                    addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                        addOnsService.selectedJourneyKey
                    )?.prices?.get(
                        0
                    )?.totalPrice
                        ?: 0.0

                }
            } else {
                addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                    addOnsService.selectedJourneyKey
                )?.prices?.get(
                    0
                )?.totalPrice
                    ?: 0.0
            }


        var JourneytaxTotal: Double
        var JourneytotalPrice: Double
        // Same index rule for the pack being drawn, but the single-price case uses getOrNull, so
        // an empty list gives 0.0 for both tax and total.
        if (((selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.size ?: 0) > 1)) {

            JourneytaxTotal = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.get(
                isLoyaltyCustomer
            )?.taxTotal
                ?: 0.0
            JourneytotalPrice =
                selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.get(
                    isLoyaltyCustomer
                )?.totalPrice ?: 0.0

        } else {
            JourneytaxTotal = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.getOrNull(0)?.taxTotal
                ?: 0.0
            JourneytotalPrice =
                selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.getOrNull(
                    0
                )?.totalPrice ?: 0.0
        }


        if (selectedBundle.bundleDdata.bundleCode != defBundleCode && selectedBundle.bundleDdata.bundleCode == defBundleCode
        ) {

            // Deductions here start from zero, so only the PVIP price and seat charges reduce the
            // final price.
            var seatPrice = 0.0
            if (selectedBundle.bundleDdata.bundleCode == "VLPR") {
                val map = addOnsService.selectedPassenger
                    .selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]
                seatPrice = seatPrice + (map?.find { it.ssrCode == "PVIP" }?.price ?: 0.0)
            }

            // Needs the seat map for the selected journey loaded with at least one compartment in
            // its first deck, or the !! below throws. Units of the first two compartments are
            // pooled for the designator lookup.
            val seatMapsChartsItems =
                checkInViewModel.seatMapChartChangeFlight.value?.get(addOnsService.selectedJourneyKey)
                    ?.get(0)?.seatMap?.decks?.get(
                        0
                    )?.compartments
            val seatUnitsList = ArrayList(seatMapsChartsItems!![0].units ?: ArrayList())
            if (seatMapsChartsItems.size > 1) {
                seatUnitsList.addAll(seatMapsChartsItems[1].units ?: ArrayList())
            }


            if (addOnsService.selectedPassenger.selectedSeats.size > 0) {
                // For each seat of this journey, the unit fare for this passenger is counted only
                // when the PNR seat history marks the seat as not auto-assigned; a missing history
                // record gives null, which is not false, so that seat adds nothing. Counted seats
                // also get seatPrice overwritten, to 0.0 when no fare is found.
                addOnsService.selectedPassenger.selectedSeats.filter { it.journeyKey == addOnsService.selectedJourneyKey }
                    .forEachIndexed { index, seat ->
                        val seatUnits =
                            seatUnitsList.find { it.designator == (seat.unitDesignator) }
                        val unitTaxAPIVal =
                            seatUnits?.unitFare?.find { it.passengerKey == addOnsService.selectedPassenger.passengerKey }
                        if (checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                (it.passengerKey == addOnsService.selectedPassenger.passengerKey)
                                        && (it.journeyKey == addOnsService.selectedJourneyKey)
                                        && (it.segmentKey == seat.segmentKey)
                            }?.isAutoAssigned == false) {

                            seat.seatPrice = unitTaxAPIVal?.price ?: 0.0
                            if (unitTaxAPIVal != null && unitTaxAPIVal.price > 0.0) {
                                seatPrice += unitTaxAPIVal.price
                            }
                        }


                    }
            }
            // With deductions, the pack total is shown as the guest price and the final price is
            // total minus deductions, shown as 0.0 when negative. Example: price 1500 plus tax 300
            // with deductions 500 shows 1800 and 1300; deductions of 2000 show 1800 and 0.
            if (seatPrice > 0) {
                binding.txtLine.visibility = View.VISIBLE
                binding.txtPackFinalPrize.visibility = View.VISIBLE
                var totalPrice = JourneytotalPrice + JourneytaxTotal
                var finalFare = totalPrice - seatPrice
                binding.txtPackGuestPrize.text = Utils.fareStringCreation(
                    requireContext(), totalPrice
                )
                if ((finalFare.toString()).toString()
                        .contains("-") && selectedBundle != null
                ) {
                    binding.txtPackFinalPrize.text =
                        Utils.fareStringCreation(
                            requireContext(),
                            0.0
                        )

                } else if (selectedBundle != null) {
                    binding.txtPackFinalPrize.text =
                        Utils.fareStringCreation(
                            requireContext(),
                            finalFare
                        )

                }


            } else {
                // Without deductions only the total with tax is shown; the line and the final
                // price are hidden.
                var totalPrice = JourneytotalPrice + JourneytaxTotal
                binding.txtLine.visibility = View.GONE
                binding.txtPackFinalPrize.visibility = View.GONE
                binding.txtPackGuestPrize.text = Utils.fareStringCreation(
                    requireContext(), totalPrice
                )
            }

        } else {
            // Deductions here start from the default bundle price, so the final price is reduced
            // by it as well as by the seat charges below. For bundle code VLPR the price of the
            // PVIP entry in the journey's banner SSRs is added too.
            var seatPrice = adultprice + 0.0
            if (selectedBundle.bundleDdata.bundleCode == "VLPR") {
                val map = addOnsService.selectedPassenger
                    .selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]
                seatPrice = seatPrice + (map?.find { it.ssrCode == "PVIP" }?.price ?: 0.0)
            }

            // Same seat map precondition and pooling of the first two compartments as above.
            val seatMapsChartsItems =
                checkInViewModel.seatMapChartChangeFlight.value?.get(addOnsService.selectedJourneyKey)
                    ?.get(0)?.seatMap?.decks?.get(
                        0
                    )?.compartments
            val seatUnitsList = ArrayList(seatMapsChartsItems!![0].units ?: ArrayList())
            if (seatMapsChartsItems.size > 1) {
                seatUnitsList.addAll(seatMapsChartsItems[1].units ?: ArrayList())
            }


            if (addOnsService.selectedPassenger.selectedSeats.size > 0) {
                // Same seat-charge rule as above: only seats not auto-assigned in the PNR history
                // count, and their seatPrice is overwritten.
                addOnsService.selectedPassenger.selectedSeats.filter { it.journeyKey == addOnsService.selectedJourneyKey }
                    .forEachIndexed { index, seat ->
                        val seatUnits =
                            seatUnitsList.find { it.designator == (seat.unitDesignator) }
                        val unitTaxAPIVal =
                            seatUnits?.unitFare?.find { it.passengerKey == addOnsService.selectedPassenger.passengerKey }
                        if (checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                (it.passengerKey == addOnsService.selectedPassenger.passengerKey)
                                        && (it.journeyKey == addOnsService.selectedJourneyKey)
                                        && (it.segmentKey == seat.segmentKey)
                            }?.isAutoAssigned == false) {
                            seat.seatPrice = unitTaxAPIVal?.price ?: 0.0
                            if (unitTaxAPIVal != null && unitTaxAPIVal.price > 0.0) {
                                seatPrice += unitTaxAPIVal.price
                            }
                        }


                    }
            }
            // Same display rule as above: total shown as the guest price, total minus deductions
            // as the final price, 0.0 when negative.
            if (seatPrice > 0) {
                binding.txtLine.visibility = View.VISIBLE
                binding.txtPackFinalPrize.visibility = View.VISIBLE
                var totalPrice = JourneytotalPrice + JourneytaxTotal
                var finalFare = totalPrice - seatPrice
                binding.txtPackGuestPrize.text = Utils.fareStringCreation(
                    requireContext(), totalPrice
                )
                if ((finalFare.toString()).toString()
                        .contains("-") && selectedBundle != null
                ) {
                    binding.txtPackFinalPrize.text =
                        Utils.fareStringCreation(
                            requireContext(),
                            0.0
                        )

                } else if (selectedBundle != null) {
                    binding.txtPackFinalPrize.text =
                        Utils.fareStringCreation(
                            requireContext(),
                            finalFare
                        )

                }

            } else {
                var totalPrice = JourneytotalPrice + JourneytaxTotal
                binding.txtLine.visibility = View.GONE
                binding.txtPackFinalPrize.visibility = View.GONE
                binding.txtPackGuestPrize.text = Utils.fareStringCreation(
                    requireContext(),
                    totalPrice
                )
            }
        }
        // Removing first keeps a single position observer after each redraw, with the new lambda
        // capturing this packCard. LiveData replays its current value to a new observer once it is
        // active, so the icons reload for the current position straight away.
        addOnsViewModel.position.removeObservers(viewLifecycleOwner)
        addOnsViewModel.position.observe(viewLifecycleOwner, Observer<Int> { position ->
            binding.imgMeals.load(Utils.aemImageUrl(packCard.packsBenefits[0].benefitIcon)) {
                scale(Scale.FIT)
                error(R.drawable.ic_temptingmeals)
            }
            // Position 0 uses the white seat placeholder for the first icon, any other position
            // the red carpet one.
            when (position) {
                0 -> {

                    binding.imgPackOne.load(Utils.aemImageUrl(packCard.packsIcon1))
                    {
                        scale(Scale.FIT)
                        error(R.drawable.ic_seat_white)
                    }
                }

                else -> {
                    binding.imgPackOne.load(Utils.aemImageUrl(packCard.packsIcon1))
                    {
                        scale(Scale.FIT)
                        error(R.drawable.ic_redcarpet)
                    }
                }
            }
        })

        // Pack three is hidden entirely when it has no description; otherwise its placeholder
        // depends on whether the description reads Red Carpet, ignoring case.
        if (packCard.iconDesc3 != null) {
            binding.imgPackThree.visibility = View.VISIBLE
            binding.txtPackThree.visibility = View.VISIBLE
            binding.txtPackThree.text = packCard.iconDesc3
            binding.imgPackThree.load(Utils.aemImageUrl(packCard.packsIcon3)) {
                scale(Scale.FIT)
                if (packCard.iconDesc3.equals("Red Carpet", ignoreCase = true)) {
                    error(R.drawable.ic_redcarpet)
                } else {
                    error(R.drawable.ic_seat_white)
                }
            }
        } else {
            binding.imgPackThree.visibility = View.GONE
            binding.txtPackThree.visibility = View.GONE
        }

        // Mark the card when its bundle is the selected one
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == selectedBundle.bundleDdata.bundleCode) {

            binding.imgAddPack.setImageResource(R.drawable.ic_green_tick)
            binding.packCard.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)

        } else {

            binding.imgAddPack.setImageResource(R.drawable.ic_add_pack)
            binding.packCard.setBackgroundResource(R.drawable.fare_rectangle)
        }


        // The listener is replaced on every draw and captures the bundle just drawn.
        binding.superSaverPacksCard.setOnClickListener {
            // The navigation flow is set to CHANGE_FLIGHT on every tap, before the selection
            // changes.
            AppState.navFlow = NavigationFlow.CHANGE_FLIGHT

            // A tap on the bundle already selected, by equality, clears the draft and redraws the
            // apparent bundle; any other tap selects this bundle and publishes its code. Both
            // paths go through the selectedBundle setter, which redraws the card and enables
            // Continue.
            if (virtualSelection.selectedBundle == selectedBundle) {

                virtualSelection.selectedBundle = null
                removedCount = 1
                selectedCount = 0
            } else {
                selectedCount = 1
                removedCount = 0
                virtualSelection.selectedBundle = selectedBundle
                changeFlightAdOnsViewModel.setSelectedBundle(selectedBundle.bundleDdata.bundleCode)
            }

        }
    }
}
