package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Validates the email first. Only then does it record which fields changed, copy the form into the
 * passenger and send the profile request.
 */
internal suspend fun UpdateGuestDetailsFragment.saveGuestDetailsCoroutine(
    emailValidateRequestWrapper: EmailValidateRequestWrapper
) {
    val request = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper)
    val response = request.await()

    // The 401 check comes before the status check so an expired session shows the timeout dialog.
    // Other non-success statuses show nothing here.
    if (response.code == 401) {
        Utils.sessionTimeOutDialog(requireActivity())
    } else if (response.status == Status.SUCCESS) {
        val isSuccess = response.data?.isValid

        // A missing response body is treated as a valid email
        if (isSuccess != false) {
            val pType = passenger
            // The status list keeps at most one entry per passengerKey, so an earlier save for
            // this guest is merged rather than duplicated.
            if (checkInViewModel.updatedPasStatusList.map { it.passengerKey } // check if any change in User details
                    .contains(pType.passengerKey)
            ) {
                val editPass = checkInViewModel.updatedPasStatusList.first { // Get Full PojoObj User
                    it.passengerKey == pType.passengerKey
                }

                // Flags are OR-ed, so a field marked as changed in an earlier save stays marked
                // even if it is later typed back to its stored value.
                val putPass = Passenger(
                    editPass.isUpdatedDateOfBirth || dateOfBirth != pType.dateOfBirth, // keep an earlier change flag, otherwise compare with the stored value
                    editPass.isUpdatedFirst || binding.editTextFirstName.text.toString() != pType.firstName, // keep an earlier change flag, otherwise compare with the stored value
                    editPass.isUpdatedGender || binding.gender.selectedItem.toString() != pType.gender, // keep an earlier change flag, otherwise compare with the stored value
                    editPass.isUpdatedLast || binding.editTextLastName.text.toString() != pType.lastName, // keep an earlier change flag, otherwise compare with the stored value
                    editPass.isUpdatedTitle || binding.title.selectedItem.toString() != pType.title, // keep an earlier change flag, otherwise compare with the stored value
                    pType.passengerKey,
                    Utils.getPassengerTypeCode(pType.passengerType)
                )
                // Removing before adding keeps the list to one entry per key. The merged entry
                // moves to the end of the list.
                checkInViewModel.updatedPasStatusList.remove(editPass)
                checkInViewModel.updatedPasStatusList.add(putPass)
            } else {
                checkInViewModel.updatedPasStatusList.add( // Add new and set new boolean onUpdate
                    Passenger(
                        dateOfBirth != pType.dateOfBirth,
                        binding.editTextFirstName.text.toString() != pType.firstName,
                        binding.gender.selectedItem.toString() != pType.gender,
                        binding.editTextLastName.text.toString() != pType.lastName,
                        binding.title.selectedItem.toString() != pType.title,
                        pType.passengerKey,
                        Utils.getPassengerTypeCode(pType.passengerType)
                    )
                )
            }

            // Infants take gender from the gender spinner, all others take it from the title
            // spinner.
            if (passenger.passengerType == PassengerType.INFANT) {
                passenger.gender = binding.gender.selectedItem.toString()
            } else {
                passenger.gender = binding.title.selectedItem.toString()
            }
            passenger.firstName = binding.editTextFirstName.text.toString()
            passenger.lastName = binding.editTextLastName.text.toString()

            passenger.dateOfBirth = dateOfBirth
            passenger.email = binding.editTextEmailAddress.text.toString()
            // Joined with a hyphen, so "+91" and "9876543210" give "+91-9876543210".
            passenger.phone = binding.txtCountryCode.text.toString() +"-" +binding.editTextMobileNumber.text.toString()
            passenger.isDisabled = binding.checkAddDisabled.isChecked
            // With no onward journey this is an empty string, which is passed on to getCalDob as
            // it stands.
            val dept = checkInViewModel.onwardJourney?.designator?.departure.orEmpty()

            val dob = Utils.getCalDob(dept)

            // Throws if no date of birth has been picked yet.
            passenger.age = Utils.calculateAge(
                dateOfBirth!!, dob
            )

            callProfile(passenger)

        } else {
            Utils.showSnackbar(
                requireActivity(),
                "Email ID could not be validated. Please try again."
            )
        }
    }
}

private fun UpdateGuestDetailsFragment.callProfile(
    pType: PassengerDetails
) {

    val passengerAddress = PassengerAddress(
        binding.txtCountryCode.text.toString().replace("+",""),
        binding.editTextEmailAddress.text.toString(),
        binding.editTextMobileNumber.text.toString()
    )

    val info: Info = Info(binding.editTextDateOfBirth.text.toString())

    val name: ProfileName = ProfileName(
        binding.editTextFirstName.text.toString(),
        binding.editTextMiddleName.text.toString(),
        binding.editTextLastName.text.toString(),
        if (pType.passengerType != PassengerType.INFANT) binding.title.selectedItem.toString() else ""
    )
    val base: PassengerBase = PassengerBase(info, name)

    val validateProfileRequest: ValidateProfileRequest = ValidateProfileRequest(
        passengerAddress,
        base
    )
    // The view lifecycle scope runs on the main thread and is cancelled when the view is destroyed.
    // The profile is checked through validateProfileDetailsAsync, as the fragment's own save does.
    viewLifecycleOwner.lifecycleScope.launch {
        val profile = bookingViewModel.validateProfileDetailsAsync(
            ValidateProfileRequestWrapper(validateProfileRequest)
        ).await()

        when (profile.status) {
            Status.SUCCESS -> {
                // The guests were edited in place; posting the list again tells its observers.
                checkInViewModel.detailedPassengers.value?.let { checkInViewModel.setDetailedPassengers(it) }
                Utils.showSnackbar(requireActivity(), "Guest Details Updated")
                findNavController().popBackStack()
            }
            Status.ERROR, Status.CODE ->
                if (profile.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else {
                    Utils.showSnackbar(requireActivity(), profile.message ?: "Guest details could not be updated")
                }

            else -> {

            }
        }
    }
}
