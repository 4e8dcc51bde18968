/*
 * All four fields are typed Any, so their contents go unchecked.
 */
package com.drararex.AIX.model.entity.loginSignup

data class WalletBalanceModel(
    val pointsSummaryDesc: Any,
    val pointsSummaryText: Any,
    val walletIcon: Any,
    val walletTypeList: List<Any>
)
