/*
 * Drives a check-in add-ons screen: it handles clicks from three adapter listener interfaces (CMS
 * banners, domestic baggage weights, international baggage weights) and sets the wheelchair Add,
 * Edit and Remove buttons for the current journey. Add-on state lives in view models scoped to the
 * host activity and in addonService, so selections made here stay visible to other fragments of
 * the same activity. Both baggage callbacks pass their four counts unchanged to
 * setupDynamicBaggage. A banner click builds a URL, stores it and its title on homeViewModel, and
 * then navigates, so the destination screen can read them.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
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
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The adapters call back into this fragment through these interfaces, so each listener method runs
 * on the adapter's click path rather than from this class.
 */
class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private val cmsRepository: CmsRepository by inject()

    /**
     * activityViewModel ties these instances to the host activity, so the fragment sees the same
     * objects as its sibling fragments and the selections survive when this fragment is replaced.
     */
    internal val addOnsViewModel: AddOnsViewModel by activityViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by activityViewModel()
    private val manageViewModel: ManageViewModel by activityViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * This property must be assigned before handleWheelchairSelection runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var addonService: AddOnSelectionService
    val args: AddOnsAncillaryFragmentArgs by navArgs()

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Selections are looked up by addonService.selectedJourneyKey, so each journey is judged on
     * its own. With at least one selected wheelchair, Add is hidden, Remove is shown and Edit
     * depends on fee codes. Otherwise only Add is shown and enabled. Both branches set the same
     * message text.
     */
    private fun handleWheelchairSelection() {
        val selectedWheelchairs =
            addonService.getSelectedAddOns().wheelchairMap[addonService.selectedJourneyKey]

        if (!selectedWheelchairs.isNullOrEmpty() && selectedWheelchairs.size > 0) {

            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)

            // Editing is hidden when any available wheelchair SSR has no fee code
            val removedFee =
                addOnsViewModel.availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.any {
                    it.wheelChairSsr.feeCode.toString().isEmpty()
                }
            if (removedFee == true) {
                binding.buttonEdit.visibility = View.GONE
            } else binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE
        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE
            val pax =
                checkInViewModel.updatedBaggageList.firstOrNull {
                    it.journeyKey == addonService.selectedJourneyKey
                }
            val typeP = pax?.wheelchairCount ?: 0
            val availMergedAddOns = addOnsViewModel.availMergedAddOns
            val ssr =
                availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)?.firstOrNull {
                    it.wheelChairSsr.name.contains(
                        getString(R.string.paraplegic),
                        ignoreCase = true
                    )
                }
            val remainingTypeP =
                ssr?.wheelChairSsr?.let { it.available.toString() }?.toDouble() ?: 0.0

            val list = checkInViewModel.detailedPassengers.value?.filter {
                val selectedAddOns =
                    it.selectedAddons.wheelchairMap.get(addonService.selectedJourneyKey)
                selectedAddOns != null
            } ?: emptyList()

            if (list.isNotEmpty()) {
                val selection = list.filter {
                    val get =
                        it.selectedAddons.wheelchairMap.get(addonService.selectedJourneyKey)
                    !get.isNullOrEmpty()

                }
                val countP = selection.size
            }
            if (addOnsViewModel.ssrCodeQuad == 0 && addOnsViewModel.ssrCodePar == 0) {
                val remainingCountP = addOnsViewModel.ssrCodePar
            }
            binding.textView21.text = getString(R.string.wheelchairMessage)
            // Add gets the red fill and is made enabled and clickable every time this branch runs,
            // so it is usable whatever state it was left in before.
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_red_fill)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true
        }
    }

    /**
     * The link is joined straight onto cmsBaseUrl with no separator, so any needed slash must come
     * from one of the two strings. The URL and title are written before navigate so the target
     * fragment finds them on the shared HomeViewModel.
     */
    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        AAIAppHelper.setIsFlyPorter(true)
        val baseUrl = AAIAppHelper.cmsBaseUrl
        val cmsLink = link
        val replace = cmsLink
        val updated = baseUrl + replace
        homeViewModel.webUrl = updated
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }
    /**
     * The domestic and international baggage callbacks behave the same: both forward the added and
     * removed cabin and check-in counts in their original order.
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

    companion object {
        /**
         * This flag sits in the companion object, so every instance shares it and it outlives
         * fragment recreation. It is reset only when the process ends.
         */
        var redcarpetFlag = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInAddOnsAncillaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    class SelectedAddonsPassenger(var pasKey: String) {

    }

}
