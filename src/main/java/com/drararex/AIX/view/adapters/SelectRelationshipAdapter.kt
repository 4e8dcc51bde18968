/*
 * Lists the relationship strings in the same row layout used for guest selection, showing each one
 * in the first-name field. A tap hands the row's position to bookingViewModel and then asks the
 * host to dismiss the dialog.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectGuestBinding
import com.drararex.AIX.viewModel.BookingViewModel

class SelectRelationshipAdapter(
    private var onItemClickListener: OnItemClickListeners,
    private val selectItemListener: (Int) -> Unit,
    private val bookingViewModel: BookingViewModel,
    private val relationshipList: List<String>
) : RecyclerView.Adapter<SelectRelationshipAdapter.ViewHolder>() {

    inner class ViewHolder(
        val binding: RecyclerSelectGuestBinding
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerSelectGuestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return relationshipList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The guest row layout is reused here, so its serial and last-name views are hidden and
        // only the relationship text shows. Both are hidden again on every bind, so recycled rows
        // stay the same.
        holder.binding.txtSerialNo.visibility = View.GONE
        holder.binding.txtLastName.visibility = View.GONE
        holder.binding.txtFirstName.text = relationshipList[position]
        holder.itemView.setOnClickListener {
            // The position is passed rather than the text, so the view model receives an index
            // into relationshipList as ordered here.
            bookingViewModel.setRelationship(position)
            onItemClickListener.dismissDialog()
        }
    }

    interface OnItemClickListeners {
        fun dismissDialog()
    }
}
