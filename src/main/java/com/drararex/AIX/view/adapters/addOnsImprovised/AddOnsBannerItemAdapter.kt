/*
 * Fills a RecyclerView of popular add-on banner cards for the selected journey and passenger, and
 * lets the user add or remove each banner add-on through AddOnSelectionService. Each bind reads
 * the card's text and images from availBannerList by position. It reads prices for the selected
 * passenger and the selected state from the service's per-journey maps. From these it sets the add
 * and remove buttons, the price text and, for the red carpet card, a grey sold-out look. Add and
 * remove clicks update the service and the availBanner1 counter, while the view-more link is
 * handed to OnItemClickListener.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.databinding.RecyclerPopularAddonsItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.changeFlight.ChangeFlightAddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.checkinAddons.CheckInAddOnsAncillaryFragment
import com.drararex.AIX.view.fragment.manageAddOns.ManageAddOnsAncillaryFragment
import com.drararex.AIX.viewModel.ManageViewModel

/**
 * Constructor values are held as given; redcarpetCount seeds availBanner1, and ssrList is only
 * searched once, in init, for the PVIP availability.
 */
class AddOnsBannerItemAdapter(
    private val passengerList: List<PassengerDetails>,
    private val addOnsService: AddOnSelectionService,
    private val availBannerList: List<AvailBannerSsrs>,
    private var onItemClickListener: OnItemClickListener,
    private val manageViewModel: ManageViewModel,
    private val ssrList: List<Ssr>,
    private val redcarpetCount: Int
) : RecyclerView.Adapter<AddOnsBannerItemAdapter.ViewHolder>() {
    /**
     * Number of red carpet (PVIP) add-ons available, read once from ssrList in init; it is 0 when
     * ssrList has no PVIP entry, which makes the red carpet card show sold out.
     */
    var available: Int = 0
    /**
     * Running count that starts at redcarpetCount and moves by one on each add or remove click on
     * the red carpet card; when it equals available, an unselected red carpet card is shown sold
     * out on its next bind if a fragment flag is set.
     */
    var availBanner1 = 0
    /**
     * Set from the parent in onCreateViewHolder; showAddonPrice reads it to format fares.
     */
    private lateinit var context: Context

    /**
     * Overwritten on every bind with that card's bssrCode, or empty when null, and read later in
     * the same bind for the TREE check, so between binds it holds the code of the last bound card.
     */
    var bannerCode: String = ""
    /**
     * Read once at construction, so if the service later replaces bannerSsrList with a new map,
     * this adapter keeps the old one.
     */
    private val availBannerAddOns: Map<String,List<AvailBannerSsrs>> = addOnsService.availAddOns.bannerSsrList

    init {
        // Example: a PVIP Ssr with available 3 gives 3; with no PVIP Ssr the value is 0.
        available = ssrList.find { it.ssrCode == "PVIP" }?.available ?: 0
        availBanner1 = redcarpetCount
    }

    inner class ViewHolder(val binding : RecyclerPopularAddonsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnsBannerItemAdapter.ViewHolder {
        context = parent.context
        val mBinding = RecyclerPopularAddonsItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        // The count is the size of the service's banner list for the selected journey, or 0 when
        // that journey has no entry; the rows themselves are read from availBannerList by
        // position.
        return availBannerAddOns[addOnsService.selectedJourneyKey]?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddOnsBannerItemAdapter.ViewHolder, position: Int) {
        // The red carpet card is recognised later by comparing its shown title with this one; this
        // is empty when no banner has bssrCode PVIP.
        val redCarpetTitle = availBannerList.find { it.bannerCard.bssrCode == "PVIP" }?.bannerCard?.bannerTitle ?: ""
        val availBannerSsr = availBannerList[position]
        val bannerImageUrl = Utils.aemImageUrl(availBannerSsr.bannerCard.bannerImage)
        // Coil loads the image with FIT scaling and shows img_error when loading fails.
        holder.binding.imgPackage.load(bannerImageUrl) {
            scale(Scale.FIT)
            error(R.drawable.img_error)
        }
        // The info icon is shown only when an icon path is given and hidden otherwise, so a
        // recycled holder does not keep a previous card's icon.
        if(!availBannerSsr.bannerCard.bannerInfoIcon.isNullOrEmpty()) {
            val bannerInfoImg = Utils.aemImageUrl(availBannerSsr.bannerCard.bannerInfoIcon)
            holder.binding.imgInfo.isVisible = true
            holder.binding.imgInfo.load(bannerInfoImg) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
        }else{
            holder.binding.imgInfo.isVisible = false
        }
        holder.binding.txtBannerTitle.text = availBannerSsr.bannerCard.bannerTitle
        holder.binding.txtBannerDesc.text = availBannerSsr.bannerCard.bannerDesc
        bannerCode = availBannerSsr.bannerCard.bssrCode ?: ""
        holder.binding.txtMealMsg.text = availBannerSsr.bannerCard.bannerCardTitle
        holder.binding.txtMealName.text = availBannerSsr.bannerCard.bannerCardsDesc
        holder.binding.txtViewMore.text = availBannerSsr.bannerCard.bannerDetailsLabel


        // A null code, title or link is passed as an empty string, and the position passed is the
        // one captured at bind time.
        holder.binding.txtViewMore.setOnClickListener {
            println("link" + availBannerSsr.bannerCard.appBannerDetailsLink)
            onItemClickListener.onRedirection(position, availBannerSsr.bannerCard.bssrCode ?: "", availBannerSsr.bannerCard.bannerCardTitle ?: "", availBannerSsr.bannerCard.appBannerDetailsLink ?: "")
        }
        // Strike-out prices apply only in the manage booking and web check-in flows; every other
        // flow shows the plain price.
        val isManageOrWebCheckin =
            AppState.analyticsNavFlow == AnalyticsNavFlow.ManageBooking || AppState.analyticsNavFlow == AnalyticsNavFlow.WebCheckin
        // Price for the currently selected passenger, or 0.0 when that passenger has no
        // availability entry for this SSR.
        val price = availBannerSsr.bannerSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0
        val popularPrice =
            if(!availBannerSsr.bannerCard.popularAddonPrice.isNullOrBlank())
                (availBannerSsr.bannerCard.popularAddonPrice ?: "0").toDouble()
            else
                0.0
        if(isManageOrWebCheckin) {
            val selectedBannerAddons =
                addOnsService.selectedAddOns.defaultJourneySsrsMap[addOnsService.selectedJourneyKey]
            val selectedSsr = selectedBannerAddons?.find { it.ssrCode == availBannerSsr.bannerSsr.ssrCode }
            // An SSR already present in the journey's default add-ons shows its own price struck,
            // with the offer defaulting to 0.0 per guest.
            if(!selectedBannerAddons.isNullOrEmpty()&&!selectedSsr?.ssrCode.isNullOrEmpty()){
                showAddonPrice(holder, price, true )
            }else{
                // For example, price 500.0 and popular price 800.0 shows 800 struck and 500 per
                // guest. A price at or above the popular price is shown plainly.
                if (price < popularPrice) {
                    Log.d("test","strike require")
                    showAddonPrice(holder, popularPrice, true, price)
                } else {
                    Log.d("test","no strike")
                    showAddonPrice(holder, price, false)
                }
            }
        } else{
            showAddonPrice(holder, price, false)
        }

        val addedSsr =
            addOnsService.selectedAddOns.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]
        // Both listeners are set on every bind, so a recycled holder never keeps a listener from an
        // earlier position once its card is removed and added again (or added and removed).
        if (!addedSsr.isNullOrEmpty()) {
            val selectedAddons =
                addOnsService.selectedAddOns.journeyBannerSsrsMap[addOnsService.selectedJourneyKey]
            // findLast picks the latest matching entry when the same SSR code appears more than
            // once; a match shows the remove button, otherwise the add button is shown.
            val selectedSsr = selectedAddons?.findLast { it.ssrCode == availBannerSsr.bannerSsr.ssrCode}
            selectedSsr?.let {
                markSelected(holder)
                holder.binding.btnRemovePkg.setOnClickListener {
                    removeButtonListener(holder, availBannerSsr, redCarpetTitle)
                }
                holder.binding.btnAddPkg.setOnClickListener {
                    addButtonListener(holder, availBannerSsr, redCarpetTitle)
                }
            } ?: run {
                markUnselected(holder, availBannerSsr)
                holder.binding.btnAddPkg.setOnClickListener {
                    addButtonListener(holder, availBannerSsr, redCarpetTitle)
                }
                holder.binding.btnRemovePkg.setOnClickListener {
                    removeButtonListener(holder, availBannerSsr, redCarpetTitle)
                }
            }
        } else {
            markUnselected(holder, availBannerSsr)
            holder.binding.btnAddPkg.setOnClickListener {
                addButtonListener(holder, availBannerSsr, redCarpetTitle)
            }
            holder.binding.btnRemovePkg.setOnClickListener {
                removeButtonListener(holder, availBannerSsr, redCarpetTitle)
            }
        }

        // imgRemove closes the details panel and imgInfo opens it, each swapping it with the
        // package layout.
        holder.binding.imgRemove.setOnClickListener {
            holder.binding.constraintViewMore.isVisible = false
            holder.binding.pkgOneLayout.isVisible = true
        }
        holder.binding.imgInfo.setOnClickListener {
            holder.binding.constraintViewMore.isVisible = true
            holder.binding.pkgOneLayout.isVisible = false
        }

        // This block has to run after markSelected or markUnselected, because it reads the remove
        // button's visibility to decide whether the card is sold out.
        if (holder.binding.txtBannerTitle.text.equals(redCarpetTitle)) {
            // True when any of the four ancillary fragments has set its static red carpet flag.
            val redcarpetFlag =
                AddOnsAncillaryFragment.redcarpetFlag || ChangeFlightAddOnsAncillaryFragment.redcarpetFlag
                        || CheckInAddOnsAncillaryFragment.redcarpetFlag
                        || ManageAddOnsAncillaryFragment.redcarpetFlag
            // Example: available 2 and availBanner1 2 with the flag set greys out an unselected
            // red carpet card and shows sold out, while a selected card, whose remove button is
            // visible, keeps its remove button.
            if (available == availBanner1 && redcarpetFlag && holder.binding.btnRemovePkg.isVisible == false) {
                val matrix = ColorMatrix().apply {
                    setSaturation(0f) // Set saturation to 0 for black & white
                }
                // Create a ColorMatrixColorFilter with the grayscale matrix
                val filter = ColorMatrixColorFilter(matrix)
                // Apply the filter to the ImageView
                holder.binding.imgPackage.colorFilter = filter
                holder.binding.btnAddPkg.isVisible = false
                holder.binding.soldoutBtnLayout.isVisible = true
            } else if(available == 0){
                val matrix = ColorMatrix().apply {
                    setSaturation(0f) // Set saturation to 0 for black & white
                }
                // Create a ColorMatrixColorFilter with the grayscale matrix
                val filter = ColorMatrixColorFilter(matrix)
                // Apply the filter to the ImageView
                holder.binding.imgPackage.colorFilter = filter
                holder.binding.btnAddPkg.isVisible = false
                holder.binding.soldoutBtnLayout.isVisible = true
            }
            else{
                val matrix = ColorMatrix().apply {
                    setSaturation(1f) // Set saturation to 1 for full colour
                }
                val filter = ColorMatrixColorFilter(matrix)
                holder.binding.imgPackage.colorFilter = filter
                // Full colour is restored and the add button mirrors the remove button, so exactly
                // one of the two shows.
                holder.binding.btnAddPkg.isVisible = !holder.binding.btnRemovePkg.isVisible
                holder.binding.soldoutBtnLayout.isVisible = false
            }
        } else {
            // Any other card drops the grey and the sold-out layout that its recycled view may
            // carry from the sold-out red carpet.
            holder.binding.imgPackage.colorFilter = null
            holder.binding.soldoutBtnLayout.isVisible = false
        }


        // In manage booking or web check-in, the TREE card has both buttons greyed out and
        // disabled, overriding the state that markSelected or markUnselected set earlier in this
        // bind.
        if(isManageOrWebCheckin && bannerCode == "TREE"){
            disableAddButton(holder)
            disableRemoveButton(holder)
        }

    }

    /**
     * In strike-out mode, txtBannerOffer holds the struck value and txtBannerOffers shows
     * offerPrice (0.0 unless given) per guest. Otherwise only the " @ price/Guest" text is shown.
     */
    private fun showAddonPrice(holder: ViewHolder, price: Double, isStrikeOutFare: Boolean, offerPrice: Double = 0.0){
        if(isStrikeOutFare){
            holder.binding.txtBannerOffers.isVisible = true
            holder.binding.txtView.isVisible = true
            holder.binding.txtBannerOffer.text = "${Utils.fareStringCreation(context,price)}".trim()
            holder.binding.txtBannerOffers.text = "${Utils.fareStringCreation(context,offerPrice)}"+"/Guest"
        } else{
            holder.binding.txtBannerOffers.isVisible = false
            holder.binding.txtView.isVisible = false
            // The leading " @ " and the trailing "/Guest" are only added in plain mode.
            holder.binding.txtBannerOffer.text = " @ ${Utils.fareStringCreation(context,price )}"+"/Guest"
        }
    }

    /**
     * Tells the service to add this banner SSR and counts one more red carpet when this card's
     * title is the red carpet title, then shows the remove button; the card is not rebound, so its
     * sold-out look is reworked only on its next bind.
     */
    private fun addButtonListener(holder: ViewHolder, availBannerSsr: AvailBannerSsrs, redCarpetTitle: String){
        addOnsService.addJourneyBannerAddOn(availBannerSsr)
        if (holder.binding.txtBannerTitle.text.equals(redCarpetTitle)) {
            availBanner1++
        }
        markSelected(holder)
    }
    /**
     * Mirror of addButtonListener: removes the SSR through the service, counts one fewer red
     * carpet, and shows the add button with the bundle check applied.
     */
    private fun removeButtonListener(holder: ViewHolder, availBannerSsr: AvailBannerSsrs, redCarpetTitle: String){
        addOnsService.removeJourneyBannerAddOn(availBannerSsr)
        if (holder.binding.txtBannerTitle.text.equals(redCarpetTitle)) {
            availBanner1--
        }
        markUnselected(holder, availBannerSsr)
    }

    /**
     * Re-enables the remove button first so a recycled holder that showed the tree card in manage
     * booking does not stay disabled.
     */
    private fun markSelected(holder: ViewHolder){
        holder.binding.btnRemovePkg.isVisible = true
        holder.binding.btnAddPkg.isVisible = false
        enableRemoveButton(holder)
    }

    /**
     * Shows the add button enabled, then disables it when the journey's bundle pack already
     * includes this SSR code, reading only the first price entry for that journey; with no bundle
     * pack the add button stays enabled.
     */
    private fun markUnselected(holder: ViewHolder, availBannerSsr: AvailBannerSsrs) {
        holder.binding.btnAddPkg.isVisible = true
        holder.binding.btnRemovePkg.isVisible = false
        enableAddButton(holder)
        val bundlePack = addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]
        val bundledSsrs = bundlePack?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs
        bundledSsrs?.forEach {
            if(it.ssrCode==availBannerSsr.bannerSsr.ssrCode){
                disableAddButton(holder)
                // Returns at the first match, since the button is already disabled.
                return
            }
        }
    }

    /**
     * The add and remove buttons share these tint helpers, which set each button either orange and
     * enabled or light grey and disabled.
     */
    private fun enableAddButton(holder: ViewHolder) {
        // Set the background tint to the enabled color
        holder.binding.btnAddPkg.backgroundTintList =
            ContextCompat.getColorStateList(holder.binding.btnAddPkg.context, R.color.light_orange_FF6423)
        holder.binding.btnAddPkg.isEnabled = true
    }

    private fun disableAddButton(holder: ViewHolder) {
        // Set the background tint to the disabled color
        holder.binding.btnAddPkg.backgroundTintList =
            ContextCompat.getColorStateList(holder.binding.btnAddPkg.context, R.color.lightGrey)
        holder.binding.btnAddPkg.isEnabled = false
    }
    private fun enableRemoveButton(holder: ViewHolder) {
        // Set the background tint to the enabled color
        holder.binding.btnRemovePkg.backgroundTintList =
            ContextCompat.getColorStateList(holder.binding.btnRemovePkg.context, R.color.light_orange_FF6423)
        holder.binding.btnRemovePkg.isEnabled = true
    }
    private fun disableRemoveButton(holder: ViewHolder) {
        // Set the background tint to the disabled color
        holder.binding.btnRemovePkg.backgroundTintList =
            ContextCompat.getColorStateList(holder.binding.btnRemovePkg.context, R.color.lightGrey)
        holder.binding.btnRemovePkg.isEnabled = false
    }

    /**
     * The host implements this to act on the view-more click, receiving the card's position,
     * bssrCode, card title and details link.
     */
    interface OnItemClickListener{
        fun onRedirection(position: Int, option: String, title: String, link: String)
    }
}
