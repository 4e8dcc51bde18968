/*
 * Click handler that saves and checks the guest details, then checks each passenger's email with
 * the server before going on with validateP. The saved passenger list in the booking view model
 * drives the loop. Each passenger with an email gets its own request in a main-thread coroutine,
 * and passengers without one count at once. All of them share one counter. If an email is rejected
 * or the request errors, a snackbar names that guest, the loader is hidden and returnValue is
 * called.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class OtherContactsFragmentSetupListeners12(
    private val fragment: OtherContactsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // setDetailPassenger runs before the mandatory check, so it runs even when
        // validateMandatoryDetails returns false and the click ends with no request sent.
        fragment.setDetailPassenger()
        if (!fragment.validateMandatoryDetails()) return
        // The toolbar title is set only while the fragment has an activity, and that activity is
        // cast to BookingActivity.
        if (fragment.activity != null) (fragment.activity as BookingActivity?)!!
            .getToolBar(fragment.getString(R.string.guest_details))

        // Counts passengers whose server check passed or who have no email; validateP runs once
        // this equals the passenger list size.
        var passengerCount = 0
        if (fragment.bookingViewModel.detailedPassengers.value != null) {
                for (detailedPassengers in fragment.bookingViewModel.detailedPassengers.value!!) {
                if (detailedPassengers.email != null && detailedPassengers.email!!.isNotEmpty()) {
                    // The loader is shown once for each passenger who has an email.
                    Utils.showLoader(fragment.requireActivity())
                    // The trimmed email is base64-encoded before it is sent, and the request is
                    // tagged with the platform name "Android".
                    val numberStr = Sha256ConverterUtils.base64encode(detailedPassengers.email.toString().trim())
                    val emailValidateRequest = EmailValidateRequest(numberStr, "Android")
                    val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
                    // MainScope runs on the main dispatcher, so the responses can come back in any
                    // order but every counter update happens on the main thread.
                    MainScope().launch {
                        val resource =
                            fragment.bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                        // If the fragment has been detached by the time the response arrives, the
                        // coroutine stops before requireActivity could throw.
                        if (!fragment.isAdded) return@launch
                        // A 401 shows the session timeout dialog and does not count this
                        // passenger, so validateP is not reached.
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                        } else {
                            if (resource.status == Status.SUCCESS) {
                                val emailValidateResponse = resource.data
                                // A successful response with null data counts as a passed email.
                                if (emailValidateResponse != null) {
                                    if (!emailValidateResponse.isValid) {
                                        Utils.showSnackbar(
                                            fragment.requireActivity(),
                                            "Please enter valid email id of ${detailedPassengers.firstName} ${detailedPassengers.lastName} Guest"
                                        )
                                        Utils.hideLoader(fragment.requireActivity())
                                        fragment.returnValue()
                                        return@launch
                                    }
                                }
                                passengerCount++
                                if (passengerCount == (fragment.bookingViewModel.detailedPassengers.value?.size ?: 0)) {
                                    fragment.validateP()
                                }
                            } else if (resource.status == Status.ERROR) {
                                Utils.showSnackbar(
                                    fragment.requireActivity(),
                                    "Please enter valid email id of ${detailedPassengers.firstName} ${detailedPassengers.lastName} Guest"
                                )
                                Utils.hideLoader(fragment.requireActivity())
                                fragment.returnValue()
                                return@launch
                            }
                        }
                    }
                }else{
                    // Passengers without an email skip the server check and count as checked.
                    passengerCount++
                    if (passengerCount == (fragment.bookingViewModel.detailedPassengers.value?.size ?: 0)) {
                        fragment.validateP()
                    }
                }
            }
        }
    }

}
