/*
 * Asks the check-in view model to release a seat and shows any refusal or error on the fragment's
 * activity.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * The request sits in a shared reference that is read only when run() is called, so it must be set
 * by then; if it is null, the !! throws and the catch below reports that the seat was not
 * released.
 */
internal class SeatDeselectAction(
    private val fragment: ManageSeatSelectionFragment,
    private val seatDeselectRequest: Ref.ObjectRef<SeatDeselectRequest?>
) {
    suspend fun run() {
        supervisorScope {
            try {
                val result = fragment.checkInViewModel.deselectSeat(seatDeselectRequest.element!!)
                // A refused deselect is told as the seat block's failures are: 401 ends the session.
                if (result.status != Status.SUCCESS) withContext(Dispatchers.Main) {
                    fragment.activity?.let { if (result.code == 401) Utils.sessionTimeOutDialog(it) else Utils.showSnackbar(it, "Seat Not Released") }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    // If the fragment is detached, it has no activity and no message is shown.
                    fragment.activity?.let { Utils.showSnackbar(it, "Seat Not Released") }
                }
                ex.printStackTrace()
            }
        }
    }
}
