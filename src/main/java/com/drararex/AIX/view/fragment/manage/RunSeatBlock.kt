/*
 * Sends a seat-block request through the view model inside a supervisor scope and applies the
 * result to the fragment. On success it hides the seat loader, stores the guest's seat and
 * recomputes the journey's total fare, all on the main dispatcher. ERROR and CODE results hide the
 * loader and open the session-timeout dialog on 401. Exceptions are caught and printed, so a
 * failed request does not reach the caller.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

// Blocks the seat in a supervisor scope; UI updates run on the main dispatcher.
internal suspend fun ManageSeatSelectionFragment.runSeatBlock(
    seatBlockRequestWrapper: Ref.ObjectRef<SeatBlockRequestWrapper>,
) {

    supervisorScope {

        try {
            // The request is read from the ref's element, so the value it holds at this moment is
            // the one that is sent.
            val resource = checkInViewModel.blockSeatForPassenger(seatBlockRequestWrapper.element)

            when(resource.status) {

                Status.SUCCESS -> {

                    withContext(Dispatchers.Main) {

                        binding.seatLoader.root.visibility = View.GONE

                        checkInViewModel.updateGuestSeat(seatBlockRequestWrapper.element)

                        // The total is computed for args.journeyKey after the guest seat has been
                        // updated.
                        val totalFareSelected =
                            checkInViewModel.computeTotalSeatSelectedFareManually(args.journeyKey)

                        binding.textTotalFare.text = Utils.fareStringCreation(
                            requireContext(),
                            totalFareSelected
                        )
                    }

                }

                Status.ERROR -> {

                    withContext(Dispatchers.Main) {

                        binding.seatLoader.root.visibility = View.GONE

                    }

                    // The 401 check runs after the loader has been hidden.
                    if(resource.code == 401)
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                }

                // A CODE result hides the loader and, on 401, opens the session-timeout dialog.
                Status.CODE -> {
                    withContext(Dispatchers.Main) {
                        binding.seatLoader.root.visibility = View.GONE
                    }
                    if(resource.code  == 401)
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
