/*
 * Carries the heading, labels, button text and image for an exclusive-offer sign-up form.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The type field takes its value from the JSON key ":type", while every other field uses its own
 * name as the key.
 */
data class HomeExclusiveOffer(
    val buttonText: String,
    val emailLabel: String,
    val firstNameLabel: String,
    val getOffersText: String,
    val heading: String,
    val image: String,
    val lastNameLabel: String,
    val mobileLabel: String,
    val subHeading: String,
    @SerializedName(":type")
    val type: String
)
