/*
 * Binds the list of baggage weight options for the passenger and journey that
 * AddOnSelectionService currently has selected, showing each option's weight and that passenger's
 * price from passengersAvailability. Selected options come from the service's journeySsrsMap under
 * selectedJourneyKey, matched to rows by ssrCode. A click adds or removes options through the
 * service and reports whole-number weight changes through
 * OnItemClickListeners.differentialBaggage. In the CHECK_IN and MANAGE_ADD_ONS flows, the service
 * charges in ssrsValue are matched by code against baggageMap lists to show a price difference,
 * and to disable options lighter than baggage already held.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.RecyclerBaggageWeightBinding
import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.BaggageCard
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.payments.ServiceChargeResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel

import java.util.Locale

/**
 * availBaggageList supplies one row per entry. baggageMap is looked up by exact add-on type titles
 * such as "Check-in Baggage". ssrsValue holds the service charges whose serviceTypeCode is
 * searched for PBC, PBA, SB or IB, and title.baggageTitle decides whether the international rule
 * applies.
 */
class ChangeFlightBaggageWeightsAdapter(private val itemListener: OnItemClickListeners,
                                        private val availBaggageList: List<AvailBaggageSsr>,
                                        private val addonsService: AddOnSelectionService,
                                        private val addOnsViewModel: ChangeFlightAddOnsViewModel,
                                        private val title: BaggageCard,
                                        private var ssrsValue: List<ServiceChargeResponse> = mutableListOf(),
                                        private val baggageMap: Map<String, List<AvailBaggageSsr>>
) : RecyclerView.Adapter<ChangeFlightBaggageWeightsAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so the price formatting and colour lookups in the bind helpers find it set.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeFlightBaggageWeightsAdapter.ViewHolder {
        context = parent.context
        return ViewHolder(RecyclerBaggageWeightBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return availBaggageList.size
    }

    override fun onBindViewHolder(holder: ChangeFlightBaggageWeightsAdapter.ViewHolder, position: Int) {

        // Null when the journey has no entry in the map; the size check below then treats it as an
        // empty selection.
        val selectedBaggageList = addonsService.selectedAddOns.journeySsrsMap
            .get(addonsService.selectedJourneyKey)
        val availBaggage = availBaggageList[position]

        holder.binding.txtWeight.text = availBaggage.baggageWeight.weight

        // The price text is set only when this passenger has a price. Otherwise it is cleared so a
        // recycled holder does not keep its previous text.
        if (availBaggage.baggageSsr.passengersAvailability
                .get(addonsService.selectedPassenger.passengerKey)?.price != null) {
            holder.binding.txtBaggagePrice.text = Utils.fareStringCreation(context,
                availBaggage.baggageSsr.passengersAvailability
                    .get(addonsService.selectedPassenger.passengerKey)?.price
                        ?: throw NullPointerException(""))
        } else {
            holder.binding.txtBaggagePrice.text = ""
        }

        // The passenger comes from the view model here but from addonsService for prices, so both
        // must point to the same passenger for the row to be consistent.
        val baggagePassList = addOnsViewModel.getBaggagePassengerList()?.find {
            ((it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey
                    && it.journeyKey == addonsService.selectedJourneyKey))
        }

        if (baggagePassList != null)
        {
            // Only a card whose title uppercases to "CHECK-IN BAGGAGE", such as "Check-in
            // Baggage", is disabled for an internationalBaggage entry. Other cards, and passengers
            // without an entry, stay enabled.
            if(title.baggageTitle.uppercase() == "CHECK-IN BAGGAGE")
                holder.binding.root.isEnabled = baggagePassList.internationalBaggage.not()
            else
                holder.binding.root.isEnabled = true
        }
        else holder.binding.root.isEnabled = true

        // Resets a recycled holder to the single-price layout. The difference layout is shown
        // again only by markSelected or the no-selection branch below, and only when their
        // conditions hold.
        holder.binding.constraintBaggagePrice.visibility = View.GONE
        holder.binding.txtBaggagePrice.visibility = View.VISIBLE

        // A null list counts as size 0, so both null and empty go to the no-selection branch.
        if (selectedBaggageList?.size?:0 > 0) {
            // Runs before the selection styling, so for a selected row markSelected repaints the
            // background that a disable may have reset through markUnselected.
            disableWithDifferentialFare(availBaggage, holder)
            var isSelected : SelectedBaggageSsr ?= selectedBaggageList?.find { it.ssrCode == availBaggage.baggageSsr.ssrCode }

            if (isSelected != null) {
                markSelected(holder, availBaggage)
                // Clicking a selected row removes it and reports its weight as removed, so a
                // "20kg" cabin option gives (0, 20, 0, 0).
                holder.binding.root.setOnClickListener {
                    addonsService.removeJourneyBaggageAddOn(availBaggage)
                    disableWithDifferentialFare(availBaggage, holder)
                    if (availBaggage.baggageType.contains("Cabin")) {
                        itemListener.differentialBaggage(0, getWeight(availBaggage.baggageWeight.weight?:"0"),0, 0); }


                    if (availBaggage.baggageType.contains("Check")){
                        itemListener.differentialBaggage(0, 0,0, getWeight(availBaggage.baggageWeight.weight?:"0"))
                    }
                    else{  itemListener.differentialBaggage(0,0,0,0); }
                }
            } else {
                markUnselected(holder)
                // With another option already selected for this journey, a click first removes
                // every selected entry in this adapter's list and then adds this one, so each list
                // keeps one choice.
                holder.binding.root.setOnClickListener {
                    disableWithDifferentialFare(availBaggage, holder)
                    var diffBaggageWeightRemoved: Int = 0
                    if(availBaggageList.isNotEmpty())
                    {
                        // If more than one entry is selected, the last one in list order sets
                        // diffBaggageWeightRemoved. An entry whose type has neither "Cabin" nor
                        // "Check" sets it to 0.
                        for(item in availBaggageList) {
                            val isSelected = selectedBaggageList?.find { it.ssrCode == item.baggageSsr.ssrCode }
                            if(isSelected != null) {
                                addonsService.removeJourneyBaggageAddOn(item)
                                if (item.baggageType.contains("Cabin") || item.baggageType.contains("Check")){
                                    diffBaggageWeightRemoved = getWeight(item.baggageWeight.weight?:"0")
                                } else {
                                    diffBaggageWeightRemoved = 0
                                }
                            }
                        }
                    }

                    addonsService.addJourneyBaggageAddOn(availBaggage)
                    if (availBaggage.baggageType.contains("Cabin")) {
                        itemListener.differentialBaggage(getWeight(availBaggage.baggageWeight.weight?:"0"), diffBaggageWeightRemoved,0, 0); }

                    if (availBaggage.baggageType.contains("Check")){
                        // Switching check-in baggage from "15kg" to "20kg" reports (0, 0, 20, 15).
                        itemListener.differentialBaggage(0, 0,getWeight(availBaggage.baggageWeight.weight?:"0"), diffBaggageWeightRemoved)
                    }
                    else{  itemListener.differentialBaggage(0,0,0,0); }
                }
            }
        } else {
            markUnselected(holder)
            if(AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
                // Only the "Check-in Baggage" list is compared here, whichever card this adapter
                // shows.
                val baggageList = baggageMap["Check-in Baggage"] // add on type
                if (baggageList != null) {

                    val listIbSsr = ssrsValue.filter { it.serviceTypeCode.contains("IB") }

                    // The first service charge whose code contains "IB" supplies ssrCode. With
                    // none, ssrCode is "" and the row keeps the plain price.
                    val ibSsr = if (listIbSsr.size > 0) listIbSsr[0] else null

                    val ssrCode = ibSsr?.serviceTypeCode ?: ""
                    if (ssrCode != "") {
                        val unselectedIbSSrs = mutableListOf<AvailBaggageSsr>()
                        // Check-in options whose ssrCode contains the IB code. The first one's
                        // price for the selected passenger is treated as the amount already paid.
                        var unselectedCheckInSsrs = baggageList.filter {
                            it.baggageSsr.ssrCode.contains(ssrCode)
                        }
                        val addOnSeat = availBaggage.baggageSsr.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price
                        // getOrNull(0) gives null when no check-in entry's ssrCode contains the IB code.
                        val checkInSeat = unselectedCheckInSsrs?.getOrNull(0)?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price

                        // Missing prices count as 0, and toInt drops the fraction before
                        // comparing, so 1500.7 against 1500.2 compares equal and takes the first
                        // branch.
                        if ((addOnSeat?.toInt()?:0) >= (checkInSeat?.toInt()?:0)) {

                            val ibSsrPrice =  unselectedCheckInSsrs.getOrNull(0)?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price
                            val allSsrPrice =  availBaggage.baggageSsr.passengersAvailability.get(addonsService.selectedPassenger.passengerKey)?.price

                            // An option at 2000.0 against an IB price of 1500.0 shows 500.0 due,
                            // with 2000.0 as the full price. An option cheaper than the IB price
                            // shows 0.0 due in the else branch.
                            val addOnDuePrice =  (allSsrPrice ?: 0.0) - (ibSsrPrice ?: 0.0)

                            holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                            holder.binding.txtBaggagePrice.visibility = View.GONE
                            holder.binding.viewLine.visibility = View.VISIBLE
                            holder.binding.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                            holder.binding.txtBaggageDecPrice.text =  Utils.fareStringCreation(context,addOnDuePrice)
                            // Throws NullPointerException when the selected passenger has no price
                            // for this option.
                            holder.binding.txtBaggagePrices.text =  Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability.get(addonsService.selectedPassenger.passengerKey)?.price
                                ?: throw NullPointerException(""))
                        }
                        else{
                            holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                            holder.binding.txtBaggagePrice.visibility = View.GONE
                            holder.binding.viewLine.visibility = View.VISIBLE
                            holder.binding.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                            holder.binding.txtBaggageDecPrice.text =  Utils.fareStringCreation(context,0.0)
                            holder.binding.txtBaggagePrices.text =  Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability.get(addonsService.selectedPassenger.passengerKey)?.price
                                ?: throw NullPointerException(""))
                        }
                    }
                }
            }

            // Nothing is selected for the journey, so the click only adds and reports the added
            // weight. A "20kg" check-in option gives (0, 0, 20, 0).
            holder.binding.root.setOnClickListener {
                addonsService.addJourneyBaggageAddOn(availBaggage)

                if (availBaggage.baggageType.contains("Cabin")) {
                    itemListener.differentialBaggage(getWeight(availBaggage.baggageWeight.weight?:"0"), 0,0, 0); }

                if (availBaggage.baggageType.contains("Check")){
                    itemListener.differentialBaggage(0, 0,getWeight(availBaggage.baggageWeight.weight?:"0"), 0)
                }
                else{  itemListener.differentialBaggage(0,0,0,0); }
            }
        }
    }

    inner class ViewHolder(val binding: RecyclerBaggageWeightBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Weights are whole numbers produced by getWeight, and a zero means no change for that slot.
     */
    interface OnItemClickListeners {
        fun differentialBaggage(addedCabinBaggage : Int, removedCabinBaggage : Int,
                                addedCheckInBaggage : Int, removedCheckInBaggage : Int)
    }

    /**
     * Draws the highlighted border. In the CHECK_IN and MANAGE_ADD_ONS flows it also shows the gap
     * between this option's price and the price of the matching baggageMap entry.
     */
    private fun markSelected(holder: ViewHolder, availBaggage: AvailBaggageSsr) {
        holder.binding.root
            .setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)

        if(AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {

            var cabinSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

            var checkInSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

            var specialBaggageSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

            // Here the type is matched ignoring case, and the code picks the service charges: PBC
            // for cabin, PBA for check-in and SB for special equipment.
            if(availBaggage.baggageType.contains("cabin", ignoreCase = true)) cabinSSR = ssrsValue.filter { it.serviceTypeCode.contains("PBC") }

            if(availBaggage.baggageType.contains("check-in", ignoreCase = true)) checkInSSR = ssrsValue.filter { it.serviceTypeCode.contains("PBA") }

            if(availBaggage.baggageType.contains("Special Equipment")) specialBaggageSSR = ssrsValue.filter { it.serviceTypeCode.contains("SB") }

            var baggageList = listOf<AvailBaggageSsr>()

            // The first non-empty charge list, in the order cabin, check-in, special, picks the
            // baggageMap list. A missing key gives an empty list, and the price difference is then
            // not shown.
            if(cabinSSR?.isNotEmpty() == true) baggageList = baggageMap["Cabin Baggage"]?.toMutableList() ?: mutableListOf()
            else if(checkInSSR?.isNotEmpty() == true) baggageList = baggageMap["Check-in Baggage"]?.toMutableList() ?: mutableListOf()
            else if(specialBaggageSSR?.isNotEmpty() == true) baggageList = baggageMap["Special Equipment Handling Fee (Sports / Musical / Fragile)"]?.toMutableList() ?: mutableListOf()

            if (baggageList.isNotEmpty()) {

                var ssrCode = ""
                // The code of the first matching service charge is searched for in the ssrCode of
                // each baggage entry.
                if(cabinSSR?.isNotEmpty()==true) ssrCode = cabinSSR[0].serviceTypeCode ?: ""
                else if(checkInSSR?.isNotEmpty()==true) ssrCode = checkInSSR[0].serviceTypeCode ?: ""
                else if(specialBaggageSSR?.isNotEmpty()==true) ssrCode = specialBaggageSSR[0].serviceTypeCode ?: ""
                if(cabinSSR == null && checkInSSR == null && specialBaggageSSR == null){
                    val ibSsr = ssrsValue.filter { it.serviceTypeCode.contains("IB") }
                    ssrCode = if(ibSsr?.isNotEmpty()==true) ibSsr[0].serviceTypeCode ?: ""
                    else ""
                }
                var dueAmount = 0.0
                if(ssrCode != "") {
                    val unselectedIbSSrs = mutableListOf<AvailBaggageSsr>()
                    var unselectedCheckInSsrs = baggageList.filter {
                        it.baggageSsr.ssrCode.contains(ssrCode)
                    }

                    // getOrNull(0) gives null, read as 0.0, when no entry in baggageList has an
                    // ssrCode containing ssrCode.
                    val checkInSeat = unselectedCheckInSsrs?.getOrNull(0)?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price ?: 0.0
                    val addOnSeat = availBaggage.baggageSsr.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price ?: 0.0
                    // The due amount is the absolute difference. Against a held price of 1500.0,
                    // options at 2000.0 and at 1000.0 both show 500.0.
                    if(checkInSeat>addOnSeat) dueAmount = checkInSeat - addOnSeat
                    else if (checkInSeat<addOnSeat) dueAmount = addOnSeat - checkInSeat
                    else dueAmount = 0.0

                    if(dueAmount<0)  dueAmount = 0.0
                }
                // Still shown when ssrCode is "", with 0.0 as the due amount.
                holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                holder.binding.txtBaggagePrice.visibility = View.GONE
                holder.binding.viewLine.visibility = View.VISIBLE
                holder.binding.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.binding.txtBaggageDecPrice.text =  Utils.fareStringCreation(context,dueAmount)
                holder.binding.txtBaggagePrices.text =  Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability.get(addonsService.selectedPassenger.passengerKey)?.price
                    ?: throw NullPointerException(""))
            }
        }
    }

    /**
     * Only the background changes; enabled and clickable state are left as they were.
     */
    private fun markUnselected(holder: ViewHolder) {
        holder.binding.root
            .setBackgroundResource(R.drawable.fare_rectangle)
    }

    /**
     * isEnabled is what stops clicks here: setOnClickListener, called after this in
     * onBindViewHolder, makes the view clickable again, but a disabled view does not deliver the
     * click.
     */
    private fun markDisabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = false
        holder.binding.root.isClickable = false
        holder.binding.viewLine.visibility = View.VISIBLE
        holder.binding.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * Re-enables the row unless the matching passenger entry has internationalBaggage set, in
     * which case the state is left unchanged. Unlike onBindViewHolder, it does not check the card
     * title.
     */
    private fun markEnabled(holder: ViewHolder) {
        val baggagePassList = addOnsViewModel.getBaggagePassengerList()?.find {
            ((it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey
                    && it.journeyKey == addonsService.selectedJourneyKey))
        }

        if (baggagePassList != null)
        {
            if(baggagePassList.internationalBaggage.not()) {
                    holder.binding.root.isEnabled = true
                    holder.binding.root.isClickable = true
            }
        }
        else {
            holder.binding.root.isEnabled = true
            holder.binding.root.isClickable = true
        }
    }

    /**
     * In the CHECK_IN and MANAGE_ADD_ONS flows, disables and unhighlights an option lighter than
     * the first baggageMap entry matching the booked service charge code; otherwise markEnabled
     * applies. For example, a booked "25kg" entry disables a "20kg" option.
     */
    private fun disableWithDifferentialFare(availBaggage: AvailBaggageSsr, holder: ViewHolder) {
        var cabinSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

        var checkInSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

        var specialBaggageSSR: List<ServiceChargeResponse> ?= mutableListOf<ServiceChargeResponse>()

        // contains is case-sensitive, so this matches "Cabin" and "Check". markSelected looks for
        // "cabin" and "check-in" ignoring case.
        if(availBaggage.baggageType.contains("Cabin")) cabinSSR = ssrsValue.filter { it.serviceTypeCode.contains("PBC") }

        if(availBaggage.baggageType.contains("Check")) checkInSSR = ssrsValue.filter { it.serviceTypeCode.contains("PBA") }

        if(availBaggage.baggageType.contains("Special Equipment")) specialBaggageSSR = ssrsValue.filter { it.serviceTypeCode.contains("SB") }

        var ssrCode = ""
        if(cabinSSR?.isNotEmpty()==true) ssrCode = cabinSSR[0].serviceTypeCode ?: ""
        else if(checkInSSR?.isNotEmpty()==true) ssrCode = checkInSSR[0].serviceTypeCode ?: ""
        else if(specialBaggageSSR?.isNotEmpty()==true) ssrCode = specialBaggageSSR[0].serviceTypeCode ?: ""
        if(ssrCode != "") {
            var checkInBaggageList= mutableListOf<AvailBaggageSsr> ()
            // Cabin options are compared against the "Cabin Baggage (Carry On Xtra)" list, while
            // markSelected reads "Cabin Baggage".
            if(cabinSSR?.isNotEmpty()==true) checkInBaggageList = baggageMap["Cabin Baggage (Carry On Xtra)"]?.toMutableList() ?: mutableListOf()
            else if(checkInSSR?.isNotEmpty()==true) checkInBaggageList = baggageMap["Check-in Baggage"]?.toMutableList() ?: mutableListOf()
            else if(specialBaggageSSR?.isNotEmpty()==true) checkInBaggageList = baggageMap["Special Equipment Handling Fee (Sports / Musical / Fragile)"]?.toMutableList() ?: mutableListOf()
            var unselectedCheckInSsrs = mutableListOf<AvailBaggageSsr>()
            checkInBaggageList?.let {
                unselectedCheckInSsrs = checkInBaggageList.filter {
                    it.baggageSsr.ssrCode.contains(ssrCode)
                }.toMutableList()
            }
            // the last number found in the weight text is used
            val cabinLuggageWeightSelected = "\\d+".toRegex().findAll(availBaggage.baggageWeight.weight.toString()).lastOrNull()?.value ?: ""
            // Empty when no entry matches the code. The comparison below then fails and the row
            // goes through markEnabled.
            val checkInBaggageWeightSelected = if(unselectedCheckInSsrs.isNullOrEmpty().not()) "\\d+".toRegex().findAll(unselectedCheckInSsrs[0].baggageWeight.weight.toString()).lastOrNull()?.value ?: "" else ""
            if(AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS){

                // Weights are compared as whole numbers of the last digit run, so "20kg" against
                // "15+10kg" compares 20 with 10 and leaves the row enabled.
                if(cabinLuggageWeightSelected != "" && checkInBaggageWeightSelected != "" && cabinLuggageWeightSelected.toDouble().toInt() < checkInBaggageWeightSelected.toDouble().toInt()){
                    markUnselected(holder)
                    markDisabled(holder)
                }else{
                    markEnabled(holder)
                }
            }

        }
    }

    /**
     * Strips a "kg" suffix in any case and adds the numbers around any "+", so "20kg" gives 20,
     * "+5 KG" gives 5 and "20+5 kg" gives 25. Text with any other non-digit characters throws
     * NumberFormatException.
     */
    private fun getWeight(weight: String):Int {

        var weight = weight.lowercase(Locale.getDefault()).replace("kg", "")
        return weight.split("+").map { it.trim() }.filter { it.isNotEmpty() }.sumOf { it.toInt() }
    }

}
