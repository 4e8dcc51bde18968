/*
 * Holds string origin codes, except isoCountryCode and sourceSystemCode, which are typed Any and
 * must be cast before use.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrSource(
    val agentCode: String,
    val domainCode: String,
    val isoCountryCode: Any,
    val locationCode: String,
    val organizationCode: String,
    val sourceSystemCode: Any
)
