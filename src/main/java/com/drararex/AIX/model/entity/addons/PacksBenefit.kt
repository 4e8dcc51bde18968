/*
 * Holds one benefit's title, description, icon and meal flag, all as strings.
 */
package com.drararex.AIX.model.entity.addons

data class PacksBenefit(
    val benefitDesc: String,
    val benefitIcon: String,
    val benefitTitle: String,
    val isMeal: String
)
