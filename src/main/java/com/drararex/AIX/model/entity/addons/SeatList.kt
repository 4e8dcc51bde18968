/*
 * Holds seven strings for one seat: its ID, label, title, description, info and two icon values.
 */
package com.drararex.AIX.model.entity.addons

data class SeatList(
    val seatID: String,
    val seatDescription: String,
    val seatIcon: String,
    val seatIconNonRecliner: String,
    val seatInfo: String,
    val seatLabel: String,
    val seatTitle: String
)
