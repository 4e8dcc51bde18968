/*
 * Builds one row per passenger in selectedPassengersList and fills each row from the view model's
 * passengers, chosen meal and baggage. fillData is called only when both the passenger at that
 * position and a chosen meal are present. The edit icon reports the row position to
 * detailsFormListener.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.ItemSelectedAddOnsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.BaggageItems
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.viewModel.BookingViewModel

class SelectedAddOnsAdapter(
    private var selectedPassengersList: List<PassengerDetails>,
    private var selectedMealsList: TemptingMealItems,
    private val detailsFormListener: (passengerIndex: Int) -> Unit,
    private val selectItemListener: (mealIndex: Int) -> Unit,
    private val bookingViewModel: BookingViewModel
) : RecyclerView.Adapter<SelectedAddOnsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSelectedAddOnsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedAddOnsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count comes from the constructor list, but the rows read detailedPassengers by
        // position, so that list must be at least as long or get throws.
        return selectedPassengersList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passengerDetail = bookingViewModel.detailedPassengers.value?.get(position)

        val selectedMeals = bookingViewModel.temptingMealItems.value
        val selectedBaggage: BaggageItems? = bookingViewModel.baggageItems.value

        // With no meal chosen yet, fillData is skipped for every row, even when the passenger
        // exists.
        if (passengerDetail != null && selectedMeals != null) {
            fillData(holder.binding, passengerDetail, selectedMeals, position)
        }
        holder.binding.imgEdit.setOnClickListener {
            // The position is captured at bind time and identifies which passenger's form to open.
            detailsFormListener.invoke(position)
        }
    }

    private fun fillData(
        binding: ItemSelectedAddOnsBinding,
        passengerDetail: PassengerDetails,
        selectedMeals: TemptingMealItems,
        index: Int
    ) {
    }


}
