/*
 * Holds the text and card lists for an add-ons screen: messages, button and tab labels, popup
 * wording, and separate lists of baggage, banner, meal, pack and other cards. It is a plain
 * immutable value with no logic of its own, so any behaviour comes from the code that reads it.
 */
package com.drararex.AIX.model.entity.addons

/**
 * As a data class, its equality, hashing, copy and toString cover all constructor properties. No
 * property is nullable, so each must be non-null when built from Kotlin. Fields typed Any, such as
 * enableMeal or packPopUpCost, accept any value, so readers must check the actual type before
 * using one.
 */
data class AddOns(
    val addonsMessage: String,
    val baggageCards: List<BaggageCard>,
    val bannerCards: List<BannerCard>,
    val bannerSectionTitle: String,
    val collapseBtn: String,
    val confirmBtn: String,
    val drinkLabel: String,
    val drinkMsg: String,
    val enableMeal: Any,
    val expandBtn: String,
    val extraBaggageCards: List<ExtraBaggageCard>,
    val infoDescription: String,
    val infoPriceLabel: String,
    val infoPriceUnit: String,
    val infoTitle: String,
    val isICBEnable: Any,
    val mealSelectLabel: String,
    val mealsCards: List<MealsCard>,
    val multiSSRCards: List<MultiSSRCard>,
    val packPopUpBtn1: String,
    val packPopUpBtn2: String,
    val packPopUpCost: Any,
    val packPopUpCostUnit: String,
    val packPopUpDesc: String,
    val packPopUpSelectLabel: String,
    val packPopUpTitle: String,
    val packPopUpTotal: String,
    val packsCards: List<PacksCard>,
    val popupDescICB: String,
    val popupTitleICB: String,
    val tab1Description: Any,
    val tab1Title: String,
    val tab1TitleLoyal: String,
    val tab2Description: Any,
    val tab2Title: String,
    val tab3Desc: String,
    val tab3Title: String,
    val preBookTitle: String,
    val freeMealCode: String,
    val freeMealPopupIcon: String,
    val freeMealPopupTitle: String,
    val freeMealPopupDesc: String,
    val baggageInfoLinkICB: String,
    val isInfoEnable: String,
    val popupTittleICB:String
)
