/*
 * Forwards each Detail the adapter reports to the fragment's clickItemListener, fitting it to a
 * Kotlin function type.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.payments.Detail

class ManagePaymentOptionFragmentWalletAdapterListener(
    private val fragment: ManagePaymentOptionFragment
) : Function1<Detail, Unit> {
    override fun invoke(p1: Detail): Unit = fragment.clickItemListener(p1)
}
