/*
 * Turns the guest form fields into an add-or-update family member request, sends it through the
 * login/signup view model and acts on the result in the fragment. updateProfile looks up the
 * chosen member in the cached customer response by the navigation index. An edit therefore carries
 * that member's id and emergency contact flag, while a new guest gets a null id. A success reply
 * with code 201 refreshes customer data and goes back; any other code shows a snackbar and stays.
 * An unauthorized reply opens the session timeout dialog, and other errors show a message and go
 * back.
 */
package com.drararex.AIX.view.fragment.account

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetails
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope


/**
 * Only each holder's element is read; null strings become empty, except date of birth and gender,
 * which are passed on as null.
 */
suspend fun AddGuestDetailsFragment.updateProfile(
    dateOfBirth: Ref.ObjectRef<String?>,
    emailID: Ref.ObjectRef<String?>,
    lastName: Ref.ObjectRef<String?>,
    firstName: Ref.ObjectRef<String?>,
    countryCode: Ref.ObjectRef<String?>,
    phoneNumber: Ref.ObjectRef<String?>,
    title: Ref.ObjectRef<String?>,
    gender: Ref.ObjectRef<String?>,
) {
    val passportDetails = PassportDetails(null, null, null, null)
    var selectedFamilyMemberId : String? = null
    // An index of -1 means no existing member was picked; for example an index of 2 takes the id
    // of the third family entry.
    if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails != null && args.pasIndex != -1) {
        selectedFamilyMemberId =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.get(
                args.pasIndex
            )?.id
    }
    // An existing family member keeps its emergency contact flag
    var emergencyContactFlag = "false"
    if(!selectedFamilyMemberId.isNullOrEmpty()){
        emergencyContactFlag = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.find { it.id == selectedFamilyMemberId }?.emergencyContactFlag ?: "false"
    }
    val familyDetails = FamilyDetails(
        selectedFamilyMemberId,
        dateOfBirth.element,
        emailID.element ?: "",
        emergencyContactFlag,
        lastName.element ?: "",
        firstName.element ?: "",
        countryCode.element ?: "",
        passportDetails,
        phoneNumber.element ?: "",
        null,
        title.element ?: "",
        gender.element
    )

    // The customer hash comes from the cached access token, and the auth token is decrypted from
    // storage and sent with a Bearer prefix.
    val customerHash = loginSignupViewModel.getAccessToken().value?.data?.idToken?.customerHash.toString()
    val addUpdateProfileRequest = AddUpdateFamilyDetailsRequest(customerHash, familyDetails, "104")
    val authorizationToken = "Bearer " + Utils.getDecryptedString(
        requireContext(),
        AAIAppHelper.AUTH_TOKEN.orEmpty()
    )
    val addUpdateProfileRequestBody = AddUpdateFamilyDetailsRequestWrapper(
        addUpdateProfileRequest, authorizationToken)


    val addUpdateFamilyDetailsResponse =
        loginSignupViewModel.addUpdateFamilyDetailsAsync(addUpdateProfileRequestBody)

    // A SUCCESS status alone is not enough: the body's own status code must also be 201, otherwise
    // its message is shown and the screen stays open.
    if (addUpdateFamilyDetailsResponse.status == Status.SUCCESS) {
        // "201" means the family member was saved
        if(addUpdateFamilyDetailsResponse.data?.status?.code != "201"){
            // The duplicate check ignores case; a missing message is not treated as a duplicate.
            if(addUpdateFamilyDetailsResponse.data?.status?.message?.contains("Family details already Exist",true) == true){
                // activity?.let skips the snackbar when the fragment is no longer attached.
                activity?.let {
                    Utils.showSnackbar(it,getString(R.string.duplicate_info_error))
                }

            }else{
                activity?.let {
                    Utils.showSnackbar(requireActivity(),addUpdateFamilyDetailsResponse.data?.status?.message.orEmpty())
                }
            }



        } else {
            // Customer data is fetched again before popping back off this screen.
            fetchCustomerData()
            findNavController().popBackStack()
        }
    } else if(addUpdateFamilyDetailsResponse.code==401){
            Utils.hideLoader(requireActivity())
            Utils.sessionTimeOutDialog(requireActivity())
    } else if(addUpdateFamilyDetailsResponse.status == Status.ERROR) {
        // The error message is read as JSON with a "message" key; otherwise the raw text is shown.
        val jsonObject = runCatching { JSONObject(addUpdateFamilyDetailsResponse.message) }.getOrNull()
        Utils.hideLoader(requireActivity())
        if(addUpdateFamilyDetailsResponse.code==401){
            Utils.sessionTimeOutDialog(requireActivity())
        }
        Utils.showSnackbar(requireActivity(),jsonObject?.opt("message")?.toString() ?: addUpdateFamilyDetailsResponse.message.orEmpty())

        // Unlike the non-201 success case, an error also leaves the screen.
        findNavController().popBackStack()
    }

}


/**
 * Coroutine body launched by AddGuestDetailsFragment.updateProfile; runs the update
 * in a supervisor scope so that a failing child does not cancel the others.
 */
internal fun updateProfileBody(update: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    supervisorScope(update)
}
