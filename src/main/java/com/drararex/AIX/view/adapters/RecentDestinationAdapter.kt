/*
 * Lists recent SourceResponse stations in airport_search_item rows and passes a tapped row's item
 * to itemListener. The backing list may be null. In that case the adapter reports no rows, so
 * binding never reads from a null list.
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

class RecentDestinationAdapter(
    private val sourceResponseList: ArrayList<SourceResponse>?,
    private val itemListener: (SourceResponse) -> Unit
) :
    RecyclerView.Adapter<RecentDestinationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.airport_search_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so null gives 0 and a three-item list gives 3.
        return sourceResponseList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // get throws for a position outside the list, so this relies on getItemCount reporting the
        // size of this same list.
        val stationItem = sourceResponseList?.get(position)
        holder.airportCode.text = stationItem?.stationCode
        holder.airportName.text = stationItem?.airportName
        holder.cityName.text = stationItem?.stationName

        holder.view.setOnClickListener {
            // The callback fires only when a station was read at bind time. A null station leaves
            // the tap doing nothing.
            stationItem?.let { it1 -> itemListener(it1) }
        }
    }


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView = view.findViewById(R.id.city_name)
        var airportName: TextView = view.findViewById(R.id.airport_name)
        var airportCode: TextView = view.findViewById(R.id.airport_code)
    }
}
