package com.drararex.AIX.view.fragment.manage

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal fun ManagePaymentOptionFragment.checkPaymentProcessSupervised() {
    lifecycleScope.launch {
        supervisorScope {
            // Returns early if navToken is null; there is nothing to check without a token.
            val authToken = bookingViewModel.navToken ?: return@supervisorScope
            bookingViewModel.fetchPaymentUrl(authToken)?.let { result ->
                if (result.payments[0].attachments.isNotEmpty()) {
                    processPaymentUrl(result)
                } else {
                    checkPaymentProcess(result)
                }
            }
        }
    }
}
