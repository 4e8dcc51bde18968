/*
 * The leg-level counterpart of BundleJourneySsr, with the same fields except that legKey and
 * BundleLegDetails tie it to a single leg.
 */
package com.drararex.AIX.model.entity.addons

data class BundleLegSsr(
    val available: Int,
    val feeCode: String,
    val inventoryControlled: Boolean,
    val legDetails: BundleLegDetails,
    val legKey: String,
    val limitPerPassenger: Int,
    val name: String,
    val nest: String,
    val passengersAvailability: Map<String, PassengerAvail>,
    val seatDependent: Boolean,
    val seatRestriction: Int,
    val ssrCode: String,
    val ssrType: Int
)
