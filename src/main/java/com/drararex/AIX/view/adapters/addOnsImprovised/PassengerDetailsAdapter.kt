/*
 * Lists passengers by first and last name, emphasises the one whose key matches the add-on
 * service's selected passenger, and marks passengers who travel with an infant. In the booking
 * flow the infant marker depends only on the passenger's associatedInfant string. In other flows
 * the infant is looked up by passengerKey in the check-in view model's PNR data, and the marker is
 * labelled with the infant's name. Tapping a row makes that passenger the selected one in the
 * service and then calls the navigation callback with the row position. Calling updateNavIndicator
 * rebinds every row.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.ItemSeatDetailsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.viewModel.CheckInViewModel

class PassengerDetailsAdapter(
    private val passengerList: List<PassengerDetails>,
    private val addOnService: AddOnSelectionService,
    private val checkInViewModel: CheckInViewModel,
    private var navIndicator: String,
    private val navigationCallBack: (position: Int) -> Unit
) : RecyclerView.Adapter<PassengerDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) : RecyclerView.ViewHolder(binding.root)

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
        // The row count is fixed by the list given at construction, because the adapter never
        // replaces it.
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passengerDetails = passengerList[position]
        holder.binding.txtFirstName.text = passengerDetails.firstName
        holder.binding.txtLastName.text = passengerDetails.lastName

        // The flow is read from the global AppState each time a row binds, so a change of flow
        // shows only after the row is rebound.
        if (AppState.navFlow == NavigationFlow.BOOKING) {

            // A null or empty associatedInfant hides the marker, and any other value, even
            // whitespace, shows it. This branch leaves the marker's text as the layout has it.
            if(passengerDetails.associatedInfant != null) {
                if (passengerDetails.associatedInfant != ""){
                    holder.binding.infantIndicator.visibility = View.VISIBLE
                }
                else {
                    holder.binding.infantIndicator.visibility = View.GONE
                }
            }
            else {
                holder.binding.infantIndicator.visibility = View.GONE
            }

        }
        else {
            // Look up the infant travelling with this passenger in the PNR data
            val passengerRecord = (checkInViewModel.withPnrData.value)?.data?.data?.passengers?.find {
                // If the PNR data isn't loaded or no passenger has this key, passengerRecord is
                // null, both names are null and the marker is hidden.
                it.passengerKey == passengerList[position].passengerKey
            }

            val infantFirstName = passengerRecord?.infant?.name?.first
            val infantLastName = passengerRecord?.infant?.name?.last

            // Hidden only when both names are blank; if one is present, only that name is shown
            // in the label.
            if (infantFirstName.isNullOrBlank() && infantLastName.isNullOrBlank()) {
                holder.binding.infantIndicator.visibility = View.GONE
            }
            else {
                holder.binding.infantIndicator.visibility = View.VISIBLE
                // Blank parts are dropped before joining. A first name F with a blank last name
                // gives "+ F (infant)", and F with L gives "+ F L (infant)".
                holder.binding.infantIndicator.text = "+ ${listOfNotNull(infantFirstName, infantLastName).filter { it.isNotBlank() }.joinToString(" ")} (infant)"
            }
        }


        // Both branches reset the text style and the highlighter because holders are reused across
        // rows.
        if(addOnService.selectedPassenger.passengerKey == passengerDetails.passengerKey) {

            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE

        }
        else {

            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE

        }

            holder.binding.root.setOnClickListener {
                // Both service calls receive the key before the callback runs, so the callback
                // already sees the new selected passenger.
                addOnService.updateSelectedPassenger(passengerDetails.passengerKey)
                addOnService.selectedPassenger(passengerDetails.passengerKey)
                navigationCallBack(position)
            }


    }

    fun updateNavIndicator(navIndicator: String) {
        this.navIndicator = navIndicator
        // Every row is rebound, which reapplies the selection styling and infant markers from
        // current state.
        notifyDataSetChanged()
    }
}
