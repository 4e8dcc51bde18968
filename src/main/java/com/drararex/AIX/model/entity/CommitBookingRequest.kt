/*
 * Data class holding one required flag, notifyContacts, which has no default value.
 */
package com.drararex.AIX.model.entity

data class CommitBookingRequest(
    val notifyContacts: Boolean,
)
