/*
 * Shows one row per baggage option for the selected passenger and journey, with its weight and
 * price, and turns row taps into add or remove calls on AddOnSelectionService. Selection state is
 * read from the service's journey SSR map on every bind, so a row's look and click action depend
 * on whether this option, another option or nothing is chosen for the journey. In check-in and
 * manage-add-ons flows, rows also compare each option with the SSR the passenger already holds,
 * taken from ssrsValue and baggageMap. Those rows show a price difference, and lighter options are
 * disabled. Each tap reports added and removed kilograms through OnItemClickListeners.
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
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import java.util.regex.Pattern

/**
 * baggageMap is keyed by card title strings such as "Check-in Baggage", and ssrsValue is keyed by
 * passenger key. The title's baggageTitle decides whether the international-baggage rule applies
 * to the rows.
 */
class BaggageWeightAdapter(
    private val itemListener: OnItemClickListeners,
    private val availBaggageList: List<AvailBaggageSsr>,
    private val addonsService: AddOnSelectionService,
    private val addOnsViewModel: AddOnsViewModel,
    private val title: BaggageCard,
    private var ssrsValue: Map<String, PassSegmentInfoC>? = null,
    private val baggageMap: Map<String, List<AvailBaggageSsr>>
) : RecyclerView.Adapter<BaggageWeightAdapter.ViewHolder>() {
    interface OnItemClickListeners {
        /**
         * Called from row click handlers with whole kilograms from getWeight. A tap that swaps one
         * chosen option for another passes both the new weight and the weight it replaced, e.g.
         * swapping 15 Kg check-in for 20 Kg gives (0, 0, 20, 15).
         */
        fun differentialBaggage(
            addedCabinBaggage: Int,
            removedCabinBaggage: Int,
            addedCheckInBaggage: Int,
            removedCheckInBaggage: Int
        )
    }

    /**
     * Taken from the parent in onCreateViewHolder and read by binding and the mark helpers; this
     * works because RecyclerView creates a holder before binding it.
     */
    private lateinit var context: Context

    inner class ViewHolder(val binding: RecyclerBaggageWeightBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding =
            RecyclerBaggageWeightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * One row per option on this card.
     */
    override fun getItemCount(): Int = availBaggageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list covers the whole selected journey, not a single option. Null or empty means
        // nothing is chosen yet, which sends binding to the last branch below.
        val selectedbaggageList =
            addonsService.selectedAddOns.journeySsrsMap[addonsService.selectedJourneyKey] as List<SelectedBaggageSsr>?
        val availBaggage = availBaggageList[position]
        holder.binding.txtWeight.text = availBaggage.baggageWeight.weight
        // The price text is set only when this passenger has a price. Otherwise the view is
        // cleared.
        if (availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price != null)
            holder.binding.txtBaggagePrice.text = Utils.fareStringCreation(
                context,
                availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price!!
            )
        else holder.binding.txtBaggagePrice.text = ""
        var isSelected = false
        // True when any chosen SSR has exactly this option's code; a null list gives false.
        isSelected = selectedbaggageList?.any { ssr->
            ssr.ssrCode==availBaggage.baggageSsr.ssrCode
        }==true

        val baggagePassengerList = addOnsViewModel.getBaggagePassengerList()
        // Matches on both passenger key and journey key; no match leaves the row enabled below.
        val isDisabled = baggagePassengerList?.find {
            it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey && it.journeyKey == addonsService.selectedJourneyKey
        }

        isDisabled?.let { data ->
            if (title.baggageTitle.uppercase() == "CHECK-IN BAGGAGE") {
                holder.binding.root.isEnabled = !data.internationalBaggage
            } else {
                holder.binding.root.isEnabled = true
            }
        } ?: run {
            holder.binding.root.isEnabled = true
        }
        // Holders are reused, so the differential-price block is hidden and the plain price shown
        // on each bind. The branches below turn the block back on where needed.
        holder.binding.constraintBaggagePrice.visibility = View.GONE
        holder.binding.txtBaggagePrice.visibility = View.VISIBLE
        holder.binding.viewLine.visibility = View.GONE
        if (selectedbaggageList != null && selectedbaggageList.size > 0) {
            // Runs before markSelected or markUnselected, so the border they set wins. A disabled
            // state from a heavier held SSR overrides the enabled state set above.
            disableWithDifferentialFare(availBaggage, holder)
            if (isSelected) {
                markSelected(holder, availBaggage)
                // Removes this option and reports its weight as removed. The else belongs only to
                // the check-in test, so a cabin option reports (0, w, 0, 0) and then (0, 0, 0, 0).
                // A check-in option reports (0, 0, 0, w).
                holder.binding.root.setOnClickListener {
                    addonsService.removeJourneyBaggageAddOn(availBaggage)

                    disableWithDifferentialFare(availBaggage, holder)
                    var baggageWeight = 0
                    if (availBaggage.baggageType.contains("Cabin")) {
                        // A missing weight falls back to "0", which getWeight turns into 0 kg.
                        baggageWeight = getWeight(availBaggage.baggageWeight.weight ?: "0")
                        itemListener.differentialBaggage(0, baggageWeight, 0, 0)
                    }
                    if (availBaggage.baggageType.contains("Check")) {
                        baggageWeight = getWeight(availBaggage.baggageWeight.weight ?: "0")
                        itemListener.differentialBaggage(0, 0, 0, baggageWeight)
                    } else {
                        itemListener.differentialBaggage(0, 0, 0, 0)
                    }

                }
            } else {
                markUnselected(holder)
                // Swaps the journey's chosen option for this one.
                holder.binding.root.setOnClickListener {
                    disableWithDifferentialFare(availBaggage, holder)
                    var baggageWeight = 0
                    if (availBaggageList.isNotEmpty()) {
                        // Uses the list captured at bind time. Each chosen option that is also on
                        // this card is removed, and baggageWeight keeps the weight of the last
                        // cabin or check-in option removed.
                        availBaggageList.forEach { baggageSsr ->
                            val isSelected = selectedbaggageList.find {
                                it.ssrCode == baggageSsr.baggageSsr.ssrCode
                            }
                            isSelected?.let {
                                addonsService.removeJourneyBaggageAddOn(baggageSsr)
                                if (baggageSsr.baggageType.contains("Cabin") || baggageSsr.baggageType.contains(
                                        "Check"
                                    )
                                ) {

                                    baggageWeight =
                                        getWeight(baggageSsr.baggageWeight.weight ?: "0")
                                }
                            }
                        }
                    }
                    // Added after the removals. Example: with 15 Kg chosen, tapping 20 Kg on a
                    // check-in card removes 15 and then reports (0, 0, 20, 15); a cabin tap
                    // reports (w, removed, 0, 0) followed by all zeros.
                    addonsService.addJourneyBaggageAddOn(availBaggage)
                    if (availBaggage.baggageType.contains("Cabin"))
                        itemListener.differentialBaggage(
                            getWeight(availBaggage.baggageWeight.weight ?: "0"),
                            baggageWeight,
                            0,
                            0
                        )
                    if (availBaggage.baggageType.contains("Check"))
                        itemListener.differentialBaggage(
                            0,
                            0,
                            getWeight(availBaggage.baggageWeight.weight ?: "0"),
                            baggageWeight
                        )
                    else
                        itemListener.differentialBaggage(0, 0, 0, 0)
                }
            }
        } else {
            // Nothing is chosen for this journey yet.
            markUnselected(holder)
            //Differential Fare for Check-in Baggage
            if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
                // Runs for every card, whatever its type, as long as the map has a check-in list.
                // The held code is the first of the passenger's SSRs whose code contains "IB".
                val checkInList = baggageMap["Check-in Baggage"]

                checkInList?.run {
                    var ssrCode = ""

                    val list = ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                        ssr.ssrCode.contains("IB")
                    }

                    // If no SSR matches, ssrCode stays empty and the whole price block is skipped.
                    ssrCode  =  if (!list.isNullOrEmpty()) {
                        (list[0].ssrCode ?: "")
                    } else {
                        ""
                    }
                    if (ssrCode != "") {
                        // When no option's code contains the held code, the held price counts as 0.
                        val checkIn = filter { baggageSsr ->
                            baggageSsr.baggageSsr.ssrCode.contains(ssrCode)
                        }
                        // Both prices are truncated to Int only for the comparison; the difference
                        // shown uses the full values.
                        val baggagePrice =
                            availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price?.toInt() ?: 0
                        var price = 0.0
                        val defaultBaggagePrice =
                            checkIn.firstOrNull()?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price?.toInt() ?: 0
                        // Example: an option at 1500 against a held 1000 shows a difference of 500
                        // next to 1500. An option at 800 shows 0 next to 800.
                        if (baggagePrice >= defaultBaggagePrice) {
                            // differential fare
                            price =
                                ((availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0) - (checkIn.firstOrNull()?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price ?: 0.0))
                            holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                            holder.binding.txtBaggagePrice.visibility = View.GONE
                            holder.binding.viewLine.visibility = View.VISIBLE
                            holder.binding.viewLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.black
                                )
                            )
                            holder.binding.txtBaggageDecPrice.text = price.let {
                                Utils.fareStringCreation(
                                    context,
                                    it
                                )
                            }
                            holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                                context,
                                availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                            )
                        } else {
                            holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                            holder.binding.txtBaggagePrice.visibility = View.GONE
                            holder.binding.viewLine.visibility = View.VISIBLE
                            holder.binding.viewLine.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.black
                                )
                            )
                            holder.binding.txtBaggageDecPrice.text = price.let {
                                Utils.fareStringCreation(
                                    context,
                                    0.0
                                )
                            }
                            holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                                context,
                                availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                            )
                        }
                    }
                }
            }

            // Tapping adds this option with nothing removed. A cabin tap reports (w, 0, 0, 0)
            // followed by (0, 0, 0, 0), a check-in tap reports (0, 0, w, 0), and any other type
            // reports all zeros.
            holder.binding.root.setOnClickListener {
                addonsService.addJourneyBaggageAddOn(availBaggage)
                if (availBaggage.baggageType.contains("Cabin"))
                    itemListener.differentialBaggage(
                        getWeight(availBaggage.baggageWeight.weight ?: "0"),
                        0,
                        0,
                        0
                    )
                if (availBaggage.baggageType.contains("Check"))
                    itemListener.differentialBaggage(
                        0,
                        0,
                        getWeight(availBaggage.baggageWeight.weight ?: "0"),
                        0,
                    )
                else
                    itemListener.differentialBaggage(0, 0, 0, 0)
            }

        }


    }

    /**
     * Gives a chosen row the orange border and, in check-in and manage-add-ons flows, shows how
     * its price differs from the option the passenger already holds. The held SSR is looked up by
     * card type: codes containing "PBC" for cabin, "PBA" for check-in and "SB" for special
     * equipment. The matching option list comes from baggageMap under that type's key.
     */
    private fun markSelected(holder: ViewHolder, availBaggage: AvailBaggageSsr) {
        holder.binding.root.setBackgroundResource(R.drawable.rectangle_orange_border)
        if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
            val cabinSsrObject =
                if (availBaggage.baggageType.contains("Cabin")) ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                    ssr.ssrCode.contains(
                        "PBC"
                    )
                } else emptyList()
            val checkInSsrObject =
                if (availBaggage.baggageType.contains("Check")) ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                    ssr.ssrCode.contains(
                        "PBA"
                    )
                } else emptyList()
            val sportSsrObject =
                if (availBaggage.baggageType.contains("Special Equipment")) ssrsValue?.get(
                    addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                    ssr.ssrCode.contains("SB")
                } else emptyList()

            // Cabin is checked first, then check-in, then special equipment. With no held SSR the
            // list is empty, and only the border changes.
            val availList: List<AvailBaggageSsr>? =
                if (!cabinSsrObject.isNullOrEmpty()) baggageMap["Cabin Baggage"] else if (!checkInSsrObject.isNullOrEmpty()) baggageMap[
                    "Check-in Baggage"
                ] else if (!sportSsrObject.isNullOrEmpty()) baggageMap[
                    "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                ] else emptyList()
            if (!availList.isNullOrEmpty()) {
                var ssrCode = ""
                ssrCode = if (!cabinSsrObject.isNullOrEmpty())
                    (cabinSsrObject[0].ssrCode ?: "")
                else if (!checkInSsrObject.isNullOrEmpty())
                    (checkInSsrObject[0].ssrCode ?: "")
                else if (!sportSsrObject.isNullOrEmpty())
                    (sportSsrObject[0].ssrCode ?: "")
                else {
                    if (cabinSsrObject == null && checkInSsrObject == null && sportSsrObject == null) {
                        val list = ssrsValue?.get(
                            addonsService.selectedPassenger.passengerKey
                        )?.ssrs?.filter { ssr ->
                            ssr.ssrCode.contains("IB")
                        }
                        if (!list.isNullOrEmpty()) {
                            list[0].ssrCode ?: ""
                        } else ""
                    } else ""
                }

                var price = 0.0
                if (ssrCode != "") {
                    // When no option's code contains the held code, the held price counts as 0.
                    val baggageList = availList.filter { baggageSsr ->
                        baggageSsr.baggageSsr.ssrCode.contains(ssrCode)
                    }

                    // price1 is the held option's price for this passenger and price2 is this
                    // option's price; either one missing counts as 0.0.
                    val price1 =
                        baggageList.firstOrNull()?.baggageSsr?.passengersAvailability?.get(addonsService.selectedPassenger.passengerKey)?.price ?: 0.0
                    val price2 =
                        availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                    // The difference is shown unsigned. With a held 1000, options at 1500 and 800
                    // show 500 and 200.
                    price = when {
                        price1 > price2 -> {
                            price1 - price2
                        }
                        price1 < price2 -> {
                            price2 - price1
                        }
                        else -> {
                            0.0
                        }
                    }
                    if(price < 0) price = 0.0
                }
                // Also shown when ssrCode is empty, with a difference of 0.0.
                holder.binding.constraintBaggagePrice.visibility = View.VISIBLE
                holder.binding.txtBaggagePrice.visibility = View.GONE
                holder.binding.viewLine.visibility = View.VISIBLE
                holder.binding.viewLine.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                holder.binding.txtBaggageDecPrice.text = price.let {
                    Utils.fareStringCreation(
                        context,
                        it
                    )
                }
                holder.binding.txtBaggagePrices.text = Utils.fareStringCreation(
                    context,
                    availBaggage.baggageSsr.passengersAvailability[addonsService.selectedPassenger.passengerKey]?.price ?: 0.0
                )
            }
        }

    }

    /**
     * Only the border changes; the enabled state and click listener are left as they are.
     */
    private fun markUnselected(holder: ViewHolder) {
        holder.binding.root.setBackgroundResource(R.drawable.rectangle_gray_border)
    }

    /**
     * Turns both enabled and clickable off. A later setOnClickListener in onBindViewHolder makes
     * the view clickable again, but the disabled state still keeps taps from reaching the
     * listener.
     */
    private fun markDisabled(holder: ViewHolder) {
        holder.binding.root.isEnabled = false
        holder.binding.root.isClickable = false
        holder.binding.viewLine.visibility = View.VISIBLE
        holder.binding.viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
    }

    /**
     * Re-enables the row unless the selected passenger's entry for this journey is flagged
     * internationalBaggage, in which case the current state is kept. Unlike onBindViewHolder, it
     * does not look at the card title.
     */
    private fun markEnabled(holder: ViewHolder) {
        val baggagePassengerList = addOnsViewModel.getBaggagePassengerList()
        val isDisabled = baggagePassengerList?.find {
            it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey && it.journeyKey == addonsService.selectedJourneyKey
        }
        isDisabled?.let {
            if (!it.internationalBaggage) {
                holder.binding.root.isEnabled = true
                holder.binding.root.isClickable = true
            }
        } ?: kotlin.run {
            holder.binding.root.isEnabled = true
            holder.binding.root.isClickable = true
        }

    }

    /**
     * In check-in and manage-add-ons flows, disables options lighter than the one the passenger
     * already holds on this card type and enables the rest. It finds the held code as markSelected
     * does, but a mismatched type gives null rather than an empty list. Cabin options are looked
     * up under "Cabin Baggage (Carry On Xtra)".
     */
    private fun disableWithDifferentialFare(availBaggage: AvailBaggageSsr, holder: ViewHolder) {
        var ssrCode = ""
        val cabinSsrObject =
            if (availBaggage.baggageType.contains("Cabin")) ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                ssr.ssrCode.contains(
                    "PBC"
                )
            } else null
        val checkInSsrObject =
            if (availBaggage.baggageType.contains("Check")) ssrsValue?.get(addonsService.selectedPassenger.passengerKey)?.ssrs?.filter { ssr ->
                ssr.ssrCode.contains(
                    "PBA"
                )
            } else null
        val sportSsrObject =
            if (availBaggage.baggageType.contains("Special Equipment")) ssrsValue?.get(
                addonsService.selectedPassenger.passengerKey
            )?.ssrs?.filter { ssr ->
                ssr.ssrCode.contains("SB")
            } else null
        ssrCode = if (!cabinSsrObject.isNullOrEmpty())
            (cabinSsrObject[0].ssrCode ?: "")
        else if (!checkInSsrObject.isNullOrEmpty())
            (checkInSsrObject[0].ssrCode ?: "")
        else if (!sportSsrObject.isNullOrEmpty())
            (sportSsrObject[0].ssrCode ?: "")
        else ""
        // With no held code nothing changes, in any flow.
        if (ssrCode != "") {
            val list =
                if (!cabinSsrObject.isNullOrEmpty()) baggageMap?.get("Cabin Baggage (Carry On Xtra)") else if (!checkInSsrObject.isNullOrEmpty()) baggageMap?.get(
                    "Check-in Baggage"
                ) else if (!sportSsrObject.isNullOrEmpty()) baggageMap?.get(
                    "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                ) else emptyList()
            val cabinBaggageEnabled = list?.filter { baggageSsr ->
                baggageSsr.baggageSsr.ssrCode.contains(ssrCode)
            }
            // The weight is read as text and only its last run of digits is kept, so "20 Kg" gives
            // 20 but "15+5 kg" gives 5, not the sum getWeight returns. Text with no digits leaves
            // the value empty and the row enabled.
            val pattern = Pattern.compile("\\d+")
            var selectedWeight = ""
            val selected = pattern.matcher(availBaggage.baggageWeight.weight.toString())
            while (selected.find()) {
                selectedWeight = selected.group()
            }
            var availWeight = ""
            // If no option matches the held code, availWeight stays empty and the row is enabled.
            if (!cabinBaggageEnabled.isNullOrEmpty()) {
                val avail = pattern.matcher(cabinBaggageEnabled[0].baggageWeight.weight.toString())
                while (avail.find()) {
                    availWeight = avail.group()
                }
            }
            if (AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS) {
                if (selectedWeight != "" && availWeight != "") {
                    // Example: with 20 Kg held, a 15 Kg option loses its selected border and is
                    // disabled, while 20 Kg and 25 Kg go through markEnabled. Equal weights stay
                    // enabled.
                    if (selectedWeight.toDouble().toInt() < availWeight.toDouble().toInt()) {
                        markUnselected(holder)
                        markDisabled(holder)
                    } else markEnabled(holder)
                } else {
                    markEnabled(holder)
                }
            }


        }

    }

    /**
     * Turns a label such as "15 Kg", "5+ kg" or "15+5 kg" into 15, 5 or 20. Any other text left
     * after stripping "kg" and splitting at "+" makes toInt throw NumberFormatException, and so
     * does a label with a decimal point.
     */
    private fun getWeight(weight: String): Int {
        return weight.lowercase().replace("kg", "")
            .split("+").map { it.trim() }.filter { it.isNotEmpty() }.sumOf { it.toInt() }
    }
}
