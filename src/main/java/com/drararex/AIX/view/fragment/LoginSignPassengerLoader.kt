/*
 * Fills the contact form and the first booked passenger from the signed-in customer's profile. It
 * fetches the profile with the stored token, then reads every field back from the view model's
 * customer response rather than from the returned result. It sets the email, country code, phone,
 * flag and a phone length limit. When the fetch succeeded and the passenger list is not empty, it
 * copies title, names, birth date, age, contact, loyalty and passport data into the first
 * passenger, then moves to the main dispatcher to hand the list back and refresh the contacts,
 * message and adapter. A 401 response instead opens the session time-out dialog.
 */
package com.drararex.AIX.view.fragment

import android.text.InputFilter
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.NameDetailsC
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends while the profile is fetched; countryItemList supplies the flag path and phone length
 * for the matched dialling code.
 */
internal suspend fun OtherContactsFragment.loadLoginSignPassenger(countryItemList: List<Countryx>) {
        // The stored token is decrypted and prefixed with "Bearer " before being passed to the
        // fetch.
        val authToken =
            "Bearer ${Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)}"
        // Only status and code are used from this result, at the success check and the 401 branch;
        // the profile data is read afterwards from fetchCustomerResponseV3().
        val response = loginSignupViewModel.fetchCustomerUser(authToken)
        Utils.write("fetch api called from Other contacts")
        // A missing profile or email leaves the field blank rather than keeping old text.
        binding.editTextEmail.setText(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryEmailId?.toEditable() ?: "".toEditable())
        if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile != null) {
            binding.txtCountryCode.text =
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile!!.isdCode.replace("+", "")
            binding.editTextPhone.setText(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile!!.phoneNumber.toEditable())
        } else {
            binding.txtCountryCode.text = "91"
            binding.editTextPhone.setText("".toEditable())
        }
        // The lookup uses the code text just set, so a profile without a mobile falls back to
        // "91". If no country matches, the flag and the length filter are left unset.
        val countryItem =
            countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
        if (countryItem != null) {
            binding.countryIcon.load(
                AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryItem.countryFlag
            )
            // The length is kept on the fragment as well as applied as the phone field's only
            // input filter.
            maxLengthItem = countryItem.maxLength.toInt()
            binding.editTextPhone.filters = arrayOf(
                InputFilter.LengthFilter(maxLengthItem)
            )
        }
        // Both conditions are required: a failed fetch or an empty passenger list skips all
        // passenger, emergency-contact and refresh work.
        if (response.status == Status.SUCCESS && !bookingViewModel.getDetailedPassengers().value.isNullOrEmpty()) {
            bookingViewModel.getDetailedPassengers().value?.let { passengers ->
                val passenger = passengers[0]
                if (passenger != null) {
                    // Passenger details

                    var nameDetailsC: NameDetailsC? = null
                    nameDetailsC =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails
                    if (nameDetailsC?.salutation != null && nameDetailsC.salutation != "") {
                        // The case-insensitive match means "Dr", "dr" and "DR" all take this
                        // branch.
                        if (nameDetailsC.salutation!!.uppercase(Locale.getDefault()) == "DR" || nameDetailsC.salutation!!.uppercase(Locale.getDefault()) == "PROF") {
                            // Gender comes from the booked passenger, not the profile, and is read
                            // before passenger.gender is overwritten further down. Example: "Dr"
                            // with gender "Male" gives "DR"; with a null gender it gives "DR(MX)".
                            val salutation = when (bookingViewModel.getDetailedPassengers().value?.get(0)?.gender) {

                                "Male" -> "MR"
                                "Female" -> "MS"
                                else -> {
                                    "MX"

                                }
                            }
                            if (salutation == "MX") {
                                // This compares the upper-cased salutation, so a lower-case "prof"
                                // also gets the "PRF.MX" title.
                                if (nameDetailsC.salutation!!.uppercase(Locale.getDefault()) == "PROF") {
                                    passenger.title =
                                        "PRF." + salutation
                                } else {
                                    passenger.title =
                                        nameDetailsC.salutation!!.uppercase(Locale.getDefault()) + "(" + salutation + ")"
                                }
                            } else {
                                passenger.title =
                                    nameDetailsC.salutation!!.uppercase(Locale.getDefault())
                                        .toString()
                            }
                        } else {
                            // Any other salutation is stored upper-cased, so "Mrs" becomes "MRS".
                            passenger.title =
                                nameDetailsC.salutation!!.uppercase(Locale.getDefault()).toString()
                        }

                    } else {
                        // With no salutation, the title falls back to the profile gender; any
                        // value other than "Male", null included, gives "Ms".
                        passenger.title =
                            if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender == "Male") "Mr" else "Ms"
                    }
                    // Names default to empty strings when the profile has no name details.
                    passenger.firstName = nameDetailsC?.firstName ?: ""
                    passenger.middle = nameDetailsC?.middleName ?: ""
                    passenger.lastName =
                        nameDetailsC?.lastName ?: ""

                    if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.dob != null) {
                        val dateOfBirth =
                            Utils.formatToCalenderDate(
                                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.dob.toString()
                            )
                        passenger.dateOfBirth = dateOfBirth

                        val c: Calendar = Calendar.getInstance()
                        // Despite its name, this holds the departure value of the onward journey:
                        // the selected flight's when one is set, otherwise the add-ons journey's,
                        // or an empty string.
                        val dob = if (searchFlightViewModel.getOnwardSelectedFlight().value != null) searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.designator?.departure ?: "" else addOnsViewModel.getSelectedOnwardJourney().designator?.departure ?: ""

                        val calDob = Utils.getCalDob(dob)

                        // The age is computed from the birth date together with the
                        // departure-derived value, not from today's date.
                        passenger.age = Utils.calculateAge(
                            dateOfBirth, calDob
                        )
                    } else {
                        // Both are cleared so a birth date or age from an earlier fill does not
                        // remain.
                        passenger.dateOfBirth = null
                        passenger.age = null
                    }
                    passenger.email =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryEmailId
                            ?: ""
                    // When primaryMobile is null the phone is left as an empty string.
                    passenger.phone =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.let {
                            it.isdCode.replace(
                                "+",
                                ""
                            ) + "-" + it.phoneNumber
                        } ?: ""
                    passenger.gender =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender
                            ?: ""
                    passenger.disabled = false
                    // The slab and the slab name below are read from the same stored key.
                    passenger.customerSlab = Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    )
                    passenger.customerNumber = Utils.getString(
                        requireContext(),
                        AAIAppHelper.CUSTOMER_NO
                    )
                    passenger.loyaltyTierSNo = Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_SLAB_NUMBER
                    )
                    passenger.loyaltySlabName = Utils.getString(
                        requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB
                    ).toString()
                    passenger.neuStatus =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo?.status
                            ?: ""
                    passenger.neuStartDate =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo?.startDate
                            ?: ""
                    passenger.neuEndDate =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo?.endDate
                            ?: ""
                    passenger.neuPlanName =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo?.planName
                            ?: ""

                    // Pax Document
                    passenger.passportNumber =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.identificationDetail?.passportDetail?.passport
                            ?: ""
                    passenger.passportIssuingCountyId =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.identificationDetail?.passportDetail?.passportIDIssuePlace
                            ?: ""
                    passenger.passportResCountryId =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.identificationDetail?.passportDetail?.passportIDIssuePlace
                            ?: ""
                    passenger.passportExpiryDate =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.identificationDetail?.passportDetail?.passportIDExpiryDate
                            ?: ""
                }
            }
            // Contact/Emergency Contact details

            val emergencyContactDetail =
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.firstOrNull { it.emergencyContactFlag == "true" }
            // Only the first family member flagged with the text "true" is used, and its email is
            // set only when that member has a given name.
            if (emergencyContactDetail?.givenName != null) {
                binding.editTextEmailOne.setText(
                    emergencyContactDetail.emailId.toEditable()
                )
            }


            // Runs after the passenger has been filled, so it sees the updated fields.
            validateProfileForFirstLoad()
            withContext(Dispatchers.Main) {
                // The passenger was edited in place above; setting the same list again hands the
                // changes back to the booking view model.
                bookingViewModel.setDetailedPassengers(
                    bookingViewModel.getDetailedPassengers().value!!
                )
                setPrimaryContacts()
                setTataNeuMessage()

                guestDetailsAdapter?.let {
                    // The adapter is redrawn first and its pass map is then cleared.
                    it.notifyDataSetChanged()
                    it.clearPassMap()
                }
            }
        } else if (response.code == 401) {
            // Other failed responses leave the form as filled above without further action.
            Utils.sessionTimeOutDialog(requireActivity())
        }


}
