/*
 * Holds a navigation action in a shared reference and, when asked, navigates with it using the
 * NavController of the fragment reached through three owner links.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import kotlin.jvm.internal.Ref
import com.drararex.AIX.view.fragment.manage.StartPaymentProcessTpm

class PaymentNavigationStep(
    private val actionRef: Ref.ObjectRef<NavDirections>,
    private val response: PaymentUrlResponse,
    private val owner: StartPaymentProcessTpm
) {

    fun navigate() {
        // The reference is read at call time, so the most recently assigned direction is used.
        owner.owner.owner.findNavController().navigate(actionRef.element)
    }
}
