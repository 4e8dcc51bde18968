/*
 * Shows a list of adult passengers from the booking view model so the user can pick one. The pick
 * is written back into the view model and the hosting fragment is dismissed. The row count comes
 * from the adult count in selectedPassengers, while each row's data is read by position from
 * bookingViewModel.detailedPassengers, so that list is expected to hold the adults at the same
 * indexes. On a tap, the row's displayed salutation and names are copied into a SelectPassenger,
 * so the result is whatever fillData wrote into the views.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectGuestBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectPassenger
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.fragment.SelectCompanyPassengerFragment
import com.drararex.AIX.viewModel.BookingViewModel

class SelectCompanyPassengerAdapter(private var selectCompanyPassengerFragment: SelectCompanyPassengerFragment, private var selectedPassengers: SelectedPassengers, private var selectedPassengersList: List<PassengerDetails>, private val selectItemListener: (Int) -> Unit, private val bookingViewModel: BookingViewModel) :
    RecyclerView.Adapter<SelectCompanyPassengerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = RecyclerSelectGuestBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)

    }

    /**
     * There is one row per adult in the selection counts, whatever the size of the detailed
     * passenger list.
     */
    override fun getItemCount(): Int {
        return selectedPassengers.adultCount
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // When the view model has no passenger list yet, the row is left unfilled.
        val passengerDetail: PassengerDetails? =
            bookingViewModel.detailedPassengers.value?.get(position)
        passengerDetail?.let { fillData(holder.binding, it, position) }


        holder.itemView.setOnClickListener {

            val selectPassenger: SelectPassenger = SelectPassenger(
                holder.binding.txtSalutation.text.toString(),
                holder.binding.txtFirstName.text.toString(),
                holder.binding.txtLastName.text.toString(),
            )
            bookingViewModel.setSelectPassenger(selectPassenger)
            selectCompanyPassengerFragment.dismiss()

        }
    }

    private fun fillData(
        binding: RecyclerSelectGuestBinding,
        passengerDetail: PassengerDetails,
        position: Int
    ) {

        if (passengerDetail.passengerType == PassengerType.ADULT) {
            // The title is matched case-insensitively, so "MR" becomes "Mr"; a null or
            // unrecognised title falls back to "Mr".
            binding.txtSalutation.text = when (passengerDetail.title?.lowercase()) {
                "mr" -> "Mr"
                "ms" -> "Ms"
                "mx" -> "Mx"
                else -> "Mr"
            }
            binding.txtFirstName.text = passengerDetail.firstName
            binding.txtLastName.text = passengerDetail.lastName

        }

    }

    inner class ViewHolder(val binding: RecyclerSelectGuestBinding) :
        RecyclerView.ViewHolder(binding.root)
}
