package com.drararex.AIX.view.fragment.manageAddOns

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.RippleView
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentArgs
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class ManageAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {
    lateinit var addonService: AddOnSelectionService

    private var param1: String? = null
    private var param2: String? = null

    internal val addOnsViewModel: AddOnsViewModel by viewModels()
    internal val checkInViewModel: CheckInViewModel by viewModels()
    private val manageViewModel: ManageViewModel by viewModels()
    private val cmsRepository: CmsRepository by lazy { CmsRepository() }
    val args: AddOnsAncillaryFragmentArgs by navArgs()

    private val bookingViewModel: BookingViewModel by viewModels()
    internal val homeViewModel: HomeViewModel by viewModels()
    private val searchFlightViewModel: SearchFlightViewModel by viewModels()

    companion object {

        // This flag lives in the companion object, so it is shared by all instances and survives
        // fragment recreation.
        var redcarpetFlag: Boolean = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsAncillaryFragment().apply {
                // The keys "param1" and "param2" are the names a reader of these arguments must
                // use.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    private fun handleWheelchairSelection() {
        // A journey with no wheelchair entry counts as zero, which selects the add branch below.
        val wheelchairPassengerCount =
            addonService.selectedAddOns.wheelchairMap[addonService.selectedJourneyKey]?.size ?: 0
        // Any wheelchair on the selected journey shows Edit and Remove in place of Add.
        if (wheelchairPassengerCount > 0) {
            binding?.buttonAdd?.visibility = View.GONE
            binding?.textView21?.text = getString(R.string.wheelchairMessage)

            val selectedJourneyKey = addonService.selectedJourneyKey

            // Editing is not offered when any wheelchair SSR of the journey has no fee code
            val hideEdit =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(selectedJourneyKey)
                    ?.any { it.wheelChairSsr.feeCode.toString().isEmpty() } == true
            // A missing list for the journey makes hideEdit false, so Edit stays visible unless a
            // listed SSR has an empty fee code.
            if (hideEdit) {
                binding?.buttonEdit?.visibility = View.GONE
            } else {
                binding?.buttonEdit?.visibility = View.VISIBLE
            }

            binding?.buttonRemove?.visibility = View.VISIBLE
        } else {
            binding?.buttonAdd?.visibility = View.VISIBLE
            binding?.buttonEdit?.visibility = View.GONE
            binding?.buttonRemove?.visibility = View.GONE

            val selectedJourneyKey = addonService.selectedJourneyKey
            // Zero when no updated baggage entry matches the selected journey key.
            val wheelchairCount =
                checkInViewModel.updatedBaggageList.find { it.journeyKey == selectedJourneyKey }?.wheelchairCount
                    ?: 0

            val selectedCode =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)
                    ?.firstOrNull { wheelchair ->
                        wheelchair.wheelChairSsr.name.contains(
                            getString(R.string.paraplegic),
                            ignoreCase = true
                        )
                    }

            val feePerItem = selectedCode?.wheelChairSsr?.available?.toString()?.toDouble() ?: 0.0

            val allItems = checkInViewModel.detailedPassengers.value ?: emptyList()
            val passengersWithWheelchair = allItems.filter {
                it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey] != null
            }
            // A passenger counts only when the map has a non-empty list for this journey. A key
            // mapped to an empty list passes the earlier filter but is dropped here.
            val totalWheelChairs = passengersWithWheelchair.filter {
                !it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey].isNullOrEmpty()
            }.size
            // Null SSR counts are treated as zero.
            val quadCount = addOnsViewModel.ssrCodeQuad ?: 0
            val parCount = addOnsViewModel.ssrCodePar ?: 0

            binding?.textView21?.text =
                getString(R.string.wheelchairMessage)
            binding?.buttonAdd?.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding?.buttonAdd?.isEnabled = true
            binding?.buttonAdd?.isClickable = true
        }
    }

    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        // The fly-porter flag is set before navigating so the web view screen opens in that mode.
        AAIAppHelper.setIsFlyPorter(true)
        // link is a path relative to the CMS base URL, for example "/terms" becomes cmsBaseUrl +
        // "/terms".
        homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.webViewTitle = title

        findNavController().navigate(R.id.multiCardUrlFragment)
    }

    private fun loadAddOns() {
        // The return journey is used only in the RETURN state. If no return journey is set, an
        // empty key is sent. Every other state uses the onward journey.
        val param = if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
        } else {
            addOnsViewModel.selectedOnwardJourney.journeyKey
        }
        getBundleAvailability(journeyKey = param)
        getSsrsAvailability()
    }

    private fun getBundleAvailability(journeyKey: String) {
        // The loading flag is raised before the request is built, so the keys "BUNDLE_AVAIL" and
        // "SSR_AVAIL" must match what the view model clears on completion.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)
        // Empty bundleCode and ssrCode with a fixed "IN" region ask for availability across all
        // bundles. Currency comes from the stored "CurrencyCode" preference.
        val request = BundleAvailabilityRequest(
            bundleCode = "",
            currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
            isInfantRequired = false,
            journeyKey = journeyKey,
            paxKeys = addOnsViewModel.computeAllPaskeys(),
            region = "IN",
            ssrCode = ""
        )

        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(request, addOnsViewModel.navToken)
        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)
    }

    private fun getSsrsAvailability() {
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)
        // The empty tripInfos list sends only passenger keys. Journey scoping, if any, comes from
        // navToken.
        val request = SSRsAvailabilityRequest(
            paxKeys = addOnsViewModel.computeAllPaskeys(),
            tripInfos = listOf()
        )

        val ssRsAvailabilityRequestWrapper =
            SSRsAvailabilityRequestWrapper(request, addOnsViewModel.navToken)
        addOnsViewModel.fetchSsrsKeys(ssRsAvailabilityRequestWrapper)
    }

    /**
     * Domestic and international weight pickers share one baggage update path, so both report the
     * same four deltas.
     */
    override fun differentialBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }

    override fun differentialInternationalBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int
    ) {
        setupDynamicBaggage(
            addedCabinBaggage,
            removedCabinBaggage,
            addedCheckInBaggage,
            removedCheckInBaggage
        )
    }


    fun commonDialogue(activity: Activity, txtHeader1: String, txtSubHeader1: String) {
        val dialog = Utils.getDialog(activity)
        val localLayoutInflater = activity.layoutInflater
        @SuppressLint("InflateParams") val dialogue =
            localLayoutInflater.inflate(R.layout.app_common_info, null, false)
        dialogue.setBackgroundResource(R.drawable.black_rectangle)
        // Content is set before show(), and the full-screen sizing is applied after show() so it
        // acts on the attached window.
        dialog.setContentView(dialogue)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        // Back and outside-touch dismissal are both disabled because setCancelable(false) also
        // overrides the earlier setCanceledOnTouchOutside(true). The OK button is the only exit.
        dialog.setCancelable(false)

        Utils.setDialogueFullScreen(activity = activity, dialog, -1)
        val imgInfo =
            dialogue.findViewById(com.drararex.AIX.R.id.imgInfo) as ImageView

        val txtInfoHeader =
            dialogue.findViewById(com.drararex.AIX.R.id.txtInfoHeader) as TextView
        val txtInfoSubHeader =
            dialogue.findViewById(com.drararex.AIX.R.id.txtInfoSubHeader) as TextView

        val rvOk = dialogue.findViewById(com.drararex.AIX.R.id.rvOk) as RippleView
        rvOk.setOnClickListener {
            // OK pops this fragment off the back stack and does not dismiss the dialog itself.
            findNavController().popBackStack()

        }

        txtInfoHeader.text = txtHeader1
        txtInfoSubHeader.text = txtSubHeader1

    }

}
