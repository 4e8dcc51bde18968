/*
 * A RecyclerView adapter that lists meal cards for the service's currently selected leg and
 * passenger, and turns a tap into a meal add or remove through AddOnSelectionService followed by
 * navigationCallBack. Construction and updateSelections find the bundle's included SSR and the
 * leg's upgradable SSR. For the fare types "HF", "PREMIUM", "VV", VISTA_VIP and "FS" they also
 * rebuild the list in getPremiumData, then sortList flags selected cards and moves them to the
 * front of availList. getItemCount recomputes the row count per fare type and can also rewrite
 * availList, itemList and the leg's entry in availMeals. onBindViewHolder reads availList by
 * position, loads images with Coil and sets prices, and markSelectionHandling and markUISelection
 * decide the selection styling and click handlers.
 */
package com.drararex.AIX.view.adapters.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTemptingMealsItemsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.IncludedSsr
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * Most lookups go through addOnsService live: selectedLegKey, selectedPassenger,
 * selectedJourneyKey and selectedAddOns. itemList defaults to an empty list and is read only in
 * the direct-channel branch of getItemCount, which removes entries from it in place.
 * temptingMealsItems supplies the MealsCard used to rebuild rows for selected SSRs that the leg's
 * meal list lacks.
 */
class ManageAddOnsTemptingMealsImprovedAdapter(
    internal val addOnsService: AddOnSelectionService,
    private val navigationCallBack: () -> Unit,
    var fareType: String? = null,
    var temptingMealsItems: List<MealsCard>,
    val navigationRemoveCallBack: () -> Unit,
    private val passengerList: List<PassengerDetails>,
    private val addOnsViewModel: AddOnsViewModel,
    private val cmsRepository: CmsRepository,
    private val checkInViewModel: CheckInViewModel,
    private var itemList: ArrayList<AvailMealSsrs> = arrayListOf()
) : RecyclerView.Adapter<ManageAddOnsTemptingMealsImprovedAdapter.ViewHolder>() {
    /**
     * This is set in onCreateViewHolder. Binding code reads it for fareStringCreation, which works
     * because RecyclerView always creates a holder before binding one.
     */
    internal lateinit var context: Context
    /**
     * This holds the map taken from addOnsService.availAddOns.mealSsrList, read at construction
     * and again in updateSelections. The premium paths store their rebuilt list back into it under
     * the selected leg key.
     */
    var availMeals: MutableMap<String, List<AvailMealSsrs>> = addOnsService.availAddOns.mealSsrList
    /**
     * The leg key is captured once at construction. Only the direct-channel companion check
     * compares against it, while every other lookup reads addOnsService.selectedLegKey each time.
     */
    private val selectedLegKey: String = addOnsService.selectedLegKey
    /**
     * This is set to null in onBindViewHolder when position equals the leg's meal count and that
     * count is above one.
     */
    internal var availMealSsr: AvailMealSsrs? = null
    /**
     * This is the ordered list onBindViewHolder indexes by position. It is written by sortList, by
     * getPremiumData, and by the direct-channel and default branches of getItemCount.
     */
    var availList: List<AvailMealSsrs>? = null
    /**
     * This is the first SSR included in the selected journey's bundle whose code is also one of
     * the service's tempting meal codes. It stays null when no bundle pack matches.
     */
    private var includedSsr: IncludedSsr? = null
    /**
     * This is the leg's upgradable SSR. When it is non-null, sortList and markSelectionHandling
     * take selection from it instead of from legSsrsMap.
     */
    private var upgradableSsr: SelectedSsr? = null
    /**
     * This is the source list that sortList flags and de-duplicates into availList.
     */
    var availItemList: List<AvailMealSsrs>? = null

    /**
     * The order matters here. getPremiumData may replace availItemList and availList for premium
     * fare types. includedSsr and upgradableSsr must be set before sortList, because sortList
     * picks its selection source from upgradableSsr.
     */
    init {
        availItemList = availMeals[addOnsService.selectedLegKey]
        availList = availItemList
        getPremiumData()

        var includedAvailBundle: AvailBundle? = null
        // The first bundle whose bundleCode equals the pssrCode of the pack chosen for the
        // selected journey wins.
        for (bundleSsr in addOnsService.availAddOns.bundleSsrList) {
            if (bundleSsr.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode) {
                includedAvailBundle = bundleSsr
                break
            }
        }

        // Only the first price entry of the journey is read. A non-null but empty prices list
        // makes get(0) throw IndexOutOfBoundsException.
        val tempIncludedSSRList = includedAvailBundle?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs
        if (tempIncludedSSRList != null) {
            for (ssr in tempIncludedSSRList) {
                // The list of tempting meal codes is rebuilt for each SSR. The first included SSR
                // found in it becomes includedSsr, and the loop stops there.
                if (addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)) {
                    includedSsr = ssr
                    break
                }
            }
        }
        upgradableSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        sortList()
    }

    /**
     * The holder keeps the view binding so that bind code can reach every view of the row.
     */
    inner class ViewHolder(val binding : RecyclerTemptingMealsItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The parent's context is stored for later price formatting in bind.
         */
        context = parent.context
        val itemBinding = RecyclerTemptingMealsItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * RecyclerView calls this often, and each call reruns the side effects below. The premium
     * branch writes availMeals, the direct-channel branch can shrink itemList and rewrites
     * availList, and the default branch rewrites availList. The returned count is not always the
     * size of availList, which is why onBindViewHolder guards its position.
     */
    override fun getItemCount(): Int {
        if(fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString() || fareType == "FS") {
            val tempList: ArrayList<MealsCard> = arrayListOf()
            tempList.addAll(temptingMealsItems)
            val filteredMealList: ArrayList<AvailMealSsrs> =
                arrayListOf()
            // This starts from a copy of the leg's available meals so that entries can be appended
            // without touching the original list.
            for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                filteredMealList.add(item)
            }

            // Every SSR selected on the leg that matches a tempting meal card, and has no entry
            // with the same code yet, is appended as a new AvailMealSsrs built from the SSR's ssr
            // and that card. For example, a selected "X" missing from the leg list gets a row. The
            // i.ssr!! throws if that SSR carries no ssr object.
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.let {
                for (i in it) {
                    for (mealsCard in tempList) {
                        if (mealsCard.mssrCode == i.ssrCode) {
                            val ssrFilteredList: AvailMealSsrs? =
                                availMeals[addOnsService.selectedLegKey]?.find {
                                    it.mealSsr.ssrCode == i.ssrCode &&
                                            i.price == 0.0
                                }
                            val filGroup = filteredMealList.find {
                                it.mealSsr.ssrCode == i.ssrCode
                            }
                            if (ssrFilteredList == null && filGroup == null) {
                                filteredMealList.add(
                                    AvailMealSsrs(
                                        mealSsr = i.ssr!!,
                                        mealCard = mealsCard
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The extended list replaces the leg's entry, so later reads of availMeals in this
            // call see the appended rows.
            availMeals[addOnsService.selectedLegKey] = filteredMealList

            var isCheckPriceZero = false
            var value = 0
            var legKeyMeal = ""
            // The test inside does not depend on segment, so the selected leg's zero-priced SSRs
            // are counted once per segment. Two segments and one free selection give value 2.
            // getPremiumData checks each segment's first leg instead.
            for (segment in addOnsService.selectedJourney.segments) {
                if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size ?: 0 > 0) {
                    isCheckPriceZero = true
                    for (item in addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] ?: arrayListOf()) {
                        if (item.price == 0.0) {
                            value += 1
                        }
                    }
                    legKeyMeal = addOnsService.selectedLegKey
                }
            }

            // When a free meal is selected, the list holds the priced meals plus every selected
            // meal. Otherwise it falls back to the free meals, or to the priced meals if there are
            // no free ones.
            if(isCheckPriceZero && value >= 1){
                val selectedPricedList: ArrayList<AvailMealSsrs> = arrayListOf()
                for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                    // A missing passenger price counts as 0.0, so such meals are left out here.
                    if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                        selectedPricedList.add(item)
                    }
                }

                if ((addOnsService.selectedAddOns.legSsrsMap[legKeyMeal]?.size ?: 0) > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[legKeyMeal]?.let {
                        for (i in it) {
                            val item = availMeals[addOnsService.selectedLegKey]?.find {
                                it.mealSsr.ssrCode == i.ssrCode
                            }
                            val selectedMealItem = selectedPricedList.find {
                                it.mealSsr.ssrCode == item?.mealSsr?.ssrCode
                            }
                            // Each selected meal is moved to the end. For example, with [A, B]
                            // priced and B and the free C selected, the result is [A, B, C]. When
                            // nothing matched, remove changes nothing.
                            selectedPricedList.remove(selectedMealItem)
                            if (item != null) {
                                selectedPricedList.add(item)
                            }
                        }
                    }
                }

                // Sorting does not change the size, so the count is the number of distinct
                // mssrCode values.
                return selectedPricedList.let {
                    val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                    groupedByName.sortedByDescending { it.mealCard.isSelected }
                }.size

            }else {
                val selectedPricedList: ArrayList<AvailMealSsrs> = arrayListOf()
                for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                    if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        selectedPricedList.add(item)
                    }
                }

                // If the passenger has no free meals on this leg, every priced meal is shown
                // instead.
                if (selectedPricedList.size == 0) {
                    for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                        if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            selectedPricedList.add(item)
                        }
                    }
                }

                return selectedPricedList.let {
                    val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                    groupedByName.sortedByDescending { it.mealCard.isSelected }
                }.size
            }
        }else if(checkInViewModel.withPnrData.value?.data?.data?.isDirectChannel == true){
            // The free meal code comes from the CMS passenger-information model. It is also used
            // in markUISelection.
            val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items
                .responsivegrid.items.passenger_informatio.addOns.freeMealCode
            val mealList = availMeals[addOnsService.selectedLegKey]?.filter {
                val itemPrice = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                itemPrice?.price == 0.0 && !(it.mealSsr.ssrCode == freeMealCode)
            }
            val segments = addOnsViewModel.selectedJourney.value?.segments
            val numberedOfSegments = segments?.size ?: 0
            // The companion-meal check runs only for journeys with exactly two segments.
            if(numberedOfSegments == 2){
                // These are the selections on the first leg of segment 0, kept only if that list
                // is non-empty.
                val companionMealLegMap1 = addOnsService.selectedAddOns.legSsrsMap
                    .filterKeys {
                        it ==
                                addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
                    }
                val companionMealLeg1 = companionMealLegMap1
                    .values
                    .filter { it.size > 0 }.toList()
                // Segment 1's first leg is consulted only when segment 0 has no selections.
                val companionMealLegMap2 = if (companionMealLeg1.isEmpty()) {
                    addOnsService.selectedAddOns.legSsrsMap
                        .filterKeys {
                            it ==
                                    addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
                        }
                } else {
                    mapOf()
                }
                val companionMealLeg2 = companionMealLegMap2
                    .values
                    .filter { it.size > 0 }.toList()

                if (
                    companionMealLeg1.isNotEmpty() || companionMealLeg2.isNotEmpty()
                ) {
                    var companionMealLegKey = ""
                    // For each leg, the code looks for the free meal code selected on the
                    // companion leg. If it finds one and the adapter's captured leg key differs,
                    // it removes every meal that is free for the current passenger from itemList.
                    // That removal persists across later calls.
                    addOnsService.selectedAddOns.legSsrsMap.forEach { legSsrItem ->
                        var selectedSsr: SelectedSsr? = null
                        var companionLegKey = ""
                        legSsrItem.value.forEach { item ->
                            if (companionMealLeg1.isNotEmpty()) {
                                companionLegKey = companionMealLegMap1.keys.toList()[0]
                            } else if (companionMealLeg2.isNotEmpty() && companionMealLegMap2 != null) {
                                companionLegKey = companionMealLegMap2.keys.toList()[0]
                            }
                            if(item.ssrCode == freeMealCode && legSsrItem.key == companionLegKey){
                                selectedSsr = item
                                companionMealLegKey = legSsrItem.key
                            }
                        }
                        if (selectedSsr != null) {
                            if (selectedLegKey != companionMealLegKey) {
                                // filter builds a separate list, so removing from itemList does
                                // not disturb the iteration.
                                val removeItem = itemList.filter {
                                    it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price == 0.0
                                }

                                if(removeItem.isNotEmpty()){
                                    removeItem.forEach {
                                        itemList.remove(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // In this branch availList is rebuilt from itemList, de-duplicated by mssrCode, and the
            // count is availList's, the list onBindViewHolder reads.
            availList = itemList.let {
                val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                groupedByName.sortedByDescending { it.mealCard.isSelected }
            }
            return availList!!.size
        }
        else {
            // In this branch, availList is set from mealList de-duplicated by mssrCode, but the
            // count returned is mealList's own size, taken before de-duplication.
            var mealList: ArrayList<AvailMealSsrs> = arrayListOf()
            val selectedPricedList = availMeals[addOnsService.selectedLegKey]?.filter {
                val itemPrice = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                itemPrice?.price == 0.0
            }

            if (mealList.isNotEmpty()) {
                mealList = availMeals[addOnsService.selectedLegKey] as ArrayList<AvailMealSsrs>
            }

            if (selectedPricedList != null) {
                selectedPricedList.forEach { itemMeal ->
                    mealList.remove(itemMeal)
                }
            }

            availList = mealList.let {
                val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                groupedByName.sortedByDescending { it.mealCard.isSelected }
            }

            return mealList.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        // The filter overlay is reset on every bind because rows are recycled.
        // markSelectionHandling shows it again when the leg already has two selections.
        binding.viewFilter.visibility = View.INVISIBLE

        // "HF" is rewritten to "PREMIUM" on the public fareType property, so the change outlasts
        // this bind and is seen by every later check.
        if (fareType == "HF" || fareType == "PREMIUM") {
            fareType = "PREMIUM"
        } else if (fareType == "EC" || fareType == "ECONOMY") {
            fareType == "ECONOMY"
        }
        else if (fareType == "SME" || fareType == "SM" ) {
            fareType == "SME"
        }
        else if (fareType == FareType.VISTA_VIP.toString() || fareType == "VV") {
            fareType == FareType.VISTA_VIP.toString()
        }

        // Because getItemCount can count a different list, positions beyond availList skip all
        // content binding and keep whatever the recycled row showed.
        if (position < (availList?.size ?: 0)) {
            val item = availList!![position]

            // Cards without an image load the error drawable directly, so the row never keeps a
            // previous meal's picture.
            if (item.mealCard.mealsImage != null) {
                Coil.imageLoader(binding.imgMeal.context).enqueue(
                    ImageRequest.Builder(binding.imgMeal.context)
                        .data(Utils.aemImageUrl(item.mealCard.mealsImage))
                        .target(binding.imgMeal).scale(Scale.FIT).error(R.drawable.img_error)
                        .build()
                )
            } else {
                Coil.imageLoader(binding.imgMeal.context).enqueue(
                    ImageRequest.Builder(binding.imgMeal.context)
                        .data(R.drawable.img_error)
                        .target(binding.imgMeal).scale(Scale.FIT)
                        .build()
                )
            }

            // Old meals stay visible only while selected. A hidden row still occupies its position
            // in the list.
            if (item.mealCard.isOldMeal == "true") {
                if (!item.mealCard.isSelected) {
                    binding.temptingMealsItems.visibility = View.GONE
                } else {
                    binding.temptingMealsItems.visibility = View.VISIBLE
                }
            } else {
                binding.temptingMealsItems.visibility =
                    View.VISIBLE
            }

            binding.txtMealName.text = item.mealCard.mealsTitle
            binding.txtMealDesc.text = item.mealCard.mealsDesc
            binding.txtMealMsg.text = item.mealCard.mealsMsg

            // The veg/non-veg icon URL comes from mealsCategory through the same AEM URL helper as
            // the meal image.
            Coil.imageLoader(binding.imgVegNonVegMeal.context).enqueue(
                ImageRequest.Builder(binding.imgVegNonVegMeal.context)
                    .data(Utils.aemImageUrl(item.mealCard.mealsCategory))
                    .target(binding.imgVegNonVegMeal).scale(Scale.FIT).error(R.drawable.img_error)
                    .build()
            )

            // This runs before the price block. Whenever the passenger has a price, that block
            // sets txtPrize again, so the zero price written for an upgradable meal remains only
            // when no passenger price exists.
            markSelectionHandling(holder, item, position)

            val tempPrice =
                item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
            // With no passenger price, the price views keep their recycled values.
            if (tempPrice != null) {
                val formattedPrice = Utils.fareStringCreation(
                    context,
                    item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!)
                binding.txtPrize.text = formattedPrice
                if ((addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size
                        ?: 0) > 0
                ) {
                    if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null &&
                        addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size!! > 0 && !addOnsViewModel.lateMeal
                    ) {
                        // For premium fare types, or when freeMeal is set, the plain price is
                        // shown.
                        if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString() || fareType == "FS" || addOnsViewModel.freeMeal) {
                            binding.txtPrize.text = formattedPrice
                        } else {
                            // When the leg has both selected and default SSRs, only the row
                            // matching the first selected SSR shows a final price of "0" with the
                            // line view. All other rows hide both views.
                            var selectedSSR =
                                addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
                            var defaultSSR = addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]
                            if(selectedSSR != null
                                && selectedSSR.size > 0
                                && defaultSSR != null && defaultSSR.size > 0){
                                if(selectedSSR[0].ssrCode == item.mealSsr.ssrCode){
                                    binding.txtFinalPrize.visibility = View.VISIBLE
                                    binding.viewLine.visibility = View.VISIBLE
                                    binding.txtFinalPrize.text = "0"
                                }else{
                                    binding.txtFinalPrize.visibility = View.GONE
                                    binding.viewLine.visibility = View.GONE
                                }
                                binding.txtPrize.text = formattedPrice
                            }else{
                                binding.txtPrize.text = formattedPrice
                            }
                        }
                    } else {
                        binding.txtPrize.text = formattedPrice
                    }
                } else {
                    // With no selections on the leg, a non-premium fare that has default SSRs
                    // shows a final price of "0" with the line view on every row, next to that
                    // row's own price.
                    if (fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString() || fareType == "FS") {
                        binding.txtPrize.text = formattedPrice
                    } else {
                        binding.txtFinalPrize.visibility = View.GONE
                        binding.viewLine.visibility = View.GONE
                        if ((addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]?.size
                                ?: 0) > 0
                        ) {
                            binding.txtFinalPrize.visibility = View.VISIBLE
                            binding.viewLine.visibility = View.VISIBLE
                            val finalPrize = Utils.fareStringCreation(
                                context,
                                item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!)
                            binding.txtFinalPrize.text = "0"
                            binding.txtPrize.text = finalPrize
                        } else {
                            binding.txtPrize.text = formattedPrice
                        }
                    }
                }
            }
        }

        // The !! throws if the selected leg has no entry in availMeals.
        if (availMeals[addOnsService.selectedLegKey]!!.size > 1 && availMeals[addOnsService.selectedLegKey]!!.size == position) {
            availMealSsr = null
        }
    }

    /**
     * For selected rows, the styling depends on the leg's selections. The late or free meal case
     * gets an orange border with no tick. More than two selections returns early and leaves the
     * row as it was. Otherwise the tick shows only when stock covers all passengers and the meal
     * is inventory controlled. Unselected rows get the plain border, no tick and the view-more
     * link.
     */
    private fun markUISelection(holder: ViewHolder, isSelected: Boolean, position: Int) {
        if (isSelected) {
            val selectedMeals: List<SelectedSsr>? =
                addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
            if (selectedMeals != null) {
                val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items
                    .responsivegrid.items.passenger_informatio.addOns.freeMealCode

                // The free-meal case applies only to the row at position 0, and only when the
                // first selected SSR carries the CMS free meal code.
                val isFreeMealIncluded = position == 0 &&
                        selectedMeals.size > 0 &&
                        selectedMeals[position].ssrCode == freeMealCode

                if (addOnsViewModel.lateMeal || (addOnsViewModel.freeMeal && isFreeMealIncluded)) {
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
                } else {
                    if(selectedMeals.size > 2){
                        return
                    }
                    val isAvailable =
                        availList?.get(position)?.mealSsr?.available ?: 0 >= passengerList.size

                    if (isAvailable && availList?.get(position)?.mealSsr?.inventoryControlled == true) {
                        holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                        holder.binding.imgSelected.visibility = View.VISIBLE
                        holder.binding.txtViewMore.visibility = View.GONE
                    } else {
                        holder.binding.imgSelected.visibility = View.GONE
                    }
                }
            } else if (addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey] != null) {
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

    private fun markSelectionHandling(holder: ViewHolder, availSsr: AvailMealSsrs, position: Int) {
        // Selection precedence: an upgradable SSR on the leg wins, then the bundle's included SSR,
        // then a normal legSsrsMap match. The first two return early without click handlers, so a
        // recycled row first drops the add handler of the meal it showed before.
        holder.binding.root.setOnClickListener(null)
        // The let block yields Unit even when the codes differ, so the run block executes only
        // when upgradableSsr is null. A non-matching upgradable SSR therefore skips the included
        // check and falls through to the legSsrsMap match.
        upgradableSsr?.let {
            if (availSsr.mealCard.mssrCode == it.ssrCode) {
                if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] == null) {
                    // The zero price is shown only while the leg has no selections at all.
                    holder.binding.txtPrize.text = Utils.fareStringCreation(context, 0.0)
                }
                markUISelection(holder, true, position)
                return
            }
        } ?: run {
            // The included SSR marks its meal only on the legs that its legSsrs list names.
            includedSsr?.let {
                // The included meal is marked on every leg that its legSsrs name.
                if (availSsr.mealCard.mssrCode == it.ssrCode && it.legSsrs.any { leg -> leg.legKey == addOnsService.selectedLegKey }) {
                    markUISelection(holder, true, position)
                    return
                }
            }
        }

        addOnsService.selectedPassenger
        val selectedMealList =
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
        // A row counts as selected when the leg's selection list contains its ssrCode.
        val selectedMealItem =
            if (selectedMealList == null) null else selectedMealList.find { it.ssrCode == availSsr.mealSsr.ssrCode }
        if (selectedMealItem != null) {
            markUISelection(holder, true, position)
            // On a selected row, only the tick removes the meal, because the root click was
            // cleared above. Removal uses the same service call as addMeal.
            holder.binding.imgSelected.setOnClickListener {
                removeMeal(availSsr)
            }
            holder.binding.viewFilter.visibility = View.INVISIBLE
        } else {
            markUISelection(holder, false, position)
            // With a selection list present, a tap adds the meal only while its tick is hidden. If
            // the journey has a bundle pack, the list must be empty. Otherwise the list may hold
            // at most one meal before the add, so two selections block further adds.
            if (selectedMealList != null) {
                holder.binding.root.setOnClickListener {
                    when  {
                        addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey] != null -> {
                            if (!holder.binding.imgSelected.isShown) {
                                if (selectedMealList.size < 1) {
                                    addMeal(availSsr)
                                }
                            }
                        }
                        else -> {
                            if (selectedMealList.size < 2) {
                                if (!holder.binding.imgSelected.isShown) {
                                    addMeal(availSsr)
                                }
                            }
                        }
                    }
                }
                // At exactly two selections, unselected rows get the filter overlay to show they
                // can no longer be picked.
                if (selectedMealList.size == 2) {
                    holder.binding.viewFilter.visibility = View.VISIBLE
                } else {
                    holder.binding.viewFilter.visibility = View.INVISIBLE
                }
            } else {
                // With no selection list for the leg, a tap acts only when fareType is "HF". It
                // first sets the passenger's price to 0.0 on the shared availability object, then
                // adds the meal.
                holder.binding.root.setOnClickListener {
                    when {
                        selectedMealList == null -> {
                            if (fareType == "HF") {
                                if (!holder.binding.imgSelected.isShown) {
                                    availSsr.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price = 0.0
                                    addMeal(availSsr)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both add and remove hand the meal to makeVirtualMealSelection and then call
     * navigationCallBack.
     */
    private fun addMeal(availSsr: AvailMealSsrs) {
        addOnsService.makeVirtualMealSelection(availSsr)
        navigationCallBack()
    }

    private fun removeMeal(avail: AvailMealSsrs) {
        addOnsService.makeVirtualMealSelection(avail)
        navigationCallBack()
    }

    /**
     * This repeats the init sequence after the service's selections change. It also resets
     * includedSsr first, so a dropped bundle no longer marks its meal. It then calls
     * notifyDataSetChanged, so every row rebinds and the count is recomputed.
     */
    fun updateSelections() {
        availMeals = addOnsService.availAddOns.mealSsrList

        var includedAvailBundle: AvailBundle? = null
        for (bundleSsr in addOnsService.availAddOns.bundleSsrList) {
            if (bundleSsr.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode) {
                includedAvailBundle = bundleSsr
                break
            }
        }
        includedSsr = null
        val tempIncludedSSRList = includedAvailBundle?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs
        if (tempIncludedSSRList != null) {
            for (ssr in tempIncludedSSRList) {
                if (addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)) {
                    includedSsr = ssr
                    break
                }
            }
        }
        upgradableSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        availItemList = availMeals[addOnsService.selectedLegKey]
        // For premium fare types, getPremiumData has just rebuilt availList, and the next line
        // copies it back as the source for sortList.
        getPremiumData()
        availItemList = availList
        sortList()
        notifyDataSetChanged()
    }

    private fun sortList() {

        // Only one selection source is used. The upgradable SSR takes priority over the leg's
        // selected SSR list.
        var selectedMealList: List<SelectedSsr>? = null
        var selectedSsr: SelectedSsr? = null

        if (upgradableSsr != null) {
            selectedSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        } else {
            selectedMealList = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
        }

        try {
            if (availItemList != null) {
                // isSelected is written onto the MealsCard objects themselves, so every list that
                // shares a card sees the flag.
                for (item in availItemList!!) {
                    if (selectedSsr != null) {
                        item.mealCard.isSelected = selectedSsr.ssrCode.contains(item.mealCard.mssrCode)
                    } else {
                        item.mealCard.isSelected = selectedMealList?.map { it.ssrCode }?.contains(item.mealCard.mssrCode) ?: false
                    }
                }
            }
            // The first entry per mssrCode is kept, and selected cards move to the front in a
            // stable order. For example, [A, B, A] with A selected becomes [A, B]. If anything
            // throws, the trace is printed and availList keeps its old value.
            availList = availItemList?.distinctBy { it.mealCard.mssrCode }?.sortedByDescending { it.mealCard.isSelected }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Data maintained for Premium Cabin Type
    private fun getPremiumData() {
        // This is the premium branch of getItemCount, except that it stores its result in
        // availItemList and availList instead of returning a count. Both lists are emptied first,
        // so they end up holding only the rebuilt list.
        if(fareType == "HF" || fareType == "PREMIUM" || fareType == "VV" || fareType == FareType.VISTA_VIP.toString() || fareType == "FS") {
            availItemList = ArrayList()
            availList = ArrayList()

            val tempList: ArrayList<MealsCard> = arrayListOf()
            tempList.addAll(temptingMealsItems)
            val filteredMealList: ArrayList<AvailMealSsrs> = arrayListOf()
            for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                filteredMealList.add(item)
            }
            // This appends selected tempting meals missing from the leg's list, as getItemCount
            // does, and i.ssr!! throws the same way.
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.let {
                for (i in it) {
                    for (mealsCard in tempList) {
                        if (mealsCard.mssrCode == i.ssrCode) {
                            val ssrFilteredList: AvailMealSsrs? =
                                availMeals[addOnsService.selectedLegKey]?.find {
                                    it.mealSsr.ssrCode == i.ssrCode &&
                                            i.price == 0.0
                                }
                            val filGroup = filteredMealList.find {
                                it.mealSsr.ssrCode == i.ssrCode
                            }
                            if (ssrFilteredList == null && filGroup == null) {
                                filteredMealList.add(
                                    AvailMealSsrs(
                                        mealSsr = i.ssr!!,
                                        mealCard = mealsCard
                                    )
                                )
                            }
                        }
                    }
                }
            }

            availMeals[addOnsService.selectedLegKey] = filteredMealList
            var isCheckPriceZero = false
            var value = 0
            var legKeyMeal = ""
            // Zero-priced selections are counted on the first leg of every segment, but legKeyMeal
            // always becomes the selected leg. A free meal chosen on another segment therefore
            // switches this leg to the priced list plus this leg's own selections.
            for (segment in addOnsService.selectedJourney.segments) {
                if (addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey]?.size ?: 0 > 0) {
                    isCheckPriceZero = true
                    for (item in addOnsService.selectedAddOns.legSsrsMap[segment.legs[0].legKey] ?: arrayListOf()) {
                        if (item.price == 0.0) {
                            value += 1
                        }
                    }
                    legKeyMeal = addOnsService.selectedLegKey
                }
            }

            // This is the same priced-plus-selected assembly as in getItemCount, ending in a
            // de-duplicated, selected-first list.
            if(isCheckPriceZero && value >= 1){
                val selectedPricedList: ArrayList<AvailMealSsrs> = arrayListOf()
                for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                    if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0) > 0.0) {
                        selectedPricedList.add(item)
                    }
                }

                if ((addOnsService.selectedAddOns.legSsrsMap[legKeyMeal]?.size ?: 0) > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[legKeyMeal]?.let {
                        for (i in it) {
                            val item = availMeals[addOnsService.selectedLegKey]?.find {
                                it.mealSsr.ssrCode == i.ssrCode
                            }
                            val selectedMealItem = selectedPricedList.find {
                                it.mealSsr.ssrCode == item?.mealSsr?.ssrCode
                            }
                            selectedPricedList.remove(selectedMealItem)
                            if (item != null) {
                                selectedPricedList.add(item)
                            }
                        }
                    }
                }
                availItemList = selectedPricedList.let {
                    val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                    groupedByName.sortedByDescending { it.mealCard.isSelected }
                }
                availList = availItemList

            }else {
                val selectedPricedList: ArrayList<AvailMealSsrs> = arrayListOf()
                for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                    if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        selectedPricedList.add(item)
                    }
                }
                // With no free meals for the passenger, every priced meal is listed instead.
                if (selectedPricedList.size == 0) {
                    for (item in availMeals[addOnsService.selectedLegKey] ?: arrayListOf()) {
                        if ((item.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            selectedPricedList.add(item)
                        }
                    }
                }
                availItemList = selectedPricedList.let {
                    val groupedByName = it.distinctBy { it.mealCard.mssrCode }
                    groupedByName.sortedByDescending { it.mealCard.isSelected }
                }
                // Both fields end up referring to the same list object.
                availList = availItemList
            }
        }
    }

}
