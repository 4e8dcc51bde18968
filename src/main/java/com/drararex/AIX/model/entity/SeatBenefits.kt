/*
 * Seat code and benefit, both nullable and defaulting to null when omitted.
 */
package com.drararex.AIX.model.entity

data class SeatBenefits(
    val seatCode: String? = null,
    val seatBenefit: String? = null
)
