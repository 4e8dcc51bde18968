/*
 * Shows one row per passenger for change-flight seat selection, with the row of the selected
 * passenger key highlighted. Each row shows the passenger's names and key. An infant line is built
 * from the view model's current PNR data, and a seat icon appears when the seat map holds a
 * designator for that passenger. Tapping a row stores its key, reports the passenger and position
 * to the listener, and redraws every row.
 */
package com.drararex.AIX.view.adapters.changeFlight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * selectedPasKey changes when a row is tapped; passengerSeatMap is read only while binding, so
 * seat icons reflect changes to it only after rows are rebound.
 */
class ChangeFlightGuestAdapter(
    private var guestList: List<PassengerDetails>,
    private var selectedPasKey: String,
    private val selectionListener: (PassengerDetails, Int) -> Unit,
    private val checkInViewModel: CheckInViewModel,
    private val passengerSeatMap: Map<String, ChangeFlightSeatSelectionFragment.PassengerSelectedSeat>,
) : RecyclerView.Adapter<ChangeFlightGuestAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeatDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = guestList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guest = guestList[position]
        val firstName = guest.firstName
        val lastName = guest.lastName
        val pasKey = guest.passengerKey
        holder.binding.txtFirstName.text = firstName
        holder.binding.txtLastName.text = lastName
        holder.binding.txtPasKey.text = pasKey

        // Infant names are matched by passenger key in the PNR data held by the view model at bind
        // time; with no data loaded or no matching key, the passenger is null and the indicator is
        // hidden.
        val passengerData = (checkInViewModel.withPnrData.value)?.data?.data?.passengers
        val passenger: PnrPassenger? = passengerData?.find { it.passengerKey == pasKey }

        val firstName1 = passenger?.infant?.name?.first
        val lastName1 = passenger?.infant?.name?.last

        // The indicator shows when either name is non-blank; a missing part is left out, e.g.
        // "+ Asha (infant)".
        if (firstName1.isNullOrBlank() && lastName1.isNullOrBlank()) {
            holder.binding.infantIndicator.isVisible = false
        } else {
            holder.binding.infantIndicator.isVisible = true
            holder.binding.infantIndicator.text = "+ ${listOfNotNull(firstName1, lastName1).filter { it.isNotBlank() }.joinToString(" ")} (infant)"
        }

        // Both branches set the style and the highlighter, so a recycled row never keeps the bold
        // look of a previously selected passenger.
        if (selectedPasKey == guest.passengerKey) {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.isVisible = true
        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.isVisible = false
        }

        // Check if a seat is selected for this guest and toggle the seat image accordingly
        val selectedSeat = passengerSeatMap[guest.passengerKey]
        // A map entry with a null designator counts as no seat, the same as having no entry.
        if (selectedSeat?.designator != null) {
            holder.binding.seatImage.isVisible = true
        } else {
            holder.binding.seatImage.isVisible = false
        }

        // Handle click on item
        holder.binding.root.setOnClickListener {
            selectedPasKey = guest.passengerKey
            selectionListener(guest, position)
            // The whole list is redrawn because the previously highlighted row must also switch
            // back to the normal style.
            notifyDataSetChanged()
        }
    }
}
