/*
 * Immutable record of a booking's state: dates held as strings, agent ids, a carrier code and
 * integer status codes.
 */
package com.drararex.AIX.model.entity.manage

/**
 * All fourteen properties are non-nullable, and the generated equals compares every one of them.
 */
data class WithPnrInfo(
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
