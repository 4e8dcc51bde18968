/*
 * Immutable holder of four non-null fields, three typed Any plus walletTypeList of Any elements.
 */
package com.drararex.AIX.model.entity.addons

data class WalletBalanceModel(
    val pointsSummaryDesc: Any,
    val pointsSummaryText: Any,
    val walletIcon: Any,
    val walletTypeList: List<Any>
)
