/*
 * Groups four string codes; two instances are equal only when all four match.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
