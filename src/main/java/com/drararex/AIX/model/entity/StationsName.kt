/*
 * Three strings for one station: its code, its name and its old name.
 */
package com.drararex.AIX.model.entity

data class StationsName(
    val oldStationName: String,
    val stationCode: String,
    val stationName: String
)
