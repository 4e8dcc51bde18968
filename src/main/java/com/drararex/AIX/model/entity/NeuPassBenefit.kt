/*
 * Pairs an icon reference with a label for one benefit entry.
 */
package com.drararex.AIX.model.entity

data class NeuPassBenefit(
    val benefitIcon: String,
    val benefitLabel: String
)
