/*
 * Shows one row per tier name, each of which can be tapped to expand a nested list of that tier's
 * benefits. On every bind it reads the tier data from CmsRepository, builds that row's
 * BenefitsStaticItems from the tier at the same position, and gives them to a new
 * TierBenefitsAdapter on the row's inner RecyclerView. All inner lists share one recycled view
 * pool, so benefit row views can move between tiers.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerTierNameBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.BenefitsStaticItems
import com.drararex.AIX.model.entity.loginSignup.Tier
import com.drararex.AIX.model.entity.loginSignup.TierNameList
import com.drararex.AIX.model.repository.CmsRepository

import java.util.ArrayList
import java.util.Locale

class TierNameAdapter(
    private var context: Context,
    var tierNames: ArrayList<TierNameList>, private var cmsRepository: CmsRepository
) : RecyclerView.Adapter<TierNameAdapter.ViewHolder>() {
    /**
     * Shared by every nested benefits list so their row views are recycled across tiers instead of
     * each list keeping its own.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: RecyclerTierNameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //LayoutInflater is just a class that creates view objects from XML layout files
        val binding = RecyclerTierNameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tierNames.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Removes hyphens, trims and uppercases in the device locale, so "gold-" shows as "GOLD";
        // a null name leaves the text null.
        holder.binding.txtTierName.text =
            tierNames[position]?.txtTierName?.replace("-", "")?.trim()?.uppercase(Locale.getDefault())

        // The expanded state is kept only in the benefits view's visibility, not in the adapter;
        // each toggle sets the matching arrow image and the same tint.
        holder.binding.tierLayout.setOnClickListener { view ->
            if (holder.binding.expandedTierBenefits.visibility == View.GONE) {
                holder.binding.imgArrow.setImageResource(R.drawable.ic_arrow_up_red)
                holder.binding.imgArrow.setColorFilter(context.resources.getColor(R.color.calendarHighlightColor))

                holder.binding.expandedTierBenefits.visibility = View.VISIBLE
            } else {
                holder.binding.expandedTierBenefits.visibility = View.GONE
                holder.binding.imgArrow.setImageResource(R.drawable.ic_arrow_down_red)
                holder.binding.imgArrow.setColorFilter(context.resources.getColor(R.color.calendarHighlightColor))
            }
        }

        val tierBenefits: ArrayList<BenefitsStaticItems> = ArrayList()
        val tiers =
            cmsRepository.getAemLoyaltyBenefits().items.root.items.responsivegrid
                .items.nested_multifield.tiers
        // Missing tiers become an empty list, so every row then shows no benefits.
        val finalTierList: List<Tier> = tiers ?: arrayListOf()
        // position indexes the CMS tier list too, in the same order as tierNames; a row with no
        // matching tier shows no benefits.
        for (benefitIndex in 0..<(finalTierList.getOrNull(position)?.benefits?.size ?: 0)) {
            tierBenefits.add(
                BenefitsStaticItems(
                    finalTierList[position].benefits[benefitIndex].benefitsText,
                    AAIAppHelper.cmsBaseUrl +
                            finalTierList[position].benefits[benefitIndex].benefitsIcon
                )
            )
        }

        // A new adapter and layout manager are made on every bind, so the nested list always
        // matches the tier at this position.
        val tierBenefitsAdapter = TierBenefitsAdapter(tierBenefits)
        holder.binding.recyclerBenefits.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = tierBenefitsAdapter
            setRecycledViewPool(viewPool)
        }
    }
}
