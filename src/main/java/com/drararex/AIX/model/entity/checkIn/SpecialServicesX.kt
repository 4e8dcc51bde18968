/*
 * Same shape as SpecialServices, except charges hold ChargeXXX; adjustments accept any non-null
 * value.
 */
package com.drararex.AIX.model.entity.checkIn

data class SpecialServicesX(
    val adjustments: Any,
    val charges: List<ChargeXXX>,
    val taxes: Double,
    val total: Double
)
