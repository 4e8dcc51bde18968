/*
 * Drives checkout as a chain of view-model calls, each run only when the previous one returned
 * true: commit the booking, initiate payment, send the booking PUT, then fetch the payment URL.
 * The fetched response goes to processPaymentUrl when its first payment has attachments, otherwise
 * to checkPaymentProcess. An earlier failed step hides the loader and shows a snackbar, while a
 * missing URL or any thrown exception shows the voucher error.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal suspend fun PaymentOptionFragment.startPaymentProcessIntSupervised(commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper, paymentRequestWrapper: PaymentRequestWrapper, commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper, navToken: String) {
    try {
        val commitBookingWithoutPutResponse =
            bookingViewModel.commitBooking(commitBookingWithoutPutReqWrapper)
        // Only a true result continues; any other result ends in the Booking Failed branch.
        if (commitBookingWithoutPutResponse == true) {
            val paymentResponse: Boolean =
                bookingViewModel.initiatePayment(paymentRequestWrapper)
            if (paymentResponse == true) {
                // Now do booking PUT request
                val commitBookingPaymentResponse: Boolean =
                    bookingViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
                if (commitBookingPaymentResponse == true) {
                    // booking PUT successful now try to get URl
                    val paymentUrl: PaymentUrlResponse? =
                        bookingViewModel.fetchPaymentUrl(navToken)
                    if (paymentUrl != null) {
                        //checking for the payments attachment if empty or not
                        if (paymentUrl.payments[0].attachments.isNotEmpty()) {
                            processPaymentUrl(paymentUrl, "")
                        } else {
                            checkPaymentProcess(paymentUrl)
                        }
                    } else {
                        // Switches to the main dispatcher before touching the UI.
                        withContext(Dispatchers.Main) { showPaymentVoucherError() }
                    }
                } else {
                    binding.loaderPayments.root.visibility = View.GONE
                    activity?.let { Utils.showSnackbar(it, "Please try again", Snackbar.LENGTH_SHORT) }
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.loaderPayments.root.visibility = View.GONE
                    activity?.let {
                        Utils.showSnackbar(it, "Payment Failed", Snackbar.LENGTH_SHORT)
                    }
                }
            }
        } else {
            //failure
            runBlocking(Dispatchers.Main) {
                // Blocks the calling thread until the loader is hidden and the snackbar is shown
                // on the main thread.
                binding.loaderPayments.root.visibility = View.GONE
                activity?.let { Utils.showSnackbar(it, "Booking Failed", Snackbar.LENGTH_LONG) }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the four calls or from reading the payments list end here; the trace is
        // printed and the voucher error is shown on the main thread.
        e.printStackTrace()
        withContext(Dispatchers.Main) { showPaymentVoucherError() }
    }
}
