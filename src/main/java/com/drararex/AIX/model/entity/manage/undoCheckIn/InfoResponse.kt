/*
 * Carries status codes, dates as strings, agent ids, owning carrier code and a change flag; every
 * field is nullable and defaults to null, so any subset may be set.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class InfoResponse(
    val status: Int? = null,
    val paidStatus: Int? = null,
    val priceStatus: Int? = null,
    val profileStatus: Int? = null,
    val bookingType: Any? = null,
    val channelType: Int? = null,
    val bookedDate: String? = null,
    val createdDate: String? = null,
    val expirationDate: String? = null,
    val modifiedDate: String? = null,
    val modifiedAgentId: Int? = null,
    val createdAgentId: Int? = null,
    val owningCarrierCode: String? = null,
    val changeAllowed: Boolean? = null,
)
