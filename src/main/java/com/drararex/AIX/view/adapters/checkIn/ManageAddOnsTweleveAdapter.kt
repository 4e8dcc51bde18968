/*
 * Lists the meals offered for the selected leg and passenger in a RecyclerView and marks which
 * ones are chosen. getItemCount rebuilds availList from the service's meal map on every call, and
 * onBindViewHolder reads that list by position, so rows depend on the count having been taken
 * first, as RecyclerView does. Each filled row goes through markSelectionHandling, which picks the
 * source of a selection, and markUISelection, which draws it. The service's leg, journey and
 * passenger keys are shared state, and after they change updateSelections must run to re-read the
 * cached fields and redraw.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTemptingMealsItemsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.IncludedSsr
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel

class ManageAddOnsTweleveAdapter(
    private val addOnsService: AddOnSelectionService,
    var fareType: String? = null,
    var temptingMealsItems: List<MealsCard>,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: AddOnsViewModel
) : RecyclerView.Adapter<ManageAddOnsTweleveAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and used for fare formatting while binding; RecyclerView creates a
     * holder before binding it, so it is set by the time it is read.
     */
    private lateinit var context: Context

    /**
     * Map from leg key to that leg's meal entries, read once here and again in updateSelections.
     */
    var availMeals = addOnsService.availAddOns.mealSsrList
    var availItemList = availMeals[addOnsService.selectedLegKey]
    private var availMealSsr: AvailMealSsrs? = null
    /**
     * Replaced on each getItemCount call with the filtered, de-duplicated list that rows are bound
     * from.
     */
    var availList = availItemList
    /**
     * Holds the leg's entry from legUpgradableSsrsMap; when present it takes priority over the
     * bundle meal and explicit picks in markSelectionHandling.
     */
    private var upgradableSsr: SelectedSsr? = null

    // Meal included in the bundle selected for the current journey
    private var includedSsr: IncludedSsr? = addOnsService.availAddOns.bundleSsrList.firstOrNull { bundleSsr ->
        bundleSsr.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
    }?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.find { ssr ->
        addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)
    }

    init {
        upgradableSsr =
            addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = RecyclerTemptingMealsItemsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        val availList1: MutableList<AvailMealSsrs> = mutableListOf()

        availMeals[addOnsService.selectedLegKey]?.forEach { addons ->
            if (addons.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price != null) {
                if ((addons.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                        ?: 0.0) >= 0.0
                ) {
                    availList1.add(addons)
                }
            }
        }

        availList = availList1

        // Keep one item per meal code, selected meals first
        availList = availList1.distinctBy { it.mealCard.mssrCode }
            .sortedByDescending { it.mealCard.isSelected }

        return availList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewFilter.visibility = View.INVISIBLE
        // Only "HF" is rewritten here, to "PREMIUM".
        if (fareType == "HF" || fareType == "PREMIUM") {
            fareType = "PREMIUM"
        } else if (fareType == "EC" || fareType == "ECONOMY") {
            fareType == "ECONOMY"
        } else if (fareType == "SME" || fareType == "SM") {
            fareType == "SME"
        }
        // Rows at or beyond availList's size, or whose meal has fewer units available than
        // passengers or is not inventory controlled, are hidden; a filled row shows itself again.
        holder.binding.temptingMealsItems.visibility = View.GONE
        if (position < (availList?.size ?: 0)) {
            // A meal is shown only when it can cover every passenger: with 3 passengers and 2
            // available, the row stays hidden.
            if ((availList?.get(position)?.mealSsr?.available ?: 0) >= passengerList.size) {
                if (availList?.get(position)?.mealSsr?.inventoryControlled == true) {
                    val availmeals = availList!![position]
                    availmeals.let { availMealSsrs ->
                        if (availMealSsrs.mealCard.mealsImage != null) {
                            val imageUrl = Utils.aemImageUrl(availMealSsrs.mealCard.mealsImage)
                            holder.binding.imgMeal.load(imageUrl)
                            { scale(Scale.FIT) }
                        } else {
                            val placeHolderImg = R.drawable.img_error
                            holder.binding.imgMeal.load(placeHolderImg)
                            { scale(Scale.FIT) }
                        }

                        // isOldMeal is a string flag; an old meal stays visible only while it is
                        // still selected.
                        if (availMealSsrs.mealCard.isOldMeal == "true" && !availMealSsrs.mealCard.isSelected) {
                            holder.binding.temptingMealsItems.visibility = View.GONE

                        } else {
                            holder.binding.temptingMealsItems.visibility = View.VISIBLE
                        }
                        holder.binding.txtMealName.text = availMealSsrs.mealCard.mealsTitle
                        holder.binding.txtMealDesc.text = availMealSsrs.mealCard.mealsDesc
                        holder.binding.txtMealMsg.text = availMealSsrs.mealCard.mealsMsg
                        holder.binding.imgVegNonVegMeal.load(Utils.aemImageUrl(availMealSsrs.mealCard.mealsCategory))
                        {
                            scale(Scale.FIT)
                            error(R.drawable.img_error)
                        }
                        // When the passenger has no price, txtPrize is not written and keeps
                        // whatever text the holder had before.
                        if (availMealSsrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price != null) {
                            holder.binding.txtPrize.text = Utils.fareStringCreation(
                                context,
                                availMealSsrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!,
                                false,
                                true,
                                false
                            )
                        }
                        markSelectionHandling(holder, availMealSsrs, position)
                    }
                }
            }
        }

        // Runs for every bind and throws if the selected leg has no entry in availMeals.
        if (availMeals[addOnsService.selectedLegKey]!!.size == position) {
            availMealSsr = null
        }
    }

    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Decides which selection applies, in order: upgradable meal, then bundle meal (only when no
     * upgradable one exists), then a meal picked explicitly for the leg, otherwise unselected.
     * Each selected branch returns early, so only one markUISelection call takes effect.
     */
    private fun markSelectionHandling(
        holder: ViewHolder,
        availMealSsrs: AvailMealSsrs,
        position: Int
    ) {
        if (upgradableSsr != null) {
            if (availMealSsrs.mealCard.mssrCode == upgradableSsr!!.ssrCode) {
                // The upgradable meal is priced at zero while no meals have been picked for the
                // leg; once picks exist, the passenger's price set in onBindViewHolder stays.
                if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] == null) {
                    holder.binding.txtPrize.text =
                        Utils.fareStringCreation(context, 0.0, false, true, false)
                }
                markUISelection(holder, true, position)
                return
            }
        } else if (includedSsr != null && upgradableSsr == null) {
            if (availMealSsrs.mealCard.mssrCode == includedSsr!!.ssrCode) {
                // Only the first leg entry of the bundle meal is compared, so the bundle meal is
                // marked only on that leg.
                if (includedSsr!!.legSsrs[0].legKey == addOnsService.selectedLegKey) {
                    markUISelection(holder, true, position)
                    return
                }
            }
        }
        val selectedSsrs = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
        selectedSsrs?.let { selectedSsr ->
            val matchingMeal = selectedSsr.find { it.ssrCode == availMealSsrs.mealSsr.ssrCode }
            if (matchingMeal != null) {
                markUISelection(holder, true, position)
                holder.binding.viewFilter.visibility = View.INVISIBLE
                return
            }
        }
        markUISelection(holder, false, position)
        if (selectedSsrs != null) {
            // Once the leg holds exactly two picks, unpicked rows get the filter overlay; with one
            // or three picks it stays hidden.
            if (selectedSsrs.size == 2) {
                holder.binding.viewFilter.visibility = View.VISIBLE
            } else {
                holder.binding.viewFilter.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Draws the chosen state as a bordered background, with the check mark only for explicit picks
     * outside late meal mode. Those are capped at two per leg and need enough inventory-controlled
     * units for all passengers. An unselected row gets the default background and the view-more
     * label.
     */
    private fun markUISelection(holder: ViewHolder, isSelected: Boolean, position: Int) {
        if (isSelected) {
            if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null) {
                if (addOnsViewModel.lateMeal) {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
                } else if (2 >= (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size ?: 0)) {
                    if ((availList?.get(position)?.mealSsr?.available ?: 0) >= passengerList.size) {
                        if (availList?.get(position)?.mealSsr?.inventoryControlled == true) {
                            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                            holder.binding.imgSelected.visibility = View.VISIBLE
                            holder.binding.txtViewMore.visibility = View.GONE
                        } else {
                            holder.binding.imgSelected.visibility = View.GONE
                        }
                    }else{
                        holder.binding.imgSelected.visibility = View.GONE
                    }
                }
            }else{
                // Reached for upgradable or bundle meals when nothing was picked for the leg; only
                // the upgradable case gets the bordered background.
                if (addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey] != null) {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
                }
            }
        } else {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.fare_rectangle)
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.txtViewMore.visibility = View.VISIBLE
        }
    }

    /**
     * Call after the selected leg, journey or add-ons change. availList is not refreshed here
     * because notifyDataSetChanged makes RecyclerView call getItemCount again.
     */
    fun updateSelections() {
        availMeals = addOnsService.availAddOns.mealSsrList
        upgradableSsr =
            addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]

        // Same lookup as the field initializer: it uses the bundle whose code matches the
        // journey's chosen pack, then only its first price entry, then the first included SSR that
        // is one of the tempting meals.
        includedSsr = addOnsService.availAddOns.bundleSsrList.firstOrNull { bundleSsr ->
            bundleSsr.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
        }?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.find { ssr ->
            addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)
        }

        availItemList = availMeals[addOnsService.selectedLegKey]

        notifyDataSetChanged()
    }


}
