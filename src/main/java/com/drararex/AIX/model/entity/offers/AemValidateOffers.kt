/*
 * Holds one offer's text, image, expiry and terms fields in read-only properties; as a data class
 * it gets equality, hashing, copy and toString from these constructor properties.
 */
package com.drararex.AIX.model.entity.offers

/**
 * Every property is a non-null type, so an instance can never hold null in any field.
 */
data class AemValidateOffers(
    val description_tcp: String,
    val expiryDate_tcp: String,
    val expiryLabel_tcp: String,
    val highlights_aad: List<HighlightsAad>,
    val imageTitle_tcp: String,
    val offerBannerImg_aad: String,
    val offerCaption_aad: String,
    val offerDetailsTitle_aad: String,
    val offerDetails_aad: String,
    val offerExpiringIn_tcp: String,
    val offerImage_tcp: String,
    val offerRedemption_tcp: String,
    val offerTermsTitle_aad: String,
    val offerTerms_aad: String,
    val offerTitle_tcp: String,
    val redirectionURL_tcp: String,
    val supplementaryDetails_tcp: String,
    val termsAndConditions_tcp: List<String>
)
