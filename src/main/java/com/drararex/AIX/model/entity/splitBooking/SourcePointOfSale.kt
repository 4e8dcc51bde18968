/*
 * Immutable set of four point-of-sale string codes, compared by value as a data class.
 */
package com.drararex.AIX.model.entity.splitBooking

data class SourcePointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
