/*
 * Shows the flight segments of either the onward or the return journey, one row per segment with
 * origin, destination and duration, and nests a CheckInSelectAddonsAdapter in each row. The
 * searchState picks the journey: getItemCount switches on it directly, while onBindViewHolder
 * reads selectedJourney, which updateSelectedFlight derives from it. A call to updateSearchState
 * changes both together and then redraws every row.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerAddonsDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils

class CheckInAddonsPassDetailsAdapter(
    private val onwardJourney: Journey,
    private val returnJourney: Journey?,
    private var searchState: CalendarSelectionState,
    private val passengerList: List<PassengerDetails>,
    private val itemListener: (travelDocType: String, segIndex: Int, paxIndex: Int)
    -> Unit
) : RecyclerView.Adapter<CheckInAddonsPassDetailsAdapter.ViewHolder>() {

    /**
     * Set in init and on every state change; it has to match searchState, or rows would index the
     * segments of the wrong journey.
     */
    private lateinit var selectedJourney: Journey

    /**
     * Fills the lateinit field before any bind happens; a RETURN state needs a non-null
     * returnJourney.
     */
    init {
        updateSelectedFlight()
    }


    inner class ViewHolder(val binding: RecyclerAddonsDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            RecyclerAddonsDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int {
        return when (searchState) {
            CalendarSelectionState.ONWARD -> onwardJourney.segments.size
            CalendarSelectionState.RETURN -> returnJourney!!.segments.size
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val segments = selectedJourney.segments[position]
        // The duration comes from the departure and arrival strings; a result of 2 hours and 5
        // minutes is shown as 2h 5m.
        val timeDiffFromDateString = Utils.getTimeDiffFromDateString(
            segments.designator.departure,
            segments.designator.arrival
        )
        with(holder) {
            binding.apply {
                txtSourceStation.text = segments.designator.origin
                txtDestStation.text = segments.designator.destination
                txtDuration.text = "${timeDiffFromDateString.hours}h ${timeDiffFromDateString.minutes}m"
            }
        }
        // Each bind builds a fresh nested adapter and passes the row position as the segment index
        // that the listener later reports.
        val  addonsAdapter = CheckInSelectAddonsAdapter(
            selectedJourney,
            passengerList,
            position,
            itemListener
        )
        holder.binding.recyclerSelectAddons.apply {
            layoutManager = LinearLayoutManager(holder.binding.recyclerSelectAddons.context)
            adapter = addonsAdapter
        }
    }

    private fun updateSelectedFlight() {
        selectedJourney = when (searchState) {
            CalendarSelectionState.ONWARD -> onwardJourney
            CalendarSelectionState.RETURN -> returnJourney!!
        }
    }

    fun updateSearchState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        updateSelectedFlight()
        // A full refresh, since switching journeys can change both the row count and the content
        // of every row.
        notifyDataSetChanged()
    }

}
