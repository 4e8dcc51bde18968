/*
 * Lists recent source stations as SourceResponse rows in the airport_search_item layout and
 * reports a tapped row's item through itemListener. A null backing list is allowed and shows as an
 * empty list, because the row count falls back to zero.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.SourceResponse

class RecentSourceAdapter(
    private val sourceResponseList: ArrayList<SourceResponse>?,
    private val itemListener: (SourceResponse) -> Unit
) :
    RecyclerView.Adapter<RecentSourceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.airport_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The Elvis fallback turns a null list into 0 rows, so RecyclerView asks for no bindings
        // at all.
        return sourceResponseList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a non-null list and a position below its size, stationItem is set. The safe calls
        // only matter for a null list.
        val stationItem = sourceResponseList?.get(position)
        holder.airportCode.text = stationItem?.stationCode
        holder.airportName.text = stationItem?.airportName
        holder.cityName.text = stationItem?.stationName

        // The listener captures this bind's stationItem, and rebinding a recycled row replaces it.
        holder.view.setOnClickListener {
            stationItem?.let { it1 -> itemListener(it1) }
        }
    }


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView = view.findViewById(R.id.city_name)
        var airportName: TextView = view.findViewById(R.id.airport_name)
        var airportCode: TextView = view.findViewById(R.id.airport_code)
    }
}
