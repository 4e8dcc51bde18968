/*
 * Lists the meal upgrades on offer for the bundle shown in VirtualSelectionService, on the leg
 * chosen in AddOnSelectionService, and lets one of them be picked or dropped for that leg. The
 * meal list and the bundle's included meal are worked out in init and again in updateList, which
 * also redraws every row. Each bind styles the card from the shared virtual selection and from the
 * add-ons already booked for the leg. Taps go to addMeal or removeMeal, which change the virtual
 * selection and a static removedCount on the bundle-pack fragment that matches AppState.navFlow.
 * Only addMeal calls navigationCallBack.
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
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.IncludedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.addons.PackCardDataFragment
import com.drararex.AIX.view.fragment.changeFlight.ChangeFlightBundlePackFragment
import com.drararex.AIX.view.fragment.checkinAddons.CheckInBundlePackFragment
import com.drararex.AIX.view.fragment.manageAddOns.ManageBundlePackFragment
import com.drararex.AIX.viewModel.AddOnsViewModel

class PackMealsAdapter(private val addOnsService: AddOnSelectionService, private val virtualSelection: VirtualSelectionService,
                       private val addOnsViewModel: AddOnsViewModel,
                       private val navigationCallBack: () -> Unit):
    RecyclerView.Adapter<PackMealsAdapter.ViewHolder>() {
    /**
     * Meal upgrades offered for the current bundle and leg. This stays empty when no meals are
     * found.
     */
    private var availMeals : List<AvailUpgradSsr> = mutableListOf()
    /**
     * Set to the first included SSR of the bundle's first price for the selected journey whose
     * code is among temptingMealItems' mssrCode values, or null if none matches.
     */
    private var includedSsr: IncludedSsr? = null
    /**
     * Set in onCreateViewHolder before any bind, because onBindViewHolder needs it to format the
     * price.
     */
    private lateinit var context: Context

    inner class ViewHolder(val binding: RecyclerTemptingMealsItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    init {
        try {
            // checkNotNull throws IllegalStateException when the bundle code has no entry, and the
            // !! on the next line throws when the leg key has none. Either throw jumps to the
            // catch, so availMeals stays empty and the includedSsr search below is skipped.
            if(checkNotNull(addOnsService.availAddOns.upgradableSsrList[virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode]) { "" }.isNotEmpty()){
                availMeals = addOnsService.availAddOns.upgradableSsrList[virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode]?.get(addOnsService.selectedLegKey)!!
            }
            includedSsr = null
            // The labelled run lets return@breaking stop forEach at the first match, so
            // includedSsr keeps the first matching SSR and not the last.
            run breaking@ {
                // get(0) throws if prices is an empty list, and the exception is caught below.
                // updateList uses getOrNull here instead.
                addOnsService.availAddOns.bundleSsrList.find {  it.bundleDdata.bundleCode == virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode }?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.get(0)?.includedSsrs?.forEach { ssr ->
                    if (addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)) {
                        includedSsr = ssr
                        return@breaking
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            RecyclerTemptingMealsItemsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
    override fun getItemCount(): Int {
        // A selected segment position of 1 hides every meal row, whatever availMeals holds.
        return if(addOnsViewModel.selectedSegmentKeyPosition.value == 1){
            return 0
        } else{
            availMeals.size
        }


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val availMealSsrs = availMeals[position]

        // With no image path the card shows the error drawable straight away, so Coil makes no
        // network request.
        if(availMealSsrs.mealCard.mealsImage != null){
            holder.binding.imgMeal.load(Utils.aemImageUrl(availMealSsrs.mealCard.mealsImage)) {
                scale(Scale.FIT) // Scale the image down to maximum of image view dimensions.
                error(R.drawable.img_error) // The drawable to use if image loading fails.
            }
        } else {
            holder.binding.imgMeal.load(R.drawable.img_error) {
                scale(Scale.FIT) // Scale the image down to maximum of image view dimensions.
            }
        }
        holder.binding.txtMealName.text = availMealSsrs.mealCard.mealsTitle
        holder.binding.txtMealDesc.text = availMealSsrs.mealCard.mealsDesc
        holder.binding.txtMealMsg.text = availMealSsrs.mealCard.mealsMsg
        // The price is always formatted from 0.0.
        holder.binding.txtPrize.text = Utils.fareStringCreation(context, 0.0)
        holder.binding.imgVegNonVegMeal.load(Utils.aemImageUrl(availMealSsrs.mealCard.mealsCategory))
        markSelectionHandling(holder,availMealSsrs)
    }

    private fun markUISelection(holder: ViewHolder, selected: Boolean)
    {
        if (selected) {
            // The highlight is applied only while the leg's booked SSR list has at most 2 entries,
            // and a missing list counts as 0. With 3 or more, a selected card is left with
            // whatever styling the recycled view already had.
            if (2 >= (addOnsService.selectedAddOns.legSsrsMap[addOnsService.selectedLegKey]?.size ?: 0)) {
                holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.rectangle_orange_border)
                holder.binding.imgSelected.visibility = View.VISIBLE
                holder.binding.txtViewMore.visibility = View.GONE
            }
        } else {
            holder.binding.temptingMealsItems.setBackgroundResource(R.drawable.fare_rectangle)
            holder.binding.imgSelected.visibility = View.GONE
            holder.binding.txtViewMore.visibility = View.VISIBLE
        }
    }

    /**
     * Handles three cases: the meal is this leg's virtual pick, the meal matches the upgrade
     * already booked for the leg, or it is any other meal. The local includedSsr is read from
     * selectedAddOns and is not the field of the same name.
     */
    private fun markSelectionHandling(holder: ViewHolder, availMealSsrs: AvailUpgradSsr) {
        val includedSsr = addOnsService.selectedAddOns.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == availMealSsrs) {
            // The virtually picked meal is highlighted only when exactly one leg in the whole map
            // has a pick. For example, picks on two legs leave this card unhighlighted.
            if (virtualSelection.selectedUpgradableSsrMap.size == 1) {
                markUISelection(holder, true)
            }
            // Clears any root listener a recycled holder may still carry, so tapping the picked
            // card does nothing. Removal is done only through the tick image.
            holder.binding.root.setOnClickListener(null)
            holder.binding.imgSelected.setOnClickListener {
                removeMeal(availMealSsrs)
            }
        } else {
            // The booked meal shows as selected only while the leg has no virtual pick. Tapping it
            // unmarks it at once and removes it.
            if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == null && availMealSsrs.upgradSsr.ssrCode == includedSsr?.ssrCode) {
                markUISelection(holder, true)
                holder.binding.root.setOnClickListener {
                    markUISelection(holder, false)
                    removeMeal(availMealSsrs)
                }
            } else {
                markUISelection(holder, false)
                holder.binding.imgSelected.setOnClickListener {
                    removeMeal(availMealSsrs)
                }
                holder.binding.root.setOnClickListener {
                    // Each branch checks the selectedCount of the bundle-pack fragment for the
                    // current flow. A meal is added only when that count is 1 and
                    // selectedBundlePack holds a non-empty value.
                    when {
                        NavigationFlow.CHECK_IN == AppState.navFlow -> {
                            if (CheckInBundlePackFragment.selectedCount == 1 && addOnsService.selectedBundlePack?.value.isNullOrEmpty().not()) {
                                // Adding is allowed when nothing is picked yet, or when the map's
                                // one pick belongs to another leg. For example, one pick on this
                                // leg or picks on two legs make the tap do nothing.
                                if (virtualSelection.selectedUpgradableSsrMap.isEmpty()) {
                                    addMeal(availMealSsrs)
                                } else if (virtualSelection.selectedUpgradableSsrMap.size == 1) {
                                    if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == null) {
                                        addMeal(availMealSsrs)
                                    }
                                }
                            }
                        }
                        // MANAGE_ADD_ONS and MANAGE share ManageBundlePackFragment's counter here.
                        NavigationFlow.MANAGE_ADD_ONS == AppState.navFlow || NavigationFlow.MANAGE == AppState.navFlow -> {
                            if (ManageBundlePackFragment.selectedCount == 1 && addOnsService.selectedBundlePack?.value.isNullOrEmpty().not()) {
                                if (virtualSelection.selectedUpgradableSsrMap.isEmpty()) {
                                    addMeal(availMealSsrs)
                                } else if (virtualSelection.selectedUpgradableSsrMap.size == 1) {
                                    if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == null) {
                                        addMeal(availMealSsrs)
                                    }
                                }
                            }
                        }
                        NavigationFlow.CHANGE_FLIGHT == AppState.navFlow -> {
                            if (ChangeFlightBundlePackFragment.selectedCount == 1 && addOnsService.selectedBundlePack?.value.isNullOrEmpty().not()) {
                                if (virtualSelection.selectedUpgradableSsrMap.isEmpty()) {
                                    addMeal(availMealSsrs)
                                } else if (virtualSelection.selectedUpgradableSsrMap.size == 1) {
                                    if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == null) {
                                        addMeal(availMealSsrs)
                                    }
                                }
                            }
                        }
                        else -> {
                            if (PackCardDataFragment.selectedCount == 1 && addOnsService.selectedBundlePack?.value.isNullOrEmpty().not()) {
                                if (virtualSelection.selectedUpgradableSsrMap.isEmpty()) {
                                    addMeal(availMealSsrs)
                                } else if (virtualSelection.selectedUpgradableSsrMap.size == 1) {
                                    if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] == null) {
                                        addMeal(availMealSsrs)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Resets the flow's removedCount to 0, stores the meal as this leg's pick, and then calls
     * navigationCallBack.
     */
    private fun addMeal(availMealSsrs: AvailUpgradSsr) {
        when(AppState.navFlow){
            NavigationFlow.CHECK_IN -> CheckInBundlePackFragment.removedCount = 0
            // Only MANAGE matches this branch. MANAGE_ADD_ONS falls to else and resets
            // PackCardDataFragment's counter.
            NavigationFlow.MANAGE -> ManageBundlePackFragment.removedCount = 0
            NavigationFlow.CHANGE_FLIGHT -> ChangeFlightBundlePackFragment.removedCount = 0
            else -> PackCardDataFragment.removedCount = 0
        }
        virtualSelection.setUpgradableSsr(addOnsService.selectedLegKey, availMealSsrs)
        navigationCallBack()

    }
    /**
     * Sets the flow's removedCount to 1 and drops the meal from this leg's pick. The flow is
     * chosen the same way as in addMeal.
     */
    private fun removeMeal(availMealSsrs: AvailUpgradSsr) {
        when(AppState.navFlow){
            NavigationFlow.CHECK_IN -> CheckInBundlePackFragment.removedCount = 1
            NavigationFlow.MANAGE -> ManageBundlePackFragment.removedCount = 1
            NavigationFlow.CHANGE_FLIGHT -> ChangeFlightBundlePackFragment.removedCount = 1
            else -> PackCardDataFragment.removedCount = 1
        }
        virtualSelection.removeUpgradableSsr(addOnsService.selectedLegKey,availMealSsrs)
    }

    /**
     * Recomputes availMeals and includedSsr from the current bundle, leg and journey, then redraws
     * all rows. Unlike init it throws nothing here: a missing bundle or leg entry gives an empty
     * list, and an empty prices list gives a null includedSsr.
     */
    fun updateList() {
        if(addOnsService.availAddOns.upgradableSsrList[virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode]?.get(addOnsService.selectedLegKey)!=null){
            availMeals = addOnsService.availAddOns.upgradableSsrList[virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode]?.get(addOnsService.selectedLegKey)!!
        } else {
            availMeals = mutableListOf()
        }
        includedSsr = null
        run breaking@ {
            addOnsService.availAddOns.bundleSsrList.find {  it.bundleDdata.bundleCode == virtualSelection.apparentSelectedBundle.bundleDdata.bundleCode }?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(0)?.includedSsrs?.forEach { ssr ->
                if (addOnsService.temptingMealItems.map { it.mssrCode }.contains(ssr.ssrCode)) {
                    includedSsr = ssr
                    return@breaking
                }
            }
        }
        // notifyDataSetChanged is needed because the whole list may have changed, and it also
        // makes every row run markSelectionHandling again.
        notifyDataSetChanged()
    }

}
