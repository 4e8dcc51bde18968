/*
 * Lists payment Detail entries with an icon and a name, and highlights the one tapped. row_index
 * holds the selected position. A tap stores the position, passes the item to itemListener, and
 * calls notifyDataSetChanged. That call rebinds every row, so only the row equal to row_index gets
 * the highlight colour and all others turn white.
 */
package com.drararex.AIX.view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerSelectOtherBanksBinding
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.Utils

class WalletAdapter(
    var walletItems: List<Detail>,
    val itemListener: (Detail) -> Unit
) : RecyclerView.Adapter<WalletAdapter.ViewHolder>() {

    /**
     * -1 matches no position, so every row starts white until something is tapped.
     */
    private var row_index = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecyclerSelectOtherBanksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return walletItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val otherBankItem = walletItems[position]
        holder.binding.imgWallet.visibility = View.VISIBLE
        // Icon URLs pass through Utils.aemImageUrl. A failed load shows img_error.
        holder.binding.imgWallet.load(Utils.aemImageUrl(otherBankItem.iconUrl)) { error(R.drawable.img_error); scale(coil.size.Scale.FIT) }
        holder.binding.txtBanksName.text = otherBankItem.name

        holder.binding.root.setOnClickListener {
            row_index = position
            itemListener(otherBankItem)
            // This tint applies at once. The rebind that notifyDataSetChanged triggers then sets
            // the colour through the branch below.
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.lightGrey))
            notifyDataSetChanged()
        }
        // Both branches are needed because holders are reused: without the else, a reused row
        // could keep an old highlight. Example: tapping position 2 sets row_index to 2, so row 2
        // is tinted and the rest are white.
        if (row_index == position) {
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.lightGray))
        } else {
            holder.binding.root.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
        }

    }

    inner class ViewHolder(val binding: RecyclerSelectOtherBanksBinding) :
        RecyclerView.ViewHolder(binding.root)
}
