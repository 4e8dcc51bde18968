/*
 * Builds a passport update request from the guest details form, sends it through
 * loginSignupViewModel, then leaves the form. The extension reads the fragment's binding fields
 * and passportIssuingPlaceId and adds a bearer token taken from decrypted storage. It then awaits
 * the view model on the main thread before hiding the loader and navigating back.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationPassportDetail
import com.drararex.AIX.model.entity.loginSignup.UpdatePassportDetail
import com.drararex.AIX.model.entity.loginSignup.UpdatePassportDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfilePassportRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun GuestDetailsFormFragment.updateProfileInSupervisorScope() =
    supervisorScope {
        // The expiry field holds yyyy-MM-dd text and is rewritten as dd/MM/yyyy, so 2030-05-17
        // becomes 17/05/2030.
        val passportRawDate = Utils.formatDateFromString(
            outputFormat = "dd/MM/yyyy",
            inputFormat = "yyyy-MM-dd",
            inputDate = binding.etExpiryDate.text.toString()
        )
        val passportNumber = binding.editTextPassportNumber.text.toString()
        val passportDetail = UpdatePassportDetailsRequest(
            identificationDetail = UpdateIdentificationPassportDetail(
                UpdatePassportDetail(
                    passportIDExpiryDate = passportRawDate,
                    passport = passportNumber,
                    passportIDIssuePlace = passportIssuingPlaceId
                )
            )
        )
        val updateProfilePassportRequest = UpdateProfilePassportRequestWrapper(
            updateProfileRequest = passportDetail,
            authorization = "Bearer " + Utils.getDecryptedString(
                requireContext(),
                AAIAppHelper.AUTH_TOKEN
            )
        )
        // Hiding the loader, showing the snackbar and calling popBackStack all touch views and
        // navigation, so they run on the main dispatcher after the suspending update returns.
        withContext(Dispatchers.Main) {
            val response =
                loginSignupViewModel.updateUserPassportProfile(updateProfilePassportRequest)

            // The loader is hidden whatever the outcome, before any status is checked.
            Utils.hideLoader(requireActivity())
            // The form is popped on SUCCESS and also on ERROR below, so only other statuses leave
            // the user on this screen.
            if (response.status == Status.SUCCESS) {
                findNavController().popBackStack()
            }
            if (response != null) {
                if (response.status == Status.ERROR) {
                    // The error message is a JSON body carrying a "message" field
                    val jsonObject = JSONObject(response.message)
                    Utils.showSnackbar(
                        requireActivity(),
                        jsonObject.get("message").toString()
                    )
                    findNavController().popBackStack()
                }
            }
        }
    }
