/*
 * Shows, for one passenger, the add-ons already chosen on each segment of a journey, with one
 * RecyclerView row per segment. Each row shows the segment's origin, destination and duration. Its
 * container is then filled with one item view per selected leg SSR and per multi-SSR stored for
 * that segment. Selections are read from the AddOnSelectionService maps, and meal prices come from
 * the AddOnsViewModel. Edit and delete taps are passed to the constructor callbacks, and a leg SSR
 * delete first sets the service's leg.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemAddonsLegDescBinding
import com.drararex.AIX.databinding.RecyclerAddonsLegDescBinding
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel

class LegAddOnsAdapter(
    private val addOnsService: AddOnSelectionService,
    private val passengerDetail: PassengerDetails,
    private val addOnsViewModel: AddOnsViewModel,
    private val journey: Journey,
    private val editCallBack: () -> Unit,
    private val deleteCallBack: (SelectedSsr) -> Unit,
    private val deleteMultiSsrCallBack: (SelectedMultiSsr) -> Unit,
) : RecyclerView.Adapter<LegAddOnsAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read by fillData and fillFlyPorter for price formatting, so
     * those methods depend on a holder having been created first.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = RecyclerAddonsLegDescBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: RecyclerAddonsLegDescBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * One row per segment, not per leg; a multi-leg segment merges its legs' add-ons into a
         * single row.
         */
        return journey.segments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val segment = journey.segments[position]
        val binding = holder.binding
        // Holders are recycled, so item views left from a previously bound segment must be removed
        // before new ones are appended.
        binding.legItemContainer.removeAllViews()

        binding.txtSourceAirportName.text = segment.designator.origin
        binding.txtDestAirportName.text = segment.designator.destination
        val arrivalTime = segment.designator.arrival
        val departureTime = segment.designator.departure
        binding.txtLayover.text = getFlightDurationText(segment)
        // Runs on every bind, before this row's selection maps are read.
        addOnsService.updateSelectedPassenger(passengerDetail.passengerKey)

        // Leg SSRs are keyed by legKey, and each SSR in a leg's list becomes its own item in this
        // row.
        segment.legs.forEach { leg ->
            addOnsService.selectedAddOns.legSsrsMap[leg.legKey]?.forEach {
                fillData(holder, leg.legKey, it)
            }
        }

        // Multi-SSRs are keyed by segmentKey; the origin entry is appended before the destination
        // entry, one item each when present.
        addOnsService.selectedAddOns.multiSsrOriginMap[segment.segmentKey]?.let {
            fillFlyPorter(holder, it)
        }

        addOnsService.selectedAddOns.multiSsrDestinationMap[segment.segmentKey]?.let {
            fillFlyPorter(holder, it)
        }
    }

    /**
     * Measures from the first leg's UTC departure to the last leg's UTC arrival, so any stop
     * between legs is included; 10:00 to 13:45 gives "3h 45m".
     */
    private fun getFlightDurationText(segment: Segment): String {
        val departureTime = segment.legs[0].legInfo?.departureTimeUtc ?: ""
        val arrivalTime = segment.legs[segment.legs.size - 1].legInfo?.arrivalTimeUtc ?: ""
        val duration = Utils.getTimeDiffFromDateString(departureTime, arrivalTime)
        return "${duration.hours}h ${duration.minutes}m"
    }

    private fun fillData(holder: ViewHolder, legKey: String, selectedSsr: SelectedSsr) {
        // Looks up the meal price of the selected SSR for the currently selected passenger
        val mealSsr = run {
            // Scans every list in mealSsrList and takes the price for the view model's selected
            // passenger from each entry whose code matches. This passenger is not necessarily
            // passengerDetail.
            var totalPrice: Double? = 0.0
            for (publishedFare in addOnsViewModel.availMergedAddOns?.mealSsrList ?: emptyMap()) {
                val ssrs = publishedFare.value
                for (ssr in ssrs) {
                    if (ssr.mealSsr.ssrCode == selectedSsr.ssrCode) {
                        totalPrice = ssr.mealSsr.passengersAvailability[addOnsViewModel.selectedPassenger.passengerKey]?.price
                    } else {
                        // After a positive price is found, the next non-matching entry only ends
                        // the inner loop, so a match in a later list overwrites it. For example,
                        // list A [match 500, other] gives 500, then list B [match 600] changes it
                        // to 600.
                        if ((totalPrice ?: 0.0) > 0.0) {
                            break
                        }
                    }
                }
            }
            totalPrice
        }

        val binding = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(holder.binding.root.context), holder.binding.legItemContainer, false
        )

        binding.txtAddOnsTitle.text = selectedSsr.name
        // Quantity is always shown as 1 for each item.
        binding.txtAddOnsDesc.text = "1"
        binding.txtAddOnsPrice.text =
            Utils.fareStringCreation(this.context, mealSsr!!, false, true, false)
        binding.imgEdit.setImageResource(R.drawable.ic_edit)
        // With lateMeal set, both edit and delete are disabled and greyed; otherwise both are
        // enabled and shown in orange.
        if (!addOnsViewModel.lateMeal) {
            binding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    binding.imgEdit.context, R.color.light_orange_FF6423
                )
            )
            binding.imgEdit.isEnabled = true
        } else {
            binding.imgEdit.setColorFilter(
                ContextCompat.getColor(binding.imgEdit.context, R.color.aaiTextColor)
            )
            binding.imgEdit.isEnabled = false
        }

        if (addOnsViewModel.lateMeal) {
            binding.imgDelete.isEnabled = false
            binding.imgDelete.setColorFilter(
                ContextCompat.getColor(binding.imgDelete.context, R.color.aaiTextColor)
            )
        } else {
            binding.imgDelete.isEnabled = true
            binding.imgDelete.setColorFilter(
                ContextCompat.getColor(binding.imgDelete.context, R.color.light_orange_FF6423)
            )
        }
        binding.imgDelete.setOnClickListener {
            // Before the delete callback runs, the service is pointed at the add-on's own leg.
            addOnsService.updateLeg(legKey)
            deleteCallBack(selectedSsr)
        }

        binding.imgEdit.setOnClickListener {
            editCallBack()
        }
        // Items are appended to legItemContainer, which onBindViewHolder clears before filling.
        holder.binding.legItemContainer.addView(binding.root)
    }

    /**
     * Adds a multi-SSR item using the price stored on the selection. Edit and delete stay enabled
     * whatever lateMeal is, and delete passes the selection without setting the service's leg.
     */
    private fun fillFlyPorter(holder: ViewHolder, selectedSsr: SelectedMultiSsr) {
        val binding = ItemAddonsLegDescBinding.inflate(
            LayoutInflater.from(holder.binding.root.context), holder.binding.legItemContainer, false
        )
        // A selection without an ssr shows an empty title.
        binding.txtAddOnsTitle.text = selectedSsr.ssr?.name ?: ""
        binding.txtAddOnsDesc.text = "1"
        binding.txtAddOnsPrice.text =
            Utils.fareStringCreation(this.context, selectedSsr.price, false, true, false)
        binding.imgEdit.setImageResource(R.drawable.ic_edit)
        binding.imgEdit.setColorFilter(
            ContextCompat.getColor(
                binding.imgEdit.context, R.color.light_orange_FF6423
            )
        )
        binding.imgEdit.setOnClickListener {
            editCallBack()
        }
        binding.imgDelete.setOnClickListener {
            deleteMultiSsrCallBack(selectedSsr)
        }
        holder.binding.legItemContainer.addView(binding.root)
    }
}
