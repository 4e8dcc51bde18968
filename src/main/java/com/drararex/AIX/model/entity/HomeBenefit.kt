/*
 * Pairs a benefit's icon string with its text string.
 */
package com.drararex.AIX.model.entity

data class HomeBenefit(
    val benefitIcon: String,
    val benefitText: String
)
