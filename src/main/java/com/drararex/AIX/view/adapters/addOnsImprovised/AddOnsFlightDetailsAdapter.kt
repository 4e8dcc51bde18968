/*
 * Lists the flight segments of either the onward or the return flight, chosen by searchState, with
 * one row per segment showing its origin and destination. updateState switches direction and
 * updatePassengerState replaces the passenger list; both then rebind every row. The booking view
 * model, seat map and passenger list are held by the adapter but are not read when rows are bound.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.ItemFlightDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsFlightDetailsAdapter(private var selectedOnwardFlight: SelectedFlight?, private var selectedReturnFlight: SelectedFlight?, private var searchState: CalendarSelectionState,private  var selectedPassengersList: List<PassengerDetails> ,private var bookingViewModel: BookingViewModel, private var seatMapResponse: SeatMapV2Response?) :
    RecyclerView.Adapter<AddOnsFlightDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemFlightDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemFlightDetailsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        return ViewHolder(itemBinding)
    }

    /**
     * The row count and the rows bound in onBindViewHolder come from the same segment list, so
     * every position is a valid index into it.
     */
    override fun getItemCount(): Int {
        return when (searchState) {
            // The !! throws NullPointerException when the flight for the current state, its
            // flightData, journey or segments is null. The flight matching searchState must
            // therefore be set before the adapter is attached or switched with updateState.
            CalendarSelectionState.ONWARD -> selectedOnwardFlight?.flightData?.journey?.segments!!.size
            CalendarSelectionState.RETURN -> selectedReturnFlight?.flightData?.journey?.segments!!.size

        }

    }

    /**
     * Suppresses the lint check on setting text that is not from resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                with(selectedOnwardFlight?.flightData?.journey?.segments!![position]) {
                    // Travel time between the segment's departure and arrival strings, worked out
                    // by Utils.
                    val difference =
                        this.designator.let {
                            Utils.getTimeDiffFromDateString(
                                it.departure,
                                it.arrival
                            )
                        }

                     holder.binding.txtSource.text = this.designator.origin
                     holder.binding.txtDest.text = this.designator.destination

                }
            }

            CalendarSelectionState.RETURN -> {
                // Same binding as the onward branch, but reading the return flight's segment at
                // this position.
                with(selectedReturnFlight?.flightData?.journey?.segments!![position]) {
                    val difference =
                        this.designator.let {
                            Utils.getTimeDiffFromDateString(
                                it.departure,
                                it.arrival
                            )
                        }

                     holder.binding.txtSource.text = this.designator.origin
                     holder.binding.txtDest.text = this.designator.destination
                }
            }

        }

    }

    /**
     * The new list takes the place of the one passed to the constructor, and every row is rebound.
     */
    fun updatePassengerState(passengerList : List<PassengerDetails>) {
        val currentList = passengerList
        selectedPassengersList = currentList
        notifyDataSetChanged()
    }

    /**
     * Changing direction can change which segment list getItemCount reads and how many rows there
     * are, so every row is refreshed instead of single items.
     */
    fun updateState(searchState : CalendarSelectionState) {
        val currentList = searchState
        this.searchState = currentList
        notifyDataSetChanged()
    }

}
