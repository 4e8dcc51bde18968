/*
 * Carries one Boolean flag, notifyContacts, so equality compares only that flag.
 */
package com.drararex.AIX.model.entity.manage

data class CommitBookingRequest(
    val notifyContacts: Boolean
)
