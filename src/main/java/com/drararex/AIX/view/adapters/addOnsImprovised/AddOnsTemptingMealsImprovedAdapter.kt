/*
 * Adapter for the meal-card list of the leg and passenger currently chosen in
 * AddOnSelectionService. On construction it reads the leg's available meal SSRs, narrows them for
 * premium-type fares in getPremiumData, finds the bundle-included and upgradable SSRs, and then
 * runs sortList to set each card's isSelected flag and move selected cards first. getItemCount
 * recomputes the list each time it is asked; for other fares it also prunes itemList and rebuilds
 * availList, which onBindViewHolder reads by position. Row clicks add or remove meals through the
 * service and then run the callbacks. After selections change, updateSelections repeats the setup
 * steps in the same order and rebinds every row.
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
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.RecyclerTemptingMealsItemsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.IncludedSsr
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel

/**
 * navigationCallBack runs after a meal is added and navigationRemoveCallBack runs before a meal is
 * removed; itemList is the source list for fares outside the premium group, and getItemCount
 * removes entries from it.
 */
class AddOnsTemptingMealsImprovedAdapter(
    private val addOnsService: AddOnSelectionService,
    private val navigationCallBack: () -> Unit,
    var fareType:String? = null,
    val navigationRemoveCallBack:
        () -> Unit,
    var temptingMealsItems: List<MealsCard>,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: AddOnsViewModel,
    private val cmsRepository: CmsRepository,
    private var itemList: ArrayList<AvailMealSsrs> = ArrayList(),

) :
    RecyclerView.Adapter<AddOnsTemptingMealsImprovedAdapter.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder and used for price text and meal removal, so it is only
     * usable once the first holder exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Keyed by leg key; the premium filters write the filtered list for the selected leg back into
     * this map.
     */
    private var availMeals: MutableMap<String, List<AvailMealSsrs>>
    /**
     * Captured once at construction; the rest of the class reads addOnsService.selectedLegKey
     * live, and this copy is used only in the free-meal check of getItemCount.
     */
    private val selectedLegKey:String
    /**
     * Cards whose isSelected flag sortList sets; for premium fares this becomes the same list as
     * availList.
     */
    private var availItemList:List<AvailMealSsrs>? = null
    /**
     * The list that rows are bound from by position, with selected cards ordered first.
     */
    private var availList:List<AvailMealSsrs>? = mutableListOf()
    /**
     * The first included SSR of the chosen bundle whose code is one of the tempting meal codes.
     */
    private var includedSsr: IncludedSsr? = null
    /**
     * The leg's upgradable meal, which is shown as selected and gets no add handler.
     */
    private var upgradableSsr: SelectedSsr? = null

    /**
     * availMeals must be set before availItemList and before getPremiumData, because both read the
     * selected leg's entry from it.
     */
    init {
        availMeals = addOnsService.availAddOns.mealSsrList
        selectedLegKey = addOnsService.selectedLegKey
        availItemList =  availMeals[addOnsService.selectedLegKey]
        availList = availItemList
        getPremiumData()

        // Picks the first bundle whose bundleCode equals the pssrCode of the pack chosen for the
        // selected journey.
        val bundleDetails = addOnsService.availAddOns.bundleSsrList
            .firstOrNull { item ->
                item.bundleDdata.bundleCode == addOnsService.selectedAddOns
                    .bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
            }

        // Only the first price entry of the selected journey is searched for included SSRs.
        includedSsr = bundleDetails?.bundleDdata
            ?.pricesByJourney?.get(addOnsService.selectedJourneyKey)
            ?.prices?.get(0)?.includedSsrs
            ?.find { ssr ->
                ssr.ssrCode in addOnsService.temptingMealItems.map { it.mssrCode }
            }


        // In the MANAGE flow the upgradable meal comes from the selected passenger's own add-ons;
        // otherwise it comes from the shared selectedAddOns.
        upgradableSsr = if (AppState.navFlow == NavigationFlow.MANAGE) {
            addOnsService.selectedPassenger.selectedAddons
                .legUpgradableSsrsMap[addOnsService.selectedLegKey]
        } else {
            addOnsService.selectedAddOns
                .legUpgradableSsrsMap[addOnsService.selectedLegKey]
        }

        // Runs last, so the isSelected flags and the ordering match the current selection before
        // the first bind.
        sortList()

    }

    class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnsTemptingMealsImprovedAdapter.ViewHolder {
        /**
         * Saved here so that price formatting and removal calls in the bind and click code have a
         * Context.
         */
        context = parent.context
        return ViewHolder(
            RecyclerTemptingMealsItemsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * RecyclerView calls this often, and every call repeats the filtering below, including the
     * write into availMeals and the removals from itemList. The premium branch returns only a
     * size; the rows it counts come from getPremiumData, which runs the same filter and stores the
     * result.
     */
    override fun getItemCount():Int {
        // The premium group is matched on the raw codes "HF", "PREMIUM" and "VV" as well as on the
        // VISTA_VIP enum name.
        if (fareType == "HF"  || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString()) {
            val mealList = temptingMealsItems
            val availItemsPre = ArrayList<AvailMealSsrs>()

            // Iterate through availMeals and populate items
            availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                availItemsPre.add(ssrs)
            }

            // Check for selected SSRs and match with temptingMealItems
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.forEach { ssr ->
                mealList.forEach {
                    // A selected SSR on this leg that matches a tempting card can be added as a
                    // new AvailMealSsrs built from ssr.ssr and the card; ssr.ssr must be non-null
                    // here.
                    if (it.mssrCode == ssr.ssrCode) {
                        val existingSsr = availMeals[addOnsService.selectedLegKey]?.find { avail ->
                            avail.mealSsr.ssrCode == ssr.ssrCode && ssr.price == 0.0
                        }

                        // Check if SSR already exists in availItemsPre
                        val existingAvailItem = availItemsPre.find { avail ->
                            avail.mealSsr.ssrCode == ssr.ssrCode
                        }

                        // availItemsPre already holds every available entry for the leg, so only
                        // codes missing from that list are added. For example, a selected code "X"
                        // that is absent from the available list is appended, while an available
                        // "Y" is never duplicated.
                        if (existingSsr == null && existingAvailItem == null) {
                            availItemsPre.add(AvailMealSsrs(ssr.ssr!!, it))
                        }
                    }
                }
            }

            // Stores the merged list as the leg's available meals, so later reads of availMeals
            // see the appended selected SSRs.
            availMeals[addOnsService.selectedLegKey] = availItemsPre

            var withFreeMealSelection = false
            var selectedFreeLegKey = addOnsService.selectedLegKey
            var countFreeMeal = 0

            // Counts zero-priced selections across the first leg of every segment in the journey.
            // With segment A holding one free meal and segment B one paid meal, countFreeMeal is 1
            // and the paid-only branch is taken.
            addOnsService.selectedJourney.segments.forEach { segment ->
                if (addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey]?.size ?: 0 > 0) {
                    // Increment countFreeMeal and set selectedLegKey for free meals found
                    addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey]?.forEach { ssr ->
                        if (ssr.price == 0.0) {
                            countFreeMeal++
                        }
                    }
                    // Always set to the currently selected leg, whichever segment matched.
                    selectedFreeLegKey = addOnsService.selectedLegKey
                    withFreeMealSelection = true
                }
            }

            // Once any free meal is chosen on the journey, only meals with a positive price for
            // the selected passenger are listed. A meal with no availability entry for that
            // passenger counts as price 0.0 and is left out.
            if (withFreeMealSelection && countFreeMeal >= 1) {
                val finalMealList = ArrayList<AvailMealSsrs>()
                availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                    if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                        finalMealList.add(ssrs)
                    }
                }

                // Each meal already selected on the leg is moved to the end of the list as its
                // availMeals entry, so a selected free meal stays visible next to the paid ones.
                if (addOnsService.selectedAddOns.legSsrsMap[selectedFreeLegKey]?.size ?: 0 > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[selectedFreeLegKey]?.forEach { ssr ->
                        val existingAvailItem = availMeals[addOnsService.selectedLegKey]?.find { avail ->
                            avail.mealSsr.ssrCode == ssr.ssrCode
                        }
                        val existingSsr = finalMealList.find { avail ->
                            avail.mealSsr.ssrCode == existingAvailItem?.mealSsr?.ssrCode
                        }
                        if (existingSsr != null) {
                            finalMealList.remove(existingSsr)
                        }
                        if (existingAvailItem != null) {
                            finalMealList.add(existingAvailItem)
                        }
                    }
                }


                // distinctBy keeps the first card for each mssrCode, and the stable descending
                // sort on isSelected puts selected cards first without reordering within each
                // group.
                return finalMealList.distinctBy { it.mealCard.mssrCode }.filter { it.mealCard.isOldMeal != "true"  }.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected }).size
            } else {
                // With no free meal chosen, the free meals are listed. Meals priced 0, 0 and 350
                // give two rows; if the leg has only 350 and 400, the fallback lists both paid
                // meals.
                val finalMealList = ArrayList<AvailMealSsrs>()
                availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                    if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) == 0.0) {
                        finalMealList.add(ssrs)
                    }
                }

                if (finalMealList.size == 0) {
                    availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                        if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                            finalMealList.add(ssrs)
                        }
                    }
                }

                return finalMealList.distinctBy { it.mealCard.mssrCode }.filter { it.mealCard.isOldMeal != "true" }.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected }).size
            }
        }else {
            // The meal code that the CMS passenger-info model marks as the free meal.
            val freeMealCode =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode

            // Free-priced meals for the passenger other than the CMS free meal code.
            val txtFreeMeal = availMeals[addOnsService.selectedLegKey]?.filter {
                it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price == 0.0 && it.mealSsr.ssrCode != freeMealCode
            }

            // Only two-segment journeys get the cross-segment check below.
            val segments = addOnsViewModel.selectedJourney.value?.segments ?: emptyList()
            if (segments.size == 2) {
                // Selections keyed by the first leg of the first segment.
                val segmentAddOns = addOnsService.selectedAddOns.legSsrsMap.filterKeys { legKey ->
                    addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey == legKey
                }

                val segmentLegKey1 = segmentAddOns.values.filter {
                    it.size > 0
                }

                // The second segment's first leg is looked up only when the first segment has no
                // non-empty selection list.
                val segmentAddOns2 = if (segmentLegKey1.isEmpty()) {
                    addOnsService.selectedAddOns.legSsrsMap.filterKeys { legKey ->
                        addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey == legKey
                    }
                } else {
                    emptyMap()
                }

                val segmentLegKey2 = segmentAddOns2.values.filter {
                    it.size > 0
                }

                // When exactly one segment holds selections, every leg in the map is scanned for
                // the CMS free meal on that segment's leg key.
                if (segmentLegKey1.isNotEmpty() || segmentLegKey2.isNotEmpty()) {
                    var curSegmentLegKey = ""

                    addOnsService.selectedAddOns.legSsrsMap.forEach {
                        var isFreeTxtMeal: SelectedSsr? = null
                        // Takes the key of the single entry in the matching segment map, which is
                        // the segment that holds selections.
                        var prevSegmentLegKey = ""

                        it.value.forEach { ssr ->
                            if (segmentLegKey1.isNotEmpty()) {
                                segmentAddOns.forEach {
                                    prevSegmentLegKey = it.key
                                }
                            } else if (segmentLegKey2.isNotEmpty()) {
                                segmentAddOns2.forEach {
                                    prevSegmentLegKey = it.key
                                }
                            }

                            // curSegmentLegKey is declared outside the map loop, so it keeps the
                            // matching leg key for later map entries.
                            if (ssr.ssrCode == freeMealCode && it.key == prevSegmentLegKey) {
                                curSegmentLegKey = it.key
                                isFreeTxtMeal = ssr
                            }
                        }

                        // If the free meal sits on another leg, every zero-priced option is
                        // removed from itemList. For example, with the free meal on leg A and this
                        // adapter on leg B, B's free options disappear.
                        if (isFreeTxtMeal != null && selectedLegKey != curSegmentLegKey) {
                            val removeOption = ArrayList<AvailMealSsrs>()
                            itemList.forEach { ssrs ->
                                if (ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price == 0.0) {
                                    removeOption.add(ssrs)
                                }
                            }

                            if (removeOption.isNotEmpty()) {
                                removeOption.forEach {
                                    itemList.remove(it)
                                }
                            }
                        }
                    }
                }
            }

            // For these fares the rows are rebuilt from itemList with the same de-duplication,
            // old-meal filter and selected-first order each time the count is read.
            this.availList = itemList
            if (itemList != null) {
                val availList =
                    itemList.distinctBy { it.mealCard.mssrCode }.filter { it.mealCard.isOldMeal != "true" }.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected })
                this.availList = availList
            }

            return this.availList!!.size
        }
    }

    /**
     * Holders are recycled, so the overlay is reset first and the row visibility is set again
     * further down on every path.
     */
    override fun onBindViewHolder(holder: AddOnsTemptingMealsImprovedAdapter.ViewHolder, position: Int) {
        holder.binding.viewFilter.visibility= View.INVISIBLE
        // "HF" is normalised to "PREMIUM" and written back into the field, which later fare checks
        // then see.
        if (fareType == "HF"  || fareType == "PREMIUM") {
            fareType = "PREMIUM"
        } else if (fareType == "EC"  || fareType == "ECONOMY") {
            fareType == "ECONOMY"
        } else if (fareType == "SME"  || fareType == "SM") {
            fareType == "SME"
        } else if (fareType == FareType.VISTA_VIP.toString()  || fareType == "VV") {
            fareType ==   FareType.VISTA_VIP.toString()
        }

        // A position outside availList leaves the holder unchanged.
        if (position < (availList?.size?: 0)) {
            // Old meals are collapsed to GONE but still take up a position in the count.
            if(availList?.get(position)?.mealCard?.isOldMeal == "true"){
                holder.binding.temptingMealsItems.visibility= View.GONE
                return
            }
            // A row is shown only when the meal is inventory-controlled and has at least one unit
            // per passenger. With three passengers and available = 2, the row is hidden.
            if( availList?.get(position)?.mealSsr?.available?: 0 >= passengerList.size &&
                availList?.get(position)?.mealSsr !=null &&  availList?.get(position)?.mealSsr!!.inventoryControlled){
            }else{
                holder.binding.temptingMealsItems.visibility= View.GONE
                return
            }

            val availableMeal = availList!![position]

             // The card image is loaded from its AEM URL, or the error drawable is used when no
             // image is set.
             if (availableMeal.mealCard.mealsImage != null) {


                holder.binding.imgMeal.load(Utils.aemImageUrl(availableMeal.mealCard.mealsImage)) {
                    scale(Scale.FIT)
                }
            } else {
                holder.binding.imgMeal.load(R.drawable.img_error) {
                    scale(Scale.FIT)
                }
            }

            // Sets VISIBLE on every other path, so a recycled row that was collapsed earlier
            // becomes visible again.
            if (availableMeal.mealCard.isOldMeal == "true" && !availableMeal.mealCard.isSelected
            ) {
                holder.binding.temptingMealsItems.visibility= View.GONE
            } else {
                holder.binding.temptingMealsItems.visibility= View.VISIBLE
            }

            holder.binding.txtMealName.text = availableMeal.mealCard.mealsTitle
            holder.binding.txtMealDesc.text = availableMeal.mealCard.mealsDesc
            holder.binding.txtMealMsg.text = availableMeal.mealCard.mealsMsg

            // The veg or non-veg icon is loaded from the category URL, with the error drawable as
            // a fallback.
            holder.binding.imgVegNonVegMeal.load(Utils.aemImageUrl(availableMeal.mealCard.mealsCategory)) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }

            // The price line below runs after this call, so when the passenger has an availability
            // entry its price replaces whatever text this call wrote.
            markSelectionHandling(holder, availableMeal)

            // The price text is set only when the passenger has an availability entry; otherwise
            // txtPrize keeps its current text.
            availableMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.let {
                holder.binding.txtPrize.text =
                    Utils.fareStringCreation(
                        context,
                        ( availableMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.price)
                    )
            }
        }

    }

    /**
     * For a selected row both blocks can apply and the later one decides the tick. An upgradable
     * meal plus one selected meal ends with the tick visible. If neither block applies, the views
     * keep their previous state.
     */
    private fun markUISelection(holder: ViewHolder, selected: Boolean) {
        if (selected) {
            if(addOnsService.selectedAddOns.legUpgradableSsrsMap.get(addOnsService.selectedLegKey)!=null){
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
            }

            // Applies when the leg's selection list exists and holds at most two meals.
            if( addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size != null && 2 >=
                addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]!!.size){
                holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                holder.binding.imgSelected.visibility = View.VISIBLE
                holder.binding.txtViewMore.visibility = View.GONE
            }
        } else {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_gray_border)
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.txtViewMore.visibility = View.VISIBLE
        }
    }

    private fun markSelectionHandling(holder: ViewHolder, availMealSsrs: AvailMealSsrs
    ) {
        // The upgradable meal shows as selected and its price as zero while the passenger has no
        // meals on this leg; it gets no click handler here, so a recycled row first drops the add
        // handler of the meal it showed before.
        holder.binding.root.setOnClickListener(null)
        // The upgradable SSR is matched by the card's mssrCode. The zero price is written only
        // when the passenger's own list for the leg is null, not when it is empty.
        if (upgradableSsr!=null && availMealSsrs.mealCard.mssrCode == upgradableSsr!!.ssrCode) {
            if(addOnsService.selectedPassenger.selectedAddons.legSsrsMap[addOnsService.selectedLegKey] ==null) {
                holder.binding.txtPrize.text = Utils.fareStringCreation(
                    context,
                    0.0
                )
            }
            markUISelection(holder, true)
            return
        }

        // Selection is checked by ssrCode against the shared selectedAddOns list for the live leg
        // key.
        val passenger = addOnsService.selectedPassenger
        val legKey = addOnsService.selectedLegKey
        val meals = addOnsService.selectedAddOns.legSsrsMap[legKey]
        val isMealSelected = meals?.firstOrNull { it.ssrCode == availMealSsrs.mealSsr.ssrCode }

        // A selected row keeps the root click cleared above, so only the tick removes the meal;
        // the remove callback runs before the service call.
        if (isMealSelected!=null) {
            markUISelection(holder, true)
            holder.binding.imgSelected.setOnClickListener {
                navigationRemoveCallBack()
                addOnsService.removeLegMealAddOn(isMealSelected, context)
            }
            holder.binding.viewFilter.visibility= View.INVISIBLE
        } else {
            markUISelection(holder, false)

            // A non-null list, even an empty one, means the leg already has a selection entry.
            if (meals != null) {
                holder.binding.root.setOnClickListener {
                    // With a bundle pack chosen for the journey, a meal can be added only while
                    // the leg has none, which allows one meal at most.
                    if (
                        addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey] != null) {

                        // isShown also requires the tick's ancestors to be visible, so the check
                        // follows the rendered state.
                        if (!holder.binding.imgSelected.isShown) {
                            if (meals.size < 1) {
                                addMeal( availMealSsrs)
                            }
                            return@setOnClickListener
                        }
                    }

                    // Without a bundle pack, up to two meals are allowed per leg.
                    if (meals.size < 2) {
                        if (!holder.binding.imgSelected.isShown) {
                            addMeal(availMealSsrs)
                        }
                    }
                }

                // The overlay covers unselected rows once two meals are chosen, the same cap that
                // the click check enforces.
                if (meals.size == 2) {
                    holder.binding.viewFilter.visibility = View.VISIBLE
                } else {
                    holder.binding.viewFilter.visibility= View.INVISIBLE
                }
            } else {
                // meals is the value captured at bind time, so the null check inside the click
                // reflects the state when the row was bound.
                holder.binding.root.setOnClickListener {
                    if (meals == null && fareType =="HF") {
                        if (!holder.binding.imgSelected.isShown) {
                            // Sets the passenger's availability price to zero on the shared object
                            // before the selection is made.
                            availMealSsrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price = 0.0
                        }
                    }
                    addMeal( availMealSsrs)
                }
            }
        }
    }

    private fun addMeal( availMealSsrs: AvailMealSsrs) {
        // The service records the selection first, then the callback runs.
        addOnsService.makeVirtualMealSelection( availMealSsrs)
        navigationCallBack.invoke()
    }

    private fun removeMeal( availMealSsrs: AvailMealSsrs) {
        // Uses the same service call and callback as addMeal.
        addOnsService.makeVirtualMealSelection( availMealSsrs)
        navigationCallBack.invoke()
    }

    /**
     * Call this after the service's selection changes. Here upgradableSsr is always read from
     * selectedAddOns, even in the MANAGE flow. getPremiumData must run before sortList so the
     * flags land on the narrowed list, and notifyDataSetChanged then rebinds every row.
     */
    fun updateSelections() {
        this.availMeals = addOnsService.availAddOns.mealSsrList

        val bundleDetails = addOnsService.availAddOns.bundleSsrList
            .firstOrNull { item ->
                item.bundleDdata.bundleCode == addOnsService.selectedAddOns
                    .bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode
            }

        includedSsr = bundleDetails?.bundleDdata
            ?.pricesByJourney?.get(addOnsService.selectedJourneyKey)
            ?.prices?.get(0)?.includedSsrs
            ?.find { ssr ->
                ssr.ssrCode in addOnsService.temptingMealItems.map { it.mssrCode }
            }

        upgradableSsr = addOnsService.selectedAddOns
            .legUpgradableSsrsMap[addOnsService.selectedLegKey]
        availItemList =  availMeals[addOnsService.selectedLegKey]

        getPremiumData()
        sortList()
        notifyDataSetChanged()
    }

    /**
     * Flags come from the upgradable SSR when there is one; otherwise they come from the leg's
     * selected SSR codes, and a missing list clears every flag.
     */
    private fun sortList() {
        var markedSelected: List<SelectedSsr>?  = ArrayList()
        var markedUpgradableSelected: SelectedSsr? = null
        if (upgradableSsr !=null) {
            markedUpgradableSelected = addOnsService.selectedAddOns
                .legUpgradableSsrsMap[addOnsService.selectedLegKey]
        }else{
            markedSelected = addOnsService.selectedAddOns
                .legSsrsMap[addOnsService.selectedLegKey]
        }
        // An exception is printed and swallowed, and any flags set before it stay as they are.
        try {
            availItemList?.forEach {
                if(markedUpgradableSelected != null) {
                    it.mealCard.isSelected =markedUpgradableSelected.ssrCode.contains(it.mealCard.mssrCode)
                }else{
                    it.mealCard.isSelected =
                        markedSelected?.map { e -> e.ssrCode }?.contains(it.mealCard.mssrCode) == true
                }
            }

            // Reorders availList so selected cards come first; for premium fares its items are the
            // same objects flagged above.
            availList = availList?.distinctBy { it.mealCard.mssrCode }
                ?.filter { it.mealCard.isOldMeal != "true" }?.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For fares outside the premium group this does nothing and leaves availList and availItemList
     * as they are.
     */
    private fun getPremiumData(){
       if (fareType == "HF"  || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString()) {
           // Both lists are reset first, so a leg with no availMeals entry shows no rows.
           availItemList =  mutableListOf<AvailMealSsrs>()
           availList = mutableListOf()

           val mealList = temptingMealsItems
           val availItemsPre = ArrayList<AvailMealSsrs>()

           // Iterate through availMeals and populate items
           availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
               availItemsPre.add(ssrs)
           }

           // Check for selected SSRs and match with temptingMealItems
           addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.forEach { ssr ->
               mealList.forEach {
                   if (it.mssrCode == ssr.ssrCode) {
                       val existingSsr = availMeals[addOnsService.selectedLegKey]?.find { avail ->
                           avail.mealSsr.ssrCode == ssr.ssrCode && ssr.price == 0.0
                       }

                       // Check if SSR already exists in availItemsPre
                       val existingAvailItem = availItemsPre.find { avail ->
                           avail.mealSsr.ssrCode == ssr.ssrCode
                       }

                       if (existingSsr == null && existingAvailItem == null) {
                           availItemsPre.add(AvailMealSsrs(ssr.ssr!!, it))
                       }
                   }
               }
           }

           // This write into availMeals is the same one getItemCount repeats.
           availMeals[addOnsService.selectedLegKey] = availItemsPre

           var withFreeMealSelection = false
           var selectedFreeLegKey = addOnsService.selectedLegKey
           var countFreeMeal = 0

           addOnsService.selectedJourney.segments.forEach { segment ->
               if (addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey]?.size ?: 0 > 0) {
                   // Increment countFreeMeal and set selectedLegKey for free meals found
                   addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey]?.forEach { ssr ->
                       if (ssr.price == 0.0) {
                           countFreeMeal++
                       }
                   }
                   selectedFreeLegKey = addOnsService.selectedLegKey
                   withFreeMealSelection = true
               }
           }

           // This branch and the one below match the two cases in getItemCount: paid meals once a
           // free one is chosen, otherwise free meals with paid meals as the fallback.
           if (withFreeMealSelection && countFreeMeal >= 1) {
               val finalMealList = ArrayList<AvailMealSsrs>()
               availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                   if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                       finalMealList.add(ssrs)
                   }
               }

               if (addOnsService.selectedAddOns.legSsrsMap[selectedFreeLegKey]?.size ?: 0 > 0) {
                   addOnsService.selectedAddOns.legSsrsMap[selectedFreeLegKey]?.forEach { ssr ->
                       val existingAvailItem = availMeals[addOnsService.selectedLegKey]?.find { avail ->
                           avail.mealSsr.ssrCode == ssr.ssrCode
                       }
                       val existingSsr = finalMealList.find { avail ->
                           avail.mealSsr.ssrCode == existingAvailItem?.mealSsr?.ssrCode
                       }
                       if (existingSsr != null) {
                           finalMealList.remove(existingSsr)
                       }
                       if (existingAvailItem != null) {
                           finalMealList.add(existingAvailItem)
                       }
                   }
               }

               // Stored here instead of only being counted; this is the list onBindViewHolder
               // reads for premium fares.
               this.availList = finalMealList.distinctBy { it.mealCard.mssrCode }.filter { it.mealCard.isOldMeal != "true" }.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected })
               // Pointing availItemList at the same list lets sortList set flags on the exact
               // cards that are bound.
               this.availItemList = availList
           } else {
               val finalMealList = ArrayList<AvailMealSsrs>()
               availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                   if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) == 0.0) {
                       finalMealList.add(ssrs)
                   }
               }

               if (finalMealList.size == 0) {
                   availMeals[addOnsService.selectedLegKey]?.forEach { ssrs ->
                       if ((ssrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                           finalMealList.add(ssrs)
                       }
                   }
               }

               // The free-first result is stored in the same way as the paid-only branch above.
               this.availList =finalMealList.distinctBy { it.mealCard.mssrCode }.filter { it.mealCard.isOldMeal != "true" }.sortedWith(compareByDescending<AvailMealSsrs> { it.mealCard.isSelected })
               this.availItemList = availList
           }
       }


    }
}
