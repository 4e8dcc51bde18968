/*
 * Bundles five string fields into one immutable value with field-by-field equality and copy.
 */
package com.drararex.AIX.model.entity.addons

data class JourneyCartModel(
    val continueButtonLink: String,
    val continueButtonText: String,
    val continueJourneyText: String,
    val journeyImage: String,
    val journeyStartText: String
)
