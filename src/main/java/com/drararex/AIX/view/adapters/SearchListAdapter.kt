/*
 * Shows each CountryAndStateResponseItem's name in a RecyclerView row and passes the tapped item
 * to itemListener. updateSearchList swaps the whole backing list and rebinds every row, so any
 * filtering is done by the caller, which then pushes the result here.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerStateItemBinding
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem

class SearchListAdapter(
    private var itemList: List<CountryAndStateResponseItem>,
    private val itemListener: (CountryAndStateResponseItem) -> Unit
) : RecyclerView.Adapter<SearchListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerStateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, which is itemList.size.
        val item = itemList[position]

        holder.binding.txtName.text = item.name
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not one it showed before.
        holder.binding.root.setOnClickListener() {
            itemListener(item)

        }
    }

    fun updateSearchList(itemList: List<CountryAndStateResponseItem>) {
        this.itemList = itemList
        // Without this the view keeps drawing the old rows; it redraws all rows, with no per-item
        // animations.
        notifyDataSetChanged()
    }
}
