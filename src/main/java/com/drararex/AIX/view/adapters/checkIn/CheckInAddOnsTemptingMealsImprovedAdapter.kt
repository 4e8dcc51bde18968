/*
 * Shows the check-in meal options for the selected leg and passenger in a RecyclerView, with each
 * row's image, price and selection state, and turns row taps into meal selections on
 * AddOnSelectionService. The constructor and updateSelections read the leg's meals from the
 * service into availMeals. getPremiumData narrows that list for the HF, PREMIUM, VV, VISTA_VIP and
 * FS fare types, and sortList marks the selected meals and moves them to the front of availList,
 * which onBindViewHolder indexes by position. getItemCount works the count out again from the
 * service state on each call, and along the way it can replace the stored list for the leg.
 * markSelectionHandling and markUISelection style each row and attach the click handlers. Those
 * handlers call makeVirtualMealSelection and then navigationCallBack; the caller is expected to
 * follow with updateSelections.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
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
 * itemList defaults to an empty list and is read only by the direct-channel branch of
 * getItemCount, which removes entries from it in place. temptingMealsItems supplies the cards used
 * to build rows for selected meals that the leg's list lacks.
 */
class CheckInAddOnsTemptingMealsImprovedAdapter(internal val addOnsService: AddOnSelectionService,private val navigationCallBack: () -> Unit,
                                                var fareType: String?,
                                                var temptingMealsItems: List<MealsCard>,val navigationRemoveCallBack: () -> Unit,
                                                private val passengerList: List<PassengerDetails>, private val addOnsViewModel: AddOnsViewModel,private val cmsRepository: CmsRepository,private val checkInViewModel: CheckInViewModel,private var itemList: ArrayList<AvailMealSsrs> = arrayListOf()) :
    androidx.recyclerview.widget.RecyclerView.Adapter<CheckInAddOnsTemptingMealsImprovedAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder. It is used for price formatting and for showing the remove
     * dialog, so it must not be read before the first view holder exists.
     */
    internal lateinit var context: Context
    internal var availMealSsr: AvailMealSsrs? = null
    /**
     * Maps leg key to that leg's meal entries as read from the service. The premium branch of
     * getItemCount and getPremiumData store a rebuilt list under the selected leg key.
     */
    var availMeals: MutableMap<String, List<AvailMealSsrs>>
    /**
     * Captured once at construction and not refreshed by updateSelections. The other reads take
     * addOnsService.selectedLegKey at the moment they run.
     */
    private val selectedLegKey: String
    /**
     * The de-duplicated, ordered list that onBindViewHolder and markUISelection index by adapter
     * position. It is replaced by sortList, getPremiumData and the non-premium branches of
     * getItemCount.
     */
    var availList: List<AvailMealSsrs>? = null
    /**
     * Source list that sortList marks and orders. For premium fares getPremiumData replaces it
     * with the filtered list.
     */
    var availItemList: List<AvailMealSsrs>? = null
    /**
     * The upgraded meal for the selected leg. When present it takes priority in both sortList and
     * markSelectionHandling.
     */
    private var upgradableSsr: SelectedSsr? = null
    /**
     * The first SSR included in the journey's chosen bundle whose code is also a tempting-meal
     * card code. It is null when no bundle matches or none of its included SSRs is a meal.
     */
    private var includedSsr: IncludedSsr? = null

    init {
        availMeals = addOnsService.availAddOns.mealSsrList
        selectedLegKey = addOnsService.selectedLegKey
        availList = availMeals[addOnsService.selectedLegKey]
        availItemList = availMeals[addOnsService.selectedLegKey]
        // getPremiumData must run before sortList, because for premium fares it replaces
        // availItemList, which sortList then marks and orders.
        getPremiumData()
        // Finds the bundle whose bundleCode equals the pssrCode of the pack chosen for the current
        // journey. With no pack in bundlePackMap, the value compared is null.
        val selectedBundleData: AvailBundle? =
            addOnsService.availAddOns.bundleSsrList.firstOrNull { it.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode }
        // Only the first price entry for the journey is consulted. Its included SSRs are matched
        // against the mssrCode of every tempting-meal card.
        includedSsr = selectedBundleData?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.firstOrNull {
            addOnsService.temptingMealItems.map { t -> t.mssrCode }.contains(it.ssrCode)
        }
        upgradableSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        // upgradableSsr is assigned just above because sortList branches on it.
        sortList()
    }


    /**
     * Holds the isOldMeal text of the meal most recently bound. It is written and read within one
     * onBindViewHolder call.
     */
    private var isOldMealStatus: String? = null

    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Creates rows unattached to the parent, as RecyclerView requires, and captures the parent's
     * context for later formatting and dialog calls.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val itemBinding = RecyclerTemptingMealsItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * Works out the row count from the service data on each call. Premium fares repeat the
     * getPremiumData steps without assigning availList. Other fares store the filtered list in
     * availList and return its size.
     */
    override fun getItemCount(): Int {
        // This fare set matches the one in getPremiumData and onBindViewHolder. onBindViewHolder
        // rewrites HF to PREMIUM, which is also in the set.
        return if (fareType == "HF" || fareType=="PREMIUM"||fareType=="VV" || fareType == FareType.VISTA_VIP.toString()||fareType=="FS") {
            val arrMealList = ArrayList<AvailMealSsrs>()
            val tempMealList = temptingMealsItems
            val mealList = ArrayList<AvailMealSsrs>()
            availMeals[addOnsService.selectedLegKey]?.forEach {
                mealList.add(it)
            }
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.forEach {
                tempMealList.forEach {item->
                    if (item.mssrCode == it.ssrCode) {
                        // The inner it.price refers to the selected SSR, not to the list entry. A
                        // selected meal is appended only when mealList, which starts as a copy of
                        // the leg's entries, has no entry with its code. For example, a selected
                        // code X whose card is X and that is missing from the leg's list becomes a
                        // new AvailMealSsrs built from its ssr. A null ssr there throws.
                        if (availMeals[addOnsService.selectedLegKey]?.firstOrNull { itx-> itx.mealSsr.ssrCode == it.ssrCode && it.price==0.0}==null && mealList.firstOrNull { item -> item.mealSsr.ssrCode == it.ssrCode }==null) {
                            mealList.add(AvailMealSsrs(it.ssr!!, item))
                        }
                    }
                }
            }
            // Stores the rebuilt list for the leg. On later calls the appended entries are already
            // in mealList and are not added again.
            availMeals[addOnsService.selectedLegKey] = mealList
            var iStatus = 0
            var isFreeMeal = 0
            var legKey = addOnsService.selectedLegKey
            // Counts the segments whose first leg has any selection (iStatus) and the selections
            // priced 0.0 across those legs (isFreeMeal). legKey ends as the selected leg key in
            // every case. Example: outbound has one meal at 0.0 and return has none, giving
            // iStatus 1 and isFreeMeal 1, which takes the paid-meal path.
            addOnsService.selectedJourney.segments.forEach {
                if ((addOnsService.selectedAddOns.legSsrsMap[it.legs[0].legKey]?.size
                        ?: 0) > 0
                ) {
                    addOnsService.selectedAddOns.legSsrsMap[it.legs[0].legKey]?.forEach {
                        if (it.price == 0.0) {
                            isFreeMeal += 1
                        }
                    }
                    legKey = addOnsService.selectedLegKey
                    iStatus += 1
                }
            }
            // Once a free meal is selected somewhere on the journey, only paid meals are offered,
            // plus whatever is already selected on this leg.
            if (iStatus > 0 && isFreeMeal>=1) {
                availMeals[addOnsService.selectedLegKey]?.forEach {
                    // An entry with no availability for the passenger counts as price 0.0 and so
                    // is left out of the paid list.
                    if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) > 0.0
                    ) {
                        arrMealList.add(it)
                    }
                }
                if ((addOnsService.selectedAddOns.legSsrsMap[legKey]?.size
                        ?: 0) > 0) {
                    // Each selected SSR's entry is removed if already present and appended again.
                    // Selected meals, free ones included, therefore appear once and sit after the
                    // other paid meals.
                    addOnsService.selectedAddOns.legSsrsMap[legKey]?.forEach {
                        val tmpmeal =
                            availMeals[addOnsService.selectedLegKey]?.firstOrNull { itx -> itx.mealSsr.ssrCode == it.ssrCode }
                        arrMealList.firstOrNull { itx -> itx.mealSsr.ssrCode == tmpmeal?.mealSsr?.ssrCode }
                            ?.let { itx ->
                                arrMealList.remove(
                                    itx
                                )
                            }
                        if (tmpmeal != null) {
                            arrMealList.add(tmpmeal)
                        }

                    }
                }
                // distinctBy keeps the first entry for each card code. The stable sort then moves
                // entries whose available is not 0 (null included) ahead of sold-out ones without
                // reordering within each group.
                val mesall = arrMealList.distinctBy {
                    it.mealCard.mssrCode

                }
                    .sortedByDescending { it.mealSsr.available != 0 }
                mesall.size
            } else {

                // With no free meal selected, only free meals are offered. A missing availability
                // entry is treated as price 0.0 and so counts as free.
                availMeals[addOnsService.selectedLegKey]?.forEach {
                    if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        arrMealList.add(it)
                    }
                }

                // If the leg has no free meals, the paid ones are offered instead.
                if (arrMealList.size == 0) {
                    availMeals[addOnsService.selectedLegKey]?.forEach {
                        if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            arrMealList.add(it)
                        }
                    }
                }
                arrMealList.distinctBy {
                    it.mealCard.mssrCode

                }
                   .sortedByDescending { it.mealSsr.available != 0 }.size
            }


        } else {
            // Non-premium fares split on whether the booking data reports a direct channel.
            val data = checkInViewModel.withPnrData.value?.data?.data
            if (data != null && data.isDirectChannel) {
                // The free-meal SSR code comes from the CMS passenger-info model. Direct-channel
                // handling compares selections against it.
                val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
                var allFreeMeal =
                    availMeals[addOnsService.selectedLegKey]?.filter {
                        (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: -1.0) == 0.0 && it.mealSsr.ssrCode != freeMealCode
                    }
                // On a two-segment journey the free meal is looked for first on the outbound leg.
                // The return leg is checked only when outbound has no selections.
                if(addOnsViewModel.selectedJourney.value?.segments?.size == 2){
                    // Free meal already taken on the outbound leg, or else on the return leg
                    val lateMealMap = addOnsService.selectedAddOns.legSsrsMap.filter {
                        it.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
                    }
                    var isOutboundLateMeal = lateMealMap.values.toList().filter { ls->
                        ls.isNotEmpty()
                    }

                    var isReturnLateMeal = mapOf<String,List<SelectedSsr>>()
                    if (isOutboundLateMeal.isEmpty()){
                        isReturnLateMeal = addOnsService.selectedAddOns.legSsrsMap.filter {
                            it.key == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
                        }
                    }
                    val isReturnLateMealList = isReturnLateMeal.values.toList().filter { ls->
                        ls.isNotEmpty()
                    }

                    if (isOutboundLateMeal.isNotEmpty() || isReturnLateMealList.isNotEmpty()){
                        var mealLegKey = ""
                        var lateMealVal: List<SelectedSsr> = arrayListOf()
                        // lateMealKey is the key of the one-entry map built above. The loop
                        // records the leg, and its selections, whose list holds freeMealCode and
                        // whose key equals that late-meal leg.
                        addOnsService.selectedAddOns.legSsrsMap.forEach {
                            var lateMealKey = ""
                            if(isOutboundLateMeal.isNotEmpty()){
                                lateMealMap.forEach {
                                    lateMealKey = it.key
                                }
                            }else if(isReturnLateMealList.isNotEmpty()){
                                isReturnLateMeal.forEach {
                                    lateMealKey = it.key
                                }
                            }
                            if (it.value.firstOrNull { value->
                                    value.ssrCode == freeMealCode && it.key == lateMealKey
                                } !=null){
                                mealLegKey = it.key
                                lateMealVal = it.value
                            }
                        }
                        val value = lateMealVal.firstOrNull {
                            it.ssrCode == freeMealCode
                        }
                        // When the free meal sits on a leg other than the one captured at
                        // construction, every entry priced 0.0 for the passenger is removed from
                        // itemList. An entry with no availability counts as -1.0 and stays. The
                        // removal changes itemList itself, so it persists into later calls.
                        if (value!=null){
                            // The free meal belongs to another leg, so drop the free meals here
                            if (selectedLegKey != mealLegKey){
                                val filter =
                                    itemList.filter {
                                        (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                            ?: -1.0) == 0.0
                                    }

                                if (filter.isNotEmpty()){
                                    filter.forEach {
                                        itemList.remove(it)
                                    }
                                }
                            }
                        }
                    }


                }

                // Same de-duplication and in-stock-first ordering as the premium branch, applied
                // to itemList.
                availList = itemList.distinctBy {
                    it.mealCard.mssrCode

                }
                    .sortedByDescending { it.mealSsr.available != 0 }
                // The count is that of availList, the de-duplicated list onBindViewHolder reads.
                availList?.size ?: 0
            } else {
                // Free meals are those priced exactly 0.0 for the passenger. A missing
                // availability entry becomes -1.0 and is not counted as free.
                var allFreeMeal =
                    availMeals[addOnsService.selectedLegKey]?.filter {
                        (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: -1.0) == 0.0
                    }

                var itemList = ArrayList<AvailMealSsrs>()
                // The cast yields the very list object stored in availMeals, so the removals below
                // change the stored list. The cast throws if that list is not an ArrayList.
                // Example: stored [A at 0.0, B at 300, C at 0.0] becomes [B], giving a count of 1.
                itemList = availMeals[addOnsService.selectedLegKey] as ArrayList
                allFreeMeal?.forEach {
                    itemList.remove(it)
                }
                availList = itemList.distinctBy {
                    it.mealCard.mssrCode

                }
                    .sortedByDescending { it.mealSsr.available != 0 }
                // Same rule as the direct-channel branch: the count is availList's.
                availList?.size ?: 0
            }
        }
    }


    /**
     * The filter overlay starts hidden. markSelectionHandling shows it only when two meals are
     * already selected on the leg.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.viewFilter.visibility = View.INVISIBLE

        // Rewriting HF to PREMIUM leaves fareType inside the premium set that getItemCount,
        // getPremiumData and the price logic below accept.
        if (fareType == "HF" || fareType == "PREMIUM") {
            fareType = "PREMIUM"
        } else if (fareType == "EC" || fareType == "ECONOMY") {
            fareType == "ECONOMY"
        } else if (fareType == "SME" || fareType == "SM") {
            fareType == "SME"
        } else if (fareType == FareType.VISTA_VIP.toString() || fareType == "VV") {
            fareType == FareType.VISTA_VIP.toString()
        }
        // Positions past availList's size are left unbound; on premium fares getItemCount counts a
        // list built again from the service data.
        if (position < (availList?.size ?: 0)) {
            val availMeal = availList!![position]

            // A meal is shown only when its stock covers every passenger, and only when it is
            // inventory controlled; otherwise the row is hidden.
            if ((availMeal.mealSsr.available ?: 0)  >= passengerList.size) {

                if (availMeal.mealSsr?.inventoryControlled==true) {

                    val imgMeal: ImageView = holder.binding.imgMeal
                    // Images are loaded asynchronously by Coil into the row's ImageView. A meal
                    // with no image gets the error drawable instead.
                    if (availMeal.mealCard.mealsImage!=null) {
                        val url = Utils.aemImageUrl(availMeal.mealCard.mealsImage)
                        val imageLoader = imgMeal.context.imageLoader
                        val request = ImageRequest.Builder(imgMeal.context)
                            .data(url)
                            .target(imgMeal) // ImageView
                            .scale(coil.size.Scale.FIT)
                            .build()
                        imageLoader.enqueue(request)
                    }else{
                        val imageLoader = imgMeal.context.imageLoader
                        val request = ImageRequest.Builder(imgMeal.context)
                            .data(R.drawable.img_error)
                            .target(imgMeal) // ImageView
                            .scale(coil.size.Scale.FIT)
                            .build()
                        imageLoader.enqueue(request)
                    }

                    // isSelected is set by sortList. An old meal therefore stays visible only
                    // while it is the current selection.
                    isOldMealStatus = availMeal.mealCard.isOldMeal
                    if (isOldMealStatus == "true" && !availMeal.mealCard.isSelected) {
                        holder.binding.temptingMealsItems.visibility = View.GONE
                    } else {
                        holder.binding.temptingMealsItems.visibility = View.VISIBLE
                    }

                    holder.binding.txtMealName.text = availMeal.mealCard.mealsTitle
                    holder.binding.txtMealDesc.text = availMeal.mealCard.mealsDesc
                    holder.binding.txtMealMsg.text = availMeal.mealCard.mealsMsg
                    val imgVegNonVegMeal: ImageView = holder.binding.imgVegNonVegMeal
                    // The veg or non-veg marker is loaded from the card's category image path,
                    // with the error drawable as fallback.
                    val url = Utils.aemImageUrl(availMeal.mealCard.mealsCategory)
                    val imageLoader = imgVegNonVegMeal.context.imageLoader
                    val request = ImageRequest.Builder(imgVegNonVegMeal.context)
                        .data(url)
                        .target(imgVegNonVegMeal) // ImageView
                        .scale(coil.size.Scale.FIT)
                        .error(R.drawable.img_error)
                        .build()
                    imageLoader.enqueue(request)


                    // Runs before the price is written. A 0 price that it puts into txtPrize for
                    // an upgraded meal is overwritten below whenever the passenger has an
                    // availability entry.
                    markSelectionHandling(holder, availMeal, position)


                    // The price fields are set only when the meal has an availability entry for
                    // the selected passenger.
                    if (availMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null) {
                        val actualFinalPrize: Double =  availMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.price
                        val strPriceFormat = Utils.fareStringCreation(context, actualFinalPrize, roundOff = true)

                        holder.binding.txtPrize.text = strPriceFormat.toString()

                        // With nothing selected on the leg, premium fares show only the meal
                        // price. Other fares also show a final price of "0" with the strike line,
                        // but only when the leg has default SSRs.
                        if ((addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size
                                ?: 0) == 0) {

                            if (this.fareType=="HF" || this.fareType=="PREMIUM"||this.fareType=="VV" || this.fareType == FareType.VISTA_VIP.toString()||this.fareType=="FS") {
                                holder.binding.txtPrize.text = strPriceFormat.toString()

                            } else {
                                holder.binding.txtFinalPrize.visibility = View.GONE
                                holder.binding.viewLine.visibility = View.GONE

                                if ((addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]?.size
                                        ?: 0) > 0) {
                                    holder.binding.txtFinalPrize.visibility = View.VISIBLE
                                    holder.binding.viewLine.visibility = View.VISIBLE
                                    val actualFinalPrize: Double = availMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]!!.price
                                    val strPriceFormat = Utils.fareStringCreation(context, actualFinalPrize, roundOff = true)
                                    holder.binding.txtFinalPrize.text = "0"
                                    holder.binding.txtPrize.text = strPriceFormat.toString()
                                } else {
                                    holder.binding.txtPrize.text = strPriceFormat.toString()
                                }

                            }
                        } else if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null &&  (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size
                                ?: 0) > 0
                        ) {


                            // This branch runs unless lateMeal and freeMeal are both set. Only the
                            // meal whose code matches the first selected SSR gets the "0" final
                            // price, and only when the leg also has default SSRs.
                            if (!addOnsViewModel.lateMeal || !addOnsViewModel.freeMeal) {
                                if (this.fareType=="HF" || this.fareType=="PREMIUM"||this.fareType=="VV" || this.fareType == FareType.VISTA_VIP.toString() ||this.fareType=="FS"||addOnsViewModel.freeMeal) {
                                    holder.binding.txtPrize.text = strPriceFormat.toString()
                                } else {

                                    if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey] != null && (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size
                                            ?: 0) > 0 && addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey] != null && (addOnsService.selectedAddOns.defaultLegSsrsMap[addOnsService.selectedLegKey]?.size
                                            ?: 0) > 0
                                    ) {

                                        if (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]!![0].ssrCode == availMeal.mealSsr.ssrCode) {
                                            holder.binding.txtFinalPrize.visibility = View.VISIBLE
                                            holder.binding.viewLine.visibility = View.VISIBLE
                                            holder.binding.txtFinalPrize.text = "0"
                                        } else {
                                            holder.binding.txtFinalPrize.visibility = View.GONE
                                            holder.binding.viewLine.visibility = View.GONE
                                        }
                                        holder.binding.txtPrize.text = strPriceFormat.toString()
                                    } else {
                                        holder.binding.txtPrize.text = strPriceFormat.toString()
                                    }
                                }

                            }
                        }
                    }


                } else holder.binding.temptingMealsItems.visibility = View.GONE
            } else holder.binding.temptingMealsItems.visibility = View.GONE
        }
        // The !! throws if the selected leg has no entry in availMeals. availMealSsr is cleared
        // when position equals that list's full size.
        if (availMeals[addOnsService.selectedLegKey]!!.size == position) {
            availMealSsr = null
        }
    }


    /**
     * Applies the selected look (orange border, check mark, no "view more") or the plain look.
     * With meals already selected on the leg, the full look needs at most two selections, enough
     * stock for every passenger and inventory control; otherwise only the check mark is hidden.
     */
    private fun markUISelection(holder: ViewHolder, isSelected: Boolean, position: Int) {
        if (isSelected) {
            val legSsrs = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
            if (legSsrs != null) {
                val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
                // The free-meal exception applies only to the first row, and only when the first
                // selected SSR is the CMS free-meal code.
                val isFreeMeal = (position == 0) && ((legSsrs.size > 0) && (legSsrs[position].ssrCode == freeMealCode))
                if(!addOnsViewModel.lateMeal && !(addOnsViewModel.freeMeal && isFreeMeal)){
                    if (2 >= legSsrs.size) {
                        if ((availList?.get(position)?.mealSsr?.available ?: 0)  >= passengerList.size) {
                            if (availList?.get(position)?.mealSsr?.inventoryControlled==true ) {
                                holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                                holder.binding.imgSelected.visibility = View.VISIBLE
                                holder.binding.txtViewMore.visibility = View.GONE
                            }else{
                                holder.binding.imgSelected.visibility = View.GONE
                            }
                        }else{
                            holder.binding.imgSelected.visibility = View.GONE
                        }
                    }
                }else{
                    // Late meals and a free meal at the top get the border without the check mark.
                    // A GONE check mark receives no taps, so the remove dialog cannot be opened
                    // from it.
                    holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                    holder.binding.imgSelected.visibility = View.GONE
                    holder.binding.txtViewMore.visibility = View.GONE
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

    private fun markSelectionHandling(holder: ViewHolder, availMealSsrs: AvailMealSsrs, position: Int) {
        // An upgraded meal takes priority over bundle-included meals and plain selections; each
        // match returns early so the click handlers below are not attached, and a recycled row
        // first drops the add handler of the meal it showed before.
        holder.binding.root.setOnClickListener(null)
        // A matching upgraded meal shows a 0 price while the leg has no selections, and is marked
        // selected.
        if (upgradableSsr != null) {
            if (availMealSsrs.mealCard.mssrCode == upgradableSsr!!.ssrCode) {
                val defaultLegMeals = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
                if (defaultLegMeals == null) {
                    holder.binding.txtPrize.text = Utils.fareStringCreation(context, 0.0, roundOff = true)
                }
                markUISelection(holder, isSelected = true, position = position)
                return
            }
        } else if (includedSsr != null && upgradableSsr == null) {
            if (availMealSsrs.mealCard.mssrCode == includedSsr!!.ssrCode) {
                if (includedSsr!!.legSsrs[0].legKey == addOnsService.selectedLegKey) {
                    markUISelection(holder, isSelected = true, position = position)
                    return
                }
            }
        }
        val ssrs = addOnsService.selectedPassenger
       // let returns the leg's selection list unchanged unless this meal is among the selections.
       // In that case the row is marked selected, and tapping the check mark opens the dialog
       // whose second callback removes the meal. The method returns early.
       val legSsrs = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey].let {

            val mMealSsr = it?.firstOrNull { itx -> itx.ssrCode == availMealSsrs.mealSsr.ssrCode }

            if (mMealSsr != null) {
                markUISelection(holder, isSelected = true, position = position)
                holder.binding.imgSelected.setOnClickListener{
                    SelectionTriConfirmDialogFragment(false, {

                    }, {
                        removeMeal(availMealSsrs)
                    }).show(context)
                }
                holder.binding.viewFilter.visibility = View.INVISIBLE
                return
            }
            it
        }

        markUISelection(holder, isSelected = false, position = position)


        // Tapping adds the meal only while the check mark is hidden. When a bundle pack is chosen
        // for the journey and the check mark is hidden, one meal per leg is allowed; otherwise up
        // to two. Example: no pack and one meal selected gives size 1, which is below 2, so the
        // tap adds. At size 2 the filter overlay is shown and taps add nothing.
        if(legSsrs!=null){
            holder.binding.root.setOnClickListener {
                if (addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey] != null && !holder.binding.imgSelected.isShown) {
                    if (legSsrs.size<1) {
                        addMeal(availMealSsrs)
                    }
                } else {
                    if (legSsrs.size<2 && !holder.binding.imgSelected.isShown) {
                       addMeal(availMealSsrs)
                    }
                }
            }

            if(legSsrs.size==2){
                holder.binding.viewFilter.visibility = View.VISIBLE
            }else{
                holder.binding.viewFilter.visibility = View.INVISIBLE
            }
        }else{
            // With no selection list for the leg, the handler acts only when fareType is HF. It
            // first sets the passenger's price on the shared availability entry to 0.0 and then
            // adds the meal.
            holder.binding.root.setOnClickListener {
                if (legSsrs == null && fareType=="HF") {
                    if (!holder.binding.imgSelected.isShown) {
                        availMealSsrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price = 0.0
                        addMeal(availMealSsrs)
                    }
                }
            }

        }

    }


    /**
     * The selection is recorded by the service. navigationCallBack then lets the host react, for
     * example by calling updateSelections.
     */
    private fun addMeal(availMealSsrs: AvailMealSsrs){
        addOnsService.makeVirtualMealSelection(availMealSsrs)
        navigationCallBack()
    }


    /**
     * Removal goes through the same makeVirtualMealSelection call as addMeal, followed by the
     * navigation callback.
     */
    private fun removeMeal(availMealSsrs: AvailMealSsrs){
        addOnsService.makeVirtualMealSelection(availMealSsrs)
        navigationCallBack()
    }

    /**
     * Re-reads the service state in the same order as the constructor: bundle and upgrade first,
     * then getPremiumData, then sortList, because each step reads what the one before it set.
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateSelections() {
        availMeals = addOnsService.availAddOns.mealSsrList
        val selectedBundleData: AvailBundle? =
            addOnsService.availAddOns.bundleSsrList.firstOrNull { it.bundleDdata.bundleCode == addOnsService.selectedAddOns.bundlePackMap[addOnsService.selectedJourneyKey]?.packCard?.pssrCode }
        includedSsr = selectedBundleData?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.firstOrNull {
            addOnsService.temptingMealItems.map { t -> t.mssrCode }.contains(it.ssrCode)
        }
        upgradableSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        availItemList = availMeals[addOnsService.selectedLegKey]
        getPremiumData()
        sortList()
        notifyDataSetChanged()
    }


    /**
     * Marks each card's isSelected from the upgraded meal if there is one, or else from the leg's
     * selected SSR codes. Cards are shared objects, so the flag is also seen by the old-meal check
     * in onBindViewHolder. The stable sort puts selected meals first. Example: selected [X] over
     * the list [A, X, B] gives [X, A, B].
     */
    private  fun sortList() {
        val upgradedMeal: SelectedSsr?
        val ssrMeals: List<SelectedSsr>?
        if (upgradableSsr != null) {
            upgradedMeal = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
            ssrMeals = ArrayList<SelectedSsr>()
        } else {
            upgradedMeal = null
            ssrMeals = addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]
        }

        // If any step throws, the stack trace is printed and availList keeps its previous value.
        try {
            availItemList?.forEach{
                if (upgradedMeal != null) {
                    it.mealCard.isSelected = upgradedMeal.ssrCode.contains(it.mealCard.mssrCode)
                } else if (ssrMeals!=null) {
                  it.mealCard.isSelected = ssrMeals.map { itx->itx.ssrCode }.contains(it.mealCard.mssrCode)
                } else {
                    it.mealCard.isSelected = false
                }
            }
            availList = availItemList?.distinctBy {
                it.mealCard.mssrCode

            }?.sortedByDescending { it.mealCard.isSelected }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * For premium fares, follows the same steps as the premium branch of getItemCount, including
     * storing the rebuilt list in availMeals. It then sets both availItemList and availList to the
     * result. Other fares leave both lists untouched.
     */
    private fun getPremiumData(){
        if (fareType=="HF" || fareType=="PREMIUM"||fareType=="VV" || fareType == FareType.VISTA_VIP.toString()||fareType=="FS") {
            // The lists are emptied first, so a leg with no meals ends with empty lists rather
            // than stale ones.
            availItemList = arrayListOf()
            availList = arrayListOf()
            val arrMealList = ArrayList<AvailMealSsrs>()
            val tempMealList = temptingMealsItems
            val mealList = ArrayList<AvailMealSsrs>()
            availMeals[addOnsService.selectedLegKey]?.forEach {
                mealList.add(it)
            }
            addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.forEach {
                tempMealList.forEach {item->
                    if (item.mssrCode == it.ssrCode) {
                        if (availMeals[addOnsService.selectedLegKey]?.firstOrNull { itx-> itx.mealSsr.ssrCode == it.ssrCode && it.price==0.0} ==null && mealList.firstOrNull { item -> item.mealSsr.ssrCode == it.ssrCode }==null) {
                            mealList.add(AvailMealSsrs(it.ssr!!, item))
                        }
                    }
                }
            }
            availMeals[addOnsService.selectedLegKey] = mealList
            var iStatus = 0
            var isFreeMeal = 0
            var legKey = addOnsService.selectedLegKey
            addOnsService.selectedJourney.segments.forEach {
                if ((addOnsService.selectedAddOns.legSsrsMap[it.legs[0].legKey]?.size
                        ?: 0) > 0
                ) {
                    addOnsService.selectedAddOns.legSsrsMap[it.legs[0].legKey]?.forEach {
                        if (it.price == 0.0) {
                            isFreeMeal += 1
                        }
                    }
                    legKey = addOnsService.selectedLegKey
                    iStatus += 1
                }
            }
            if (iStatus > 0 && isFreeMeal>=1) {
                availMeals[addOnsService.selectedLegKey]?.forEach {
                    if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) > 0.0
                    ) {
                        arrMealList.add(it)
                    }
                }
                if ((addOnsService.selectedAddOns.legSsrsMap[legKey]?.size
                        ?: 0) > 0) {
                    addOnsService.selectedAddOns.legSsrsMap[legKey]?.forEach {
                        val tmpmeal =
                            availMeals[addOnsService.selectedLegKey]?.firstOrNull { itx -> itx.mealSsr.ssrCode == it.ssrCode }
                        arrMealList.firstOrNull { itx -> itx.mealSsr.ssrCode == tmpmeal?.mealSsr?.ssrCode }
                            ?.let { itx ->
                                arrMealList.remove(
                                    itx
                                )
                            }
                        if (tmpmeal != null) {
                            arrMealList.add(tmpmeal)
                        }

                    }
                }
                val mesall = arrMealList.distinctBy {
                    it.mealCard.mssrCode

                }
                    .sortedByDescending { it.mealSsr.available != 0 }
                availItemList = mesall
                availList = mesall
            } else {

                availMeals[addOnsService.selectedLegKey]?.forEach {
                    if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                            ?: 0.0) == 0.0
                    ) {
                        arrMealList.add(it)
                    }
                }

                if (arrMealList.size == 0) {
                    availMeals[addOnsService.selectedLegKey]?.forEach {
                        if ((it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price
                                ?: 0.0) > 0.0
                        ) {
                            arrMealList.add(it)
                        }
                    }
                }
               val mesall= arrMealList.distinctBy {
                    it.mealCard.mssrCode

                }
                    .sortedByDescending { it.mealSsr.available != 0 }
                availItemList = mesall
                availList = mesall
            }
        }
    }
}
