/*
 * Shows one row per passenger with their name and key, and highlights the row whose passenger key
 * equals selectedPasKey. Each row also shows an infant label taken from the PNR data in
 * checkInViewModel, and a seat icon when passengerSeatMap holds a designator for that passenger.
 * Tapping a row makes it the selected passenger, reports the guest and position to
 * selectionListener, and rebinds every row so the highlight moves.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.view.fragment.CheckInSeatSelectionFragment
import com.drararex.AIX.viewModel.CheckInViewModel

class CheckInGuestAdapter(
    private var guestList: List<PassengerDetails>,
    private var selectedPasKey: String,
    private val selectionListener: (guestType: PassengerDetails, Position: Int) -> Unit,
    private val checkInViewModel: CheckInViewModel,
    private val passengerSeatMap: Map<String, CheckInSeatSelectionFragment.PassengerSelectedSeat?>
) : RecyclerView.Adapter<CheckInGuestAdapter.ViewHolder>() {
    var seatImage: ((imageView: ImageView) -> Unit)? = null

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeatDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return guestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guest = guestList[position]
        val firstName = guest.firstName
        val lastName = guest.lastName
        val pasKey = guest.passengerKey

        holder.binding.txtFirstName.text = firstName
        holder.binding.txtLastName.text = lastName
        holder.binding.txtPasKey.text = pasKey


        // The infant is found by matching the passenger key against the view model's loaded PNR
        // passengers. A null anywhere in that chain, or no match, counts as no infant and hides
        // the indicator.
        val infantData =
            checkInViewModel.withPnrData.value?.data?.data?.passengers?.find { pass ->
                pass.passengerKey == pasKey
            }?.infant
        val infantFirstName = infantData?.name?.first
        val infantLastName = infantData?.name?.last
        // The indicator shows if either name part is present; a missing part is left out of the
        // label.
        if (infantFirstName.isNullOrBlank() && infantLastName.isNullOrBlank()) {
            holder.binding.infantIndicator.visibility = View.GONE
        } else {
            holder.binding.infantIndicator.visibility = View.VISIBLE
            // For example, first name "Sam" with a null last name gives "+ Sam (infant)".
            holder.binding.infantIndicator.text = "+ ${listOfNotNull(infantFirstName, infantLastName).filter { it.isNotBlank() }.joinToString(" ")} (infant)"
        }

        // Both branches set the style and highlighter because holders are recycled. A reused row
        // would otherwise keep the bold selected look.
        if (selectedPasKey == guest.passengerKey) {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE
        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE
        }

        // The icon shows only when the map has an entry with a non-null designator. A missing key
        // or a null entry both hide it.
        val seat = passengerSeatMap[guest.passengerKey]
        if (seat?.designator != null) {
            holder.binding.seatImage.visibility = View.VISIBLE
        } else {
            holder.binding.seatImage.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            // The key is updated before notifyDataSetChanged so the full rebind highlights this
            // row and restyles the old one. The position passed on is the one captured when this
            // row was bound.
            selectedPasKey = guest.passengerKey
            selectionListener(guest, position)
            notifyDataSetChanged()
        }

    }
}
