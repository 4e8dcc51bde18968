/*
 * Shows one card per flight segment of the current direction (onward or return). Each card holds a
 * nested list of seat selectors built by SelectSeatAdapter. Segment data comes from the chosen
 * flight's journey when its flightData is set, and otherwise from the journeys held by
 * AddOnsViewModel. The seat map for a card is looked up by the same segment position. The hosting
 * screen pushes new passengers, seat maps and direction through the update methods, and each of
 * these rebinds every card.
 */
package com.drararex.AIX.view.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.ItemSeatInfoBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel

class SeatDetailsAdapter(
    private var selectedOnwardFlight: SelectedFlight?,
    private var selectedReturnFlight: SelectedFlight?,
    private var searchState: CalendarSelectionState,
    private var selectedPassengersList: List<PassengerDetails>,
    private val selectItemListener: ((Int) -> Unit),
    private var bookingViewModel: BookingViewModel,
    private var seatMapOnwardList: SeatMapV2Response?,
    private var seatMapReturnList: SeatMapV2Response?,
    private var activity: Activity,
    private var addOnsViewModel: AddOnsViewModel
) :
    RecyclerView.Adapter<SeatDetailsAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by the copy-seat click handler, so it only holds a value
     * once at least one holder has been created.
     */
    private lateinit var context: Context
    /**
     * Shared by every nested seat list, so rows scrolled out of one segment card can be reused in
     * another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: ItemSeatInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemSeatInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is the number of segments in the direction shown, and a missing return journey
        // or segment list gives 0. Any state other than ONWARD or RETURN counts the onward
        // segments.
        return when (searchState) {
            CalendarSelectionState.ONWARD -> {
                if(selectedOnwardFlight?.flightData != null) {
                    selectedOnwardFlight?.flightData?.journey?.segments?.size ?: 0
                } else {
                    addOnsViewModel.selectedOnwardJourney.segments.size
                }
            }

            CalendarSelectionState.RETURN -> {
                if(selectedReturnFlight?.flightData != null) {
                    selectedReturnFlight?.flightData?.journey?.segments?.size ?: 0
                } else {
                    addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0
                }
            }

            else -> {
                addOnsViewModel.selectedOnwardJourney.segments.size
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first segment card offers seat selection, and later cards offer copying
        // instead. Both visibilities are set on each bind because holders are recycled between
        // positions.
        if (holder.adapterPosition == 0) {
            holder.binding.btnSelectSeat.visibility = View.VISIBLE
            holder.binding.btnCopySeat.visibility = View.GONE
        } else {
            holder.binding.btnSelectSeat.visibility = View.GONE
            holder.binding.btnCopySeat.visibility = View.VISIBLE
        }

        // Assigned in each branch below from the same source as the segment, so the key and the
        // segment come from one journey.
        var journeyKey: String?
        var adapter = when (searchState) {
            CalendarSelectionState.ONWARD -> {
                val segmentList: Segment
                if(selectedOnwardFlight?.flightData != null) {
                    // This assumes the journey and its segments are non-null whenever
                    // flightData is set, and that position is within range of that list.
                    // Otherwise it throws.
                    segmentList = selectedOnwardFlight?.flightData!!.journey?.segments!![position]
                    journeyKey =  selectedOnwardFlight?.flightData?.journey?.journeyKey
                } else {
                    journeyKey =  addOnsViewModel.selectedOnwardJourney.journeyKey
                    segmentList = addOnsViewModel.selectedOnwardJourney.segments[position]
                }
                holder.binding.txtSourceStation.text = segmentList.designator.origin
                holder.binding.btnSelectSeat.setOnClickListener {
                    // Reports the segment index to the host; for example, tapping the card at
                    // position 0 sends 0.
                    selectItemListener.invoke(position)
                }

                SelectSeatAdapter(
                    selectedPassengersList,
                    bookingViewModel,
                    journeyKey,
                    seatMapOnwardList?.get(position)?.seatMap,
                    position,
                    activity,
                    addOnsViewModel.selectedOnwardJourney.segments
                )
            }

            CalendarSelectionState.RETURN -> {
                val segmentList: Segment?
                if(selectedReturnFlight?.flightData != null) {
                    journeyKey =  selectedReturnFlight?.flightData?.journey?.journeyKey
                    segmentList = selectedReturnFlight?.flightData?.journey?.segments!![position]
                } else {
                    segmentList = addOnsViewModel.selectedReturnJourney?.segments?.get(position)
                    journeyKey =  addOnsViewModel.selectedReturnJourney?.journeyKey
                }
                // The origin text is only written when it is non-empty; otherwise the view keeps
                // the text it showed before.
                if(segmentList?.designator?.origin?.isNotEmpty() == true)
                {
                    holder.binding.txtSourceStation.text =
                        segmentList?.designator?.origin ?: ""
                }
                SelectSeatAdapter(
                    selectedPassengersList,
                    bookingViewModel,
                    journeyKey,
                    seatMapReturnList?.get(position)?.seatMap,
                    position,
                    activity,
                    addOnsViewModel.selectedReturnJourney!!.segments
                )
            }
        }

        holder.binding.btnCopySeat.setOnClickListener { view ->
            bookingViewModel.copyAllSeats(searchState, context)
            bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken!!)
        }
        holder.binding.recyclerSelectSeat.layoutManager = LinearLayoutManager(
            holder.binding.recyclerSelectSeat.context,
            LinearLayoutManager.VERTICAL,
            false
        ).apply {
            // Prefetches as many rows as there are selected passengers.
            initialPrefetchItemCount = selectedPassengersList.size
        }
        holder.binding.recyclerSelectSeat.adapter = adapter
        holder.binding.recyclerSelectSeat.setRecycledViewPool(viewPool)
    }

    fun updatePassengerState(passengerList: List<PassengerDetails>) {
        this.selectedPassengersList = passengerList
        // Rebinds every card, so each nested SelectSeatAdapter is recreated with the new passenger
        // list.
        notifyDataSetChanged()
    }

    fun updateSeatMap(
        onWardSeatMapResponse: SeatMapV2Response?,
        returnSeatMapResponse: SeatMapV2Response?
    ) {
        // A null response keeps the map already held, and the refresh below still runs. For
        // example, passing (map, null) replaces only the onward map.
        if (onWardSeatMapResponse != null) {
            seatMapOnwardList = onWardSeatMapResponse
        }
        if (returnSeatMapResponse != null) {
            seatMapReturnList = returnSeatMapResponse
        }
        notifyDataSetChanged()
    }

    fun updateOnwardSeatDetails(seatMapResponse: SeatMapV2Response?) {
        // A null response is ignored with no refresh, unlike updateSeatMap.
        if (seatMapResponse != null) {
            seatMapOnwardList = seatMapResponse
            notifyDataSetChanged()
        }
    }

    fun updateReturnSeatDetails(seatMapResponse: SeatMapV2Response?) {
        if (seatMapResponse != null) {
            seatMapReturnList = seatMapResponse
            notifyDataSetChanged()
        }
    }

    fun updateState(searchState: CalendarSelectionState) {
        // Switching direction changes both the card count and which journey and seat map each card
        // binds.
        this.searchState = searchState
        notifyDataSetChanged()
    }

    fun getSearchState() {
        this.searchState = searchState
    }
}
