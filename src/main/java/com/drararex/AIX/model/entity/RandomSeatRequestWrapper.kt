/*
 * Pairs a navToken and primary passenger key with a body typed as the base RandomSeatRequest.
 */
package com.drararex.AIX.model.entity

data class RandomSeatRequestWrapper(
    val navToken: String,
    val primaryPassengerKey: String,
    val reqBody: RandomSeatRequest
)
