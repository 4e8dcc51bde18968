/*
 * Carries a single notifyContacts flag, held by the wrapper's commitBookingPaymentRequest field.
 */
package com.drararex.AIX.model.entity

data class CommitBookingPaymentRequest(
    val notifyContacts: Boolean
)
