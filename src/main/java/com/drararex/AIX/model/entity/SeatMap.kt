/*
 * Holds one seat map's stations, equipment fields and optional decks; only availableUnits is
 * non-null.
 */
package com.drararex.AIX.model.entity

data class SeatMap(
    val arrivalStation: String?,
    val availableUnits: Int ,
    val category: String?,
    val decks: List<Deck>?,
    val departureStation: String?,
    val equipmentType: String?,
    val equipmentTypeSuffix: String?,
    val name: String?
)
