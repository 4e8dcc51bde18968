/*
 * Carries a check-in requirement result: validity flag, passengers keyed by string, integer
 * restrictions and government program requirements.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckinReqData(
    val governmentProgramRequirements: GovernmentProgramRequirements,
    val isValid: Boolean,
    val passengers: Map<String, CheckInPassKeyInfo>,
    val restrictions: List<Int>
)
