/*
 * Lists the segments of the onward or the return flight, chosen by searchState, as rows showing
 * origin, destination and duration above a nested passenger list driven by a fresh
 * SelectAddOnsAdapter. All nested lists draw from one shared RecycledViewPool. Only the first row
 * shows the select button, and tapping it reports that row's position to selectItemListener.
 * updatePassengerState and updateState swap the passengers or the direction and rebind every row,
 * which rebuilds each nested adapter.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerAddonsDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsDetailsAdapter(
    private var selectedOnwardFlight: SelectedFlight?,
    private var selectedReturnFlight: SelectedFlight?,
    private var searchState: CalendarSelectionState,
    private var selectedPassengersList: List<PassengerDetails>,
    private val selectItemListener: (Int) -> Unit,
    private var bookingViewModel: BookingViewModel,
    private var seatMapResponse: SeatMapV2Response?
) : RecyclerView.Adapter<AddOnsDetailsAdapter.ViewHolder>() {

    /**
     * Shared by every nested passenger list of this adapter, so passenger row views scrolled out
     * of one segment can be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerAddonsDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerAddonsDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count is the segment count of the flight searchState picks. A missing flight,
        // flightData, journey or segment list makes it null, and the throw below then fails with
        // NullPointerException instead of showing zero rows.
        val segmentsSize = when (searchState) {
            CalendarSelectionState.ONWARD -> selectedOnwardFlight?.flightData?.journey?.segments?.size
            CalendarSelectionState.RETURN -> selectedReturnFlight?.flightData?.journey?.segments?.size
        }
        return segmentsSize ?: throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // showing the button on top position only
        if (holder.adapterPosition == 0)
            holder.binding.btnSelectAddOns.visibility = View.VISIBLE
        else
            holder.binding.btnSelectAddOns.visibility = View.GONE

        // pass the tapped [position] to the listener
        holder.binding.btnSelectAddOns.setOnClickListener {
            selectItemListener(position)
        }

        // Each row's position is used directly as the segment index, which stays in range because
        // getItemCount returns that same segment count.
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                val segment =
                    selectedOnwardFlight?.flightData?.journey?.segments?.get(position)
                        ?: throw NullPointerException()

                // Minutes are not zero-padded, so a difference of 2 hours 5 minutes shows as "2h
                // 5m".
                val timeDiff =
                    Utils.getTimeDiffFromDateString(
                        segment.designator.departure,
                        segment.designator.arrival
                    )
                holder.binding.txtSourceStation.text = segment.designator.origin
                holder.binding.txtDestStation.text = segment.designator.destination
                holder.binding.txtDuration.text = "${timeDiff.hours}h ${timeDiff.minutes}m"
                // passenger Adapter
                val adapter: SelectAddOnsAdapter =
                    SelectAddOnsAdapter(
                        selectedPassengersList,
                        bookingViewModel,
                        selectedOnwardFlight!!,
                        position
                    )

                // A new nested adapter and layout manager are built on every bind. The
                // selectedOnwardFlight!! passed above cannot throw, because the segment lookup
                // already proved the flight non-null.
                val linearLayoutManager =
                    LinearLayoutManager(
                        holder.binding.recyclerSelectAddons.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                // With 3 selected passengers, up to 3 nested rows may be prefetched when the list
                // first comes into view.
                linearLayoutManager.initialPrefetchItemCount = selectedPassengersList.size

                holder.binding.recyclerSelectAddons.layoutManager = linearLayoutManager
                holder.binding.recyclerSelectAddons.adapter = adapter
                holder.binding.recyclerSelectAddons.setRecycledViewPool(viewPool)

            }
            CalendarSelectionState.RETURN -> {
                // Mirrors the ONWARD branch with selectedReturnFlight, so display changes must be
                // made in both branches.
                val segment =
                    selectedReturnFlight?.flightData?.journey?.segments?.get(position)
                        ?: throw NullPointerException()
                val timeDiff =
                    Utils.getTimeDiffFromDateString(
                        segment.designator.departure,
                        segment.designator.arrival
                    )

                holder.binding.txtSourceStation.text = segment.designator.origin
                holder.binding.txtDestStation.text = segment.designator.destination
                holder.binding.txtDuration.text = "${timeDiff.hours}h ${timeDiff.minutes}m"
                // passenger Adapter
                val adapter: SelectAddOnsAdapter =
                    SelectAddOnsAdapter(
                        selectedPassengersList,
                        bookingViewModel,
                        selectedReturnFlight!!,
                        position
                    )

                val linearLayoutManager =
                    LinearLayoutManager(
                        holder.binding.recyclerSelectAddons.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                linearLayoutManager.initialPrefetchItemCount = selectedPassengersList.size
                holder.binding.recyclerSelectAddons.layoutManager = linearLayoutManager
                holder.binding.recyclerSelectAddons.adapter = adapter
                holder.binding.recyclerSelectAddons.setRecycledViewPool(viewPool)

            }
        }

    }

    /**
     * The full refresh rebinds every segment row, so each gets a nested adapter and prefetch count
     * built from the new list.
     */
    fun updatePassengerState(passengerList: List<PassengerDetails>) {
        selectedPassengersList = passengerList
        notifyDataSetChanged()
    }

    /**
     * A full refresh is needed because getItemCount and every row's content depend on searchState.
     */
    fun updateState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        notifyDataSetChanged()
    }

}
