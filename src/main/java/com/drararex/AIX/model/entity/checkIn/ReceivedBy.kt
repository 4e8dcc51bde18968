/*
 * Holds five fields typed Any, so each accepts a value of any type.
 */
package com.drararex.AIX.model.entity.checkIn

data class ReceivedBy(
    val latestReceivedBy: Any,
    val latestReceivedReference: Any,
    val receivedBy: Any,
    val receivedReference: Any,
    val referralCode: Any
)
