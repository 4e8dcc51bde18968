/*
 * Immutable holder for wallet summary text, icon and type list, all typed as Any.
 */
package com.drararex.AIX.model.entity

data class WalletBalanceModel(
    val pointsSummaryDesc: Any,
    val pointsSummaryText: Any,
    val walletIcon: Any,
    val walletTypeList: List<Any>
)
