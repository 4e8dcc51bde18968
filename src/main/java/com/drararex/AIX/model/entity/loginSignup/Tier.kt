/*
 * Holds one tier's name, images, banner colour and benefits.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Only bannerColor and appTierImage are nullable.
 */
data class Tier(
    val bannerColor: String?,
    val benefits: List<Benefits>,
    val tierImage: String,
    val tierName: String,
    val appTierImage: String?
)
