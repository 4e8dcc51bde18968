/*
 * Shows one row for each non-infant passenger on the seat selection screen, with the name, the
 * passenger key, a marker when an infant is attached and a seat icon when passengerSeatMap holds
 * an entry for that key. selectionIndex marks the highlighted row. A tap moves it, reports the
 * row's position and passenger through selectionListener, and redraws every row so that only the
 * new choice stays highlighted.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.BookingViewModel

class SeatPassengerDetailsAdapter(
    private var selectedPassengersList: List<PassengerDetails>,
    private val bookingViewModel: BookingViewModel,
    private val selectionListener:
        (selectedPosition: Int, selectedPassenger: PassengerDetails) -> Unit,
    private var selectionIndex: Int,
    private val passengerSeatMap:
        Map<String, SeatSelectionActivity.PassengerSelectedSeat>
) : RecyclerView.Adapter<SeatPassengerDetailsAdapter.ViewHolder>() {

    /**
     * Infants are dropped here, so every position, selectionIndex and listener call refers to this
     * filtered list. For example, [Adult A, Infant I, Adult B] becomes [A, B], and tapping B
     * reports position 1.
     */
    private val passengerList: List<PassengerDetails> =
        selectedPassengersList.filter { it.passengerType != PassengerType.INFANT }

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeatDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A middle name stored as the literal text "null" is treated as absent, so only the first
        // name and a trailing space are shown.
        if (passengerList[position].middle.isNullOrEmpty() || passengerList[position].middle == "null") {
            holder.binding.txtFirstName.text = passengerList[position].firstName + " "
        } else {
            holder.binding.txtFirstName.text =
                passengerList[position].firstName + " " + passengerList[position].middle + " "
        }

        holder.binding.txtLastName.text = passengerList[position].lastName
        // The row's own passenger key (bookingViewModel.pasKey holds one key, not a list).
        val pno: String? = passengerList[position].passengerKey
        holder.binding.txtPasKey.text = pno ?: ""

        // The infant marker shows whenever the passenger's associatedInfant value is non-empty.
        val associated = passengerList[position].associatedInfant
        if (!associated.isNullOrEmpty()) {
            holder.binding.infantIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.infantIndicator.visibility = View.GONE
        }
        // The row at selectionIndex gets bold black text and the highlighter, and every other row
        // is reset to medium grey, because recycled holders may still carry the old style.
        if (selectionIndex == position) {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE
        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE
        }
        // A passenger with a null key skips the map lookup, so that row never shows a seat icon.
        val ele = pno?.let { passengerSeatMap[it] }
        if (ele != null) {
            holder.binding.seatImage.visibility = View.VISIBLE
        } else {
            holder.binding.seatImage.visibility = View.GONE
        }
        // The position is captured when the row is bound, and notifyDataSetChanged rebinds all
        // rows, which removes the highlight from the previously selected one.
        holder.binding.root.setOnClickListener {
            selectionIndex = position
            selectionListener.invoke(position, passengerList[position])
            notifyDataSetChanged()
        }
    }
}
