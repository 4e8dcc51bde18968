/*
 * Awaits an email validation call, then either shows the session-timeout dialog on a 401, stores a
 * with-PNR request and starts the PNR check-in, or shows a snackbar. lastName comes in as a Ref,
 * so a mobile number rewritten here is also seen by the caller.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

internal suspend fun CheckInFragment.validateEmailAndContinue(emailValidateRequestWrapper: EmailValidateRequestWrapper, lastName: Ref.ObjectRef<String>, pnrNumber: String) {
    val resource = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
    if (resource.code == 401) {
        Utils.sessionTimeOutDialog(requireActivity())
    } else {
        when (resource.status) {
            Status.SUCCESS -> {
                // A null data or a null isValid still counts as valid; only an explicit false
                // leads to the snackbar.
                if (resource.data?.isValid != false) {
                    showDialog()
                    // Prefix the country code to the mobile number
                    if (Utils.isValidMobile(lastName.element)) {
                        // Keeps only the last maxLengthItem characters after the country code, so
                        // the value must be at least that long.
                        lastName.element = "${binding.txtCountryCode.text.toString().trim()}-${lastName.element.substring(lastName.element.length - maxLengthItem)}"
                    }
                    withPnrRequestData = WithPnrRequestEntity(lastName.element, pnrNumber)
                    checkInViewModel.setWithPnrRequestData(withPnrRequestData)
                    withPnrCheckInData()
                } else {
                    Utils.showSnackbar(requireActivity(), "Email ID could not be validated. Please try again.")
                }
            }
            else -> Utils.showSnackbar(requireActivity(), "Email ID could not be validated. Please try again.")
        }
    }
}
