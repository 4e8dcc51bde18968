/*
 * Looks up one past trip by PNR and hands the outcome back to the fragment on the main thread. It
 * builds a request from the trip at the constructor's index in the login view model's
 * pastTripsData, which must be a valid position, and sends it through the check-in view model's
 * getWithPnrTrip. The caller invokes the instance as a suspend function.
 */
package com.drararex.AIX.view.fragment.bookings

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SelectTripCoroutine(
    private val fragment: PastTripFragment,
    private val index: Int
) {


    suspend operator fun invoke() {
        supervisorScope {
            // The request pairs the first passenger's last name with the trip's record locator, so
            // a trip with an empty name list throws here.
            val wrapperPNR = WithPnrRequestWrapper(
                manageWithPnrRequest = WithPnrRequestEntity(
                    addtnlDetail = fragment.loginSignupViewModel.pastTripsData[index].name[0].last,
                    recordLocator = fragment.loginSignupViewModel.pastTripsData[index].recordLocator
                )
            )
            val pnrData =
                fragment.checkInViewModel.getWithPnrTrip(wrapperPNR)
            when (pnrData.status) {
                Status.SUCCESS -> {
                    withContext(Dispatchers.Main) {
                        // On success the payload is asserted non-null, so a null data field throws
                        // rather than reaching the error branch.
                        fragment.processPnrData(pnrData = pnrData.data?.data!!)
                    }
                }

                else -> {
                    // A 401 shows the session timeout dialog; any other failure hides the loader
                    // and shows its message.
                    if (pnrData.code == 401) {
                        withContext(Dispatchers.Main) {
                            Utils.sessionTimeOutDialog(
                                activity = fragment.requireActivity()
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Utils.hideLoader(fragment.requireActivity())
                            // When the response carries no message, the generic error string is
                            // shown instead.
                            Utils.showSnackbar(fragment.requireActivity(), pnrData.message ?: fragment.getString(R.string.error))
                        }
                    }
                }
            }
        }
    }
}
