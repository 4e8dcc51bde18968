/*
 * Holds header data decoded by Gson from JSON, with logo, menu, login, cart, currency, wallet and
 * loyalty parts, and every other field read from the JSON key matching its property name.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class HeaderSearch(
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
    val menuItems: List<MenuItemSearch>,
    val profileLinkUrl: String,
    val shoppingCartModel: ShoppingCartModel,
    val supportMenuItems: List<SupportMenuItem>,
    val walletBalanceModel: WalletBalanceModel
)
