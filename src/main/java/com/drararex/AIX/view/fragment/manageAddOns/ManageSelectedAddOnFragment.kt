/*
 * Shows the add-ons that one passenger has chosen for the journey picked in the manage-booking
 * flow, and sends bundle changes for that journey to the server. onCreateView finds the passenger
 * named by the navigation argument and then observes the shared passenger details. On each
 * emission it rebuilds the list: a RecyclerView for leg add-ons, followed by inflated rows for the
 * bundle, baggage, banner, extra baggage and wheelchair items. The delete icons on these rows
 * record a nav indicator in ManageViewModel and open the remove dialog, and the edit icons open
 * the ancillary screen. A separate observer shows the balance due, and registerSSrsBundlesToServer
 * builds an add-on request from the same selection state and awaits the result.
 */
package com.drararex.AIX.view.fragment.manageAddOns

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
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.LegAddOnsAdapter
import com.drararex.AIX.view.adapters.addons.SelectedAddOnsAdapter
import com.drararex.AIX.view.fragment.checkinAddons.CheckInSelectedAddOnsFragmentArgs
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageSelectedAddOnFragment : Fragment() {
    private val manageViewModel : ManageViewModel by sharedViewModel()
    private val passengerKeys : MutableList<String> = mutableListOf()
    private val pfname : MutableList<String> = mutableListOf()
    private val plname : MutableList<String> = mutableListOf()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val checkInViewModel : CheckInViewModel by sharedViewModel()
    private val bookingViewModel : BookingViewModel by sharedViewModel()
    /**
     * The arguments use the check-in screen's generated args class, and selectedPassKey must match
     * a passenger key in the shared passenger list.
     */
    private val args: CheckInSelectedAddOnsFragmentArgs by navArgs()
    private var _binding: FragmentSelectedAddOnsBinding? = null
    private lateinit var selectedPassenger : PassengerDetails
    private var selectedAddOnsAdapter : SelectedAddOnsAdapter ?= null
    private lateinit var legAddOnsAdapter: LegAddOnsAdapter
    private var param1: String? = null
    private var param2: String? = null
    /**
     * This is created in onCreateView from the shared AddOnsViewModel, and its selectedJourney and
     * selectedJourneyKey decide which journey every row and request uses, so reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var addOnsService: AddOnSelectionService

    /**
     * This is valid only between onCreateView and onDestroyView, and it throws a
     * NullPointerException at any other time.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSelectedAddOnsBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))

        // screen view tracker
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this::class.java,
                0
            )
        )

        // Both !! throw if the passenger list is not loaded yet or if no passenger has the key
        // from the arguments, so this passenger must be set before setupViewModel, whose observer
        // reads it at once if the LiveData already holds a value.
        selectedPassenger = addOnsViewModel.getPassengerDetails().value!!.find { it.passengerKey == args.selectedPassKey }!!
        binding.txtFirstName.text = selectedPassenger.firstName
        binding.txtLastName.text = selectedPassenger.lastName
        binding.imgFareDropDown.visibility = View.GONE
        setupListener()
        setupViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view hierarchy, and binding then throws
        // until the next onCreateView.
        _binding = null
    }

    private fun setupViewModel() {
        addOnsViewModel.getPassengerDetails().observe(viewLifecycleOwner){
            // Old rows are removed first, otherwise each emission would append a duplicate set;
            // the new rows are built from the passenger object captured in onCreateView, not from
            // the emitted list.
            binding.containerJourneyItems.removeAllViews()
            makeLayout()
        }

        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.SUCCESS -> {
                    // The !! throws if a successful response has no breakdown or balance due.
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),
                        it.data?.breakdown?.balanceDue!!
                    )
                }
                Status.ERROR -> {
                    // A 401 code under either ERROR or CODE status opens the session-timeout
                    // dialog, and every other code is ignored.
                    if (it.code== 401){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.CODE -> {
                    if (it.code== 401){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                else -> {}
            }
        }


    }


    private  fun makeLayout() {
        // The leg adapter is recreated on every emission, and the bundle rows are appended before
        // the baggage rows, which sets their display order.
        setLegJourneyAdapter()
        addJourneySpecificAddOns()
    }

    private fun addJourneySpecificAddOns() {
        addBundleItems()
        addBaggageItems()

    }

    private fun setLegJourneyAdapter() {
        // The first callback opens the ancillary screen for editing, the second records "Meals"
        // and the meal to remove before opening the remove dialog, and the third does nothing.
        legAddOnsAdapter = LegAddOnsAdapter(addOnsService,
            selectedPassenger,addOnsViewModel,addOnsService.selectedJourney,
            {
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            },{
                manageViewModel.setNavIndicator("Meals")
                addOnsViewModel.setMealToRemove(it)
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }
        ,{
            })

        binding.recyclerBreakJourney.apply {
            layoutManager= LinearLayoutManager(requireContext())
            adapter = legAddOnsAdapter
        }
    }

    private fun addBaggageItems() {

        // One row is inflated for each SSR stored under the journey key, and a missing key yields
        // no rows.
        selectedPassenger.selectedAddons.journeySsrsMap[addOnsService.selectedJourneyKey]?.forEach { selectedSsr ->

            val extraBaggageItemView = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false)
            extraBaggageItemView.txtAddOnsTitle.text = selectedSsr.baggageType
            extraBaggageItemView.txtAddOnsDesc.text = selectedSsr.weight
            extraBaggageItemView.txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), selectedSsr.price, false, true, false)

            Utils.write("price=="+selectedSsr.price.toInt())

            extraBaggageItemView.imgDelete.setOnClickListener {
                // Unlike the wheelchair row, no specific item is handed to the view model here;
                // only the "Baggage" indicator is set.
                manageViewModel.setNavIndicator("Baggage")
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }

            extraBaggageItemView.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            }

            binding.containerJourneyItems.addView(extraBaggageItemView.root)
        }

        selectedPassenger.selectedAddons.journeyBannerSsrsMap[addOnsService.selectedJourneyKey] ?.forEach { selectedSsr ->

            val extraBaggageItemView = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false)
            extraBaggageItemView.txtAddOnsTitle.text = selectedSsr.bannerTitle
            // Banner rows always show a quantity of "1".
            extraBaggageItemView.txtAddOnsDesc.text = "1"
            extraBaggageItemView.txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), selectedSsr.price, false, true, false)

            Utils.write("price=="+selectedSsr.price.toInt())

            extraBaggageItemView.imgDelete.setOnClickListener {
                manageViewModel.setNavIndicator("Banner")
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }

            extraBaggageItemView.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            }

            binding.containerJourneyItems.addView(extraBaggageItemView.root)
        }


        //Extra Baggage
        val extraBaggageView = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.containerJourneyItems,
            false)

        selectedPassenger.selectedAddons.extraBaggage[addOnsService.selectedJourneyKey]?.let { baggageSelected ->
            selectedPassenger.selectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey].let { extraBaggageCount ->

                extraBaggageView.txtAddOnsTitle.text = baggageSelected!!.baggageType
                extraBaggageView.txtAddOnsDesc.text = "${extraBaggageCount}"
                extraBaggageView.txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), baggageSelected!!.price, false, true, false)

                extraBaggageView.imgDelete.setOnClickListener {
                    manageViewModel.setNavIndicator("ExtraBaggage")
                    findNavController().navigate(R.id.manageRemoveMealDialog)
                }

                // Deleting is not allowed while the count equals the originally booked one
                if (selectedPassenger.selectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey] == selectedPassenger.defaultSelectedAddons.extraBaggageCount[addOnsService.selectedJourneyKey]){
                    // For example, if 2 extra bags were booked and the count is still 2, delete is
                    // disabled; if the count is 3, it stays enabled.
                    extraBaggageView.imgDelete.isEnabled = false
                }
                extraBaggageView.imgEdit.setOnClickListener {
                    findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
                }

                binding.containerJourneyItems.addView(extraBaggageView.root)
            }
        }


        //Wheelchair Baggage
        selectedPassenger.selectedAddons.wheelchairMap[addOnsService.selectedJourneyKey]?.let { selectedWheelchair ->

            if (selectedWheelchair?.isNotEmpty() == true) {
                val wheelchairView = ItemAddonsLegDescBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.containerJourneyItems,
                    false)
                wheelchairView.txtAddOnsTitle.text = selectedWheelchair[0].name
                wheelchairView.txtAddOnsDesc.text = ""
                wheelchairView.txtAddOnsPrice.text= Utils.fareStringCreation(requireContext(),selectedWheelchair[0].price!!, false, true, false)

                wheelchairView.imgDelete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        manageViewModel.setNavIndicator("Wheelchair")
                        findNavController().navigate(R.id.manageRemoveMealDialog)
                        // Navigation is requested before the wheelchair to remove is stored, and
                        // both steps happen within the same click.
                        addOnsViewModel.setWheelchairToRemove(selectedWheelchair[0])
                    }
                })
                wheelchairView.imgEdit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        findNavController().navigate(R.id.manageAddOnsAncillaryFragment)

                    }
                })
                binding.containerJourneyItems.addView(wheelchairView.root)
            }
        }


    }

    private fun addBundleItems() {
        selectedPassenger.selectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]?.let { selectedBundle ->

            val extraBaggageItemView = ItemAddonsLegDescBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.containerJourneyItems,
                false)
            // The title is fixed text, and the price comes from the first journey entry in
            // pricesByJourney and its first price, so either list being empty throws.
            extraBaggageItemView.txtAddOnsTitle.text = "Super Saver Pack"
            extraBaggageItemView.txtAddOnsDesc.text = selectedBundle.packCard.packsTitle
            extraBaggageItemView.txtAddOnsPrice.text = Utils.fareStringCreation(requireContext(), selectedBundle.bundleDdata.pricesByJourney.values.elementAt(0).prices[0].totalPrice, false, true, false)

            extraBaggageItemView.imgDelete.setOnClickListener {
                manageViewModel.setNavIndicator("Bundle")
                findNavController().navigate(R.id.manageRemoveMealDialog)
            }

            extraBaggageItemView.imgEdit.setOnClickListener {
                findNavController().navigate(R.id.manageAddOnsAncillaryFragment)
            }

            binding.containerJourneyItems.addView(extraBaggageItemView.root)

        }
    }





    private fun setupListener() {

        binding.btnContinue.setOnClickListener {
            // Continue only returns to the previous screen; nothing is submitted from here.
            findNavController().navigateUp()
        }
    }

    internal var isDeleted = false

    /**
     * The result depends on the operation and the journey's bundle code: for example, a "DELETE"
     * operation gives code "DEL" and a set of SSR delete keys, while an operation of "ADD" with
     * bundle code "X" sends "X" and empty SSRs; the call suspends until the booking view model's
     * response arrives.
     */
    internal suspend fun registerSSrsBundlesToServer(operation: String): Resource<AddOnResponse> {
        // This always returns an empty list, so ssrKeyList stays empty and the Bundles branch
        // without UpgradeRequests is the one taken.
        val upgradeSsrKeys = { _: PassengerDetails -> mutableListOf<SsrKeyX>() }

        // On a bundle delete, every upgradable SSR of the selected journey's legs and its
        // complimentary drink are sent with the operation
        val buildSsrs = { passengerAvail: PassengerDetails, code: String ->
            val ssrOperation = if (code == "DEL") "DELETE" else ""
            val keyList: MutableList<KeyX> = mutableListOf()
            if (ssrOperation == "DELETE") {
                // Each upgradable SSR on a leg of this journey is added as a key with quantity 1,
                // carrying the "DELETE" operation derived from the code.
                passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.values.forEach {
                    keyList.add(KeyX(1, "", ssrOperation, it.ssrKey))
                }
                // A second pass adds the complimentary drink key for each leg SSR that has one,
                // and a failing lookup is printed and skipped so the other keys are still sent; a
                // missing key becomes an empty string.
                passengerAvail.selectedAddons.legUpgradableSsrsMap.filterKeys { it in addOnsService.selectedJourney.legKeys }.values.forEach {
                    try {
                        if (it.compDrinkSsr != null) {
                            keyList.add(KeyX(1, "", ssrOperation, addOnsService.findCompDrinkSsrKey(it.compDrinkSsr?.ssrCode.orEmpty()).orEmpty()))

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList)
        }

        // The key is computed from the onward or return selection state, and any other state
        // leaves it empty.
        val journeyKey = if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
        } else {
            ""
        }

        // When the operation is not "DELETE" and the journey has no bundle code, the code becomes
        // "DEL"; otherwise the journey's stored bundle code is sent as text.
        val interpretCode = if (operation != "DELETE") {
            if (addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode == null) {
                if(addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode == null){
                    "DEL"
                }else{
                    ""
                }
            } else {
                addOnsService.selectedPassenger.selectedAddons.bundlePackMap[journeyKey]?.bundleDdata?.bundleCode.toString()
            }
        } else {
            "DEL"
        }


        var ssrKeyList: List<SsrKeyX> = mutableListOf()
        var ssrs: Ssrs? = null
        // For example, with code "DEL" the SSRs are built with delete keys, while with code "X"
        // only the always-empty upgrade key list is used.
        if (interpretCode == "DEL") {
            ssrs = buildSsrs(addOnsService.selectedPassenger, interpretCode)
        } else {
            ssrKeyList = upgradeSsrKeys(addOnsService.selectedPassenger)
        }

        val bundleList = mutableListOf<Bundles>()
        // Exactly one Bundles entry is sent, always with the action "ADD"; a delete is carried by
        // the "DEL" code and the SSR keys.
        bundleList.add(
            if (ssrKeyList.isNotEmpty()) {
                Bundles(
                    interpretCode, journeyKey.toString(), "ADD",
                    listOf(addOnsService.selectedPassenger.passengerKey), UpgradeRequests(
                        Utils.getString(
                            requireContext(
                            ), "CurrencyCode"
                        ).toString(), false, upgradeSsrKeys(addOnsService.selectedPassenger)
                    )
                )
            } else {
                Bundles(
                    interpretCode, journeyKey.toString(), "ADD",
                    listOf(addOnsService.selectedPassenger.passengerKey)
                )
            }
        )

        // When no delete SSRs were built, an Ssrs with the currency code and no keys is sent in
        // their place.
        val addOnRequest = AddOn(bundleList, ssrs ?: Ssrs(
            Utils.getString(requireContext(), "CurrencyCode").toString(), false, mutableListOf<KeyX>()
        ))
        val addOnRequestWrapper = AddOnRequestWrapper(
            addOnRequest, checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        )
        val addOnResponse = bookingViewModel.addOn(addOnRequestWrapper)

        // The caller receives the Resource from the deferred, so this suspends until the add-on
        // call completes.
        return addOnResponse.await()
    }
}
