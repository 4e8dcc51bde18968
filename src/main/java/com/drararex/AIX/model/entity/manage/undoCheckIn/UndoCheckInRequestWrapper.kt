/*
 * Pairs an UndoCheckInRequest with a navToken string; both are required and non-null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class UndoCheckInRequestWrapper(
    val undoCheckInRequest: UndoCheckInRequest,
    val navToken: String
)
