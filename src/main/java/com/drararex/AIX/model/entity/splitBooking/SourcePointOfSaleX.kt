/*
 * Holds the same four codes as SourcePointOfSale, but as a separate type, so instances of the two
 * are never equal.
 */
package com.drararex.AIX.model.entity.splitBooking

data class SourcePointOfSaleX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
