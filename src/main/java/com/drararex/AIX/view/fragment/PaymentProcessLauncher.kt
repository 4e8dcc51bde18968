/*
 * Runs a four-step payment chain through the fragment's booking view model: commit the booking,
 * initiate payments, send the commit put request, then fetch the payment URL. Each step returns a
 * Boolean, and a false result stops the chain and shows an error on the main thread. The fetched
 * result goes back to the fragment, either for URL processing or for a payment status check.
 */
package com.drararex.AIX.view.fragment

import android.view.View

import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope

class PaymentProcessLauncher(
    private val fragment: PaymentOptionFragment,
    private val commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper,
    private val paymentsRequestWrapper: PaymentsRequestWrapper,
    private val commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    private val navToken: String
) {

    /**
     * Exceptions from any step are caught below, printed, and reported with the same voucher error
     * as a failed step.
     */
    suspend fun launch() = supervisorScope {
        try {
            val isBookingCommitted =
                fragment.bookingViewModel.commitBooking(commitBookingWithoutPutReqWrapper)
            if (isBookingCommitted) {
                val isPaymentsInitiated =
                    fragment.bookingViewModel.initiatePayments(paymentsRequestWrapper)
                if (isPaymentsInitiated) {
                    val isCommittedPut =
                        fragment.bookingViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
                    if (isCommittedPut) {
                        // A null fetch result ends launch with no UI change.
                        fragment.bookingViewModel.fetchPaymentUrl(navToken)?.let {
                            // Only the first payment is checked, so an empty payments list throws
                            // here and lands in the catch.
                            if (it.payments[0].attachments.isNotEmpty()) {
                                fragment.processPaymentUrl(it, "")
                            } else {
                                fragment.checkPaymentProcess(it)
                            }
                        }
                    } else {
                        // runBlocking holds the calling thread until the main-thread UI update
                        // finishes.
                        runBlocking(Dispatchers.Main) { fragment.showPaymentVoucherError() }
                        return@supervisorScope
                    }
                } else {
                    runBlocking(Dispatchers.Main) { fragment.showPaymentVoucherError() }
                    return@supervisorScope
                }
            } else {
                // A failed first commit hides the payments loader before the dialog appears, while
                // later failures only show the voucher error.
                runBlocking(Dispatchers.Main) {
                    fragment.binding.loaderPayments.root.visibility = View.GONE
                    fragment.showDialog()
                }
                return@supervisorScope
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runBlocking(Dispatchers.Main) { fragment.showPaymentVoucherError() }
        }
    }
}
