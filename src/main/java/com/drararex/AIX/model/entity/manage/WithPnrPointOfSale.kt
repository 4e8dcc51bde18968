/*
 * Holds agent, domain, location and organization codes; none may be null.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
