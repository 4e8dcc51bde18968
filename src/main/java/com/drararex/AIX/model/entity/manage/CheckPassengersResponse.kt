/*
 * Pairs a Data payload with a Status in one immutable value; neither may be null.
 */
package com.drararex.AIX.model.entity.manage

data class CheckPassengersResponse(
    val data: Data,
    val status: Status
)
