/*
 * Builds the rows of a RecyclerView of meal add-ons for one passenger on the leg currently
 * selected in AddOnSelectionService. That service is the shared holder of available meals,
 * selected SSRs and the selected journey, leg and passenger. At construction and in
 * updateSelections, getPremiumData (for some fare types) and sortList turn the leg's available
 * meals into availList, marking selected meals and moving them to the front. getItemCount
 * recomputes the list for the fare type and in some branches replaces availList, which
 * onBindViewHolder then reads by position. Binding loads images with Coil, formats prices with
 * Utils.fareStringCreation and attaches click handlers that pass a meal to the service and then
 * run a navigation callback; after the service's selection state changes, updateSelections
 * refreshes the cached fields and redraws every row.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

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
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.BundleLegSsr
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * navigationCallBack runs after a meal is handed to the service, and navigationRemoveCallBack runs
 * after the selected tick is tapped. temptingMealsItems provides the cards used to rebuild entries
 * for selected SSRs absent from the leg's meals. passengerList only supplies the head count that a
 * meal's availability must cover. itemList is the list that the direct-channel branch of
 * getItemCount filters and counts.
 */
class ChangeFlightAddOnsTemptingImprovedAdapter(
    internal val addOnsService: AddOnSelectionService,
    private val navigationCallBack: () -> Unit,
    var fareType: String? = null,
    var temptingMealsItems: MutableList<MealsCard>,
    val navigationRemoveCallBack: () -> Unit,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: ChangeFlightAddOnsViewModel,
    private val cmsRepository: CmsRepository,
    private val checkInViewModel: CheckInViewModel,
    private var itemList: ArrayList<AvailMealSsrs> = arrayListOf()
) : RecyclerView.Adapter<ChangeFlightAddOnsTemptingImprovedAdapter.ViewHolder>() {
    /**
     * Rows hold the generated binding so binding code reaches the meal image, texts, tick and
     * price views directly.
     */
    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Set from the parent in onCreateViewHolder and used for price formatting; RecyclerView
     * creates a holder before binding one, so it is set before any bind reads it.
     */
    internal lateinit var context: Context
    private var availMealSsr: AvailMealSsrs? = null
    /**
     * Maps each leg key to its available meals, read from the service at construction and again in
     * updateSelections; getPremiumData and getItemCount put a rebuilt list back under the selected
     * leg key.
     */
    private var availMeals = addOnsService.availAddOns.mealSsrList
    /**
     * Read once at construction and not refreshed by updateSelections, unlike the
     * addOnsService.selectedLegKey reads elsewhere; besides initialising availItemList, only the
     * free-meal comparison in getItemCount's direct-channel branch uses it.
     */
    private val selectedLegKey = addOnsService.selectedLegKey
    /**
     * Source list for sortList; getPremiumData replaces it with the fare-type list before sortList
     * runs.
     */
    var availItemList: List<AvailMealSsrs>? = availMeals[selectedLegKey]
    /**
     * The list onBindViewHolder indexes by position; sortList, getPremiumData and both non-premium
     * branches of getItemCount replace it.
     */
    var availList: List<AvailMealSsrs>? = availItemList
    /**
     * Finds the bundle whose code equals the pssrCode of the pack this passenger chose for the
     * selected journey, takes the included SSRs of its first price for that journey, and keeps the
     * first one whose code is a tempting meal code. It stays null when no pack is chosen, no
     * bundle matches or no included SSR is a meal, and markSelectionHandling then skips the bundle
     * check.
     */
    private var includedSsr =
        addOnsService.availAddOns.bundleSsrList.firstOrNull {
            it.bundleDdata.bundleCode == addOnsService.selectedPassenger.modifiedSelectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
        }?.bundleDdata?.pricesByJourney?.get(
            addOnsService.selectedJourneyKey
        )?.prices?.get(0)?.includedSsrs?.firstOrNull {
            addOnsService.temptingMealItems.map {
                it.mssrCode
            }.contains(it.ssrCode)
        }
    /**
     * When present, this SSR decides selection ahead of includedSsr in both sortList and
     * markSelectionHandling.
     */
    private var upgradableSsr = addOnsService.selectedPassenger.modifiedSelectedAddons
        .legUpgradableSsrsMap[addOnsService.selectedLegKey]

    /**
     * getPremiumData runs first because it may replace availItemList, and sortList must mark and
     * order the list that ends up in availList.
     */
    init {
        getPremiumData()
        sortList()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = RecyclerTemptingMealsItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Recomputed on every call, and it changes shared data as it counts: the premium-like branch
     * writes a rebuilt list into availMeals, and the other branches remove entries from itemList
     * or from the leg's stored meal list.
     */
    override fun getItemCount(): Int {
        if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString() || fareType == "FS") {
            // premiumList2 starts as a copy of the leg's meals and gains rebuilt entries;
            // premiumList receives the subset that is finally counted.
            val premiumList = ArrayList<AvailMealSsrs>()
            val premiumList2 = ArrayList<AvailMealSsrs>()
            availMeals[addOnsService.selectedLegKey]?.forEach {
                premiumList2.add(it)
            }
            val legSsrsList = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
            // For every SSR already selected on the leg whose code matches a tempting meal card,
            // an entry built from that SSR and card is added unless premiumList2 already has the
            // code or the leg lists it while the selected SSR is free. Because ll can match only
            // when s.price is 0.0, a paid selection is judged by tt alone: a selected paid code
            // missing from the leg is added, one already present is not.
            legSsrsList?.forEach { s ->
                temptingMealsItems.forEach { c ->
                    if (c.mssrCode == s.ssrCode) {
                        val ll = availMeals[addOnsService.selectedLegKey]?.firstOrNull { lp ->
                            lp.mealSsr.ssrCode == s.ssrCode && s.price == 0.0
                        }
                        val tt = premiumList2.firstOrNull { b ->
                            b.mealSsr.ssrCode == s.ssrCode
                        }
                        // The selected SSR must carry its ssr object here; a null one throws.
                        if (ll == null && tt == null) {
                            premiumList2.add(
                                AvailMealSsrs(
                                    s.ssr!!,
                                    c
                                )
                            )
                        }
                    }
                }
            }
            // The rebuilt list replaces the leg's entry, so the next call starts from it; the tt
            // check then finds the added entries, so repeated calls add nothing twice.
            availMeals[addOnsService.selectedLegKey] = premiumList2
            // x counts segments whose first leg has any selected SSR and y counts the selected
            // SSRs priced 0.0 on those legs; k starts as, and is reset to, the selected leg key,
            // so it always names the selected leg.
            var k = addOnsService.selectedLegKey
            var x = 0
            var y = 0
            addOnsService.selectedJourney.segments.forEach { l ->
                if ((addOnsService.selectedAddOns.legSsrsMap[l.legs[0].legKey]?.size
                        ?: 0) > 0
                ) {
                    addOnsService.selectedAddOns.legSsrsMap[l.legs[0].legKey]?.forEach { ss ->
                        if (ss.price == 0.0) {
                            y += 1
                        }

                    }
                    k = addOnsService.selectedLegKey
                    x++
                }
            }
            // With any selection and at least one free SSR, the meals paid for this passenger are
            // listed, and each selected SSR's available entry is then removed and re-added.
            // Example: leg meals A at 0.0 and B at 200.0 with A selected free give y = 1,
            // premiumList [B], then A is appended to give [B, A]. A missing passenger availability
            // counts as price 0.0.
            if (x > 0 && y >= 1) {
                availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                    if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) > 0.0
                    ) {
                        premiumList.add(k)
                    }
                }
                if ((addOnsService.selectedAddOns.legSsrsMap[k]?.size ?: 0) > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[k]?.forEach { ss ->
                        val st = availMeals[addOnsService.selectedLegKey]?.firstOrNull { it.mealSsr.ssrCode == ss.ssrCode }
                        val kk = premiumList.firstOrNull { it.mealSsr.ssrCode == st?.mealSsr?.ssrCode }
                        kk?.let {
                            premiumList.remove(it)
                        }
                        if (st != null) {
                            premiumList.add(st)
                        }
                    }
                }
            } else {
                // Otherwise only meals free for this passenger are listed, falling back to the
                // paid ones when none is free.
                availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                    if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        premiumList.add(k)
                    }
                }
                if (premiumList.size == 0) {
                    availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                        if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            premiumList.add(k)
                        }
                    }
                }
            }
            // distinctBy keeps the first entry per card code, and the stable descending sort on
            // isSelected moves selected cards ahead while keeping the rest in order.
            return premiumList.distinctBy { p -> p.mealCard.mssrCode }.sortedByDescending { p -> p.mealCard.isSelected }.size
        } else {
            val withPnrData = checkInViewModel.withPnrData.value?.data?.data

            if (withPnrData?.isDirectChannel == true) {
                // The free meal code comes from cmsRepository's aemPassengerInfoModel.
                val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items
                    .responsivegrid.items.passenger_informatio.addOns.freeMealCode

                val list = availMeals[addOnsService.selectedLegKey]?.filter {
                    val availability = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                    availability?.price == 0.0 && it.mealSsr.ssrCode != freeMealCode
                }

                // Only a two-segment journey can trigger removal; with any other count itemList is
                // counted as it is.
                val selectedLegsSize = addOnsViewModel.selectedJourney.value?.segments?.size ?: 0
                if (selectedLegsSize == 2) {
                    // Outbound means the first leg of the first segment; filtering on that one key
                    // leaves at most one entry, so the check is whether a non-empty selection
                    // exists there.
                    val outboundLegSsrs = addOnsService.selectedAddOns.legSsrsMap
                        .filterKeys { it == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey }

                    val isOutboundMealSelected = outboundLegSsrs.values.any { ssrList ->
                        ssrList.size > 0
                    }

                    // The inbound leg is only looked at when nothing was selected on the outbound leg
                    val inboundLegSsrs = if (isOutboundMealSelected) {
                        emptyMap()
                    } else {
                        addOnsService.selectedAddOns.legSsrsMap
                            .filterKeys { it == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey }
                    }

                    val isInboundMealSelected = inboundLegSsrs.values.any { ssrList ->
                        ssrList.size > 0
                    }

                    if (isOutboundMealSelected || isInboundMealSelected) {
                        // freeMealLegKey keeps its value across legs, while freeMealSsr and
                        // mealLegKey are reset for each leg.
                        var freeMealLegKey = ""

                        addOnsService.selectedAddOns.legSsrsMap.forEach { entry ->
                            var freeMealSsr: SelectedSsr? = null
                            var mealLegKey = ""
                            entry.value.forEach { ssr ->
                                if (isOutboundMealSelected) {
                                    outboundLegSsrs.forEach { mealLegKey = it.key }
                                } else if (isInboundMealSelected) {
                                    inboundLegSsrs.forEach { mealLegKey = it.key }
                                }
                                if (ssr.ssrCode == freeMealCode && entry.key == mealLegKey) {
                                    freeMealLegKey = entry.key
                                    freeMealSsr = ssr
                                }
                            }

                            // When the free meal code was selected on a leg other than the one
                            // this adapter shows, every meal free for this passenger is removed
                            // from itemList. Example: a free meal selected on outbound L1 while
                            // the adapter shows L2 drops L2's zero-priced meals; when L1 is shown,
                            // itemList is left whole. Removals persist in the field across calls.
                            if (freeMealSsr != null && selectedLegKey != freeMealLegKey) {
                                val updatedList = itemList.filter {
                                    val availability = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                                    availability?.price == 0.0
                                }
                                if (updatedList.isNotEmpty()) {
                                    updatedList.forEach { item ->
                                        itemList.remove(item)
                                    }
                                }
                            }
                        }
                    }
                }
                // The count is that of availList, the de-duplicated list onBindViewHolder reads.
                availList = itemList.distinctBy { it.mealCard.mssrCode }.sortedByDescending { it.mealCard.isSelected }
                return availList!!.size
            } else {
                // Non-direct channel: zero-priced meals for this passenger are taken out. The cast
                // keeps the same list object stored in availMeals, so removing from newList
                // changes that stored list as well.
                val list = availMeals[addOnsService.selectedLegKey]?.filter {
                    val availability = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                    availability?.price == 0.0
                }

                val newList = availMeals[addOnsService.selectedLegKey] as ArrayList

                list?.forEach { s ->
                    newList.remove(s)
                }
                availList = newList.distinctBy { it.mealCard.mssrCode }.sortedByDescending { it.mealCard.isSelected }
                return availList!!.size
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // viewFilter is reset first because rows are recycled; markSelectionHandling shows it
        // again when the selection is full.
        holder.binding.viewFilter.visibility = View.INVISIBLE
        // This rewrites the adapter's fareType field, so later getItemCount and getPremiumData
        // calls see "PREMIUM" in place of "HF"; both values sit in the same checks, so the branch
        // taken stays the same.
        when (fareType) {
            "HF", "PREMIUM" -> {
                fareType = "PREMIUM"
            }
        }

        // Positions past the end of availList leave the row's views untouched.
        if (position < this.availList?.size ?: 0) {
            // A meal row shows only when its available count covers every passenger and it is
            // inventory controlled; a null count counts as 0, so with three passengers and two
            // available the row is hidden.
            if ((this.availList?.get(position)?.mealSsr?.available
                    ?: 0) >= passengerList.size && availList?.get(position)?.mealSsr?.inventoryControlled == true
            ) {
                val meal = availList?.get(position)
                val imgMeal = holder.binding.imgMeal
                meal?.let { it ->
                    if (it.mealCard.mealsImage == null)
                        imgMeal.load(R.drawable.img_error) {
                            scale(Scale.FIT)
                        }
                    else
                        imgMeal.load(Utils.aemImageUrl(it.mealCard.mealsImage)) {
                            scale(Scale.FIT)
                        }

                    // Cards flagged as old meals (the string "true") are hidden unless already
                    // selected, so an existing selection stays visible.
                    if (it.mealCard.isOldMeal == "true" && !it.mealCard.isSelected) {
                        holder.binding.temptingMealsItems.visibility = View.GONE

                    } else {
                        holder.binding.temptingMealsItems.visibility = View.VISIBLE

                    }
                    holder.binding.txtMealName.text = it.mealCard.mealsTitle
                    holder.binding.txtMealDesc.text = it.mealCard.mealsDesc
                    holder.binding.txtMealMsg.text = it.mealCard.mealsMsg
                    holder.binding.imgVegNonVegMeal.load(Utils.aemImageUrl(it.mealCard.mealsCategory)) {
                        scale(Scale.FIT)
                        error(R.drawable.img_error)
                    }

                    // Sets the border, tick, filter and click handlers for this meal from the
                    // selection state.
                    markSelectionHandling(holder, it, position)

                    val price =
                        it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                    val ll = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
                    price?.let { pp ->
                        holder.binding.txtPrize.text =
                            Utils.fareStringCreation(context, pp, false, true, false)
                        // No meal is selected on this leg yet.
                        if ((ll?.size ?: 0) == 0) {
                            // For the listed fare types only the passenger's price is shown; for
                            // the others, txtFinalPrize with "0" and viewLine appear beside the
                            // price only when the leg has default SSRs.
                            if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType== FareType.VISTA_VIP.toString()) {
                                holder.binding.txtPrize.text =
                                    Utils.fareStringCreation(context, pp, false, true, false)
                            } else {
                                holder.binding.txtFinalPrize.visibility = View.GONE
                                holder.binding.viewLine.visibility = View.GONE
                                if ((addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]?.size
                                        ?: 0) > 0
                                ) {
                                    holder.binding.txtFinalPrize.visibility = View.VISIBLE
                                    holder.binding.viewLine.visibility = View.VISIBLE
                                    // price2 repeats the lookup that produced the non-null pp, so
                                    // the !! holds.
                                    val price2 =
                                        it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price

                                    val priceStr = Utils.fareStringCreation(
                                        context,
                                        price2!!,
                                        false,
                                        true,
                                        false
                                    )

                                    holder.binding.txtFinalPrize.text = "0"
                                    holder.binding.txtPrize.text = priceStr
                                } else {
                                    holder.binding.txtPrize.text =
                                        Utils.fareStringCreation(context, pp, false, true, false)
                                }
                            }
                        } else {
                            // A selection exists on this leg.
                            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.let { l ->
                                if ((addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size
                                        ?: 0) > 0
                                ) {
                                    // The listed fare types use the two-argument
                                    // fareStringCreation call instead of the five-argument form
                                    // used elsewhere.
                                    if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString()) {
                                        holder.binding.txtPrize.text =
                                            Utils.fareStringCreation(context, pp)
                                    } else {
                                        val qq =
                                            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
                                        val ww =
                                            addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]
                                        // When both the selection and the default SSRs for the leg
                                        // are non-empty, "0" and viewLine appear only on the row
                                        // whose code equals the first selected SSR. Example:
                                        // selection [M3] with defaults present shows "0" on M3's
                                        // row and hides it on the others.
                                        if (qq != null && qq.size > 0 && ww != null && ww.size > 0) {
                                            val nn = qq[0]
                                            if (nn.ssrCode == it.mealSsr.ssrCode) {
                                                holder.binding.txtFinalPrize.visibility = View.VISIBLE
                                                holder.binding.viewLine.visibility = View.VISIBLE
                                                holder.binding.txtFinalPrize.text = "0"

                                            } else {
                                                holder.binding.txtFinalPrize.visibility = View.GONE
                                                holder.binding.viewLine.visibility = View.GONE
                                            }
                                            holder.binding.txtPrize.text =
                                                Utils.fareStringCreation(
                                                    context,
                                                    pp,
                                                    false,
                                                    true,
                                                    false
                                                )
                                        } else {
                                            holder.binding.txtPrize.text =
                                                Utils.fareStringCreation(
                                                    context,
                                                    pp,
                                                    false,
                                                    true,
                                                    false
                                                )
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } else holder.binding.temptingMealsItems.visibility = View.GONE
        }
    }

    /**
     * In the selected case with a selection list for the leg, a late meal, or the free meal while
     * the freeMeal flag is on, gets the border without the tick, so the tick's remove handler
     * cannot be reached. With at most two selections the tick shows; with more, the row keeps its
     * previous look. With no selection list, an upgradable SSR on the leg gives the border without
     * the tick. The let block ends in Unit, so the elvis branch runs only when the leg has no
     * selection list.
     */
    private fun markUISelection(holder: ViewHolder, selectionStatus: Boolean, position: Int) {
        if (selectionStatus) {
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.let { it1 ->
                val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items
                    .responsivegrid.items.passenger_informatio.addOns.freeMealCode
                // isFreeMeal can hold only at position 0, so it compares the first selected SSR
                // with the CMS free meal code.
                val isFreeMeal = if (position == 0 && it1.size > 0 && it1[position].ssrCode == freeMealCode) {
                    true
                } else {
                    false
                }
                if (addOnsViewModel.lateMeal || (addOnsViewModel.freeMeal && isFreeMeal)) {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
                } else if (2 >= it1.size) {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.VISIBLE
                    holder.binding.txtViewMore.visibility = View.GONE
                } else {
                    // Do nothing
                }
            } ?: addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
                ?.let {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
                }
        } else {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.fare_rectangle)
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.txtViewMore.visibility = View.VISIBLE
        }
    }

    /**
     * An upgradable SSR matching this card wins, and its row is selected with no click handler.
     * With no upgradable SSR, an included bundle SSR for this leg does the same; an upgradable SSR
     * that does not match skips the bundle check. Next, a card in the passenger's selection for
     * the leg is selected, and tapping its tick resets the price text, unselects the row and runs
     * navigationRemoveCallBack.
     */
    private fun markSelectionHandling(
        holder: ViewHolder,
        availMeal: AvailMealSsrs,
        position: Int
    ) {
        // A recycled row first drops the add handler of the meal it showed before; selected rows
        // set none.
        holder.binding.root.setOnClickListener(null)
        if (upgradableSsr != null) {
            if (availMeal.mealCard.mssrCode == upgradableSsr!!.ssrCode) {
                // The zero price text is set only when the passenger has no selection list for
                // this leg.
                if (addOnsService.selectedPassenger.modifiedSelectedAddons.legSsrsMap[addOnsService.selectedLegKey] == null)
                    holder.binding.txtPrize.text =
                        Utils.fareStringCreation(context, 0.0, false, true, false)
                markUISelection(holder, true, position)
                return
            }
        } else if (includedSsr != null) {
            if (upgradableSsr == null) {
                if (availMeal.mealCard.mssrCode == includedSsr?.ssrCode && (includedSsr?.legSsrs?.get(
                        0
                    ) as BundleLegSsr).legKey == addOnsService.selectedLegKey
                ) {
                    markUISelection(holder, true, position)
                    return
                }
            }
        }
        // The selection is read from the passenger's modifiedSelectedAddons, while the bundle
        // check in the click handler reads selectedAddOns.
        val selectedMealList =
            addOnsService.selectedPassenger.modifiedSelectedAddons.legSsrsMap[addOnsService.selectedLegKey]
        val selectedMeal = selectedMealList?.firstOrNull { s ->
            s.ssrCode == availMeal.mealSsr.ssrCode
        }
        selectedMeal?.let {
            markUISelection(holder, true, position)
            holder.binding.imgSelected.setOnClickListener { _ ->
                holder.binding.txtPrize.text =
                    Utils.fareStringCreation(context, it.price, false, true, false)
                markUISelection(holder, false, position)
                navigationRemoveCallBack()
            }
            holder.binding.viewFilter.visibility = View.INVISIBLE

            return
        }
        // Unselected rows with a selection list add a meal on tap only while the tick is hidden
        // and the list is below its limit: empty when a bundle pack is chosen for the journey,
        // fewer than two otherwise. Example: with no pack and one meal selected, a tap adds a
        // second; at two, viewFilter shows and taps do nothing. The let ends in Unit, so the elvis
        // branch runs only when there is no selection list.
        markUISelection(holder, false, position)
        selectedMealList?.let {
            holder.binding.root.setOnClickListener {
                if(addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]!=null){
                    if (!holder.binding.imgSelected.isShown){
                        if(selectedMealList.size<1){
                            addMeal(availMeal)
                        }
                    }
                }else{
                    if (selectedMealList.size < 2) {
                        if (!holder.binding.imgSelected.isShown) {
                            addMeal(availMeal)
                        }
                    }
                }
            }
            if (selectedMealList.size == 2) {
                holder.binding.viewFilter.visibility = View.VISIBLE
            } else {
                holder.binding.viewFilter.visibility = View.INVISIBLE
            }
        } ?: holder.binding.root.setOnClickListener {
            // With no selection list and fare type "PREMIUM", the passenger's price on this meal
            // is set to 0.0 before adding, which changes the shared availability object that later
            // binds read.
            if (selectedMealList == null && fareType == "PREMIUM") {
                if (!holder.binding.imgSelected.isShown) {
                    availMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price =
                        0.0
                }
            }
            addMeal(availMeal)
        }
    }

    /**
     * Re-reads the service fields in the same order as construction, rebuilds availList through
     * getPremiumData and sortList, and then redraws all rows. Call it after the service's
     * selection state changes; selectedLegKey keeps its construction value.
     */
    fun updateSelections() {
        availMeals = addOnsService.availAddOns.mealSsrList
        includedSsr =
            addOnsService.availAddOns.bundleSsrList.firstOrNull {
                it.bundleDdata.bundleCode == addOnsService.selectedPassenger.modifiedSelectedAddons.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
            }?.bundleDdata?.pricesByJourney?.get(
                addOnsService.selectedJourneyKey
            )?.prices?.get(0)?.includedSsrs?.firstOrNull {
                addOnsService.temptingMealItems.map {
                    it.mssrCode
                }.contains(it.ssrCode)
            }
        upgradableSsr = addOnsService.selectedPassenger.modifiedSelectedAddons
            .legUpgradableSsrsMap[addOnsService.selectedLegKey]
        availItemList = availMeals[addOnsService.selectedLegKey]
        getPremiumData()
        sortList()
        notifyDataSetChanged()
    }

    /**
     * Writes isSelected onto the shared meal cards, then sets availList to the de-duplicated list
     * with selected cards first. With an upgradable SSR, a card is selected when its code is
     * contained in that SSR's code, a containment test rather than equality. Otherwise a card is
     * selected when any SSR in the passenger's leg selection has an equal code, and a null
     * selection selects nothing. An exception is printed and leaves availList as it was.
     */
    private fun sortList() {
        var availMealSsr: SelectedSsr? = null
        var temptingSsr: List<SelectedSsr>? = ArrayList()
        if (upgradableSsr != null)
            availMealSsr =
                addOnsService.selectedPassenger.modifiedSelectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        else
            temptingSsr =
                addOnsService.selectedPassenger.modifiedSelectedAddons.legSsrsMap[addOnsService.selectedLegKey]
        try {
            availItemList?.forEach { availMeal ->
                if (availMealSsr != null)
                    availMeal.mealCard.isSelected =
                        availMealSsr.ssrCode.contains(availMeal.mealCard.mssrCode)
                else
                    availMeal.mealCard.isSelected =
                        temptingSsr?.map { it.ssrCode }?.any { ssrCode ->
                            ssrCode == availMeal.mealCard.mssrCode
                        } == true
            }
            availList =
                availItemList?.distinctBy { it.mealCard.mssrCode }?.sortedByDescending { it.mealCard.isSelected }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the meal to the service's makeVirtualMealSelection and then runs navigationCallBack so
     * the host can react.
     */
    private fun addMeal(meal: AvailMealSsrs) {
        addOnsService.makeVirtualMealSelection(meal)
        navigationCallBack()
    }

    private fun removeMeal(meal: AvailMealSsrs) {

        addOnsService.makeVirtualMealSelection(meal)
        navigationCallBack()
    }


    /**
     * Applies only to the listed fare types and otherwise leaves availItemList as it is. It
     * empties availItemList and availList first, so a leg without meals leaves both empty. It then
     * follows the same steps as the premium-like branch of getItemCount and stores the result in
     * both fields. Its isSelected sort uses values from the previous sortList run, and sortList
     * re-sorts right after it in init and updateSelections.
     */
    private fun getPremiumData() {
        if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString()) {
            this.availItemList = arrayListOf()
            this.availList = arrayListOf()
            val premiumList = ArrayList<AvailMealSsrs>()
            val premiumList2 = ArrayList<AvailMealSsrs>()
            availMeals[addOnsService.selectedLegKey]?.forEach {
                premiumList2.add(it)
            }
            val legSsrsList = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
            legSsrsList?.forEach { s ->
                temptingMealsItems.forEach { c ->
                    if (c.mssrCode == s.ssrCode) {
                        val ll = availMeals[addOnsService.selectedLegKey]?.firstOrNull { lp ->
                            lp.mealSsr.ssrCode == s.ssrCode && s.price == 0.0
                        }
                        val tt = premiumList2.firstOrNull { b ->
                            b.mealSsr.ssrCode == s.ssrCode
                        }
                        if (ll == null && tt == null) {
                            premiumList2.add(
                                AvailMealSsrs(
                                    s.ssr!!,
                                    c
                                )
                            )
                        }
                    }
                }
            }
            // This writes into the same availMeals map as getItemCount, so whichever of the two
            // runs later starts from the rebuilt list.
            availMeals[addOnsService.selectedLegKey] = premiumList2
            var k = addOnsService.selectedLegKey
            var x = 0
            var y = 0
            addOnsService.selectedJourney.segments.forEach { l ->
                if ((addOnsService.selectedAddOns.legSsrsMap[l.legs[0].legKey]?.size
                        ?: 0) > 0
                ) {
                    addOnsService.selectedAddOns.legSsrsMap[l.legs[0].legKey]?.forEach { ss ->
                        if (ss.price == 0.0) {
                            y += 1
                        }
                    }
                    k = addOnsService.selectedLegKey
                    x++
                }
            }
            if (x > 0 && y >= 1) {
                availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                    if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) > 0.0
                    ) {
                        premiumList.add(k)
                    }
                }
                if ((addOnsService.selectedAddOns.legSsrsMap[k]?.size ?: 0) > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[k]?.forEach { ss ->
                        val st =
                            availMeals[addOnsService.selectedLegKey]?.firstOrNull { it.mealSsr.ssrCode == ss.ssrCode }
                        val kk = premiumList.firstOrNull { it.mealSsr.ssrCode == st?.mealSsr?.ssrCode }
                        kk?.let {
                            premiumList.remove(it)
                        }
                        if (st != null) {
                            premiumList.add(st)
                        }
                    }
                }
            } else {
                availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                    if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        premiumList.add(k)
                    }
                }
                if (premiumList.size == 0) {
                    availMeals[addOnsService.selectedLegKey]?.forEach { k ->
                        if ((k.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            premiumList.add(k)
                        }
                    }
                }
            }
            availItemList =
                premiumList.distinctBy { p -> p.mealCard.mssrCode }.sortedByDescending { p -> p.mealCard.isSelected }
            this.availList = availItemList
        }
    }
}
