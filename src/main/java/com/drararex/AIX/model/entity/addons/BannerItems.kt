/*
 * Holds four mutable strings for one banner: image, title, description and add text.
 */
package com.drararex.AIX.model.entity.addons

data class BannerItems(
    var imgPackage: String,
    var txtBannerTitle: String,
    var txtBannerDesc: String,
    var txtAddPkg: String
)
