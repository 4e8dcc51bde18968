/*
 * Carousel data; Gson reads type from the JSON key ":type", and only the interval is nullable.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class Banner(
        @SerializedName(":type")
        val type: String,
        val autoPlayDirection: String,
        val autoPlayInterval: String?,
        val banners: List<BannerX>
)
