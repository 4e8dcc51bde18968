package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener, ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners{
    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var journeyLegAdapter: JourneyLegAdapter

    companion object{
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment
         * and survives after the view is destroyed. The shown code only ever sets it to true.
         */
        private var redcarpetFlag = false
    }


    private fun setPassengerDetailsAdapter() {
        // EXTRASEAT entries are left out of the passenger strip. passengerDetails must already
        // hold a value here.
        passengerDetailsAdapter = PassengerDetailsAdapter(changeFlightAddOnsViewModel.passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT }, addonService,checkInViewModel,"", ::passengerDialogNavigator)
        // This is null when no SSR data has loaded or no journey matches the selected journey key.
        // All four wheelchair counts then fall back to 0.
        val ssrs = changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs?.find { it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey}?.ssrs
        // Wheelchair SSR availability for the selected journey
        changeFlightAddOnsViewModel.ssrCodeQuad = if (ssrs?.find { it.ssrCode == "WCHQ" } != null)ssrs.find { it.ssrCode == "WCHQ" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodePar = if (ssrs?.find { it.ssrCode == "WCHC" } != null)ssrs.find { it.ssrCode == "WCHC" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodeWalk = if (ssrs?.find { it.ssrCode == "WCHR" } != null)ssrs.find { it.ssrCode == "WCHR" }!!.available else 0
        changeFlightAddOnsViewModel.ssrCodeAcsend = ssrs?.find { it.ssrCode == "WCHS" }?.available ?: 0
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerPassengerName.apply {
            this.layoutManager =layoutManager
            adapter = passengerDetailsAdapter
        }
        binding.imgLeftArrow.setOnClickListener {
            // At the first item, or with no items (-1), this scrolls to position 0.
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                binding.recyclerPassengerName.smoothScrollToPosition(
                    layoutManager.findFirstVisibleItemPosition() - 1
                )
            } else {
                binding.recyclerPassengerName.smoothScrollToPosition(0)
            }
        }

        binding.imgRightArrow.setOnClickListener {
            binding.recyclerPassengerName.smoothScrollToPosition(
                layoutManager.findLastVisibleItemPosition() + 1
            )
        }
    }

    /**
     * The flag is set before the bundle adapter is rebuilt, so it already reads true while that
     * runs.
     */
    private fun passengerDialogNavigator(position: Int) {
        redcarpetFlag = true
        setBundleAdapter()
    }

    private fun setLegsAdapter() {
        journeyLegAdapter = JourneyLegAdapter(changeFlightAddOnsViewModel.selectedJourney.value, addonService, checkInService, CalendarSelectionState.ONWARD, ::selectedLegKey)
        val context = requireContext()
        binding.listLegs.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = journeyLegAdapter
        }
    }

    /**
     * The bundle adapter is rebuilt before the meals adapter is built for the chosen leg.
     */
    private fun selectedLegKey(legKey: Int) {
        setBundleAdapter()
        setMealsAdapter(legKey)
    }

}
