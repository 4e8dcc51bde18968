/*
 * Shows each Detail's name as a row in a RecyclerView and remembers the last tapped position so
 * that binding can tint that row. A tap hands the chosen Detail to itemListener.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerSelectOtherBanksBinding
import com.drararex.AIX.model.entity.payments.Detail

class SelectOtherBanksAdapter(
    var otherBankItem: List<Detail>,val itemListener: (Detail) -> Unit, val clickListener: () -> Unit
) : RecyclerView.Adapter<SelectOtherBanksAdapter.ViewHolder>() {

    /**
     * -1 means no row has been tapped yet. A tap writes it, and every later bind reads it to pick
     * the background.
     */
    private var row_index = -1


    inner class ViewHolder(val binding: RecyclerSelectOtherBanksBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerSelectOtherBanksBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return otherBankItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // This local shadows the list property, so inside this method the name means the single
        // item at this position.
        val otherBankItem = otherBankItem[position]
        holder.run {
            binding.txtBanksName.text = otherBankItem.name
            // A tap stores the position, passes the item to itemListener and colours this row at
            // once.
            itemView.setOnClickListener {
                row_index = position
                itemListener(otherBankItem)
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.lightGrey))
            }
        }

        // Both branches set a colour because recycled holders keep the previous row's background.
        // For example, with row_index 2 only position 2 gets the grey tint and every other row is
        // reset to white.
        if (row_index == position) {
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.lightGray))
        } else {
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
        }
    }
}
