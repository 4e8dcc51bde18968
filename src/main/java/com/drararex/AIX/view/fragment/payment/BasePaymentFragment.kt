/*
 * Navigates to the payment web view screen. processPaymentUrl picks the URL argument: the first
 * attachment of the first payment when a response is given, otherwise the redirect URL. The
 * fragment's visibility decides which generated directions class supplies the action. Because the
 * function is suspend, callers may invoke it from a background coroutine; only the navigate call
 * is moved to the main dispatcher.
 */
package com.drararex.AIX.view.fragment.payment

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.view.fragment.PaymentOptionFragmentDirections
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BasePaymentFragment : Fragment() {

    suspend fun processPaymentUrl(
        paymentUrlResp: PaymentUrlResponse?,
        redirectUrl: String?
    ) {
        // recordLocator is only printed; it plays no part in choosing the navigation URL.
        val defaultPayUrl = paymentUrlResp?.recordLocator
        println(defaultPayUrl)
        // A visible fragment uses the PaymentOptionFragment action; otherwise the
        // SelectOtherBankFragment action is used.
        if (isVisible) { // Ensure the fragment is still visible
            val action: NavDirections =
                if (paymentUrlResp != null) {
                    PaymentOptionFragmentDirections
                        .actionPaymentOptionFragmentToPaymentWebviewFragment(
                            paymentUrlResp.payments?.get(0)?.attachments?.get(0)?.attachment.toString()
                        )
                } else {
                    PaymentOptionFragmentDirections
                        .actionPaymentOptionFragmentToPaymentWebviewFragment(redirectUrl)

                }
            // NavController must be driven from the main thread, so only the navigation step
            // switches dispatcher.
            withContext(Dispatchers.Main) {
                findNavController().navigate(action)
            }
        } else {
            val action: NavDirections =
                if (paymentUrlResp != null) {
                    SelectOtherBankFragmentDirections
                        .actionSelectOtherBankFragmentToPaymentWebviewFragment(
                            paymentUrlResp.payments?.get(0)?.attachments?.get(0)?.attachment.toString()
                        )
                } else {
                    SelectOtherBankFragmentDirections
                        .actionSelectOtherBankFragmentToPaymentWebviewFragment(redirectUrl)

                }
            withContext(Dispatchers.Main) {
                findNavController().navigate(action)
            }
        }
    }

}
