/*
 * Shows each non-extra-seat passenger as a row with a checkbox, and keeps CheckInService's
 * split-booking list in step with those checkboxes. onBindViewHolder fills the row and registers a
 * checkbox listener. It then sets the checkbox from the adapter-wide isChecked flag, so every row
 * starts all-selected or all-cleared. Every change goes through savePassengerList, whose rules
 * keep at least one adult-type passenger with any child in the split list. When a rule blocks a
 * change, the caller is told through selectChildCheckBoxListener and a "Child" nav indicator.
 */
package com.drararex.AIX.view.adapters.splitBooking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.PassengerDetailsItemSplitBookingBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.ManageViewModel

class PassDetailsAdapter(
    private val checkInService: CheckInService,
    private var isChecked: Boolean,
    private val selectChildCheckBoxListener: (Int) -> Unit,
    private val selectCheckBoxListener: (Int) -> Unit,
    private var manageViewModel: ManageViewModel
    ) : RecyclerView.Adapter<PassDetailsAdapter.ViewHolder>() {
    // Extra seats are not listed as guests
    val guestList: List<PassengerDetails> =
        checkInService.passengerList.filter { it.passengerType != PassengerType.EXTRASEAT }

    inner class ViewHolder(val binding: PassengerDetailsItemSplitBookingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PassengerDetailsItemSplitBookingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return guestList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows index guestList, but the infant name is looked up by the same position in the
        // booking's raw passenger data, and any null along that chain yields null.
        val passenger = guestList[position]
        holder.binding.checkBox.text = (position + 1).toString() + "."
        val firstName = checkInService.checkInViewModel?.withPnrData?.value?.data?.data?.passengers?.get(position)?.infant?.name?.first
        val lastName = checkInService.checkInViewModel?.withPnrData?.value?.data?.data?.passengers?.get(position)?.infant?.name?.last
        // Gender-based fallback, used only when the title contains DR or PROF but is not one of
        // the two Mx forms.
        val titleToSet: String = when {
            passenger.gender == "Male" -> "Mr"
            passenger.gender == "Female" -> "Ms"
            else -> ""
        }
        // Normalises the stored title, for example "MR" to "Mr" and "DR(MX)" to "Mx". A title like
        // "DR" falls back to the gender title, which is "" for an unknown gender. Any other title
        // is kept as is.
        val updatedTitle = when (passenger.title) {
            "MR" -> "Mr"
            "MS" -> "Ms"
            "MX" -> "Mx"
            else -> {
                if (passenger.title.toString().toUpperCase().contains("DR") || passenger.title.toString().toUpperCase().contains("PROF")
                ) {
                    when (passenger.title.toString().toUpperCase()) {
                        "DR(MX)" -> "Mx"
                        "PRF.MX" -> "Mx"
                        else -> titleToSet
                    }
                } else {
                    passenger.title
                }
            }
        }
        // The infant line is hidden only when both name parts are null or blank. With only a first
        // name it reads "+ <first>   (infant)", because blank or null parts are dropped before
        // joining.
        if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
            holder.binding.txtInfantName.visibility = View.GONE
            holder.binding.txtName.text = "$updatedTitle. ${passenger.firstName} ${passenger.lastName}"
        } else {
            holder.binding.txtInfantName.visibility = View.VISIBLE
            holder.binding.txtInfantName.text = "+ ${listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")}   (infant)"
            holder.binding.txtName.text = "$updatedTitle. ${passenger.firstName} ${passenger.lastName}"
        }
        // Enum name in lower case with the first letter capitalised, so SENIORCITIZEN shows as
        // "Seniorcitizen".
        holder.binding.txtPassType.text = passenger.passengerType.toString().toLowerCase().capitalize()
        holder.binding.txtBirthDate.text = if (passenger.dateOfBirth != null) Utils.formatDob(passenger.dateOfBirth!!) else "N/A"
        holder.binding.txtMailId.text = passenger.email ?: "N/A"
        holder.binding.txtMobileNo.text = passenger.phone?.let { "+$it" } ?: "N/A"

        // The listener is attached before the checkbox state is set below. A programmatic change
        // to the state therefore also runs savePassengerList for this row's passenger.
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            savePassengerList(passenger, isChecked,position)
        }
        // With the flag set, savePassengerList may run twice for one bind: once from the listener
        // and once directly. The contains check inside it keeps the passenger from being added
        // twice.
        if (isChecked) {
            holder.binding.checkBox.isChecked = true
            checkInService.checkInViewModel?.setNavIndicator("isSelected")


            savePassengerList(passenger, isChecked, position)
            selectCheckBoxListener.invoke(position)
        } else {
            holder.binding.checkBox.isChecked = false
            // With the flag cleared, the passenger is removed from the split list unconditionally,
            // without the child and adult checks in savePassengerList.
            removePassengerList(passenger)

        }

    }

    private fun removePassengerList(passenger: PassengerDetails) {
        checkInService.removePassengerForSplitBooking(passenger)
    }

    /**
     * Records the selection on the passenger first, then applies the add or remove rules. The
     * isPresent check makes both adding and removing idempotent.
     */
    private fun savePassengerList(passenger: PassengerDetails, isChecked: Boolean, pos: Int){
        passenger.isPassSelectedSplitBooking = isChecked
        val isPresent = checkInService.splitBookingPassengerList.contains(passenger)
        if (isChecked) {
            // ADULT, STUDENT, SENIORCITIZEN and DOCTORNURSES count as adult types and can always
            // be added.
            if(passenger.passengerType == PassengerType.ADULT || passenger.passengerType == PassengerType.STUDENT || passenger.passengerType == PassengerType.SENIORCITIZEN || passenger.passengerType == PassengerType.DOCTORNURSES) {
                if (!isPresent) {
                    checkInService.addPassengerForSplitBooking(passenger)
                }
            } else {
                val adultPassengers =
                    checkInService.splitBookingPassengerList.filter {
                    (it.passengerType ==  PassengerType.ADULT) || (it.passengerType ==  PassengerType.STUDENT) || (it.passengerType ==  PassengerType.SENIORCITIZEN) || (it.passengerType ==  PassengerType.DOCTORNURSES)
                }
                // Any other type is added only if an adult-type passenger is already in the split
                // list. Otherwise it is not added, and the caller is notified instead.
                if (adultPassengers.isNotEmpty()) {
                    if ( !isPresent) {
                        checkInService.addPassengerForSplitBooking(passenger)
                    }
                } else {
                    selectChildCheckBoxListener.invoke(pos)
                    manageViewModel.setNavIndicator("Child")
                }
            }
        } else {
            // A child can always be removed.
            if(passenger.passengerType == PassengerType.CHILD) {
               if (isPresent) {
                   checkInService.removePassengerForSplitBooking(passenger)
               }
            } else{
                val adultPassengers =
                    checkInService.splitBookingPassengerList.filter {
                        (it.passengerType ==  PassengerType.ADULT) || (it.passengerType ==  PassengerType.STUDENT) || (it.passengerType ==  PassengerType.SENIORCITIZEN) || (it.passengerType ==  PassengerType.DOCTORNURSES)
                    }
                val childPassengerListSecond =
                    checkInService.splitBookingPassengerList.filter { (it.passengerType ==  PassengerType.CHILD)  }
                // While children remain in the split list, an adult-type passenger is removed only
                // if another adult-type passenger remains. For example, with two adults and a
                // child, unchecking one adult removes it. With one adult it stays and the caller
                // is notified.
                if(childPassengerListSecond.isNotEmpty()) {
                    if (adultPassengers.size > 1) {
                        if (isPresent) {
                            checkInService.removePassengerForSplitBooking(passenger)
                        }
                    } else {
                        manageViewModel.setNavIndicator("Child")
                        selectChildCheckBoxListener.invoke(pos)
                    }
                }
                // With no children in the split list, an adult-type passenger is simply removed.
                if (childPassengerListSecond.isEmpty() && isPresent){
                    checkInService.removePassengerForSplitBooking(passenger)
                }
            }
        }
    }

}
