/*
 * Describes one chosen banner item; ssr and previousSelected default to null and false.
 */
package com.drararex.AIX.model.entity.addons

data class SelectedBannerSsr(
    val ssrCode: String,
    val ssrKey: String,
    val price: Double,
    val bannerTitle: String,
    val ssr: Ssr? = null,
    val previousSelected:Boolean = false

)
