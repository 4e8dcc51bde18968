/*
 * Same four non-null codes as WithPnrPointOfSale, kept as a separate type.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
