/*
 * Fills one RecyclerView row for each segment of a selected flight's journey. Each row shows the
 * flight number, operator text, origin and destination codes and times, airport and station names
 * with terminals, the number of stops, any layover before the next segment, and the total
 * duration. Airport and station names come from a search of the station repository's source list.
 * The row count and every lookup in a row use the same segments list by adapter position, so row i
 * always reads segment i. Time formatting and differences are handled by Utils.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightDetailsItemBinding
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.Utils

/**
 * The activity is used only to read string resources.
 */
class FlightDetailsAdapter(
    private val selectedFlightData: FlightData,
    private val stationRepository: StationRepository,
    private val activity: Activity
): RecyclerView.Adapter<FlightDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FlightDetailsItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightDetailsAdapter.ViewHolder {
        val binding=FlightDetailsItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
return selectedFlightData.journey.segments.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stops are counted as legs minus one, so a segment with one leg shows 0 stops and one
        // with three legs shows 2.
        val totalStops = selectedFlightData.journey.segments[position].legs.size - 1
        val segmentOfFlightData = selectedFlightData.journey.segments

        holder.binding.txtFlightNumber.text = Utils.getFlightNumber(selectedFlightData, position)

        // The operator text depends on whether the flight number text contains "I5" anywhere; any
        // other number gets the IX string. In both cases the leading code and its space are
        // stripped from the resource text.
        holder.binding.txtFlightType.text = if (holder.binding.txtFlightNumber.text.contains("I5")) {
            activity.getString(R.string.i5_operated_air).removePrefix("I5 ")
        } else {
            activity.getString(R.string.ix_operated_air).removePrefix("IX ")
        }


        holder.binding.txtSourceStationCode.text =
            segmentOfFlightData[position].designator.origin
        holder.binding.txtDestStationCode.text =
            segmentOfFlightData[position].designator.destination


        holder.binding.txtSourceDepartureTime.text = Utils.formatViewableTimeFromString(
           segmentOfFlightData[position].designator.departure
        )
        holder.binding.txtDestArrivalTime.text = Utils.formatViewableTimeFromString(
            segmentOfFlightData[position].designator.arrival
        )

        // A terminal gets a "T" prefix unless it already contains one, so "2" becomes "T2" and
        // "T2" stays as it is. If the leg info or the terminal is missing, the result is "" and
        // only the airport name is shown.
        val sourceTerminal = segmentOfFlightData[position].legs[0].legInfo?.departureTerminal?.let {
            if (!it.contains("T")) "T$it" else it
        } ?: ""

        val sourceAirportName = if (sourceTerminal.isNotEmpty())
            "${findAirportName(segmentOfFlightData[position].designator.origin)}, $sourceTerminal"
        else
            findAirportName(segmentOfFlightData[position].designator.origin)


        holder.binding.txtSourceAirportName.text=sourceAirportName

        // Each leg overwrites the text, so the last leg's arrival terminal is shown
        for(legs in segmentOfFlightData[position].legs){

            val destTerminal = legs.legInfo?.arrivalTerminal?.let {
                if (!it.contains("T")) "T$it" else it
            } ?: ""

            // The airport name comes from the segment's destination, not from the leg's, so only
            // the terminal changes from leg to leg.
            val destAirportName = if (destTerminal.isNotEmpty())
                "${findAirportName(segmentOfFlightData[position].designator.destination)}, $destTerminal"
            else
                findAirportName(segmentOfFlightData[position].designator.destination)

            holder.binding.txtDestAirportName.text = destAirportName
        }

        holder.binding.txtSourceStationName.text=findStationName(segmentOfFlightData[position].designator.origin)
        holder.binding.txtDestStationName.text=findStationName(segmentOfFlightData[position].designator.destination)
        holder.binding.txtNumberOfStops.text =
            "$totalStops ${activity.getString(R.string.stops)}"

        // The layover row is shown only for a segment that has a following one, since it measures
        // from this arrival to the next departure; otherwise the row is hidden.
        if (segmentOfFlightData.size > 1 && position < segmentOfFlightData.size - 1) {
            holder.binding.layOverCLayout.visibility = View.VISIBLE

            // The gap runs from this segment's arrival to the next segment's departure. For
            // example, an arrival at 10:00 and a departure at 12:30 would give hours 2 and minutes
            // 30, shown as "2h 30m".
            val layoverDuration = Utils.getTimeDiffFromDateString(
                segmentOfFlightData[position].designator.arrival,
                segmentOfFlightData[position + 1].designator.departure
            )

            val layoverDurationText = "${layoverDuration.hours}h ${layoverDuration.minutes}m"
            holder.binding.layoverTextView.text =
                "Layover: ${segmentOfFlightData[position + 1].designator.origin}, ${
                    findStationName(
                        segmentOfFlightData[position+1].designator.origin
                    )
                } - $layoverDurationText"
        } else {
            holder.binding.layOverCLayout.visibility = View.GONE
        }

        // A failure in the duration calculation is printed and the journey time text is cleared.
        try {
            holder.binding.txtJourneyTime.text =
                getFlightDurationText(selectedFlightData.journey.segments[position])

        }
        catch (e:Exception){
            e.printStackTrace()
            holder.binding.txtJourneyTime.text = ""
        }


        // This string comparison is the same as checking totalStops == 0. Direct segments hide the
        // stop count and use the plain flight icon.
        if(totalStops.toString()=="0"){
            holder.binding.txtNumberOfStops.visibility = View.GONE
            holder.binding.imgLayover.setImageResource(R.drawable.ic_flight_layover_png)
        }
        else{
            holder.binding.txtNumberOfStops.visibility = View.VISIBLE
            holder.binding.imgLayover.setImageResource(R.drawable.ic_stops_layover_png)
        }
    }

    /**
     * The duration runs from the first leg's UTC departure to the last leg's UTC arrival, so it
     * includes any stops inside the segment. Missing leg info passes "" to Utils, and any
     * exception it raises reaches the try block in onBindViewHolder.
     */
    private fun getFlightDurationText(segment: Segment): String {
        val depTimeUtc = segment.legs[0].legInfo?.departureTimeUtc ?: ""
        val arrTimeUtc = segment.legs[segment.legs.size - 1].legInfo?.arrivalTimeUtc ?: ""
        val calendarDiff = Utils.getTimeDiffFromDateString(depTimeUtc, arrTimeUtc)

        return "${calendarDiff.hours}h ${calendarDiff.minutes}m"
    }

    /**
     * This scans the whole station list on every call. If codes are duplicated, the first match
     * wins, and an unknown code returns "N/A".
     */
    private fun findAirportName(stationCode: String): String {
        return stationRepository.sourceStationList.find { it.stationCode == stationCode }?.airportName ?: "N/A"
    }

    /**
     * This uses the same lookup as findAirportName but returns the station name instead.
     */
    private fun findStationName(stationCode: String): String {
        return stationRepository.sourceStationList.find { it.stationCode == stationCode }?.stationName ?: "N/A"
    }
}
