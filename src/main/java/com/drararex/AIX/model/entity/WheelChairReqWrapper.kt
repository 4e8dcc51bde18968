/*
 * Pairs a navToken with a WheelChairRequest so both travel as one value.
 */
package com.drararex.AIX.model.entity

data class WheelChairReqWrapper(
    val navToken:String,
    val wheelChairRequest:WheelChairRequest
)
