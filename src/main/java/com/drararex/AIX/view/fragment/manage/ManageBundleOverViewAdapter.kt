/*
 * Shows one card per bundle pack for the selected journey and prices each pack against what the
 * passenger already holds for that journey. The shared AddOnSelectionService supplies the journey
 * key, passenger and current selections, and the meal list for the selected leg decides whether a
 * card is shown at all. On bind, the code picks a price index from the passenger's loyalty state.
 * It then adds up the held cost (default bundle, PVIP for VLPR, priced seats that were not
 * auto-assigned) and shows the pack price with that cost taken off. A tap hands the bundle and a
 * flag to navigateToBundleSelection.
 */
package com.drararex.AIX.view.fragment.manage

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
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

class ManageBundleOverViewAdapter(
    private val addonService: AddOnSelectionService,
    private val seatLists: ArrayList<SeatUnits>,
    private val bundleSsrList: ArrayList<AvailBundle>,
    private val navigateToBundleSelection: (AvailBundle, Boolean) -> Unit,
    private val addOnsViewModel: AddOnsViewModel,
    private val checkInViewModel: CheckInViewModel
) : RecyclerView.Adapter<ManageBundleOverViewAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which RecyclerView always calls
     * after a holder has been created.
     */
    private lateinit var context: Context
    /**
     * These three are read once, when the adapter is built, so availList stays tied to the
     * selectedLegKey of that moment even if the key changes later.
     */
    private var availMeals = addonService.availAddOns.mealSsrList
    private var availItemList = availMeals[addonService.selectedLegKey]
    private var availList = availItemList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding =
            RecyclerSuperPacksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bundleSsrList.size
    }

    inner class ViewHolder(val binding: RecyclerSuperPacksItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val alterBundle = bundleSsrList[position]
        /**
         * Maps the row position to an index in availList: with 3 meals, positions 0 to 2 map to 0
         * to 2; with 2 meals, positions 0 to 1 map to 0 to 1. Any other combination keeps 0, so
         * size 2 at position 2 reads meal 0.
         */
        var indexUpdate = 0
        if (availList?.size == 3 && position == 0) {
            indexUpdate = 0
        } else if (availList?.size == 3 && position == 1) {
            indexUpdate = 1
        } else if (availList?.size == 3 && position == 2) {
            indexUpdate = 2
        } else if (availList?.size == 2 && position == 0) {
            indexUpdate = 0
        } else if (availList?.size == 2 && position == 1) {
            indexUpdate = 1
        }

        /**
         * The card is shown only when the meal list is non-empty, the meal at indexUpdate has an
         * available count at least equal to the passenger count, and it is inventory-controlled.
         * For example, 3 available with 4 passengers hides the card.
         */
        if ((availList?.size ?: 0) > 0 &&
            (availList?.get(indexUpdate)?.mealSsr?.available ?: 0) >= (addOnsViewModel.passengerDetails.value?.size ?: 0) &&
            availList?.let {
                it.get(indexUpdate)?.mealSsr?.inventoryControlled
            } == true
        ) {
            holder.binding.superSaverPacksData.visibility = View.VISIBLE
            val savePackDetails = alterBundle
            holder.binding.txtPackType.text =
                savePackDetails.packCard?.packsTitle
            holder.binding.txtDiscount.text =
                savePackDetails.packCard?.packsOffer
            // Each of the three icons loads its URL through Utils.aemImageUrl and falls back to
            // the ic_hotmeals drawable when the card gives no icon.
            if (savePackDetails.packCard?.packsIcon1 != null) {
                holder.binding.imgPackOne.load(Utils.aemImageUrl(savePackDetails.packCard?.packsIcon1!!)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackOne.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }
            }

            if (savePackDetails.packCard?.packsIcon2 != null) {
                holder.binding.imgPackTwo.load(Utils.aemImageUrl(savePackDetails.packCard?.packsIcon2!!)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackTwo.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }
            }

            if (savePackDetails.packCard?.packsIcon3 != null) {
                holder.binding.imgPackThree.load(Utils.aemImageUrl(savePackDetails.packCard?.packsIcon3!!)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgPackThree.load(R.drawable.ic_hotmeals) {
                    scale(Scale.FIT)
                }
            }
            // Index into the journey's prices list; it starts at 1 only when loyaltySlabName is
            // exactly empty, not when it is null.
            var saverPacksFirstPosition = 0
            if (addonService.selectedPassenger.loyaltySlabName == "") {
                saverPacksFirstPosition = 1
            }
            try {
                // With one price the index is 0. With more, it becomes the last index whose
                // program matches the passenger: a null program for a passenger without a slab, a
                // non-null program for one with a slab. For example, prices [null, X] give 1 for a
                // slab holder and 0 for others; if nothing matches, the starting value stays.
                if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.isNotEmpty() == true) {
                    if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size!! <= 1) {
                        saverPacksFirstPosition = 0
                    } else if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.size!! > 1) {
                        savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.forEachIndexed { index, prices ->
                            if ((prices.program == null && addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()) || (prices.program != null && !addonService.selectedPassenger.loyaltySlabName.isNullOrEmpty()))
                                saverPacksFirstPosition = index
                        }
                    }
                } else {
                    // No prices for this journey gives index 1; the lookups below then find no
                    // price at that index.
                    saverPacksFirstPosition = 1
                }

            } catch (ex: Exception) {
                // An exception here is only printed, and the index keeps whatever it held when the
                // exception was thrown.
                ex.printStackTrace()
            }

            // Cost the passenger already carries for this journey; it is later subtracted from the
            // pack price.
            var costPackItem = 0.0
            // The default pack is checked for and looked up by selectedJourneyKey.
            if (addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey] != null) {
                val defaultBundlePack =
                    addonService.selectedAddOns.defaultBundlePackMap[addonService.selectedJourneyKey]
                // Default bundle price plus tax, read at the same price index as this card; either
                // part missing counts as 0.0.
                costPackItem =
                    (
                            defaultBundlePack?.bundleDdata?.pricesByJourney?.get(
                                addonService.selectedJourneyKey
                            )?.prices?.getOrNull(saverPacksFirstPosition)?.totalPrice
                                ?: 0.0
                            ) + (
                            defaultBundlePack?.bundleDdata?.pricesByJourney?.get(
                                addonService.selectedJourneyKey
                            )?.prices?.getOrNull(saverPacksFirstPosition)?.taxTotal
                                ?: 0.0
                            )
                // For the VLPR bundle, the price of the PVIP SSR already on the passenger's
                // default journey SSRs is added as well.
                if (alterBundle.bundleDdata.bundleCode == "VLPR") {
                    costPackItem += addonService.selectedPassenger.selectedAddons.defaultJourneySsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                        it.ssrCode == "PVIP"
                    }?.price ?: 0.0
                }
                // Only seats on the selected journey count. A seat that the PNR seat history marks
                // as auto-assigned for this passenger, journey and segment adds nothing.
                if (addonService.selectedPassenger.selectedSeats.size > 0) {
                    addonService.selectedPassenger.selectedSeats
                        .filter {
                            it.journeyKey == addonService.selectedJourneyKey
                        }
                        .forEachIndexed { _, itemSeat ->
                            val isAutoAssignedSeat =
                                checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull {
                                    it.passengerKey == addonService.selectedPassenger.passengerKey &&
                                            it.journeyKey == addonService.selectedJourneyKey &&
                                            it.segmentKey == itemSeat.segmentKey
                                }

                            if (isAutoAssignedSeat?.isAutoAssigned != true) {
                                // The price comes from the first seat unit whose designator
                                // matches, then the first fare for this passenger; either missing
                                // gives null.
                                val seatPrice =
                                    seatLists.firstOrNull { units ->
                                        units.designator == itemSeat.unitDesignator
                                    }?.unitFare?.firstOrNull {
                                        it.passengerKey == addonService.selectedPassenger.passengerKey
                                    }?.price

                                // The looked-up price is also written back onto the selected seat,
                                // as 0.0 when none is found.
                                itemSeat.seatPrice =
                                    seatLists.firstOrNull { units ->
                                        units.designator == itemSeat.unitDesignator
                                    }?.unitFare?.firstOrNull {
                                        it.passengerKey == addonService.selectedPassenger.passengerKey
                                    }?.price
                                    ?: 0.0

                                // Only positive seat prices add to the cost.
                                if (seatPrice != null) {
                                    if (seatPrice > 0.0)
                                        costPackItem += seatPrice
                                }
                            }
                        }
                }
            } else {
                // With no default bundle for the journey, the held cost is only the PVIP price
                // (for VLPR) and the seat prices.
                if (alterBundle.bundleDdata.bundleCode == "VLPR") {
                    costPackItem += addonService.selectedPassenger.selectedAddons.defaultJourneySsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                        it.ssrCode == "PVIP"
                    }?.price ?: 0.0
                }
                if (addonService.selectedPassenger.selectedSeats.size > 0) {
                    addonService.selectedPassenger.selectedSeats
                        .filter {
                            it.journeyKey == addonService.selectedJourneyKey
                        }
                        .forEachIndexed { _, itemSeat ->
                            val isAutoAssignedSeat =
                                checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.firstOrNull {
                                    it.passengerKey == addonService.selectedPassenger.passengerKey &&
                                            it.journeyKey == addonService.selectedJourneyKey &&
                                            it.segmentKey == itemSeat.segmentKey
                                }

                            if (isAutoAssignedSeat?.isAutoAssigned != true) {
                                val seatPrice =
                                    seatLists.firstOrNull { units ->
                                        units.designator == itemSeat.unitDesignator
                                    }?.unitFare?.firstOrNull {
                                        it.passengerKey == addonService.selectedPassenger.passengerKey
                                    }?.price

                                // Unlike the branch above, the seat price is stored here as found,
                                // null included.
                                itemSeat.seatPrice = seatPrice
                                if (seatPrice != null) {
                                    if (seatPrice > 0.0)
                                        costPackItem += seatPrice
                                }
                            }
                        }
                }
            }
            // A held cost switches the card to two prices: the full pack price and a reduced final
            // price, with txtLine made visible. The margins set through LayoutParams are pixel
            // values.
            if (costPackItem > 0.0) {
                val layoutParams = holder.binding.txtCost.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = 15
                holder.binding.txtCost.layoutParams = layoutParams
                holder.binding.txtLine.visibility = View.VISIBLE
                holder.binding.txtPackFinalPrize.visibility = View.VISIBLE
                if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(
                        saverPacksFirstPosition
                    )?.totalPrice
                    != null
                ) {
                    val packPrice =
                        savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(
                            saverPacksFirstPosition
                        )?.totalPrice!!
                    val totalPriced =
                        packPrice + savePackDetails.bundleDdata?.pricesByJourney?.get(
                            addonService.selectedJourneyKey
                        )?.prices?.get(
                            saverPacksFirstPosition
                        )?.taxTotal!!
                    // Final price = pack price + tax − held cost. For example, 1200 + 60 against a
                    // cost of 1500 gives −240, which is shown as 0.0; a cost of 500 gives 760. In
                    // both cases txtPackPrize shows 1260.
                    val finalResult = (totalPriced - costPackItem)
                    if (finalResult.toString().contains("-")) {
                        holder.binding.txtPackFinalPrize.text = Utils.fareStringCreation(context, 0.0)
                        // The extra end margin applies only when packPrice prints as four
                        // characters, such as 99.0.
                        if (packPrice.toString().length == 4) {
                            val layoutParam = holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams
                            layoutParam.marginEnd = 6
                            holder.binding.txtPackPrize.layoutParams = layoutParam
                        }
                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, totalPriced)
                    } else if (finalResult > 0.0 || finalResult == 0.0) {
                        holder.binding.txtPackFinalPrize.text =
                            Utils.fareStringCreation(context, finalResult)
                        if (packPrice.toString().length == 4) {
                            val layoutParam = holder.binding.txtPackPrize.layoutParams as ConstraintLayout.LayoutParams
                            layoutParam.marginEnd = 6
                            holder.binding.txtPackPrize.layoutParams = layoutParam
                        }

                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(context, totalPriced)
                    }
                } else {
                    holder.binding.txtLine.visibility = View.GONE
                    holder.binding.txtPackFinalPrize.visibility = View.GONE
                    if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(
                            saverPacksFirstPosition
                        )?.totalPrice
                        != null
                    ) {
                        holder.binding.txtPackPrize.text = Utils.fareStringCreation(
                            context,
                            savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)
                                ?.prices?.get(
                                    saverPacksFirstPosition
                                )?.totalPrice!! + savePackDetails.bundleDdata?.pricesByJourney?.get(
                                addonService.selectedJourneyKey
                            )?.prices?.get(
                                saverPacksFirstPosition
                            )?.taxTotal!!
                        )
                    }
                }
            } else {
                // With no held cost, only the pack price plus tax is shown, and the line and
                // final-price views are hidden.
                holder.binding.txtLine.visibility = View.GONE
                holder.binding.txtPackFinalPrize.visibility = View.GONE
                if (savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.getOrNull(
                        saverPacksFirstPosition
                    )?.totalPrice
                    != null
                ) {
                    holder.binding.txtPackPrize.text = Utils.fareStringCreation(
                        context,
                        savePackDetails.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)
                            ?.prices?.get(
                                saverPacksFirstPosition
                            )?.totalPrice!! + savePackDetails.bundleDdata?.pricesByJourney?.get(
                            addonService.selectedJourneyKey
                        )?.prices?.get(
                            saverPacksFirstPosition
                        )?.taxTotal!!
                    )
                }
            }
            // The card colour is a string passed to Color.parseColor; when the card has no colour,
            // the background is left as it was.
            savePackDetails.packCard?.cardColor?.let {
                holder.binding.superSaverPacksItems.setBackgroundColor(Color.parseColor(it))
            }
            // Outlines the card whose bundle code matches the bundle chosen for this journey.
            // Resource 0 clears the outline, which recycled holders need.
            if (addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.bundleCode == savePackDetails.bundleDdata.bundleCode) {
                holder.binding.superSaverPacksData.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
            } else {
                holder.binding.superSaverPacksData.setBackgroundResource(0)
            }
            // The listener captures this bind's saverPacksFirstPosition and reads the currently
            // chosen bundle's price at that index when tapped.
            holder.binding.root.setOnClickListener {
                val selectedPrice = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]?.bundleDdata?.pricesByJourney?.get(
                    addonService.selectedJourneyKey
                )?.prices?.getOrNull(saverPacksFirstPosition)
                if (selectedPrice != null) {
                    val rewardsPrice = selectedPrice.totalPrice + selectedPrice.taxTotal
                    // Compares the shown price, with the currency removed and parsed as an Int,
                    // against the chosen bundle's price plus tax. A lower shown price passes
                    // false, otherwise true; for example, 1260 shown against 1500 passes false.
                    if (Utils.removeCurrencyCode(context, holder.binding.txtPackPrize.text.toString())
                            .toInt() < rewardsPrice.toInt()
                    ) {
                        navigateToBundleSelection(alterBundle, false)
                    } else {
                        navigateToBundleSelection(alterBundle, true)
                    }
                } else {
                    // With no chosen bundle price for this journey, the flag is always true.
                    navigateToBundleSelection(alterBundle, true)
                }
            }
        }
        else
            holder.binding.superSaverPacksData.visibility = View.GONE
    }
}
