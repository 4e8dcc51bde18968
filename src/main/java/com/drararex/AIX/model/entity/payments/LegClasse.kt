/*
 * Immutable record for one classOfService, holding Int counts such as classAllotted, classSold,
 * cnxSold and thruSold alongside nest, rank and status; classType is untyped Any, so readers must
 * cast it.
 */
package com.drararex.AIX.model.entity.payments

data class LegClasse(
    val classAllotted: Int,
    val classAuthorizedUnits: Int,
    val classNest: Int,
    val classOfService: String,
    val classRank: Int,
    val classSold: Int,
    val classType: Any,
    val cnxSold: Int,
    val latestAdvancedReservation: Int,
    val status: String,
    val thruSold: Int
)
