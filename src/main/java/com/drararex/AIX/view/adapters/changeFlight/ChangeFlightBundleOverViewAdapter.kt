/*
 * Shows one card per bundle pack for the selected journey of a flight change and works out the
 * price shown on each. The meal list for the selected leg, read once when the adapter is created,
 * decides by row position whether a card is filled in or hidden. For each shown card the row picks
 * a price entry from the pack's prices for the selected journey, then compares it with the pack
 * already held for that journey (or the default pack) plus the passenger's seat fare. It shows
 * either a single price or a struck price next to the remaining amount. A click compares the shown
 * price with the held pack's total and passes the pack and a flag to the caller's callback.
 */
package com.drararex.AIX.view.adapters.changeFlight

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerSuperPacksItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils

/**
 * Rows follow bundleSsrList by index, and the meal list is matched to those rows by the same
 * index, so both lists must be in the same order for the inventory check to fit the right card.
 */
class ChangeFlightBundleOverViewAdapter(
    private val addonService: AddOnSelectionService,
    private val bundleSsrList: ArrayList<AvailBundle>,
    private val navigateToBundleSelection: (AvailBundle, Boolean) -> Unit,
    private val seatLists: ArrayList<SeatUnits>,
    private val passengerDetails: List<PassengerDetails>
) :

    RecyclerView.Adapter<ChangeFlightBundleOverViewAdapter.ViewHolder>() {
    /**
     * Both meal lists hold the entry list for the selected leg key; they stay null when the meal
     * map has no entry for that key, and then every card is hidden.
     */
    private var availList: List<AvailMealSsrs>? = null
    private var availItemList: List<AvailMealSsrs>? = null
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView always runs for a holder
     * before binding it, so onBindViewHolder and the click listener can read it.
     */
    private lateinit var context: Context
    var totalPri = 0
    var totalTax = 0

    /**
     * Meal lists keyed by leg key, read from the service's available add-ons when the adapter is
     * built; later changes to the service's selected leg are not picked up by this adapter.
     */
    private lateinit var availMeals: Map<String, List<AvailMealSsrs>>

    init {
        availMeals = addonService.availAddOns.mealSsrList
        availItemList = addonService.selectedLegKey.let { availMeals[it] }
        availList = availItemList
    }

    /**
     * Holds the card's view binding so bind can reach every view without looking it up again.
     */
    inner class ViewHolder(val binding: RecyclerSuperPacksItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = RecyclerSuperPacksItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * One row per bundle, including rows whose card ends up hidden by the inventory check.
     */
    override fun getItemCount(): Int {
        return bundleSsrList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bundlePack = bundleSsrList[position]
        // A card is filled in only when the matching meal entry is inventory controlled and has at
        // least one unit per passenger; for example 3 available with 4 passengers hides the card.
        // A missing entry, including one past the end of a shorter meal list, counts as 0
        // available.
        if ((availList?.getOrNull(position)?.mealSsr?.available
                ?: 0) >= passengerDetails.size && availList?.getOrNull(position)?.mealSsr?.inventoryControlled == true
        ) {


            // Index used for a price list with at most one entry, and the fallback when a
            // passenger has a customer number.
            val defaultPosition = 0
            holder.binding.superSaverPacksData.visibility = View.VISIBLE
            holder.binding.txtPackType.text = bundlePack.packCard.packsTitle
            // A view hidden here is shown again when a later row on a recycled holder has an
            // offer.
            if (bundlePack.packCard.packsOffer != null) {
                holder.binding.txtDiscount.text = bundlePack.packCard.packsOffer
                holder.binding.txtDiscount.visibility = View.VISIBLE
            } else {
                holder.binding.txtDiscount.visibility = View.GONE
            }
            // Each of the three icon slots loads its pack icon through the image URL helper, or
            // the hot meals drawable when the pack has no icon for that slot.
            if (bundlePack.packCard.packsIcon1 != null) {
                holder.binding.imgPackOne.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon1)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackOne.load(
                    R.drawable.ic_hotmeals
                ) { scale(Scale.FIT) }
            }
            if (bundlePack.packCard.packsIcon2 != null) {
                holder.binding.imgPackTwo.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon2)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackTwo.load(
                    R.drawable.ic_hotmeals
                ) { scale(Scale.FIT) }
            }
            if (bundlePack.packCard.packsIcon3 != null) {
                holder.binding.imgPackThree.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon3)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackThree.load(
                    R.drawable.ic_hotmeals
                ) { scale(Scale.FIT) }
            }

            // The starting index is 1 for a passenger without a customer number and 0 otherwise.
            // The journey's price list below can replace it.
            var bundleSelectedPosition = 0
            if (addonService.selectedPassenger.customerNumber.isNullOrEmpty()) {
                bundleSelectedPosition = 1
            } else {
                bundleSelectedPosition = defaultPosition
            }

            // An empty or missing list forces index 1; a single entry forces index 0. With several
            // entries the last entry whose program presence matches the passenger's loyalty slab
            // wins. For example, with prices [no program, program] and a slab set, the index is 1.
            // If no entry matches, the starting index is kept. Any exception is printed and the
            // index found so far is kept.
            try {
                val adultPriceMap = bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]
                if (adultPriceMap?.prices.isNullOrEmpty()) {
                    bundleSelectedPosition = 1
                } else if (bundlePack?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices!!.size <= 1) {
                    bundleSelectedPosition = defaultPosition
                } else if (bundlePack?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size!! > 1) {
                    // Pick the price entry that matches whether the passenger has a loyalty slab
                    bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.forEachIndexed { index, price ->
                        if (price.program == null && addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                            bundleSelectedPosition = index
                        }
                        else if (price.program != null && !addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                            bundleSelectedPosition = index
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // The amount already committed for this journey: the held pack's total plus tax, plus
            // the first fare of the seat whose designator matches the passenger's first selected
            // seat. For example, 500 + 50 + a 200 seat gives 750.
            var finalPriceMy = 0.0
            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata != null) {
                // A held pack with a single price entry is read at the first index.
                val heldPrices = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                    addonService.selectedJourneyKey
                )?.prices
                val heldPosition = if ((heldPrices?.size ?: 0) <= 1) defaultPosition else bundleSelectedPosition
                finalPriceMy =
                    addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(heldPosition)?.totalPrice!! +
                            addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                                addonService.selectedJourneyKey
                            )?.prices?.get(heldPosition)?.taxTotal!!
                    // Every seat in the list is checked, so the seat fare is added once for each
                    // seat sharing the passenger's designator. Nothing is added when the passenger
                    // has no selected seat.
                    for (seat in seatLists) {
                        if (seat.designator == addonService.selectedPassenger.selectedSeats.getOrNull(
                                0
                            )?.unitDesignator
                        ) {
                            finalPriceMy += seat.unitFare?.get(0)?.price!!
                        }

                    }

            } else if (addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey] != null) {
                // This branch is entered and reads the default pack by the journey key; a default
                // pack with a single price entry is read at the first index.
                val defaultPrices = addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                    addonService.selectedJourneyKey
                )?.prices
                // Same calculation as for the held pack, used only when no held pack is set for
                // the journey; with neither pack set the committed amount stays 0.
                val defaultPackPosition = if ((defaultPrices?.size ?: 0) <= 1) defaultPosition else bundleSelectedPosition
                finalPriceMy =
                    addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                        addonService.selectedJourneyKey
                    )?.prices?.get(defaultPackPosition)?.totalPrice!! +
                            addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                                addonService.selectedJourneyKey
                            )?.prices?.get(defaultPackPosition)?.taxTotal!!
                    for (seat in seatLists) {
                        if (seat.designator == addonService.selectedPassenger.selectedSeats.getOrNull(
                                0
                            )?.unitDesignator
                        ) {
                            finalPriceMy += seat.unitFare?.get(0)?.price!!
                        }

                    }

            } else
                finalPriceMy = 0.0
            // A positive committed amount switches the card to the two-price layout, with the line
            // and final price shown. Otherwise both are hidden and only this pack's price is
            // shown.
            if (finalPriceMy > 0) {

                // Margins set on these layout params are in pixels; the start margin is set each
                // time this branch runs and is not reset in the other branches.
                val params = holder.binding.txtCost.layoutParams as ConstraintLayout.LayoutParams

                params.marginStart = 15
                holder.binding.txtCost.layoutParams = params
                holder.binding.txtLine.visibility = View.VISIBLE

                holder.binding.txtPackFinalPrize.visibility = View.VISIBLE
                // Base and tax stay 0.0 unless this row has a price at the chosen index.
                var finalPrice = 0.0
                var basePrice = 0.0
                var taxAmount = 0.0

                if (bundlePack?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(bundleSelectedPosition)?.totalPrice != null) {
                    basePrice =
                        bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                            bundleSelectedPosition
                        )?.totalPrice!!.toDouble()

                    taxAmount =
                        bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                            bundleSelectedPosition
                        )?.taxTotal!!.toDouble()

                    // The difference uses this pack's price without tax against the committed
                    // amount with tax. For example, 1000 − 750 = 250 and with a tax of 100 the
                    // final price shows 350, while the pack price shows 1100.
                    finalPrice =
                        bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                            bundleSelectedPosition
                        )?.totalPrice!! - finalPriceMy

                    // A negative difference prints with a minus sign, so this branch runs when the
                    // pack costs less than what is committed. For example, 600 − 750 = −150, and
                    // the final price then shows 0.
                    if (finalPrice.toString().contains("-")) {
                        holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(
                            context,
                            0.0,
                            false,
                            true,
                            false
                        )

                        // The end margin is narrowed only when the base price prints in four
                        // characters, for example 99.0 as "99.0".
                        if (basePrice.toString().length == 4) {
                            val params =
                                holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams

                            params.marginEnd = 6
                            holder.binding.txtPackPrize.layoutParams = params
                        }
                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(context,basePrice+taxAmount,false,true,false)
                    } else if (finalPrice > 0.0 || finalPrice == 0.0) {
                        // A zero difference is shown as 0 without adding tax, so a pack equal to
                        // the committed amount reads as free.
                        if (finalPrice == 0.0) {
                            holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(
                                context,
                                finalPrice,
                                false,
                                true,
                                false
                            )
                        } else {
                            holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(
                                context,
                                finalPrice + taxAmount,
                                false,
                                true,
                                false
                            )
                        }
                        if (basePrice.toString().length == 4) {
                            val params =
                                holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams

                            params.marginEnd = 6
                            holder.binding.txtPackPrize.layoutParams = params
                        }
                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(context,basePrice+taxAmount,false,true,false)
                    }
                } else {
                    // With no price at the chosen index, the second price and its line are hidden.
                    holder.binding.txtLine.visibility = View.GONE
                    holder.binding.txtPackFinalPrize.visibility = View.GONE
                    if (bundlePack?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(
                            bundleSelectedPosition
                        )?.totalPrice != null
                    ) {
                        basePrice =
                            bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                                bundleSelectedPosition
                            )?.totalPrice!!.toDouble()
                        taxAmount =
                            bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                                bundleSelectedPosition
                            )?.taxTotal!!.toDouble()

                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(
                            context,
                            basePrice + taxAmount,
                            false,
                            true,
                            false
                        )

                    }

                }

            } else {
                // Single-price layout: only this pack's price plus tax is shown, and nothing is
                // written when the chosen index has no price.
                holder.binding.txtLine.visibility = View.GONE
                holder.binding.txtPackFinalPrize.visibility = View.GONE
                var basePrice = 0.0
                var taxAmount = 0.0

                // getOrNull keeps an index past the end of the list from throwing; the row then
                // keeps whatever price text the recycled holder last showed.
                if (bundlePack?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(
                        bundleSelectedPosition
                    )?.totalPrice != null
                ) {
                    basePrice =
                        bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                            bundleSelectedPosition
                        )?.totalPrice!!.toDouble()
                    taxAmount =
                        bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(
                            bundleSelectedPosition
                        )?.taxTotal!!.toDouble()

                    holder.binding.txtPackPrize.text = Utils.fareStringCreation(
                        context,
                        basePrice + taxAmount,
                        false,
                        true,
                        false
                    )

                }

            }
            // Every position branch sets the same parsed card colour. A card without a colour
            // keeps the background the recycled holder last had.
            if (bundlePack.packCard.cardColor != null) {
                when (position) {
                    0 -> {
                        holder.binding.superSaverPacksItems.setBackgroundColor(
                            Color.parseColor(
                                bundlePack.packCard.cardColor
                            )
                        )
                    }

                    1 -> {
                        holder.binding.superSaverPacksItems.setBackgroundColor(
                            Color.parseColor(
                                bundlePack.packCard.cardColor
                            )
                        )
                    }

                    2 -> {
                        holder.binding.superSaverPacksItems.setBackgroundColor(
                            Color.parseColor(
                                bundlePack.packCard.cardColor
                            )
                        )
                    }

                    else -> {
                        holder.binding.superSaverPacksItems.setBackgroundColor(
                            Color.parseColor(
                                bundlePack.packCard.cardColor
                            )
                        )
                    }
                }
            }

            // The border marks the card whose bundle code equals the held pack's code; with no
            // held pack, the border appears only on a card whose code is also null.
            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.bundleCode == bundlePack?.bundleDdata?.bundleCode) {
                holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            } else {
                // Resource 0 clears the border, so a recycled holder does not keep the highlight
                // from an earlier row.
                holder.binding.superSaverPacksData.setBackgroundResource(0)
            }

            // The listener closes over this row's pack and chosen index, so it must be set on
            // every bind to replace the one from the holder's earlier row.
            holder.binding.root.setOnClickListener {
                // The held pack's price entry is read as for the price shown above: the first
                // entry when it has a single one, otherwise this row's chosen index.
                var pricing = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                    addonService.selectedJourneyKey
                )?.prices?.let { it.getOrNull(if (it.size <= 1) defaultPosition else bundleSelectedPosition) }

                // With a held pack price, the flag is false when the shown pack price, stripped of
                // its currency code and read as a whole number, is below the held total plus tax.
                // Otherwise it is true. For example, a shown price of 900 against a held 1100
                // passes false.
                if(pricing != null) {
                    val total = pricing.totalPrice + pricing.taxTotal
                    val currentBundlePrice = Utils.removeCurrencyCode(context, holder.binding.txtPackPrize.text.toString())
                    if(Utils.removeCurrencyCode(context, holder.binding.txtPackPrize.text.toString()).toInt()<total.toInt()){
                        navigateToBundleSelection.invoke(bundlePack, false)
                    }
                    else {
                        navigateToBundleSelection.invoke(bundlePack, true)
                    }
                } else {
                    // With no held pack, or no entry at the chosen index, the flag is always true.
                    navigateToBundleSelection.invoke(bundlePack, true)
                }
            }
        } else {
            // A card that fails the inventory check is hidden; a recycled holder is shown again
            // for a later row that passes.
            holder.binding.superSaverPacksData.visibility = View.GONE
        }
    }
}
