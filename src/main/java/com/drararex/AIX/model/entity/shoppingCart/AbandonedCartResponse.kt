/*
 * Combines six non-null results: addon, nav token, passenger info, seat block, state data and trip
 * sell.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AbandonedCartResponse(
    val addonRes: AddonRes,
    val navToken: NavToken,
    val paxInfoRes: PaxInfoRes,
    val seatblockRes: SeatblockRes,
    val statedata: Statedata,
    val tripsellres: Tripsellres
)
