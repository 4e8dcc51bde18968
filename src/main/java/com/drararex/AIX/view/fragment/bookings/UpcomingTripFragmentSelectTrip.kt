package com.drararex.AIX.view.fragment.bookings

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
    // The index must be within upcomingTripsData, and the cast throws if the item is not a
    // CustomerNumberResponseItem.
    val recordLoc = loginSignupViewModel.upcomingTripsData[index]
    val pnrRequest =
        WithPnrRequestEntity(recordLoc.name[0].last, recordLoc.recordLocator)
    val withPnrRequestWrapper =
        WithPnrRequestWrapper(pnrRequest)

    val pnrData: Resource<RecordLocatorResponse> = checkInViewModel.getWithPnrTrip(
        withPnrRequestWrapper
    )
    when (pnrData.status) {
        Status.SUCCESS -> {
            withContext(Dispatchers.Main) {
                // Success alone does not guarantee a payload; the double-nested data is asserted
                // non-null, so a success carrying no data throws here.
                processPnrData(pnrData.data?.data!!)
            }
        }

        else -> {
            // Only a 401 is handled: the loader is hidden and the session timeout dialog shown;
            // any other failure returns silently, leaving the loader as it was.
            if (pnrData.code == 401) {
                withContext(Dispatchers.Main) {
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            }
        }
    }
}
