/*
 * Binds one row per flight segment of either the onward or the return journey, as chosen by the
 * search state, showing the segment's origin station and a nested list of passenger seat choices
 * for that segment. Seat units come from the seat-map LiveData, keyed by journey key: the first
 * two compartments of the first deck are merged into one list. updateSearchState switches
 * journeys, re-points selectedJourney and rebinds every row. The row button sends the segment
 * position to selectItemListener, and the nested adapter gets itemListener.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.ItemSeatInfoBinding
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils

class CheckInSeatDetailsAdapter(
    private val onwardJourney: Journey,
    private val returnJourney: Journey?,
    private val seatMaps: LiveData<Map<String, SeatMapV2Response>>? = null,
    private var searchState: CalendarSelectionState,
    private val passengerList: List<PassengerDetails>,
    private val itemListener: (String, Int, Int) -> Unit,
    private val selectItemListener: (Int) -> Unit
) : RecyclerView.Adapter<CheckInSeatDetailsAdapter.ViewHolder>() {

    /**
     * Set in init and again in updateSearchState, so it always names the journey that matches
     * searchState.
     */
    private lateinit var selectedJourney: Journey

    init {
        // Must run before any binding because selectedJourney is lateinit; with RETURN and a null
        // returnJourney this throws.
        updateSelectedFlight()
    }

    inner class ViewHolder(val binding: ItemSeatInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSeatInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count is the segment count of the current journey; a null segments list, or a
        // null returnJourney in RETURN, throws instead of giving zero.
        return when (searchState) {
            CalendarSelectionState.ONWARD -> onwardJourney.segments?.size!!
            CalendarSelectionState.RETURN -> returnJourney?.segments?.size!!
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Stays an empty list while the seat map for the journey is not loaded, so the nested
        // adapter still receives a list.
        var totalUnit: ArrayList<SeatUnits>? = ArrayList()
        var listCompartment: List<Compartment>? = arrayListOf()

        if(searchState == CalendarSelectionState.ONWARD){
            // Only the entry at index 0 of the journey's response and its first deck are read.
            listCompartment = seatMaps?.value?.get(onwardJourney.journeyKey)?.get(0)?.seatMap?.decks?.get(0)?.compartments
            if (listCompartment?.get(0)?.units != null){
                // A copy of the first compartment's units, so the addAll below leaves the seat
                // map's data as it is.
                listCompartment[0].units?.let { totalUnit = ArrayList(it) }
                // Compartments past the second are ignored; for example, 30 units in the first and
                // 24 in the second give 54 units to the nested adapter.
                if (listCompartment.size > 1){
                    totalUnit?.addAll(listCompartment[1].units ?: ArrayList())
                }
            }
        }else if (searchState == CalendarSelectionState.RETURN){
            listCompartment = returnJourney?.let { seatMaps?.value?.get(it.journeyKey) }?.get(0)?.seatMap?.decks?.get(0)?.compartments
            // Unlike the onward branch, this copies even when the first compartment has no units
            // and falls back to an empty list.
            totalUnit = ArrayList(listCompartment?.get(0)?.units ?: ArrayList())
            if (listCompartment != null && listCompartment.size > 1){
                totalUnit!!.addAll(listCompartment[1].units ?: ArrayList())
            }
        }

        // This is the segment at this row's position in the selected journey; its departure and
        // arrival must be non-null or the next line throws.
        val segmentC = selectedJourney.segments?.get(position)
        Utils.getTimeDiffFromDateString(segmentC!!.designator?.departure!!, segmentC.designator?.arrival!!)

        holder.binding.txtSourceStation.text = segmentC.designator.origin

        // Both states build the same nested adapter, passing this row's segment position, and a
        // fresh adapter and layout manager are set on every bind.
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                val selectSeatAdapter =
                    CheckInSelectSeatAdapter(selectedJourney, passengerList, position, totalUnit!!, itemListener)
                holder.binding.recyclerSelectSeat.run {
                    layoutManager = LinearLayoutManager(holder.binding.recyclerSelectSeat.context)
                    adapter = selectSeatAdapter
                }
            }
            CalendarSelectionState.RETURN -> {
                val selectSeatAdapter =
                    CheckInSelectSeatAdapter(selectedJourney, passengerList, position, totalUnit!!, itemListener)
                holder.binding.recyclerSelectSeat.run {
                    layoutManager = LinearLayoutManager(holder.binding.recyclerSelectSeat.context)
                    adapter = selectSeatAdapter
                }
            }
        }

        // The position is captured at bind time and reported when the row's button is clicked.
        holder.binding.btnSelectSeat.setOnClickListener {
            selectItemListener(position)
        }

    }

    private fun updateSelectedFlight() {
        when (searchState) {
            CalendarSelectionState.ONWARD -> selectedJourney = onwardJourney
            CalendarSelectionState.RETURN -> selectedJourney = returnJourney!!
        }

    }

    /**
     * notifyDataSetChanged is used because switching journeys can change both the row count and
     * the content of every row.
     */
    fun updateSearchState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        updateSelectedFlight()
        notifyDataSetChanged()
    }

}
