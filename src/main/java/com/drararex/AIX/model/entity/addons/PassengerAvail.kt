/*
 * Same fields as PassInfo, but all read-only, so price is fixed once built.
 */
package com.drararex.AIX.model.entity.addons

data class PassengerAvail(
    val passengerKey: String,
    val price: Double,
    val ssrKey: String
)
