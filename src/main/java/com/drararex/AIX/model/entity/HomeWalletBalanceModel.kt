/*
 * Groups wallet summary values; every field, and every list element, is typed Any, so nothing
 * checks their types at compile time.
 */
package com.drararex.AIX.model.entity

data class HomeWalletBalanceModel(
    val pointsSummaryDesc: Any,
    val pointsSummaryText: Any,
    val walletIcon: Any,
    val walletTypeList: List<Any>
)
