/*
 * Holds three label-and-link string pairs, one each for check-in, itinerary and manage buttons.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Button(
    val checkInBtnLink: String,
    val checkInButton: String,
    val itineraryBtnLink: String,
    val itineraryButton: String,
    val manageBtnLink: String,
    val manageButton: String
)
