/*
 * Wraps a list of JourneyDetail entries in one journeyDetails field.
 */
package com.drararex.AIX.model.entity

data class HealthDeclarationRequest(
    val journeyDetails: List<JourneyDetail>
)
