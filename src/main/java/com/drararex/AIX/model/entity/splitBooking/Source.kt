/*
 * Immutable record of source string codes, where isoCountryCode and sourceSystemCode are typed
 * Any, so readers must check or cast them.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Source(
    val agentCode: String,
    val domainCode: String,
    val isoCountryCode: Any,
    val locationCode: String,
    val organizationCode: String,
    val sourceSystemCode: Any
)
