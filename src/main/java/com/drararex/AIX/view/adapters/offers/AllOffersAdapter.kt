/*
 * A RecyclerView adapter that shows offer cards from CMS items and applies a selected promo code.
 * Each CMS item is matched by offerId_aai to an Offer in the discover response, which supplies the
 * dynamic and static codes and the rules for using them. Binding loads the image, fills the text
 * and styles the apply panel from each item's isOfferClick flag. A button press either cancels the
 * current coupon, or checks the offer's origin, the return date and the days of advance purchase.
 * If all checks pass, it stores the codes in AAIAppHelper, marks the item as applied and rebinds
 * every row.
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
import com.drararex.AIX.databinding.RecyclerAllOffersListItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CampaignModel
import com.drararex.AIX.model.entity.offers.AemOffersItem
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar

/**
 * offerList gives card content and selection flags, and discoverOffer gives eligibility data.
 * daysCount is compared with each offer's minAdvancePurchaseDays. cancelCoupon runs when the
 * button already reads "Remove".
 */
class AllOffersAdapter(
    private var offerList: List<AemOffersItem>,
    discoverOffer: DiscoverOffersResponse,
    private val selectItemListener: (String) -> Unit,
    private val selectButtonItemListener: (String) -> Unit,
    private val campaignOffer : CampaignModel,
    private val daysCount : Int,
    private val searchFlightViewModel : SearchFlightViewModel,
    private val cancelCoupon: () -> Unit
) :
    RecyclerView.Adapter<AllOffersAdapter.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and null before then. The click checks cast it to
     * Activity to show snackbars.
     */
    private var context: Context? = null
    /**
     * Holds the dynamic code of the last row bound that had one. The unselected branch of
     * changeColor writes it into the button.
     */
    private var dynamicOfferID: String? = null
    /**
     * Receives the dynamic code of the offer last applied through the button.
     */
    private var offerID: String? = null
    private var discoverOffer: DiscoverOffersResponse? = discoverOffer
    private var rowIndex: Int = -1

    inner class ViewHolder(val binding: RecyclerAllOffersListItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Captures the parent's context here, so the click handlers and the string lookups below
     * depend on a holder having been created first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            RecyclerAllOffersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    /**
     * Fills one card, syncs the selection flag with the current campaign code, styles the apply
     * panel, and wires the card and button clicks.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Coil loads the CMS image relative to cmsBaseUrl, scaled to fit, and falls back to a
        // bundled drawable on error.
        with (holder.binding.imgOffer) {
           load(AAIAppHelper.cmsBaseUrl + offerList[position].offerImage_aai) {
               scale(Scale.FIT)
               error(R.drawable.air_india_express)
           }
        }
        // Mark the offer matching the currently applied campaign promo code as selected
        if (AAIAppHelper.OFFER_CODE == campaignOffer.promocode) {
            // Only the first item whose aai or tcp title contains the promo code, ignoring case,
            // is flagged. For example, promocode "SAVE10" matches the title "Get save10 today".
            // The flag stays set for later binds.
            val item = offerList.firstOrNull { item ->
                item.offerTitle_aai.contains(
                    campaignOffer.promocode,
                    ignoreCase = true
                ) || item.offerTitle_tcp.contains(campaignOffer.promocode, ignoreCase = true)
            }
            item?.isOfferClick = true
        }

        // This is null when the response is absent or no Offer has this item's id.
        val offer = discoverOffer?.offerList?.find { item ->
            item.offerID == offerList[position].offerId_aai
        }
        holder.binding.txtOfferHeader.text = offerList[position].offerTitle_aai
        holder.binding.txtTCPInfo.text = offerList[position].offerExpiringIn_aai
        holder.binding.txtInfo.text = offerList[position].offerExpireLabel_aai?: ""
        holder.binding.txtApplicable.text = offerList[position].description_aai
        holder.binding.txtViewDetails.text  = offerList[position].viewDetailText_aai

            if (discoverOffer != null) {
                if (offer != null) {
                    val dynamicOffer = offer.dynamicPromoCode

                    if (dynamicOffer != null) {
                        // With code FLY20 this sets "Apply\n FLY20 ". changeColor below then
                        // replaces it with "Remove" or with the bare code.
                        holder.binding.offerBtn.text = "Apply\n $dynamicOffer "
                        dynamicOfferID = dynamicOffer
                        holder.binding.offerBtn.visibility = View.VISIBLE
                        holder.binding.llApplyOffers.visibility = View.VISIBLE
                        changeColor(position, holder)
                    } else {
                        // INVISIBLE keeps the button's space in the layout, while GONE removes the
                        // whole apply panel.
                        holder.binding.offerBtn.visibility = View.INVISIBLE
                        holder.binding.llApplyOffers.visibility = View.GONE
                        changeColor(position, holder)
                    }
                } else {
                    holder.binding.offerBtn.visibility = View.INVISIBLE
                    holder.binding.llApplyOffers.visibility = View.GONE
                    changeColor(position, holder)
                }
            }



        // Passes the CMS offer id, not a promo code, to the card listener.
        holder.binding.root.setOnClickListener {
            selectItemListener(offerList[position].offerId_aai)
        }

        // The checks run in order: remove, origin, return date for round trips, then advance
        // purchase. Any failure shows a snackbar and stops before any code is stored.
        holder.binding.offerBtn.setOnClickListener {
            // This matches only when R.string.remove resolves to exactly "Remove", the text set on
            // applied rows.
            if ( holder.binding.offerBtn.text == "Remove"){
                cancelCoupon()
                return@setOnClickListener
            }
            if (discoverOffer != null) {
                // The lookup is repeated at click time for the row's captured position.
                val offer =
                    discoverOffer!!.offerList?.find { item -> item.offerID == offerList[position].offerId_aai }
                val offerOrigin = offer?.origin
                // An offer is rejected only when its origin is known and does not contain SOURCE.
                // A missing offer or origin passes this check.
                if (offer != null && offerOrigin != null && !offerOrigin.contains(AAIAppHelper.SOURCE)) {
                    Utils.showSnackbar(
                        context as Activity,
                        (context as Activity).resources.getString(R.string.offer_invalid)
                    )
                    return@setOnClickListener
                }
                val bookingEndDate = offer?.bookingEndDate ?: ""
                val offerDateCalendar = Utils.formatToCalenderDateTime(bookingEndDate)

                if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                    // A missing return date gives year 0, so it never counts as after the end
                    // date. Adding 1 to both months leaves their order unchanged.
                    val returnYearCal = searchFlightViewModel.returnDate.value?.get(Calendar.YEAR) ?: 0
                    val offerEndYearCal = offerDateCalendar.get(Calendar.YEAR)
                    val returnMonthCal = (searchFlightViewModel.returnDate.value?.get(Calendar.MONTH) ?: 0) + 1
                    val offerEndMonthCal = offerDateCalendar.get(Calendar.MONTH) + 1
                    val returnDateCal = searchFlightViewModel.returnDate.value?.get(Calendar.DATE) ?: 0
                    val offerEndDateCal = offerDateCalendar.get(Calendar.DATE)

                    // The return date must not fall after the offer's booking end date
                    val returnAfterOfferEnd = returnYearCal > offerEndYearCal ||
                            (returnYearCal == offerEndYearCal && (returnMonthCal > offerEndMonthCal ||
                                    (returnMonthCal == offerEndMonthCal && returnDateCal > offerEndDateCal)))
                    if (returnAfterOfferEnd){
                        Utils.showSnackbar(
                            context as Activity,
                            (context as Activity).resources.getString(R.string.offer_is_applicable)
                        )
                        return@setOnClickListener
                    }
                }

                // The booking must be strictly more days ahead than the minimum. With a minimum of
                // 7, daysCount 7 is rejected and 8 passes.
                if (offer!=null && daysCount <= offer.minAdvancePurchaseDays){
                    Utils.showSnackbar(
                        context as Activity,
                        (context as Activity).resources.getString(R.string.offer_is_applicable)
                    )
                    return@setOnClickListener
                }
            }
            if (discoverOffer != null) {
                val selectedOffer =
                    discoverOffer!!.offerList?.find { item -> item.offerID == offerList[position].offerId_aai }
                // The listener and offerID get a value only when a dynamic code exists.
                selectedOffer?.dynamicPromoCode?.let { dynamicCode ->
                    offerID = dynamicCode
                    selectButtonItemListener(dynamicCode)
                }
                // With no selectedOffer, or a missing code, these are set to empty text.
                AAIAppHelper.OFFER_CODE = selectedOffer?.dynamicPromoCode?.toString() ?: ""
                AAIAppHelper.OFFER_STATIC_CODE = selectedOffer?.staticPromoCode?.toString() ?: ""
                AAIAppHelper.OFFER_ID = selectedOffer?.offerID?.toString() ?: ""

                // changeView styles the clicked row and moves the flag. notifyDataSetChanged then
                // rebinds every row, so changeColor repaints them all from their flags.
                selectedOffer?.let {  changeView(selectedOffer,holder)}

                notifyDataSetChanged()
            }
        }


    }
    /**
     * Clears every item's flag, then flags only the first item whose id equals the offer's id. The
     * applied style goes on the holder passed in, whichever row it shows.
     */
    fun changeView(offer: Offer, holder: ViewHolder) {
        offerList.forEach { it.isOfferClick = false }
        // With an empty list the range 0..-1 is empty, so nothing is styled.
        for (i in 0..offerList.size - 1) {
            if (offerList[i].offerId_aai == offer.offerID) {
                holder.binding.offerBtn.text = context?.resources?.getString(R.string.remove)
                holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_orange_applied)
                holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_trans_white)
                holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_orange)
                holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_trans_border)
                holder.binding.tvApply.text = context?.resources?.getString(R.string.applied)
                holder.binding.tvApply.setTextColor(Color.WHITE)
                holder.binding.tvApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0)
                offerList[i].isOfferClick = true
                break
            }
        }
    }

    /**
     * Paints a row as applied or unapplied from its own isOfferClick flag alone.
     */
    fun changeColor(position: Int, holder: ViewHolder) {
        if (offerList[position].isOfferClick) {
            holder.binding.offerBtn.text = context?.resources?.getString(R.string.remove)
            holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_orange_applied)
            holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_trans_white)
            holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_orange)
            holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_trans_border)
            holder.binding.tvApply.text = context?.resources?.getString(R.string.applied)
            holder.binding.tvApply.setTextColor(Color.WHITE)
            holder.binding.tvApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0)
        } else {
            // Shows the shared dynamicOfferID, which may be null, as the button text of unapplied
            // rows.
            holder.binding.offerBtn.text = dynamicOfferID
            holder.binding.llApplyOffers.setBackgroundResource(R.drawable.rounded_corner_rectangle_lightsky)
            holder.binding.offerBtn.setBackgroundResource(R.drawable.rounded_corner_rectangle_orange)
            holder.binding.cardLayout.setBackgroundResource(R.drawable.offers_background_border_gray)
            holder.binding.rlCardBottom.setBackgroundResource(R.drawable.rounded_bottom_corner_grey_border)
            holder.binding.tvApply.text = context?.resources?.getString(R.string.apply)
            // The unapplied label uses a fixed grey parsed from hex, while the applied label uses
            // white.
            holder.binding.tvApply.setTextColor(Color.parseColor("#5A5A5A"))
            holder.binding.tvApply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
