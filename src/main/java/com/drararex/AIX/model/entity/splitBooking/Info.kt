/*
 * Immutable value holder for booking record fields: dates kept as strings, agent and channel ids,
 * and several integer status codes.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Info(
    val bookedDate: String,
    val bookingType: Any,
    val changeAllowed: Boolean,
    val channelType: Int,
    val createdAgentId: Int,
    val createdDate: String,
    val expirationDate: String,
    val modifiedAgentId: Int,
    val modifiedDate: String,
    val owningCarrierCode: String,
    val paidStatus: Int,
    val priceStatus: Int,
    val profileStatus: Int,
    val status: Int
)
