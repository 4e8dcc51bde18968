/*
 * Wraps the booking-and-payment sequence in a supervisor scope, which returns only after the
 * sequence and any child coroutines started in that scope have finished.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import kotlinx.coroutines.supervisorScope

internal suspend fun PaymentOptionFragment.startPaymentProcessInt(commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper, paymentRequestWrapper: PaymentRequestWrapper, commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper, navToken: String) {
    // Inside this scope, a failing child coroutine does not cancel its siblings.
    supervisorScope {
        startPaymentProcessIntSupervised(commitBookingWithoutPutReqWrapper, paymentRequestWrapper, commitBookingPaymentReqWrapper, navToken)
    }
}
