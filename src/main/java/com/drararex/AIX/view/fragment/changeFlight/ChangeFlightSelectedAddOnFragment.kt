/*
 * Shows and edits the add-ons one passenger has chosen for the selected journey while changing a
 * flight, and sends the whole selection to the server. onCreateView finds the passenger by the
 * navigation argument key, then observes the shared passenger list. Each emission clears the row
 * container, rebuilds the leg adapter and the bundle, baggage, banner, extra-bag and wheelchair
 * rows, and recomputes the total. Delete buttons store the chosen item in
 * ChangeFlightAddOnsViewModel and a type tag in ManageViewModel before opening the shared remove
 * dialog, and edit buttons open the ancillary screen. Continue builds an AddOn request covering
 * every passenger and awaits the booking call.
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
import androidx.lifecycle.lifecycleScope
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
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SsrKeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.addons.UpgradeRequests
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightLegAddOnsAdapter
import com.drararex.AIX.view.fragment.checkinAddons.CheckInSelectedAddOnsFragmentArgs
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Reads and writes state in three view models shared with the activity, so selections made on the
 * ancillary and remove-dialog screens reach this screen when their LiveData emits.
 */
class ChangeFlightSelectedAddOnFragment : Fragment() {

    internal val manageViewModel by sharedViewModel<ManageViewModel>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    internal val changeFlightAddOnsViewModel by sharedViewModel<ChangeFlightAddOnsViewModel>()
    /**
     * Backing field for binding. It is non-null only between onCreateView and onDestroyView, so
     * binding throws outside that window, including in callbacks that run late.
     */
    private var _binding :FragmentSelectedAddOnsBinding? = null

    private val binding:FragmentSelectedAddOnsBinding
        get() = _binding!!

    /**
     * Looked up once in onCreateView; every layout rebuild reads this object's
     * modifiedSelectedAddons rather than looking the passenger up again in the list.
     */
    private lateinit var selectedPassenger: PassengerDetails
    private lateinit var legAddOnsAdapter:ChangeFlightLegAddOnsAdapter
    /**
     * Built in onCreateView around changeFlightAddOnsViewModel, and supplies the selectedJourney
     * and selectedJourneyKey that every row and the total filter by.
     */
    internal lateinit var addOnsService: AddOnSelectionService

    /**
     * Only selectedPassKey is read, to pick the passenger.
     */
    private val args:CheckInSelectedAddOnsFragmentArgs by navArgs()
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectedAddOnsBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.apply {
            getToolBar(getString(R.string.add_ons))
        }


        // Session timeout after 15 minutes
        activity?.let {
            // The callback runs 15 minutes later unless the view is destroyed first, and it
            // captures the activity it saw at creation.
            timeoutHandler.postDelayed(SessionTimeOutRunnable(it), 900000L)
        }
        // Must exist before setupViewModel registers the observer, because the rows and the total
        // built there read it.
        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        // Both !! throw if the passenger list has no value yet or if no passenger has the key from
        // the navigation arguments.
        selectedPassenger =
            changeFlightAddOnsViewModel.passengerDetails.value!!.find { it.passengerKey == args.selectedPassKey }!!

        binding.txtFirstName.text = selectedPassenger.firstName
        binding.txtLastName.text = selectedPassenger.lastName
        setupListener()
        setupViewModel()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeoutHandler.removeCallbacksAndMessages(null)
        // Cleared only after the handler is emptied; any later access through binding throws.
        _binding = null
    }

    private fun setupViewModel() {
        // Observed with the view lifecycle owner, so it stops with the view. Each emission empties
        // the container first because rows are appended, and without that a second emission would
        // duplicate every row.
        changeFlightAddOnsViewModel.passengerDetails.observe(viewLifecycleOwner, Observer {
            binding.containerJourneyItems.removeAllViews()
            makeLayout()
            binding.textTotalFare.text =
                Utils.fareStringCreation(
                    requireContext(),
                    totalAddonsPrice()
                )
        })
    }

    /**
     * The leg adapter fills the recycler, while journey rows go into the separate container.
     */
    private fun makeLayout() {
        setLegJourneyAdapter()
        addJourneySpecificAddOns()
    }

    /**
     * The bundle row comes first, then the baggage, banner, extra-bag and wheelchair rows, in the
     * order they are added.
     */
    private fun addJourneySpecificAddOns() {
        addBundleItems()
        addBaggageItems()
    }

    private fun setLegJourneyAdapter()
    {
        // A new adapter is created on every emission and holds the passenger and journey current
        // at that time.
        val selectedJourney = addOnsService.selectedJourney

        val onAncillaryClick = {
            findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
        }

        // The !! throws if the adapter passes null. "Meals" tags the removal type in
        // ManageViewModel before the shared remove dialog opens.
        val onMealRemove = { selectedSsr: SelectedSsr? ->
            manageViewModel.setNavIndicator("Meals")
            changeFlightAddOnsViewModel.setMealToRemove(selectedSsr!!)
            findNavController().navigate(R.id.manageRemoveMealDialog)
        }

        val onMultiSsrClick = { _: SelectedMultiSsr? ->
        }

        legAddOnsAdapter = ChangeFlightLegAddOnsAdapter(
            addOnsService,
            selectedPassenger,
            changeFlightAddOnsViewModel,
            selectedJourney,
            onAncillaryClick,
            onMealRemove,
            onMultiSsrClick
        )

        binding.recyclerBreakJourney.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = legAddOnsAdapter
        }
    }

    /**
     * Adds one row per journey baggage SSR and per banner SSR keyed by the selected journey, then
     * at most one extra-bag row and one wheelchair row. Each row is inflated with the fragment
     * container as parent but not attached, and is then added through this.binding, because the
     * local binding names the row.
     */
    private fun addBaggageItems() {
        selectedPassenger.modifiedSelectedAddons.journeySsrsMap[addOnsService.selectedJourneyKey]?.forEach {
            val binding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            binding.txtAddOnsTitle.text = it.baggageType
            binding.txtAddOnsDesc.text = it.weight
            binding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), it.price)

            // it is the baggage item of this pass, captured per row, so each delete button stores
            // its own item.
            binding.imgDelete.setOnClickListener { _ ->
                manageViewModel.setNavIndicator("Baggage")
                changeFlightAddOnsViewModel.setBaggageToRemove(it)
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
            binding.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
            }

            this.binding.containerJourneyItems.addView(binding.root)
        }
        selectedPassenger.modifiedSelectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]?.forEach {
            val binding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            binding.txtAddOnsTitle.text = it.bannerTitle
            // Banners show a fixed quantity of one.
            binding.txtAddOnsDesc.text = "1"
            binding.txtAddOnsPrice.text =
                Utils.fareStringCreation(requireContext(), it.price)

            binding.imgDelete.setOnClickListener { _ ->
                manageViewModel.setNavIndicator("Banner")
                changeFlightAddOnsViewModel.setBannerToRemove(it)
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
            binding.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
            }

            this.binding.containerJourneyItems.addView(binding.root)
        }

        // Inflated even when no extra bag is chosen; it is only added inside the if.
        val binding = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.containerJourneyItems,
            false
        )
        val selectedExtraBag =
            selectedPassenger.modifiedSelectedAddons.extraBaggage[addOnsService.selectedJourneyKey]
        // The description shows this count, while the price is the stored extra-bag price as it
        // stands.
        val selectedExtraBagCount =
            selectedPassenger.modifiedSelectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey]

        if (selectedExtraBag != null) {
            binding.txtAddOnsTitle.text =
                selectedExtraBag?.baggageType
            binding.txtAddOnsDesc.text =
                selectedExtraBagCount.toString()
            binding.txtAddOnsPrice.text =
                Utils.fareStringCreation(
                    requireContext(),
                    selectedExtraBag.price
                )

            binding.imgDelete.setOnClickListener {
                manageViewModel.setNavIndicator("ExtraBaggage")
                changeFlightAddOnsViewModel.setBaggageToRemove(selectedExtraBag)
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
            binding.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
            }

            this.binding.containerJourneyItems.addView(binding.root)
        }

        // let runs even on a null entry, so the null and empty checks inside decide. Only the
        // first wheelchair entry is shown, and its price !! throws if that price is null.
        selectedPassenger.modifiedSelectedAddons.wheelchairMap[addOnsService.selectedJourneyKey].let { selectedWheelchair ->
            if (selectedWheelchair!=null&&selectedWheelchair.isNotEmpty()) {
                val binding = ItemAddonsLegDescBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    this.binding.containerJourneyItems,
                    false
                )
                binding.txtAddOnsTitle.text =
                    selectedWheelchair[0].name
                binding.txtAddOnsDesc.text = ""
                binding.txtAddOnsPrice.text =
                    Utils.fareStringCreation(
                        requireContext(),
                        selectedWheelchair[0].price!!
                    )
                binding.imgDelete.setOnClickListener {
                    manageViewModel.setNavIndicator("Wheelchair")
                    findNavController().navigate(R.id.manageRemoveMealDialog)
                    changeFlightAddOnsViewModel.setWheelchairToRemove(selectedWheelchair[0])
                }
                binding.imgEdit.setOnClickListener {
                    findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
                }
                this.binding.containerJourneyItems.addView(binding.root)
            }
        }

    }

    /**
     * Shows one row when a pack is stored for the selected journey key, with a fixed title and the
     * pack card title. The price is the first price of the first pricesByJourney entry;
     * elementAt(0) and [0] throw if either is empty.
     */
    private fun addBundleItems() {
        selectedPassenger.modifiedSelectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]?.let {
            val binding = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false
            )
            binding.txtAddOnsTitle.text = "Super Saver Pack"
            binding.txtAddOnsDesc.text = it.packCard.packsTitle
            binding.txtAddOnsPrice.text =
                Utils.fareStringCreation(
                    requireContext(),
                    it.bundleDdata.pricesByJourney.values.elementAt(0).prices[0].totalPrice
                )

            binding.imgDelete.setOnClickListener { _ ->
                manageViewModel.setNavIndicator("Bundle")
                changeFlightAddOnsViewModel.setBundleToRemove(it)
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
            binding.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
            }

            this.binding.containerJourneyItems.addView(binding.root)

        }

    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            // The request runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed. A saved selection returns to the previous screen; a failure
            // shows the session dialog or the alert, as the ancillary screen's Continue does.
            lifecycleScope.launch {
                val resource = registerSSrsBundlesToServer()
                // 401 is checked before status, so an expired session shows the session dialog
                // whatever the status is.
                if (resource.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (resource.status == Status.SUCCESS) {
                    findNavController().popBackStack()
                } else {
                    findNavController().navigate(R.id.dialogAlertManage)
                }
            }
        }
    }

    /**
     * Sums add-on prices over every passenger in the list, not only the selected one, limited to
     * the selected journey. It counts leg SSRs on its legs, matching banners, journey SSRs, each
     * bundle's first price for the journey key, the extra bag once and the first wheelchair.
     * Example: two passengers, each with a 500 leg meal and a 1000 journey baggage, total 3000.0.
     * An empty or valueless list gives 0.0.
     */
    private fun totalAddonsPrice(): Double {
        var totalPrice = 0.0

        changeFlightAddOnsViewModel.passengerDetails.value?.forEach {
            it.modifiedSelectedAddons.legSsrsMap.forEach { (legKey, selectedSsrs) ->
                if (addOnsService.selectedJourney.legKeys.contains(legKey)) {
                    selectedSsrs.forEach {
                        totalPrice += it.price
                    }
                }

            }
            it.modifiedSelectedAddons.journeyBannerSsrsMap.forEach { (journeyKey, selectedBanners) ->
                if (addOnsService.selectedJourney.journeyKey.contains(journeyKey)) {
                    selectedBanners.forEach {
                        totalPrice += it.price
                    }
                }

            }
            it.modifiedSelectedAddons.journeySsrsMap[addOnsService.selectedJourneyKey]?.forEach {
                totalPrice += it.price
            }
            // Every stored pack is read, but only its price for the selected journey key counts;
            // any missing link in the chain adds 0.0.
            it.modifiedSelectedAddons.bundlePackMap.values.forEach {
                val price =
                    it?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(
                        0
                    )?.totalPrice ?: 0.0
                totalPrice += price
            }
            // The extra bag is counted once at its stored price.
            var price = it.modifiedSelectedAddons.extraBaggage[addOnsService.selectedJourneyKey]
            if (price !=null)
                totalPrice += price.price
            it.modifiedSelectedAddons.wheelchairMap[addOnsService.selectedJourneyKey]?.firstOrNull()?.price?.let { wheelchairPrice ->
                totalPrice += wheelchairPrice
            }

        }

        return totalPrice
    }

    /**
     * Builds one Bundles per passenger and one Ssrs, wraps them with the anonymous token and
     * awaits the booking call. It throws if the passenger list is null or empty, since ssrs then
     * stays null, or if the token is missing.
     */
    internal suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        var ssrs: Ssrs? = null
        // Any code other than "DEL" maps to "ADD", and only the DELETE path adds to keyList, which
        // is shared by every Ssrs built here.
        val keyList = mutableListOf<KeyX>()
        val ssrsBuilder: (PassengerDetails, String) -> Ssrs = { passengerAvail, code ->
            val action = if (code == "DEL") "DELETE" else "ADD"

            if (action == "DELETE") {
                // Only upgradable SSRs on the selected journey's legs are queued for deletion,
                // each as a KeyX with the fixed first two values.
                passengerAvail.modifiedSelectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.forEach { (_, legUpgradable) ->
                    var key = legUpgradable.ssrKey
                    keyList.add(KeyX(1, "", action, key))
                }

            }

            val ssr = Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(),
                false,
                keyList
            )
            ssr
        }

        // Every call builds a fresh list holding only the given passenger's ALC keys.
        var upgradeKeyCollector: (PassengerDetails) -> MutableList<SsrKeyX> =
            { p ->
                val upgradeSsrList = mutableListOf<SsrKeyX>()
                p.modifiedSelectedAddons.legSsrsMap.forEach { (_, ssr) ->
                    ssr.forEach { selected: SelectedSsr? ->
                        if (selected?.ssrCode == "ALC") {
                            upgradeSsrList.add(SsrKeyX(0, "", selected?.ssrKey ?: ""))
                        }
                    }
                }

                upgradeSsrList
            }

        var bundleList = mutableListOf<Bundles>()
        changeFlightAddOnsViewModel.passengerDetails.value?.forEach { passenger ->
            val key = if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD)
                searchFlightViewModel.computeJourneyKey(
                    CalendarSelectionState.ONWARD
                )
            else if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN)
                searchFlightViewModel.computeJourneyKey(
                    CalendarSelectionState.RETURN
                )
            else
                ""
            val bundleCode =
                passenger.modifiedSelectedAddons.bundlePackMap[key]?.bundleDdata?.bundleCode
            // A passenger with no pack for the key gets DEL, which makes ssrsBuilder queue
            // deletion of that passenger's upgradable keys; the Bundles action stays ADD either
            // way.
            val code =
                if (bundleCode == null) "DEL" else bundleCode

            // ssrs is overwritten on each pass, but every Ssrs shares keyList, so the one sent
            // carries the keys of all passengers.
            ssrs = ssrsBuilder(passenger, code)

            var pass = listOf(passenger.passengerKey)

            // This passenger's ALC keys only.
            val upgradeKeys = upgradeKeyCollector(passenger)
            // UpgradeRequests is attached only when the passenger has ALC keys. Example: passenger
            // A with a pack and one ALC key, and B with neither, gives [Bundles(A's code, key,
            // ADD, [A], upgrades with A's key), Bundles(DEL, key, ADD, [B])].
            var bundle = if (upgradeKeys.isNotEmpty())
                Bundles(
                    code,
                    key.toString(),
                    "ADD",
                    pass,
                    UpgradeRequests(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        false,
                        upgradeKeys
                    )
                )
            else
                Bundles(code, key.toString(), "ADD", pass)
            bundleList.add(bundle)
        }

        var addOn = AddOn(
            bundleList,
            ssrs!!
        )

        val addOnRequestWrapper =
            AddOnRequestWrapper(
                addOn,
                AnalyticsUtils.checkInViewModel.withPnrData.value?.data?.anonymousToken!!
            )
        // await suspends until the booking request completes, and its Resource goes back to the
        // Continue handler.
        return AnalyticsUtils.bookingViewModel.addOn(addOnRequestWrapper).await()
    }

}
