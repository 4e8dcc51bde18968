/*
 * Shows one row per passenger with the first and last name, inflated from the seat-selection row
 * layout. Each bind reads only the passenger at that position, so rows follow the order of
 * passengerList.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerSelectSeatBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.Journey

class CheckInSelectAddonsAdapter(
    private val selectedJourney: Journey,
    private val passengerList: List<PassengerDetails>,
    private val segmentIndex: Int,
    private val itemListener: (String, Int, Int) -> Unit
) : RecyclerView.Adapter<CheckInSelectAddonsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecyclerSelectSeatBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ViewHolder(binding)
    }

    /**
     * There is one row per passenger, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = passengerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        fillData(holder.binding, passengerList[position])
    }

    /**
     * Only the two name fields are written; whatever else the layout holds is left as inflated.
     */
    private fun fillData(
        binding: RecyclerSelectSeatBinding, passengerDetail: PassengerDetails
    ) {

        binding.txtFirstName.text = passengerDetail.firstName
        binding.txtLastName.text = passengerDetail.lastName
    }

}
