package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ViewModelService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {


    /**
     * This must be assigned before handleWheelchairSelection runs, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var addonService: AddOnSelectionService

    private var param1: String? = null
    private var param2: String? = null

    // Lazy Inject ViewModel
    internal val homeViewModel: HomeViewModel by lazy {
        // The view model is created on first access, not when the fragment is built.
        ViewModelService.provideHomeViewModel(this)
    }
    private val cmsRepository: CmsRepository by lazy {
        // This uses requireContext, so the first access must come after the fragment is attached,
        // or it throws IllegalStateException.
        ViewModelService.provideCmsRepository(requireContext())
    }
    val args: AddOnsAncillaryFragmentArgs by navArgs()
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = AddOnsAncillaryFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
        // This lives in the companion object, so one value is shared by every instance in the
        // process.
        var redcarpetFlag = false
    }
    internal val checkInViewModel: CheckInViewModel by lazy {
        ViewModelService.provideCheckInViewModel(this)
    }
    internal val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by lazy {
        ViewModelService.provideChangeFlightAddOnsWithKeysViewModel(this)
    }
    private val bookingViewModel: BookingViewModel by lazy {
        ViewModelService.provideBookingViewModel(this)
    }
    private val searchFlightViewModel: SearchFlightViewModel by lazy {
        ViewModelService.provideSearchFlightViewModel(this)
    }

    private val manageViewModel: ManageViewModel by lazy {
        ViewModelService.provideManageViewModel(this)
    }

    private fun handleWheelchairSelection() {
        val wheelchairList =
            addonService.getSelectedAddOns().wheelchairMap[addonService.getSelectedJourneyKey()]
        // A missing entry and an empty list both count as no selection, so the "Add" state is
        // shown.
        if (wheelchairList?.isNotEmpty() == true) {
            // Hide the "Add" button and set the text message
            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)

            // Show the "Edit" and "Delete" buttons
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE
        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE

            // Availability of the paraplegic wheelchair SSR on the selected journey, matched by a
            // case-insensitive name search. It is 0.0 when the journey has no wheelchair list,
            // nothing matches, or the match reports no availability.
            val quadAvailability = changeFlightAddOnsViewModel.getAvailMergedAddOns()
                .getWheelChairSsrList()[addonService.getSelectedJourneyKey()]
                ?.find {
                    it.getWheelChairSsr().getName().contains(getString(R.string.paraplegic), ignoreCase = true)
                }
                ?.getWheelChairSsr()
                ?.getAvailable()?.toString()?.toDouble() ?: 0.0

            // A map entry holding an empty list still passes this filter. If the passenger list is
            // not loaded yet, the result is empty.
            val passengersWithWheelchair = checkInViewModel.getDetailedPassengers().value
                ?.filter {
                    // Check if the wheelchairMap contains the key and the list is not null
                    it.modifiedSelectedAddons.wheelchairMap[addonService.getSelectedJourneyKey()] != null
                } ?: emptyList()
            // Only non-empty wheelchair lists count here, so a passenger whose map holds an empty
            // list for this journey passes the filter above but adds nothing to the count.
            val selectedWheelchairQuadCount = if (!passengersWithWheelchair.isNullOrEmpty()) {
                passengersWithWheelchair.filter {
                    // Ensure the list is not empty after filtering
                    val wheelchairList =
                        it.modifiedSelectedAddons.wheelchairMap[addonService.getSelectedJourneyKey()]
                    wheelchairList?.isNotEmpty() == true
                }.size
            } else 0

            val quadAvailability2 = changeFlightAddOnsViewModel.ssrCodeQuad
            val parAvailability = changeFlightAddOnsViewModel.ssrCodePar


            // Each time the selection is cleared, the "Add" button is restyled and enabled again.
            binding.textView21.text = getString(R.string.wheelchairMessage)
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true
        }
    }

    private fun loadAddOns() {

        // Only RETURN picks the return journey; every other state uses the onward one. If the
        // chosen journey is not set, an empty key is sent as the fare key.
        if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            val keyReturn =
                changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            getBundleAvailability(keyReturn)
        } else {
            val keyDepart =
                changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
            getBundleAvailability(keyDepart)
        }


        // SSR availability is requested on every load, whichever journey is selected, and the
        // request carries no trip info.
        getSsrsAvailability()
    }

    private fun getBundleAvailability(journeyKey: String) {
        // Each request type gets its own loading key, so bundle and SSR loading are tracked apart.
        changeFlightAddOnsViewModel.updateAddOnsLoading(
            "BUNDLE_AVAIL", Status.LOADING
        )
        val bundleAvailabilityRequest = BundleAvailabilityRequest(
            bookingReferenceNo = "",
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            displayCurrency = false,
            fareKey = journeyKey,
            paxKeys = changeFlightAddOnsViewModel.computeAllPaskeys(),
            pos = "IN",
            version = "",
        )

        val bundleAvailabilityRequestWrapper = BundleAvailabilityRequestWrapper(
            bundleAvailabilityRequest = bundleAvailabilityRequest, navToken = (changeFlightAddOnsViewModel.navToken)
        )
        changeFlightAddOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)
    }

    private fun getSsrsAvailability() {
        changeFlightAddOnsViewModel.updateAddOnsLoading(
            "SSR_AVAIL", Status.LOADING
        )
        val ssrsAvailabilityRequest = SSRsAvailabilityRequest(
            paxKeys = changeFlightAddOnsViewModel.computeAllPaskeys(),
            tripInfo = emptyList()
        )
        val ssrsAvailabilityRequestRequestWrapper = SSRsAvailabilityRequestWrapper(
            ssrsAvailabilityRequest = ssrsAvailabilityRequest, navToken = (changeFlightAddOnsViewModel.navToken)
        )
        changeFlightAddOnsViewModel.fetchSsrsKeys(ssrsAvailabilityRequestRequestWrapper)
    }

    /**
     * The domestic and international adapters both route to the same setupDynamicBaggage with the
     * arguments in the same order.
     */
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        setupDynamicBaggage(
            addedCabinBaggage, removedCabinBaggage, addedCheckInBaggage, removedCheckInBaggage
        )
    }


    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        setupDynamicBaggage(
            addedCabinBaggage, removedCabinBaggage, addedCheckInBaggage, removedCheckInBaggage
        )
    }

    private fun deleteSSR() {
    }

}
