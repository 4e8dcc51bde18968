/*
 * Lists the user's family members, plus an optional emergency contact, so one of them can be
 * picked as the booking's emergency guest. Family entries fill the first rows in list order, and
 * the emergency contact, when present, takes the one extra row after them. A tap rebuilds a
 * SelectGuest from the row's text views, hands it to the booking view model and asks the host,
 * through OnItemClickListeners, to dismiss the dialog.
 */
package com.drararex.AIX.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectGuestBinding
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.viewModel.BookingViewModel

class SelectEmergencyPassengerAdapter(
    private var onItemClickListener: OnItemClickListeners,
    private val selectItemListener: (Int) -> Unit,
    private val bookingViewModel: BookingViewModel,
    private val familyData: List<FamilyDetailC>,
    private val emergencyData: FamilyDetailC?
) :
    RecyclerView.Adapter<SelectEmergencyPassengerAdapter.ViewHolder>() {
    /**
     * This is overwritten on every bind, so it holds the gender of the most recently bound row,
     * not of the selected one.
     */
    var gender: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = RecyclerSelectGuestBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)

    }

    // The emergency contact is shown as an extra last row when it has a given name
    override fun getItemCount(): Int {
        // A null emergency contact counts as having no name, so 3 family members with no contact
        // give 3 rows, and with a named contact 4.
        return if (emergencyData?.givenName.isNullOrEmpty()) {
            familyData.size
        } else {
            (familyData.size + 1)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Positions 0 to familyData.size - 1 are family rows; the only other position getItemCount
        // allows is the emergency row, so fillEmergencyData only receives a contact whose given
        // name is set.
        if (position <= familyData.size - 1) {
            fillFamilyData(holder.binding, familyData[position])
        } else {
            fillEmergencyData(holder.binding, emergencyData)
        }

        holder.binding.txtSerialNo.text = (position + 1).toString()

        holder.itemView.setOnClickListener {
            val guest: SelectGuest = SelectGuest(
                holder.binding.txtSalutation.text.toString(),
                holder.binding.txtFirstName.text.toString(),
                "",
                holder.binding.txtLastName.text.toString(),
                holder.binding.txtEmail.text.toString(),
                holder.binding.txtPhone.text.toString(),
                holder.binding.txtRelationship.text.toString(),
                holder.binding.txtGender.text.toString(),
            )
            bookingViewModel.setSelectEmergencyGuest(guest)
            onItemClickListener.dismissDialog()

        }
    }

    private fun fillFamilyData(binding: RecyclerSelectGuestBinding, passengerDetail: FamilyDetailC) {
        if (passengerDetail.salutation.isNullOrEmpty()) {
            // Without a stored salutation, one is derived from gender: exactly "Male" gives "Mr",
            // and any other value, including a missing gender, gives "Ms".
            binding.txtSalutation.text =
                if (passengerDetail.gender ?: "" == "Male") "Mr" else "Ms"
        } else {
            binding.txtSalutation.text = passengerDetail.salutation
        }
        gender = passengerDetail.gender ?: ""
        binding.txtFirstName.text = passengerDetail.givenName ?: ""
        binding.txtLastName.text = passengerDetail.familyName ?: ""
        // The plus sign is stripped from the dialling code and joined with a hyphen, so "+44" and
        // "123" show as "44-123".
        binding.txtPhone.text =
            passengerDetail.isdCode.replace("+", "") + "-" + passengerDetail.phoneNumber
        binding.txtEmail.text = passengerDetail.emailId ?: ""
        binding.txtRelationship.text = passengerDetail.relationship ?: ""
        binding.txtGender.text = passengerDetail.gender ?: ""
    }

    private fun fillEmergencyData(binding: RecyclerSelectGuestBinding, passengerDetail: FamilyDetailC?) {
        gender = passengerDetail?.gender ?: ""
        // Only a null salutation defaults to "Mr"; an empty one is shown empty, unlike on family
        // rows.
        binding.txtSalutation.text = passengerDetail?.salutation ?: "Mr"
        binding.txtFirstName.text = passengerDetail?.givenName ?: ""
        binding.txtLastName.text = passengerDetail?.familyName ?: ""
        binding.txtPhone.text =
            passengerDetail?.isdCode?.replace("+", "") + "-" + passengerDetail?.phoneNumber
        binding.txtEmail.text = passengerDetail?.emailId ?: ""
        binding.txtRelationship.text = passengerDetail?.relationship ?: ""
        binding.txtGender.text = passengerDetail?.gender ?: ""
    }

    inner class ViewHolder(val binding: RecyclerSelectGuestBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The host of the list implements this so the adapter can close it once a guest is chosen.
     */
    interface OnItemClickListeners {
        fun dismissDialog()
    }

}
