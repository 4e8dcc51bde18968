/*
 * Read-only data holder for four string codes; equality and hashing compare all four.
 */
package com.drararex.AIX.model.entity.checkIn

data class CreatedC(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
