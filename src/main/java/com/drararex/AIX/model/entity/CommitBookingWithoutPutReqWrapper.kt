/*
 * Pairs a required navToken string with a CommitBookingWithoutPutRequest; neither field can be
 * null.
 */
package com.drararex.AIX.model.entity

data class CommitBookingWithoutPutReqWrapper(
    val navToken: String,
    val commitBookingWithoutPutRequest: CommitBookingWithoutPutRequest,
)
