/*
 * Holds seat selection display values: an icon and a type for five seat categories, plus titles
 * and descriptions.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Icon and type fields pair up by prefix, for example paidIcon with paidType.
 */
data class SeatSelect(
    val assignedIcon: String,
    val assignedType: String,
    val hotseatTitle: String,
    val noChargeIcon: String,
    val noChargeType: String,
    val nonRecliningIcon: String,
    val nonRecliningType: String,
    val paidIcon: String,
    val paidType: String,
    val seatDesc1: String,
    val seatDesc2: String,
    val seatinfo1: String,
    val seatinfo2: String,
    val standardTitle: String,
    val unavailableIcon: String,
    val unavailableType: String
)
