/*
 * Runs the check-in payment steps in order: it initiates payments, commits the booking, fetches a
 * payment URL, and then calls processPaymentUrl or checkPaymentProcess. Which of those two runs
 * depends on whether the first payment has attachments. Each later step runs only if the earlier
 * one succeeded. A failure hides the payments loader on the main thread and shows a retry
 * snackbar, or a dialog when the response message reports the selected payment mode as missing.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun CheckInPaymentOptionFragment.runPaymentProcess(
    paymentsRequestWrapper: Ref.ObjectRef<PaymentsRequestWrapper>,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    navToken: String
) { supervisorScope {
    try {
        // Initiate payments
        val initSuccess = checkInViewModel.initiatePayments(paymentsRequestWrapper.element)
        if (initSuccess) {
            // Commit booking
            val commitSuccess = checkInViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
            if (!commitSuccess) {
                // Loader and snackbar changes are switched to the main dispatcher, because this
                // suspend function may run on another one.
                withContext(Dispatchers.Main) {
                    binding.loaderPayments.root.visibility = View.GONE
                    Utils.showSnackbar(requireActivity(), "Please try again", -1)
                }
                // Returning from supervisorScope ends the whole function here, so no payment URL
                // is fetched.
                return@supervisorScope
            }
            // Fetch payment URL
            val paymentUrl = checkInViewModel.fetchPaymentUrl(navToken)
            if (paymentUrl != null) {
                // Process payment URL if attachments are available
                if (paymentUrl.payments[0].attachments.isNotEmpty()) {
                    processPaymentUrl(paymentUrl)
                } else {
                    // Handle alternate payment process
                    checkPaymentProcess(paymentUrl)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                binding.loaderPayments.root.visibility = View.GONE
                // A missing response or message counts as no match, so the retry snackbar is shown.
                if (checkInViewModel.paymentResponse.value?.message?.contains("Selected payment mode is not present", ignoreCase = true) == true) {
                    showDialog()
                } else {
                    Utils.showSnackbar(requireActivity(), "Please try again", -1)
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops, rather than being reported as a
        // payment failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // The UI is touched only while an activity and a view exist; otherwise the error is
            // only printed.
            activity?.takeIf { view != null }?.let {
                binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(it, "Please try again", -1)
            }
        }
    }
}
}
