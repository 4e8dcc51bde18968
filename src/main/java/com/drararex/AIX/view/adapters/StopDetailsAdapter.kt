/*
 * Shows the intermediate stops of a multi-leg journey, one row for each station between
 * consecutive legs. For row i, the station is where leg i arrives. Its name and airport are looked
 * up by code in StationRepository's sourceStationList, and the wait time is the gap between leg
 * i's arrival and leg i+1's departure. The last leg's destination is the final arrival, not a
 * stop, so it gets no row.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.StopDetailsItemBinding
import com.drararex.AIX.model.entity.Leg
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.CalendarDiff
import com.drararex.AIX.model.utility.Utils

class StopDetailsAdapter(
    private val stopsData: ArrayList<Leg>,
    private val stationRepository: StationRepository
) :
    RecyclerView.Adapter<StopDetailsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            StopDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // With n legs there are n - 1 stops; three legs give two rows.
        return stopsData.size - 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < stopsData.size - 1) {
            holder.binding.txtSourceStationCode.text = stopsData[position].designator.destination
            holder.binding.txtSourceStationName.text =
                findStationName(stopsData[position].designator.destination)
            var terminalVal = stopsData[position].legInfo?.arrivalTerminal
            // Only a null arrival terminal leaves the suffix off. Terminal "2" shows as
            // "<airport>, T-2".
            val terminal = terminalVal?.let {
                "T-" + it
            } ?: ""

            holder.binding.txtSourceAirportName.text =
                if (terminal.isNotEmpty()) findAirportName(stopsData[position].designator.destination) + ", " + terminal else findAirportName(
                    stopsData[position].designator.destination
                )
            // If Utils.getTimeDiffFromDateString throws, the trace is printed and txtJourneyTime
            // keeps whatever text the recycled view held.
            try {
                var diff: CalendarDiff = Utils.getTimeDiffFromDateString(
                    stopsData[position].designator.arrival,
                    stopsData[position + 1].designator.departure
                )
                // A CalendarDiff of 2 hours and 30 minutes is shown as "2h 30m".
                holder.binding.txtJourneyTime.text = diff.hours.toString() + "h" + " " + diff.minutes.toString() + "m"
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    inner class ViewHolder(val binding: StopDetailsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Linear search over the station list; the first entry with a matching code wins. "N/A" is
     * returned when no entry matches or its airportName is null.
     */
    private fun findAirportName(stationCode: String): String {
        val stationList = stationRepository.sourceStationList
        val response: SourceResponse? =
            stationList.firstOrNull { it.stationCode == stationCode }
        return response?.airportName ?: "N/A"
    }

    /**
     * Same lookup as findAirportName, but returns stationName. A code missing from the list shows
     * "N/A" in both fields.
     */
    private fun findStationName(stationCode: String): String {
        val stationList = stationRepository.sourceStationList
        val response: SourceResponse? =
            stationList.firstOrNull { it.stationCode == stationCode }
        return response?.stationName ?: "N/A"
    }
}
