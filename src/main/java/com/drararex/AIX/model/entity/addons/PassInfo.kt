/*
 * Links a passengerKey to an ssrKey with a price that stays mutable.
 */
package com.drararex.AIX.model.entity.addons

data class PassInfo(
    val passengerKey: String,
    var price: Double,
    val ssrKey: String
)
