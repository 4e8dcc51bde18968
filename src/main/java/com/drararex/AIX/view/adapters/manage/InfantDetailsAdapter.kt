/*
 * Shows each infant from the check-in view model's infant list as a filled passenger row with
 * name, gender initial and age. onBindViewHolder picks the edit icon and click behavior from the
 * manage view model's current navigation path, then hands the row to loadFilledData for the text
 * fields. Age is measured against the onward journey's departure, and tapping edit outside the
 * ADD_INFANT path records INFANT as the selected passenger type before passing the row position to
 * the caller's callback.
 */
package com.drararex.AIX.view.adapters.manage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerPassengerItemBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel

class InfantDetailsAdapter(
    private val checkInViewModel: CheckInViewModel,
    private val manageViewModel: ManageViewModel,
    private val selectionCallback: (position: Int) -> Unit

) :RecyclerView.Adapter<InfantDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerPassengerItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = RecyclerPassengerItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The count is read live from infantList, so a notify call must follow any change to that
        // list before RecyclerView lays out again.
        return checkInViewModel.infantList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // This is read on every bind, so a path change only updates icons and listeners on rows
        // that are bound again.
        val addInfantToCurrentPath = manageViewModel.flowNavIndicator.value == NavigationPath.ADD_INFANT
        val passengerDetail = checkInViewModel.infantList[position]
        with(holder.binding) {

            if (addInfantToCurrentPath){
                imgEdit.setImageResource(R.drawable.ic_edit_menu)
                imgEdit.setOnClickListener(null)
            }
            else{
                imgEdit.setImageResource(R.drawable.ic_pencilred)
                // Only the non ADD_INFANT path sets a listener; the ADD_INFANT path clears any
                // listener left on a recycled row from an earlier bind.
                imgEdit.setOnClickListener {
                    manageViewModel.setSelectedPassengerType(PassengerType.INFANT)
                    // The position is captured when the row is bound, so it goes stale if rows
                    // move without a rebind.
                    selectionCallback(position)
                }
            }

            // Every row is forced into its filled state, with the add button hidden and the edit
            // layout shown, whatever the row held before it was recycled.
            btnAddDetails.visibility = GONE
            editLayout.visibility = VISIBLE

            loadFilledData(holder.binding, passengerDetail, position)

        }

    }

    @SuppressLint("SetTextI18n")
    private fun loadFilledData(
        binding: RecyclerPassengerItemBinding,
        passengerDetail: PassengerDetails,
        index: Int
    ) {
        binding.run {
            // A middle name that is missing or the literal text "null" is left out
            textPas.text =
                if (passengerDetail.middle == null || passengerDetail.middle?.lowercase() == "null" ) "${passengerDetail.firstName} ${passengerDetail.lastName}"
                else "${passengerDetail.firstName} ${passengerDetail.middle} ${passengerDetail.lastName}"
            textIndex.visibility = GONE

            // A null gender shows nothing; an empty gender string throws
            // NoSuchElementException from first().
            txtGender.text = passengerDetail.gender?.first()?.toString() ?: ""

            // With no onward journey or designator, the departure falls back to an empty string.
            val onwardDeparture = checkInViewModel.onwardJourney?.designator?.departure ?: ""
            val pivotDate = Utils.getCalDob(onwardDeparture)
            // dateOfBirth must be set, because a null throws NullPointerException here before any
            // age text is written.
            val pasAge = Utils.calculateAge(passengerDetail.dateOfBirth!!, pivotDate)

            txtAge.text = pasAge.toString()
            // INVISIBLE, unlike the GONE used for textIndex, keeps the icon's space in the layout.
            imgHandicap.visibility = INVISIBLE

        }

    }


}
