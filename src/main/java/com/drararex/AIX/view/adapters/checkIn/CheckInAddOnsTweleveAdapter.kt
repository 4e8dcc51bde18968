/*
 * Shows the meal add-ons on offer for the service's selected leg and passenger as a RecyclerView
 * list, with image, text, price and a selection highlight. getItemCount rebuilds availList from
 * the cached per-leg meal map, and onBindViewHolder then reads rows from availList by position.
 * The bundle-included meal and the upgradable meal are cached in fields, together with the meal
 * map. updateSelections re-reads those from AddOnSelectionService and redraws the list, so it must
 * run after the service's selections change. The Context is only set once a holder has been
 * created, so binding relies on onCreateViewHolder having run first.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTemptingMealsItemsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.BundleLegSsr
import com.drararex.AIX.model.entity.addons.IncludedSsr
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import androidx.recyclerview.widget.RecyclerView

class CheckInAddOnsTweleveAdapter(
    private val addOnsService: AddOnSelectionService,
    var fareType: String? = null,
    var temptingMealsItems: List<MealsCard>,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: AddOnsViewModel
) : RecyclerView.Adapter<CheckInAddOnsTweleveAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and used by Utils.fareStringCreation while
     * binding; reading it before any holder is created throws, since it is lateinit.
     */
    private lateinit var context: Context
    /**
     * Meals keyed by leg key, copied from the service at construction and replaced only in
     * updateSelections.
     */
    var availMeals: Map<String, List<AvailMealSsrs>> = addOnsService.availAddOns.mealSsrList
    /**
     * Replaced on every getItemCount call with the filtered, de-duplicated and sorted list;
     * binding positions index into this list.
     */
    var availList: List<AvailMealSsrs>? = availMeals[addOnsService.selectedLegKey]
    var availItemList : List<AvailMealSsrs>? = availList
    // Meal included in the selected bundle pack for the current journey, if any
    private var includedSsr: IncludedSsr? =
        addOnsService.availAddOns.bundleSsrList.firstOrNull { it.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode }
            ?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.firstOrNull { i ->
            addOnsService.temptingMealItems.map { m -> m.mssrCode }.contains(i.ssrCode)
        }
    /**
     * Upgradable meal already recorded for the selected leg; when present, it takes priority over
     * every other selection rule in markSelectionHandling.
     */
    private var upgradableSsr: SelectedSsr? = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
    private var availMealSsr: AvailMealSsrs? = null

    /**
     * attachToParent is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val viewBinding: RecyclerTemptingMealsItemsBinding =
            RecyclerTemptingMealsItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    /**
     * Example: the leg holds A (price 0), B (no entry for the passenger), A again, and C
     * (selected). B is dropped, the second A is removed by distinctBy, and C sorts ahead of A,
     * giving [C, A] and a count of 2.
     */
    override fun getItemCount(): Int {
        // A missing price counts as 0.0, so free and unpriced meals are kept as long as the
        // passenger has an availability entry.
        availList = availMeals[addOnsService.selectedLegKey].orEmpty().filter { it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null && (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) >= 0 }
        availList = availList?.distinctBy { it.mealCard.mssrCode }?.sortedByDescending { it.mealCard.isSelected }
        return availList?.size ?: 0
    }

    /**
     * viewFilter is reset on every bind because holders are recycled; markSelectionHandling may
     * make it visible again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewFilter.visibility = INVISIBLE
        // HF is stored back into fareType as PREMIUM, so later binds see PREMIUM.
        when (fareType) {
            "HF" -> fareType = "PREMIUM"
            "PREMIUM" -> fareType = "PREMIUM"
            "EC" -> "ECONOMY"
            "ECONOMY" -> "ECONOMY"
            "SM" -> "SME"
            "SME" -> "SME"
        }

        // A row is filled only when the meal is inventory controlled and has at least as many
        // units available as there are passengers; otherwise the row is hidden.
        if (position < (availList?.size ?: 0) && (availList?.get(position)?.mealSsr?.available
                ?: 0) >= passengerList.size && availList?.get(position)?.mealSsr != null && availList?.get(position)?.mealSsr?.inventoryControlled == true
        ) {
            // The stock check above compares against the whole passenger list: with three
            // passengers, a meal with available 2 is hidden.
            availList?.get(position)?.let { availableItem ->
                if (availableItem.mealCard.mealsImage != null) {
                    // The image path goes through Utils.aemImageUrl; meals without an image get
                    // the error drawable instead.
                    holder.binding.imgMeal.load(Utils.aemImageUrl(availableItem.mealCard.mealsImage)) { scale(Scale.FIT) }
                } else {
                    holder.binding.imgMeal.load(R.drawable.img_error) { scale(Scale.FIT) }
                }
                // An old meal stays visible only while it is selected, so a current choice is
                // never hidden from its passenger.
                if (availableItem.mealCard.isOldMeal == "true" && !availableItem.mealCard.isSelected) {
                    holder.binding.temptingMealsItems.visibility = GONE
                } else {
                    holder.binding.temptingMealsItems.visibility = VISIBLE
                }
                holder.binding.txtMealName.text = availableItem.mealCard.mealsTitle
                holder.binding.txtMealDesc.text = availableItem.mealCard.mealsDesc
                holder.binding.txtMealMsg.text = availableItem.mealCard.mealsMsg
                // Category icon URL; if loading fails, the error drawable is shown.
                holder.binding.imgVegNonVegMeal.load(Utils.aemImageUrl(availableItem.mealCard.mealsCategory)) {
                    scale(
                        Scale.FIT
                    )
                    error(R.drawable.img_error)
                }
                // The price is formatted only when the selected passenger has an availability
                // entry for this meal.
                if (availableItem.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null) {
                    holder.binding.txtPrize.text =
                        Utils.fareStringCreation(
                            context,
                            availableItem.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: throw NullPointerException(), false, true, false
                        )
                }
                // Sets the selected or unselected look and may show the overlay that blocks
                // choosing more meals.
                markSelectionHandling(holder, availableItem,position)
            }
        } else {
            // Rows that fail the stock rule still take a position but are collapsed.
            holder.binding.temptingMealsItems.visibility = GONE
        }
        if (availMeals[addOnsService.selectedLegKey]!!.size == position) {
            availMealSsr = null
        }
    }

    /**
     * The rules are checked in order: first the leg's upgradable meal, then the bundle-included
     * meal (only if there is no upgrade and its first leg is the selected leg), then the leg's
     * regular selections. The first two compare mealCard.mssrCode, while the last compares
     * mealSsr.ssrCode.
     */
    private fun markSelectionHandling(holder: ViewHolder, availMealSsrs: AvailMealSsrs,position: Int) {
        if (upgradableSsr != null && availMealSsrs.mealCard.mssrCode == upgradableSsr?.ssrCode) {
            // An upgraded meal shows a zero price while the leg has no regular selections.
            if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] == null)
                holder.binding.txtPrize.text =
                    Utils.fareStringCreation(context, 0.0, false, true, false)
            markUISelection(holder, true,position)
        } else if (includedSsr != null && upgradableSsr == null && availMealSsrs.mealCard.mssrCode == includedSsr?.ssrCode && (includedSsr?.legSsrs?.get(
                0
            ) as BundleLegSsr).legKey == addOnsService.selectedLegKey
        ) {
            markUISelection(holder, true,position)
        } else {
            if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
                    ?.firstOrNull { it.ssrCode == availMealSsrs.mealSsr.ssrCode } != null
            ) {
                markUISelection(holder, true,position)
                holder.binding.viewFilter.visibility = INVISIBLE
            } else {
                markUISelection(holder, false,position)
                // With two meals already chosen on this leg, every unchosen row gets the overlay;
                // with one chosen it is hidden. If the leg has no entry at all, the INVISIBLE
                // value set in onBindViewHolder stays.
                if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size == 2) {
                    holder.binding.viewFilter.visibility = VISIBLE
                } else if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null) {
                    holder.binding.viewFilter.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * When marking and the leg has regular selections, lateMeal gives a border with no tick.
     * Otherwise, with at most two selections and a meal that meets the stock rule, the row gets a
     * border and a tick. A leg with only an upgradable meal gets a border with no tick, and
     * unmarking restores the plain background and the view-more text.
     */
    private fun markUISelection(holder: ViewHolder, mark: Boolean,position: Int) {
        if (mark) {
            if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null) {
                if(addOnsViewModel.lateMeal){
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                    holder.binding.imgSelected.visibility = GONE
                    holder.binding.txtViewMore.visibility = GONE
                } else if (2 >= (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size ?: 0)) {
                    // Repeats the stock rule from onBindViewHolder, read again from availList at
                    // the same position.
                    if(((availList?.get(position)?.mealSsr?.available
                            ?: 0) >= passengerList.size) && (availList?.get(position)?.mealSsr?.inventoryControlled == true)){
                        holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                        holder.binding.imgSelected.visibility = VISIBLE
                        holder.binding.txtViewMore.visibility = GONE
                    } else {
                        holder.binding.imgSelected.visibility = GONE
                    }
                }
            } else if (addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey] != null) {
                holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                holder.binding.imgSelected.visibility = GONE
                holder.binding.txtViewMore.visibility = GONE
            }
        } else {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.fare_rectangle)
            holder.binding.imgSelected.visibility = GONE
            holder.binding.txtViewMore.visibility = VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelections() {
        availMeals = addOnsService.availAddOns.mealSsrList
        includedSsr =
            addOnsService.availAddOns.bundleSsrList.firstOrNull { it.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode }
                ?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.firstOrNull { i ->
                addOnsService.temptingMealItems.map { m -> m.mssrCode }.contains(i.ssrCode)
            }

        upgradableSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        availItemList = availMeals[addOnsService.selectedLegKey]
        notifyDataSetChanged()
    }
    /**
     * Holds the inflated binding so binds reach views without lookups.
     */
    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
