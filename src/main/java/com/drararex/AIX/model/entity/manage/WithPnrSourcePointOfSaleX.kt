/*
 * Groups four non-null string codes: agent, domain, location and organization.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrSourcePointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
