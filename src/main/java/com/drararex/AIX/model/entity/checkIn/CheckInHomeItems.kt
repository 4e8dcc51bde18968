/*
 * Wraps a single CheckInHomeRoot value in a field named root.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeItems(
    val root: CheckInHomeRoot
)
