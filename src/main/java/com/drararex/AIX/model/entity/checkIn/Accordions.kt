/*
 * Pairs a list of Accordion tabs with isB2B, whose type Any accepts any value.
 */
package com.drararex.AIX.model.entity.checkIn

data class Accordions(
    val accordions: List<Accordion>,
    val isB2B: Any
)
