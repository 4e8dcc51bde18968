/*
 * Shows one selectable row per adult and child passenger, with name, key and an infant marker.
 * Names are first taken from pasFirstName and pasLastName and then overwritten from
 * detailedPassengers when it has an entry at that position. A tap moves the highlight, reports the
 * position to selectionListener and rebinds all rows.
 */
package com.drararex.AIX.view.adapters.addons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.viewModel.BookingViewModel

class AddOnsPassengerDetailsAdapter(
    private var selectedPassengersList: SelectedPassengers,
    private val bookingViewModel: BookingViewModel,
    private val selectionListener: (Int) -> Unit
) : RecyclerView.Adapter<AddOnsPassengerDetailsAdapter.ViewHolder>() {
    /**
     * Because this starts at 0, the first passenger is highlighted before any tap.
     */
    private var selectionIndex = 0
    /**
     * This is a snapshot taken at construction. The key and infant marker read from it, while
     * fillData reads the live value on each bind.
     */
    private val passengerList: ArrayList<PassengerDetails>? =
        bookingViewModel.detailedPassengers.value

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSeatDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Infants get no row of their own. Each view model list is indexed by row position, so
        // each must hold at least adultCount + childCount entries in the same passenger order.
        return selectedPassengersList.adultCount + selectedPassengersList.childCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val firstName = bookingViewModel.pasFirstName.value?.get(position)
        val lastName = bookingViewModel.pasLastName.value?.get(position)
        val passKey = passengerList?.get(position)?.passengerKey // the row's own key (pasKey holds one key)


        holder.binding.txtFirstName.text = firstName
        holder.binding.txtLastName.text = lastName
        holder.binding.txtPasKey.text = passKey

        val infantI: String? = passengerList?.get(position)?.associatedInfant
        if (infantI != null) {
            holder.binding.infantIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.infantIndicator.visibility = View.GONE
        }

        val passenger = bookingViewModel.detailedPassengers.value?.get(position)
        if (passenger != null) {
            fillData(holder.binding, passenger, position)

        }
        if (selectionIndex == position) {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE

        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE

        }

        // The listener runs first, then the rebind of every row clears the old highlight and draws
        // the new one.
        holder.binding.root.setOnClickListener {
            selectionIndex = position
            selectionListener(position)
            notifyDataSetChanged()
        }

    }

    /**
     * These entity fields overwrite the texts set earlier from pasFirstName and pasLastName, so
     * they win whenever a passenger exists.
     */
    private fun fillData(binding: ItemSeatDetailsBinding, passengerDetail: PassengerDetails,index: Int) {
        binding.txtFirstName.text = passengerDetail.firstName
        binding.txtLastName.text = passengerDetail.lastName
        binding.txtPasKey.text = passengerDetail.passengerKey
    }

}
