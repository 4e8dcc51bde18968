/*
 * Shows the origin and destination station codes of each segment in the first journey of the
 * booking held by ManageViewModel. The adapter keeps no copy of the data: both the row count and
 * each row's text are read from withPnrData.value at the moment RecyclerView asks for them.
 */
package com.drararex.AIX.view.adapters.manage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerItineraryUserItemsBinding
import com.drararex.AIX.viewModel.ManageViewModel

class ItineraryUserItemsAdapter(
    private var manageViewModel: ManageViewModel
) : RecyclerView.Adapter<ItineraryUserItemsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerItineraryUserItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerItineraryUserItemsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // The row count equals the segment count of journeys[0], so segments of any later journey
        // get no rows.
        return manageViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row position indexes straight into that same segment list, so row 0 shows the first
        // leg.
        holder.binding.textFromStationCode.text =
            manageViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(position)?.designator?.origin
        holder.binding.textToStationCode.text =
            manageViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(position)?.designator?.destination
    }

}
