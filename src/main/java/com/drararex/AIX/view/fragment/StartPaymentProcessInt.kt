/*
 * Runs the payment sequence for a check-in payment fragment in three steps: start the payment,
 * commit the booking with a PUT request, then fetch the payment URL. The sequence stops at the
 * first step that returns false or null. Each stop hides the fragment's payment loader and shows a
 * retry snackbar. A fetched response goes to the fragment's URL handler when its first payment has
 * attachments, and to its payment check otherwise.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper

class StartPaymentProcessInt(
    private val owner: CheckInPaymentOptionFragment,
    private val payloadRef: Ref.ObjectRef<PaymentRequestWrapper>,
    private val commitPayload: CommitBookingPaymentReqWrapper,
    private val navToken: String
) {

    /**
     * The scope's label lets each failed step end the whole run early with return@supervisorScope.
     */
    suspend fun run() = supervisorScope {
        try {

            // The payload is read from the shared reference at this point, so whatever value was
            // assigned before run is the one sent.
            val paymentInitiated = owner.checkInViewModel.initiatePayment(payloadRef.element)
            if (!paymentInitiated) {
                owner.binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(
                    owner.requireActivity(),
                    "Please try again",
                    Snackbar.LENGTH_SHORT
                )
                return@supervisorScope
            }


            // This step runs only after the payment was initiated, and a false result stops the
            // run before any payment URL is requested.
            val commitSuccess = owner.checkInViewModel.commitBookingPutRequest(commitPayload)

            if (!commitSuccess) {
                owner.binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(
                    owner.requireActivity(),
                    "Please try again",
                    Snackbar.LENGTH_SHORT
                )
                return@supervisorScope
            }

            val paymentUrlResponse: PaymentUrlResponse? = owner.checkInViewModel.fetchPaymentUrl(navToken)

            // A null response hides the loader, shows a message and ends the flow.
            if (paymentUrlResponse == null) {
                owner.binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(
                    owner.requireActivity(),
                    "Please try again",
                    Snackbar.LENGTH_SHORT
                )
                return@supervisorScope
            }

            // Only the first payment is inspected. An empty payments list throws here and is
            // handled by the catch below like any other failure.
            if (paymentUrlResponse.payments[0].attachments.isNotEmpty()) {
                owner.processPaymentUrl(paymentUrlResponse)
            } else {
                owner.checkPaymentProcess(paymentUrlResponse)
            }

        } catch (e: Exception) {
            // Any exception in these steps is printed, the loader is hidden, a message is shown and the flow ends.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Failure handling is switched to the main dispatcher, whatever context the exception
            // came from.
            withContext(Dispatchers.Main) { PaymentVoucherFailure(owner).run() }
        }
    }
}
