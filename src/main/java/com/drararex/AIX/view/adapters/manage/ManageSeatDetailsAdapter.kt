/*
 * Shows one row per flight segment of either the onward or the return journey, picked by a
 * CalendarSelectionState, and nests a ManageSelectSeatAdapter in each row to list the passengers'
 * seats for that segment. The constructor runs updateSelectedFlight to choose the active
 * SelectedFlight and Journey. updateSearchState repeats that choice and reloads the whole list
 * when the direction changes. Seat taps pass through to itemListener with journey key, segment
 * index and passenger index, while each row's select button reports only the segment index to
 * selectItemListener.
 */
package com.drararex.AIX.view.adapters.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.ItemSeatInfoBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils

/**
 * In RETURN state, returnJourney and selectReturnJourney must be non-null, because the `!!` in
 * updateSelectedFlight and getItemCount throw NullPointerException otherwise, even during
 * construction.
 */
class ManageSeatDetailsAdapter(
    private val onwardJourney: SelectedFlight,
    private val returnJourney: SelectedFlight?,
    private var searchState: CalendarSelectionState,
    private val passengerList : List<PassengerDetails>,
    private val itemListener: (String, Int, Int) -> Unit,
    private val selectOnwardJourney: Journey,
    private val selectReturnJourney: Journey?,
    private val selectItemListener: (Int) -> Unit
) :
    RecyclerView.Adapter<ManageSeatDetailsAdapter.ViewHolder>() {

    /**
     * Flight whose segments are bound into rows; updateSelectedFlight must assign it before any
     * bind, which the init block ensures.
     */
    private lateinit var selectedJourney: SelectedFlight

    private lateinit var journey : Journey

    init {
        updateSelectedFlight()
    }

    /**
     * Keeps selectedJourney and journey in step with searchState, so searchState has to be set
     * before this is called.
     */
    private fun updateSelectedFlight() {
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                selectedJourney = onwardJourney
                journey = selectOnwardJourney
            }
            CalendarSelectionState.RETURN -> {
                selectedJourney = returnJourney!!
                journey = selectReturnJourney!!
            }
        }
    }

    inner class ViewHolder(val binding: ItemSeatInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSeatInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Counts segments directly from onwardJourney or returnJourney rather than from
     * selectedJourney, so the count matches the bound rows only after updateSelectedFlight has run
     * for the current state.
     */
    override fun getItemCount(): Int {
        return when (searchState) {
            CalendarSelectionState.ONWARD -> {
                onwardJourney.flightData.journey.segments.size
            }
            CalendarSelectionState.RETURN -> {
                returnJourney?.flightData?.journey?.segments?.size!!
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val departureTime =
            selectedJourney.flightData.journey.segments[position].designator.departure
        val arrivalTime =
            selectedJourney.flightData.journey.segments[position].designator.arrival
        Utils.getTimeDiffFromDateString(departureTime, arrivalTime)

        holder.binding.txtSourceStation.text = selectedJourney.flightData.journey.segments[position].designator.origin

        // Both branches build the same child adapter from selectedJourney, so the direction
        // matters only through which flight updateSelectedFlight chose.
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                val recyclerSelectSeatAdapter =
                    ManageSelectSeatAdapter(
                        selectedJourney, passengerList, position, itemListener
                    )
                holder.binding.recyclerSelectSeat.apply {
                    layoutManager =
                        LinearLayoutManager(context)
                    adapter = recyclerSelectSeatAdapter
                }
            }
            CalendarSelectionState.RETURN -> {
                val recyclerSelectSeatAdapter =
                    ManageSelectSeatAdapter(
                        selectedJourney, passengerList, position, itemListener
                    )
                holder.binding.recyclerSelectSeat.apply {
                    layoutManager =
                        LinearLayoutManager(context)
                    adapter = recyclerSelectSeatAdapter
                }
            }
        }
        // The listener keeps the position it had at bind time, and notifyDataSetChanged rebinds
        // rows so it is refreshed.
        holder.binding.btnSelectSeat.setOnClickListener {
            selectItemListener(position)
        }
    }

    /**
     * Every row is rebound because the segment count and the segment data can both differ between
     * directions.
     */
    fun updateSearchState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        updateSelectedFlight()
        notifyDataSetChanged()
    }
}
