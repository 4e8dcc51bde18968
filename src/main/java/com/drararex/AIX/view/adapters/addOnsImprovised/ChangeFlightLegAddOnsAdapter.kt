/*
 * Shows one row per journey segment for a single passenger, with origin, destination and layover,
 * and fills each row's container with one inflated item per selected add-on. The bind step points
 * the add-ons service at the passenger and then reads per-leg selections, followed by
 * segment-keyed multi-SSR selections at the origin and then the destination. Edit and delete taps
 * go to the constructor callbacks.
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
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel

class ChangeFlightLegAddOnsAdapter(
    private val addOnsService: AddOnSelectionService,
    private val passengerDetail: PassengerDetails,
    private val addOnsViewModel: ChangeFlightAddOnsViewModel,
    private val journey: Journey,
    private val editCallBack: () -> Unit,
    private val deleteCallBack: (SelectedSsr?) -> Unit,
    private val deleteMultiSsrCallBack: (SelectedMultiSsr?) -> Unit
) : RecyclerView.Adapter<ChangeFlightLegAddOnsAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read when prices are formatted, so it is usable only after a
     * holder has been created.
     */
    private lateinit var context: Context

    inner class ViewHolder(val binding: RecyclerAddonsLegDescBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = RecyclerAddonsLegDescBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    /**
     * One row per segment, not per add-on; a journey with no segments shows nothing.
     */
    override fun getItemCount(): Int {
        return journey.segments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var segment = journey.segments[position]
        holder.binding.txtSourceAirportName.text = segment.designator.origin
        holder.binding.txtDestAirportName.text = segment.designator.destination

        val arrival = segment.designator.arrival
        val departure = segment.designator.departure

        holder.binding.txtLayover.text = Utils.getFlightLayover(departure, arrival)

        // Rows are recycled, so items added by an earlier bind are cleared before this segment's
        // add-ons are appended.
        holder.binding.legItemContainer.removeAllViews()
        addOnsService.updateSelectedPassenger(passengerDetail.passengerKey)
        // A leg with no entry in legSsrsMap adds nothing; each SSR stored under a leg becomes its
        // own item.
        for(leg in segment.legs){
            addOnsService.selectedAddOns.legSsrsMap[leg.legKey]?.forEach {
                fillData(holder, position, it)
            }
        }
        // Multi-SSR selections are keyed by segment rather than by leg, and each present map entry
        // adds one item after the leg add-ons.
        addOnsService.selectedAddOns.multiSsrOriginMap[segment.segmentKey]?.let {
            fillFlyPorter(holder, it)
        }
        addOnsService.selectedAddOns.multiSsrDestinationMap[segment.segmentKey]?.let {
            fillFlyPorter(holder, it)
        }
    }

    /**
     * Inflates one item for a per-leg add-on and appends it to the row. Edit taps call
     * editCallBack; delete taps hand this SSR to deleteCallBack.
     */
    private fun fillData(holder: ViewHolder, position: Int, selectedSsr: SelectedSsr) {
        val itemAddonsLegDescBinding = ItemAddonsLegDescBinding.inflate(LayoutInflater.from(holder.binding.root.context), holder.binding.legItemContainer, false)

        // Finds the leg whose list holds this exact instance by reference (===). For example, with
        // legs A and B and the SSR stored under B, the result is B. The first leg is used only if
        // no leg matches. The result is fixed at bind time.
        val ssrLegKey = journey.segments[position].legs.firstOrNull { leg ->
            addOnsService.selectedAddOns.legSsrsMap[leg.legKey]?.any { it === selectedSsr } == true
        }?.legKey ?: journey.segments[position].legs[0].legKey
        itemAddonsLegDescBinding.txtAddOnsTitle.text = selectedSsr.name
        itemAddonsLegDescBinding.txtAddOnsDesc.text = "1"
        itemAddonsLegDescBinding.txtAddOnsPrice.text =
            Utils.fareStringCreation(context, selectedSsr.price, false, true,false)
        itemAddonsLegDescBinding.imgEdit.setImageResource(R.drawable.ic_edit)
        // The item is freshly inflated, so the edit icon keeps the drawable's own colours unless
        // lateMeal is false, which tints it orange.
        if (!addOnsViewModel.lateMeal) {
            itemAddonsLegDescBinding.imgEdit.setColorFilter(
                ContextCompat.getColor(
                    itemAddonsLegDescBinding.imgEdit.context, R.color.light_orange_FF6423
                )
            )
        }
        // The delete icon is tinted only on click, with aaiTextColor under lateMeal and orange
        // otherwise, before the leg is updated and the callback runs.
        itemAddonsLegDescBinding.imgDelete.setOnClickListener {
            if (addOnsViewModel.lateMeal) {
                itemAddonsLegDescBinding.imgDelete.setColorFilter(
                    ContextCompat.getColor(
                        itemAddonsLegDescBinding.imgDelete.context, R.color.aaiTextColor
                    )
                )
            } else {
                itemAddonsLegDescBinding.imgDelete.setColorFilter(
                    ContextCompat.getColor(
                        itemAddonsLegDescBinding.imgDelete.context, R.color.light_orange_FF6423
                    )
                )
            }
            // The service is pointed at the add-on's leg before the delete callback runs.
            addOnsService.updateLeg(ssrLegKey)
            deleteCallBack(selectedSsr)
        }
        itemAddonsLegDescBinding.imgEdit.setOnClickListener {
            editCallBack()
        }
        holder.binding.legItemContainer.addView(itemAddonsLegDescBinding.root)
    }

    /**
     * Like fillData but for a segment-level multi-SSR: there is no leg lookup, the edit icon is
     * always tinted orange, and delete passes the SelectedMultiSsr to deleteMultiSsrCallBack.
     */
    private fun fillFlyPorter(holder: ViewHolder, selectedSsr: SelectedMultiSsr) {
        val itemAddonsLegDescBinding = ItemAddonsLegDescBinding.inflate(LayoutInflater.from(holder.binding.root.context), holder.binding.legItemContainer, false)

        // A null ssr shows an empty title instead of failing.
        itemAddonsLegDescBinding.txtAddOnsTitle.text = selectedSsr.ssr?.name ?: ""
        itemAddonsLegDescBinding.txtAddOnsDesc.text = "1"
        itemAddonsLegDescBinding.txtAddOnsPrice.text =
            Utils.fareStringCreation(context, selectedSsr.price, false, true, false)
        itemAddonsLegDescBinding.imgEdit.setImageResource(R.drawable.ic_edit)
        itemAddonsLegDescBinding.imgEdit.setColorFilter(
            ContextCompat.getColor(
                itemAddonsLegDescBinding.imgEdit.context, R.color.light_orange_FF6423
            )
        )
        itemAddonsLegDescBinding.imgEdit.setOnClickListener {
            editCallBack()
        }
        itemAddonsLegDescBinding.imgDelete.setOnClickListener {
            deleteMultiSsrCallBack(selectedSsr)
        }
        holder.binding.legItemContainer.addView(itemAddonsLegDescBinding.root)
    }
}
