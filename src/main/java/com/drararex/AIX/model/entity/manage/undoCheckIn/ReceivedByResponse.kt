/*
 * Carries five untyped values that each default to null, so a caller must check a value's runtime
 * type before using it.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class ReceivedByResponse(
    val receivedBy: Any? = null,
    val latestReceivedBy: Any? = null,
    val receivedReference: Any? = null,
    val latestReceivedReference: Any? = null,
    val referralCode: Any? = null
)
