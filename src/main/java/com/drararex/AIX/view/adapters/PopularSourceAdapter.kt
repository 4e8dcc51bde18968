/*
 * Shows SourceResponse stations in rows built from the airport_search_item layout, with the
 * station code, airport name and station name in each row. A tap on a row hands that row's
 * SourceResponse to the caller's itemListener. The list is set once at construction, and nothing
 * in the class replaces it.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.SourceResponse

class PopularSourceAdapter(
    private var sourceList: List<SourceResponse>,
    private val itemListener: (SourceResponse) -> Unit
) :
    RecyclerView.Adapter<PopularSourceAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row itself, and parent is passed so its
     * layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.airport_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sourceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stationItem = sourceList[position]
        holder.airportCode.text = stationItem.stationCode
        holder.airportName.text = stationItem.airportName
        holder.cityName.text = stationItem.stationName
        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // a tap reports the item shown now.
        holder.view.setOnClickListener {
            itemListener(stationItem)
        }


    }


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView = view.findViewById(R.id.city_name)
        var airportName: TextView = view.findViewById(R.id.airport_name)
        var airportCode: TextView = view.findViewById(R.id.airport_code)
    }
}
