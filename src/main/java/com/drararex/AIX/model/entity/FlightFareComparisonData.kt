/*
 * Describes one fare-comparison row: its type, title, icon and subtitle, plus one value per fare
 * column.
 */
package com.drararex.AIX.model.entity

data class FlightFareComparisonData(
    val type: String,
    val titleCode: String?,
    val title: String,
    val icon: String,
    val subTitleCode: String?,
    val subTitle: String,
    val ecoLite: String,
    val economy: String?,
    val sme: String?,
    val ecoFlex: String?,
    val premFlex: String?,
    val vistaVip : String?
)
