/*
 * Suspends while the check-in view model blocks a seat for the wrapped request. It hides the pack
 * loader only when the result is an error or a success, so any other status leaves the loader
 * showing.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status

internal suspend fun CheckInBundlePackFragment.blockSeat(wrapper: SeatBlockRequestWrapper) {
    val myData = checkInViewModel.blockSeatForPassengerAsync(wrapper)
    if (myData.status == Status.ERROR || myData.status == Status.SUCCESS) {
        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
    }
}
