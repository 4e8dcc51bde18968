/*
 * Holds a boarding pass section's titles, description, logo string and guide steps; bottomImage is
 * typed Any, so its runtime type must be checked before use.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfBoardingPass(
    val bottomImage: Any,
    val guideSteps: List<CheckInConfGuideStep>,
    val passLogo: String,
    val passTitle: String,
    val sectionDescription: String,
    val sectionTitle: String
)
