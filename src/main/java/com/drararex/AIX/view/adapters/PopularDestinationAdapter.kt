/*
 * Shows a list of stations to choose from. Each row shows the code, airport name and city of one
 * DestinationResponse, and a tap anywhere on the row passes that DestinationResponse to
 * itemListener.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.DestinationResponse

class PopularDestinationAdapter(
    private var sourceList: List<DestinationResponse>, private val itemListener: (DestinationResponse) -> Unit
) : RecyclerView.Adapter<PopularDestinationAdapter.ViewHolder>() {
    inner class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        var cityName: TextView = view.findViewById(R.id.city_name)
        var airportName: TextView = view.findViewById(R.id.airport_name)
        var airportCode: TextView = view.findViewById(R.id.airport_code)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows use the airport_search_item layout, so the three ids looked up in ViewHolder must
        // exist there.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.airport_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = sourceList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stationItem = sourceList[position]

        holder.airportCode.text = stationItem.travelLocationCode
        holder.airportName.text = stationItem.travelLocationAirportName
        holder.cityName.text = stationItem.travelLocation

        // The lambda captures stationItem rather than the position, so the callback gets the
        // element this row was bound to. Each bind replaces the listener of a recycled row.
        holder.view.setOnClickListener {
            itemListener(stationItem)
        }
    }
}
