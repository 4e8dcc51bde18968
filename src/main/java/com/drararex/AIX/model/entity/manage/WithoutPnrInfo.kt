package com.drararex.AIX.model.entity.manage

/**
 * Immutable booking record with dates held as strings, creator and modifier agent ids, a carrier
 * code, a change-allowed flag and integer codes for channel, payment, pricing, profile and overall
 * status.
 */
data class WithoutPnrInfo(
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
