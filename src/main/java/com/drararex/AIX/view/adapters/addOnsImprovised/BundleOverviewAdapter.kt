/*
 * Shows the available bundle packs as RecyclerView rows, one row per bundle, and shows a row's
 * content only when the meal SSR at the same position is in stock for every passenger. Meal
 * availability comes from addonService for the selected leg. Each shown row gets a title, an
 * optional offer, three icons loaded with Coil and a price. The price entry is chosen from the
 * navigation flow, the passenger's loyalty data and the selected journey's price list. The row for
 * the bundle already selected for that journey is highlighted, and a tap hands the bundle to the
 * caller's callback.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.RecyclerSuperPacksItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils

/**
 * The caller owns bundleSsrList and the navigation callback; the adapter only reads the list and
 * reports taps.
 */
class BundleOverviewAdapter(
    private val passengerDetails: List<PassengerDetails>,
    private val selectedPassengerPosition: Int,
    private val addonService: AddOnSelectionService,
    private val bundleSsrList: ArrayList<AvailBundle>,
    private val navigateToBundleSelection: (bundle: AvailBundle, hasCards: Boolean) -> Unit

) : RecyclerView.Adapter<BundleOverviewAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and read when binding, to format the price; RecyclerView creates a
     * holder before binding it, so the field is set before it is read.
     */
    private lateinit var context: Context
    /**
     * Both totals are overwritten by every bind that finds a price, so they hold the most recently
     * bound priced row, not a sum over rows.
     */
    var totalPri = 0.0
    var totalTax = 0.0

    private var availMeals: Map<String, List<AvailMealSsrs>> =
        addonService.availAddOns.mealSsrList
    /**
     * Looked up once when the adapter is built; if selectedLegKey has no entry, this is null and
     * every row is treated as having zero meals available.
     */
    private var availItemList: List<AvailMealSsrs>? = availMeals[addonService.selectedLegKey]
    private var availList: List<AvailMealSsrs>? = availItemList

    inner class ViewHolder(val binding: RecyclerSuperPacksItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding =
            RecyclerSuperPacksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Rows that fail the availability check still count here; they keep their slot with only
        // the data view set to GONE.
        return bundleSsrList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bundlePack = bundleSsrList[position]
        // A row is filled only when the meal SSR at the same position is inventory-controlled and
        // has at least one unit per passenger; a null or missing entry counts as zero available.
        // The meal list is indexed by bundle position, so both lists must stay in the same order.
        if ((availList?.getOrNull(position)?.mealSsr?.available
                ?: 0) >= passengerDetails.size &&
            availList?.getOrNull(position)?.mealSsr?.inventoryControlled == true
        ) {
            // Set to VISIBLE explicitly because a recycled holder may have been hidden by an
            // earlier bind.
            holder.binding.superSaverPacksData.visibility = View.VISIBLE
            holder.binding.txtPackType.text = bundlePack.packCard.packsTitle

            // Visibility is set in both branches, so a recycled holder shows the offer again.
            if (bundlePack.packCard.packsOffer != null) {
                holder.binding.txtDiscount.visibility = View.VISIBLE
                holder.binding.txtDiscount.text = bundlePack.packCard.packsOffer
            } else
                holder.binding.txtDiscount.visibility = View.GONE

            // Each image falls back to the local drawable when its own icon is missing.
            if (bundlePack.packCard.packsIcon1 != null)
                holder.binding.imgPackOne.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon1)) {
                    scale(Scale.FIT)
                }
            else
                holder.binding.imgPackOne.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }


            if (bundlePack.packCard.packsIcon2 != null)
                holder.binding.imgPackTwo.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon2)) {
                    scale(Scale.FIT)
                }
            else
                holder.binding.imgPackTwo.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }


            if (bundlePack.packCard.packsIcon3 != null)
                holder.binding.imgPackThree.load(Utils.aemImageUrl(bundlePack.packCard.packsIcon3)) {
                    scale(Scale.FIT)
                }
            else
                holder.binding.imgPackThree.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }


            // Only the single price view is used here; the struck-through line and the final price
            // stay hidden.
            holder.binding.txtLine.visibility = View.GONE
            holder.binding.txtPackFinalPrize.visibility = View.GONE


            // Default index: 1 when the passenger has no loyalty slab (or no customer number in
            // the manage flows), otherwise 0. For example, BOOKING with a null loyaltySlabName
            // gives 1. In SHOPPING_CART, a selected passenger with no first name falls back to the
            // first passenger's loyalty slab.
            var priceIndex = when (AppState.navFlow) {
                NavigationFlow.BOOKING -> if (addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) 1 else 0
                NavigationFlow.MANAGE -> if (addonService.selectedPassenger.customerNumber.isNullOrEmpty()) 1 else 0
                NavigationFlow.MANAGE_ADD_ONS -> if (addonService.selectedPassenger.customerNumber.isNullOrEmpty()) 1 else 0
                NavigationFlow.SHOPPING_CART -> {
                    if (addonService.selectedPassenger.firstName.isNullOrEmpty()) {
                        if (passengerDetails[0].loyaltySlabName.isNullOrEmpty()) 1 else 0

                    } else {
                        if (addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) 1 else 0
                    }
                }
                else -> 0
            }

            // The journey's price list overrides the default: missing or empty gives 1, a single
            // entry gives 0. With several entries, the last one whose program matches the
            // passenger wins. Example: prices [program null, program set] gives 1 for a slab
            // holder and 0 for a passenger with no slab. Any exception is printed, and priceIndex
            // keeps the value reached so far.
            try {
                if (bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices.isNullOrEmpty()) {
                    priceIndex = 1
                } else if (bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.size!! > 1) {
                    bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.forEachIndexed { index, pp ->
                        if (pp.program == null) {
                            if (addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                                priceIndex = index
                            }
                        } else {
                            if (!addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) {
                                priceIndex = index
                            }
                        }
                    }
                } else if (bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.size!! == 1) {
                    priceIndex = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The price list may be shorter than priceIndex; an out-of-range index finds no
            // price, so the displayed price shows "N/A".
            if (bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.getOrNull(
                    priceIndex
                )?.totalPrice != null
            ) {
                // Reached only when the chosen entry has a totalPrice; a missing taxTotal counts
                // as 0.0.
                totalPri = bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(priceIndex)?.totalPrice!!
                totalTax = bundlePack.bundleDdata.pricesByJourney[addonService.selectedJourneyKey]?.prices?.get(priceIndex)?.taxTotal ?: 0.0

                // Shows price plus tax, for example 500.0 + 90.0 is formatted from 590.0.
                holder.binding.txtPackPrize.text =
                    Utils.fareStringCreation(this.context, totalPri + totalTax, false, true)
            } else holder.binding.txtPackPrize.text = "N/A"

            // Every position branch applies the same parsed color, so the background does not
            // depend on position; Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            if (bundlePack.packCard.cardColor != null) {
                when (position) {
                    0 -> holder.binding.superSaverPacksItems.setBackgroundColor(
                        Color.parseColor(
                            bundlePack.packCard.cardColor
                        )
                    )

                    1 -> holder.binding.superSaverPacksItems.setBackgroundColor(
                        Color.parseColor(
                            bundlePack.packCard.cardColor
                        )
                    )

                    2 -> holder.binding.superSaverPacksItems.setBackgroundColor(
                        Color.parseColor(
                            bundlePack.packCard.cardColor
                        )
                    )

                    3 -> holder.binding.superSaverPacksItems.setBackgroundColor(
                        Color.parseColor(
                            bundlePack.packCard.cardColor
                        )
                    )

                    else -> holder.binding.superSaverPacksItems.setBackgroundColor(
                        Color.parseColor(
                            bundlePack.packCard.cardColor
                        )
                    )
                }
            }

            //selected bundle
            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.bundleCode == bundlePack.bundleDdata.bundleCode) {
                // A row is marked selected when its bundleCode equals the code of the pack stored
                // for selectedJourneyKey in selectedAddOns.
                holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            } else {
                // Resource 0 clears the border, so a recycled holder loses a highlight left from
                // another bundle.
                holder.binding.superSaverPacksData.setBackgroundResource(0)
            }

            // The listener is set only on rows that pass the availability check. This adapter
            // always reports hasCards as true.
            holder.binding.root.setOnClickListener {
                navigateToBundleSelection(bundlePack, true)
            }

        } else holder.binding.superSaverPacksData.visibility = View.GONE
    }

}
