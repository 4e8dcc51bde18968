/*
 * Immutable group of four string codes for agent, domain, location and organization.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Created(
        val agentCode: String,
        val domainCode: String,
        val locationCode: String,
        val organizationCode: String
)
