/*
 * Shows a list of country dial codes with flag images. Tapping a row stores the chosen flag URL,
 * code text and length bounds in CheckInViewModel, then calls the caller's click callback with the
 * row position. onCreateViewHolder inflates one row binding per holder, and onBindViewHolder fills
 * that row from countryCodeList at its position. Each flag URL joins AAIAppHelper.cmsBaseUrl,
 * damPath and the item's imgFlag.
 */
package com.drararex.AIX.view.adapters.checkIn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.size.Scale

import com.drararex.AIX.databinding.RecyclerCountryCodeItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * RecyclerView adapter for checkin country code.
 **/
class CheckinCountryCodeAdapter(
    val damPath: String,
    var countryCodeList: ArrayList<CountryCodeItems>,
    private val checkInViewModel: CheckInViewModel,
    private var onItemClickListener: (
        position: Int
    ) -> Unit
) : RecyclerView.Adapter<CheckinCountryCodeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerCountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerCountryCodeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The row count follows countryCodeList, so reassigning that list changes what rows are shown.
     */
    override fun getItemCount(): Int = countryCodeList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtCountryCode.text = countryCodeList[position].txtCountryCode
        holder.binding.txtCountryName.text = countryCodeList[position].txtCountryName

        var imgUrl: String
        // For example, a base URL ending in "/", damPath "flags/" and an imgFlag of "in.png" give
        // "<base>/flags/in.png".
        imgUrl = AAIAppHelper.cmsBaseUrl + damPath

        holder.itemView.setOnClickListener {
            checkInViewModel.setCountryCode(CountryCode("${imgUrl}${countryCodeList[position].imgFlag}",holder.binding.txtCountryCode.text.toString(),countryCodeList[position].maxLengthItem,countryCodeList[position].minLengthItem))
            // The view model is updated before the callback runs, so the callback already sees the
            // new code.
            onItemClickListener(position)
        }

        // Scale.FIT keeps the whole flag inside the image view.
        holder.binding.imgItem.load("${imgUrl}${countryCodeList[position].imgFlag}") {
            scale(Scale.FIT)
        }
    }




    }
