/*
 * Shows the complimentary drinks from the selected leg's meal card that the virtually selected
 * bundle covers, and lets one be picked for that leg. Both lists are built once, at construction,
 * from the services' current leg and journey keys. A row is highlighted when it matches the leg's
 * chosen drink, or, if none is chosen yet, the leg's upgraded SSR code. A tap stores the drink and
 * redraws every row.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerComplimentaryItemsBinding
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.Utils

class BundleCompDrinkAdapter(
    private val virtualSelection: VirtualSelectionService,
    private val addOnsService: AddOnSelectionService
) : RecyclerView.Adapter<BundleCompDrinkAdapter.ViewHolder>() {
    /**
     * Keeps drinks whose DSSR code is among the included SSR codes of the first price for the
     * selected journey. Any null link in that chain yields false, which drops the drink. The !!
     * makes construction throw if the leg has no upgradable SSR entry.
     */
    private val compDrinksList1: List<ComplimentryDrink> =
        virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.mealCard.complimentryDrinks.filter { drink ->
            addOnsService.virtualSelectedBundle?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
                0
            )?.includedSsrs?.map { it.ssrCode }?.contains(drink.dssrCode) ?: false
        }

    // Upgradable drinks of the bundle first, followed by its included drinks
    private val compDrinksList = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.mealCard.complimentryDrinks.filter { drink ->
        addOnsService.virtualSelectedBundle?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
            0
        )?.upgradableSsrs?.map { it.ssrCode }?.contains(drink.dssrCode) ?: false
    } + compDrinksList1

    inner class ViewHolder(val binding: RecyclerComplimentaryItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerComplimentaryItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return compDrinksList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val compDrink = compDrinksList[position]
        holder.binding.imgDrink.load(Utils.aemImageUrl(compDrink.drinkImage)) {
            scale(Scale.FIT)
            error(R.drawable.img_error)
        }
        holder.binding.txtComplimentaryDrinks.text = compDrink.drinkName
        holder.binding.txtDssrCode.text = compDrink.dssrCode
        // Every branch sets a background because recycled holders keep the one set for their
        // previous item.
        if (virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.dssrCode == compDrink.dssrCode) {
            selectDrinkUI(holder)
        } else {
            // The upgraded SSR code acts only as the default highlight; once a drink is chosen for
            // the leg, the chosen drink alone decides.
            if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null && virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey] == null) {
                if (compDrink.dssrCode == virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.upgradSsr.ssrCode ?: false) {
                    selectDrinkUI(holder)
                } else {
                    unselectDrinkUI(holder)
                }
            } else {
                unselectDrinkUI(holder)
            }
        }
        holder.binding.root.setOnClickListener {
            virtualSelection.setCompDrink(addOnsService.selectedLegKey, compDrink)
            // A full refresh is needed because the previously highlighted row's position isn't
            // tracked, so it must be redrawn to lose its border.
            notifyDataSetChanged()
        }
    }

    private fun selectDrinkUI(holder: ViewHolder) {
        holder.binding.complimentaryItems.setBackgroundResource(R.drawable.rectangle_bg_white_border_00c1d4)
    }

    private fun unselectDrinkUI(holder: ViewHolder) {
        // Resource id 0 clears the background, removing the border set by selectDrinkUI.
        holder.binding.complimentaryItems.setBackgroundResource(0)

    }
}
