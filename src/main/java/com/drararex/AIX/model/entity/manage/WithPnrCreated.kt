/*
 * Holds four non-null string codes; the generated equals and copy use all four.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrCreated(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
