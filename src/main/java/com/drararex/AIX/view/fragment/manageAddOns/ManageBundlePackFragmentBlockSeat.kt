package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View

import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status

// Blocks the seat and hides the loader once the request has finished, whether it failed or not.
internal suspend fun ManageBundlePackFragment.blockSeatAndHideLoader(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
    val network = checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
    // Any other status, such as loading, leaves the loader visible; it hides only after a final
    // result.
    if (network.status == Status.ERROR || network.status == Status.SUCCESS) {
        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
    }
}
