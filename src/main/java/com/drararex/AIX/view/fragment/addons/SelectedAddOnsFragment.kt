/*
 * Shows the add-ons one passenger has already chosen for the selected journey and lets the user
 * edit them, remove them or send them to the server. onCreateView finds the passenger by the
 * navigation argument key in the shared AddOnsViewModel, wraps that view model in an
 * AddOnSelectionServiceImpl and requests the fare breakup. Two LiveData observers then drive the
 * screen. Each passenger-details emission clears the journey container and rebuilds the leg list
 * and the journey rows. Each successful fare breakup recomputes the total and the wallet
 * difference, which the add-on screen later receives as loyaltyPoints. registerSSrsBundlesToServer
 * builds the bundle and SSR request for that passenger and journey and suspends until the booking
 * view model answers.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectedAddOnsBinding
import com.drararex.AIX.databinding.ItemAddonsLegDescBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.Bundles
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.addons.UpgradeRequests
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.LegAddOnsAdapter
import com.drararex.AIX.view.adapters.addons.SelectedAddOnsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectedAddOnsFragment : Fragment() {
    /**
     * Gap between the latest total fare and the integer part of the wallet value, set by
     * setUpTotalAndWallet. openAddOns passes it on as a string, so it is "0.0" if the fare breakup
     * has not arrived yet.
     */
    private var differencePrice: Double = 0.0

    /**
     * Koin shared view models are scoped to the host activity, so passenger selections and fare
     * state are the same instances the other add-on screens use.
     */
    internal val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    internal val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val cmsRepository: CmsRepository by inject()

    private val args: SelectedAddOnsFragmentArgs by navArgs()

    internal var isDeleted: Boolean = false
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentSelectedAddOnsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Assigned in onCreateView before setupViewModel, so every row builder that reads it runs
     * after it is set.
     */
    private lateinit var selectedPassenger: PassengerDetails

    private val passengerKeys = mutableListOf<String>()
    private val pfname = mutableListOf<String>()
    private val plname = mutableListOf<String>()
    private lateinit var legAddOnsAdapter: LegAddOnsAdapter

    private var selectedAddOnsAdapter: SelectedAddOnsAdapter? = null

    /**
     * Listeners outside this class read the latest total through this field; it is overwritten on
     * each fare breakup.
     */
    internal var totalFlightPrice = 0.0 //total price of the current selected flight

    /**
     * Rebuilt on every onCreateView over the same shared AddOnsViewModel, so selection state lives
     * in the view model rather than in this object.
     */
    internal lateinit var addOnsService: AddOnSelectionService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectedAddOnsBinding.inflate(inflater, container, false)

        // Must come before setupViewModel and setupListener, because the observers and row
        // builders read addOnsService.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)

        (activity as BookingActivity?)?.apply {
            getToolBar(getString(R.string.add_ons))
        }

      // Logs a screen-view analytics event each time the view is created, including when returning
      // from the back stack.
      AnalyticsUtils.prepareAnalyticsParams(
          requireActivity(),
          AAIAppHelper.screenView,
          AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
      )

        // Both non-null assertions throw if the passenger list has not loaded or no passenger
        // matches args.selectedPassKey.
        selectedPassenger =
            addOnsViewModel.getPassengerDetails().value!!.find { it.passengerKey == args.selectedPassKey }!!

        // Update UI
        binding.txtFirstName.text = selectedPassenger.firstName
        binding.txtLastName.text = selectedPassenger.lastName

       // Asynchronous request; its result arrives through the fareBreakupAndState observer in
       // setupViewModel. navToken must already be set, or this throws.
       bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken!!)
        setupListener()
        setupViewModel()
        return binding.root
    }

    private fun setupViewModel() {
        // LiveData replays its current value on observe, so rows are built at once if details
        // exist. Clearing the container first keeps repeated emissions from stacking duplicate
        // rows.
        addOnsViewModel.getPassengerDetails().observe(viewLifecycleOwner) {
            binding.containerJourneyItems.removeAllViews()
            makeLayout()
        }
        // Only SUCCESS and a CODE of 401 are acted on; other codes, errors and loading states
        // leave the screen as it is.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    getTotalFare(fareBreakupResponse = it.data!!)
                }

                // A 401 from the fare call is treated as an expired session and opens the timeout
                // dialog.
                Status.CODE -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The leg adapter is replaced and the journey rows are appended on every rebuild; the caller
     * has already cleared the container.
     */
    private fun makeLayout() {
        setLegJourneyAdapter()
        addJourneySpecificAddOns()
    }

    private fun addJourneySpecificAddOns() {
        addBundleItems()
        addBaggageItems()
    }

    /**
     * Both delete callbacks store the chosen item in the shared view model and set a navigation
     * indicator string before opening the same removal dialog. selectedJourney!! throws if no
     * journey is selected.
     */
    private fun setLegJourneyAdapter() {
        legAddOnsAdapter = LegAddOnsAdapter(
            addOnsService = addOnsService,
            passengerDetail = selectedPassenger,
            addOnsViewModel = addOnsViewModel,
            journey = addOnsService.selectedJourney!!,
            editCallBack = { openAddOns() },
            deleteCallBack = {
                bookingViewModel.setNavIndicator("Meals")
                addOnsViewModel.mealToRemove = it
                findNavController().navigate(R.id.removeMealDialog)
            },
            deleteMultiSsrCallBack = {
                bookingViewModel.setNavIndicator("MultiSsr")
                addOnsViewModel.multiSsrToRemove = it
                findNavController().navigate(R.id.removeMealDialog)
            }
        )

        with(binding.recyclerBreakJourney) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = legAddOnsAdapter
        }
    }

    /** The add-on screen for this guest: each row's edit and the leg rows' change open it. */
    internal fun openAddOns() {
        // Each array holds only this passenger, with null key or names sent as "". The difference
        // price is passed as text, e.g. 1250.5 becomes "1250.5".
        val destination =
            SelectedAddOnsFragmentDirections.actionSelectedAddOnsFragmentToAddOnsAncillaryFragment(
                passKeys = arrayOf(addOnsService.selectedPassenger.passengerKey?:""),
                pfname =arrayOf(addOnsService.selectedPassenger.firstName?:""),
                plname = arrayOf(addOnsService.selectedPassenger.lastName?:""),
                segmentIndex = 0,
                loyaltyPoints = differencePrice.toString()
            )

        findNavController().navigate(destination)
    }

    private fun addBaggageItems() {
        // One row per baggage SSR stored under the selected journey key; a missing key adds no
        // rows.
        selectedPassenger.selectedAddons.journeySsrsMap[addOnsService.selectedJourneyKey]?.forEach {
            val itemBinding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            itemBinding.txtAddOnsTitle.text = it.baggageType
            itemBinding.txtAddOnsDesc.text = it.weight
            itemBinding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), it.price, startSpace = true)
            // Delete and edit actions come from helper listener builders that receive the row
            // binding and this fragment.
            itemBinding.imgDelete.setOnClickListener(baggageDeleteListener(it, itemBinding, this))
            itemBinding.imgEdit.setImageResource(R.drawable.ic_edit)
            itemBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemBinding.imgEdit.context,
                    R.color.light_orange_FF6423
                )
            )
            itemBinding.imgEdit.setOnClickListener(baggageEditListener(it, itemBinding, this))
            binding.containerJourneyItems.addView(itemBinding.root)
        }

        // Banner SSR rows use the same layout, with the quantity text fixed at "1".
        selectedPassenger.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.forEach {
            val itemBinding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            itemBinding.txtAddOnsTitle.text = it.bannerTitle
            itemBinding.txtAddOnsDesc.text = "1"
            itemBinding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), it.price, startSpace = true)
            itemBinding.imgDelete.setOnClickListener(bannerDeleteListener(it, itemBinding, this))
            itemBinding.imgEdit.setImageResource(R.drawable.ic_edit)
            itemBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemBinding.imgEdit.context,
                    R.color.light_orange_FF6423
                )
            )
            itemBinding.imgEdit.setOnClickListener(bannerEditListener(it, itemBinding, this))
            binding.containerJourneyItems.addView(itemBinding.root)
        }

        // Inflated without attaching; it joins the container only when extra baggage exists for
        // this journey.
        val itemBinding = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(requireContext()), binding.containerJourneyItems, false
        )


        val extraBaggage =
            selectedPassenger.selectedAddons.extraBaggage[addOnsService.selectedJourneyKey]

        val extraCount =
            selectedPassenger.selectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey]

        if (extraBaggage != null) {
            itemBinding.txtAddOnsTitle.text = extraBaggage.baggageType
            itemBinding.txtAddOnsDesc.text = extraCount.toString()
            itemBinding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), extraBaggage.price, startSpace = true)
            itemBinding.imgDelete.setOnClickListener(
                letDeleteListener(extraBaggage, this)
            )
            itemBinding.imgEdit.setImageResource(R.drawable.ic_edit)
            itemBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemBinding.imgEdit.context,
                    R.color.light_orange_FF6423
                )
            )
            itemBinding.imgEdit.setOnClickListener(
                letEditListener(this)
            )
            binding.containerJourneyItems.addView(itemBinding.root)
        }

        // Only the first wheelchair entry is shown; its price!! throws if that price is null.
        var wheelchair =
            selectedPassenger.selectedAddons.wheelchairMap[addOnsService.selectedJourneyKey]

        if (wheelchair != null && wheelchair.size > 0) {
            // separate row, the extra baggage row may already be attached
            val itemBinding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()), binding.containerJourneyItems, false
            )
            itemBinding.txtAddOnsTitle.text = wheelchair[0].name
            itemBinding.txtAddOnsDesc.text = ""
            itemBinding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), wheelchair[0].price!!, startSpace = true)
            // Sets the "Wheelchair" indicator and the item to remove so the shared removal dialog
            // handles a wheelchair.
            itemBinding.imgDelete.setOnClickListener {
                bookingViewModel.setNavIndicator("Wheelchair")
                findNavController().navigate(R.id.action_selectedAddOnsFragment_to_removeMealDialog)
                addOnsViewModel.wheelchairToRemove = wheelchair[0]
            }
            itemBinding.imgEdit.setImageResource(R.drawable.ic_edit)
            itemBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemBinding.imgEdit.context,
                    R.color.light_orange_FF6423
                )
            )
            itemBinding.imgEdit.setOnClickListener { openAddOns() }
            binding.containerJourneyItems.addView(itemBinding.root)
        }
    }

    /**
     * Adds at most one row, for the bundle pack stored under the selected journey key.
     */
    private fun addBundleItems() {
        //check for bundle
        val bundle =
            selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]

        if (bundle != null) {
            val itemBinding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            itemBinding.txtAddOnsTitle.text = "Super Saver Pack"
            itemBinding.txtAddOnsDesc.text = bundle.packCard.packsTitle

            // The price list index is 1 when the passenger has no loyalty slab name and 0 when
            // they have one.
            val bundleIndex =
                if (addOnsService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) 1 else 0
            // That index is used only when the journey has more than one price. For example, two
            // prices and no slab give 1, while a single price gives 0.
            val bundleValue =
                if ((bundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.size
                        ?: 0) > 1
                ) bundleIndex
                else 0

            // With no prices, bundleValue 0 fails this check, and the price text keeps its layout
            // default.
            if (bundleValue < (bundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.size
                    ?: 0)
            ) {
                // Price shown is totalPrice plus taxTotal of the chosen entry, e.g. 1000 + 180 =
                // 1180. Either value being null throws.
                val pbj =
                    bundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.get(
                        bundleValue
                    )?.totalPrice!! +
                            bundle.bundleDdata.pricesByJourney[addOnsService.selectedJourneyKey]?.prices?.get(
                                bundleValue
                            )?.taxTotal!!

                itemBinding.txtAddOnsPrice.text =
                    Utils.fareStringCreation(requireContext(), pbj)

            }

            // The same bundleValue goes to the delete and edit listeners, so they work on the
            // price entry that is displayed.
            itemBinding.imgDelete.setOnClickListener(
                bundleDeleteListener(
                    bundle,
                    itemBinding,
                    this,
                    bundleValue
                )
            )
            itemBinding.imgEdit.setImageResource(R.drawable.ic_edit)
            itemBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemBinding.imgEdit.context,
                    R.color.light_orange_FF6423
                )
            )
            itemBinding.imgEdit.setOnClickListener(
                bundleEditListener(
                    bundle,
                    itemBinding,
                    this,
                    bundleValue
                )
            )
            binding.containerJourneyItems.addView(itemBinding.root)
        }
    }

    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        // The non-null assertions throw if the passenger counts are not loaded. Only adults and
        // children count toward the conversion fee.
        val adultCount = bookingViewModel.selectedPassengers.value?.adultCount!!
        val childCount = bookingViewModel.selectedPassengers.value?.childCount!!
        val totalPassengers = adultCount + childCount
        val convFee = Utils.getCurrencyConvFee(
            requireContext(), totalPassengers,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        // Each breakup contributes add-ons + fees and taxes + passenger fare + conversion fee −
        // loyalty discount. For example, 500 + 200 + 3000 + 50 − 100 = 3650.
        var totalFare =
            fareBreakupResponse.breakups[0].let { it.totalAddOns + it.totalFeeAndTaxes + it.totalPasengerFare + convFee - it.totalLoyaltyDiscount }
        binding.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            totalFare
        )
        setUpTotalAndWallet(totalPrice = totalFare)

        // A second breakup, for example a return journey, adds its own sum, including the
        // conversion fee again. For example, 3650 + 3400 = 7050. The text and the wallet
        // difference are then recomputed. Breakups past index 1 are ignored.
        if (fareBreakupResponse.breakups.size > 1) {
            totalFare += fareBreakupResponse.breakups[1].let { it.totalAddOns + it.totalFeeAndTaxes + it.totalPasengerFare + convFee - it.totalLoyaltyDiscount }
            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                totalFare
            )
            setUpTotalAndWallet(totalPrice = totalFare)
        }
    }

    private fun setUpTotalAndWallet(totalPrice: Double) {
        totalFlightPrice = totalPrice

        // The wallet value defaults to 0.0 when the stored string is null or not a number (a guest
        // has "").
        val walletPrice = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0

        // The comparison uses the full wallet value, while both subtractions use its integer part.
        // For example, total 7050.0 with wallet "1200.75" gives 7050 − 1200 = 5850.0, and wallet
        // "8000" gives 8000 − 7050 = 950.0.
        if (totalPrice >= walletPrice) {
            differencePrice = totalPrice - walletPrice.toInt()

        } else {
            differencePrice = walletPrice.toInt() - totalPrice
        }
    }

    private fun setupListener() {
        // The continue action is built by continueClickListener, which receives this fragment.
        binding.btnContinue.setOnClickListener(continueClickListener(this))
    }

    /**
     * Sends one add-on request for the selected passenger and journey. "DELETE" forces the bundle
     * code "DEL". Any other operation takes the stored bundle's code, falling back to "DEL" when
     * no bundle is stored.
     */
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {

        //ssrs
        //builds the ssr payload; keys are only filled when deleting
        fun setupSSrs(
            passengerAvail: PassengerDetails,
            code: String
        ): Ssrs {

            // Any code other than "DEL" returns an Ssrs with no keys straight away, so past this
            // point isAdd is "DELETE".
            val isAdd = when (code) {
                "DEL"-> "DELETE"
                else-> return@setupSSrs Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(),forceWaveOnSell= false, keys= emptyList())
            }
            val ssrlist = mutableListOf<KeyX>()
            //upgradable ssrs
            if (isAdd == "DELETE") {
                // Each entry in legUpgradableSsrsMap on a leg of the selected journey adds one key
                // with count 1, carrying the "DELETE" of isAdd.
                passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.forEach { (ssrKey, value) ->
                    ssrlist.add(
                        KeyX(
                            count = 1,
                            note = "",
                            operation = isAdd,
                            ssrKey = value.ssrKey
                        )
                    )
                }
                // A second pass over the same legs adds a delete key for each complimentary drink,
                // looked up by its SSR code; an unknown code yields "". A failure on one entry is
                // printed and that entry is skipped.
                passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.forEach { (ssrKey, value) ->
                    try {
                        if (value.compDrinkSsr != null) {
                            ssrlist.add(
                                KeyX(
                                    count = 1,
                                    note = "",
                                    operation = isAdd,
                                    ssrKey = addOnsService.findCompDrinkSsrKey(
                                        value.compDrinkSsr?.ssrCode ?: ""
                                    ) ?: ""
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            return Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, ssrlist)
        }

        val passengers = bookingViewModel.detailedPassengers.value
        val bundlesArray = mutableListOf<Bundles>()
        var ssr: Ssrs? = null

        // Uses the booking view model's key for the onward or return journey and falls back to the
        // add-on view model when that key is null or empty. Any other selection state gives "".
        val journeyKey =
            if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
                bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)?.ifEmpty {addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)}
                    ?: addOnsViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
            } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
                bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)?.ifEmpty {addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)}
                    ?: addOnsViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
            } else {
                ""
            }

        //check if we have a bundle selected
        val bundleCode = when(operation) {
            "DELETE"-> "DEL"
            else -> { addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode ?: "DEL"
            }
        }

        // Stays empty unless a real bundle code is found. When the code is "DEL", the delete SSR
        // keys are built instead.
        var upgradePayload: List<SsrKeyX> = listOf()
        //don't add upgradable items or ssr's if we are removing them
        if (bundleCode == "DEL") {
            // Passing "DEL" always takes the delete path of setupSSrs.
            ssr = setupSSrs(addOnsService.selectedPassenger, bundleCode)
        } else {
            //there is a bundle selected so lets add the selected payload
            upgradePayload = UpgradableSsrKeyMapper(addOnsService.selectedPassenger)
        }

        // The operation field is "ADD" in both branches, even when bundleCode is "DEL". Upgrade keys are
        // computed a second time when building the request.
        if (upgradePayload.isNotEmpty()) {
            bundlesArray.add(
                Bundles(
                    bundleCode = bundleCode,
                    journeyKey = journeyKey.toString(),
                    operation = "ADD",
                    passengerKeys = listOf(addOnsService.selectedPassenger.passengerKey),
                    upgradeRequest = UpgradeRequests(
                        currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                        forceWaveOnSell = false,
                        keys = UpgradableSsrKeyMapper(
                            addOnsService.selectedPassenger
                        )
                    )
                )
            )
        } else {
            bundlesArray.add(
                Bundles(
                    bundleCode = bundleCode, journeyKey = journeyKey.toString(), operation = "ADD", passengerKeys = listOf(
                        addOnsService.selectedPassenger.passengerKey
                    )
                )
            )
        }

        // In the bundle branch ssr is still null, so an Ssrs with no keys and the stored currency
        // is sent.
        if (ssr == null) ssr = Ssrs(
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            forceWaveOnSell = false,
            keys = listOf()
        )


        val rawDataToSendToServer = AddOn(
            bundles = bundlesArray,
            ssrs = ssr
        )

        // The nav token comes from the search view model here, and the non-null assertion throws
        // if it is unset.
        val payload = AddOnRequestWrapper(
            addOnRequest = rawDataToSendToServer,
            navToken = searchFlightViewModel.getNavToken().value!!
        )


        // Suspends until the booking view model's deferred result completes; any failure raised by
        // await reaches the caller.
        return bookingViewModel.addOn(payload).await()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so this fragment holds no views after its view is destroyed.
        _binding = null
    }

    companion object {
        /**
         * Builds the fragment with the two param strings; screens reached by navigation get their
         * passenger key through navArgs instead.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectedAddOnsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
