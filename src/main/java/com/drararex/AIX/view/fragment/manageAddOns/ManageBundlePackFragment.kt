package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPackCardDataBinding
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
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
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.PackMealsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackTypeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Super saver pack screen of the manage add-ons flow (nav_graph manageBundlePackFragment, opened
 * from ManageAddOnsAncillaryFragment with the pack's pssrCode as virtualSelect): the pack shown,
 * its upgradable meals per leg, and Continue, which saves the pack on the kept booking (or removes
 * it when it was deselected). The continue, feedback, save, delete and seat-block steps are in
 * this package's SetupListener*, SaveSelectionCoroutine, DeleteBundleSelection and
 * ManageBundlePackFragmentBlockSeat files.
 */
class ManageBundlePackFragment : Fragment() {

    private var _binding: FragmentPackCardDataBinding? = null
    internal val binding get() = _binding!!
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val args: ManageBundlePackFragmentArgs by navArgs()
    internal lateinit var addOnsService: AddOnSelectionService
    internal lateinit var packTypeAdapter: PackTypeAdapter
    internal lateinit var packMealsAdapter: PackMealsAdapter
    internal lateinit var virtualSelection: VirtualSelection

    companion object {
        /** 1 when a pack has been selected, 0 after it is deselected; -1 until either happens. */
        var selectedCount = -1
        var removedCount = -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPackCardDataBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCount = -1
        removedCount = -1
        // The pack whose pssrCode came with the navigation is shown; the first one otherwise.
        val packs = addOnsService.availAddOns.bundleSsrList
        val position = packs.indexOfFirst { it.packCard.pssrCode == args.virtualSelect }.coerceAtLeast(0)
        addOnsViewModel.setPosition(position)
        val selectedBundle: AvailBundle? =
            addOnsService.selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]
        virtualSelection = VirtualSelection(packs[position], selectedBundle)
        if (selectedBundle?.bundleDdata?.bundleCode == packs[position].bundleDdata.bundleCode) {
            selectedCount = 1
        }
        addOnsViewModel.setVirtualSelection(virtualSelection)

        packTypeAdapter = PackTypeAdapter(addOnsService, virtualSelection, addOnsViewModel)
        binding.recyclerPackType.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = packTypeAdapter
        }
        packMealsAdapter = PackMealsAdapter(addOnsService, virtualSelection, addOnsViewModel) {
            findNavController().navigate(R.id.manageBundleDialogFragment)
        }
        binding.gridViewTemptingMeals.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = packMealsAdapter
        }
        setSelectedBundleCard(null)
        addOnsViewModel.position.observe(
            viewLifecycleOwner,
            BundleCardColorObserver<Int>(packs[position].packCard, this, packs[position])
        )

        binding.btnContinue.setOnClickListener(SetupListenerContinueClick(this))
        binding.npsFeedbackButton.setOnClickListener(SetupListenerFeedbackClick(this))
        binding.btnCancel.setOnClickListener { findNavController().popBackStack() }
        // Tapping the card chooses the pack shown; tapping it again on the chosen pack drops it.
        binding.superSaverPacksCard.setOnClickListener {
            val shown = virtualSelection.apparentSelectedBundle
            if (virtualSelection.selectedBundle == shown) {
                selectedCount = 0; removedCount = 1
                virtualSelection.selectedBundle = null
            } else {
                selectedCount = 1; removedCount = 0
                virtualSelection.selectedBundle = shown
                addOnsViewModel.setSelectedBundle(shown.bundleDdata.bundleCode)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Draws the given pack, or the one being looked at when null; Continue is on once a pack is chosen. */
    internal fun setSelectedBundleCard(selectedBundle: AvailBundle?) {
        binding.btnContinue.isEnabled = virtualSelection.selectedBundle != null || removedCount > 0
        val pack = (selectedBundle ?: virtualSelection.apparentSelectedBundle).packCard
        binding.txtPackType.text = pack.packsTitle
        binding.txtTemptingMeals.text = pack.packsBenefits.getOrNull(0)?.benefitTitle
        binding.txtDesc.text = pack.packsBenefits.getOrNull(0)?.benefitDesc
        binding.txtDiscount.text = pack.packsOffer
    }

    /** Writes the chosen pack back to the passenger and drops the saved upgrades of the journey's legs. */
    internal fun removeSelection() {
        val selectedAddons = addOnsService.selectedPassenger.selectedAddons
        virtualSelection.selectedBundle?.let { selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey] = it }
            ?: selectedAddons.bundlePackMap.remove(addOnsService.selectedJourneyKey)
        addOnsService.selectedJourney.segments.forEach {
            selectedAddons.legUpgradableSsrsMap.remove(it.legs[0].legKey)
        }
    }

    /** Blocks the passenger's chosen seats of the kept booking, then saves the pack. */
    internal fun blockSeat() {
        val token = checkInViewModel.withPnrData.value?.data?.anonymousToken ?: ""
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        val passenger = addOnsService.selectedPassenger
        passenger.selectedSeats.filter { it.journeyKey == addOnsService.selectedJourneyKey }.forEach { seat ->
            val request = SeatBlockRequestWrapper(
                SeatBlockRequest(seat.journeyKey, currency, false, "", false),
                passenger.passengerKey, seat.unitKey ?: "", token,
                seat.unitDesignator, seat.segmentIndex, seat.seatPrice
            )
            binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            GlobalScope.launch { blockSeatAndHideLoader(request) }
        }
        saveSelection()
    }

    /** Keeps the chosen pack and the chosen meal (with its drink) of each leg, then sends them. */
    private fun saveSelection() {
        binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
        binding.btnContinue.isEnabled = false
        val selectedAddons = addOnsService.selectedPassenger.selectedAddons
        val passengerKey = addOnsService.selectedPassenger.passengerKey
        virtualSelection.selectedBundle?.let { selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey] = it }
        addOnsService.selectedJourney.segments.forEach { segment ->
            val legKey = segment.legs[0].legKey
            val meal = virtualSelection.selectedUpgradableSsrMap[legKey]
            val drink = virtualSelection.selectedCompDrinkMap[legKey]
            val availability = meal?.upgradSsr?.passengersAvailability?.get(passengerKey)
            if (meal != null && availability != null) {
                selectedAddons.legUpgradableSsrsMap[legKey] = SelectedSsr(
                    meal.upgradSsr.ssrCode, availability.ssrKey, availability.price, meal.mealCard.mealsTitle,
                    drink?.let { ExtraSsrHolder(it.dssrCode, null, it.drinkName, null) }
                )
            }
        }
        virtualSelection.selectedBundle?.let { addOnsService.addBundle(it) }
        GlobalScope.launch { saveSelectionCoroutine() }
    }

    /**
     * Sends the pack of the selected journey for the selected passenger with its meal upgrades
     * ("ADD"), or, for "DEL", the pack removal with the upgrade keys to delete.
     */
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {
        val passenger = addOnsService.selectedPassenger
        val journeyKey = addOnsService.selectedJourneyKey
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        val upgrades = passenger.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.values
        val upgradeKeys = upgrades.flatMap { ssr ->
            listOfNotNull(ssr.ssrKey, ssr.compDrinkSsr?.ssrCode?.let { addOnsService.findCompDrinkSsrKey(it) })
        }
        val bundleCode = passenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode
        val addOn = if (operation == "DEL" || bundleCode == null) {
            AddOn(
                listOf(Bundles("DEL", journeyKey, "ADD", listOf(passenger.passengerKey))),
                Ssrs(currency, false, upgradeKeys.map { KeyX(1, "upgrdReq", "DELETE", it) })
            )
        } else {
            val upgrade = UpgradeRequests(currency, false, upgradeKeys.map { SsrKeyX(1, "upgrdReq", it) })
            AddOn(
                listOf(Bundles(bundleCode, journeyKey, "ADD", listOf(passenger.passengerKey), upgrade.takeIf { upgradeKeys.isNotEmpty() })),
                Ssrs(currency, false, listOf())
            )
        }
        val token = checkInViewModel.withPnrData.value?.data?.anonymousToken ?: ""
        return bookingViewModel.addOn(AddOnRequestWrapper(addOn, token)).await()
    }

    /**
     * The pack and meals picked on this screen, kept apart from the passenger's saved add-ons
     * until Continue saves them.
     */
    inner class VirtualSelection(apparentSelectedBundle: AvailBundle, selectedBundle: AvailBundle?) :
        VirtualSelectionService {
        /** The screen this selection belongs to. */
        internal val fragment: ManageBundlePackFragment get() = this@ManageBundlePackFragment

        override var apparentSelectedBundle: AvailBundle by Delegates.observable(apparentSelectedBundle) { _, _, new ->
            setSelectedBundleCard(new)
        }

        override var selectedBundle: AvailBundle? by VirtualSelectionBundleProperty(selectedBundle, this)

        override val selectedUpgradableSsrMap: MutableMap<String, AvailUpgradSsr?> = mutableMapOf()
        override val selectedCompDrinkMap: MutableMap<String, ComplimentryDrink?> = mutableMapOf()

        override fun setUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap[legKey] = availSsr
            packMealsAdapter.updateList()
        }

        override fun removeUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap.remove(legKey)
            // Only this leg's saved meal goes (the card shows it picked while it is saved); the
            // pack and the other legs are kept until Continue.
            addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(legKey)
            packMealsAdapter.updateList()
        }

        override fun setCompDrink(legKey: String, compDrink: ComplimentryDrink) {
            selectedCompDrinkMap[legKey] = compDrink
        }

        override fun clearMealSelection(legKey: String) {
            selectedUpgradableSsrMap[legKey] = null
            selectedCompDrinkMap[legKey] = null
            packMealsAdapter.updateList()
        }
    }
}
