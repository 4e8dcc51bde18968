/*
 * Function object that forwards each clicked wallet Detail to the fragment's clickItemListener.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import com.drararex.AIX.model.entity.payments.Detail

internal class WalletItemClickListener(
    private val fragment: TravelPaymentOptionFragment) :
    (Detail) -> Unit {
    override fun invoke(it: Detail) = fragment.clickItemListener(it)
}
