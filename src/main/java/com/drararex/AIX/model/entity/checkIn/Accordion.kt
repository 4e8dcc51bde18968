/*
 * Holds one tab's icon and name as two plain strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class Accordion(
    val tabIcon: String,
    val tabName: String
)
