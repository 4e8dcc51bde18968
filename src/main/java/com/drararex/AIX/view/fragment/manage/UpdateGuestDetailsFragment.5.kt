package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.text.InputFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.manage.Passenger

class UpdateGuestDetailsFragment : Fragment() {

    /**
     * While this is null, none of the gender, date of birth or title locks apply.
     */
    private var pasUpdateStatus: Passenger? = null
    private var title: String? = null

    // Name fields are always locked; gender, date of birth and title are locked once already updated.
    private fun checkUpdateStatusAndDisable() {
        // Focus is turned off as well as enabled and clickable, so the keyboard cannot reach the
        // name fields.
        binding.editTextFirstName.isEnabled = false
        binding.editTextFirstName.isClickable = false
        binding.editTextFirstName.isFocusable = false

        binding.editTextLastName.isEnabled = false
        binding.editTextLastName.isClickable = false
        binding.editTextLastName.isFocusable = false

        binding.editTextMiddleName.isEnabled = false
        binding.editTextMiddleName.isClickable = false
        binding.editTextMiddleName.isFocusable = false

        // A null status or a null flag counts as not updated, so the field stays as it is.
        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedGender == true) {
            binding.spinnerGender.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
        }

        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedDateOfBirth == true) {
            binding.editTextDateOfBirth.isEnabled = false
            // Clearing the listener keeps the calendar button from opening a picker; disabling the
            // date text field alone would leave that path open.
            binding.imageButtonCalendar.setOnClickListener(null)
        }

        if (pasUpdateStatus != null && pasUpdateStatus!!.isUpdatedTitle == true) {
            binding.title.isEnabled = false
            binding.title.isClickable = false
            binding.title.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            binding.spinnerSalutation.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
        }
    }

    /**
     * Wraps a string so it can be assigned to an EditText's Editable text.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    private fun setupViewModel() {
        checkInViewModel.countryCode.observe(
            viewLifecycleOwner
        ) { contactCode ->
            binding.txtCountryCode.text =  contactCode.txtCountryCode

            maxLengthItem = contactCode.maxLengthItem
            minLengthItem = contactCode.minLengthItem
            // Assigning the array replaces any filters already on the field, so the maximum length
            // always follows the last country code observed.
            binding.editTextMobileNumber.filters = arrayOf<InputFilter?>(
                InputFilter.LengthFilter(maxLengthItem)
            )
        }

        bookingViewModel.selectAssociate.observe(viewLifecycleOwner) { pax ->
            binding.guestSpinner.text =
                pax.txtSalutation.plus(pax.firstName).plus(pax.lastName)
        }
    }

}
