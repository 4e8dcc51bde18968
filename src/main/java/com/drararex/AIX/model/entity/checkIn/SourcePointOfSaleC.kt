/*
 * Immutable holder of four non-null string codes, compared by value through data-class equality.
 */
package com.drararex.AIX.model.entity.checkIn

data class SourcePointOfSaleC(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
