/*
 * Holds the texts, image and continue-button link used to resume a journey.
 */
package com.drararex.AIX.model.entity

data class HomeJourneyCartModel(
    val continueButtonLink: String,
    val continueButtonText: String,
    val continueJourneyText: String,
    val journeyImage: String,
    val journeyStartText: String
)
