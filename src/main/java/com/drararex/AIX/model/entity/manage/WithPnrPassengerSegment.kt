/*
 * Wraps one non-null WithPnrMCFBRFQX value as a passenger segment.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPassengerSegment(
    val MCFBRFQ: WithPnrMCFBRFQX
)
