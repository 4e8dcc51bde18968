/*
 * Groups four string codes for agent, domain, location and organization.
 */
package com.drararex.AIX.model.entity.splitBooking

data class PointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
