/*
 * Groups four String codes that together make up a point of sale.
 */
package com.drararex.AIX.model.entity.manage

data class PointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
