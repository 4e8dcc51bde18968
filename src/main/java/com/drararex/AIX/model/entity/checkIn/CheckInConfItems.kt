/*
 * Wraps a single CheckInConfRoot under the property name root.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfItems(
    val root: CheckInConfRoot
)
