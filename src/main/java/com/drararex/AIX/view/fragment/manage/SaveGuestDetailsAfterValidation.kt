/*
 * Sends a guest's profile to the booking view model for validation, waits for the result, and acts
 * on its status. While loading, it shows the loader. On success, it copies loyalty, neu pass,
 * title and passport details onto the matching passenger held in the check-in view model. On the
 * code and error statuses, it hides the loader and may show a session timeout dialog. Every status
 * except LOADING ends by popping the navigation back stack, and the passenger is edited in place
 * on the object found in detailedPassengers.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

/**
 * Must run inside a coroutine; it suspends on await until the validation call finishes, so each
 * call handles exactly one resource status.
 */
suspend fun UpdateGuestDetailsFragment.saveGuestDetailsAfterValidation(validateProfileRequest: ValidateProfileRequest) {
    val resource = bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(validateProfileRequest)).await()

    when (resource.status) {
        // The activity check guards requireActivity, which throws when the fragment is detached;
        // LOADING is the only status that does not pop the back stack.
        Status.LOADING ->
            if (activity != null) {
                Utils.showLoader(requireActivity())
            }
        Status.SUCCESS -> {
            // A passenger that is not found gives null here, which is not CHILD, so it takes this
            // branch, and the apply below then does nothing because uPassenger is null.
            if (checkInViewModel.detailedPassengers.value?.find { it.passengerKey == passenger.passengerKey }?.passengerType != PassengerType.CHILD) {
                val uPassenger =
                    checkInViewModel.detailedPassengers.value?.find { it.passengerKey == passenger.passengerKey }

                uPassenger?.apply {

                    // Only the first loyalty entry is used; an empty or missing list clears both
                    // loyalty fields to empty strings.
                    if ((resource.data?.loyaltyInfo?.size ?: 0) > 0) {
                        loyaltySlabName = resource.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                        loyaltyTierSNo = resource.data?.loyaltyInfo?.get(0)?.slabSNo
                    } else {
                        loyaltySlabName = ""
                        loyaltyTierSNo = ""
                    }

                    if (resource.data?.brandData != null)
                        // customerNumber keeps its earlier value when brandData is absent.
                        customerNumber = resource.data!!.brandData!!.aaiNSKCustomerNumber

                    neuEndDate = resource.data?.neuPassInfo?.endDate.toString()
                    neuStartDate = resource.data?.neuPassInfo?.startDate.toString()
                    neuPlanName = resource.data?.neuPassInfo?.planName.toString()
                    neuStatus = resource.data?.neuPassInfo?.status.toString()

                    // Only the exact lowercase status "active" sets the check-in code; any other
                    // status leaves that code as it was.
                    if (neuStatus == "active") {
                        checkInPassengerDetails?.code = "TLN"
                    }

                    // With a non-empty salutation from the server, the title is rebuilt from it in
                    // upper case, and the current title only decides the suffix. For example,
                    // title "Ms" with salutation "dr" gives "DR", while title "Dr" maps to MX and
                    // gives "DR(MX)".
                    if (resource.data?.salutation != null && resource.data!!.salutation != "") {
                        val salutation = title.toString()
                        var titleCode =
                            if (salutation == "Mr") "MR" else if (salutation == "Ms") "MS" else "MX"

                        if (titleCode == "MX") {
                            val titlePrefix = resource.data!!.salutation.toString().toUpperCase()
                            title = titlePrefix + "(" + titleCode + ")"
                        } else {
                            val titlePrefix = resource.data!!.salutation.toString().toUpperCase()
                            title = titlePrefix
                        }

                    } else {
                        // With no salutation, only titles containing DR or PROF are rewritten.
                        // Gender then becomes "Male" only from "Mr"; any other value becomes
                        // "Female".
                        if (title.toString().contains("DR")) {
                            if (gender == "Mx") {
                                title = "DR(${gender})"
                            } else {
                                title = "DR"
                            }
                            gender = if (gender == "Mr") "Male" else "Female"
                        } else if (title.toString().contains("PROF")) {
                            if (gender == "Mx") {
                                // For example, gender "Mx" gives the title "PRF.Mx", and gender
                                // then becomes "Female".
                                title = "PRF.${gender}"
                            } else {
                                title = "PROF"
                            }
                            gender = if (gender == "Mr") "Male" else "Female"
                        }

                    }

                    // Passport fields are always taken from the form inputs, replacing earlier
                    // values whatever the validation returned.
                    passportNumber = binding.editTextPassportNumber.text.toString()
                    passportIssuingCountyId = passportIssuingPlaceId
                    passportResCountryId = passportResPlaceId
                    passportExpiryDate = binding.etExpiryDate.text.toString()
                }
            } else {
                // Child passengers have their loyalty, customer and neu pass data cleared and
                // validatedPassenger set to false. Their title and passport handling matches the
                // other branch.
                val uPassenger =
                    checkInViewModel.detailedPassengers.value?.find { it.passengerKey == passenger.passengerKey }

                uPassenger?.apply {
                    customerSlab = null
                    loyaltySlabName = ""
                    loyaltyTierSNo = ""
                    customerNumber = null
                    validatedPassenger = false
                    neuEndDate = ""
                    neuStartDate = ""
                    neuPlanName = ""
                    neuStatus = ""

                    if (resource.data?.salutation != null && resource.data!!.salutation != "") {
                        val salutation = title.toString()
                        var titleCode =
                            if (salutation == "Mr") "MR" else if (salutation == "Ms") "MS" else "MX"

                        if (titleCode == "MX") {
                            val titlePrefix = resource.data!!.salutation.toString().toUpperCase()
                            title = titlePrefix + "(" + titleCode + ")"
                        } else {
                            val titlePrefix = resource.data!!.salutation.toString().toUpperCase()
                            title = titlePrefix
                        }

                    } else {
                        if (title.toString().contains("DR")) {
                            if (gender == "Mx") {
                                title = "DR(${gender})"
                            } else {
                                title = "DR"
                            }
                            gender = if (gender == "Mr") "Male" else "Female"
                        } else if (title.toString().contains("PROF")) {
                            if (gender == "Mx") {
                                title = "PRF.${gender}"
                            } else {
                                title = "PROF"
                            }
                            gender = if (gender == "Mr") "Male" else "Female"
                        }

                    }

                    passportNumber = binding.editTextPassportNumber.text.toString()
                    passportIssuingCountyId = passportIssuingPlaceId
                    passportResCountryId = passportResPlaceId
                    passportExpiryDate = binding.etExpiryDate.text.toString()
                }

            }

            // Leaves the screen once the passenger object has been updated in place.
            this.findNavController().popBackStack()

        }
        Status.CODE -> {
            // A 401 shows the session timeout dialog after hiding the loader; any other code only
            // hides the loader.
            if (resource.code == 401 && activity != null) {
                Utils.hideLoader(requireActivity())
                Utils.sessionTimeOutDialog(requireActivity())
            } else
                Utils.hideLoader(requireActivity())

            this.findNavController().popBackStack()
        }

        Status.ERROR -> {
            if (activity != null)
                Utils.hideLoader(requireActivity())

            // Here the loader is hidden first, and a 401 then also shows the session timeout
            // dialog, each step guarded by the activity check.
            if (resource.code == 401) {
                if (activity != null)
                    Utils.sessionTimeOutDialog(requireActivity())
            }
            this.findNavController().popBackStack()
        }
    }
}
