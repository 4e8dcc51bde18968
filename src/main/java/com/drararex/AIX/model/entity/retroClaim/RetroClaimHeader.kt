/*
 * Header data that Gson fills, grouping logo, login, profile link, main and support menus, and
 * wallet balance into one object.
 */
package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

data class RetroClaimHeader(
    @SerializedName(":type")
    val type: String,
    val loginIcon: String,
    val loginModel: RetroClaimLoginModel,
    val logoAltText: String,
    val logoImagePath: String,
    val logoLink: String,
    val menuItems: List<RetroClaimMenuItem>,
    val profileLinkUrl: String,
    val supportMenuItems: List<RetroClaimSupportMenuItem>,
    val walletBalanceModel: RetroClaimWalletBalanceModel
)
