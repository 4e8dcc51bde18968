/*
 * Shows each country's dial code, name and flag in a RecyclerView row. Tapping a row stores that
 * country's flag path, code and length limits in the shared ManageViewModel, then reports the row
 * position to the caller. Rows read countryCodeList at bind time, so a changed list only shows
 * after the adapter is notified.
 */
package com.drararex.AIX.view.adapters.manage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerCountryCodeItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.viewModel.ManageViewModel

class ManageCountryCodeAdapter(
    val damPath: String,
    var countryCodeList: ArrayList<CountryCodeItems>,
    private val manageViewModel: ManageViewModel,
    private var onItemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<ManageCountryCodeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerCountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            RecyclerCountryCodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return countryCodeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtCountryCode.text = countryCodeList[position].txtCountryCode
        holder.binding.txtCountryName.text = countryCodeList[position].txtCountryName

        // The flag URL is cmsBaseUrl, then damPath, then imgFlag, joined with no separator, so
        // each part must carry its own slashes.
        val damBaseUrl = AAIAppHelper.cmsBaseUrl + damPath

        holder.itemView.setOnClickListener {
            val selectedCode = holder.binding.txtCountryCode.text.toString()
            val maxLength = countryCodeList[position].maxLengthItem
            val minLength = countryCodeList[position].minLengthItem
            val countryCode =CountryCode(
                countryCodeList[position].imgFlag,
                selectedCode,
                maxLength,
                minLength
            )
            // The view model is updated before the callback runs, so the callback already sees the
            // new code.
            manageViewModel.setCountryCode(countryCode)
            onItemClickListener.invoke(position)
        }


        holder.binding.imgItem.load(damBaseUrl + countryCodeList[position].imgFlag) {
            scale(Scale.FIT)
            // If the flag image fails to load, ic_benefit_item is shown instead.
            error(R.drawable.ic_benefit_item)

        }

    }
}
