/*
 * Shows one row per entry of the view model's newInfantList. A row whose entry has a first name
 * shows the infant's details with an edit icon. Any other row shows an add button. Both the add
 * button and the edit icon pass the row position to detailsFormListener.
 */
package com.drararex.AIX.view.adapters.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerPassengerItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.viewModel.CheckInViewModel

class AddInfantAdapter(
    private val detailsFormListener: (Int) -> Unit,
    private val checkInViewModel: CheckInViewModel
) :
    RecyclerView.Adapter<AddInfantAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerPassengerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerPassengerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Null entries are counted too, so each slot gets a row whether or not it has been filled
        // in.
        return checkInViewModel.newInfantList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The index is hidden and the label defaults to "Infant"; loadFilledData overwrites the
        // label with the name when details exist.
        holder.binding.textIndex.visibility = View.GONE
        holder.binding.textPas.text = "Infant"
        val passengerDetail = checkInViewModel.newInfantList[position]
        // A null entry and an entry with a null firstName are both treated as unfilled.
        if (passengerDetail?.firstName != null) {
            holder.binding.btnAddDetails.visibility = View.GONE
            holder.binding.editLayout.visibility = View.VISIBLE
            loadFilledData(holder.binding, passengerDetail, position)
        } else {
            holder.binding.btnAddDetails.visibility = View.VISIBLE
            holder.binding.editLayout.visibility = View.GONE
            loadUnfilled(holder.binding, position)
        }
    }

    private fun loadUnfilled(binding: RecyclerPassengerItemBinding, index: Int) {
        binding.btnAddDetails.setOnClickListener {
            detailsFormListener(index)
            // Rebinds every row after the listener runs, so any change it made to newInfantList
            // shows; the edit path does not do this.
            notifyDataSetChanged()
        }

    }

    private fun loadFilledData(
        binding: RecyclerPassengerItemBinding,
        passengerDetail: PassengerDetails,
        index: Int
    ) {
        binding.textPas.text = passengerDetail.firstName + " " + passengerDetail.lastName
        binding.imgEdit.setOnClickListener {
            detailsFormListener(index)
        }
        // Shows only the first character of gender; a null gender shows nothing.
        binding.txtGender.setText(passengerDetail.gender?.get(0)?.toString() ?: "")
        binding.txtAge.setText(passengerDetail.age.toString())

        // A null isDisabled counts as not disabled; INVISIBLE keeps the icon's space so the layout
        // does not shift.
        if (passengerDetail.isDisabled == true) {
            binding.imgHandicap.visibility = View.VISIBLE
        } else {
            binding.imgHandicap.visibility = View.INVISIBLE
        }
    }

}
