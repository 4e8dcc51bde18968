/*
 * Collects one guest's details from a form, checks them, and writes them into the passenger list
 * that the booking view model shares with other screens. Saving runs in stages. First come the
 * mandatory-field checks, chosen by passenger type and by the add-to-favourites box. Then comes
 * either an email-validation hand-off or a duplicate-name check, and finally an asynchronous
 * profile validation. The response status of that validation decides which loyalty and membership
 * fields are stored. After a SUCCESS or ERROR response the updated list is pushed back to the view
 * model and the screen pops off the navigation stack.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Form for a guest's details: looks up the departure date of the selected flight and saves
// the guest after validating the entered fields, checking the email and validating the profile.
class GuestDetailsFormFragment : Fragment() {
    /**
     * Indexed by args.pasIndex throughout saving. Being lateinit, it must be assigned before
     * saveGuestDetails runs, or the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var passengerList: ArrayList<PassengerDetails>
    private var title: String? = null
    /**
     * Set to true just before the profile request is launched. The coroutine checks it again after
     * the await and returns without touching the list if it has become false, so clearing it while
     * a request is in flight discards that response.
     */
    private var validateProfile = false

    /**
     * Stored as the passenger's issuing country id. It is also the fallback residence country when
     * the residence spinner position has no matching entry in issuingCountryItemList.
     */
    private var passportIssuingPlaceId: String? = null

    /**
     * Copied into the passenger and force-unwrapped for the age calculation, so it must be set
     * before a SUCCESS or ERROR response arrives, or the `!!` throws.
     */
    private var dateOfBirth: Calendar? = null

    /**
     * A round trip reads the return leg and any other journey type reads the onward leg. For each,
     * the flight in the search view model is preferred, with the add-ons journey as the fallback.
     * For example, on a round trip with no returnSelectedFlight value, the departure of
     * addOnsViewModel.selectedReturnJourney is used. The result is an empty string when no
     * departure is found.
     */
    fun getDepartureDate(): String {
        var date = ""
        if (searchFlightViewModel.getJourneyType() == JourneyType.ROUND_TRIP) {
            date = if (searchFlightViewModel.returnSelectedFlight.value != null) {
                searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            } else {
                addOnsViewModel.selectedReturnJourney?.designator?.departure ?: ""
            }
        } else {
            date = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            } else {
                addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            }
        }

        return date
    }


    /**
     * Runs the checks in order and stops at the first failure; each early return leaves
     * passengerList unchanged.
     */
    private fun saveGuestDetails() {
        // Field checks run only when pasIndex lies inside the detailed passenger list. A null list
        // counts as size 0, so the checks are skipped entirely. On a failed check the button is
        // enabled so the form can be submitted again.
        if(args.pasIndex< bookingViewModel.getDetailedPassengers().value?.size ?: 0){
            when (bookingViewModel.getDetailedPassengers().value?.get(args.pasIndex)?.passengerType) {
                PassengerType.INFANT -> {
                    if (!validateMandatoryDetailsInfant()) {
                        binding.button.isEnabled = true
                        return
                    }
                }

                else -> {
                    // Non-infant passengers get the stricter favourites check set when the
                    // add-to-favourites box is ticked, and the standard set otherwise.
                    if (binding.addToFavCheckbox.isChecked) {
                        if (!validateMandatoryAddToFavDetails()) {
                            binding.button.isEnabled = true
                            return
                        }
                    } else {
                        if (!validateMandatoryDetails()) {
                            binding.button.isEnabled = true
                            return
                        }
                    }

                }
            }
        }
        // With a valid, non-blank email, saving is handed to saveGuestDetailsEmail and this method
        // returns at once. In that case neither the duplicate-name check nor the profile
        // validation below runs here. The email is trimmed before encoding, and the coroutine uses
        // MainScope, which is not bound to the view lifecycle.
        if (isEmailValid(binding.editTextEmailAddress.text) && !binding.editTextEmailAddress.text.isBlank()) {
            val emailID = binding.editTextEmailAddress.text.toString()
            val emailBase64 = Sha256ConverterUtils.base64encode(emailID.trim())
            val emailValidateRequest = EmailValidateRequest(emailBase64, "Android")
            val emailRequest = EmailValidateRequestWrapper(
                emailValidateRequest
            )
            MainScope().launch {
                saveGuestDetailsEmail(emailRequest)
            }
            return
        }

        // A clash needs another passenger, excluding the one being edited, with both the same
        // first name and the same last name.
        if (passengerList != null && passengerList.size != 0) {
            // Form names are trimmed and capitalized before comparing. For example, "  john"
            // matches a stored "John", which works because the names saved further down are
            // capitalized the same way. This read also needs pasIndex to be a valid index into
            // passengerList.
            val parentPassengerKey = passengerList[args.pasIndex].passengerKey
            val found = passengerList.find {
                (it.firstName == binding.editTextFirstName.text.toString().trim()
                    .capitalize() && it.lastName == binding.editTextLastName.text.toString().trim()
                    .capitalize() && it.passengerKey != parentPassengerKey)
            }

            if (found != null) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Two Guests cannot have same name"
                )
                return
            }

        }


        // The displayed date-of-birth text is parsed and then reformatted as a UTC request date
        // for the profile call.
        val dob =
            Utils.formatRequestDateWithUTC(Utils.getCalDob(Utils.formatViewableDateDFromString(binding.editTextDateOfBirth.text.toString())))
        // The country code is sent without its plus sign, so "+91" becomes "91".
        val address = PassengerAddress(
            binding.txtCountryCode.text.toString().replace("+", "").trim(),
            if (binding.editTextEmailAddress.text.toString().isNotEmpty()) binding.editTextEmailAddress.text.toString() else "",
            if (binding.editTextMobileNumber.text.toString().isNotEmpty()) binding.editTextMobileNumber.text.toString() else ""
        )

        val info = Info(dob)

        // The request carries trimmed but uncapitalized names, while the stored passenger gets
        // capitalized ones.
        val name = ProfileName(
            binding.editTextFirstName.text.toString().trim(),
            binding.editTextMiddleName.text.toString().trim(),
            binding.editTextLastName.text.toString().trim(),
            binding.title.selectedItem.toString()
        )
        val passengerBase = PassengerBase(info, name)
        val request = ValidateProfileRequest(address, passengerBase)
        validateProfile = true
        // Runs in the view's lifecycle scope, so the coroutine is cancelled if the view is
        // destroyed while waiting for the response.
        viewLifecycleOwner.lifecycleScope.launch {
            if (activity != null) {
                Utils.showLoader(requireActivity())
            }
            val apiResponse =
                bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(request))
                    .await()
            if (!validateProfile) {
                return@launch
            }
            // SUCCESS and ERROR both store the form fields and then branch on status again for the
            // loyalty data. CODE only hides the loader, shows the session dialog on a 401, and
            // stays on this screen with the list untouched.
            when (apiResponse.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }

                Status.ERROR, Status.SUCCESS -> {
                    passengerList[args.pasIndex].title = binding.title.selectedItem.toString()
                    passengerList[args.pasIndex].firstName =
                        binding.editTextFirstName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].middle =
                        binding.editTextMiddleName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].lastName =
                        binding.editTextLastName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].dateOfBirth = dateOfBirth
                    passengerList[args.pasIndex].email = binding.editTextEmailAddress.text.toString()
                    // The stored phone keeps the plus sign, unlike the request address. For
                    // example, "+91" and "9876543210" give "+91-9876543210", and an empty number
                    // gives "".
                    passengerList[args.pasIndex].phone =
                        binding.editTextMobileNumber.text.toString()
                            .takeIf { it.isNotEmpty() }?.let {
                            binding.txtCountryCode.text.toString() + "-" + binding.editTextMobileNumber.text.toString()
                        }.orEmpty()

                    // The comparison ignores case. A title other than mr or mstr, including a null
                    // title, checks the female button, while mr and mstr both check the male
                    // button.
                    if (passengerList[args.pasIndex].title?.toLowerCase() != "mr" && passengerList[args.pasIndex].title?.toLowerCase() != "mstr") {
                        binding.radioGender.check(R.id.radioButtonFemale)
                    } else if (passengerList[args.pasIndex].title?.toLowerCase() == "mstr") {
                        binding.radioGender.check(R.id.radioButtonMale)
                    } else {
                        binding.radioGender.check(R.id.radioButtonMale)
                    }

                    // When the gender spinner is hidden, gender comes from whichever radio button
                    // the title logic above just checked.
                    if (binding.spinnerGender.visibility == View.VISIBLE) {
                        passengerList[args.pasIndex].gender =
                            binding.gender.selectedItem.toString()
                    } else {
                        val tmpGender: RadioButton =
                            binding.root.findViewById(binding.radioGender.checkedRadioButtonId)
                        passengerList[args.pasIndex].gender = tmpGender.text.toString()
                    }

                    passengerList[args.pasIndex].isDisabled = binding.checkAddDisabled.isChecked
                    // Age is measured up to the onward departure, taken from the search view
                    // model's flight or else the add-ons onward journey.
                    var calStartCal = Calendar.getInstance()
                    calStartCal = if (searchFlightViewModel.getOnwardSelectedFlight().value != null) {
                        Utils.getCalDob(
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.designator?.departure
                                ?: ""
                        )
                    } else {
                        Utils.getCalDob(addOnsViewModel.selectedOnwardJourney?.designator?.departure.orEmpty())
                    }
                    passengerList[args.pasIndex].age =
                        Utils.calculateAge(dateOfBirth = this@GuestDetailsFormFragment.dateOfBirth!!,
                            toDate = calStartCal)
                    passengerList[args.pasIndex].passportNumber =
                        binding.editTextPassportNumber.text.toString()
                    // The residence country is read from the residence spinner, which lists the
                    // same countries as the issuing one.
                    passengerList[args.pasIndex].passportIssuingCountyId = passportIssuingPlaceId
                    passengerList[args.pasIndex].passportResCountryId =
                        issuingCountryItemList.getOrNull(binding.spinnerResCountryCode.selectedItemPosition)?.countryId
                            ?: passportIssuingPlaceId
                    passengerList[args.pasIndex].passportExpiryDate = binding.etExpiryDate.text.toString()

                    //validate profile details
                    when (apiResponse.status) {
                        Status.SUCCESS -> {
                            val validatedResponse = bookingViewModel.validateProfileDetails.value
                            // Child passengers never receive loyalty data; their loyalty and
                            // membership fields are always reset.
                            if (bookingViewModel.getDetailedPassengers().value?.get(args.pasIndex)?.passengerType != PassengerType.CHILD) {
                                // Loyalty data is stored only for a loyal customer ("Y") who is
                                // also a valid passenger. Only the first loyaltyInfo entry is
                                // read, and its currentSlab fills both loyaltySlabName and
                                // customerSlab.
                                if (validatedResponse?.data?.loyalCustomer.equals("Y") && validatedResponse?.data?.isValidPassenger == true) {
                                    if (!validatedResponse?.data?.loyaltyInfo.isNullOrEmpty()) {
                                        passengerList[args.pasIndex].loyaltySlabName =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.currentSlab
                                        passengerList[args.pasIndex].loyaltyTierSNo =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.slabSNo
                                        passengerList[args.pasIndex].customerSlab =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.currentSlab
                                    }

                                    passengerList[args.pasIndex].customerNumber =
                                        validatedResponse?.data?.brandData?.aaiNSKCustomerNumber
                                    // isValidatedPassenger becomes true only when the response
                                    // reports both the same email and the same date of birth.
                                    val isEmailSame =
                                        validatedResponse?.data?.isEmailSame == true && validatedResponse.data?.isDobSame == true
                                    passengerList[args.pasIndex].isValidatedPassenger = isEmailSame

                                    // The membership fields are written only when neuPassInfo is
                                    // present; otherwise any values already on the passenger stay
                                    // as they were.
                                    if (validatedResponse?.data?.neuPassInfo != null) {
                                        passengerList[args.pasIndex].neuPlanName =
                                            validatedResponse.data?.neuPassInfo?.planName
                                        passengerList[args.pasIndex].neuStatus =
                                            validatedResponse.data?.neuPassInfo?.status
                                        passengerList[args.pasIndex].neuStartDate =
                                            validatedResponse.data?.neuPassInfo?.startDate
                                        passengerList[args.pasIndex].neuEndDate =
                                            validatedResponse.data?.neuPassInfo?.endDate
                                    }

                                } else {
                                    // Resets the fields: empty strings for the slab name, tier and
                                    // membership fields, and null for customerSlab and
                                    // customerNumber.
                                    passengerList[args.pasIndex].customerSlab =
                                        null
                                    passengerList[args.pasIndex].loyaltySlabName = ""
                                    passengerList[args.pasIndex].loyaltyTierSNo = ""
                                    passengerList[args.pasIndex].customerNumber =
                                        null
                                    passengerList[args.pasIndex].isValidatedPassenger = false
                                    passengerList[args.pasIndex].neuStatus = ""
                                    passengerList[args.pasIndex].neuStartDate = ""
                                    passengerList[args.pasIndex].neuEndDate = ""
                                    passengerList[args.pasIndex].neuPlanName = ""

                                }
                            } else {
                                passengerList[args.pasIndex].customerSlab =
                                    null
                                passengerList[args.pasIndex].loyaltySlabName = ""
                                passengerList[args.pasIndex].loyaltyTierSNo = ""
                                passengerList[args.pasIndex].customerNumber = null
                                passengerList[args.pasIndex].isValidatedPassenger = false
                                passengerList[args.pasIndex].neuStatus = ""
                                passengerList[args.pasIndex].neuStartDate = ""
                                passengerList[args.pasIndex].neuEndDate = ""
                                passengerList[args.pasIndex].neuPlanName = ""
                            }

                        }
                        Status.ERROR -> {
                            // A 401 shows the session timeout dialog and leaves the loyalty fields
                            // as they were. Execution still continues to the favourites step, the
                            // list update and the back navigation below.
                            if (apiResponse.code == 401) {
                                if (activity != null) {
                                    Utils.hideLoader(requireActivity())
                                    Utils.sessionTimeOutDialog(requireActivity())
                                }
                            } else {
                                // Any other error clears the loyalty data the same way the
                                // non-loyal branch does.
                                passengerList[args.pasIndex].loyaltySlabName = ""
                                passengerList[args.pasIndex].loyaltyTierSNo = ""
                                passengerList[args.pasIndex].customerNumber = null
                                passengerList[args.pasIndex].customerSlab =
                                    null
                                passengerList[args.pasIndex].isValidatedPassenger =
                                    false

                                passengerList[args.pasIndex].neuStatus = ""
                                passengerList[args.pasIndex].neuStartDate = ""
                                passengerList[args.pasIndex].neuEndDate = ""
                                passengerList[args.pasIndex].neuPlanName = ""
                            }
                        }
                    }
                    // Runs after every passenger field has been written, so the favourite is built
                    // from the updated entry.
                    if (binding.addToFavCheckbox.isChecked) {
                        addGuestToFav()
                    }

                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    // The mutated list is pushed to the view model before popping, so the previous
                    // screen observes the updated passenger.
                    bookingViewModel.setDetailedPassengers(passengerList)
                    findNavController().popBackStack()
                }
                Status.CODE -> {
                    // Either way the loader is hidden; only a 401 also shows the session timeout
                    // dialog.
                    if (apiResponse.code == 401 && activity != null) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                }
            }

        }

    }
}
