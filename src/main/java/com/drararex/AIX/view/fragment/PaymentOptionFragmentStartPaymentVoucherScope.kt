/*
 * Runs startPaymentVoucherBody inside supervisorScope, which waits for everything the body starts
 * and keeps one failing child from cancelling the others, while an exception thrown by the body
 * itself still reaches the caller.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.supervisorScope

internal suspend fun PaymentOptionFragment.startPaymentVoucherScope(
    commitBookingPaymentRequest: Ref.ObjectRef<*>,
    navToken: String,
) {
    supervisorScope { startPaymentVoucherBody(commitBookingPaymentRequest, navToken) }
}
