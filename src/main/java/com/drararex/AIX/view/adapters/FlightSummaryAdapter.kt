/*
 * Shows a list of flight summaries in a RecyclerView. onCreateViewHolder inflates
 * recycler_summary_item, and the ViewHolder looks up its twelve TextViews once per row.
 * onBindViewHolder then copies the twelve matching fields of the FlightSummaryList at that
 * position into those views. The list is fixed when the adapter is built, and getItemCount reports
 * its size, so an empty list shows no rows.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.FlightSummaryList

class FlightSummaryAdapter(private var summaryData: List<FlightSummaryList>) :
    RecyclerView.Adapter<FlightSummaryAdapter.ViewHolder>() {

    /**
     * The lookups run only when a row is inflated, so a recycled row keeps the same TextView
     * references. Each id must exist in recycler_summary_item: if findViewById returns null,
     * assigning it to these non-null properties throws.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var txtFromStop: TextView = view.findViewById(R.id.txtFromStop)
        var txtToStop: TextView = view.findViewById(R.id.txtToStop)
        var txtFlightNo: TextView = view.findViewById(R.id.txtFlightNo)
        var txtDate: TextView = view.findViewById(R.id.txtDate)
        var txtFromTime: TextView = view.findViewById(R.id.txtFromTime)
        var txtToTime: TextView = view.findViewById(R.id.txtToTime)
        var txtTotalFare: TextView = view.findViewById(R.id.txtTotalFare)
        var txtCount: TextView = view.findViewById(R.id.txtCount)
        var txtAdultFare: TextView = view.findViewById(R.id.txtAdultFare)
        var txtCategoryFare: TextView = view.findViewById(R.id.txtCategoryFare)
        var txtDEFFare: TextView = view.findViewById(R.id.txtDEFFare)
        var txt123Fare: TextView = view.findViewById(R.id.txt123Fare)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent lets the layout's own layout params apply, and attachToRoot is false
        // because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_summary_item,
            parent,
            false
        )
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return summaryData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each string is copied as it is, with no formatting, so the stored values must already be
        // ready to show. Every view is overwritten on each bind, so nothing from a previous row
        // remains in a recycled holder.
        val list = summaryData[position]
        holder.txtFromStop.text = list.txtFromStop
        holder.txtToStop.text = list.txtToStop
        holder.txtFlightNo.text = list.txtFlightNo
        holder.txtDate.text = list.txtDate
        holder.txtFromTime.text = list.txtFromTime
        holder.txtToTime.text = list.txtToTime
        holder.txtTotalFare.text = list.txtTotalFare
        holder.txtCount.text = list.txtCount
        holder.txtAdultFare.text = list.txtAdultFare
        holder.txtCategoryFare.text = list.txtCategoryFare
        holder.txtDEFFare.text = list.txtDEFFare
        holder.txt123Fare.text = list.txt123Fare

    }
}
