/*
 * Binds benefit items in which position 0 is a banner made from the first entry's benefitIcon, and
 * each later position shows an icon, a label and a divider. The header and the rows share one item
 * binding, so every bind sets the visibility of both view groups to keep recycled holders correct.
 * Banner and row images use different URL rules: the banner goes through Utils.aemImageUrl, while
 * each row puts AAIAppHelper.cmsBaseUrl in front of its own benefitIcon.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.drararex.AIX.databinding.ItemNeupassBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.NeuPassBenefit
import com.drararex.AIX.model.utility.Utils

class NeuPassViewPagerAdapter(private val itemListener: (Int) -> Unit, private val neuPassBenefitsList: ArrayList<NeuPassBenefit>) :
    RecyclerView.Adapter<NeuPassViewPagerAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemNeupassBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNeupassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return neuPassBenefitsList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val neuPassBenefits = neuPassBenefitsList[position]
        val benefitIcon = neuPassBenefitsList[0].benefitIcon

        if (position == 0) {
            // The first item only shows the banner, when it has an icon
            if (benefitIcon.isNullOrEmpty()){
                holder.binding.neuPassBanner.visibility = GONE
            }else{
                holder.binding.neuPassBanner.visibility = VISIBLE

                // Banner URL is built by the AEM image URL helper
                val url = Utils.aemImageUrl(benefitIcon)
                holder.binding.neuPassBanner.let {
                    it.load(url)
                }
            }

            holder.binding.constraintLayoutNeu.visibility = GONE

        } else {
            holder.binding.neuPassBanner.visibility = GONE
            holder.binding.constraintLayoutNeu.visibility = VISIBLE


            holder.binding.imgNeu.let {
                val url = AAIAppHelper.cmsBaseUrl+neuPassBenefits.benefitIcon
                it.load(url)
            }

            // Only the final row drops its divider. For a list of four, position 3 hides imgLine
            // and positions 1 and 2 show it.
            if (neuPassBenefitsList.lastIndex == position) {
                holder.binding.imgLine.visibility = GONE
            } else {
                holder.binding.imgLine.visibility = VISIBLE
            }

            holder.binding.txtNeuPass.text = neuPassBenefits.benefitLabel
        }
    }

}
