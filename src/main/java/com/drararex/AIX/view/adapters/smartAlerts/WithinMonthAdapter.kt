/*
 * Keeps one selected index and rebinds the whole list on each tap, so the selected look moves from
 * the old cell to the new one. The fragment learns the choice through the listener, which receives
 * the list index.
 */
package com.drararex.AIX.view.adapters.smartAlerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.smartAlerts.MonthYear

/**
 * Month grid of the fare alert's "within a month" tab (WithinMonthFragment): one cell per month
 * and year; tapping a cell marks it and hands its position back to the fragment.
 */
class WithinMonthAdapter(
    private val monthYearList: List<MonthYear>,
    private val selectItemListener: (Int) -> Unit
) : RecyclerView.Adapter<WithinMonthAdapter.ViewHolder>() {
    /**
     * -1 means no cell has been tapped yet, so no cell binds as selected.
     */
    private var selectedPosition = -1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtMonth: TextView = view.findViewById(R.id.txtMonth)
        val txtYear: TextView = view.findViewById(R.id.txtYear)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_within_month, parent, false))

    override fun getItemCount(): Int = monthYearList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtMonth.text = monthYearList[position].month
        holder.txtYear.text = monthYearList[position].year.toString()
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // This is read at tap time rather than captured at bind time, because the holder may
            // have been rebound to another item since. NO_POSITION means the item is no longer in
            // the adapter.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = pos
            notifyDataSetChanged()
            selectItemListener(pos)
        }
    }
}
