/*
 * Carries wallet balance display data, every field typed Any, including list elements.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimWalletBalanceModel(
    val pointsSummaryDesc: Any,
    val pointsSummaryText: Any,
    val walletIcon: Any,
    val walletTypeList: List<Any>
)
