/*
 * Lists SourceResponse stations in rows inflated from airport_search_item, showing code, airport
 * name and station name, and hands the tapped station to itemListener. updateSourceList replaces
 * the list wholesale and rebinds every row.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.SourceResponse

class SearchStationAdapter(private var sourceList: List<SourceResponse>,
                           private val itemListener: (SourceResponse) -> Unit
) : RecyclerView.Adapter<SearchStationAdapter.ViewHolder>() {

    /**
     * The three TextViews are looked up once per holder in init, so binding a recycled row only
     * sets text instead of searching the view tree again.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView
        var airportName: TextView
        var airportCode: TextView

        init {
            cityName = view.findViewById(R.id.city_name)
            airportName = view.findViewById(R.id.airport_name)
            airportCode = view.findViewById(R.id.airport_code)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.airport_search_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return sourceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stationItem = sourceList[position]

        holder.airportCode.text = stationItem.stationCode
        holder.airportName.text = stationItem.airportName
        // cityName shows stationName, not a separate city field.
        holder.cityName.text = stationItem.stationName

        // Set again on every bind so a recycled row reports the station it now displays.
        holder.view.setOnClickListener() {
            itemListener(stationItem)

        }
    }

    fun updateSourceList(sourceList: List<SourceResponse>) {
        this.sourceList = sourceList
        // Full rebind after the list is swapped, with no per-item change animations.
        notifyDataSetChanged()
    }
}
