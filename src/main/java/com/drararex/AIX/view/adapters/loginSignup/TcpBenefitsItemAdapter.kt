/*
 * Shows a list of benefit entries, each with its text and an image that Coil loads from the
 * entry's imgBenefitItem. The list is a public var kept by reference, so the count and bound rows
 * follow whatever list it holds when RecyclerView asks.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.databinding.RecyclerBenefitsItemBinding
import com.drararex.AIX.model.entity.loginSignup.BenefitsStaticItems

import java.util.ArrayList

class TcpBenefitsItemAdapter(
    var benefitsList: ArrayList<BenefitsStaticItems>
) : RecyclerView.Adapter<TcpBenefitsItemAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerBenefitsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerBenefitsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return benefitsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtBenefitItem.text = benefitsList[position].txtLoyaltyItem
        // The request goes to Coil's shared image loader and runs asynchronously; the image view
        // is filled when loading completes.
        Coil.imageLoader(holder.binding.imgItem.context).enqueue(
            ImageRequest.Builder(holder.binding.imgItem.context)
                .data(benefitsList[position].imgBenefitItem)
                .target(holder.binding.imgItem)
                .build()
        )
    }
}
