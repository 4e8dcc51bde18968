/*
 * Holds display text, icons and type values for seat categories (hot seat, standard, no-charge,
 * non-reclining, unavailable, assigned), plus business-class icons and a list of SeatList entries.
 */
package com.drararex.AIX.model.entity.addons

/**
 * As a data class, equality, hashing, copy and toString use every property, including seatList's
 * contents; the four Any-typed descriptions accept any non-null value, so check their type before
 * using them as text.
 */
data class SeatSelect(
    val assignedIcon: String,
    val assignedType: String,
    val assignedTypeDesc: Any,
    val hotSeatDesc: String,
    val hotSeatIcon: String,
    val hotType: String,
    val hotseatTitle: String,
    val noChargeDesc: Any,
    val noChargeIcon: String,
    val noChargeType: String,
    val nonRecliningDesc: Any,
    val nonRecliningIcon: String,
    val nonRecliningType: String,
    val seatDesc1: String,
    val seatDesc2: String,
    val seatinfo1: String,
    val seatinfo2: String,
    val standardDesc: String,
    val standardIcon: String,
    val standardTitle: String,
    val standardType: String,
    val unavailableDesc: Any,
    val unavailableIcon: String,
    val unavailableType: String,
    val businessClassFFIconHrz: String,
    val businessClassSelectedIconHrz: String,
    val businessClassUnavailableIconHrz: String,
    val businessClassXtraSeatIconHrz: String,
    val businessDefaultIconHrz: String,
    val businessClassFreeIconHrz : String,
    val seatList: ArrayList<SeatList>
)
