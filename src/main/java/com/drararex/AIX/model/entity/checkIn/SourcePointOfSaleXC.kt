/*
 * Immutable holder of four non-null string codes; shape identical to SourcePointOfSaleC, yet a
 * distinct, non-interchangeable type.
 */
package com.drararex.AIX.model.entity.checkIn

data class SourcePointOfSaleXC(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
