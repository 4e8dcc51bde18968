/*
 * Lists baggage weight options for one journey in a RecyclerView, showing each option's price for
 * the currently selected passenger and, when a baggage add-on is already chosen, a price
 * difference panel instead of the plain price. Every bind reads the current choice from
 * AddOnSelectionService (selectedAddOns.journeySsrsMap under selectedJourneyKey, priced for
 * selectedPassenger). In the check-in and manage add-ons flows, each option is compared against
 * the first option whose SSR code matches a service charge type containing "IB". Taps add, replace
 * or remove the option through the service. They then report check-in weight changes to
 * OnItemClickListeners.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.graphics.Color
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
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.payments.ServiceChargeResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import java.util.regex.Pattern

class ChangeFlightBaggageInternationalWeightsAdapter(
    private val itemListener: OnItemClickListeners,
    private val availBaggageList: List<AvailBaggageSsr>,
    private val addonsService: AddOnSelectionService,
    private var ssrsValue: List<ServiceChargeResponse> = ArrayList(),
    private val baggageMap: Map<String, List<AvailBaggageSsr>>,
    private val baggageMapList: List<AvailBaggageSsr>? = ArrayList()
) :
    RecyclerView.Adapter<ChangeFlightBaggageInternationalWeightsAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and used by fare formatting and markDisabled; RecyclerView creates
     * a holder before binding it, so it is set before any bind runs.
     */
    private lateinit var context: Context

    inner class ViewHolder(val binding: RecyclerBaggageWeightBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This adapter always passes 0 for both cabin arguments; the third argument carries added
     * check-in kilograms and the fourth carries removed check-in kilograms, both from getWeight.
     */
    interface OnItemClickListeners {
        fun differentialInternationalBaggage(
            addedCabinBaggage: Int, removedCabinBaggage: Int, addedCheckInBaggage: Int,
            removedCheckInBaggage: Int,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding =
            RecyclerBaggageWeightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return availBaggageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null when the journey has no entry, which sends the bind to the nothing-selected branch
        // below.
        val selectedBaggageList = addonsService.selectedAddOns.journeySsrsMap.get(addonsService.selectedJourneyKey) as List<SelectedBaggageSsr>?
        val availBaggage = availBaggageList[position]
        holder.binding.txtWeight.text = availBaggage.baggageWeight?.weight
        // Cleared when this passenger has no price, so a recycled holder does not keep its text.
        holder.binding.txtBaggagePrice.text = availBaggage.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)
            ?.let { Utils.fareStringCreation(context, it.price) } ?: ""
        // Resets the price views to the plain-price layout first, because a recycled holder may
        // still show the difference panel from an earlier position.
        holder.binding.constraintBaggagePrice.visibility = View.GONE
        holder.binding.txtBaggagePrice.visibility = View.VISIBLE

        var ssrCode = ""
        val baggageListBasedOnDirection: List<AvailBaggageSsr>
        // Takes the first service charge whose type code contains "IB"; an empty ssrsValue leaves
        // ssrCode empty, so the comparison list stays empty and no comparison is made.
        val ibssrList = ssrsValue.filter { e -> e.serviceTypeCode.contains("IB") }
        ssrCode = ibssrList.map { ib -> ib.serviceTypeCode }.firstOrNull() ?: ""
        baggageListBasedOnDirection = if (ssrCode != "") availBaggageList.filter { t -> t.baggageSsr.ssrCode.contains(ssrCode) } else ArrayList()

        // The loop keeps only the last run of digits, so "20 Kg" gives "20" and "20+5 kg" gives
        // "5", unlike getWeight, which would sum the latter to 25.
        val regex = "\\d+"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(availBaggage.baggageWeight.weight.toString())
        var obWeight = ""
        while (matcher.find()) {
            obWeight = matcher.group()
        }
        var ibWeight = ""
        if (baggageListBasedOnDirection.isNotEmpty()) {
            val matcher = pattern.matcher(baggageListBasedOnDirection[0].baggageWeight.weight.toString())
            while (matcher.find()) {
                ibWeight = matcher.group()
            }
        }
        // In other flows the enabled state is left as it was, so a holder keeps whatever state an
        // earlier bind gave it.
        if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            // ibweight - 15 kg, obweight - 5 kg -> insufficient baggage, show disabled
            if (obWeight != "" && ibWeight != "" && obWeight.toDouble().toInt() < ibWeight.toDouble().toInt())
            {
                markUnselected(holder)
                markDisabled(holder)
            } else {
                markEnabled(holder)
            }
        }

        // A non-empty selection list means the passenger already has a baggage choice for this
        // journey, so prices are shown relative to the comparison option.
        if ((selectedBaggageList?.size ?: 0) > 0) {
            val ob =
                availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
            val ib = if (baggageListBasedOnDirection.isNotEmpty()) baggageListBasedOnDirection[0].baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0 else 0.0

            // Despite the names, these are prices, cut to whole numbers before being compared; for
            // example, 39.99 becomes 39.
            val obWeightInNumber = (ob?.toInt() ?: 0)
            val ibWeightInNumber = ib.toInt()
            // Skipped when there is no comparison option or its price for this passenger is 0 or
            // missing, so the plain price stays visible.
            if (ibWeightInNumber > 0) {
                // Example: this option costs 60.0 and the comparison option 40.0, so the panel
                // shows 20.0 next to the full 60.0.
                if (obWeightInNumber >= ibWeightInNumber) {
                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    val deductedPrice =
                        baggageListBasedOnDirection[0].baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                    val originalPrice =
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
                    val differenceValue = (originalPrice ?: 0.0) - deductedPrice
                    holder.binding.txtBaggageDecPrice.text = Utils.fareStringCreation(context, differenceValue)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]!!.price)

                } else {
                    // A cheaper option than the comparison shows a difference of 0 beside its own
                    // full price.
                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    holder.binding.txtBaggageDecPrice.text = Utils.fareStringCreation(context, 0.0)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0)
                }
            }
            // Matching is by exact SSR code, while the comparison lookups above match on
            // substrings.
            val isBaggageSelected = selectedBaggageList?.firstOrNull { t -> t.ssrCode == availBaggage.baggageSsr.ssrCode }
            if (isBaggageSelected != null) {
                // markSelected runs after the difference panel above and can overwrite its texts
                // with the check-in comparison.
                markSelected(holder, availBaggage)
                // Tapping the chosen option removes it.
                holder.binding.root.setOnClickListener(View.OnClickListener {
                    selectedState(availBaggage)
                })
            } else {
                markUnselected(holder)
                // Tapping another option while one is chosen swaps the choice.
                holder.binding.root.setOnClickListener(View.OnClickListener {
                    unSelectedState(availBaggage, selectedBaggageList ?: ArrayList())
                })
            }
        } else {
            // Nothing chosen yet, so a tap only adds this option.
            markUnselected(holder)
            holder.binding.root.setOnClickListener(View.OnClickListener {
                nonSelectedState(availBaggage)
            })
        }
    }

    private fun markSelected(holder: ViewHolder, availBaggage: AvailBaggageSsr) {
        holder.binding.root.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
        // The group key "Check-in Baggage" and type code "PB" pick the comparison option here,
        // instead of the "IB" lookup used in onBindViewHolder.
        if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            val checkInBaggageList = baggageMap["Check-in Baggage"]
            if (checkInBaggageList != null) {
                var ssrCode = ""
                val obSsrList = ssrsValue.filter { e -> e.serviceTypeCode.contains("PB") }
                ssrCode = obSsrList.map { ob -> ob.serviceTypeCode }.firstOrNull() ?: ""
                if (ssrCode != "") {
                    val list = ArrayList<AvailBaggageSsr>()
                    val l =
                        checkInBaggageList.filter { t -> t.baggageSsr.ssrCode.contains(ssrCode) }
                    // Uses the first check-in option whose SSR code contains the "PB" code; its
                    // passenger price is compared to this option's.
                    val obBaggagePrice =
                        l[0].baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
                    val ibBaggagePrice =
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price

                    // Absolute difference of the two prices: 30.0 against 50.0 gives 20.0, 50.0
                    // against 30.0 also gives 20.0, equal prices give 0.0, and a missing price
                    // counts as 0.0.
                    val deductedValue =
                        if (obBaggagePrice ?: 0.0 > ibBaggagePrice ?: 0.0) (obBaggagePrice
                            ?: 0.0) - (ibBaggagePrice ?: 0.0) else if (obBaggagePrice
                                ?: 0.0 < ibBaggagePrice ?: 0.0
                        ) (ibBaggagePrice
                            ?: 0.0) - (obBaggagePrice ?: 0.0) else 0.0
                    // Can only be 0 or more after the branches above; the check keeps a negative
                    // value from ever being shown.
                    val differenceValue = if (deductedValue < 0) 0.0 else deductedValue
                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    holder.binding.txtBaggageDecPrice.text = Utils.fareStringCreation(context, differenceValue)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(context, availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]!!.price)
                }
            }
        }
    }

    /**
     * Only the background changes; the enabled state and price views are left to the caller.
     */
    private fun markUnselected(holder: ViewHolder) {
        holder.binding.root.setBackgroundResource(R.drawable.fare_rectangle)
    }

    /**
     * Turns off clicks on the row and marks it with a grey background and a black divider line.
     */
    private fun markDisabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = false
        holder.binding.root.isClickable = false
        holder.binding.root.setBackgroundColor(Color.parseColor("#9e9e9e"))
        holder.binding.viewLine.visibility = View.VISIBLE
        val colorId = ContextCompat.getColor(context, R.color.black)
        holder.binding.viewLine.setBackgroundColor(colorId)
    }

    /**
     * Restores clicks only; the background is set again by markSelected or markUnselected, which
     * every bind calls later.
     */
    private fun markEnabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = true
        holder.binding.root.isClickable = true
    }

    /**
     * The option is added before the listener is called, so the listener sees the service already
     * updated.
     */
    private fun nonSelectedState(availBaggage: AvailBaggageSsr) {
        addonsService.addJourneyBaggageAddOn(availBaggage)
        // Only baggage types containing "Check" report weight; any other type reports all zeros.
        if (availBaggage.baggageType.contains("Check")) {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                getWeight(availBaggage.baggageWeight.weight ?: "0"),
                0
            )
        } else {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                0,
                0
            )
        }
    }


    // replaces the already selected baggage with this one, reporting the removed check-in weight
    private fun unSelectedState(
        availBaggages: AvailBaggageSsr,
        selectedBaggageList: List<SelectedBaggageSsr>
    ) {
        // Despite its name, this holds the weight of the check-in option being removed; if several
        // listed options match the selection, the last match sets it, and a cabin match sets it
        // back to 0.
        var addedCheckinBaggage = 0
        // A null list removes nothing, so the new option is added next to the old one and 0 is
        // reported as removed.
        baggageMapList?.forEach { t ->
            val isBaggageSelected =
                selectedBaggageList.firstOrNull { k -> k.ssrCode == t.baggageSsr.ssrCode }
            if (isBaggageSelected != null) {
                addonsService.removeJourneyBaggageAddOn(t)
                addedCheckinBaggage = if (t.baggageType.contains("Check")) {
                    getWeight(t.baggageWeight.weight ?: "0")
                } else 0
            }
        }
        // add the currently selected baggage
        addonsService.addJourneyBaggageAddOn(availBaggages)
        // Reports the new check-in weight as added and the replaced weight as removed, for example
        // 30 added and 20 removed when 20 kg is swapped for 30 kg.
        if (availBaggages.baggageType.contains("Check")) {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                getWeight(availBaggages.baggageWeight.weight ?: "0"),
                addedCheckinBaggage
            )
        } else {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                0,
                0
            )
        }
    }

    /**
     * Removes the tapped option; for a check-in type its weight is reported as removed check-in
     * baggage.
     */
    private fun selectedState(availBaggage: AvailBaggageSsr) {
        addonsService.removeJourneyBaggageAddOn(availBaggage)
        if (availBaggage.baggageType.contains("Check")) {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                0,
                getWeight(availBaggage.baggageWeight.weight ?: "0")
            )
        } else {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                0,
                0
            )
        }
    }

    private fun getWeight(weight: String): Int {
        // "20 Kg" and "+20kg" both give 20, and "20+5 kg" gives 25; any other text left over, or
        // a decimal such as "7.5kg", makes toInt throw NumberFormatException.
        return weight.lowercase().replace("kg", "").split("+").map { it.trim() }.filter { it.isNotEmpty() }.sumOf { it.toInt() }
    }
}
