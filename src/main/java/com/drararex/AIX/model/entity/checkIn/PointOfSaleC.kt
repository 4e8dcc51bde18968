/*
 * Immutable holder of four required code strings, compared by value.
 */
package com.drararex.AIX.model.entity.checkIn

data class PointOfSaleC(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
