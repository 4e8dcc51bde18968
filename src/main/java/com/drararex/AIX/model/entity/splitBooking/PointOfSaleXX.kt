/*
 * Holds the same four string codes as PointOfSaleX, but is a separate type that cannot be passed
 * where PointOfSaleX is expected.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PointOfSaleXX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
