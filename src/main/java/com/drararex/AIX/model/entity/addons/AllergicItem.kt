/*
 * Pairs a food name with its icon string for one allergic item.
 */
package com.drararex.AIX.model.entity.addons

data class AllergicItem(
    val foodIcon: String,
    val foodName: String
)
