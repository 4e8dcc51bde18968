/*
 * Holds five received-by values typed Any, so each accepts any non-null object.
 */
package com.drararex.AIX.model.entity.splitBooking

data class ReceivedBy(
    val latestReceivedBy: Any,
    val latestReceivedReference: Any,
    val receivedBy: Any,
    val receivedReference: Any,
    val referralCode: Any
)
