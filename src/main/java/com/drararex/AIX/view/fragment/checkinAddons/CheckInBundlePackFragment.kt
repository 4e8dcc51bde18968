/*
 * Shows one add-on pack card during check-in for the passenger and journey held by the add-on
 * service. It lets the user select or drop the pack and pick upgraded meals per leg, then blocks
 * paid seats and sends the bundle and meal upgrades to the server. onStart picks the card from the
 * navigation argument, wraps it with the passenger's stored bundle in a VirtualSelection, draws
 * the card and builds the adapters; the pack-type and meal adapters share that VirtualSelection
 * and the add-on view model. Selection changes go through VirtualSelection, whose selectedBundle
 * setter redraws the card. Continue runs blockSeat, which launches one request per qualifying seat
 * and then calls saveSelection. saveSelection writes the choice into the passenger's
 * selectedAddons, posts it through registerSSrsBundlesToServer and pops the screen when the
 * response carries data.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentPackCardDataBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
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
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackMealsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackTypeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The pending choice lives in virtualSelection, and the stored choice lives in the passenger
 * objects reached through addOnsService; the two meet only in saveSelection and removeSelection.
 */
class CheckInBundlePackFragment : Fragment() {

    private var _binding: FragmentPackCardDataBinding? = null
    /**
     * The getter throws when _binding is null, so binding is usable only after onCreateView has
     * inflated the layout.
     */
    internal val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes these view models to the host activity, so seat maps, PNR data
     * and add-on state are the same objects other screens of that activity see.
     */
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    val args: CheckInBundlePackFragmentArgs by navArgs()
    val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Its selectedPassenger, selectedJourney and selectedJourneyKey decide which passenger and
     * journey every read and write on this screen touches.
     */
    internal lateinit var addOnsService: AddOnSelectionService
    private lateinit var checkInService: CheckInService
    internal lateinit var packMealsAdapter: PackMealsAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    internal lateinit var packTypeAdapter: PackTypeAdapter
    /**
     * Built anew in each onStart. The pack-type and meal adapters receive this instance, so they
     * must be created after it is assigned.
     */
    internal lateinit var virtualSelection: VirtualSelection
    private var param1: String? = null
    private var param2: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Both services wrap the shared view models and are created here, before onStart first
        // reads addOnsService.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    companion object {
        /**
         * 1 when a bundle has been selected, 0 after it is removed; -1 until either happens
         */
        @JvmStatic
        var selectedCount = -1
        /**
         * 1 after the selected bundle is tapped again and dropped, 0 after a bundle is selected,
         * -1 until selectBundle first runs; as a companion value it is shared by every instance of
         * this screen for the life of the process.
         */
        var removedCount = -1

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPackCardDataBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Runs each time the screen starts, so the card, VirtualSelection and adapters are rebuilt
     * from the service's current state every time.
     */
    override fun onStart() {
        super.onStart()

        // Records a screen view for this fragment class through the app's analytics helper.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1)
        )

        // Finds the bundle whose pack card pssrCode equals the virtualSelect argument; with codes
        // [A, B, C] and virtualSelect B, position is 1. With no match, position stays 0 and the
        // first bundle is shown. bundleSsrList must hold at least one entry, because it is indexed
        // at position below.
        var position = 0
        for (i in addOnsService.availAddOns.bundleSsrList.indices) {
            if (addOnsService.availAddOns.bundleSsrList[i].packCard.pssrCode == args.virtualSelect) {
                val bundleCode =
                    addOnsService.availAddOns.bundleSsrList[i].bundleDdata.bundleCode
                position = i
                break
            }
        }
        addOnsViewModel.setPosition(position)
        val apparentSelectedBundle = addOnsService.availAddOns.bundleSsrList[position]
        // The bundle already stored for this passenger and journey, or null when there is none; it
        // becomes the starting selection.
        val selectedBundle: AvailBundle? = addOnsService.selectedPassenger.selectedAddons
            .bundlePackMap[addOnsService.selectedJourneyKey]
        virtualSelection = VirtualSelection(
            apparentSelectedBundle,
            selectedBundle
        )
        // selectedCount is set to 1 only when the stored bundle is the one shown; otherwise it
        // keeps its previous value, which is shared across instances.
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == addOnsService.availAddOns.bundleSsrList[position].bundleDdata.bundleCode) {
            selectedCount = 1
        }
        addOnsViewModel.setVirtualSelection(virtualSelection)

        // The constructor stores selectedBundle without running its setter, so the card is drawn
        // here explicitly; null makes it draw the apparent bundle.
        setSelectedBundleCard(null)

        setupListener()

        setupContent()

        // setupViewModel registers observers before setupAdapters creates packMealsAdapter.
        // LiveData delivers to viewLifecycleOwner only once it reaches STARTED, which happens
        // after onStart returns, so the observers find the adapters in place.
        setupViewModel()

        setupAdapters()

    }

    /**
     * The pack-type and meal adapters take virtualSelection, so this runs after onStart has built
     * it.
     */
    private fun setupAdapters() {
        setPackTypeAdapter()
        setLegAdapter()
        setUpgradableAdapter()
    }

    private fun setPackTypeAdapter() {
        // Shares the same VirtualSelection as the meal adapter, so a change made through either
        // one is seen by both and by the card.
        packTypeAdapter = PackTypeAdapter(addOnsService, virtualSelection, addOnsViewModel)
        binding.recyclerPackType.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = packTypeAdapter
        }
    }

    private fun setLegAdapter() {
        // Lists the legs of the selected journey in a horizontal row; a tapped leg number is
        // passed to selectedLegKey.
        journeyLegAdapter =
            JourneyLegAdapter(
                addOnsService.selectedJourney,
                addOnsService,
                checkInService,
                CalendarSelectionState.ONWARD
            ) {
                selectedLegKey(it)
            }

        binding.recyclerLegDetails.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    private fun setUpgradableAdapter() {
        // Two-column grid of meal cards; its callback opens the checkInBundleMealDialogFragment
        // destination.
        packMealsAdapter = PackMealsAdapter(addOnsService, virtualSelection,addOnsViewModel) {
            navigateToMealsDialog()
                }
        binding.gridViewTemptingMeals.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = packMealsAdapter
        }
    }

    private fun setUpgradableSsr() {}

    private fun selectedLegKey(legKey: Int) {}

    private fun navigateToMealsDialog() {
        // Navigates by destination id, not by an action, on the same NavController that this
        // screen is on.
        findNavController().navigate(R.id.checkInBundleMealDialogFragment)
    }

    private fun setupContent() {}

    private fun setupListener() {

        // Continue first blocks the passenger's seats and then saves the bundle and meals; see
        // blockSeat.
        binding.btnContinue.setOnClickListener {
            blockSeat()
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.npsFeedbackButton.setOnClickListener {
            // NavController.navigate throws when the destination cannot be reached from the
            // current one, for example after a quick second tap; such failures are ignored.
            try {
                findNavController().navigate(R.id.feedbackBottomSheetFragment)
            } catch (exception: Exception) {
            }
        }
    }

    private fun setupViewModel() {
        // Labels the journey as Onward or Return from the view model state; any other state leaves
        // the label unchanged.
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
        // A new leg key makes the meal grid re-read its list and redraws the leg row.
        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner) {
            packMealsAdapter.updateList()
            journeyLegAdapter.notifyDataSetChanged()
        }

    }

    internal fun setSelectedBundleCard(selectedBundle: AvailBundle?) {
        // Continue is enabled when a bundle is selected. With none, its enabled state is left as
        // it is and only its colours are matched to it. The card then shows the given bundle, or
        // the apparent bundle when null.
        if (virtualSelection.selectedBundle != null) {
            binding.btnContinue.isEnabled = true
            toggleContinueButton()
        }
        else toggleContinueButton()
        if (selectedBundle != null) {
            setBundleCard(selectedBundle)
        } else {
            setBundleCard(virtualSelection.apparentSelectedBundle)
        }
    }

    /**
     * Fills the card from the pack's benefits and icons, works out the price lines, marks the card
     * if it is the current selection and sets the tap handler that decides whether a tap may
     * select or drop it. packsBenefits must hold at least one entry.
     */
    private fun setBundleCard(selectedBundle: AvailBundle) {

        val pack = selectedBundle.packCard

        binding.txtPackType.text = pack.packsTitle
        binding.txtTemptingMeals.text = pack.packsBenefits[0].benefitTitle
        binding.txtDesc.text = pack.packsBenefits[0].benefitDesc
        // The second and third benefits are optional; when the pack has fewer, their views keep
        // whatever text they already had.
        if (pack.packsBenefits.size > 1) {
            binding.txtSeatSelection.text = pack.packsBenefits[1].benefitTitle
            binding.txtSeatDesc.text = pack.packsBenefits[1].benefitDesc
        }
        if (pack.packsBenefits.size>2) {
            binding.txtRedCarpet.text = pack.packsBenefits[2].benefitTitle
            binding.txtRedCarpetDesc.text = pack.packsBenefits[2].benefitDesc
        }
        // Icons load through Coil with Scale.FIT from the URL built by Utils.aemImageUrl; the
        // error drawable shows when the load fails.
        if (pack.packsBenefits[0].benefitIcon != null) {
            binding.imgMeals.load(
                Utils.aemImageUrl(pack.packsBenefits[0].benefitIcon)
            ) {
                scale(Scale.FIT)
                error(R.drawable.ic_temptingmeals)
            }
        }
        if (pack.packsBenefits.size > 1) {
            binding.txtSeatSelection.text = pack.packsBenefits[1].benefitTitle
            binding.txtSeatDesc.text = pack.packsBenefits[1].benefitDesc
            if (pack.packsBenefits[1].benefitIcon != null) {
                binding.imgSeat.load(
                    Utils.aemImageUrl(pack.packsBenefits[1].benefitIcon)
                ) {
                    scale(Scale.FIT)
                    error(R.drawable.ic_seatselection)
                }
            }
        }
        if (pack.packsBenefits.size>2){
        binding.txtRedCarpet.text = pack.packsBenefits[2].benefitTitle
        binding.txtRedCarpetDesc.text = pack.packsBenefits[2].benefitDesc
            if (pack.packsBenefits[2].benefitIcon != null) {
                binding.imgRedCarpet.load(
                    Utils.aemImageUrl(pack.packsBenefits[2].benefitIcon)
                ) {
                    scale(Scale.FIT)
                    error(R.drawable.addons_circle_background)
                }
            }
        }
        // With no offer text, the discount label is hidden.
        if (pack.packsOffer != null) {
            binding.txtDiscount.text = pack.packsOffer
        } else binding.txtDiscount.visibility = View.GONE
        binding.txtPackOne.text = pack.iconDesc1
        binding.txtPackTwo.text = pack.iconDesc2
        binding.txtPackThree.text = pack.iconDesc3
        // Each pack icon is loaded only when its description is present.
        if (pack.iconDesc1 != null) {
            binding.imgPackOne.load(
                Utils.aemImageUrl(pack.packsIcon1)
            ) {
                scale(Scale.FIT)
                error(R.drawable.ic_seat_white)
            }
        }
        if (pack.iconDesc2 != null) {
            binding.imgPackTwo.load(
                Utils.aemImageUrl(pack.packsIcon2)
            ) {
                scale(Scale.FIT)
                error(R.drawable.ic_hotmeals)
            }
        }
        if (pack.iconDesc3 != null) {
            binding.imgPackThree.load(
                Utils.aemImageUrl(pack.packsIcon3)
            ) {
                scale(Scale.FIT)
                error(R.drawable.ic_hotmeals)
            }
        }
        // handle price for premium Loyalty logic
        val defaultBundle =
            addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap
        // defaultBundle is keyed by journey. The loop keeps the bundle code of the last value, so
        // with several journeys bundleCode is the last one in the map's order, and null if that
        // value or its data is null.
        var bundleCode: String? = ""
        if (defaultBundle.values.isNotEmpty()) for (item in defaultBundle.values) {
            bundleCode = item?.bundleDdata?.bundleCode
        }
        // isLoyaltyPrice is true when loyaltySlabName is empty. For prices [p0, p1], an empty name
        // picks p1 and any other name picks p0. A single entry [p0] always gives p0.
        val isLoyaltyPrice = addOnsService.selectedPassenger.loyaltySlabName == ""
        // The default bundle's total for this journey; 0.0 when the passenger has no default
        // bundle or prices for it.
        val price = defaultBundle[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
            addOnsService.selectedJourneyKey
        )?.prices?.let {
            if (isLoyaltyPrice && it.size > 1) it[1]?.totalPrice
            else it[0]?.totalPrice
        } ?: 0.0

        // Base and tax come from the same price entry of the shown bundle; both fall back to 0.0
        // when the journey has no prices or the list is empty.
        val totalBasePrice = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.let {
            if (it.size > 1) it[if (isLoyaltyPrice) 1 else 0]
            else it.getOrNull(0)
        }?.totalPrice ?: 0.0
        val taxTotal = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.let {
            if (it.size > 1) it[if (isLoyaltyPrice) 1 else 0]
            else it.getOrNull(0)
        }?.taxTotal ?: 0.0

        // both comparisons can never hold together, so the price always goes through the else branch
        if (selectedBundle.bundleDdata.bundleCode != bundleCode && selectedBundle.bundleDdata.bundleCode == bundleCode) {
            var seatPrice = 0.0

            if (selectedBundle.bundleDdata.bundleCode == "VLPR") {
                seatPrice += addOnsService.selectedPassenger.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.firstOrNull { item -> item.ssrCode == "PVIP" }?.price ?: 0.0
            }
            val compartments =
                checkInViewModel.seatMapChart.value?.get(
                    addOnsService.selectedJourneyKey
                )?.get(0)?.seatMap?.decks?.get(
                        0
                    )?.compartments!!
            val legUnits = ArrayList(compartments[0].units ?: arrayListOf())
            if (compartments.size > 1) {
                legUnits.addAll(compartments[1].units ?: arrayListOf())
            }
            if (addOnsService.selectedPassenger.selectedSeats.isNotEmpty()) {
                val filteredSeats = addOnsService.selectedPassenger.selectedSeats.filter { item -> item.journeyKey == addOnsService.selectedJourneyKey }
                for (i in filteredSeats) {
                    val seat =
                        legUnits.firstOrNull { item -> item.designator == i.unitDesignator }?.unitFare?.firstOrNull() { item -> item.passengerKey == addOnsService.selectedPassenger.passengerKey }
                    val isAutoAssignedChecked = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull() { passengerHistorySeat -> passengerHistorySeat.passengerKey == addOnsService.selectedPassenger.passengerKey && passengerHistorySeat.journeyKey == addOnsService.selectedJourneyKey && passengerHistorySeat.segmentKey == i.segmentKey }
                    if (isAutoAssignedChecked!=null && !isAutoAssignedChecked.isAutoAssigned){
                        i.seatPrice = seat?.price ?: 0.0
                        if (seat != null) {
                            if (seat.price > 0.0) seatPrice += seat.price ?: 0.0
                        }
                    }
                }
            }
            if (seatPrice > 0) {
                binding.txtLine.visibility = View.VISIBLE
                binding.txtPackFinalPrize.visibility = View.VISIBLE
                // calculate prize for seat selection + add ons change bundle
                val calPrize = (totalBasePrice + taxTotal) - (seatPrice)
                binding.txtPackGuestPrize.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        (totalBasePrice + taxTotal), false, true
                    )
                if (calPrize.toString().contains("-")) binding.txtPackFinalPrize.text =
                    Utils.fareStringCreation(
                        requireContext(), 0.0, false, true
                    )
                else binding.txtPackFinalPrize.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        calPrize, false, true
                    )
            } else {
                binding.txtLine.visibility = View.GONE
                binding.txtPackFinalPrize.visibility = View.GONE
                binding.txtPackGuestPrize.text =
                    Utils.fareStringCreation(
                        requireContext(), (totalBasePrice +
                                (taxTotal) ), false, true
                    )
            }
        } else {
            // priceVL is what the passenger already pays toward this journey: the default bundle
            // price, plus the PVIP banner SSR price when the shown bundle is VLPR, plus the seat
            // prices added below.
            var priceVL = 0.0
            priceVL += price

            if (selectedBundle.bundleDdata.bundleCode == "VLPR") {
                priceVL += (addOnsService.selectedPassenger.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.firstOrNull { item -> item.ssrCode == "PVIP" }?.price ?: 0.0)
            }
            val compartments =
                checkInViewModel.seatMapChart.value?.get(
                    addOnsService.selectedJourneyKey
                )?.get(0)?.seatMap?.decks?.get(
                        0
                    )?.compartments!!
            // A copy of the first compartment's units, so the addAll below leaves the seat map's
            // data as it is; only the first two compartments are searched.
            val legUnits = ArrayList(compartments[0].units ?: arrayListOf())
            if (compartments.size > 1) {
                legUnits.addAll(compartments[1].units ?: arrayListOf())
            }
            // Only seats on this journey count, and only those whose history entry exists and is
            // not auto-assigned. Each such seat's fare for this passenger is written into its
            // seatPrice, which blockSeat later sends; a seat with no matching fare gets 0.0.
            if (addOnsService.selectedPassenger.selectedSeats.isNotEmpty()) {
                val filteredSeats = addOnsService.selectedPassenger.selectedSeats.filter { item -> item.journeyKey == addOnsService.selectedJourneyKey }
                for (i in filteredSeats) {

                    val seat =
                        legUnits.firstOrNull {
                            it.designator == i.unitDesignator
                        }?.unitFare?.firstOrNull() { item -> item.passengerKey == addOnsService.selectedPassenger.passengerKey }
                    val isAutoAssignedChecked = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull() { passengerHistorySeat -> passengerHistorySeat.passengerKey == addOnsService.selectedPassenger.passengerKey && passengerHistorySeat.journeyKey == addOnsService.selectedJourneyKey && passengerHistorySeat.segmentKey == i.segmentKey }
                    if (isAutoAssignedChecked!=null && !isAutoAssignedChecked.isAutoAssigned){
                        i.seatPrice = seat?.price ?: 0.0
                        if (seat != null) {
                            if (seat.price > 0.0) priceVL += seat.price ?: 0.0
                        }
                    }
                }
            }
            // When something is already paid, the full price shows with the line and a balance
            // beside it. The balance is held at zero by checking the formatted number for a minus
            // sign. Example: base 1000, tax 180 and priceVL 500 show 1180 and 680; with priceVL
            // 1500 the difference is -320, so 0 is shown.
            if (priceVL > 0) {
                binding.txtLine.visibility = View.VISIBLE
                binding.txtPackFinalPrize.visibility = View.VISIBLE
                // calculate prize for seat selection + add ons change bundle
                val calPrize = (totalBasePrice + taxTotal) - (priceVL)
                binding.txtPackGuestPrize.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        (totalBasePrice + taxTotal), false, true
                    )
                if (calPrize.toString().contains("-")) binding.txtPackFinalPrize.text =
                    Utils.fareStringCreation(
                        requireContext(), 0.0, false, true
                    )
                else binding.txtPackFinalPrize.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        calPrize, false, true
                    )
            } else {
                // With nothing already paid, only the full price of base plus tax shows.
                binding.txtLine.visibility = View.GONE
                binding.txtPackFinalPrize.visibility = View.GONE
                binding.txtPackGuestPrize.text =
                    Utils.fareStringCreation(
                        requireContext(), (totalBasePrice +
                                (taxTotal)), false, true
                    )
            }
        }
        addOnsViewModel.position.observe(viewLifecycleOwner) {
        }
        // The third icon and its label are shown or hidden together; the fallback drawable depends
        // on whether the label reads Red Carpet, ignoring case.
        if (pack.iconDesc3 != null) {
            binding.imgPackThree.visibility = View.VISIBLE
            binding.txtPackThree.visibility = View.VISIBLE
            binding.txtPackThree.text = pack.iconDesc3
            binding.imgPackThree.load(Utils.aemImageUrl(pack.packsIcon3)) {
                scale(Scale.FIT)
                if (pack.iconDesc3.equals("Red Carpet", ignoreCase = true)) {
                    error(R.drawable.ic_redcarpet)
                } else {
                    error(R.drawable.ic_seat_white)
                }
            }
        } else {
            binding.imgPackThree.visibility = View.GONE
            binding.txtPackThree.visibility = View.GONE
        }
        // A tick and a bordered background mark the card when its bundle code matches the current
        // selection.
        if (virtualSelection.selectedBundle?.bundleDdata?.bundleCode == selectedBundle.bundleDdata.bundleCode) {
            binding.imgAddPack.setImageResource(R.drawable.ic_green_tick)
            binding.packCard.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
        } else {
            binding.imgAddPack.setImageResource(R.drawable.ic_add_pack)
            binding.packCard.setBackgroundResource(R.drawable.fare_rectangle)
        }
        // The handler reads the prices, default bundle and seats again when tapped instead of
        // reusing the values taken while drawing, and first sets the navigation flow to CHECK_IN.
        binding.superSaverPacksCard.setOnClickListener {
            AppState.setNavFlow(NavigationFlow.CHECK_IN)
            val isLoyaltyPrice = addOnsService.selectedPassenger.loyaltySlabName == ""
            val defaultBundle = addOnsService.selectedPassenger.selectedAddons.defaultBundlePackMap
            val price = defaultBundle[addOnsService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                addOnsService.selectedJourneyKey
            )?.prices?.let {
                if (isLoyaltyPrice && it.size > 1) it[1]?.totalPrice
                else it[0]?.totalPrice
            } ?: 0.0

            val totalBasePrice = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.let {
                if (it.size > 1) it[if (isLoyaltyPrice) 1 else 0]
                else it.getOrNull(0)
            }?.totalPrice ?: 0.0
            val taxTotal = selectedBundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.let {
                if (it.size > 1) it[if (isLoyaltyPrice) 1 else 0]
                else it.getOrNull(0)
            }?.taxTotal ?: 0.0

            // existingOfferPrice is the PVIP price from the default journey SSRs, counted only
            // when the default bundle for this journey is VLPR.
            var existingOfferPrice = 0.0
            if (defaultBundle[addOnsService.selectedJourneyKey]?.bundleDdata?.bundleCode == "VLPR") {
                existingOfferPrice += (addOnsService.selectedPassenger.selectedAddons.defaultJourneySsrsMap[addOnsService.selectedJourneyKey]
                    ?.firstOrNull { item -> item.ssrCode == "PVIP" }?.price ?: 0.0)
            }
            // As on the display path, the first two compartments are searched; the lookup yields
            // an empty list instead of throwing when the seat map is missing.
            val compartments =
                checkInViewModel.seatMapChart.value?.get(
                    addOnsService.selectedJourneyKey
                )?.get(0)?.seatMap?.decks?.get(
                        0
                    )?.compartments
            val legUnits = ArrayList(compartments?.get(0)?.units ?: arrayListOf())
            if (compartments != null && compartments.size > 1) {
                legUnits.addAll(compartments[1].units ?: arrayListOf())
            }
            var seatPrice = 0.0
            if (addOnsService.selectedPassenger.selectedSeats.isNotEmpty()) {
                val filteredSeats = addOnsService.selectedPassenger.selectedSeats.filter { item -> item.journeyKey == addOnsService.selectedJourneyKey }
                for (i in filteredSeats) {

                    val seat =
                        legUnits.firstOrNull {
                            it.designator == i.unitDesignator
                        }?.unitFare?.firstOrNull() { item -> item.passengerKey == addOnsService.selectedPassenger.passengerKey }
                    val isAutoAssignedChecked = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull() { passengerHistorySeat -> passengerHistorySeat.passengerKey == addOnsService.selectedPassenger.passengerKey && passengerHistorySeat.journeyKey == addOnsService.selectedJourneyKey && passengerHistorySeat.segmentKey == i.segmentKey }
                    if (isAutoAssignedChecked!=null && !isAutoAssignedChecked.isAutoAssigned){
                        // Each qualifying seat's price adds to the total, as on the card's price.
                        seatPrice += seat?.price ?: 0.0
                    }
                }
            }

            // The card and add button are re-enabled on each tap; the branches below may disable
            // them again.
            binding.superSaverPacksCard.isEnabled = true
            binding.imgAddPack.isEnabled = true


            // Three cases: a default bundle price exists; failing that, a balance text exists;
            // otherwise the bundle is selected at once. Only the innermost fallbacks call
            // selectBundle.
            when {
                price > 0.0 -> {

                    // Compares the shown full price, with the currency code removed and parsed as
                    // a whole number, against the truncated sum of the new pack's base and tax
                    // plus what is already paid. Example: shown 1180, base 1000, tax 180, existing
                    // 0, seats 300 gives 1180 < 1480, so the dialog shows and nothing changes.
                    val value = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.txtPackGuestPrize.text.toString()
                    ).trim()
                        .toInt() < (totalBasePrice + taxTotal + existingOfferPrice + seatPrice).toInt()
                    when {
                        value -> {
                            AlertDialogUtil.alertDialogWithNeutralButton(
                                getString(R.string.cannot_degrade_addons),
                                getString(R.string.ok_text),
                                requireContext(),
                                DialogInterface.OnClickListener { _, _ -> },
                                false
                            )
                            return@setOnClickListener
                        }

                        // When something is already paid and the displayed price is below it, the
                        // card and add button are disabled; this branch never selects.
                        existingOfferPrice > 0.0 || seatPrice > 0.0 -> {

                            val calExistingPrice = existingOfferPrice + seatPrice
                            Utils.removeCurrencyCode(
                                requireContext(),
                                binding.txtPackGuestPrize.text.toString()
                            )
                            if (Utils.removeCurrencyCode(
                                    requireContext(),
                                    binding.txtPackGuestPrize.text.toString()
                                ).toInt() < (calExistingPrice).toInt()
                            ) {
                                binding.superSaverPacksCard.isEnabled = false
                                binding.imgAddPack.isEnabled = false
                            }
                        }

                        else -> {
                            selectBundle(selectedBundle)
                        }
                    }
                }

                // Without a default bundle price, the shown balance decides: zero or less disables
                // the card, and more selects the bundle. The text is parsed as a whole number
                // after the currency code is removed.
                binding.txtPackFinalPrize.text.isNotEmpty() -> {
                    val balanceToBePaid = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.txtPackFinalPrize.text.toString()
                    ).trim().toInt()
                    if (balanceToBePaid <= 0) {
                        binding.superSaverPacksCard.isEnabled = false
                        binding.imgAddPack.isEnabled = false
                    } else {
                        selectBundle(selectedBundle)
                    }
                }

                else -> {
                    selectBundle(selectedBundle)
                }

            }
        }
    }

    /**
     * Writes the current selection into the passenger's bundle map, leaving the entry as it is
     * when there is none. It then drops stored meal upgrades on the first leg of every segment of
     * the journey. Any exception is printed and reported by snackbar.
     */
    internal fun removeSelection() {

        try {
            val selectedAddons = addOnsService.selectedPassenger.selectedAddons
            virtualSelection.selectedBundle?.let { selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey] =
                it }
            for (segment in addOnsService.selectedJourney.segments) {
                val legKey = segment.legs[0].legKey
                selectedAddons.legUpgradableSsrsMap.remove(legKey)
            }

        } catch (ee: Exception) {
            ee.printStackTrace()
            Utils.showSnackbar(
                requireActivity(), "Unable to Upgrade for the Selected Passenger"
            )
        }
    }

    /**
     * Toggles the selection: tapping the selected bundle, compared with ==, clears it, and any
     * other bundle replaces it. Either assignment runs the selectedBundle setter, which redraws
     * the card and Continue. Only a new selection passes its bundle code to the view model.
     */
    private fun selectBundle(selectedBundle: AvailBundle) {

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


    /**
     * For each PNR journey, launches a seat-block request for each of the passenger's seats on it
     * whose history entry exists and is not auto-assigned. launch returns at once, so
     * saveSelection at the end starts before those requests finish. With no seats or no journeys,
     * nothing is blocked but the selection is still saved.
     */
    internal fun blockSeat() {
        // i indexes the journey's filteredSeats; it starts again at each journey and advances
        // only when a journey has more than one seat.
        var i = 0
        if (addOnsService.selectedPassenger.selectedSeats.isNotEmpty()) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.let {
                it.forEach { journey ->
                    val jk = journey.journeyKey
                    i = 0
                    val filteredSeats =
                        addOnsService.selectedPassenger.selectedSeats.filter { item -> item.journeyKey == jk }
                    filteredSeats.forEach {
                    // The auto-assign check uses the journey being looped over.
                    val isAutoAssignedChecked = checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull() { passengerHistorySeat -> passengerHistorySeat.passengerKey == addOnsService.selectedPassenger.passengerKey && passengerHistorySeat.journeyKey == jk && passengerHistorySeat.segmentKey == it.segmentKey }
                    if (isAutoAssignedChecked!=null && !isAutoAssignedChecked.isAutoAssigned){
                        val request = SeatBlockRequest(
                            it.journeyKey,
                            Utils.getString(
                                requireContext(),
                                "CurrencyCode"
                            ).toString(), false, "", false
                        )
                        val anonymousToken =
                            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
                        val s1 = addOnsService.selectedPassenger.passengerKey
                        val unitKey =
                            filteredSeats[i].unitKey ?: ""
                        val segIndex =
                            filteredSeats[i].segmentIndex
                        val unitDes =
                            filteredSeats[i].unitDesignator
                        // seatPrice is the field that setBundleCard writes for seats of the
                        // selected journey.
                        val seatPrice =
                            filteredSeats[i].seatPrice
                        val seatReq = SeatBlockRequestWrapper(
                            request,
                            s1,
                            unitKey,
                            anonymousToken,
                            unitDes,
                            segIndex,
                            seatPrice
                        )
                        if (filteredSeats.size>1){
                            i++
                        }
                        binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
                        // MainScope is not tied to this fragment, so a launched request keeps
                        // running if the screen closes.
                        MainScope().launch {
                            blockSeat(seatReq)
                        }

                    }else{
                        if (filteredSeats.size>1){
                            i++
                        }
                    }
                    }
                }
            }
        }
        saveSelection()
    }

    /**
     * Shows the loader, disables Continue, copies the pending selection into the passenger's
     * selectedAddons and then posts it in the background. Exceptions thrown before the launch are
     * printed and shown as a snackbar.
     */
    private fun saveSelection() {
        try {

            binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            binding.btnContinue.isEnabled = false
            binding.btnContinue.isEnabled = false

            val selectedAddons = addOnsService.selectedPassenger.selectedAddons
            // The selection (or, with none, the removal) is written before addBundle and the
            // server call. A failed call leaves the local map already changed.
            virtualSelection.selectedBundle?.let { selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey] =
                it } ?: selectedAddons.bundlePackMap.remove(addOnsService.selectedJourneyKey)
            // A leg's meal upgrade is stored only when both a meal and a drink are chosen for it.
            // A leg with a meal but no drink, or one cleared to null, keeps whatever entry it
            // already had.
            for (segment in addOnsService.selectedJourney.segments) {

                val legKey = segment.legs[0].legKey
                val us1 = virtualSelection.selectedUpgradableSsrMap[legKey]
                val cmpDrink = virtualSelection.selectedCompDrinkMap[legKey]
                if (us1 != null) {
                    if (cmpDrink != null) {
                        // The ssrKey and price come from the meal's availability for this
                        // passenger; the !! throws when the passenger has none, and the catch
                        // below reports it.
                        selectedAddons.legUpgradableSsrsMap[legKey] = SelectedSsr(
                            us1.upgradSsr.ssrCode, us1.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.ssrKey,
                            us1.upgradSsr.passengersAvailability
                                [addOnsService.selectedPassenger.passengerKey]!!.price,
                            us1.mealCard.mealsTitle,
                            ExtraSsrHolder(cmpDrink.dssrCode, null, cmpDrink.drinkName, null)
                        )
                    }
                }
            }
            // The add-on service is told about the bundle only when one is selected.
            if (virtualSelection.selectedBundle != null) {
                addOnsService.addBundle(virtualSelection.selectedBundle!!)
            }
            // GlobalScope outlives the fragment. If the view is gone when the result arrives,
            // the screen is left as it is. A request that throws (no network) is told as a
            // failed upgrade.
            GlobalScope.launch {
                val result = try {
                    registerSSrsBundlesToServer("ADD")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                withContext(Dispatchers.Main) {
                    if (view == null) return@withContext
                    // Success requires data in the response. The screen is popped only if this
                    // destination is still on top, so leaving it earlier does not pop some other
                    // screen.
                    if (result?.data != null) {
                        val currentDestination = findNavController().currentBackStackEntry?.destination

                        if (currentDestination?.id == R.id.checkInBundlePackFragment) {
                            findNavController().popBackStack()
                        }
                    } else {
                        Utils.showSnackbar(requireActivity(), "Unable to Upgrade for the Selected Passenger")
                        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                    }
                }
            }
        }
        catch (ee: Exception) {
            ee.printStackTrace()
            Utils.showSnackbar(
                requireActivity(), "Unable to Upgrade for the Selected Passenger"
            )
        }
    }

    /**
     * Matches the Continue button's background and text colour to its enabled state; it never
     * changes the state itself.
     */
    private fun toggleContinueButton() {
       if(binding.btnContinue.isEnabled){
           binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
           binding.btnContinue.setTextColor(
               ContextCompat.getColor(
                   requireContext(), R.color.white
               )
           )
       } 
        else {
            binding.btnContinue.setBackgroundResource(R.drawable.disable_button_selector)
            binding.btnContinue.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.lightGray
                )
            )
       }
    }

    /**
     * The pending, unsaved choice for this passenger and journey, given to the adapters as a
     * VirtualSelectionService.
     */
    inner class VirtualSelection(apparentSelectedBundle: AvailBundle, selectedBundle: AvailBundle?) :
        VirtualSelectionService {
        /** The screen this selection belongs to. */
        internal val fragment: CheckInBundlePackFragment get() = this@CheckInBundlePackFragment

        override var apparentSelectedBundle: AvailBundle by Delegates.observable(
            apparentSelectedBundle
        ) { property, oldValue, newValue ->

        }

        /**
         * Setting this redraws the card for the new value, or for the apparent bundle when null,
         * and updates Continue; the constructor's initial value bypasses the setter.
         */
        override var selectedBundle: AvailBundle? = selectedBundle
            set(value) {
                field = value
                setSelectedBundleCard(value)
            }

        /**
         * Keyed by leg key; a null value means the leg's choice was cleared, while a missing key
         * means none was ever set.
         */
        override val selectedUpgradableSsrMap: MutableMap<String, AvailUpgradSsr?> = mutableMapOf()
        override val selectedCompDrinkMap: MutableMap<String, ComplimentryDrink?> = mutableMapOf()


        /**
         * Stores the meal for the leg and makes the meal grid re-read its list.
         */
        override fun setUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap[legKey] = availSsr
            packMealsAdapter.updateList()
        }


        /**
         * Besides dropping the local entry, removeSelection writes the current bundle into the
         * passenger's map and clears the stored upgrades on the first leg of every segment, not
         * only on this leg.
         */
        override fun removeUpgradableSsr(legKey: String, availSsr: AvailUpgradSsr?) {
            selectedUpgradableSsrMap.remove(legKey)
            removeSelection()
            packMealsAdapter.updateList()
        }

        /**
         * The drink is stored without refreshing the meal grid.
         */
        override fun setCompDrink(legKey: String, compDrink: ComplimentryDrink) {
            selectedCompDrinkMap[legKey] = compDrink
        }


        /**
         * Keeps the leg's keys with null values, which saveSelection treats as nothing chosen.
         */
        override fun clearMealSelection(legKey: String) {
            selectedUpgradableSsrMap[legKey] = null
            selectedCompDrinkMap[legKey] = null
            packMealsAdapter.updateList()
        }
    }


    /**
     * Builds one AddOn request for the selected passenger on the journey given by the view model's
     * ONWARD or RETURN state and awaits the add-on call. Any operation other than DELETE uses the
     * stored bundle code when one exists and DEL otherwise.
     */
    internal suspend fun registerSSrsBundlesToServer(
        operation: String,
    ): Resource<AddOnResponse> {

        // For each stored leg upgrade whose key is the first leg of a segment of the selected
        // journey, adds the meal's ssrKey and, when a drink is stored, the key from
        // findCompDrinkSsrKey, or empty text if not found. Entries matching no segment give an
        // empty leg key and are skipped. One leg with a meal and a drink yields two entries.
        val getUpdateSsr: (PassengerDetails) -> List<SsrKeyX> = { passengerAvail ->

            val ssrKeyList: MutableList<SsrKeyX> = mutableListOf()

            var segment: Segment? = null
            for (value in passengerAvail.selectedAddons.legUpgradableSsrsMap.entries) { segment =
                addOnsService.selectedJourney.segments.firstOrNull {
                    it.legs[0].legKey == value.key
                }
            var l1 = ""
            if (segment != null) l1 = segment.legs[0].legKey.toString()
            if ((passengerAvail.selectedAddons.legUpgradableSsrsMap[l1]) != null) {
                ssrKeyList.add(
                    SsrKeyX(
                        1, "upgrdReq", passengerAvail.selectedAddons.legUpgradableSsrsMap[l1]?.ssrKey.toString()
                    )
                )
                // A failure while looking up the drink key is printed; the meal key already added
                // stays in the list.
                try {
                    if ((passengerAvail.selectedAddons.legUpgradableSsrsMap[l1]?.compDrinkSsr) != null) ssrKeyList.add(
                        SsrKeyX(
                                1,
                                "upgrdReq",
                                addOnsService.findCompDrinkSsrKey(passengerAvail.selectedAddons.legUpgradableSsrsMap[l1]?.compDrinkSsr?.ssrCode ?: "")?:"",
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            }

            ssrKeyList
        }

        // Builds keys only when bundleLogic is DEL, and each key carries the outer operation. For
        // any other bundleLogic the list is empty. The currency code comes from Utils.getString.
        val getUpdateJourneySsr: ((PassengerDetails, String) -> Ssrs) =
            { passengerAvail_: PassengerDetails, bundleLogic: String ->

                val actionElementB =
                    if (bundleLogic == "DEL") "DELETE" else ""
                val ssrKeyList: MutableList<KeyX> = mutableListOf()
                if (actionElementB == "DELETE") {
                    var segment: Segment? = null
                    for (value in passengerAvail_.selectedAddons.legUpgradableSsrsMap.entries) { segment =
                        addOnsService.selectedJourney.segments.firstOrNull {
                            it.legs[0].legKey == value.key
                        }
                    var l1 = ""
                    if (segment != null) l1 = segment!!.legs[0].legKey.toString()
                    if (passengerAvail_.selectedAddons.legUpgradableSsrsMap[l1] != null) {
                        ssrKeyList.add(
                            KeyX(
                                1,
                                "upgrdReq",
                                operation,
                                passengerAvail_.selectedAddons.legUpgradableSsrsMap[l1]?.ssrKey.toString()
                            )
                        )
                        try {
                            if ((passengerAvail_.selectedAddons.legUpgradableSsrsMap[l1]?.compDrinkSsr) != null) ssrKeyList.add(
                                KeyX(
                                    1,
                                    "upgrdReq",
                                    operation,
                                    addOnsService.findCompDrinkSsrKey(passengerAvail_.selectedAddons.legUpgradableSsrsMap[l1]?.compDrinkSsr?.ssrCode ?: "")
                                        ?: "",
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    }
                }
                Ssrs(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    false, ssrKeyList
                )
            }
        val bundleList = mutableListOf<Bundles>()
        var ssrs: Ssrs? = null
        // A state other than ONWARD or RETURN, including null, gives an empty journey key.
        val journeyKeyActual = when (addOnsViewModel.selectedJourneyState.value) {
            CalendarSelectionState.ONWARD -> checkInViewModel.computeJourneyKey(
                CalendarSelectionState.ONWARD
            )
            CalendarSelectionState.RETURN -> checkInViewModel.computeJourneyKey(
                CalendarSelectionState.RETURN
            )
            else -> ""
        }
        val bundleCode: String
        // Example: with operation ADD and a stored bundle coded VLPR for this journey, bundleCode
        // is VLPR; with no stored bundle, or with operation DELETE, it is DEL.
        if (operation != "DELETE") {
            if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKeyActual]?.bundleDdata?.bundleCode != null) {
                bundleCode = addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKeyActual]?.bundleDdata?.bundleCode.toString()
            } else if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKeyActual]?.bundleDdata?.bundleCode != null) {
                bundleCode = ""
            }
            else bundleCode = "DEL"
        } else bundleCode = "DEL"

        // With DEL, the journey SSR keys go into ssrs and no upgrade list is built; otherwise the
        // upgrade keys are gathered.
        val jsonElementsA = if (bundleCode == "DEL") {
            ssrs = getUpdateJourneySsr.invoke(addOnsService.selectedPassenger, bundleCode)
            listOf()
        } else getUpdateSsr.invoke(addOnsService.selectedPassenger)

        // Upgrade requests are attached only when keys exist, and the list is built a second time
        // for the request. The action text is ADD whatever bundleCode is.
        val bundles = if (jsonElementsA.isNotEmpty()) Bundles(
            bundleCode, journeyKeyActual.toString(), "ADD",
            listOf(addOnsService.selectedPassenger.passengerKey),
            UpgradeRequests(
                Utils.getString(requireContext(),
                    "CurrencyCode").toString(),
                false,
                getUpdateSsr.invoke(addOnsService.selectedPassenger)
            )
        ) else Bundles(
            bundleCode, journeyKeyActual.toString(), "ADD",
            listOf(addOnsService.selectedPassenger.passengerKey)
        )

        bundleList.add(bundles)
        // When no delete keys were built, ssrs becomes an empty list, so the request always
        // carries an Ssrs.
        if (ssrs == null) {
            val ssrKeyList: MutableList<KeyX> = mutableListOf()
            ssrs = Ssrs(
                Utils.getString(requireContext(),
                    "CurrencyCode").toString(),
                false, ssrKeyList
            )
        }
        val addOn = AddOn(bundleList, ssrs)
        val addOnRequestWrapper = AddOnRequestWrapper(
            addOn, checkInViewModel.withPnrData.value?.data?.anonymousToken?.toString() ?: ""
        )
        // The call goes through the booking view model held by AnalyticsUtils and is awaited;
        // saveSelection treats data in the returned Resource as success.
        return AnalyticsUtils.bookingViewModel.addOn(addOnRequestWrapper).await()
    }

}
