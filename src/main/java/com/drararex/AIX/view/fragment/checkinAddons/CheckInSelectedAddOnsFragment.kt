/*
 * Shows the add-ons one check-in passenger has chosen for the selected journey, and sends that
 * passenger's bundle and SSR choices to the server. onCreateView finds the passenger by the
 * navigation argument's key and starts a payment-amount fetch with the PNR's anonymous token. It
 * then registers observers that rebuild the add-on list whenever passenger details change and show
 * the balance due. Each rebuilt row links to a removal dialog, after the type is set on
 * ManageViewModel, or to the ancillary screen. registerSSrsBundlesToServer turns the same
 * selections into an AddOn request and awaits BookingViewModel's result.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.LegAddOnsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The view models are obtained with Koin's sharedViewModel, so their state is shared with other
 * fragments of the same activity, such as the removal dialog and the ancillary screen.
 */
class CheckInSelectedAddOnsFragment : Fragment() {
    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView, and
     * binding's !! throws outside that window.
     */
    private var _binding: FragmentSelectedAddOnsBinding? = null
    internal val binding get() = _binding!!
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private lateinit var legAddOnsAdapter: LegAddOnsAdapter
    /**
     * Assigned in onCreateView; registerSSrsBundlesToServer and every layout method read
     * selectedJourneyKey, selectedJourney or selectedPassenger from it, so they must run after the
     * view is created.
     */
    internal lateinit var addOnsService: AddOnSelectionService
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val args: CheckInSelectedAddOnsFragmentArgs by navArgs()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Holds the object found once at view creation; later layout rebuilds read this reference
     * rather than searching the passenger list again.
     */
    private lateinit var selectedPassenger: PassengerDetails
    internal var isDeleted = false
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectedAddOnsBinding.inflate(inflater, container, false)

        // A fresh service is built on each view creation, wrapping the shared AddOnsViewModel.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))

        // Both !! throw if the passenger list has no value yet or no passenger has the key passed
        // in the navigation arguments.
        selectedPassenger =
            addOnsViewModel.getPassengerDetails().value!!.find { it.passengerKey == args.selectedPassKey }!!

        binding.txtFirstName.text = selectedPassenger.firstName
        binding.txtLastName.text = selectedPassenger.lastName

        val recordLocator =
            checkInViewModel.withPnrData.value?.data
        val token = recordLocator?.anonymousToken
        // Throws if no PNR data has loaded; the result is not returned here but arrives through
        // the bookingPaymentAmountV2 observer set up in setupViewModel.
        checkInViewModel.fetchPaymentAmountV2(token!!)

        val tag: String = AAIAppHelper.screenView
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            tag,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass,2)
        )

        setupListener()
        // LiveData delivers its current value once the view lifecycle is started, so the first
        // layout is built by this observer rather than directly in onCreateView.
        setupViewModel()
        return binding.root
    }

    private fun setupViewModel() {
        //Observe changes in PassengerDetails dynamically
        addOnsViewModel.getPassengerDetails().observe(viewLifecycleOwner) {
            // makeLayout appends every journey row again on each change, so the container is
            // emptied first to avoid duplicate rows.
            binding.containerJourneyItems.removeAllViews()
            makeLayout()
        }

        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // balanceDue!! throws if a successful response lacks a breakdown.
                    binding.textTotalFare.text =
                        Utils.fareStringCreation(requireContext(), resource.data?.breakdown?.balanceDue!!)
                }

                // CODE and ERROR are handled alike: only 401 shows the session time-out dialog,
                // and any other code is ignored.
                Status.CODE -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun makeLayout() {
        // The adapter is rebuilt on every passenger-details change, before the journey rows are
        // appended below it.
        setLegJourneyAdapter()

//        Setup for Journey Specific Add-ons
        addJourneySpecificAddOns()
    }

    private fun addJourneySpecificAddOns() {
        addBundleItems()
        addBaggageItems()

    }

    private fun addBundleItems() {
        // Looks up the bundle by the selected journey key; with no entry, no bundle row is added.
        val bundle = selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]
        bundle?.let {
            val liftPassView = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                ), binding.containerJourneyItems, false
            )
            liftPassView.txtAddOnsTitle.text = "Super Saver Pack"
            liftPassView.txtAddOnsDesc.text = bundle.packCard.packsTitle
            it.bundleDdata.pricesByJourney.values.elementAt(0).prices[0].taxTotal
            // Shows totalPrice plus taxTotal of the first price of the first journey entry, e.g.
            // 500 + 90 gives 590; an empty journey map or price list throws.
            liftPassView.txtAddOnsPrice.text = Utils.fareStringCreation(
                requireContext(),
                it.bundleDdata.pricesByJourney.values.elementAt(0).prices[0].totalPrice + it.bundleDdata.pricesByJourney.values.elementAt(
                    0
                ).prices[0].taxTotal,
                false,
                true
            )

            liftPassView.imgDelete.setOnClickListener {
                // Only the type string is stored before navigating; unlike the meal and wheelchair
                // rows, no specific item is passed on.
                manageViewModel.setNavIndicator("Bundle")
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }

            liftPassView.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
            }

            binding.containerJourneyItems.addView(liftPassView.root)
        } ?: Unit
    }

    private fun addBaggageItems() {
        // Adds one row per baggage SSR stored for the selected journey.
        selectedPassenger.selectedAddons.journeySsrsMap[addOnsService.selectedJourneyKey]
            ?.let { baggageList ->
                baggageList.forEach { item ->
                    val itemView = ItemAddonsLegDescBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.containerJourneyItems,
                        false
                    ).apply {
                        txtAddOnsTitle.text = item.baggageType
                        txtAddOnsDesc.text = item.weight
                        txtAddOnsPrice.text = Utils.fareStringCreation(
                            requireContext(),
                            item.price,
                            false,
                            true
                        )
                        imgDelete.setOnClickListener {
                            manageViewModel.setNavIndicator("Baggage")
                            findNavController().navigate(R.id.manageRemoveMealDialog)
                        }
                        imgEdit.setOnClickListener {
                            findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
                        }
                    }
                    binding.containerJourneyItems.addView(itemView.root)
                }
            }


        selectedPassenger.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.let {
            for (bannerSsr in it) {
                val itemView = ItemAddonsLegDescBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.containerJourneyItems,
                    false
                ).apply {
                    txtAddOnsTitle.text = bannerSsr.bannerTitle
                    // The description holds a fixed quantity of one for each banner SSR row.
                    txtAddOnsDesc.text = "1"
                    txtAddOnsPrice.text = Utils.fareStringCreation(
                        requireContext(),
                        bannerSsr.price,
                        false,
                        true
                    )
                    imgDelete.setOnClickListener {
                        manageViewModel.setNavIndicator("Banner")
                        findNavController().navigate(R.id.manageRemoveMealDialog)
                    }
                    imgEdit.setOnClickListener {
                        findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
                    }
                }
                binding.containerJourneyItems.addView(itemView.root)
            }
        }

        // Inflated without being attached; the row is added only if extra baggage exists for the
        // selected journey.
        val itemView = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.containerJourneyItems,
            false
        )
        selectedPassenger.selectedAddons.extraBaggage[addOnsService.selectedJourneyKey]?.let { bagg ->
            val itemCount =
                selectedPassenger.selectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey]

            itemView.txtAddOnsTitle.text = bagg.baggageType
            itemView.txtAddOnsDesc.text = itemCount.toString()
            itemView.txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), bagg.price, false, true)
            itemView.imgDelete.setOnClickListener {
                manageViewModel.setNavIndicator("Baggage")
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
            // Default (included) extra baggage can't be removed
            if (selectedPassenger.selectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey] == selectedPassenger.defaultSelectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey]) {
                // Worked example: if the default count for this journey is 1 and the selected
                // count is 1, delete is disabled; at a selected count of 2 it stays enabled. A
                // disabled view ignores the click listener set above.
                itemView.imgDelete.isEnabled = false
            }

            itemView.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
            }
            binding.containerJourneyItems.addView(itemView.root)
        }

        selectedPassenger.selectedAddons.wheelchairMap[addOnsService.selectedJourneyKey]?.let { wheelchairList ->
            if (wheelchairList.isNotEmpty()) {
                // Only the first wheelchair entry is shown, and price!! throws if that entry has
                // no price.
                val wheelchairView = ItemAddonsLegDescBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.containerJourneyItems,
                    false
                )
                wheelchairView.txtAddOnsTitle.text = wheelchairList[0].name
                wheelchairView.txtAddOnsDesc.text = ""
                wheelchairView.txtAddOnsPrice.text = Utils.fareStringCreation(
                    requireContext(),
                    wheelchairList[0].price!!,
                    false,
                    true
                )

                wheelchairView.imgDelete.setOnClickListener {
                    manageViewModel.setNavIndicator("Wheelchair")
                    findNavController().navigate(R.id.manageRemoveMealDialog)
                    // The wheelchair to remove is stored after navigation has been requested, not
                    // before as in the meal callback.
                    addOnsViewModel.setWheelchairToRemove(wheelchairList[0])

                }

                wheelchairView.imgEdit.setOnClickListener {
                    findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
                }

                binding.containerJourneyItems.addView(wheelchairView.root)
            }
        }
    }

    private fun setLegJourneyAdapter() {
        val selectedJourney = addOnsService.selectedJourney

            // Callbacks, in order: edit opens the ancillary screen, meal removal stores the SSR
            // and then opens the removal dialog, and the third does nothing.
            legAddOnsAdapter = LegAddOnsAdapter(
                addOnsService,
                selectedPassenger,
                addOnsViewModel,
                    selectedJourney,
                {
                    findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
                },
                { ssr ->
                    manageViewModel.setNavIndicator("Meals")
                    addOnsViewModel.setMealToRemove(ssr)
                    findNavController().navigate(R.id.manageRemoveMealDialog)
                },
                { }
            )

            binding.recyclerBreakJourney.also {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = legAddOnsAdapter
            }
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is torn down, and the binding is nulled last so
        // binding stays usable until then.
        binding.recyclerBreakJourney.adapter = null
        super.onDestroyView()
        _binding = null
    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            // Continue only returns to the previous screen; nothing is sent to the server from
            // here.
            findNavController().popBackStack()
        }
    }

    /**
     * Suspends until BookingViewModel's deferred result completes; an operation of "DELETE" always
     * sends the bundle code "DEL".
     */
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {
        // Collects SSR keys from every journey and leg in the passenger's selections, not just the
        // selected journey, each with count 1. Meals contribute their ssrCode, the others their
        // ssrKey, and a null key becomes an empty string.
        fun passengerSsrKeys(passenger: PassengerDetails): MutableList<SsrKeyX> {
            val ssrKeyXList = mutableListOf<SsrKeyX>() // Start with an empty mutable list

            // Copy the selected meal ssr keys (per leg)
            passenger.selectedAddons.legSsrsMap.values.flatten().forEach {
                ssrKeyXList.add(SsrKeyX(1, "", it.ssrCode))
            }

            // Copy the extra baggage
            passenger.selectedAddons.extraBaggage.values.forEachIndexed { _, baggageDetails ->
                ssrKeyXList.add(SsrKeyX(1, "", baggageDetails?.ssrKey ?: ""))
            }

            passenger.selectedAddons.journeySsrsMap.values.forEach {
                ssrKeyXList.addAll(it.map { ssr ->
                    SsrKeyX(1, "", ssr.ssrKey ?: "")
                }.toMutableList())
            }

            passenger.selectedAddons.journeyBannerSsrsMap.values.forEach {
                ssrKeyXList.addAll(it.map { ssr -> SsrKeyX(1, "", ssr.ssrKey) })
            }

            // Copy the selected wheelChair ssr keys (airport lounges are banner SSRs, copied above)
            passenger.selectedAddons.wheelchairMap.values.forEach {
                ssrKeyXList.addAll(it.map { ssr -> SsrKeyX(1, "", ssr.ssrKey ?: "") })
            }

            return ssrKeyXList // Return the mutable list directly
        }

        // Builds delete keys only when bundleCode is "DEL"; for any other code it returns an Ssrs
        // with an empty key list.
        fun buildSsrs(passengerAvail: PassengerDetails, bundleCode: String): Ssrs {
            val code = if (bundleCode == "DEL") "DELETE" else ""
            val ssrKeyXList = mutableListOf<KeyX>() // Start with an empty mutable list
            if (code == "DELETE") {

                // Only upgradable SSRs on legs of the selected journey are included.
                for ((segmentKey, segmentValue) in passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }) {
                    // Each upgradable leg of the selected journey adds one key carrying the
                    // "DELETE" code and a count of 1.
                    val keyX = KeyX(1, "", code, segmentValue.ssrKey)
                    ssrKeyXList.add(keyX) // Add to the mutable ssrKeyXList
                }

                // A second pass over the same legs adds a delete key for each leg's complimentary
                // drink, found through the service by SSR code; any exception is printed and that
                // leg is skipped.
                for ((segmentKey, segmentValue) in passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }) {
                    try {
                        if (segmentValue.compDrinkSsr != null) {
                            val keyX = KeyX(
                                1,
                                "",
                                code,
                                addOnsService.findCompDrinkSsrKey(segmentValue.compDrinkSsr?.ssrCode ?: "") ?: ""
                            )
                            ssrKeyXList.add(keyX)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The currency code is read through Utils.getString under the "CurrencyCode" key; the
            // same lookup is used for every Ssrs and UpgradeRequests built here.
            return Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(),
                false,
                ssrKeyXList
            )
        }

        val bundlesMutableList = mutableListOf<Bundles>()
        var bundleCode: String? = null
        // If the selected state is neither ONWARD nor RETURN the key is "", which finds no bundle
        // and so leads to "DEL".
        val journeyStateKey =
            when (addOnsViewModel.selectedJourneyState.value) {
                CalendarSelectionState.ONWARD -> {
                    checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                }
                CalendarSelectionState.RETURN -> {
                    checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
                }

                else -> ""
            }

        val currentJourneyState = journeyStateKey

        // Example: with operation "ADD" and a bundle whose code is present on the current journey,
        // that code is sent; with no bundle, or with operation "DELETE", the code becomes "DEL".
        bundleCode = if (operation != "DELETE") {
            if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap[currentJourneyState]?.bundleDdata?.bundleCode != null) {
                addOnsService.selectedPassenger.selectedAddons.bundlePackMap[currentJourneyState]?.bundleDdata?.bundleCode.toString()
            } else {
                if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap[currentJourneyState]?.bundleDdata?.bundleCode == null) {
                    "DEL"
                } else {
                    ""
                }
            }
        } else {
            "DEL"
        }

        var ssrsMutable: MutableList<SsrKeyX> = mutableListOf()
        var ssrs: Ssrs? = null
        // The paths exclude each other: "DEL" fills only the Ssrs delete list, and any other code
        // fills only the passenger SSR keys.
        if (bundleCode == "DEL") {
            ssrs = buildSsrs(addOnsService.selectedPassenger, bundleCode)
        } else {
            ssrsMutable = passengerSsrKeys(addOnsService.selectedPassenger)
        }
        // When keys were collected, the bundle carries them as upgrade requests; the action stays
        // "ADD" in both branches, even when the code is "DEL".
        val bundles = if (ssrsMutable.isNotEmpty()) {
            Bundles(
                bundleCode,
                currentJourneyState.toString(),
                "ADD",
                listOf(addOnsService.selectedPassenger.passengerKey),
                UpgradeRequests(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    false,
                    passengerSsrKeys(addOnsService.selectedPassenger)
                )
            )
        } else {
            Bundles(
                bundleCode,
                currentJourneyState.toString(), "ADD",
                listOf(addOnsService.selectedPassenger.passengerKey)
            )
        }

        bundlesMutableList.add(bundles)

        // Makes sure the request always has an Ssrs, with an empty key list when the delete path
        // was not taken.
        if (ssrs == null) {
            ssrs = Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(),
                false,
                mutableListOf()
            )
        }
        val addOn = AddOn(bundlesMutableList, ssrs)

        val recordLocator =
            checkInViewModel.withPnrData.value?.data
        val token = recordLocator?.anonymousToken
        // Throws if no PNR data or anonymous token is available.
        val addOnRequestWrapper = AddOnRequestWrapper(addOn, token!!)

        // The request is started through BookingViewModel, and its deferred result is awaited and
        // returned as is.
        val retuning = bookingViewModel.addOn(addOnRequestWrapper)
        return retuning.await()
    }
}
