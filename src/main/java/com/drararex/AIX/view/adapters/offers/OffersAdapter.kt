/*
 * Renders a RecyclerView list of offer cards from offerList, loading each image with Coil and
 * filling the texts, then looks up each card's entry in discoverOffer by offer ID to decide
 * whether the apply button and its promo code are shown. Whether a card is styled as applied
 * depends only on each item's isOfferClick flag, which changeColor reads at bind time and
 * changeView rewrites on a button tap. Tapping a card reports its offer ID through
 * selectItemListener. Tapping the button either calls cancelCoupon, or checks the offer's origin,
 * stores the chosen codes in AAIAppHelper, calls selectButtonItemListener, and rebinds every row.
 * The context used for strings and the snackbar is captured in onCreateViewHolder, so it is null
 * until the first holder is created.
 */
package com.drararex.AIX.view.adapters.offers

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.OfferListItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CampaignModel
import com.drararex.AIX.model.entity.offers.AemOffersItem
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * offerList supplies the cards, discoverOffer supplies each offer's promo codes and origins
 * matched by offer ID, and cancelCoupon runs when the button currently reads Remove.
 */
class OffersAdapter(
    private var offerList: List<AemOffersItem>,
    discoverOffer: DiscoverOffersResponse,
    private var offerIDValue: String,
    private val selectItemListener: (String?) -> Unit,
    private val selectButtonItemListener: (String?, String?) -> Unit,
    private val searchFlightViewModel: SearchFlightViewModel,
    private val campaignOffer: CampaignModel,
    private val cancelCoupon: () -> Unit
) :
    RecyclerView.Adapter<OffersAdapter.ViewHolder>() {
    private var rowIndex = -1
    private var discoverOffer: DiscoverOffersResponse? = discoverOffer
    /**
     * Holds the dynamic code of the last bound row that had one; changeColor writes it over the
     * button text, so an unapplied card ends up labelled with the bare code rather than the
     * "Apply" text set just before.
     */
    private var dynamicOfferID: String? = null
    private var context: Context? = null
    private var offerID: String? = null

    inner class ViewHolder(val binding: OfferListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            OfferListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < offerList.size) {
            // A null offerImage_aai becomes the text "null" through toString, so the URL is still
            // built and the load fails into the error drawable.
            val imageUrl = AAIAppHelper.cmsBaseUrl + offerList[position].offerImage_aai.toString()
            holder.binding.imgOffer.load(imageUrl) {
                scale(Scale.FIT)
                error(R.drawable.air_india_express)
            }
        }
        // Mark the offer matching the active campaign promo code as selected
        if (AAIAppHelper.OFFER_CODE == campaignOffer.promocode) {
            // firstOrNull flags only the first item whose either title contains the code ignoring
            // case, and no other item's flag is cleared here; this runs on every bind.
            offerList.firstOrNull {
                it.offerTitle_aai.contains(campaignOffer.promocode, true) || it.offerTitle_tcp.contains(
                    campaignOffer.promocode, true
                )
            }?.isOfferClick = true
        }
        if (position < offerList.size) {
            holder.binding.txtOfferHeader.text = offerList[position].offerTitle_aai ?: ""
            holder.binding.txtTCPInfo.text = offerList[position].offerExpiringIn_aai ?: ""
            // When the label is null or empty, txtInfo is left untouched and keeps whatever text
            // the view already held.
            if (!offerList[position].offerExpireLabel_aai.isNullOrEmpty()) holder.binding.txtInfo.text =
                offerList[position].offerExpireLabel_aai ?: ""
            holder.binding.txtApplicable.text = offerList[position].description_aai ?: ""
            holder.binding.txtViewDetails.text = offerList[position].viewDetailText_aai ?: ""

            // Without discover data, button visibility and card styling are left exactly as the
            // reused view had them.
            if (discoverOffer != null) {
                val offerData =
                    discoverOffer?.let {
                        it.offerList?.firstOrNull { item ->
                            item.offerID == offerList[position].offerId_aai
                        }
                    }
                if (offerData != null) {
                    // For example, a matching offer with dynamicPromoCode SAVE10 makes the button
                    // read "Apply\n SAVE10 " until changeColor runs below.
                    if (offerData.dynamicPromoCode != null) {
                        holder.binding?.let {
                            it.offerBtn.text = "Apply\n ${offerData.dynamicPromoCode} "
                            it.offerBtn.visibility = View.VISIBLE
                            it.llApplyOffers.visibility = View.VISIBLE

                        }

                        dynamicOfferID = offerData.dynamicPromoCode.toString()
                        changeColor(position, holder)
                    } else {
                        holder.binding.let {
                            // INVISIBLE keeps the button's space while the surrounding container
                            // is removed from layout with GONE.
                            it.offerBtn.visibility = View.INVISIBLE
                            it.llApplyOffers.visibility = View.GONE
                        }
                        changeColor(position, holder)
                    }
                } else {
                    holder.binding.let {
                        it.offerBtn.visibility = View.INVISIBLE
                        it.llApplyOffers.visibility = View.GONE
                    }
                    changeColor(position, holder)
                }
            }



            // position is the one captured at bind time, so the guard protects against the list
            // having shrunk since then.
            holder.binding.root.setOnClickListener {
                if (position < offerList.size) selectItemListener.invoke(offerList[position].offerId_aai)
            }

            holder.binding.offerBtn.setOnClickListener {
                // The cancel path depends on the button text equalling the literal "Remove", which
                // the applied styling sets from R.string.remove.
                if (holder.binding.offerBtn.text == "Remove") {
                    cancelCoupon()
                } else {
                    if (discoverOffer != null && position < offerList.size) {
                        val offer =
                            discoverOffer?.offerList?.firstOrNull { it.offerID == offerList[position].offerId_aai }
                        // A null origin makes the check yield null rather than false, so offers
                        // without an origin are accepted.
                        if (offer != null) {
                            // Offer is not valid for the current source
                            if (offer.origin?.contains(AAIAppHelper.SOURCE) == false) {
                                // The early return leaves the AAIAppHelper codes and every row's
                                // flag unchanged.
                                Utils.showSnackbar(context as Activity, context!!.resources.getString(R.string.offer_invalid))
                                return@setOnClickListener
                            }
                        }
                    }

                    if (discoverOffer != null) {
                        val value = discoverOffer?.offerList?.firstOrNull {
                            it.offerID == (offerList[position].offerId_aai ?: "")
                        }

                        // Only an offer with a dynamic code reaches the listener here, with that
                        // code and the card's redirection URL.
                        value?.let {
                            it.dynamicPromoCode?.let {
                                offerID = it
                                selectButtonItemListener.invoke(
                                    it,
                                    offerList[position].redirectionURL_tcp
                                )
                            }
                        }

                        // With no matching offer, or a missing code, OFFER_CODE, OFFER_STATIC_CODE
                        // and OFFER_ID are set to empty text.
                        AAIAppHelper.OFFER_CODE = value?.dynamicPromoCode?.toString() ?: ""
                        AAIAppHelper.OFFER_STATIC_CODE = value?.staticPromoCode?.toString() ?: ""
                        AAIAppHelper.OFFER_ID = value?.offerID?.toString() ?: ""


                        // Together with the call above, the listener runs exactly once per
                        // accepted tap: with the dynamic code, or with an empty code when there is
                        // none.
                        if (value?.dynamicPromoCode == null) {
                            selectButtonItemListener.invoke(
                                "",
                                offerList[position].redirectionURL_tcp
                            )
                        }

                        if (value != null) {
                            // changeView styles only this holder; other rows pick up their new
                            // flags through the full rebind that follows.
                            changeView(value, holder)
                        }
                        // Rebinding every row runs changeColor again on each, so the previously
                        // applied card returns to the unapplied look.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Walks the whole list and sets isOfferClick true only where the item's ID equals
     * offer.offerID, false elsewhere; with IDs A, B, C and offer B the flags become false, true,
     * false. Each match also applies the applied styling to the passed holder.
     */
    fun changeView(offer: Offer, holder: ViewHolder) {
        for (offerData in 0 until offerList.size) {
            if (offerList[offerData].offerId_aai.equals(offer.offerID)) {
                holder.binding.offerBtn.text = context?.resources?.getString(R.string.remove)
                holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_orange_applied)
                holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_trans_white)
                holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_orange)
                holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_trans_border)
                holder.binding.tvApply.text = context?.resources?.getString(R.string.applied)
                holder.binding?.tvApply?.setTextColor(Color.WHITE)
                holder.binding?.tvApply?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.check_circle,
                    0
                )
                offerList[offerData].isOfferClick = true
            } else offerList[offerData].isOfferClick = false
        }
    }

    /**
     * Chooses the card's look from its isOfferClick flag alone: the applied styling with a Remove
     * button and a check icon, or the default grey styling labelled with dynamicOfferID and no
     * icon.
     */
    fun changeColor(position: Int, holder: ViewHolder) {
        if (offerList[position].isOfferClick) {
            holder.binding.offerBtn.text = context?.resources?.getString(R.string.remove)
            holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_orange_applied)
            holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_trans_white)
            holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_orange)
            holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_trans_border)
            holder.binding.tvApply.text = context?.resources?.getString(R.string.applied)
            holder.binding?.tvApply?.setTextColor(Color.WHITE)
            holder.binding?.tvApply?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.check_circle,
                0
            )
        } else {
            holder.binding.offerBtn.text = dynamicOfferID
            holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_rectangle_lightsky)
            holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_orange)
            holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_gray)
            holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_grey_border)
            holder.binding.tvApply.text = context?.resources?.getString(R.string.apply)
            holder.binding?.tvApply?.setTextColor(Color.parseColor("#5A5A5A"))
            // Passing all zeros removes the check icon that a recycled view may still carry from
            // the applied styling.
            holder.binding?.tvApply?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
