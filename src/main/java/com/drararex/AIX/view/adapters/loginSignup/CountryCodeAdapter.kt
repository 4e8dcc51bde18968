/*
 * Lists country dial codes with each country's name and flag, and records the user's pick in the
 * shared LoginSignupViewModel. When a row is tapped, a CountryCode is built from the row's flag
 * URL, code and length limits and passed to setCountryCode, and only then is the caller's callback
 * run with the position. Each flag URL is the CMS base URL, then damPath, then the item's imgFlag,
 * so damPath must be set before rows are bound.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.annotation.SuppressLint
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
import com.drararex.AIX.viewModel.LoginSignupViewModel

/**
 * damPath and countryCodeList are public vars, and this class never calls a notify method itself,
 * so changes to them show only on rows bound afterwards.
 */
class CountryCodeAdapter(
    var damPath: String,
    var countryCodeList: ArrayList<CountryCodeItems>,
    private val loginSignupViewModel: LoginSignupViewModel,
    private var onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerCountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerCountryCodeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return countryCodeList.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.txtCountryCode.text = countryCodeList[position].txtCountryCode
        holder.binding.txtCountryName.text = countryCodeList[position].txtCountryName

        // The parts are joined with no separator added, so base "B", damPath "D/" and imgFlag
        // "in.png" give "BD/in.png".
        val imageUrl = AAIAppHelper.cmsBaseUrl+this.damPath

        holder.itemView.setOnClickListener {
            // The code is read back from the text view that was just filled, so it matches the
            // item's txtCountryCode. Because this runs before the callback, the view model already
            // holds the selection when onItemClickListener fires.
            loginSignupViewModel.setCountryCode(
                CountryCode(
                    imageUrl+countryCodeList[position].imgFlag,
                    holder.binding.txtCountryCode.text.toString(),
                    countryCodeList[position].maxLengthItem,
                    countryCodeList[position].minLengthItem
                )
            )
            onItemClickListener.invoke(position)
        }

        holder.binding.imgItem.let {
            val url = imageUrl+countryCodeList[position].imgFlag
            // Coil scales the flag to fit the view, and shows ic_benefit_item if the request
            // fails.
            it.load(url) {
                scale(Scale.FIT)
                error(R.drawable.ic_benefit_item)
            }
        }
    }
}
