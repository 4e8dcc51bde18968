/*
 * Registers addons, then bundles, then fetches the payment amount with the anonymous token from
 * withPnrData; exceptions are printed, not rethrown, so the caller sees none.
 */
package com.drararex.AIX.view.fragment

internal class NavitaireCallsSupervisedBlock(private val fragment: CheckInSeatViewerFragment) {
    suspend fun run() {
        try {
            val addSsrResource = fragment.registerAddonsToServer()
            print("AddSSRS completed" + addSsrResource.message)
            fragment.registerBundlesToServer()
            fragment.checkInViewModel.fetchPaymentAmountV2(fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
