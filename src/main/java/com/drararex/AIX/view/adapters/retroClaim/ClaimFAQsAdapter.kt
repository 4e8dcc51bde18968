/*
 * Shows a fixed list of FAQ rows, each with a question and an answer that a tap on the arrow image
 * opens or closes. Question and answer are turned from HTML into plain text on every bind. Whether
 * a row is open is read from the answer view itself, not kept in the list.
 */
package com.drararex.AIX.view.adapters.retroClaim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemClaimFaqBinding
import com.drararex.AIX.model.entity.retroClaim.RetroClaimSupportMenuItemX
import com.drararex.AIX.model.utility.Utils

/**
 * The list is kept as given and there is no way to replace it, so the row count stays the same for
 * the adapter's whole life.
 */
class ClaimFAQsAdapter(private val faqItemsList: List<RetroClaimSupportMenuItemX>) :
    RecyclerView.Adapter<ClaimFAQsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemClaimFaqBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemClaimFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = faqItemsList.size

    /**
     * The expanded state lives only on the recycled views and is reset to collapsed here, so a
     * reused row always opens collapsed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtFaq.text = Utils.htmlToPlainText(faqItemsList[position].question)
        holder.binding.txtFaqResponse.visibility = View.GONE
        holder.binding.imgDropDown.setImageResource(R.drawable.img_arrow_down)

        holder.binding.txtFaqResponse.text = Utils.htmlToPlainText(faqItemsList[position].answer)

        // A new listener replaces the old one on each bind, and it checks the answer's current
        // visibility to flip it: hidden with a down arrow, or shown with an up arrow.
        holder.binding.imgDropDown.setOnClickListener {
            if (holder.binding.txtFaqResponse.visibility == View.GONE) {
                holder.binding.txtFaqResponse.visibility = View.VISIBLE
                holder.binding.imgDropDown.setImageResource(R.drawable.ic_arrow_up)
            } else {
                holder.binding.txtFaqResponse.visibility = View.GONE
                holder.binding.imgDropDown.setImageResource(R.drawable.img_arrow_down)
            }
        }
    }
}
