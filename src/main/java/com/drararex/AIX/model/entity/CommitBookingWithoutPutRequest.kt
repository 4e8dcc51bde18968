/*
 * Both flags have defaults, so CommitBookingWithoutPutRequest() gives notifyContacts true and
 * restrictionOverride false.
 */
package com.drararex.AIX.model.entity

data class CommitBookingWithoutPutRequest(
    val notifyContacts: Boolean = true,
    val restrictionOverride: Boolean = false,
)
