/*
 * Describes a source by agent, domain, location and organization codes; the two Any fields accept
 * any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrSource(
    val agentCode: String,
    val domainCode: String,
    val isoCountryCode: Any,
    val locationCode: String,
    val organizationCode: String,
    val sourceSystemCode: Any
)
