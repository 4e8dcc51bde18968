/*
 * Shows other offers as image-only rows in a RecyclerView. Each image URL is the CMS base URL plus
 * the item's image path. A tap on a row passes that item's offer id to the listener given at
 * construction, so the caller decides what a selection does.
 */
package com.drararex.AIX.view.adapters.offers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerOthersOfferListItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.AemOffersItem

/**
 *
 * Adapter class for bind data for the Other Offers list  items
 *
 * @constructor
 *
 * @param offerList OffersList items.
 * @param selectItemListener The listener for item clicks.
 *
 *
 */


class OthersOffersAdapter(

    private var offerList: List<AemOffersItem>,
    private val selectItemListener: (String) -> Unit
) : RecyclerView.Adapter<OthersOffersAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: RecyclerOthersOfferListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerOthersOfferListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = offerList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offerlist = offerList[position]
        // Built the same way as the highlight icons: plain string joining, with no slash added
        // between base and path.
        val imgUrl = AAIAppHelper.cmsBaseUrl + offerlist.offerImage_aai

        holder.binding.imgOffer.load(imgUrl) {
            scale(Scale.FIT)
            error(R.drawable.air_india_express)
        }
        // A new listener is set on every bind and replaces the one from the row's earlier item. A
        // recycled row therefore reports the id of the offer it now shows, not the one it showed
        // before.
        holder.binding.root.setOnClickListener {
            selectItemListener(offerlist.offerId_aai)
        }




    }
}
