/*
 * Holds non-null strings: three fields shared with Info plus channelType.
 */
package com.drararex.AIX.model.entity.payments

data class InfoResponse(
    val bookedDate: String,
    val channelType: String,
    val paidStatus: String,
    val status: String
)
