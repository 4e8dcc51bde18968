/*
 * Describes a boarding pass section with titles, a logo, a bottom image of any type and a list of
 * guide steps.
 */
package com.drararex.AIX.model.entity.checkIn

data class BoardingPass(
    val bottomImage: Any,
    val guideSteps: List<GuideStep>,
    val passLogo: String,
    val passTitle: String,
    val sectionDescription: String,
    val sectionTitle: String
)
