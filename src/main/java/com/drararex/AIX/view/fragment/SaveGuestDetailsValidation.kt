/*
 * Saves one guest's form into the shared passenger list after checking the profile with the
 * server, as an extension on GuestDetailsFormFragment. It awaits bookingViewModel's profile
 * validation, and everything after that runs only when validateProfile is true. On ERROR or
 * SUCCESS it copies the form fields into the passenger at args.pasIndex: title and gender, names,
 * contact, age at the onward departure, and passport data. It then sets or clears the loyalty
 * fields from the validation result and publishes passengerList. Last, it either pops back or asks
 * about saving passport details. The CODE status only restores the button and loader, or shows the
 * session-timeout dialog on 401.
 */
package com.drararex.AIX.view.fragment

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar
import java.util.Locale

/**
 * Must be called from a coroutine. When pasIndex is inside passengerList, dateOfBirth must already
 * be set, because the age step dereferences it with !!.
 */
internal suspend fun GuestDetailsFormFragment.saveGuestDetailsValidation(validateProfileRequest: ValidateProfileRequest) {
    // requireActivity throws once the fragment is detached, so the loader is shown only while it
    // is attached.
    if (activity != null)
        Utils.showLoader(requireActivity())
    // Suspends until the Deferred finishes; the response then supplies status, data and code for
    // the branches below.
    val response =
        bookingViewModel.validateProfileDetailsAsync(
            ValidateProfileRequestWrapper(
                validateProfileRequest
            )
        ).await()


    if (validateProfile) {


        // LOADING only shows the loader again. Nothing is saved, and the screen does not navigate.
        when (response.status) {
            Status.LOADING -> {
                Utils.showLoader(requireActivity())
            }
            // A failed validation still saves the form and navigates. Only the loyalty fields
            // differ from a successful one.
            Status.ERROR, Status.SUCCESS -> {


                // An out-of-range index skips the passenger update, but the favourite, publish and
                // navigation steps below still run.
                if (args.pasIndex < passengerList.size) {

                    val passenger = passengerList[args.pasIndex]


                    // For infants and children the title comes from the passenger already held in
                    // the view model. The spinner is used only when that title is null.
                    if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.INFANT
                        || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.CHILD
                    ) {
                        passenger.title = bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.title



                        if (passenger.title == null) {
                            passenger.title = binding.title.selectedItem.toString()
                        }

                        // Gender follows the title spinner. "Mr" or "Mstr" gives MALE and "Ms" or
                        // "Mx" gives FEMALE; any other title leaves gender unchanged.
                        if (binding.title.selectedItem.toString()
                                .toUpperCase() == "MR" || binding.title.selectedItem.toString()
                                .toUpperCase() == "MSTR"
                        ) {
                            passenger.gender = "MALE"
                        } else if (binding.title.selectedItem.toString()
                                .uppercase(
                                    Locale.ROOT
                                ) == "MS" || binding.title.selectedItem.toString()
                                .uppercase(
                                    Locale.ROOT
                                ) == "MX"
                        ) {
                            passenger.gender = "FEMALE"
                        }

                    } else {
                        // Handles adults with no title yet. A null title and an empty title are
                        // filled in differently below.
                        if (passenger.title == null || passenger.title == "") {
                            val gender = binding.gender.selectedItem.toString()
                            // The salutation prints as null when the response carries no data,
                            // including on the ERROR path.
                            println("Data salutation${response.data?.salutation}" + gender + passenger.title)

                            // A null title takes the spinner text in upper case, so "Mr" becomes
                            // "MR". An empty title is built from the gender spinner instead, and
                            // stays "" if the gender is neither male nor female.
                            if (passenger.title == null) {
                                passenger.title = binding.title.selectedItem.toString().toUpperCase()
                            } else if (gender.equals("MALE", true)) {
                                passenger.title = "Mr"
                            } else if (gender.equals("FEMALE", true)) {
                                passenger.title = "Ms"
                            }

                        } else {

                            // A title is already set, so only gender is taken from the spinner,
                            // and only for MR or MS.
                            if (binding.title.selectedItem.toString().toUpperCase() == "MR") {
                                passenger.gender = "MALE"
                            } else if (binding.title.selectedItem.toString().uppercase(Locale.ROOT) == "MS") {
                                passenger.gender = "FEMALE"
                            }

                            // The combined title is kept only while the spinner shows MX;
                            // otherwise it collapses to "DR". For example, spinner "Ms" turns
                            // "DR(MX)" into "DR".
                            if (passenger.title == "DR(MX)") {

                                passenger.title =
                                    if (binding.title.selectedItem.toString().uppercase(Locale.ROOT) == "MX") passenger.title else "DR"


                            } else if (passenger.title == "PRF.MX") {
                                passenger.title =
                                    if (binding.title.selectedItem.toString().toUpperCase() == "MX") passenger.title else "PROF"


                            } else {
                                passenger.title = passenger.title

                            }

                        }

                    }


                    // capitalize only upper-cases the first character after trimming, so "  anna "
                    // becomes "Anna".
                    passenger.firstName =
                        binding.editTextFirstName.text.toString().trim().capitalize()
                    passenger.middle =
                        binding.editTextMiddleName.text.toString().trim().capitalize()
                    passenger.lastName =
                        binding.editTextLastName.text.toString().trim().capitalize()
                    passenger.dateOfBirth = dateOfBirth
                    passenger.email = binding.editTextEmailAddress.text.toString()

                    // Joins code and number with a hyphen; for example "+91" and "9876543210" give
                    // "+91-9876543210".
                    passenger.phone =
                        "${binding.txtCountryCode.text}-${binding.editTextMobileNumber.text}"


                    // Only a title equal to "mr", in any case, checks the male button. Every other
                    // title checks the female one.
                    if (passenger.title?.toLowerCase() == "mr") {
                        binding.radioGender.check(R.id.radioButtonMale)
                    } else {
                        binding.radioGender.check(R.id.radioButtonFemale)
                    }

                    // When the gender spinner is shown, its value overrides the gender set from
                    // the title above.
                    if (binding.spinnerGender.isVisible) {
                        passenger.gender = binding.gender.selectedItem.toString()
                    }

                    passenger.isDisabled = binding.checkAddDisabled.isChecked
                    val cal = Calendar.getInstance()


                    // The age is measured at the onward departure. The search flight wins when one
                    // is selected; otherwise the add-ons journey is used, and a missing designator
                    // gives "".
                    val date = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                            ?: ""
                    } else {
                        addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
                    }

                    val calDob = Utils.getCalDob(date)

                    // A null dateOfBirth throws here.
                    val age = Utils.calculateAge(dateOfBirth!!, calDob)
                    passenger.age = age


                    passenger.passportNumber = binding.editTextPassportNumber.text.toString()
                    passenger.passportIssuingCountyId = passportIssuingPlaceId
                    // The residence country is read from the residence spinner, which lists the
                    // same countries as the issuing one.
                    passenger.passportResCountryId =
                        issuingCountryItemList.getOrNull(binding.spinnerResCountryCode.selectedItemPosition)?.countryId
                            ?: passportIssuingPlaceId
                    passenger.passportExpiryDate = binding.etExpiryDate.text.toString()

                    //validate customer


                    if (response.status == Status.SUCCESS) {
                        // Loyalty data is read from the view model's validateProfileDetails value,
                        // not from response.data.
                        val result = bookingViewModel.validateProfileDetails.value?.data
                        // Infants can pass this check, since only CHILD is excluded. The customer
                        // must also be marked "Y" and be a valid passenger.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType != PassengerType.CHILD && result != null &&
                            result.loyalCustomer == "Y" && result.isValidPassenger
                        ) {
                            // Only the first loyalty entry is used, and its slab name is stored in
                            // both loyaltySlabName and customerSlab.
                            if (result.loyaltyInfo.isNotEmpty()) {
                                passenger.loyaltySlabName = result.loyaltyInfo[0].currentSlab
                                passenger.loyaltyTierSNo = result.loyaltyInfo[0].slabSNo
                                passenger.customerSlab = result.loyaltyInfo[0].currentSlab

                            }


                            // Without neu pass info the four neu fields are set to "", so no
                            // values remain from an earlier save.
                            if (result.neuPassInfo != null) {
                                passenger.neuPlanName = result.neuPassInfo.planName
                                passenger.neuStatus = result.neuPassInfo.status
                                passenger.neuStartDate = result.neuPassInfo.startDate
                                passenger.neuEndDate = result.neuPassInfo.endDate
                            } else {
                                passenger.neuEndDate = ""
                                passenger.neuStartDate = ""
                                passenger.neuPlanName = ""
                                passenger.neuStatus = ""
                            }

                            passenger.customerNumber = result.brandData.aaiNSKCustomerNumber

                            // The passenger counts as validated only when both the email and the
                            // date of birth match.
                            passenger.isValidatedPassenger = result.isEmailSame && result.isDobSame


                            val title = result.salutation


                        } else {

                            // Resets every loyalty and neu field so that an earlier validated
                            // profile does not carry over.
                            passenger.customerSlab = null
                            passenger.loyaltySlabName = ""
                            passenger.loyaltyTierSNo = ""
                            passenger.customerNumber = null
                            passenger.isValidatedPassenger = false
                            passenger.neuEndDate = ""
                            passenger.neuStartDate = ""
                            passenger.neuPlanName = ""
                            passenger.neuStatus = ""
                        }

                    } else if (response.code == 401) {

                        // A 401 on this path shows the timeout dialog but leaves the loyalty
                        // fields as they were. The list is still published below, and the screen
                        // still pops back.
                        if (activity != null) {
                            binding.button.isEnabled = true
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())

                        }
                    } else {
                        // Any other error clears the same loyalty and neu fields as an unmatched
                        // SUCCESS.
                        passenger.loyaltySlabName = ""
                        passenger.loyaltyTierSNo = ""
                        passenger.customerNumber = null
                        passenger.customerSlab = null
                        passenger.isValidatedPassenger = false
                        passenger.neuStatus = ""
                        passenger.neuStartDate = ""
                        passenger.neuEndDate = ""
                        passenger.neuPlanName = ""

                    }

                }

                // Saving to favourites happens before the list is published and before any
                // navigation, unless ticking the box already added the guest.
                if (binding.addToFavCheckbox.isChecked && !isUpdated) {
                    addGuestToFav()
                }

                // An exception while hiding the loader is only printed, so publishing and
                // navigation still happen.
                try {
                    activity?.let { Utils.hideLoader(it) }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The passenger objects were changed in place, and this hands the whole list back
                // to the view model.
                bookingViewModel.setDetailedPassengers(passengerList)
                binding.button.isEnabled = true

                // With passport details on and changed, the alert replaces the immediate pop back;
                // otherwise the screen returns to the previous destination.
                if (binding.switchPassportDetails.isChecked) {
                    if (isPassportDetailsUpdated()) {
                        savePassportDetailsAlert()
                    } else {
                        findNavController().popBackStack()
                    }
                } else {
                    findNavController().popBackStack()
                }

            }
            // CODE neither saves the passenger nor navigates.
            Status.CODE -> {

                // Any other code only re-enables the button. This branch hides the loader only
                // while the fragment is still attached.
                if (response.code == 401 && activity != null) {
                    binding.button.isEnabled = true
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                } else {
                    binding.button.isEnabled = true
                    activity?.let { Utils.hideLoader(it) }
                }
            }

        }
    }
}
