/*
 * Wraps one required WithPnrRequestEntity under the manageWithPnrRequest property name.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrRequestWrapper(
    val manageWithPnrRequest: WithPnrRequestEntity
)
