/*
 * Immutable holder of four required string codes, with value equality and copy from the data
 * class.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
