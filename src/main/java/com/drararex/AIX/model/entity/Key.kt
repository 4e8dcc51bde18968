/*
 * Identifies a fare by its availability and journey keys; inventory control defaults to
 * "HoldSpace".
 */
package com.drararex.AIX.model.entity

data class Key(
    val fareAvailabilityKey: String,
    val inventoryControl: String = "HoldSpace",
    val journeyKey: String,
    val standbyPriorityCode: String = ""
)
