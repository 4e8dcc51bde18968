/*
 * Immutable pair of a navToken and a recordLocator string, compared by value as a data class.
 */
package com.drararex.AIX.model.entity.splitBooking

data class emailReqWrapper(
    val navToken: String,

    val recordLocator: String
)
