/*
 * Lists seat types as rows of icon and label, loading each icon with Coil from the CMS base URL
 * joined to the icon path. Entries whose seatID is "VIP Seats" use the business default icon
 * passed to the constructor instead of their own.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.databinding.InflateSeatLayoutBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.SeatList

class SeatListAdapter(
    val seatList:ArrayList<SeatList>,
    val businessDefaultIconHrz: String

) : RecyclerView.Adapter<SeatListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: InflateSeatLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InflateSeatLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is an exact string match, so any other ID, including a differently cased one, uses
        // the entry's own seatIcon.
        if (seatList[position].seatID == "VIP Seats") {
            // The URL is plain concatenation, so the base URL and the path must already fit
            // together without a separator.
            holder.binding.imgHotSeat1.load(AAIAppHelper.cmsBaseUrl+businessDefaultIconHrz)
        } else {
            holder.binding.imgHotSeat1.load(AAIAppHelper.cmsBaseUrl+seatList[position].seatIcon)
        }
        holder.binding.textHotSeat1.text = seatList[position].seatLabel

    }
}
