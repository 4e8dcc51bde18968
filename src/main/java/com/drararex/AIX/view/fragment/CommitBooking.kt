package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Commits the booking; on success requests the check-in requirements,
 * otherwise hides the loader and asks the user to try again.
 */
internal suspend fun HealthContactDeclarationFragment.runCommitBooking(navToken: String) {
    try {
        val commitBookingFlag =
            getCheckInViewModel().commitBooking(navToken)
        if (commitBookingFlag) {
            val withPnrDataAfterCommit =
                checkInService.checkInViewModel.withPnrData.value?.data
            // Null when there is no PNR data or no anonymous token; then no requirements request
            // is sent and the loader is left to later handling.
            val checkInRequirementsRequest =
                withPnrDataAfterCommit?.anonymousToken?.let { token ->
                    CheckInRequirementsRequest(token, checkInService.selectedJourney.journeyKey)
                }
            checkInRequirementsRequest?.let { checkInRequirementsRequest ->
                getCheckInViewModel().getCheckInRequirements(checkInRequirementsRequest)
            }
        } else {
            // The loader and snackbar touch views, so they are switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
            }
        }
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        // Unlike the failure branch, this checks isAdded first so a fragment detached during the
        // call does not throw from requireActivity.
        withContext(Dispatchers.Main) {
            if (isAdded) {
                Utils.hideLoader(requireActivity())
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
            }
        }
        // The exception is not rethrown; the user is asked to try again instead.
        exception.printStackTrace()
    }
}
