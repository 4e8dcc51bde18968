/*
 * Lists one header row per segment of the given journey, showing its origin and destination. A row
 * is styled bold black with the highlighter visible when its segment's first leg key equals the
 * service's selectedLegKey, and grey with the highlighter hidden otherwise. Tapping a row writes
 * that leg key, segment key and position into AddOnSelectionService, then calls
 * navigateToJourneyLeg with the position. With no journey or no segments, the list is empty.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.JourneyLegHeaderBinding
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils

class JourneyLegAdapter(
    private val selectedJourney: Journey? = null,
    private val addOnService: AddOnSelectionService,
    checkInService: CheckInService,
    searchState: CalendarSelectionState,
    private val navigateToJourneyLeg: (Int) -> Unit
) : RecyclerView.Adapter<JourneyLegAdapter.ViewHolder>() {
    
    private var checkInService = checkInService
    /**
     * This value is read on each bind to decide whether the route text is filled.
     */
    private var searchState = searchState

    inner class ViewHolder(val binding: JourneyLegHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {

        val binding = JourneyLegHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )


        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return selectedJourney?.segments?.size ?: 0
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {


        val segment = selectedJourney?.segments?.get(position)
        
        // ONWARD and RETURN fill the route the same way. For any other state, the text views are
        // not written and keep whatever the recycled view last showed.
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                holder.binding.txtReturnSource.text = segment?.designator?.origin
                holder.binding.txtReturnDest.text = segment?.designator?.destination
            }
            CalendarSelectionState.RETURN -> {
                holder.binding.txtReturnSource.text = segment?.designator?.origin
                holder.binding.txtReturnDest.text = segment?.designator?.destination
            }
            else -> {
            }
        }


        // Only the segment's first leg is compared, so a segment is highlighted when its first leg
        // is the selected one. Both branches set every styled view, so a recycled row never keeps
        // the other state's look.
        if (segment?.legs?.get(0)?.legKey == addOnService.selectedLegKey) {
            holder.binding.txtReturnSource.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtReturnDest.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same drawable.
            DrawableCompat.setTint(
                holder.binding.imgReturnArrow.drawable.mutate(), ContextCompat.getColor(
                    holder.binding.root.context, R.color.black_000000
                )
            )
            holder.binding.highLighter.visibility = View.VISIBLE
        } else {
            holder.binding.txtReturnSource.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtReturnDest.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            DrawableCompat.setTint(
                holder.binding.imgReturnArrow.drawable.mutate(), ContextCompat.getColor(
                    holder.binding.root.context, R.color.grey_6D6E71
                )
            )
            holder.binding.highLighter.visibility = View.GONE
        }

        // The last row has no separator. With 3 segments, position 2 hides it while positions 0
        // and 1 show it.
        if (position == itemCount - 1) {
            holder.binding.seprator.visibility = View.GONE
        } else {
            holder.binding.seprator.visibility = View.VISIBLE
        }

        // The service is updated before the callback runs, so the navigation target reads the
        // tapped leg, segment and position. Missing keys are written as empty strings.
        holder.binding.root.setOnClickListener {
            addOnService.updateLeg(segment?.legs?.get(0)?.legKey ?: "")
            addOnService.updateSegment(segment?.segmentKey ?: "")
            addOnService.updateSegmentPosition(position)
            navigateToJourneyLeg.invoke(position)
        }
        Utils.write("Adapter segment key="+ segment?.segmentKey)
    }
}
