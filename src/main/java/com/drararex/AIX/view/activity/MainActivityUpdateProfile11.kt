/*
 * Builds and sends a profile update for the current user from inside a coroutine. The customer
 * number and person key come from the person response already held in loginSignupViewModel, while
 * the loyalty flag and program id come from the passed holder's element. The remaining parts of
 * the request are empty defaults. On an error response it hides the loader and shows the server's
 * message in a snackbar.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateEmergencyContact
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import org.json.JSONObject

    suspend fun updateProfile11(activity: MainActivity,  userDetailsData: Ref.ObjectRef<FetchCustomerResponseV3?>) {
        // A missing person response or field becomes an empty string, so the request is still
        // sent.
        val customerNumber = activity.loginSignupViewModel.personResponse.value?.data?.data?.customerNumber?: ""
        val personKey = activity.loginSignupViewModel.personResponse.value?.data?.data?.personKey?: ""
        val brandData = UpdateBrandData(customerNumber,personKey,UpdateEmergencyContact()
        )
        val updateProfileRequest  = UpdateProfileRequest(brandData,userDetailsData.element?.loyalCustomer ?: "",userDetailsData.element?.programId ?: "",emptyList(),null,UpdateCompanyInfo(),UpdateIdentificationDetail())
        // A start signed in from the stored token has no authToken in the view model, so the
        // stored token is sent then, as postPersonDetails before this step does.
        val authToken = "Bearer " + (activity.loginSignupViewModel.authToken.value
            ?: Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN).orEmpty())

        val updateProfileRequestWrapper = UpdateProfileRequestWrapper(
            updateProfileRequest,authToken ?: "")
        // updateUserProfile suspends until it finishes, and a null result ends the method with no
        // change to the UI.
        val response = activity.loginSignupViewModel.updateUserProfile(updateProfileRequestWrapper)
        response?.let {
            if (response.status == Status.SUCCESS) {
                 val personData = activity.loginSignupViewModel.personResponse.value?.data?.data
            } else if (response.status == Status.ERROR) {
                // The error message is parsed as JSON text and its message key is shown; text that
                // is not such an object makes JSONObject or get throw.
                val obj = JSONObject(response.message)
                Utils.hideLoader(activity)
                Utils.showSnackbar(activity, obj.get("message").toString())
            }

        }
    }
