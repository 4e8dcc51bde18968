/*
 * Response holding AnonymousToken, data and metadata; all three are non-null.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrResponseEntity(
    val AnonymousToken: String,
    val data: WithPnrManageData,
    val metadata: WithPnrManageMetadata
)
