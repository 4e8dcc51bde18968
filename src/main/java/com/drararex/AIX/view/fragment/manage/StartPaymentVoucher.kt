/*
 * Holds the fragment, the zero-price commit request in a Ref and the nav token. On invoke it runs
 * StartPaymentVoucherBody inside a supervisorScope.
 */
package com.drararex.AIX.view.fragment.manage

import kotlinx.coroutines.supervisorScope
import kotlin.jvm.internal.Ref

class StartPaymentVoucher(val fragment: ManagePaymentOptionFragment, val commitBookingPaymentRequest: Ref.ObjectRef<Any?>, val navToken: String,
) {
    suspend operator fun invoke() = supervisorScope {
        StartPaymentVoucherBody(this@StartPaymentVoucher)()
    }


}
