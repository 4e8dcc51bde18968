/*
 * Lists a customer's points expiry schedule, one row per entry with its expiry date and point
 * count. The adapter keeps no copy of the schedule: getItemCount and onBindViewHolder each read
 * the view model's customerFetchResponse value when RecyclerView calls them, so rows reflect that
 * value as it stands at each call.
 */
package com.drararex.AIX.view.adapters.loginSignup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerPointsExpiryItemBinding
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.viewModel.LoginSignupViewModel

import java.text.SimpleDateFormat

class PointsExpiryAdapter(
    private val loginSignupViewModel: LoginSignupViewModel
) : RecyclerView.Adapter<PointsExpiryAdapter.ViewHolder>() {

    /**
     * Parses timestamps with a literal '+' before the trailing hour and minute; a string of any
     * other shape makes parse throw ParseException.
     */
    private val inputDateTimeFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+'HH:mm") // existing input format
    private val outputDateFormatter =
        SimpleDateFormat("dd MMM yyyy") // desired output format

    inner class ViewHolder(val binding: RecyclerPointsExpiryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerPointsExpiryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        val customerFetchResponse =
            loginSignupViewModel.customerFetchResponse.value
        // A null response, data or schedule gives zero rows.
        return customerFetchResponse?.data?.expiry_schedule?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customerFetchResponse =
            loginSignupViewModel.customerFetchResponse.value
        val expirySchedule = customerFetchResponse?.data?.expiry_schedule
        // RecyclerView binds only positions below getItemCount, which is nonzero only when the
        // schedule is non-null, so this relies on the value being unchanged since that count was
        // taken.
        val expiryScheduleItem = expirySchedule!![position]

        holder.binding.txtExpiryDate.text = formatDate(expiryScheduleItem.expiry_date)
        holder.binding.txtExpiryPoints.text = expiryScheduleItem.points.toString()
    }

    private fun formatDate(timeString: String): String {
        val date = inputDateTimeFormatter.parse(timeString)
        return outputDateFormatter.format(date)
    }
}
