/*
 * Shows the check-in add-ons screen, with passengers in a horizontal carousel and journey legs in
 * a second horizontal list. When the passenger list is built, wheelchair SSR availability for the
 * selected journey is copied into the add-ons view model. Picking a passenger sets the packs tab
 * title from loyalty status, sets the shared flag, calls setBundleAdapter and refreshes the
 * bottom-bar total. Picking a leg calls setBundleAdapter and then setMealsAdapter for that leg.
 * addonService, checkInService and aemAddOnsDetails must be assigned before these methods or
 * callbacks run.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this fragment in the
         * process and is not reset when a new instance is created.
         */
        private var redcarpetFlag = false
    }

    /**
     * Passed into both the passenger and leg adapters, so it must be assigned before
     * setPassengerDetailsAdapter or setLegsAdapter runs.
     */
    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService


    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter

    private lateinit var journeyLegAdapter: JourneyLegAdapter
    /**
     * Read only when a passenger is picked, to choose the packs tab title.
     */
    private lateinit var aemAddOnsDetails: AddOns

    private fun setPassengerDetailsAdapter() {


        // A null LiveData value gives an empty carousel instead of a crash.
        val passengersList = getAddOnsViewModel().passengerDetails.value ?: arrayListOf()


        val passengerDialogNavigator = this::passengerDialogNavigator

        passengerDetailsAdapter =
            PassengerDetailsAdapter(
                passengersList,
                addonService,
                getCheckInViewModel(),
                "",
                passengerDialogNavigator
            )
        // Wheelchair SSR availability for the selected journey
        val ssrsArray = getAddOnsViewModel().getAllSsrs()?.data?.journeySsrs?.find {
            // If no journey entry has a matching key, ssrsArray is null and all four counts below
            // become 0.
            it.journeyKey == getAddOnsViewModel().selectedJourney.value?.journeyKey
        }?.ssrs

        // Each code takes the first matching SSR's available count, or 0 if the code is absent.
        // For example, if only WCHR is listed with 3 available, walk is set to 3 and the other
        // three to 0.
        getAddOnsViewModel().setSsrCodeQuad(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHQ") }?.available ?: 0
        )

        getAddOnsViewModel().setSsrCodePar(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHC") }?.available ?: 0
        )

        getAddOnsViewModel().setSsrCodeWalk(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHR") }?.available ?: 0
        )

        getAddOnsViewModel().setSsrCodeAcsend(
            ssrsArray?.find { ssr -> ssr.ssrCode.equals("WCHS") }?.available ?: 0
        )

        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerPassengerName.apply {
            layoutManager = horizontalLayoutManager
            adapter = passengerDetailsAdapter
        }

        binding.imgLeftArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With the first visible item at 4, this scrolls to 3. At 0, or at -1 when nothing
                // is visible, it scrolls to 0.
                if (horizontalLayoutManager.findFirstVisibleItemPosition() > 0) {
                    binding.recyclerPassengerName.smoothScrollToPosition(horizontalLayoutManager.findFirstVisibleItemPosition() - 1)
                } else {
                    binding.recyclerPassengerName.smoothScrollToPosition(0)
                }
            }
        })
        binding.imgRightArrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Scrolls one past the last visible item. With nothing visible, -1 + 1 gives 0.
                binding.recyclerPassengerName.smoothScrollToPosition(horizontalLayoutManager.findLastVisibleItemPosition() + 1)
            }
        })
    }

    private fun passengerDialogNavigator(position: Int) {
        // The loyal title is used only when the slab name is non-null and non-empty. A null
        // passenger list falls through to the default title.
        if (getAddOnsViewModel().passengerDetails.value?.get(position)?.loyaltySlabName != null && !getAddOnsViewModel().passengerDetails.value?.get(
                position
            )?.loyaltySlabName.equals("")
        ) {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }
        redcarpetFlag = true
        setBundleAdapter()
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"
        // The total is recomputed after setBundleAdapter runs, so it reflects the passenger just
        // picked.
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

    }



    private fun setLegsAdapter() {
        // Create and initialize the adapter with a callback
        journeyLegAdapter =
            JourneyLegAdapter(
                getAddOnsViewModel().selectedJourney.value,
                addonService,
                checkInService,
                CalendarSelectionState.ONWARD,
                ::selectedLegKey
            )

        // Apply the adapter to the RecyclerView

        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    /**
     * Receives the key of the chosen leg from JourneyLegAdapter. setBundleAdapter runs before
     * meals are loaded for that key.
     */
    private fun selectedLegKey(key: Int) {
        setBundleAdapter() // reset bundle adapter when journey leg is changed
         setMealsAdapter(key)
    }

}
