package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Builds the profile-validation request from the first entry of the booking's passenger list, then
 * copies the server's NEU pass details and salutation back onto that same entry.
 */
class OtherContactsFragment : Fragment() {

    /**
     * If the passenger list is empty, get(0) throws; a null list or null fields fall back to empty
     * strings or the current date.
     */
    fun validateProfileForFirstLoad() {
        // get the reference of passengerList
        val passengerList = getBookingViewModel().detailedPassengers.value

        // get the phone country code (first part) from the first passenger
        val phnCode = passengerList?.get(0)?.phone?.split("-")
            ?.get(0)?.trim()?.replace("+", "") ?: ""
        // get the email id from the first passenger
        val email = passengerList?.get(0)?.email ?: ""
        // get the phone number (second part) from the first passenger
        val phn = passengerList?.get(0)?.phone?.split("-")
            ?.get(1)?.trim() ?: ""

        // initialize the required fields (Phone, Email, PhoneNumber) for passenger from the first passenger in the passengerList.
        val passengerAddress = PassengerAddress(
            phoneCountryCode = phnCode,
            email = email,
            phoneNumber = phn
        )
        // get the dateOfBirth of the first passenger
        val dateOfBirth = passengerList?.get(0)?.dateOfBirth ?: java.util.Calendar.getInstance()

        // initialize the info (DOB) for passenger from the first passenger in the passengerList.
        val info = Info(
            passengerDob =  format(dateOfBirth),
        )

        // get the first name, middle and last name fields from the first passenger in the passengerList.
        val firstName = passengerList?.get(0)?.firstName ?: ""
        // Missing name parts are sent as empty strings rather than left out of the request.
        val middle = passengerList?.get(0)?.middle ?: ""
        val lastName = passengerList?.get(0)?.lastName ?: ""
        // get the title field from the first passenger in the passengerList.
        val title = passengerList?.get(0)?.title ?: ""

        // initialize the profileName (first name, middle, last name and title) for passenger from the first passenger in the passengerList.
        val profileName = ProfileName(
            firstName = firstName,
            middleName = middle,
            lastName = lastName,
            title = title
        )

        val passenger = PassengerBase(
            info = info,
            profileName = profileName,
        )

        val request = ValidateProfileRequest(
            address = passengerAddress,
            passenger = passenger,
        )

        val profileRequest = ValidateProfileRequestWrapper(request)
        // call the validateProfileDetailsAsync method from the bookingViewModel, which makes a request to the server to validate the user's profile details.
        MainScope().launch() {
            // The coroutine can outlive the fragment, so every requireActivity() call is guarded
            // by an activity check to avoid an IllegalStateException after detach.
            if (activity != null) {
                Utils.showLoader(requireActivity())
            }
            val result = getBookingViewModel().validateProfileDetailsAsync(profileRequest).await()
            // Only SUCCESS and ERROR hide the loader; LOADING shows it again and CODE hides it
            // only on a 401.
            when (result.status) {
                Status.LOADING -> {
                    if (activity != null) {
                        Utils.showLoader(requireActivity())
                    }
                }
                Status.SUCCESS -> {

                    // inside this scope, we can access the NEU pass details (start date, end date, plan name, status) from the responseBody
                    getBookingViewModel().detailedPassengers.value?.get(0)?.apply {

                        // set end date
                        neuEndDate = result.data?.neuPassInfo?.endDate.toString()
                        // set start date
                        neuStartDate = result.data?.neuPassInfo?.startDate.toString()
                        // set NEU plan name
                        neuPlanName = result.data?.neuPassInfo?.planName.toString()
                        // set NEU Status
                        neuStatus = result.data?.neuPassInfo?.status.toString()

                        // -----------------------------
                        // Salutation → Title & Gender Logic
                        // -----------------------------
                        val salutation = result.data?.salutation
                        // With no salutation from the server, the title is reassigned from the
                        // passenger's own current title, so it stays unchanged.
                        if(!salutation.isNullOrEmpty()){ // neither null nor empty
                            // Any salutation other than DR or PROF becomes the title as-is in
                            // uppercase, e.g. "mrs" gives "MRS".
                            if (salutation.uppercase() != "DR" && salutation.uppercase() != "PROF") {
                                title = salutation.uppercase()
                            } else {
                                // gender becomes the string "null" when the passenger has no
                                // gender, and that maps to MX.
                                gender = getBookingViewModel().detailedPassengers.value?.get(0)?.gender.toString()
                                var genderCode=""
                                // MR and MS are used only to decide whether to append a code; only
                                // MX ever reaches the title.
                                if(gender=="Male"){
                                    genderCode="MR"
                                }else if(gender=="Female") genderCode="MS" else genderCode="MX"

                                var titleFinal= ""
                                // Gendered passengers keep the bare salutation, e.g. "DR"; MX
                                // produces "DR(MX)" or, for an exact "PROF" match, "PRF.MX".
                                if(genderCode=="MX") {
                                    // This comparison is case-sensitive, so "prof" or "Prof" takes
                                    // the else branch and gives "PROF(MX)".
                                    if(salutation=="PROF")
                                        titleFinal = "PRF.$genderCode"
                                    else
                                        titleFinal= "${salutation.uppercase()}($genderCode)"
                                }
                                else titleFinal= "${salutation.uppercase()}"
                                title = titleFinal
                            }
                        }else{
                            title = getBookingViewModel().detailedPassengers.value?.get(0)?.title.toString()
                        }
                    }

                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                }
                Status.ERROR -> {
                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    // An ERROR with a 401 also opens the session-timeout dialog; the loader has
                    // already been hidden above.
                    if (result.code == 401) {
                        if (activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
                Status.CODE -> {
                    // CODE results with any code other than 401 do nothing, so the loader stays
                    // visible.
                    if (result.code == 401) {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }

        }
    }



}
