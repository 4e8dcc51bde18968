/*
 * Immutable data class holding a page header's values, nesting cart, login, currency, loyalty and
 * wallet models.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ":type" maps to type, since a Kotlin property name cannot hold a colon.
 */
data class Header(
    @SerializedName(":type")
    val type: String,
    val currencyModel: CurrencyModel,
    val emptyCartModel: EmptyCartModel,
    val enableBackButton: String,
    val journeyCartModel: JourneyCartModel,
    val loginIcon: String,
    val loginModel: LoginModel,
    val logoAltText: String,
    val logoImagePath: String,
    val logoLink: String,
    val loyaltyDetails: LoyaltyDetails,
    val menuItems: List<MenuItem>,
    val profileLinkUrl: String,
    val shoppingCartModel: ShoppingCartModel,
    val supportMenuItems: List<SupportMenuItem>,
    val walletBalanceModel: WalletBalanceModel
)
