/*
 * Wraps exactly one WithoutPnrMCFBRFQX value in an immutable data class.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassengerSegment(
    val MCFBRFQ: WithoutPnrMCFBRFQX
)
