/*
 * Pairs one benefit's icon string with its text as an immutable value.
 */
package com.drararex.AIX.model.entity.addons

data class Benefit(
    val benefitIcon: String,
    val benefitText: String
)
