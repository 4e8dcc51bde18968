/*
 * Shows a pick list of people to choose a primary guest from: first the booking's required
 * passengers, then the saved family members, numbered as one continuous list. Each row is filled
 * from either a PassengerDetails or a FamilyDetailC, and a tap reads the texts back out of the
 * row's views rather than the source object. Those texts become a SelectGuest that is handed to
 * bookingViewModel, and the host is then told through OnItemClickListeners to dismiss the dialog.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectGuestBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel

class SelectPrimaryPassengerAdapter(
    private var onItemClickListener: OnItemClickListeners,
    private var selectedPassengers: SelectedPassengers,
    private var selectedPassengersList: List<PassengerDetails>,
    private val selectItemListener: (Int) -> Unit,
    private val bookingViewModel: BookingViewModel,
    private val manageViewModel: ManageViewModel,
    private val checkInViewModel: CheckInViewModel,
    private val familyData: List<FamilyDetailC>,
    private val requiredPassengers: List<PassengerDetails>
) : RecyclerView.Adapter<SelectPrimaryPassengerAdapter.ViewHolder>() {
    /**
     * Set by fillData when a gender has to be derived from the title; the click handler declares
     * its own local gender read from the row's text, so this field does not feed the selection.
     */
    var gender: String = ""

    /**
     * Built once at construction. It keeps only passengers with a non-null first name that are
     * neither infants nor extra seats, and these rows come before the family rows. For example, 3
     * kept passengers and 2 family members give 5 rows, and position 3 maps to familyData[0].
     */
    private val passengerData = requiredPassengers.filter {
        it.firstName != null && it.passengerType != PassengerType.INFANT && it.passengerType != PassengerType.EXTRASEAT
    }

    inner class ViewHolder(
        val binding: RecyclerSelectGuestBinding
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = RecyclerSelectGuestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return passengerData.size + familyData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This is the same as position < passengerData.size. When no passenger survives the filter
        // the bound is -1, so every position falls through to the family branch.
        if (position <= passengerData.size - 1) {
            var requiredPassengerData = passengerData[position]

            // passengers that also appear in the family list are not filled here
            val found =
                familyData.firstOrNull { familyDetail ->
                    familyDetail.givenName == requiredPassengerData.firstName
                            && familyDetail.familyName == requiredPassengerData.lastName
                }

            // The callers already leave out a passenger whose first and last name match a family
            // entry (that person is listed once, among the family rows), so found is null here.
            if (found == null) {
                fillData(holder.binding, requiredPassengerData, position)
            }
        } else {
            // Family rows are indexed by subtracting the passenger count, which matches the order
            // used by getItemCount.
            fillFamilyData(
                holder.binding,
                familyData[position - passengerData.size]
            )
        }
        // Numbering is one-based and runs on across both groups, so the first family row follows
        // the last passenger's number.
        holder.binding.txtSerialNo.text = (position + 1).toString()
        // The guest is built from whatever the row's views currently show, so the same handler
        // serves passenger and family rows alike.
        holder.itemView.setOnClickListener {
            val salutation = holder.binding.txtSalutation.text.toString()
            val firstName = holder.binding.txtFirstName.text.toString()
            val lastName = holder.binding.txtLastName.text.toString()
            val email = holder.binding.txtEmail.text.toString()
            val phone = holder.binding.txtPhone.text.toString()
            val gender = holder.binding.txtGender.text.toString()
            val relationship = holder.binding.txtRelationship.text.toString()
            val primaryPassenger =
                SelectGuest(
                    salutation,
                    firstName,
                    "",
                    lastName,
                    email,
                    phone,
                    relationship,
                    gender
                )

            // The selection is stored in the view model before the dialog is dismissed, so the
            // host can read it when the dialog closes.
            bookingViewModel.setSelectGuest(
                primaryPassenger)
            onItemClickListener.dismissDialog()
        }
    }

    private fun fillData(
        binding: RecyclerSelectGuestBinding,
        passengerDetail: PassengerDetails,
        position: Int
    ) {
        // Only "Mx" and "Ms" are kept as they are. A null, empty or any other title, such as "Mrs"
        // or "Dr", is shown as "Mr".
        when (passengerDetail.title ?: "") {
            "Mx" -> binding.txtSalutation.text = "Mx"
            "Ms" -> binding.txtSalutation.text = "Ms"
            else -> binding.txtSalutation.text = "Mr"
        }
        binding.txtFirstName.text = passengerDetail.firstName ?: ""
        binding.txtLastName.text = passengerDetail.lastName ?: ""
        binding.txtPhone.text = passengerDetail.phone ?: ""
        binding.txtEmail.text = passengerDetail.email ?: ""

        // A null or empty gender takes the else branch and is derived from the title.
        if (!passengerDetail.gender.isNullOrEmpty()) {
            binding.txtGender.text = passengerDetail.gender ?: ""
        } else {
            // derive the gender from the title when none is given
            gender = when (passengerDetail.title ?: "") {
                "Mx" -> "Transgender"
                "Ms" -> "Female"
                else -> "Male"
            }
            // The derived value is also kept in the adapter's gender field, and it is overwritten
            // by every row that lacks a gender.
            binding.txtGender.text = gender
        }
    }

    private fun loadRecordLocatorData(
        binding: RecyclerSelectGuestBinding,
        passData: Resource<RecordLocatorResponse>,
        position: Int
    ) {
        binding.txtFirstName.text =
            passData.data?.data?.passengers?.get(position)?.name?.first ?: ""
        binding.txtLastName.text =
            passData.data?.data?.passengers?.get(position)?.name?.last ?: ""
        binding.txtSalutation.text =
            passData.data?.data?.passengers?.get(position)?.name?.title ?: ""
        binding.txtEmail.text =
            if (passData.data?.data?.passengers?.get(position)?.addresses!!.isNotEmpty()) {
                passData.data.data.passengers.get(position)?.addresses?.get(0)?.emailAddress ?: ""
            } else {
                ""
            }
        binding.txtPhone.text =
            if (passData.data?.data?.passengers?.get(position)?.addresses!!.isNotEmpty()) {
                passData.data.data.passengers.get(position)?.addresses?.get(0)?.phone ?: ""
            } else {
                ""
            }
    }

    private fun fillFamilyData(
        binding: RecyclerSelectGuestBinding,
        passengerDetail: FamilyDetailC
    ) {
        // A null gender becomes an empty string, which is not "Male", so the row is shown with
        // "Ms".
        val famGender = passengerDetail.gender ?: ""

        // Only the exact string "Male" gives "Mr". Any other value, including a different letter
        // case, gives "Ms".
        if (famGender != "Male") {
            binding.txtSalutation.text = "Ms"
        } else {
            binding.txtSalutation.text = "Mr"
        }
        binding.txtFirstName.text = passengerDetail.givenName
        binding.txtLastName.text = passengerDetail.familyName

        // Any hyphens in the code are removed before a single hyphen joins it to the number. For
        // example, isdCode "+9-1" with phoneNumber "98765" shows "+91-98765".
        binding.txtPhone.text =
            passengerDetail.isdCode.replace("-", "") + "-" + passengerDetail.phoneNumber
        binding.txtEmail.text = passengerDetail.emailId ?: ""
        binding.txtGender.text = passengerDetail.gender ?: ""
    }

    /**
     * The host implements this so it can close the dialog once a row has been chosen and stored.
     */
    interface OnItemClickListeners {
        fun dismissDialog()
    }
}
