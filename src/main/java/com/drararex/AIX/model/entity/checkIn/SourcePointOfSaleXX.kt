/*
 * Immutable holder of four non-null string codes; same fields as SourcePointOfSaleC, separate
 * type.
 */
package com.drararex.AIX.model.entity.checkIn

data class SourcePointOfSaleXX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
