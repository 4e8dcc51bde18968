/*
 * Holds seat charges as a typed list, while adjustments, taxes and total are Any and need casts.
 */
package com.drararex.AIX.model.entity.checkIn

data class SeatsC(
    val adjustments: Any,
    val charges: List<ChargeC>,
    val taxes: Any,
    val total: Any
)
