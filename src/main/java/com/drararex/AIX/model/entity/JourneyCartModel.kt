/*
 * Carries the texts, image and continue-button link for a journey cart view.
 */
package com.drararex.AIX.model.entity

data class JourneyCartModel(
    val continueButtonLink: String,
    val continueButtonText: String,
    val continueJourneyText: String,
    val journeyImage: String,
    val journeyStartText: String
)
