/*
 * Binds a benefit list for a dialog in which position 0 is a header slot and every later position
 * is a row with an icon, a label and a divider line. The header's banner is shown or hidden
 * depending on whether the first entry has an icon. Rows load their icon from
 * AAIAppHelper.cmsBaseUrl followed by the entry's benefitIcon. Each bind sets the visibility of
 * both the banner and the row group, because recycled holders can move between the header and the
 * rows.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.drararex.AIX.databinding.ItemDialogNeupassBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.NeuPassBenefit

class NeuPassDialogAdapter(private val itemListener: (Int) -> Unit,private val neuPassBenefitsList: ArrayList<NeuPassBenefit>) :
    RecyclerView.Adapter<NeuPassDialogAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemDialogNeupassBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDialogNeupassBinding.inflate(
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
        // This is always read from index 0, but it matters only in the header branch. An empty
        // list never reaches this line, because getItemCount then returns 0.
        val benefitIcon = neuPassBenefitsList[0].benefitIcon

        if (position == 0) {
            // The first item only shows the banner, when it has an icon
            if (benefitIcon.isNullOrEmpty()){
                holder.binding.neuPassBanner.visibility = GONE
            }else{
                holder.binding.neuPassBanner.visibility = VISIBLE
            }

            holder.binding.constraintLayoutNeu.visibility = GONE

        } else {
            holder.binding.neuPassBanner.visibility = GONE
            holder.binding.constraintLayoutNeu.visibility = VISIBLE


            holder.binding.imgNeu.let {
                val url = AAIAppHelper.cmsBaseUrl+neuPassBenefits.benefitIcon
                it.load(url)
            }

            // Only the last row hides its divider. With three entries, position 2 hides it and
            // position 1 shows it.
            if (neuPassBenefitsList.lastIndex == position) {
                holder.binding.imgLine.visibility = GONE
            } else {
                holder.binding.imgLine.visibility = VISIBLE
            }

            holder.binding.txtNeuPass.text = neuPassBenefits.benefitLabel
        }
    }

}
