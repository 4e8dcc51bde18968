/*
 * Holds four non-null string codes for agent, domain, location and organization, compared by
 * value.
 */
package com.drararex.AIX.model.entity.manage

data class SourcePointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
