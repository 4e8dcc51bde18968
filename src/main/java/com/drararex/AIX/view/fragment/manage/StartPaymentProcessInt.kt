/*
 * Runs the booking payment chain: initiate the payment, commit the booking through a PUT with its
 * own wrapper, then fetch the payment URL for navToken. Each step needs the previous one to return
 * true, and any false or null result hides the payments loader and shows a retry snackbar. A URL
 * response goes to processPaymentUrl when its first payment has attachments, otherwise to
 * checkPaymentProcess.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManagePaymentOptionFragment.startPaymentProcessInt(
    paymentRequestWrapper: PaymentRequestWrapper,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    navToken: String
) {
    try {
        val isDataInitiated = bookingViewModel.initiatePayment(paymentRequestWrapper)
        if (isDataInitiated) {
            val isDataCommitted =
                bookingViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
            if (isDataCommitted) {
                val response = bookingViewModel.fetchPaymentUrl(navToken)
                // A null response hides the loader and asks the user to retry.
                if (response != null) {
                    if (response.payments[0].attachments.isNotEmpty()) {
                        processPaymentUrl(response)
                    } else {
                        checkPaymentProcess(response)
                    }
                } else {
                    binding.loaderPayments.root.visibility = View.GONE
                    Utils.showSnackbar(requireActivity(), "Please try again", -1)
                }
            } else {
                binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
            }
        } else {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(requireActivity(), "Please try again", -1)
        }
    } catch (exception: Exception) {
        // Rethrown so coroutine cancellation keeps propagating instead of being handled as a
        // payment failure.
        if (exception is CancellationException) throw exception
        exception.printStackTrace()
        // View updates run on the main dispatcher whatever context the exception arrived in.
        withContext(Dispatchers.Main) {
            binding.loaderPayments.root.visibility = View.GONE
            // activity?.let skips the snackbar when the fragment is detached instead of throwing
            // as requireActivity would.
            activity?.let { Utils.showSnackbar(it, "Please try again", -1) }
        }
    }
}
