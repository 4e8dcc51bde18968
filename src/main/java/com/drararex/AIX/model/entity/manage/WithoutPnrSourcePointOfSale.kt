/*
 * Holds the four string codes also found in WithoutPnrSource, all non-null and fixed at
 * construction.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrSourcePointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
