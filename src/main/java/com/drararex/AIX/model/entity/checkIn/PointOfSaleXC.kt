/*
 * Same four required string fields as PointOfSaleC, but a distinct type.
 */
package com.drararex.AIX.model.entity.checkIn

data class PointOfSaleXC(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
