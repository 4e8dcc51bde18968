/*
 * When invoked, runs the fragment's startPaymentProcessTPMScope inside a supervisorScope with the
 * stored nav token and commit wrapper. The Ref holder is typed Any? and cast without a check, so
 * its element must be a TPMPaymentRequestWrapper.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref

class StartPaymentProcessTpm(val fragment: ManagePaymentOptionFragment, val navToken: String, val tpmPaymentRequestWrapper: Ref.ObjectRef<Any?>, val commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
) {
    suspend operator fun invoke() = supervisorScope {
        @Suppress("UNCHECKED_CAST")
        fragment.startPaymentProcessTPMScope(
            tpmPaymentRequestWrapper as Ref.ObjectRef<TPMPaymentRequestWrapper>,
            commitBookingPaymentReqWrapper,
            navToken
        )
    }
}
