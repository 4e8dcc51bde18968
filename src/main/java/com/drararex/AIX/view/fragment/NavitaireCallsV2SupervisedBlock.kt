/*
 * Registers addons and then fetches the payment amount with the anonymous token from withPnrData,
 * registering no bundles; exceptions are printed and swallowed.
 */
package com.drararex.AIX.view.fragment

internal class NavitaireCallsV2SupervisedBlock(private val fragment: CheckInSeatViewerFragment) {
    suspend fun run() {
        try {
            val addSsrResource = fragment.registerAddonsToServer()
            fragment.checkInViewModel.fetchPaymentAmountV2(fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
