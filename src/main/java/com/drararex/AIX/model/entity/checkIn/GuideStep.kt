/*
 * Immutable value holding one step's description, icon and name, all non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class GuideStep(
    val stepDescription: String,
    val stepIcon: String,
    val stepName: String
)
