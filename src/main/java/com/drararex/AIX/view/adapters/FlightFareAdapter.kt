/*
 * Shows a fare comparison table in a RecyclerView, one FlightFareComparisonData per row. Row 0 is
 * the column header and fills llTitle with raw text, while every later row is drawn as a heading
 * with an optional icon, a sub-heading or a named item, with all cell text passed through
 * Utils.htmlToPlainCompactText. After each bind, the fare columns are shown or hidden from row 0's
 * values, fareType and isSmeFare. The cells in title then get alternating backgrounds, which must
 * run after the visibility step so only the columns now shown are counted.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightFareItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightFareComparisonData
import com.drararex.AIX.model.utility.CompareFareRowType
import com.drararex.AIX.model.utility.Utils

/**
 * fareData must hold at least one row whenever anything is bound, since every bind reads
 * fareData[0]. fareType is read by fixed position (0 ecoLite, 1 economy, 2 ecoFlex, 3 SME, 4
 * premium, 5 vistaVip), so it needs six entries.
 */
class FlightFareAdapter(
    private var fareData: List<FlightFareComparisonData>,
    private var isSmeFare: Boolean,
    private var fareType: Array<String>
) :
    RecyclerView.Adapter<FlightFareAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FlightFareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the item view to the parent itself.
         */
        val binding = FlightFareItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The count includes the header row at position 0.
     */
    override fun getItemCount(): Int {
        return fareData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = fareData[position]
        // Each branch sets the visibility of llTitle, title and headingLayout both ways, because a
        // recycled holder keeps whatever a previous row set.
        if (position == 0) {
            holder.binding.llTitle.visibility = View.VISIBLE
            holder.binding.title.visibility = View.GONE
            holder.binding.headingLayout.visibility = View.GONE
            holder.binding.txtCategoryDesc.text = fareData[0].title
            holder.binding.txtEcoLite.text = fareData[0].ecoLite
            holder.binding.txtEconomy.text = fareData[0].economy
            holder.binding.txtEcoFlex.text = fareData[0].ecoFlex
            holder.binding.txtSME.text = fareData[0].sme
            holder.binding.txtPremium.text = fareData[0].premFlex
            holder.binding.txtVistaVIP.text = fareData[0].vistaVip
        } else {
            holder.binding.llTitle.visibility = View.GONE
            // Row kind is chosen by matching type against the enum's string form. Any value other
            // than HEADING or SUB_HEADING is drawn as an item row that shows subTitle instead of
            // title.
            if (data.type == CompareFareRowType.HEADING.toString()) {
                holder.binding.title.visibility = View.GONE
                holder.binding.headingLayout.visibility = View.VISIBLE
                holder.binding.heading.text = Utils.htmlToPlainCompactText(data.title)
                // The icon is loaded only when it is non-empty. When it is empty, iconHeading is
                // cleared so a recycled holder does not keep the previous image.
                if (data.icon.isNotEmpty()) {
                    holder.binding.iconHeading.load(AAIAppHelper.cmsBaseUrl + data.icon)
                } else {
                    holder.binding.iconHeading.load(null as String?)
                }
            } else {
                holder.binding.title.visibility = View.VISIBLE
                holder.binding.headingLayout.visibility = View.GONE
                if (data.type == CompareFareRowType.SUB_HEADING.toString()) {
                    holder.binding.txtItemName.visibility = View.GONE
                    holder.binding.txtItemTitle.visibility = View.VISIBLE
                    holder.binding.txtItemTitle.text = Utils.htmlToPlainCompactText(data.title)
                } else {
                    holder.binding.txtItemName.visibility = View.VISIBLE
                    holder.binding.txtItemTitle.visibility = View.GONE
                    holder.binding.txtItemName.text = Utils.htmlToPlainCompactText(data.subTitle)
                }
            }
            // The fare cells are filled for heading rows too, not only for sub-heading and item
            // rows.
            holder.binding.txtEcoLiteItem.text = Utils.htmlToPlainCompactText(data.ecoLite)
            holder.binding.txtEconomyItem.text = Utils.htmlToPlainCompactText(data.economy)
            holder.binding.txtEcoFlexItem.text = Utils.htmlToPlainCompactText(data.ecoFlex)
            holder.binding.txtSMEFlexItem.text = Utils.htmlToPlainCompactText(data.sme)
            holder.binding.txtPreItem.text = Utils.htmlToPlainCompactText(data.premFlex)
            holder.binding.txtVIPItem.text = Utils.htmlToPlainCompactText(data.vistaVip)
        }
        setFareItemsVisibility(fareData, holder)
        setFareBackgroundColors(holder.binding)
    }

    private fun setFareItemsVisibility(fareData: List<FlightFareComparisonData>, holder: ViewHolder) {
        // A column is shown only when the header row has a value for it and the matching fareType
        // slot holds the expected constant. Header and item layouts switch together, so the header
        // and cells stay aligned.
        if(!fareData[0].ecoFlex.isNullOrEmpty() && fareType[2]== AAIAppHelper.ECOFLEX) {
            holder.binding.ecoFlexLayout.visibility = View.VISIBLE
            holder.binding.ecoFlexItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.ecoFlexLayout.visibility = View.GONE
            holder.binding.ecoFlexItemLayout.visibility = View.GONE
        }
        if(fareData[0].ecoLite.isNotEmpty() && fareType[0]== AAIAppHelper.ECOLITE) {
            holder.binding.ecoLiteLayout.visibility = View.VISIBLE
            holder.binding.ecoLiteItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.ecoLiteLayout.visibility = View.GONE
            holder.binding.ecoLiteItemLayout.visibility = View.GONE
        }
        if(!fareData[0].economy.isNullOrEmpty() && fareType[1]== AAIAppHelper.ECONOMY) {
            holder.binding.economyLayout.visibility = View.VISIBLE
            holder.binding.economyItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.economyLayout.visibility = View.GONE
            holder.binding.economyItemLayout.visibility = View.GONE
        }
        if(!fareData[0].premFlex.isNullOrEmpty() && fareType[4]== AAIAppHelper.PREMIUM) {
            holder.binding.premiumLayout.visibility = View.VISIBLE
            holder.binding.premiumItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.premiumLayout.visibility = View.GONE
            holder.binding.premiumItemLayout.visibility = View.GONE
        }
        // isSmeFare makes SME and VistaVIP exclusive. When it is true, only SME can show, and when
        // it is false, only VistaVIP can.
        if(!fareData[0].sme.isNullOrEmpty() && isSmeFare && fareType[3]== AAIAppHelper.SME) {
            holder.binding.smeLayout.visibility = View.VISIBLE
            holder.binding.smeFlexItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.smeLayout.visibility = View.GONE
            holder.binding.smeFlexItemLayout.visibility = View.GONE
        }
        if(!fareData[0].vistaVip.isNullOrEmpty() && !isSmeFare && fareType[5]== AAIAppHelper.VISTAVIP) {
            holder.binding.vistaVIPLayout.visibility = View.VISIBLE
            holder.binding.vistaVIPItemLayout.visibility = View.VISIBLE
        }else{
            holder.binding.vistaVIPLayout.visibility = View.GONE
            holder.binding.vistaVIPItemLayout.visibility = View.GONE
        }
    }

    // Alternates the background of the visible fare columns, skipping the first (label) column.
    private fun setFareBackgroundColors(binding: FlightFareItemBinding) {
        // index counts only visible columns, so hidden ones do not break the stripe. For children
        // [label, A shown, B gone, C shown], A gets flightSearchbackground (index 0) and C gets
        // white (index 1).
        var index = 0
        for (i in 0 until binding.title.childCount) {
            if (i != 0 && binding.title.getChildAt(i).visibility == View.VISIBLE) {
                if (index % 2 == 0)
                    binding.title.getChildAt(i).setBackgroundResource(R.color.flightSearchbackground)
                else
                    binding.title.getChildAt(i).setBackgroundResource(R.color.white)
                index++
            }
        }
    }
}
