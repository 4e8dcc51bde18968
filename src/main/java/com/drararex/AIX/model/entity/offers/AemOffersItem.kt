/*
 * Holds one offer record as a plain value type whose fields are grouped by name suffix;
 * isOfferClick is the only field that can change after construction.
 */
package com.drararex.AIX.model.entity.offers

/**
 * Because isOfferClick is a constructor var, it is part of equals, hashCode and copy, so setting
 * it changes how an instance compares; offerExpireLabel_aai is the only nullable field.
 */
data class AemOffersItem(
    val appOfferImage: String,
    val description_aai: String,
    val description_tcp: String,
    val expiryDate_tcp: String,
    val externalLink_static: String,
    val hideCta: Boolean,
    val imageTitle_tcp: String,
    val isLoyalOffer: Boolean,
    val isStatic_static: Boolean,
    val linkText_static: String,
    val offerCategory: String,
    val offerExpireLabel_aai: String?,
    val offerExpiringIn_aai: String,
    val offerExpiringIn_tcp: String,
    val offerId_aai: String,
    val offerId_aaiaad: String,
    val offerImage_aai: String,
    val offerImage_tcp: String,
    val offerLink_aai: String,
    val offerRedemption_tcp: String,
    val offerTitle_aai: String,
    val offerTitle_tcp: String,
    val redirectionURL_tcp: String,
    val supplementaryDetails_tcp: String,
    val termsAndConditions_tcp: List<String>,
    val viewDetailText_aai: String,
    var isOfferClick:Boolean=false
)
