/*
 * Awaits one email validation request built by the caller and calls the fragment's updateProfile
 * only on success. A 401 response opens the session timeout dialog instead. An email the server
 * marks invalid, or an error status, shows a snackbar and stops without updating.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

class OtherContactsFragmentSetupListeners151(
    private val fragment: OtherContactsFragment,
    private val emailValidateRequestWrapper: EmailValidateRequestWrapper
) {

    suspend fun run() {

        val resource =
            fragment.bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
        if (resource.code == 401) {
            Utils.sessionTimeOutDialog(fragment.requireActivity())
        } else {
            if (resource.status == Status.SUCCESS) {
                val emailValidateResponse = resource.data
                // A successful response with null data is treated as valid and goes on to
                // updateProfile.
                if (emailValidateResponse != null) {
                    if (!emailValidateResponse.isValid) {
                        Utils.showSnackbar(
                            fragment.requireActivity(),
                            "Please enter valid email id"
                        )
                        return
                    }
                }
                fragment.updateProfile()
            } else if (resource.status == Status.ERROR) {
                Utils.showSnackbar(fragment.requireActivity(), "Please enter valid email id")
                return
            }
        }
    }
}
