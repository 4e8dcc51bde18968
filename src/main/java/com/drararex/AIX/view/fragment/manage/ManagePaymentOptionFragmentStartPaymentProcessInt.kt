/*
 * Unwraps the payment request held in a Ref.ObjectRef and passes it, with the commit wrapper and
 * nav token, to the startPaymentProcessInt overload that takes a PaymentRequestWrapper, inside a
 * supervisorScope.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref

suspend fun ManagePaymentOptionFragment.startPaymentProcessInt(
    paymentRequestWrapper: Ref.ObjectRef<*>,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    navToken: String,
) {
    // The supervisorScope waits for every child coroutine started inside it, and a failing child
    // does not cancel its siblings.
    supervisorScope {
        // The cast throws before this call if the element is null or not a PaymentRequestWrapper.
        startPaymentProcessInt(
            paymentRequestWrapper.element as PaymentRequestWrapper,
            commitBookingPaymentReqWrapper,
            navToken
        )
    }
}
