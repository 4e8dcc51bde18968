/*
 * Wraps a single WithoutPnrMCFBRFQ value, and as a data class it gets value-based equals,
 * hashCode, toString and copy from that one property.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPassengers(
    val MCFBRFQ: WithoutPnrMCFBRFQ
)
