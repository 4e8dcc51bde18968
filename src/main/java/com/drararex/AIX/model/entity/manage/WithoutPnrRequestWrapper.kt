/*
 * Wraps one WithoutPnrRequestEntity under the property manageWithoutPnrRequest, adding a single
 * nesting level.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrRequestWrapper(
    val manageWithoutPnrRequest: WithoutPnrRequestEntity
)
