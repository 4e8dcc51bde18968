/*
 * Shows the price overview for change-flight add-ons as a single card for the onward or return
 * journey, chosen by searchState. It binds the first segment's stations and duration and nests an
 * AddOnsGuestPriceAdapter that lists the passengers for that segment's first leg.
 * updateSelectedFlight picks the journey objects at construction and again in updateSearchState,
 * which then redraws the card.
 */
package com.drararex.AIX.view.adapters.changeFlightAddOns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerAddonsDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsGuestPriceAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel

class ChangeFlightAddOnsPriceOverviewAdapter(
    private val onwardJourney: SelectedFlight,
    private val returnJourney: SelectedFlight?,
    private val addOnsService: AddOnSelectionService,
    private val passengerList: List<PassengerDetails>,
    private var searchState: CalendarSelectionState,
    private var addOnsViewModel: AddOnsViewModel,
    private val navigationListener: (Int, String) -> Unit,
    private val selectedAddOnsNavListener: (String) -> Unit,
    private val selectOnwardJourney: Journey,
    private val selectReturnJourney: Journey?,
) :
    RecyclerView.Adapter<ChangeFlightAddOnsPriceOverviewAdapter.ViewHolder>() {

    /**
     * Assigned only in updateSelectedFlight, so searchState must be ONWARD or RETURN at
     * construction; otherwise binding reads an unset property and throws.
     */
    private lateinit var selectedJourney: SelectedFlight
    /**
     * This holds selectOnwardJourney or selectReturnJourney, matching searchState.
     */
    private lateinit var journey: Journey

    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * This runs after the constructor properties are set, so the journey is picked before the
     * first bind.
     */
    init {
        updateSelectedFlight()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RecyclerAddonsDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * The count is fixed at one, so position is always 0 and only the first segment of the
     * selected journey is shown.
     */
    override fun getItemCount() = 1


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val segment: Segment = selectedJourney.flightData.journey.segments[position]
        // The duration text comes from the difference's hours and minutes fields; for example, 2
        // and 45 give "2h 45m".
        val timeBetweenDates =
            Utils.getTimeDiffFromDateString(segment.designator.departure, segment.designator.arrival)

        holder.binding.txtSourceStation.text = segment.designator.origin
        holder.binding.txtDestStation.text = segment.designator.destination
        holder.binding.txtDuration.text = "${timeBetweenDates.hours}h ${timeBetweenDates.minutes}m"

        when (searchState) {
            // Both branches build the same nested adapter, which gets a new layout manager on
            // every bind; onward and return differ only through the segment taken from
            // selectedJourney.
            CalendarSelectionState.ONWARD -> {
                holder.binding.recyclerSelectAddons.layoutManager =
                    LinearLayoutManager(holder.binding.root.context)
                holder.binding.recyclerSelectAddons.adapter = AddOnsGuestPriceAdapter(
                    addOnsService,
                    passengerList,
                    segment.legs[0].legKey,
                    addOnsViewModel,
                    selectedAddOnsNavListener,
                    navigationListener
                )
            }

            CalendarSelectionState.RETURN -> {
                holder.binding.recyclerSelectAddons.layoutManager =
                    LinearLayoutManager(holder.binding.root.context)
                // The segment must have at least one leg, since the first leg's key selects which
                // add-ons are priced.
                holder.binding.recyclerSelectAddons.adapter = AddOnsGuestPriceAdapter(
                    addOnsService,
                    passengerList,
                    segment.legs[0].legKey,
                    addOnsViewModel,
                    selectedAddOnsNavListener,
                    navigationListener
                )
            }

            else -> {}
        }
        // The button reports the fixed tag "Price" together with the row position.
        holder.binding.btnSelectAddOns.setOnClickListener {
            navigationListener(position, "Price") // Pass position to handle navigation
        }
    }


    private fun updateSelectedFlight() {
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                selectedJourney = onwardJourney
                journey = selectOnwardJourney
            }

            // If returnJourney is null, selectedJourney keeps its earlier value, and
            // selectReturnJourney must be non-null or the assertion throws.
            CalendarSelectionState.RETURN -> {
                if (returnJourney != null) {
                    selectedJourney = returnJourney
                }
                journey = selectReturnJourney!!
            }

            else -> {}
        }
    }

    /**
     * Re-picks the journey for the new state and redraws the single card, because its stations,
     * duration and nested list all change.
     */
    fun updateSearchState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        updateSelectedFlight()
        notifyDataSetChanged()
    }


    inner class ViewHolder(val binding: RecyclerAddonsDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)


}
