/*
 * Same shape as SpecialServices, except charges hold ChargeXXXXX; taxes and total are
 * unconstrained Doubles.
 */
package com.drararex.AIX.model.entity.checkIn

data class SpecialServicesXX(
    val adjustments: Any,
    val charges: List<ChargeXXXXX>,
    val taxes: Double,
    val total: Double
)
