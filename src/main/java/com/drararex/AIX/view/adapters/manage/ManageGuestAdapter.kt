/*
 * Lists passengers for seat selection, showing each passenger's name and passenger key. A row also
 * shows an infant note looked up in CheckInViewModel's booking data, a highlight when the
 * passenger's key equals selectedPasKey, and a seat icon when passengerSeatMap holds a seat for
 * that passenger. Tapping a row moves the highlight in place and reports the passenger and row to
 * selectionListener.
 */
package com.drararex.AIX.view.adapters.manage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * selectedPasKey is the only state the adapter changes itself, while guestList and
 * passengerSeatMap are read as given on every bind.
 */
class ManageGuestAdapter(
    private var guestList: List<PassengerDetails>,
    private var selectedPasKey: String,
    private val selectionListener: (PassengerDetails, Int) -> Unit,
    private val checkInViewModel: CheckInViewModel,
    private val passengerSeatMap: Map<String, ChangeFlightSeatSelectionFragment.PassengerSelectedSeat?>,

    ) : RecyclerView.Adapter<ManageGuestAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSeatDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return guestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guest = guestList[position]

        val firstName = guest.firstName
        val lastName = guest.lastName
        val passengerKey = guest.passengerKey
        holder.binding.txtFirstName.text = firstName
        holder.binding.txtLastName.text = lastName
        holder.binding.txtPasKey.text = passengerKey


        val passengers =
            checkInViewModel.withPnrData.value?.data?.data?.passengers
        // Check for infant
        val matchingPassenger = passengers?.firstOrNull {
            it?.passengerKey == passengerKey
        }

        // Safely extract infant name
        val infantFirstName = matchingPassenger?.infant?.name?.first
        val infantLastName = matchingPassenger?.infant?.name?.last
// Show or hide infant indicator
        if (infantFirstName.isNullOrBlank() && infantLastName.isNullOrBlank()) {
            holder.binding.infantIndicator.visibility = View.GONE
        } else {
            holder.binding.infantIndicator.visibility = View.VISIBLE
            // Blank parts are dropped before joining. Example: first A and last B gives "+ A B
            // (infant)", while first A and a blank last name gives "+ A (infant)".
            holder.binding.infantIndicator.text = "+ ${listOfNotNull(infantFirstName, infantLastName).filter { it.isNotBlank() }.joinToString(" ")} (infant)"
        }

// Highlight selected passenger
        if (selectedPasKey == guest.passengerKey) {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE
        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE
        }

        // Get seat data from passengerSeatMap
        val seatData = passengerSeatMap[guest.passengerKey]
        if (seatData?.designator != null) {
            holder.binding.seatImage.visibility=View.VISIBLE
        } else {
            holder.binding.seatImage.visibility=View.GONE
        }

        // Handle item click
        holder.binding.root.setOnClickListener {
            selectedPasKey = guest.passengerKey

            // The position passed is the one captured when this row was bound.
            selectionListener(guest, position)
            // A full refresh is needed so that the row that held the old highlight is rebound with
            // the plain style, not just the tapped row.
            notifyDataSetChanged()
        }
    }
}
