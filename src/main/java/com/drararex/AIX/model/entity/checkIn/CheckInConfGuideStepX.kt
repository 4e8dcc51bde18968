/*
 * Carries the same three step strings as CheckInConfGuideStep, as a separate type.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfGuideStepX(
    val stepDescription: String,
    val stepIcon: String,
    val stepName: String
)
