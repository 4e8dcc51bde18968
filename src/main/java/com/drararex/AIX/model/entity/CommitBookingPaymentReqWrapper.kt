/*
 * Pairs a navToken string with the CommitBookingPaymentRequest it accompanies.
 */
package com.drararex.AIX.model.entity

data class CommitBookingPaymentReqWrapper(
    val navToken: String,
    val commitBookingPaymentRequest: CommitBookingPaymentRequest
)
