/*
 * Loads full details for one of the user's upcoming trips through the check-in view model. The
 * trip at the given index supplies a last name and a record locator, which are wrapped into a PNR
 * request. A successful result goes to processPnrData on the main thread. On failure the loader is
 * hidden, and the user sees either the session-timeout dialog or an error snackbar.
 */
package com.drararex.AIX.view.fragment.bookings

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerName
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun UpcomingTripFragment.selectTrip(index: Int): Unit = supervisorScope {
    // The index must fall within upcomingTripsData, and the trip's name list must be non-empty,
    // because the first entry's last name is read.
    val recordLoc = loginSignupViewModel.upcomingTripsData[index]
    val pnrRequest =
        WithPnrRequestEntity(recordLoc.name[0].last, recordLoc.recordLocator)
    val withPnrRequestWrapper =
        WithPnrRequestWrapper(pnrRequest)

    // This suspends until the view model returns a Resource, whose status picks the branch below.
    val pnrData: Resource<RecordLocatorResponse> = checkInViewModel.getWithPnrTrip(
        withPnrRequestWrapper
    )
    when (pnrData.status) {
        Status.SUCCESS -> {
            withContext(Dispatchers.Main) {
                // A success is expected to carry nested data, and the non-null assertion throws if
                // either level is null.
                processPnrData(pnrData.data?.data!!)
            }
        }

        else -> {
            // The loader is hidden; a 401 shows the session timeout dialog, any other failure its
            // message.
            if (pnrData.code == 401) {
                withContext(Dispatchers.Main) {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            } else {
                withContext(Dispatchers.Main) {
                    Utils.hideLoader(requireActivity())
                    // A null message falls back to the generic error string resource.
                    Utils.showSnackbar(requireActivity(), pnrData.message ?: getString(R.string.error))
                }
            }
        }
    }
}
