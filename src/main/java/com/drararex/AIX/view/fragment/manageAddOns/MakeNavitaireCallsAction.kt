package com.drararex.AIX.view.fragment.manageAddOns

class MakeNavitaireCallsAction(private val fragment: ManageAddOnsAncillaryFragment) {
    // Failures are only logged; the caller is not notified.
    fun run() {
        // Catches Exception only, so Errors still propagate out of run.
        try {
            fragment.checkInViewModel.fetchPaymentAmountV2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
