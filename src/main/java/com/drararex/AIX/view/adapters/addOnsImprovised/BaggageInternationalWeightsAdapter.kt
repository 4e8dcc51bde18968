/*
 * Shows the baggage options of one journey for the currently selected passenger, and turns taps on
 * them into add or remove calls on AddOnSelectionService plus a weight change sent to the
 * listener. Each bind reads the journey's selection list from the service through
 * selectedJourneyKey, so the adapter keeps no selection state of its own. It never calls notify
 * after a tap, so rows only change when they are bound again. In the check-in and manage-add-ons
 * flows, the passenger's booked SSR whose code contains "IB" marks a booked option. Lighter
 * options are then greyed and disabled, and prices are shown as a difference from the booked
 * price.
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
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import java.util.Locale
import java.util.regex.Pattern

/**
 * availBaggageList is the only source of rows. ssrsValue maps a passenger key to booked segment
 * info. baggageMap is read only for its "Check-in Baggage" list in markSelected. baggageMapList
 * holds the options cleared when the selection is switched to another row.
 */
class BaggageInternationalWeightsAdapter(
    private val itemListener: OnItemClickListeners,
    private val availBaggageList: List<AvailBaggageSsr>,
    private val addonsService: AddOnSelectionService,
    private var ssrsValue: Map<String, PassSegmentInfoC>? = null,
    private val baggageMap: Map<String, List<AvailBaggageSsr>>,
    private val baggageMapList: List<AvailBaggageSsr>? = arrayListOf()
): RecyclerView.Adapter<BaggageInternationalWeightsAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder and markDisabled, which relies on
     * RecyclerView creating a holder before binding it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context :Context

    inner class ViewHolder(val binding: RecyclerBaggageWeightBinding): RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            RecyclerBaggageWeightBinding
                .inflate(LayoutInflater.from(parent.context),
                    parent, false)
        )
    }
    override fun getItemCount(): Int {
        return availBaggageList.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is null when the journey has no entry in the map; below, null and empty are both
        // treated as nothing selected.
        val selectedbaggageList: MutableList<SelectedBaggageSsr>? =
            addonsService.selectedAddOns.journeySsrsMap[addonsService.selectedJourneyKey]
        val availBaggage = availBaggageList[position]

        //binding weights of baggage
        holder.binding.txtWeight.text = availBaggage.baggageWeight.weight

        // Full price is shown only when the selected passenger has a price for this option;
        // otherwise the text is cleared.
        if (availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price != null) {
            var price = availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
            holder.binding.txtBaggagePrice.text = Utils.fareStringCreation(context, price!!)
        } else holder.binding.txtBaggagePrice.text = ""

        // Hidden by default so a recycled row does not keep the difference block (and the hidden
        // plain price) from a previous binding; the branches below show it again when a booked
        // price applies.
        holder.binding.constraintBaggagePrice.visibility = View.GONE
        holder.binding.txtBaggagePrice.visibility = View.VISIBLE

        /** Handling Unavailable Baggage weight according to Bookings**/
        var identifier = ""
        // Only the first booked code containing "IB" is used as the identifier; if there are none,
        // the identifier stays empty and no booked option is matched.
        val ssrCode =
            ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { it.ssrCode.contains("IB") }
        if (ssrCode != null && ssrCode.size > 0) {
            identifier = ssrCode[0]?.ssrCode ?: ""
        }

        // An empty list rather than null when nothing is booked, so the later identifierBaggage[0]
        // reads are only reached after an emptiness check.
        val identifierBaggage: List<AvailBaggageSsr>? =
            if (identifier != "") availBaggageList.filter {
                it.baggageSsr.ssrCode.contains(identifier)
            } else arrayListOf()

        // The loops keep the last run of digits, so "20 KG" gives "20" but "20+5 kg" gives "5"
        // here, unlike getWeight, which sums to 25.
        val pattern: Pattern = Pattern.compile("\\d+")
        var weight = ""
        val matcher1 = pattern.matcher(availBaggage.baggageWeight.weight.toString())
        while (matcher1.find()) {
            weight = matcher1.group()
        }
        var idBaggageWeight = ""
        if (identifierBaggage != null) {
            if (identifierBaggage.isNotEmpty()) {
                val identifierWeight = pattern.matcher(identifierBaggage[0].baggageWeight.weight.toString())
                while (identifierWeight.find()) {
                    idBaggageWeight = identifierWeight.group()
                }
            }
        }

        var disabledRow = false
        if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            // The check runs only when both weights were found. Example: booked 20 and this row 15
            // gives a disabled row; a row of 20 or more is enabled.
            if (weight != "" && idBaggageWeight != "" && weight.toDouble().toInt() < idBaggageWeight.toDouble().toInt())
            {
                markUnselected(holder)
                markDisabled(holder)
                disabledRow = true
            } else {
                markEnabled(holder)
            }
        }

        // With no selection, every row gets the gray border and a tap only adds, since there is
        // nothing to remove.
        if (selectedbaggageList.isNullOrEmpty()) {
            markUnselected(holder)
            holder.binding.root.setOnClickListener {
                nonSelectedState(availBaggage)
            }
        } else {

            val availPricePre =
                availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price?.toInt()
            // The booked price comes from the first matching row and is 0 when nothing matches,
            // which skips the difference block below and leaves the plain price showing.
            val preAvailPrice =
                if (identifierBaggage?.isNotEmpty()!!) identifierBaggage[0].baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price?.toInt() ?: 0 else 0

            if (preAvailPrice > 0) {
                // Example: booked 1000 and this row 1500 shows a difference of 500 next to the
                // full 1500; a row cheaper than the booked one shows a difference of 0.
                if ((availPricePre ?: 0) >= preAvailPrice) {
                    val differencePrice =
                        (availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) - (identifierBaggage!![0].baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0)
                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    holder.binding.txtBaggageDecPrice.text =
                        Utils.fareStringCreation(context, differencePrice)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                        context,
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]!!.price
                    )
                } else {
                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    holder.binding.txtBaggageDecPrice.text =
                        Utils.fareStringCreation(context, 0.0)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                        context,
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                    )
                }
            }

            // A row counts as selected only when its ssrCode equals a selected code exactly.
            val selectedFields = selectedbaggageList.firstOrNull { selected ->
                selected.ssrCode == availBaggage.baggageSsr.ssrCode
            }

            if (selectedFields != null) {
                markSelected(holder, availBaggage)
                holder.binding.root.setOnClickListener {
                    selectedState(availBaggage)
                }
            } else {
                markUnselected(holder)
                holder.binding.root.setOnClickListener {
                    // Switching to this row goes through unSelectedState, which first removes the
                    // other selected options.
                    unSelectedState(availBaggage, selectedbaggageList)
                }
            }
        }
        // markSelected/markUnselected above reset the background, so a disabled row is greyed again.
        if (disabledRow) markDisabled(holder)
    }

    /**
     * Besides the orange border, in the two flows this recomputes the difference against the
     * booked option from baggageMap["Check-in Baggage"], not from availBaggageList, and overwrites
     * the texts set earlier in onBindViewHolder.
     */
    private fun markSelected(holder: ViewHolder, availBaggage: AvailBaggageSsr) {
        holder.binding.root.setBackgroundResource(R.drawable.rectangle_orange_border)
        if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            val selectedbaggageList = baggageMap["Check-in Baggage"]
            if (selectedbaggageList != null) {

                var identifier = ""
                val ssrCode =
                    ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { it.ssrCode.contains("IB") }
                if (ssrCode != null && ssrCode.size > 0) {
                    identifier = ssrCode[0]?.ssrCode ?: ""
                }

                if (identifier != "") {
                    val identifierBaggage: List<AvailBaggageSsr>? = selectedbaggageList
                        ?.filter {
                            it.baggageSsr.ssrCode.contains(identifier)
                        }

                    // When the booked code matches no check-in option, the booked price is taken
                    // as zero.
                    val availPricePre =
                        identifierBaggage?.firstOrNull()?.baggageSsr?.passengersAvailability?.get(
                            addonsService.selectedPassenger.passengerKey
                        )?.price
                            ?: 0.0
                    val preAvailPrice =
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0

                    // This is the absolute gap between the two prices: booked 1500 and this row
                    // 1000 gives 500, and booked 1000 and this row 1500 also gives 500.
                    val differencePrice = if (availPricePre > preAvailPrice) {
                        availPricePre - preAvailPrice
                    }
                    else if (availPricePre < preAvailPrice) {
                        preAvailPrice - availPricePre
                    }
                    else {
                        0.0
                    }

                    val differenceFinalPrice: Double =
                        if (differencePrice < 0) 0.0 else differencePrice

                    holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                    holder.binding.txtBaggagePrice.visibility = View.GONE
                    holder.binding.viewLine.visibility = View.VISIBLE
                    holder.binding.txtBaggageDecPrice.text =
                        Utils.fareStringCreation(context, differenceFinalPrice)
                    holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                        context,
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                    )
                }
            }
        }
    }

    private fun markUnselected(holder: ViewHolder) {
        holder.binding.root.setBackgroundResource(R.drawable.rectangle_gray_border)
    }

    /**
     * The grey colour replaces the drawable border. onBindViewHolder applies this again at the end
     * because setOnClickListener on an Android View sets it clickable again.
     */
    private fun markDisabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = false
        holder.binding.root.isClickable = false
        holder.binding.root.setBackgroundColor(Color.parseColor("#9e9e9e"))
        holder.binding.viewLine.visibility = View.VISIBLE
        val color = ContextCompat.getColor(context, R.color.black)
        holder.binding.viewLine.setBackgroundColor(color)
    }

    /**
     * Only the enabled and clickable flags are restored; the background comes from markSelected or
     * markUnselected later in the same bind.
     */
    private fun markEnabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = true
        holder.binding.root.isClickable = true
    }

    /**
     * This handles the first choice for the journey: the option is added and its weight is
     * reported as added check-in weight, with 0 removed. Cabin arguments are always 0 in this
     * adapter.
     */
    private fun nonSelectedState(
        availBaggage: AvailBaggageSsr
    ) {
        addonsService.addJourneyBaggageAddOn(availBaggage)
        // Any baggageType containing "Check" counts as check-in; every other type reports all
        // zeros.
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
    private fun unSelectedState(
        availBaggage: AvailBaggageSsr,
        selectedbaggageList: MutableList<SelectedBaggageSsr>
    ) {
        // Holds the weight of the last selected option removed in the loop. If several are
        // removed, only the last one in baggageMapList order counts, and a later non-check-in
        // removal resets it to 0.
        var SelectedBaggageWeight = 0
        if (!baggageMapList.isNullOrEmpty()) {
            for (baggage in baggageMapList) {
                val selectedFields = selectedbaggageList.firstOrNull { selected ->
                    selected.ssrCode == baggage.baggageSsr.ssrCode
                }
                if (selectedFields != null) {
                    addonsService.removeJourneyBaggageAddOn(baggage)
                    if (baggage.baggageType.contains("Check")) {
                        SelectedBaggageWeight = getWeight(baggage.baggageWeight.weight ?: "0")
                    } else {
                        SelectedBaggageWeight = 0
                    }
                }
            }
        }
        // The new option is added after the loop, so the removals cannot drop it; its weight is
        // reported as added against the removed weight.
        addonsService.addJourneyBaggageAddOn(availBaggage)
        if (availBaggage.baggageType.contains("Check")) {
            itemListener.differentialInternationalBaggage(
                0,
                0,
                getWeight(availBaggage.baggageWeight.weight ?: "0"),
                SelectedBaggageWeight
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
     * Tapping a selected row deselects it, and its check-in weight is reported as removed.
     */
    private fun selectedState(availBaggage: AvailBaggageSsr) {
        addonsService.removeJourneyBaggageAddOn(availBaggage)
        if (availBaggage.baggageType.contains("Check")) {
            itemListener.differentialInternationalBaggage(0, 0, 0, getWeight(availBaggage.baggageWeight.weight ?: "0"))
        } else {
            itemListener.differentialInternationalBaggage( 0, 0, 0, 0)
        }
    }
    /**
     * Turns text like "20 KG", "15+" or "20+5 kg" into 20, 15 or 25; any other character left
     * after stripping makes toInt throw NumberFormatException.
     */
    private fun getWeight(availBaggage: String): Int {
        // Lowercasing first lets "KG" and "Kg" be stripped by the following replace.
        var weight = availBaggage.lowercase(Locale.getDefault())
        weight = weight.replace("kg", "")
        return weight.split("+").map { it.trim() }.filter { it.isNotEmpty() }.sumOf { it.toInt() }
    }
    /**
     * Receives weight changes computed with getWeight; this adapter always passes 0 for both cabin
     * counts.
     */
    interface OnItemClickListeners {
        fun differentialInternationalBaggage(
            addedCabinBaggage: Int, removedCabinBaggage: Int,
            addedCheckInBaggage: Int, removedCheckInBaggage: Int,
        )
    }
}
