package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.SeatDeselectRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class SeatDeselectAction(
    private val fragment: ManageSeatSelectionFragment,
    private val seatDeselectRequest: Ref.ObjectRef<SeatDeselectRequest?>
) {
    /**
     * Throws if the request reference is still null; supervisorScope keeps a failed deselect from
     * cancelling the caller's scope.
     */
    suspend fun run() {
        supervisorScope {
            try {
                fragment.checkInViewModel.deselectSeat(seatDeselectRequest.element!!)
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                }
                // Failures are only logged; the caller is not told the deselect failed.
                ex.printStackTrace()
            }
        }
    }
}
