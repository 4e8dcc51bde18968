/*
 * Groups four read-only strings: three tier icon values and the tier type.
 */
package com.drararex.AIX.model.entity.checkIn

data class LoyaltyIcon(
    val tierIcon: String,
    val tierIconNeuPass: String,
    val tierIconNeuPassNativeApp: String,
    val tierType: String
)
