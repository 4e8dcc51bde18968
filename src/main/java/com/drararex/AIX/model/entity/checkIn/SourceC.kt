/*
 * Holds the source codes of a record; isoCountryCode and sourceSystemCode are typed Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class SourceC(
    val agentCode: String,
    val domainCode: String,
    val isoCountryCode: Any,
    val locationCode: String,
    val organizationCode: String,
    val sourceSystemCode: Any
)
