package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequestWrapper
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A SUCCESS result updates all three LiveData values; other statuses are posted to the undo
 * status alone. Any exception leaves them unchanged, and exceptions are only logged.
 */
internal suspend fun CheckInViewModel.performUndoCheckIn(wrapper: UndoCheckInRequestWrapper) {
    try {
        val resource = checkInRepository.undoCheckIn(wrapper)
        if (resource.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                undoCheckInResponse.postValue(resource)
                // If data is null, the response is already posted, but the PNR and
                // withPnrCheckInData are left unset.
                pnr = resource.data!!.data.recordLocator
                withPnrCheckInData.postValue(resource)
            }
        } else {
            undoCheckInResponse.postValue(resource)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
