/*
 * Mirrors WithoutPnrPointOfSale's four string fields as a separate type, so instances of the two
 * never compare equal.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
