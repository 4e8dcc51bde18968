/*
 * Binds one check-in bundle card per AvailBundle into a RecyclerView, showing the pack's title,
 * offer, three icons and a price for the passenger and journey currently selected in
 * AddOnSelectionService. At construction the adapter takes the meal SSR list for the selected leg,
 * and each bind uses it to decide whether a card's content is shown. Binding then picks a price
 * slot by loyalty program, totals what the passenger already holds (default pack, VIP lounge SSR,
 * chargeable seats) and shows the bundle price reduced by that total. A tap compares the shown
 * price with the already selected pack's price and passes the bundle plus a flag to
 * navigateToBundleSelection.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerSuperPacksItemBinding
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * Passenger, journey and pack selections are read from addonService on every bind, so rebinding
 * reflects changes made in the service since the last bind.
 */
class CheckInBundleOverViewAdapter(
    private val addonService: AddOnSelectionService,
    private val seatLists: ArrayList<SeatUnits>,
    private val bundleSsrList: ArrayList<AvailBundle>,
    private val navigateToBundleSelection: (item: AvailBundle, isAlreadySelected: Boolean) -> Unit,
    private val availBannerList: List<AvailBannerSsrs>,
    private val addOnsViewModel: AddOnsViewModel,
    private val checkInViewModel: CheckInViewModel
) :
    RecyclerView.Adapter<CheckInBundleOverViewAdapter.ViewHolder>() {
    /**
     * Meal SSR lists keyed by leg key, taken from the service's available add-ons.
     */
    private var availMeals : Map<String, List<AvailMealSsrs>>
    private var availItemList : List<AvailMealSsrs>? = null
    private var availList : List<AvailMealSsrs>? = null
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding the holder it creates, so
     * it is initialised before onBindViewHolder and the click handler use it.
     */
    private lateinit var context: Context

    init {
        availMeals = addonService.availAddOns.mealSsrList
        // The leg key is read only once here, so changing selectedLegKey afterwards does not
        // change which meal list the cards are checked against.
        availItemList = availMeals.get(addonService.selectedLegKey)
        availList = availItemList
    }

    inner class ViewHolder(val binding: RecyclerSuperPacksItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            RecyclerSuperPacksItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * One row per bundle; a row whose meal check fails still takes its position, with only its
     * content hidden.
     */
    override fun getItemCount(): Int {
        return bundleSsrList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < bundleSsrList.size) {
            val item = bundleSsrList[position]
            // Maps the row to a meal SSR index: with 3 meals rows 0 to 2 use their own index, with
            // 2 meals rows 0 and 1 do; every other case uses 0, e.g. 2 meals and row 2 gives index
            // 0.
            var arrayListPosition=0
            if(availList?.size == 3 && position==0){
                arrayListPosition=0
            }
            else if(availList?.size == 3 && position==1){
                arrayListPosition=1
            }else if(availList?.size == 3 && position==2){
                arrayListPosition=2
            }
            else if(availList?.size == 2 && position==0){
                arrayListPosition=0
            }
            else if(availList?.size == 2 && position==1){
                arrayListPosition=1
            }
            // The card content is shown only when that meal SSR is inventory controlled and its
            // available count, or 0, is at least the passenger count, e.g. 3 passengers and 2
            // available hides it.
            if(availList?.getOrNull(arrayListPosition)?.mealSsr?.available?:0 >= (addOnsViewModel.passengerDetails.value?.size?:0) && (availList?.getOrNull(arrayListPosition)?.mealSsr?.inventoryControlled == true)) {
                // Visibility is set in both branches because a recycled holder may still carry the
                // hidden state from an earlier row.
                holder.binding.superSaverPacksData.isVisible = true
                holder.binding.txtPackType.text = item.packCard?.packsTitle
                // The offer text is collapsed with GONE when the pack has no offer.
                if(item.packCard?.packsOffer != null){
                    holder.binding.txtDiscount.text = item.packCard?.packsOffer
                    holder.binding.txtDiscount.visibility = View.VISIBLE
                }else{
                    holder.binding.txtDiscount.visibility = View.GONE
                }

                // Image 1
                if(item.packCard?.packsIcon1 != null){
                    // Each icon value is turned into a URL by Utils.aemImageUrl and loaded by Coil
                    // with Scale.FIT; a missing icon falls back to ic_hotmeals.
                    holder.binding.imgPackOne.load((Utils.aemImageUrl(item.packCard?.packsIcon1 ?: ""))){
                        scale(Scale.FIT)
                    }
                }else{
                    holder.binding.imgPackOne.load(R.drawable.ic_hotmeals){
                        scale(Scale.FIT)
                    }
                }

                // Image 2
                if(item.packCard?.packsIcon2 != null){
                    holder.binding.imgPackTwo.load((Utils.aemImageUrl(item.packCard?.packsIcon2 ?: ""))){
                        scale(Scale.FIT)
                    }
                }else{
                    holder.binding.imgPackTwo.load(R.drawable.ic_hotmeals){
                        scale(Scale.FIT)
                    }
                }

                // Image 3
                if(item.packCard?.packsIcon3 != null){
                    holder.binding.imgPackThree.load((Utils.aemImageUrl(item.packCard?.packsIcon3 ?: ""))){
                        scale(Scale.FIT)
                    }
                }else{
                    holder.binding.imgPackThree.load(R.drawable.ic_hotmeals){
                        scale(Scale.FIT)
                    }
                }


                // finalPosition picks which entry of the bundle's per-journey price list applies
                // to this passenger; it starts at 0 for a passenger with a loyalty slab name and 1
                // otherwise.
                var finalPosition = 1
                if(addonService.selectedPassenger.loyaltySlabName != ""){
                    finalPosition=0
                }
                else{
                    finalPosition=1
                }
                // Any exception while choosing the slot is printed and leaves finalPosition at its
                // loyalty-based starting value.
                try {
                    if (item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.isNotEmpty() == true) {
                        if ((item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.size
                                ?: throw NullPointerException()) > 1
                        ) {
                            item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.let {
                                // The last matching entry wins: program-less prices match
                                // passengers without a slab name, program prices match those with
                                // one. With prices [no program, program X], a passenger without a
                                // slab gets 0 and one with a slab gets 1.
                                it.prices?.forEachIndexed { index, it ->
                                    if (it.program == null && addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                                        finalPosition = index
                                    } else if (it.program != null && !addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                                        finalPosition = index
                                    }
                                }
                            }
                        } else {
                            // A single price applies to everyone, so slot 0 is used.
                            finalPosition = 0
                        }
                    } else {
                        finalPosition = 1
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // ssrTotalPrice is what the passenger already holds for this journey and is later
                // subtracted from the bundle price.
                var ssrTotalPrice = 0.0
                // The default pack is checked for and read by journey key.
                if(addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey] != null) {

                    val packDefault = addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey]
                    // The default pack's price and tax are read from the same finalPosition slot
                    // as this bundle, with a missing slot adding 0.0.
                    ssrTotalPrice = packDefault?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(finalPosition)?.totalPrice
                        ?: 0.0

                    ssrTotalPrice += packDefault?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(finalPosition)?.taxTotal
                        ?: 0.0

                    // Only the VLPR bundle also counts the passenger's default PVIP SSR price.
                    if(item.bundleDdata.bundleCode == "VLPR"){

                        val addViplounge = addonService.selectedPassenger.selectedAddons.defaultJourneySsrsMap[addonService.selectedJourneyKey]?.find { it?.ssrCode == "PVIP" }

                        ssrTotalPrice += addViplounge?.price ?: 0.0

                    }

                    if(addonService.selectedPassenger.selectedSeats.size>0){
                        // Only seats on the selected journey are summed, and only when they were
                        // not auto-assigned for that passenger, journey and segment.
                        addonService.selectedPassenger.selectedSeats.filter { it.journeyKey == addonService.selectedJourneyKey }.forEachIndexed { index, unitResponse ->


                            val unitResponseValue = checkInViewModel.withPnrData.value?.data
                            val isAutoAssigned = unitResponseValue?.autoSeat?.passengersHistorySeats?.
                            find { it.passengerKey == addonService.selectedPassenger.passengerKey && it.journeyKey == addonService.selectedJourneyKey && it.segmentKey == unitResponse.segmentKey}?.
                            isAutoAssigned ?: false

                            if(!isAutoAssigned){

                                val seatPrice = seatLists.find { it.designator == unitResponse.unitDesignator  }?.unitFare?.find { it.passengerKey ==
                                        addonService.selectedPassenger.passengerKey }?.price

                                // Binding writes the looked-up fare back onto the passenger's
                                // selected seat, 0.0 when no seat or fare matches by designator
                                // and passenger key.
                                unitResponse.seatPrice = seatLists.find { it.designator == unitResponse.unitDesignator  }?.unitFare?.find { it.passengerKey ==
                                        addonService.selectedPassenger.passengerKey }?.price ?: 0.0

                                // Free or unpriced seats add nothing to the total.
                                if(seatPrice != null && seatPrice > 0.0) {
                                    ssrTotalPrice += seatPrice
                                }

                            }


                        }
                    }

                }else{

                    // Without a default pack the total is built from the VIP lounge SSR and seats
                    // alone.
                    if(item.bundleDdata.bundleCode == "VLPR"){

                        val addViplounge = addonService.selectedPassenger.selectedAddons.defaultJourneySsrsMap[addonService.selectedJourneyKey]?.find { it?.ssrCode == "PVIP" }

                        ssrTotalPrice += addViplounge?.price ?: 0.0
                    }

                    if(addonService.selectedPassenger.selectedSeats.size>0){
                        addonService.selectedPassenger.selectedSeats.filter { it.journeyKey == addonService.selectedJourneyKey }.forEachIndexed { index, unitResponse ->


                            val unitResponseValue = checkInViewModel.withPnrData.value?.data
                            val isAutoAssigned = unitResponseValue?.autoSeat?.passengersHistorySeats?.
                            find { it.passengerKey == addonService.selectedPassenger.passengerKey && it.journeyKey == addonService.selectedJourneyKey && it.segmentKey == unitResponse.segmentKey}?.
                            isAutoAssigned ?: false

                            if(!isAutoAssigned){

                                val seatPrice = seatLists.find { it.designator == unitResponse.unitDesignator  }?.unitFare?.find { it.passengerKey ==
                                        addonService.selectedPassenger.passengerKey }?.price

                                // In this branch the nullable fare is written to the seat as
                                // found, without a 0.0 fallback.
                                unitResponse.seatPrice = seatPrice

                                if(seatPrice != null && seatPrice > 0.0) {
                                    ssrTotalPrice += seatPrice
                                }

                            }


                        }
                    }

                }
                // A positive total switches the card to a two-price layout with a strike line and
                // a discounted final price.
                if(ssrTotalPrice > 0.0) {
                    val params = holder.binding.txtCost.layoutParams as ConstraintLayout.LayoutParams
                    // Layout-param margins are in pixels.
                    params.marginStart = 15
                    holder.binding.txtCost.layoutParams = params
                    holder.binding.txtLine.isVisible = true
                    holder.binding.txtPackFinalPrize.isVisible = true
                    if (item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.getOrNull(finalPosition)?.totalPrice != null) {

                        val bundlePrice = item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.totalPrice!!

                        val bundleTax = item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.taxTotal!!

                        val price = bundlePrice + bundleTax

                        // E.g. bundle 1000.0 plus tax 50.0 gives 1050.0; with 300.0 already held
                        // the final price is 750.0, with 1200.0 held it is -150.0.
                        val finalBundlePrice = price - ssrTotalPrice

                        // A negative result is detected by its string form, and the final price
                        // then shows 0.0 instead.
                        if(finalBundlePrice.toString().contains("-")){
                            holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(context, 0.0, currencyCodeFra = true)

                            // Final Price
                            if(bundlePrice.toString().length==4){
                                val params1 = holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams
                                params1.marginEnd=6
                                holder.binding.txtPackPrize.layoutParams = params1

                            }

                            holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, price, currencyCodeFra = true)


                        }
                        else if(finalBundlePrice > 0.0 || finalBundlePrice ==0.0){

                            // Zero and positive results are formatted the same way.
                            if(finalBundlePrice ==0.0){
                                holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(context, finalBundlePrice, currencyCodeFra = true)

                            }else{
                                holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(context, finalBundlePrice, currencyCodeFra = true)

                            }

                            // Final Price
                            if(bundlePrice.toString().length==4){
                                val params1 = holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams
                                params1.marginEnd=6
                                holder.binding.txtPackPrize.layoutParams = params1

                            }

                            holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, price)
                        }
                    }else{
                        // With no price at this slot the card falls back to the single-price
                        // layout.
                        holder.binding.txtLine.isVisible = false
                        holder.binding.txtPackFinalPrize.isVisible = false
                        // Final Price
                        item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.getOrNull(finalPosition)?.totalPrice?.let {
                            var price = item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.totalPrice!!
                            price += item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.taxTotal!!

                            holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, price)
                        }
                    }


                }else{
                    // Nothing to discount, so only the pack price plus tax is shown.
                    holder.binding.txtLine.isVisible = false
                    holder.binding.txtPackFinalPrize.isVisible = false
                    // Final Price
                    item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.getOrNull(finalPosition)?.totalPrice?.let {
                        var price = item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.totalPrice!!
                        price += item.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(finalPosition)?.taxTotal!!

                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, price)
                    }

                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // each position branch applies the same card colour.
                if(item.packCard?.cardColor!=null) {
                    when (position) {
                        0 -> {
                            holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(item.packCard?.cardColor))
                        }
                        1 -> {
                            holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(item.packCard?.cardColor))
                        }
                        2 -> {
                            holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(item.packCard?.cardColor))
                        }
                        3 -> {
                            holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(item.packCard?.cardColor))
                        }
                        else -> {
                            holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(item.packCard?.cardColor))
                        }
                    }


                }
                // The card matching the bundle code already chosen for this journey gets the
                // bordered background.
                val packSelected = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.bundleCode
                if(packSelected == item.bundleDdata.bundleCode)
                {
                    holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)

                }else{
                    // Resource 0 clears the background so a recycled holder loses an earlier
                    // highlight.
                    holder.binding.superSaverPacksData.setBackgroundResource(0)
                }
                holder.binding.root.setOnClickListener {
                    val selectedPackItem = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]
                    var ssrTotalPrice = 0.0
                    // finalPosition is the value captured from this bind, not recomputed on tap.
                    selectedPackItem?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(finalPosition)?.let {
                        ssrTotalPrice= it.totalPrice+it.taxTotal

                        // The shown pack price is stripped of its currency and compared as whole
                        // units, e.g. shown 800 against a selected pack costing 1050 passes false;
                        // an equal or higher price passes true.
                        if(Utils.removeCurrencyCode(context, holder.binding.txtPackPrize.text.toString()).toInt() < ssrTotalPrice.toInt()){
                            navigateToBundleSelection(item, false)
                        }else{
                            navigateToBundleSelection(item, true)
                        }
                    }?:run {
                        // With no selected pack, or no price at that slot, the bundle is passed as
                        // already selected.
                        navigateToBundleSelection(item, true)
                    }

                }
            }
            else{
                // Only the card content is hidden; the row itself stays in the list.
                holder.binding.superSaverPacksData.isVisible=false
            }
        }
    }

}
