/*
 * Holds the page header data that Gson builds from JSON: sub-models for currency, carts, login,
 * loyalty and wallet balance, plus logo details and two menu lists.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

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
    val menuItems: List<MenuItem?>,
    val profileLinkUrl: String,
    val shoppingCartModel: ShoppingCartModel,
    val supportMenuItems: List<SupportMenuItem?>,
    val walletBalanceModel: WalletBalanceModel
)
