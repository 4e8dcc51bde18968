/*
 * Lists the travelling passengers by first and last name, with an add button and an edit button on
 * each row. Both buttons pass segmentIndex, not the row position, to listeners kept on the view
 * model. The row count and the names come from the view model rather than from the list given to
 * the constructor.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.databinding.RecyclerSelectSeatBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.viewModel.BookingViewModel

class SelectAddOnsAdapter(
    private var selectedPassengersList: List<PassengerDetails>,
    private val bookingViewModel: BookingViewModel,
    private val selectedFlight: SelectedFlight,
    private val segmentIndex: Int,
) :
    RecyclerView.Adapter<SelectAddOnsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerSelectSeatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The !! throws if selectedPassengers is unset; for example, 2 adults and 1 child give 3
        // rows.
        val selectedPassengers = bookingViewModel.selectedPassengers.value!!
        return selectedPassengers.adultCount + selectedPassengers.childCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The ?. only covers a null list; detailedPassengers must have at least adultCount +
        // childCount entries, or get throws for the extra positions.
        val passengerDetail = bookingViewModel.detailedPassengers.value?.get(position)
        if (passengerDetail != null) {
            fillData(holder.binding, passengerDetail, position)
        }
        holder.binding.imgAddSeat.setOnClickListener {
            // If no listener is set, the tap does nothing.
            bookingViewModel.addOnsSelectionListener?.invoke(segmentIndex)
        }
        holder.binding.imgEdit.setOnClickListener {
            bookingViewModel.selectedAddOnsListener?.invoke(segmentIndex)
        }


    }
    private fun fillData(
        binding: RecyclerSelectSeatBinding,
        passengerDetail: PassengerDetails,
        index: Int
    ) {
        binding.txtFirstName.text = passengerDetail.firstName
        binding.txtLastName.text = passengerDetail.lastName

    }
}
