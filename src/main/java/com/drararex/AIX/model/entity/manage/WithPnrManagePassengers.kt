/*
 * Wraps a single MCFBRFQ value as the passengers entry, nothing else.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManagePassengers(
    val MCFBRFQ: WithPnrMCFBRFQ
)
