package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.JourneyLegAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    companion object {
        @JvmStatic
        private var redcarpetFlag: Boolean = false
    }

    lateinit var addonService: AddOnSelectionService
    private lateinit var checkInService: CheckInService
    private lateinit var journeyLegAdapter: JourneyLegAdapter
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter

    private fun checkInLoadAddOns() {
        getAddOnsViewModel().addOnAPIStatus.value = Status.LOADING
    }

    private fun setPassengerDetailsAdapter() {
        // Extra-seat entries are dropped so the strip shows one card per travelling person;
        // passengerDialogNavigator relies on this exact filtering to resolve positions.
        val passengerList: MutableList<PassengerDetails> =
            getAddOnsViewModel().passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT  }.toMutableList()
        passengerDetailsAdapter = PassengerDetailsAdapter(
            passengerList,
            addonService ,
            getCheckInViewModel(),
            "",
            ::passengerDialogNavigator ,
        )

        val ssr = getAddOnsViewModel().allSsrs
        // Only SSRs of the currently selected journey count; if no journey matches or SSR data is
        // absent, the list is empty and every wheelchair count below becomes 0.
        val ssrs = ssr?.data?.journeySsrs?.firstOrNull { it.journeyKey == getAddOnsViewModel().selectedJourney.value?.journeyKey }?.ssrs ?: emptyList()
        getAddOnsViewModel().apply {
            // Each count is the available quantity for one wheelchair SSR code, defaulting to 0
            // when the code is not offered.
            ssrCodeQuad = ssrs.firstOrNull { it.ssrCode == "WCHQ" }?.available ?: 0
            ssrCodePar = ssrs.firstOrNull { it.ssrCode == "WCHC" }?.available ?: 0
            ssrCodeWalk = ssrs.firstOrNull { it.ssrCode == "WCHR" }?.available ?: 0
            ssrCodeAcsend = ssrs.firstOrNull { it.ssrCode == "WCHS" }?.available ?: 0

        }




        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        getBinding().recyclerPassengerName.apply {
            layoutManager = linearLayoutManager
            adapter = passengerDetailsAdapter
        }

        getBinding().imgLeftArrow.setOnClickListener{
            // Scrolls back by one fully visible item; a result of 0 or -1 (nothing fully visible)
            // falls through to scrolling to the start.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                getBinding().recyclerPassengerName.smoothScrollToPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1)
            } else {
                // Already at start
                getBinding().recyclerPassengerName.smoothScrollToPosition(0)
            }
        }
        getBinding().imgRightArrow.setOnClickListener{
            // With nothing fully visible this yields 0, so the strip jumps to the first passenger.
            getBinding().recyclerPassengerName.smoothScrollToPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1)
        }
    }

    private fun passengerDialogNavigator(position: Int) {
        // The index comes from the passenger adapter, which was built from this same
        // EXTRASEAT-filtered list, so the filter must match setPassengerDetailsAdapter or
        // positions will point at the wrong passenger.
        val passengerDetails = getAddOnsViewModel().passengerDetails.value!!.filter { it.passengerType != PassengerType.EXTRASEAT  }.toMutableList()
        // Passengers with a non-empty loyalty slab get the loyalty tab title; null and empty are
        // both treated as no slab.
        if (passengerDetails[position].loyaltySlabName != null && passengerDetails[position].loyaltySlabName != ""){
            getBinding().txtSuperSaverPacks.text = getCmsRepository().aemPassengerInfoModel.run { items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1TitleLoyal }

        }else{
            getBinding().txtSuperSaverPacks.text = getCmsRepository().aemPassengerInfoModel.run { items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1Title }

        }
        // Set before setBundleAdapter so the bundle list is built with this flag already on.
        redcarpetFlag = true
        setBundleAdapter(position)
        getBinding().bottomFixedBar.labelFare.text = "Total Add-ons"
        getBinding().bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())
    }


    private fun setLegsAdapter()
    {
        val itemList = getAddOnsViewModel().selectedJourney.value

        // The leg adapter's direction is chosen from the displayed tab label, matched
        // case-insensitively; any other text means RETURN.
        journeyLegAdapter = JourneyLegAdapter(itemList, addonService ,checkInService,  if(getBinding().txtOnward.text.toString().equals("Onward",ignoreCase = true)) CalendarSelectionState.ONWARD else CalendarSelectionState.RETURN  , ::selectedLegKey)
        getBinding().listLegs.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        getBinding().listLegs.adapter = journeyLegAdapter
    }
    private fun selectedLegKey(legKey: Int)
    {
        // Changing leg resets bundles to the first passenger before meals are reloaded for the
        // chosen leg.
        setBundleAdapter(0)
        setMealsAdapter(legKey)
    }

}
