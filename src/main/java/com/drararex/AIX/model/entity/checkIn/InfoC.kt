/*
 * Holds booking record metadata as an immutable value, with equality, hashing, copy and toString
 * generated from every field below.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * bookingType is typed Any, so it accepts any non-null value of any shape.
 */
data class InfoC(
    val bookedDate: String,
    val bookingType: Any,
    val changeAllowed: Boolean,
    val channelType: Int,
    val createdAgentId: String,
    val createdDate: String,
    val expirationDate: String,
    val modifiedAgentId: String,
    val modifiedDate: String,
    val owningCarrierCode: String,
    val paidStatus: Int,
    val priceStatus: Int,
    val profileStatus: Int,
    val status: Int
)
