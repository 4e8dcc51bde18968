/*
 * Bundles five non-null strings as one immutable value; copy can replace single fields.
 */
package com.drararex.AIX.model.entity.loginSignup

data class JourneyCartModel(
    val continueButtonLink: String,
    val continueButtonText: String,
    val continueJourneyText: String,
    val journeyImage: String,
    val journeyStartText: String
)
