/*
 * Value type with four required string codes; equality compares all four.
 */
package com.drararex.AIX.model.entity.checkIn

data class PointOfSaleXX(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
