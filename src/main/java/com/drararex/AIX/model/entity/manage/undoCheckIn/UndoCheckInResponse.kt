/*
 * Holds an optional anonymousToken and DataResponse payload, both defaulting to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class UndoCheckInResponse(
    val anonymousToken: String ?= null,
    val data: DataResponse ?= null
)
