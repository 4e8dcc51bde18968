/*
 * Read-only value of four non-null string codes, all required at construction.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrCreated(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
