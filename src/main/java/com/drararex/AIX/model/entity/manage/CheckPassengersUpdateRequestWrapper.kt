/*
 * Pairs a navToken string with a CheckPassengersUpdateRequest; neither field may be null.
 */
package com.drararex.AIX.model.entity.manage

 data class CheckPassengersUpdateRequestWrapper(
    val navToken:String,
    val request:CheckPassengersUpdateRequest
)
