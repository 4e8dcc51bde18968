/*
 * Holds one guide step's name, description and icon string as immutable data.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfGuideStep(
    val stepDescription: String,
    val stepIcon: String,
    val stepName: String
)
