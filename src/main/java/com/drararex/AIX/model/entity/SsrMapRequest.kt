/*
 * Holds a journeyKey plus three flags: resellSsrs and waiveSeatFee default to true, resellUnitSsrs
 * to false.
 */
package com.drararex.AIX.model.entity

data class SsrMapRequest(
    val journeyKey: String,
    val resellSsrs: Boolean = true,
    val resellUnitSsrs: Boolean = false,
    val waiveSeatFee: Boolean = true
)
