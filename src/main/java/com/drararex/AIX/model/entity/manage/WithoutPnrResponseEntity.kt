/*
 * Bundles an AnonymousToken string with nested WithoutPnrData and WithoutPnrMetadata objects, all
 * declared non-null.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrResponseEntity(
    val AnonymousToken: String,
    val data: WithoutPnrData,
    val metadata: WithoutPnrMetadata
)
