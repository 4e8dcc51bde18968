/*
 * Builds a profile-update request from values cached in the login view model and sends it with the
 * bearer auth token. The customer number and person key come from the person response, the loyalty
 * flag from the user response and the program ID from the phone-OTP response. On success it
 * refreshes customer data and navigates to password creation. On error it reads a message from the
 * JSON error body and shows it in a snackbar.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.Addresse
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateEmergencyContact
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject

internal suspend fun PersonalInfoFragment.updateProfileRequest() {

    val customerNumber = loginSignupViewModel.personResponse.value?.data?.data?.customerNumber
    val personKey = loginSignupViewModel.personResponse.value?.data?.data?.personKey

    val updateEmergencyContact = UpdateEmergencyContact()

    val updateBrandData = UpdateBrandData(
        aaiNSKCustomerNumber = customerNumber,
        aaiPersonKey = personKey,
        emergencyContact = updateEmergencyContact
    )

    val isLoyalCustomerUserModel = loginSignupViewModel.userResponse.value?.data?.user?.loyalCustomer
    // A null value becomes the text "null" here, and the program ID below is converted the same
    // way.
    val sendLoyalCustomerUserModel = isLoyalCustomerUserModel.toString()

    val programIdUserModel = loginSignupViewModel.phoneOtpResponse.value?.data?.user?.programId
    val programIdUserModelString = programIdUserModel.toString()

    // The addresses, identification, company info and emergency contact are all sent empty or with
    // default values.
    val requestList: List<Addresse> = emptyList()

    val identificationDetail = UpdateIdentificationDetail()

    val companyInfoDetail = UpdateCompanyInfo()

    val updateProfileRequest = UpdateProfileRequest(
            brandData = updateBrandData,
            loyalCustomer = sendLoyalCustomerUserModel,
            programId = programIdUserModelString,
            addresses = requestList,
            companyInfo = companyInfoDetail,
            identificationDetail = identificationDetail
        )


    val authToken = loginSignupViewModel.authToken.value
    // A null token is sent as "Bearer null".
    val string = "Bearer $authToken"

    val updateProfileRequestWrapper = UpdateProfileRequestWrapper(
            updateProfileRequest = updateProfileRequest,
            authorization = string
        )

    val updateRes = loginSignupViewModel.updateUserProfile(updateProfileRequestWrapper)
    when (updateRes.status) {
        Status.SUCCESS -> {
            // Customer data is fetched before the fragment navigates to the password-creation
            // destination.
            fetchCustomerData()
            this.findNavController().navigate(R.id.signupCreatePwdFragment)
        }

        Status.ERROR -> {
            // The error message must be a JSON object with a message key, because both JSONObject
            // and the lookup throw otherwise.
            val jsonObj = JSONObject(updateRes.message)
            activity?.let {
                // The loader is hidden and the snackbar shown only while the fragment is attached.
                // Statuses other than SUCCESS and ERROR do nothing.
                if (activity != null && isAdded) {
                    Utils.hideLoader(it)
                    Utils.showSnackbar(it,jsonObj["message"].toString())
                }

            }
        }
        else -> {}
    }
}
