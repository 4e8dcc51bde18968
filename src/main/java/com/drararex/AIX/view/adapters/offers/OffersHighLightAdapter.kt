/*
 * Shows offer highlights in a RecyclerView. Each row gets an icon, loaded by Coil from the CMS
 * base URL plus the item's icon path, and two text fields taken straight from the item.
 */
package com.drararex.AIX.view.adapters.offers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerOfferHighlightItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.HighlightsAad

/**
 *
 * Adapter class for bind data for the Offers highlight items
 *
 */

class OffersHighLightAdapter(
    private var offerHighlightList: List<HighlightsAad>
) : RecyclerView.Adapter<OffersHighLightAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: RecyclerOfferHighlightItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerOfferHighlightItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = offerHighlightList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offerlist = offerHighlightList[position]
        // The icon path is joined to the base URL as it stands, with no separator added, so one of
        // the two must carry the slash.
        val imgUrl = AAIAppHelper.cmsBaseUrl + offerlist.highlightIcon
        // Coil loads the image asynchronously. FIT scales the whole image inside the view, and if
        // the request fails the fallback drawable is shown instead.
        holder.binding.imgOfferBg.load(imgUrl) {
            scale(Scale.FIT)
            error(R.drawable.air_india_express)
        }
        holder.binding.txtApplicable.text = offerlist.highlightText
        holder.binding.txtViewDetails.text = offerlist.highlightDetail



    }
}
