/*
 * Immutable value holder for four required, non-null string codes, compared and copied by value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrSourcePointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
