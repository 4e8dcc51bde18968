/*
 * Runs the check-in payment chain for ManagePaymentOptionFragment: initiate payments, commit the
 * booking with navToken, then fetch the payment URL, each step running only if the previous one
 * returned true. The first payment's attachments choose between processPaymentUrl and
 * checkPaymentProcess, while failures hide the loader and show a retry snackbar or, for a missing
 * payment mode, a dialog.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun ManagePaymentOptionFragment.startPaymentProcess(
    paymentRequestWrapper: PaymentsRequestWrapper, navToken: String
) = supervisorScope {
    try {
        val isDataInitiated = checkInViewModel.initiatePayments(paymentRequestWrapper)
        if (isDataInitiated) {
            val isDataCommitted = checkInViewModel.commitBooking(navToken)
            if (isDataCommitted) {
                val response = checkInViewModel.fetchPaymentUrl(navToken)
                if (response != null) {
                    // An empty payments list throws here and ends in the catch block.
                    if (response.payments[0].attachments.isNotEmpty()) {
                        processPaymentUrl(response)
                    } else {
                        checkPaymentProcess(response)
                    }
                }
            } else {
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
            }
        } else withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
            val resource =
                checkInViewModel.paymentResponse.value
            // Matched case-insensitively; a null resource or message counts as no match and falls
            // back to the snackbar.
            val containsMessge: Boolean =
                resource?.message?.contains("Selected payment mode is not present", ignoreCase = true) == true
            if (containsMessge) {
                showDialog()
            } else {
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
            }
        }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            // requireActivity throws once the fragment is detached, so the loader is hidden only
            // while it is added.
            if (isAdded){
                Utils.hideLoader(
                    requireActivity()
                )
            }

        }
        exception.printStackTrace()
    }
}
