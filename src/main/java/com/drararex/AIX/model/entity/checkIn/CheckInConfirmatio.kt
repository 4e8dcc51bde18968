/*
 * Holds the check-in confirmation screen's content as one immutable value, mostly display strings
 * plus nested card, step and boarding-pass objects.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

/**
 * The ":type" JSON key is not a legal Kotlin name, so SerializedName maps it to type. buttonLinks
 * is List<Any>, so Gson fills it with untyped values.
 */
data class CheckInConfirmatio(
    @SerializedName(":type")
    val type: String,
    val addonsCards: List<AddonsCard>,
    val bannerBtnLink: String,
    val bannerBtnText: String,
    val bannerMsg1: String,
    val bannerMsg2: String,
    val bannerTitle: String,
    val boardingPass: CheckInConfBoardingPass,
    val buttonLinks: List<Any>,
    val guideSteps: List<CheckInConfGuideStepX>,
    val offerDiscount: String,
    val offerMsg: String,
    val offerTitle: String,
    val packsCards: List<CheckInConfPacksCard>,
    val passLogo: String,
    val passTitle: String,
    val sectionDescription: String,
    val sectionTitle: String,
    val tab3Title: String,
    val offerBannerImage: String,
)
