package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.payments.Detail

/**Created class to call onClick of WalletAdapter*/
internal class WalletAdapterClickListener(private val fragment: CheckInPaymentOptionFragment) : (Detail) -> Unit {
    /**
     * Forwards each tapped wallet Detail to the fragment's clickItemListener.
     */
    override fun invoke(detail: Detail) {
        fragment.clickItemListener(detail)
    }
}
