package com.drararex.AIX.view.fragment.manage

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal fun ManagePaymentOptionFragment.checkPaymentProcessSupervised() {
    lifecycleScope.launch {
        supervisorScope {
            // Throws if navToken is null; a failure here stays inside the supervisor scope's
            // coroutine.
            val authToken = bookingViewModel.navToken!!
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
