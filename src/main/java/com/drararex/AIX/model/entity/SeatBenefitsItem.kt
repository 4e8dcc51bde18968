/*
 * Benefit and code pair; unlike SeatBenefits, both are required non-null Strings.
 */
package com.drararex.AIX.model.entity

data class SeatBenefitsItem(
    val benefit3: String,
    val code3: String
)
