/*
 * Lists DestinationResponse entries in airport_search_item rows, mapping travelLocationCode,
 * travelLocationAirportName and travelLocation into the code, airport and city views. A tapped
 * row's entry goes to itemListener. updateDestinationList can swap the list and redraw every row,
 * and getItemCount and onBindViewHolder always read whichever list was set last.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.DestinationResponse

class SearchDestinationAdapter(
    private var destinationResponse: List<DestinationResponse>,
    private val itemListener: (DestinationResponse) -> Unit
) :
    RecyclerView.Adapter<SearchDestinationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.airport_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return destinationResponse.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stationItem = destinationResponse[position]
        holder.airportCode.text = stationItem.travelLocationCode
        holder.airportName.text = stationItem.travelLocationAirportName
        holder.cityName.text = stationItem.travelLocation
        // The lambda captures the entry bound at this time, so the row reports that entry until it
        // is bound again.
        holder.view.setOnClickListener {
            itemListener(stationItem)
        }

        }

        /**
         * Looks up the three TextViews once per row view, so later binds reuse them.
         */
        inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            var cityName: TextView = view.findViewById(R.id.city_name)
            var airportName: TextView = view.findViewById(R.id.airport_name)
            var airportCode: TextView = view.findViewById(R.id.airport_code)
        }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDestinationList(destinationResponse: List<DestinationResponse>) {
        this.destinationResponse = destinationResponse
        notifyDataSetChanged()
    }
}
