/*
 * Lists every passenger for one segment of one journey, showing either an add-seat icon or the
 * chosen seat with its cabin side and formatted price. The seat is looked up in each passenger's
 * modifiedSelectedSeats by the journey key and segmentIndex. Tapping edit or add sends the journey
 * key, segment index and passenger position to itemListener. The context captured in
 * onCreateViewHolder is reused when formatting prices.
 */
package com.drararex.AIX.view.adapters.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectSeatBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.Utils

class ManageSelectSeatAdapter(
        private val selectedJourney: SelectedFlight,
        private val passengerList: List<PassengerDetails>,
        private val segmentIndex: Int,
        private val itemListener: (String, Int, Int) -> Unit
) :
        RecyclerView.Adapter<ManageSelectSeatAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before onBindViewHolder, so fillData can
     * use it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding =
                RecyclerSelectSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        fillData(holder.binding, passengerList[position])
        // Edit and add share one listener, so the caller gets the same arguments whichever icon is
        // tapped.
        val clickableViews = arrayOf(holder.binding.imgEdit, holder.binding.imgAddSeat)
        clickableViews.forEach {
            it.setOnClickListener {
                itemListener(
                        selectedJourney.flightData.journey.journeyKey, segmentIndex, position)
            }
        }
    }

    private fun fillData(binding: RecyclerSelectSeatBinding, passengerDetail: PassengerDetails) {
        binding.txtFirstName.text = passengerDetail.firstName
        binding.txtLastName.text = passengerDetail.lastName
        // find returns the first match, so if a passenger has several entries for the same journey
        // key and segment, only the first is shown.
        var seat = passengerDetail.modifiedSelectedSeats.find {
            it.journeyKey == selectedJourney.flightData.journey.journeyKey &&
                    it.segmentIndex == segmentIndex
        }
        if (seat != null) {
            binding.imgAddSeat.visibility = View.GONE
            binding.editLayout.visibility = View.VISIBLE
            val unitDesignator = seat.unitDesignator!!

            // Letters are tested in the order C, D, A, F, so "12C" gives "12C,Aisle", "3F" gives
            // "3F,Window" and "14B" falls through to "Middle".
            var planeSide: String = when {
                unitDesignator.contains("C") -> "Aisle"
                unitDesignator.contains("D") -> "Aisle"
                unitDesignator.contains("A") -> "Window"
                unitDesignator.contains("F") -> "Window"
                else -> "Middle"
            }
            binding.selectedSeatNumber.text =
                    "$unitDesignator,$planeSide"
            // A missing seatPrice is formatted as a fare of 0.0.
            binding.txtPrice.text =
                    Utils.fareStringCreation(context, seat.seatPrice ?: 0.0)
        } else {
            // Both visibilities are set in each branch because a recycled row may still show the
            // other state.
            binding.editLayout.visibility = View.GONE
            binding.imgAddSeat.visibility = View.VISIBLE
        }
    }
}
