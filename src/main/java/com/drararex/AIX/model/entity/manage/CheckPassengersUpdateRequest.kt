/*
 * Holds a CommitBookingRequest and a ValidatePassengersRequest together as one immutable value.
 */
package com.drararex.AIX.model.entity.manage

data class CheckPassengersUpdateRequest(
    val commitBookingRequest: CommitBookingRequest,
    val validatePassengersRequest: ValidatePassengersRequest
)
