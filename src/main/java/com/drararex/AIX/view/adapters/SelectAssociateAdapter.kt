/*
 * Lists the adult-type passengers a traveller can be associated with, reading from one of two
 * sources depending on manageViewModel.flowNavIndicator. In the ADD_INFANT flow the rows come from
 * checkInViewModel.associatedAdultList. Otherwise there are selectedPassengers.totalAdultPassCount
 * rows filled from bookingViewModel.detailedPassengers. A tap asks selectItemListener whether the
 * position may be chosen, and outside ADD_INFANT it stores the row's shown name in
 * bookingViewModel.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectAssociateBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectAssociate
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel

class SelectAssociateAdapter(
    private var selectedPassengers: SelectedPassengers,
    private var selectedPassengersList: List<PassengerDetails>,
    private val selectItemListener: (Int) -> Boolean,
    private val bookingViewModel: BookingViewModel,
    private val manageViewModel: ManageViewModel,
    private val checkInViewModel: CheckInViewModel
) : RecyclerView.Adapter<SelectAssociateAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RecyclerSelectAssociateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RecyclerSelectAssociateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count comes from the same source that onBindViewHolder reads, so the two must
        // stay on the same flow check.
        return if (manageViewModel.flowNavIndicator.value == NavigationPath.ADD_INFANT) {
            checkInViewModel.associatedAdultList.size
        } else {
            selectedPassengers.totalAdultPassCount
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The texts are cleared first because fillData writes nothing for other passenger types,
        // and a recycled holder would otherwise show an earlier name.
        holder.binding.txtSalutation.text = ""
        holder.binding.txtFirstName.text = ""
        holder.binding.txtLastName.text = ""
        if (manageViewModel.flowNavIndicator.value == NavigationPath.ADD_INFANT) {
            checkInViewModel.associatedAdultList[position]?.let { passengerDetail ->
                fillData(holder.binding, passengerDetail, position)
            }
        } else {
            // A null detailedPassengers value throws here, and a row whose position is past the
            // list's end stays blank.
            if (position < (bookingViewModel.detailedPassengers.value?.size
                    ?: throw NullPointerException())
            ) {
                bookingViewModel.detailedPassengers.value?.get(position)
                    ?.let { passengerDetail ->
                        fillData(holder.binding, passengerDetail, position)
                    }
            }
        }
        // The selection is built from the text shown in the views, so tapping a blank row produces
        // a SelectAssociate with empty strings.
        holder.itemView.setOnClickListener {
            val selectSalutation = holder.binding.txtSalutation.text.toString()
            val selectFirstName = holder.binding.txtFirstName.text.toString()
            val selectLastName = holder.binding.txtLastName.text.toString()

            val selectDetail = SelectAssociate(selectSalutation, selectFirstName, selectLastName)
            val selectionResponse =
                selectItemListener.invoke(position)
            // The associate is stored only when the listener returns true and the flow is not
            // ADD_INFANT.
            if (selectionResponse && manageViewModel.flowNavIndicator.value != NavigationPath.ADD_INFANT) {
                bookingViewModel.setSelectAssociate(selectDetail)
            }
        }
    }

    private fun fillData(binding: RecyclerSelectAssociateBinding, passengerDetail: PassengerDetails, index: Int) {
        // Only ADULT, SENIORCITIZEN, STUDENT and DOCTORNURSES passengers are written into the row;
        // any other type leaves it blank.
        if (passengerDetail.passengerType == PassengerType.ADULT || passengerDetail.passengerType == PassengerType.SENIORCITIZEN || passengerDetail.passengerType == PassengerType.STUDENT || passengerDetail.passengerType == PassengerType.DOCTORNURSES) {
            // The title defaults to "Mr" and changes only for a case-insensitive "mx" or "ms". For
            // example, "MS" gives "Ms", while "mrs" or a null title gives "Mr".
            var title = "Mr"
            when (passengerDetail.title?.lowercase()) {
                "mx" -> {
                    title = "Mx"
                }
                "ms" -> {
                    title = "Ms"
                }
            }
            binding.txtSalutation.text = title
            binding.txtFirstName.text = passengerDetail.firstName
            binding.txtLastName.text = passengerDetail.lastName
        }
    }

}
