/*
 * Shows one tier's benefits as rows of text plus an icon that Coil loads from imgBenefitItem.
 * TierNameAdapter builds a fresh list for each tier row it binds and passes it here, so this
 * adapter holds one tier's items and reads them by reference.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.databinding.RecyclerTierBenefitsBinding
import com.drararex.AIX.model.entity.loginSignup.BenefitsStaticItems

import java.util.ArrayList

class TierBenefitsAdapter(var tierBenefits: ArrayList<BenefitsStaticItems>) : RecyclerView.Adapter<TierBenefitsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerTierBenefitsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //LayoutInflater is just a class that creates view objects from XML layout files
        val binding = RecyclerTierBenefitsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tierBenefits.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtBenefit.text = tierBenefits[position].txtLoyaltyItem
        // Enqueued on Coil's shared loader, so the icon appears after the row is bound rather than
        // during binding.
        Coil.imageLoader(holder.binding.imgCheck.context).enqueue(
            ImageRequest.Builder(holder.binding.imgCheck.context)
                .data(tierBenefits[position].imgBenefitItem)
                .target(holder.binding.imgCheck)
                .build()
        )
    }
}
