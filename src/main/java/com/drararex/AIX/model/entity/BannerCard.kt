/*
 * Banner card pairing a title with a code; both are non-null.
 */
package com.drararex.AIX.model.entity

data class BannerCard(
        val bannerTitle: String,
        val bssrCode: String
)
